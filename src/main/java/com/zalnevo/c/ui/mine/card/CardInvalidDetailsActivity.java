/*
 * Shows a used or expired card with the same screen as a usable one, but hides the code image.
 */
package com.zalnevo.c.ui.mine.card;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalnevo.c.model.data.entity.CardInfoBean;

/**
 * A used or expired card: the details of a usable one without the code to show.
 */
public class CardInvalidDetailsActivity extends CardValidDetailsActivity {

    /**
     * Uses the inherited EXTRA_CARD key, so the parent's onCreate reads the card the same way.
     */
    public static void start(Context context, CardInfoBean bean) {
        Intent starter = new Intent(context, CardInvalidDetailsActivity.class);
        starter.putExtra(EXTRA_CARD, bean);
        context.startActivity(starter);
    }

    /**
     * Hides the code image instead of drawing a code.
     */
    @Override
    protected void showCardCode(ImageView ivCode) {
        ivCode.setVisibility(View.GONE);
    }
}
