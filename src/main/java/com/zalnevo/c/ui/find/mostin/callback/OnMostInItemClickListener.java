/*
 * A callback that receives the tapped view and its position in the list the caller shows.
 */
package com.zalnevo.c.ui.find.mostin.callback;

import android.view.View;

/**
 * Click on an item of the discover feed (a banner page).
 */
public interface OnMostInItemClickListener {
    void onItemClick(View view, int position);
}
