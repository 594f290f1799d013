/*
 * Replacement for the MagicIndicator library (not served on Maven Central), written from the
 * app's callers: the indicator a CommonNavigator draws under its titles (the app's adapters give
 * none); it receives the page events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Gets no title positions, unlike the library's onPositionDataProvide.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
