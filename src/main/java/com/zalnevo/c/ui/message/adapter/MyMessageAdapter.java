/*
 * Binds each MessageBean to the single item_message row: icon, type name, an unread count badge, a
 * send time, and the title as the description.
 */
package com.zalnevo.c.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.c.model.data.entity.MessageBean;

import org.joda.time.DateTime;

public class MyMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    private Context context;

    public MyMessageAdapter(Context context) {
        super(R.layout.item_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        bindMessage(helper, item);
    }


    protected void bindMessage(BaseViewHolder holder, MessageBean item) {
        Glide.with(context).load(item.getIcon()).into((ImageView)holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_title,item.getNewstypeName());
        // The count badge is hidden when the number string is empty or parses to 0; otherwise it
        // shows the raw string. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(item.getNewsNumber()) || Integer.valueOf(item.getNewsNumber()) == 0) {
            holder.setVisible(R.id.tv_count,false);
        } else {
            holder.setVisible(R.id.tv_count,true);
            holder.setText(R.id.tv_count,item.getNewsNumber());
        }
        // The send date must be a numeric epoch-millisecond string, since it is parsed with no
        // empty check. When DateUtils.isToday accepts it, only HH:mm is shown. Otherwise the row
        // shows a zero-padded date with no time, such as "03月05日".
        if (DateUtils.isToday(Long.valueOf(item.getSendDate()))){
            holder.setText(R.id.tv_time, new DateTime(Long.valueOf(item.getSendDate())).toString("HH:mm"));
        }else{
            holder.setText(R.id.tv_time, new DateTime(Long.valueOf(item.getSendDate())).toString("MM月dd日"));
        }

        holder.setText(R.id.tv_desc,item.getTitle());
    }
}
