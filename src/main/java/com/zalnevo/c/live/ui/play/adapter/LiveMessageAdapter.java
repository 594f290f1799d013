/*
 * Shows chat messages as one text line each, built by SpanUtils2 from the sender, a space and the
 * content. The sender is passed as the sub text, with a foreground color picked from four by row
 * position.
 */
package com.zalnevo.c.live.ui.play.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.live.message.LiveMessage;

import java.util.List;

public class LiveMessageAdapter extends BaseQuickAdapter<LiveMessage, BaseViewHolder> {

    /**
     * Resolved from four color resources once in the constructor and indexed by row position
     * modulo 4.
     */
    private int[] colors;

    @Override
    protected void convert(BaseViewHolder helper, LiveMessage item) {
        bindMessage(helper, item);
    }

    public LiveMessageAdapter(Context context, @Nullable List<LiveMessage> liveMessages) {
        super(R.layout.item_live_message, liveMessages);
        colors = new int[4];
        colors[0] = ContextCompat.getColor(context, R.color.vip_red);
        colors[1] = ContextCompat.getColor(context, R.color.orange);
        colors[2] = ContextCompat.getColor(context, R.color.text_color_blue);
        colors[3] = ContextCompat.getColor(context, R.color.color_7bc81d);
    }

    protected void bindMessage(BaseViewHolder holder, LiveMessage item) {
        // Color follows the row, not the sender: row 5 gives 5 % 4 = 1, the orange entry, and the
        // same sender on row 6 gets the next color.
        int position = holder.getLayoutPosition();
        String sender = item.getSender();
        holder.setText(R.id.tv_message, SpanUtils2.of(sender + " " + item.getContent())
                .setSubText(sender).setForegroundColor(colors[position % 4]).build());
    }

}
