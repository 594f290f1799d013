/*
 * Shows a card's instructions of use, taken from the card passed in under
 * CardValidDetailsActivity.EXTRA_CARD.
 */
package com.zalnevo.c.ui.mine.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CardInfoBean;

/**
 * A card's instructions of use.
 */
public class CardUseDesActivity extends BaseMvpActivity {

    /**
     * Uses CardValidDetailsActivity's extra key so the same card bean can be forwarded unchanged.
     */
    public static void start(Context context, CardInfoBean bean) {
        Intent starter = new Intent(context, CardUseDesActivity.class);
        starter.putExtra(CardValidDetailsActivity.EXTRA_CARD, bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_use_des);
        CardInfoBean card = getIntent().getParcelableExtra(CardValidDetailsActivity.EXTRA_CARD);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.use_desc));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_card_instructions)).setText(card.getCardInstructions());
    }

    /**
     * There is no presenter, so none is handed to the base class.
     */
    @Override
    protected Releasable getPresenter() {
        return null;
    }
}
