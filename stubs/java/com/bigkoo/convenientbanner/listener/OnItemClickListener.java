/*
 * Replacement for the ConvenientBanner library (not served on Maven Central), written from the
 * app's callers: told which item's page was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
