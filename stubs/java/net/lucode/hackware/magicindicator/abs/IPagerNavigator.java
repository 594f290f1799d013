/*
 * Replacement for the MagicIndicator library (not served on Maven Central), written from the
 * app's callers: what MagicIndicator shows and forwards the ViewPager's page events to.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks the library's attach, detach and notifyDataSetChanged methods.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
