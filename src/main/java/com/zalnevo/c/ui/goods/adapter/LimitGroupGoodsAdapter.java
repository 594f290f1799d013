/*
 * Binds group-buy goods rows: convert passes each bean to bindLimitGroupItem, which sets the
 * button taps, picks the build button's text and background and whether the last-group panel
 * shows, fills member avatars through addMemberAvatar, and writes the prices and counts. The title
 * is built off the main thread. A new thread per bind downloads the origin icon with
 * loadRemoteDrawable and then posts the result back through the activity's UI thread. Before the
 * thread starts, the title view is tagged with the bean, and the posted update only runs if the
 * tag is still that same bean, so a recycled row never takes an older row's title.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.c.internal.widget.CenteredImageSpan;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * 功能描述：  团购
 */
public class LimitGroupGoodsAdapter extends BaseQuickAdapter<LimitGroupGoodsBean, BaseViewHolder> {
    /**
     * Held for the adapter's lifetime and used for string lookups, inflating avatar views, Glide
     * requests and posting title updates back to the UI thread.
     */
    private Activity activity;

    public LimitGroupGoodsAdapter(Activity activity, List<LimitGroupGoodsBean> datas) {
        // Every row inflates item_group_buy_goods, and datas becomes the adapter's backing list.
        super(R.layout.item_group_buy_goods, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitGroupGoodsBean item) {
        bindLimitGroupItem(helper, item);
    }


    /**
     *  团购
     */
    protected void bindLimitGroupItem(final BaseViewHolder holder, final LimitGroupGoodsBean bean) {
        // Both group buttons are routed to the adapter's child-click listener, where handlers tell
        // them apart by view id.
        holder.addOnClickListener(R.id.tv_build_group);
        holder.addOnClickListener(R.id.tv_join_group);

        final ImageView ivIsNew = holder.getView(R.id.iv_is_new);
        // Only an isNew value of 1 shows the badge. INVISIBLE keeps its space, and both branches
        // set visibility because reused holders keep the last row's state.
        if (bean.getIsNew() == 1) {
            ivIsNew.setVisibility(View.VISIBLE);
        } else {
            ivIsNew.setVisibility(View.INVISIBLE);
        }
        TextView tvBuild = holder.getView(R.id.tv_build_group);

        // Each branch sets both the last-group panel and the build button, because holders are
        // reused. With a last group that isn't the user's and stock above zero, the panel shows
        // with avatars and a red build button. With zero stock the panel is hidden and the button
        // is gray. For the user's own group it reads check_my_group. With no last group, red or
        // gray sale_over follows the stock.
        if (bean.getLastGroup() != null) {
            if (bean.getIsMyGroup() == 0) {/*不是我的团购*/
                if (bean.getSurplusStock() > 0) {  /*有团购可以参加*/
                    holder.setVisible(R.id.rl_last_group, true);/*最后一团显示*/
                    /*显示差几人成团 提示语*/
                    holder.setText(R.id.tv_diff_count, String.valueOf(bean.getLastGroup().getOddJoinCount()));
                    LinearLayout llGroupHead = holder.getView(R.id.ll_group_head);
                    // Avatars are added, never replaced, so the container is cleared first or a
                    // recycled row would pile up old heads.
                    llGroupHead.removeAllViews();
                    /*最后一团成员头像*/
                    if (bean.getLastGroup().getMemberList() != null && bean.getLastGroup().getMemberList().size() > 0) {
                        // The loop runs needJoinCount times, but only indexes 0 to 2 add a view,
                        // and slots past the member list get the "noUser" placeholder. For
                        // example, needJoinCount 5 with one member gives one real avatar, two
                        // placeholders, and skips indexes 3 and 4. A null or empty member list
                        // adds nothing.
                        for (int i = 0; i < bean.getNeedJoinCount(); i++) {
                            /*只显示3个头像*/
                            if (i < 3) {
                                if (i < bean.getLastGroup().getMemberList().size()) {
                                    addMemberAvatar(i, bean.getLastGroup().getMemberList().get(i), llGroupHead);
                                } else {
                                    addMemberAvatar(i, "noUser", llGroupHead);
                                }
                            }
                        }
                    }
                    /*显示去开团按钮*/
                    if (bean.getSurplusStock() > 0) {
                        tvBuild.setText(activity.getString(R.string.go_build_group));
                        tvBuild.setBackgroundResource(R.drawable.bg_radius_red);//红色背景
                    } else {
                        tvBuild.setText(activity.getString(R.string.sale_over));
                        tvBuild.setBackgroundResource(R.drawable.bg_radius_over);//灰色背景
                        holder.setVisible(R.id.rl_last_group, false);/*最后一团不显示*/
                    }
                } else {/*已经卖光了*/
                    holder.setVisible(R.id.rl_last_group, false);/*最后一团不显示*/
                    tvBuild.setText(activity.getString(R.string.go_build_group));
                    tvBuild.setBackgroundResource(R.drawable.bg_radius_over);
                }
            } else {/*是我的团购*/
                holder.setVisible(R.id.rl_last_group, false);/*最后一团不显示*/
                tvBuild.setText(activity.getString(R.string.check_my_group));
                tvBuild.setBackgroundResource(R.drawable.bg_radius_red);
            }
        } else {/*没有最后一团*/
            if (bean.getSurplusStock() > 0) {/*有团购可以参加*/
                tvBuild.setText(activity.getString(R.string.go_build_group));
                tvBuild.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tvBuild.setText(activity.getString(R.string.sale_over));
                tvBuild.setBackgroundResource(R.drawable.bg_radius_over);
            }
            holder.setVisible(R.id.rl_last_group, false);
        }

        //关于商品名称中带图片
        holder.getView(R.id.tv_title).setTag(R.id.tv_title, bean);
        // One thread is started per bind, so fast scrolling can leave several downloads running
        // for the same view. The bean tag set just above is what lets their late results be
        // ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TextView tvTitle = holder.getView(R.id.tv_title);
                // The display title is the goods_country string formatted with the SKU name.
                final String title = activity.getString(R.string.goods_country, bean.getSkuName());
                final Drawable drawable = loadRemoteDrawable(bean.getProduceIcon());
                if (drawable != null) {
                    // A drawable inside a span draws at its bounds, so it is sized to a 15dp
                    // square to sit in the text line.
                    drawable.setBounds(0, 0, DensityUtils2.dp2px(15.0F), DensityUtils2.dp2px(15.0F));
                    final SpannableString spannable = new SpannableString(title);//title传入要显示在textview上的字符串
                    CenteredImageSpan span = new CenteredImageSpan(activity, 0);
                    span.setDrawable(drawable);//drawable是加载的网络图片
                    // The span covers characters 0 to 2, so the icon replaces the first two
                    // characters of the formatted title.
                    spannable.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Identity comparison against the tag means only the bean still bound
                            // to this view may set its text.
                            if (tvTitle.getTag(R.id.tv_title) == bean) {
                                tvTitle.setText(spannable);
                            }
                        }
                    });
                } else {
                    // When the icon can't be loaded, the fallback is the bare SKU name, not the
                    // formatted title.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tvTitle.getTag(R.id.tv_title) == bean) {
                                tvTitle.setText(bean.getSkuName());
                            }
                        }
                    });
                }
            }
        }).start();


        //商品图标
        Glide.with(activity).load(bean.getCoverImage()).error(R.drawable.ic_default_details_big).into(((ImageView) holder.getView(R.id.iv_goods_icon)));
        //原价
        TextView tvOldPrice = ((TextView) holder.getView(R.id.tv_old_price));
        // setFlags replaces the paint's whole flag set with strike-through alone.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText("单买价¥" + bean.getGoodsPrimePrice());

        //成团数
        holder.setText(R.id.tv_group_count, bean.getNeedJoinCount() + "人成团");
        //已售
        holder.setText(R.id.tv_already_sale, "已销售" + bean.getSalesVolume() + "个");
        //价格
        holder.setText(R.id.tv_price, "¥" +bean.getGoodsPrice());
    }

    //动态构建头像
    private void addMemberAvatar(int j, String pictureUrl, LinearLayout ll_group_head) {
        // The view is inflated against the container for layout params but not attached, then
        // added explicitly on the next line.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_group_list_number, ll_group_head, false);
        ll_group_head.addView(layout);
        RoundedImageView mRoundView = (RoundedImageView) layout.findViewById(R.id.riv_number);
        // The placeholder slot passes the "noUser" marker itself to Glide as the address, with
        // bg_normal as its error drawable. Real member URLs fall back to ic_default instead.
        if (!TextUtils.isEmpty(pictureUrl) && pictureUrl.equals("noUser")) {
            Glide.with(DqgApplication.getAppContext())
                    .load(pictureUrl)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(DqgApplication.getAppContext())})
                    .error(R.drawable.bg_normal)
                    .into(mRoundView);
        } else {
            Glide.with(DqgApplication.getAppContext())
                    .load(pictureUrl)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(DqgApplication.getAppContext())})
                    .error(R.drawable.ic_default)
                    .into(mRoundView);
        }

    }


    //把网络图片下载下来变成Drawable对象，（最好在后台线程调用）
    public static Drawable loadRemoteDrawable(String urlStr) {
        // This is a blocking network read, so it must run off the main thread, as the bind method
        // does. Any IOException, including a malformed URL, yields null. A null also comes back
        // when the stream can't be decoded, and callers treat that null as the cue for plain text.
        Drawable result = null;
        try {
            URLConnection conn = new URL(urlStr).openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();

            result = Drawable.createFromStream(is, "area.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
