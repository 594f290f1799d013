/*
 * Binds group-buy goods rows for a list: convert passes each bean to bindO2OGroupItem, which fills
 * tag and title text, registers taps on both buttons and the content area, and chooses the build
 * button, the sold-out badge and the last-group panel from the bean's last-group, ownership and
 * stock fields. addMemberAvatar inflates one round head per shown member slot into the panel.
 * Every branch sets each state it touches, so a reused holder does not keep the previous row's
 * look. loadRemoteDrawable is a blocking helper that turns a URL into a Drawable or null.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * 团购列表适配器
 */
public class O2OGroupGoodsAdapter extends BaseQuickAdapter<LimitGroupGoodsBean, BaseViewHolder> {
    /**
     * Used for string lookups and inflating avatar views, and as the Glide context for the cover
     * image.
     */
    private Activity activity;

    public O2OGroupGoodsAdapter(Activity activity, List<LimitGroupGoodsBean> datas) {
        // Rows inflate item_o2o_group_goods, and datas becomes the adapter's backing list.
        super(R.layout.item_o2o_group_goods, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitGroupGoodsBean item) {
        bindO2OGroupItem(helper, item);
    }


    /**
     * 团购
     */
    protected void bindO2OGroupItem(final BaseViewHolder holder, final LimitGroupGoodsBean bean) {

        holder.addOnClickListener(R.id.tv_build_group);
        holder.addOnClickListener(R.id.tv_join_group);
        // Besides the two group buttons, a tap on the whole content area also goes to the
        // child-click listener, so handlers must tell them apart by view id.
        holder.addOnClickListener(R.id.rl_content);

//        标签内容
        holder.setText(R.id.tv_short_title, bean.getGoodsTag());
//        标题内容
        holder.setText(R.id.tv_title, bean.getShortTitle());

        final ImageView iv_sale_out = holder.getView(R.id.iv_sale_out);

        final ImageView ivIsNew = holder.getView(R.id.iv_is_new);
        // Only 1 shows the new badge, and INVISIBLE keeps its space so the row layout stays fixed.
        if (bean.getIsNew() == 1) {
            ivIsNew.setVisibility(View.VISIBLE);
        } else {
            ivIsNew.setVisibility(View.INVISIBLE);
        }
        TextView tvBuild = (TextView) holder.getView(R.id.tv_build_group);

        // Stock above zero hides the sold-out badge, and zero or less shows it. For anyone not in
        // the group, sold out keeps the go_build_group text but with the gray background. The
        // user's own group reads check_my_group in red whether or not a last group exists. The
        // last-group panel shows only when a last group exists, isn't the user's, and stock
        // remains.
        if (bean.getLastGroup() != null) {
            if (bean.getIsMyGroup() == 0) {/*不是我的团购*/
                if (bean.getSurplusStock() > 0) {  /*有团购可以参加*/
                    holder.setVisible(R.id.rl_last_group, true);/*最后一团显示*/
                    /*显示差几人成团 提示语*/
                    holder.setText(R.id.tv_diff_count, String.valueOf(bean.getLastGroup().getOddJoinCount()));
                    LinearLayout llGroupHead = holder.getView(R.id.ll_group_head);
                    // Avatars are only ever added, so the old ones are removed first or a recycled
                    // row would stack them.
                    llGroupHead.removeAllViews();
                    /*最后一团成员头像*/
                    if (bean.getLastGroup().getMemberList() != null && bean.getLastGroup().getMemberList().size() > 0) {
                        // Up to three heads are drawn out of needJoinCount slots. For example,
                        // needJoinCount 2 with one member draws that member plus one "noUser"
                        // placeholder, and needJoinCount 6 with 4 members draws only the first
                        // three members. A null or empty member list draws none.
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
                        iv_sale_out.setVisibility(View.GONE);
                    } else {
                        tvBuild.setText(activity.getString(R.string.go_build_group));
                        tvBuild.setBackgroundResource(R.drawable.bg_radius_over);//灰色背景
                        iv_sale_out.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.rl_last_group, false);/*最后一团不显示*/
                    }
                } else {/*已经卖光了*/
                    holder.setVisible(R.id.rl_last_group, false);/*最后一团不显示*/
                    tvBuild.setText(activity.getString(R.string.go_build_group));
                    tvBuild.setBackgroundResource(R.drawable.bg_radius_over);
                    iv_sale_out.setVisibility(View.VISIBLE);
                }
            } else {/*是我的团购*/
                holder.setVisible(R.id.rl_last_group, false);/*最后一团不显示*/
                tvBuild.setText(activity.getString(R.string.check_my_group));
                tvBuild.setBackgroundResource(R.drawable.bg_radius_red);
                if (bean.getSurplusStock() > 0) {
                    iv_sale_out.setVisibility(View.GONE);
                } else {
                    iv_sale_out.setVisibility(View.VISIBLE);
                }
            }
        } else {/*没有最后一团*/
//            是我的团购
            if (bean.getIsMyGroup() == 1) {

                holder.setVisible(R.id.rl_last_group, false);/*最后一团不显示*/
                tvBuild.setText(activity.getString(R.string.check_my_group));
                tvBuild.setBackgroundResource(R.drawable.bg_radius_red);
                if (bean.getSurplusStock() > 0) {
                    iv_sale_out.setVisibility(View.GONE);
                } else {
                    iv_sale_out.setVisibility(View.VISIBLE);
                }
            } else {
                if (bean.getSurplusStock() > 0) {/*有团购可以参加*/
                    tvBuild.setText(activity.getString(R.string.go_build_group));
                    tvBuild.setBackgroundResource(R.drawable.bg_radius_red);
                    iv_sale_out.setVisibility(View.GONE);
                } else {
                    tvBuild.setText(activity.getString(R.string.go_build_group));
                    tvBuild.setBackgroundResource(R.drawable.bg_radius_over);
                    iv_sale_out.setVisibility(View.VISIBLE);
                }
                holder.setVisible(R.id.rl_last_group, false);
            }
        }

        //商品图标
        Glide
                .with(activity)
                .load(bean.getCoverImage())
                .error(R.drawable.ic_default_details_big)
                .into(((ImageView) holder.getView(R.id.iv_goods_icon)));

        //原价
        TextView tvOldPrice = ((TextView) holder.getView(R.id.tv_old_price));

//        原价删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags on the line above replaces the whole paint flag set with strike-through, and
        // the original price is shown with a plain yen sign.
        tvOldPrice.setText("¥" + bean.getGoodsPrimePrice());

        //成团数
        holder.setText(R.id.tv_group_count, bean.getNeedJoinCount() + "人团");
        //已售
        holder.setText(R.id.tv_already_sale, "已拼" + bean.getSalesVolume() + "件");
        //价格
        holder.setText(R.id.tv_price, bean.getGoodsPrice());
//        单位
        holder.setText(R.id.tv_spec, "/" + bean.getSalesUnit());
    }

    //动态构建头像
    private void addMemberAvatar(int j, String pictureUrl, LinearLayout ll_group_head) {
        // The view is inflated with the container for layout params, not attached, then added by
        // hand.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_group_list_number, ll_group_head, false);
        ll_group_head.addView(layout);
        RoundedImageView mRoundView = (RoundedImageView) layout.findViewById(R.id.riv_number);
        // For empty slots the "noUser" marker is passed to Glide as the address, and the
        // join-group default head is set as its error image. Real member URLs fall back to
        // ic_default_circle.
        if (!TextUtils.isEmpty(pictureUrl) && pictureUrl.equals("noUser")) {
            Glide.with(DqgApplication.getAppContext())
                    .load(pictureUrl)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(DqgApplication.getAppContext())})
                    .error(R.drawable.ic_join_group_default_head)
                    .into(mRoundView);
        } else {
            Glide.with(DqgApplication.getAppContext())
                    .load(pictureUrl)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(DqgApplication.getAppContext())})
                    .error(R.drawable.ic_default_circle)
                    .into(mRoundView);
        }

    }


    //把网络图片下载下来变成Drawable对象，（最好在后台线程调用）
    public static Drawable loadRemoteDrawable(String urlStr) {
        // The network read blocks, so it must be called off the main thread. An IOException,
        // including a malformed URL, or an undecodable stream leaves the result null.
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
