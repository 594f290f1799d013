/*
 * Inflates a layout with one text view and fills it with one of two fixed string resources, chosen
 * by setType.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevo.c.R;

/**
 * The "common questions" page of a goods detail; type 1 (goods sent from abroad) has its own
 * answers.
 */
public class GoodsFaqsView extends LinearLayout {

    private final TextView tvFaqs;

    public GoodsFaqsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_goods_faqs, this, true);
        tvFaqs = (TextView) findViewById(R.id.tv_faqs);
    }

    public void setType(int type) {
        // Only type 1 selects the overseas text. Every other value, 0 included, gets the general
        // text.
        tvFaqs.setText(type == 1 ? R.string.goods_faqs_overseas : R.string.goods_faqs);
    }
}
