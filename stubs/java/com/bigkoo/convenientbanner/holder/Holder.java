/*
 * Replacement for the ConvenientBanner library (not served on Maven Central), written from the
 * app's callers: makes the view of one banner page and fills it with that page's item.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
