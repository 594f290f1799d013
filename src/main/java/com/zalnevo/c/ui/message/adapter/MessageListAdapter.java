/*
 * Renders message list rows for a multi-type adapter. Each row's view type picks a layout in the
 * constructor and a bind routine in bindHolder. Promotion rows show the first entry of the bean's
 * nested news list as a header, and the long form also inflates one child row per further entry
 * into a bottom container. Send times are labelled relative to today by formatTime, and expiry
 * comes from the extension end time. Taps on promotion rows go to an optional
 * MessageClickListener, which can be set at any time because each click handler reads the field
 * when it fires.
 */
package com.zalnevo.c.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.model.data.entity.MessageListBean;

import java.util.List;

import org.joda.time.DateTime;

public class MessageListAdapter extends BaseMultiItemQuickAdapter<MessageListBean, BaseViewHolder> {
    /**
     * View type codes, several of which share a layout: 1, 5 and 6 use the member layout, and 9
     * and 10 use the order layout.
     */
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_PROMOTION_LONG = 2;
    public static final int TYPE_PROMOTION_SHORT = 3;
    public static final int TYPE_GOODS = 4;
    public static final int TYPE_MEMBER_5 = 5;
    public static final int TYPE_MEMBER_6 = 6;
    public static final int TYPE_SERVICE_SHORT = 7;
    public static final int TYPE_SERVICE_LONG = 8;
    public static final int TYPE_ORDER_9 = 9;
    public static final int TYPE_ORDER_10 = 10;
    private Context context;
    /**
     * Used only by bindPromotionLong, to inflate one child row per extra news entry.
     */
    private LayoutInflater inflater;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private MessageClickListener listener;

    public MessageListAdapter(Context context, List<MessageListBean> data) {
        super(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
        addItemType(TYPE_MEMBER, R.layout.item_message_member);
        addItemType(TYPE_PROMOTION_LONG, R.layout.item_message_promotion_long);
        addItemType(TYPE_PROMOTION_SHORT, R.layout.item_message_promotion_short);
        addItemType(TYPE_GOODS, R.layout.item_message_goods);
        addItemType(TYPE_MEMBER_5, R.layout.item_message_member);
        addItemType(TYPE_MEMBER_6, R.layout.item_message_member);
        addItemType(TYPE_SERVICE_SHORT, R.layout.item_message_service_short);
        addItemType(TYPE_SERVICE_LONG, R.layout.item_message_service_long);
        addItemType(TYPE_ORDER_9, R.layout.item_message_order);
        addItemType(TYPE_ORDER_10, R.layout.item_message_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        bindHolder(helper, item);
    }

    /**
     * Chooses the bind routine from the row's view type, so the code registered in the constructor
     * decides both the layout and the binding. Service-short rows (7) reuse bindPlainItem and both
     * order types reuse bindGoods, so those layouts must hold the ids these routines set. A type
     * with no case here is left unbound.
     */
    protected void bindHolder(BaseViewHolder helper, MessageListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_MEMBER:
                bindPlainItem(helper, item);
                break;
            case TYPE_PROMOTION_LONG:
                bindPromotionLong(helper, item);
                break;
            case TYPE_PROMOTION_SHORT:
                bindPromotionShort(helper, item);
                break;
            case TYPE_GOODS:
                bindGoods(helper, item);
                break;
            case TYPE_MEMBER_5:
                bindPlainItem(helper, item);
                break;
            case TYPE_MEMBER_6:
                bindPlainItem(helper, item);
                break;
            case TYPE_SERVICE_SHORT:
                bindPlainItem(helper, item);
                break;
            case TYPE_SERVICE_LONG:
                bindServiceLong(helper, item);
                break;
            case TYPE_ORDER_9:
                bindGoods(helper, item);
                break;
            case TYPE_ORDER_10:
                bindGoods(helper, item);
                break;
        }
    }

    /**
     * Returns true only when the bean has extension data with a non-empty end time earlier than
     * the current clock. Missing data or an empty string counts as not expired. The end time is
     * read as epoch milliseconds, and a non-numeric value makes Long.valueOf throw
     * NumberFormatException.
     */
    public boolean isExpired(MessageListBean item) {
        boolean isInvaild = false;
        if (item.getExtensionData() != null) {
            String endTimeStr = item.getExtensionData().getEndTime();
            if (!TextUtils.isEmpty(endTimeStr)) {
                long endTime = Long.valueOf(endTimeStr);
                isInvaild = endTime < System.currentTimeMillis();
            }
        }
        return isInvaild;
    }

    /**
     * Turns an epoch-millisecond string into a short label. When the calendar day matches today
     * the label is just HH:mm; when it matches the day 24 hours ago it is the "昨天 " prefix plus
     * HH:mm. Otherwise it is month, "月", day, "日" and HH:mm, and an empty or null input gives "".
     * Example: 5 March 14:30 seen on 7 March gives "3月5日 14:30".
     */
    private String formatTime(String sendDateStr) {
        if (TextUtils.isEmpty(sendDateStr)) {
            return "";
        }

        long sendDate = Long.valueOf(sendDateStr);
        long now = System.currentTimeMillis();
        // Yesterday is exactly 24 hours before now in milliseconds, and only its year, month and
        // day are compared below.
        long yesterdayTime = now - 24 * 60 * 60 * 1000;
        DateTime sendTime = new DateTime(sendDate);
        DateTime nowTime = new DateTime(now);
        DateTime yesterDay = new DateTime(yesterdayTime);
        int dayOfMonth = sendTime.getDayOfMonth();
        int monthOfYear = sendTime.getMonthOfYear();
        int year = sendTime.getYear();
        // All three fields are compared, so the same day number in another month or year falls
        // through to the dated form.
        if (year == nowTime.getYear() && monthOfYear == nowTime.getMonthOfYear() && dayOfMonth == nowTime
                .getDayOfMonth()) {
            return sendTime.toString("HH:mm");
        } else if (year == yesterDay.getYear() && monthOfYear == yesterDay.getMonthOfYear() && dayOfMonth ==
                yesterDay.getDayOfMonth()) {
            return "昨天 " + sendTime.toString("HH:mm");
        }

        return monthOfYear + "月" + dayOfMonth + "日 " + sendTime.toString("HH:mm");
    }

    /**
     * Expects a non-empty news list, since entry 0 fills the header and is reported to the
     * listener as index 0.
     */
    private void bindPromotionLong(BaseViewHolder helper, MessageListBean item) {
        final MessageListBean first = item.getNewsItemOutputList().get(0);
        helper.setText(R.id.tv_time, formatTime(first.getSendDate()));
        ImageView ivHead = helper.getView(R.id.iv_head);
        Glide.with(context).load(first.getPicture()).transform(new
                RoundedCornerTransformation(context, 7)).into(ivHead);
        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick(0, first);
                }
            }
        });

        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        // Rows are recycled, so children added during an earlier bind are removed before the extra
        // entries are added again.
        llBottom.removeAllViews();
        final List<MessageListBean> newsItemOutputList = item.getNewsItemOutputList();
        // Starts at 1 because entry 0 is already in the header. A list of three entries adds two
        // child rows that report indexes 1 and 2.
        for (int index = 1; index < newsItemOutputList.size(); index++) {
            final MessageListBean newsItem = newsItemOutputList.get(index);
            View view = inflater.inflate(R.layout.item_message_promotion_long_item, llBottom, false);
            PromotionLongHolder holder = new PromotionLongHolder(view);
            // Copied into a final local so each anonymous click handler keeps its own position.
            final int finalIndex = index;
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMessageClick(finalIndex, newsItem);
                    }
                }
            });
            holder.tvDesc.setText(newsItem.getContent());
            Glide.with(context).load(newsItem.getPicture()).crossFade().into(holder.ivIcon);
            llBottom.addView(view);
        }
        // Expiry of the first entry decides the header. Expired rows show the status view and hide
        // the image caption; otherwise the caption appears only when the entry has content. Each
        // branch sets both visibilities because a recycled row may carry the opposite state.
        if (isExpired(first)) {
            helper.setVisible(R.id.tv_status, true);
            helper.setVisible(R.id.tv_img_content, false);
        } else {
            helper.setVisible(R.id.tv_status, false);
            if (!StringUtils.isEmpty((CharSequence) first.getContent())) {
                helper.setVisible(R.id.tv_img_content, true);
                helper.setText(R.id.tv_img_content, first.getContent());
            } else {
                helper.setVisible(R.id.tv_img_content, false);
            }
        }
    }

    /**
     * Binds nothing when the news list is null or empty; otherwise entry 0 supplies time, title,
     * picture and content.
     */
    private void bindPromotionShort(BaseViewHolder helper, MessageListBean item) {
        if (item.getNewsItemOutputList() != null && item.getNewsItemOutputList().size() > 0) {
            final MessageListBean first = item.getNewsItemOutputList().get(0);
            helper.setText(R.id.tv_time, formatTime(first.getSendDate()));
            helper.setText(R.id.tv_title, first.getTitle());
            ImageView ivHead = helper.getView(R.id.iv_head);
            Glide.with(context).load(first.getPicture()).transform(new
                    RoundedCornerTransformation(context, 7)).into(ivHead);
            helper.setText(R.id.tv_content, first.getContent());
            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMessageClick(0, first);
                    }
                }
            });

            if (isExpired(first)) {
                helper.setVisible(R.id.tv_status, true);
            } else {
                helper.setVisible(R.id.tv_status, false);
            }
        }
    }


    /**
     * Sets only time, title and content; serves member, member 5, member 6 and service-short rows.
     */
    private void bindPlainItem(BaseViewHolder helper, MessageListBean item) {
        helper.setText(R.id.tv_time, formatTime(item.getSendDate()));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }

    /**
     * Same text as bindPlainItem plus the icon loaded with a cross-fade; serves goods rows and
     * both order types.
     */
    private void bindGoods(BaseViewHolder helper, MessageListBean item) {
        helper.setText(R.id.tv_time, formatTime(item.getSendDate()));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        ImageView imageView = helper.getView(R.id.iv_icon);
        Glide.with(context).load(item.getPicture()).crossFade().into(imageView);
    }

    /**
     * Like bindPlainItem, but also loads the head image with the same rounded-corner transform as
     * the promotion headers.
     */
    private void bindServiceLong(BaseViewHolder helper, MessageListBean item) {
        helper.setText(R.id.tv_time, formatTime(item.getSendDate()));
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivHead = helper.getView(R.id.iv_head);
        Glide.with(context).load(item.getPicture()).transform(new
                RoundedCornerTransformation(context, 7)).into(ivHead);
        helper.setText(R.id.tv_content, item.getContent());
    }


    static class PromotionLongHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public PromotionLongHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped entry and its position in the news list: 0 for the header entry of
     * either promotion form, and 1 and up for the long form's child rows.
     */
    public interface MessageClickListener {
        void onMessageClick(int index, MessageListBean item);
    }

    /**
     * Can be called before or after rows are bound, because existing click handlers read the field
     * only when clicked.
     */
    public void setMessageClickListener(MessageClickListener listener) {
        this.listener = listener;
    }


}
