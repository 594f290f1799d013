/*
 * Replacement for the ConvenientBanner library (not served on Maven Central), written from the
 * app's callers: gives the banner a new Holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
