/*
 * Shows one card passed in as a Parcelable extra: its name, number, validity range and remaining
 * uses as text, and its number drawn as a barcode. start() packs the card under EXTRA_CARD, and
 * onCreate reads it back before filling any view. The start and end dates arrive as strings
 * holding a long value and are parsed with Long.parseLong before CardPackageAdapter.formatDate
 * formats them, so a non-numeric value throws NumberFormatException. The two text links pass the
 * same card on to ActivityNavigator for the use rules and the use log.
 */
package com.zalnevo.c.ui.mine.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.QrCodeUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.ui.mine.card.adapter.CardPackageAdapter;

/**
 * A usable card: its code to show at the counter, what is left on it, its rules and its use log.
 */
public class CardValidDetailsActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Package-visible key shared by start() and onCreate(); any other caller that builds the
     * intent must use the same key.
     */
    static final String EXTRA_CARD = "card_info";

    protected CardInfoBean card;

    public static void start(Context context, CardInfoBean bean) {
        Intent starter = new Intent(context, CardValidDetailsActivity.class);
        starter.putExtra(EXTRA_CARD, bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);
        // Everything below reads from card, so the intent must carry it under EXTRA_CARD.
        card = getIntent().getParcelableExtra(EXTRA_CARD);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(card.getCardName());
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_card_name)).setText(card.getCardName());
        ((TextView) findViewById(R.id.tv_card_no)).setText(card.getCardNo());
        ((TextView) findViewById(R.id.tv_card_valid)).setText(getString(R.string.card_valid_date,
                CardPackageAdapter.formatDate(Long.parseLong(card.getValidStartDate())),
                CardPackageAdapter.formatDate(Long.parseLong(card.getValidEndDate()))));
        ((TextView) findViewById(R.id.tv_card_surplus)).setText(getString(R.string.card_surplus,
                card.getSurplusFrequency()));
        findViewById(R.id.tv_use_des).setOnClickListener(this);
        findViewById(R.id.tv_use_details).setOnClickListener(this);
        showCardCode((ImageView) findViewById(R.id.iv_card_code));
    }

    /**
     * Encodes the card number as a barcode sized from the app_250 and app_64 dimensions. If ZXing
     * cannot encode it, the image view is set to GONE and drops out of the layout instead of
     * leaving an empty frame.
     */
    protected void showCardCode(ImageView ivCode) {
        try {
            Bitmap bitmap = QrCodeUtils.createBarcode(card.getCardNo(),
                    getResources().getDimensionPixelOffset(R.dimen.app_250),
                    getResources().getDimensionPixelOffset(R.dimen.app_64));
            ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            ivCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two text views registered in onCreate reach here, and both hand the same card
        // object to the next screen.
        if (v.getId() == R.id.tv_use_des) {
            ActivityNavigator.openCardUseDes(this, card);
        } else if (v.getId() == R.id.tv_use_details) {
            ActivityNavigator.openCardUseDetails(this, card);
        }
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }
}
