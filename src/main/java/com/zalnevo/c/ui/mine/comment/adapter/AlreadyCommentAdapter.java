/*
 * Binds one row per ShopCommentsBean. Each row shows the store icon and name, the star rating and
 * grade text, a delivery-type line, the comment text, labels and time. It also holds a nested
 * vertical list of rated goods and a four-column photo grid. Every bind builds fresh nested
 * adapters from the bean, and tapping a photo opens PhotoPicker over the whole photo list at that
 * position.
 */
package com.zalnevo.c.ui.mine.comment.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.c.internal.widget.MyRatingBar;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.model.data.entity.ShopCommentsBean;
import com.zalnevo.c.ui.comment.adapter.CommentPicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is raw-typed, and convert casts each item to ShopCommentsBean, so the data list must
 * hold only those.
 */
public class AlreadyCommentAdapter extends BaseQuickAdapter
{
    private Activity activity;

    public AlreadyCommentAdapter( Activity activity, List<ShopCommentsBean> data )
    {
        super( R.layout.item_already_comment, data );
        this.activity = activity;
    }

    @Override
    protected void convert( BaseViewHolder helper, Object o )
    {
        bindComment( helper, (ShopCommentsBean) o );
    }

    protected void bindComment( BaseViewHolder holder, ShopCommentsBean order )
    {
        ImageView shopLogo   = holder.getView( R.id.iv_shop_icon );
        TextView  shopName   = holder.getView( R.id.tv_name );
        MyRatingBar ratingBar = holder.getView( R.id.mrb_comment_item );
        TextView sendDesc    = holder.getView( R.id.tv_comment_grade );
        TextView sendType   = holder.getView( R.id.tv_comment_type );
        TextView orderDesc   = holder.getView( R.id.tv_comment_content );
        RecyclerView goodsRecycler = holder.getView( R.id.rv_goods );
        RecyclerView picRecycler = holder.getView( R.id.rv_pics );
        TextView timeView    = holder.getView( R.id.tv_time );
        TextView tvLables    = holder.getView( R.id.tv_lables );
        LinearLayout llLable = holder.getView( R.id.ll_lable );
        RelativeLayout rlStore = holder.getView( R.id.rl_store );
        // A new layout manager and CommentGoodsAdapter are set on every bind. A recycled row
        // therefore shows only this comment's goods, which CommentGoodsAdapter casts to
        // CommentGoodsInputListBean.
        LinearLayoutManager manager = new LinearLayoutManager( activity );
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycler.setLayoutManager(manager);
        CommentGoodsAdapter adapter = new CommentGoodsAdapter( activity );
        goodsRecycler.setAdapter(adapter);
        adapter.setItems(order.getCommentGoodsInputList());

        // The cast requires the image list to be an ArrayList or null, and the click listener
        // below captures this same list.
        final ArrayList<String> imageList = (ArrayList<String>) order.getImageList();
        // With no photos the grid is hidden, so it does not keep showing a recycled row's
        // pictures.
        if (imageList != null && imageList.size()>0) {
            picRecycler.setVisibility( View.VISIBLE );
            GridLayoutManager picManager = new GridLayoutManager(activity, 4);
            picRecycler.setLayoutManager(picManager);
            CommentPicAdapter picAdapter = new CommentPicAdapter( activity );
            picRecycler.setAdapter(picAdapter);
            picAdapter.setItems( imageList );
            picAdapter.setOnItemClickListener( new BaseRecyclerAdapter.OnItemClickListener2()
            {
                @Override
                public void onItemClick( View view, int position, int type )
                {
                    ArrayList<String> bigImages = new ArrayList<>();
                    for (String imageMiddleUrl : imageList)
                    {
                        // String.replace swaps every occurrence, so .../middle/a.jpg becomes
                        // .../big/a.jpg, and URLs without "middle" pass through unchanged.
                        bigImages.add( imageMiddleUrl.replace( "middle", "big" ) );
                    }

                    PhotoPicker.builder().setPhotos( bigImages ).setCurrentItem( position ).start( activity );
                }
            } );
        } else {
            picRecycler.setVisibility( View.GONE );
        }
        shopName.setText( order.getStoreName() );
        ratingBar.setCountSelected( order.getStoreStar() );

        // The same star value drives both the rating bar and the formatted grade string.
        sendDesc.setText(activity.getString(R.string.comment_grade,order.getStoreStar()));

        // The offlineOrderType values 1122 and 1123 are checked first and get the same fixed
        // label. shippingType is read only for other values.
        if (order.getOfflineOrderType() == 1122 )
        {
            sendType.setText("线下消费");
        }
        else if ( order.getOfflineOrderType() == 1123 )
        {
            sendType.setText("线下消费");
        }
        else
        {
            // A null shippingType and any value not matched below get the same fallback label.
            // Comparing with constant.equals keeps a null from throwing.
            if (order.getShippingType() == null)
            {
                sendType.setText("第三方快递");
            }
            else
            {
                if ("113".equals(order.getShippingType()))
                {
                    sendType.setText("堂食");
                }
                else if ("112".equals(order.getShippingType())||"110".equals(order.getShippingType()))
                {

                    // For 110 and 112 the line joins two formatted strings: the distribution star
                    // grade, followed by one built from getDistributeTime.
                    sendType.setText(activity.getString( R.string.div_grade , order.getDistributionStar())+ activity.getString( R.string.arrive_time_min , order.getDistributeTime()));
                }
                else if ("111".equals(order.getShippingType()))
                {
                    sendType.setText("自提");
                }
                else
                {
                    sendType.setText("第三方快递");
                }
            }

        }
        rlStore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // No action on store row click
            }
        });

        // Glide shows icon_log while loading and again if the load fails.
        Glide.with(activity).load(order.getStoreIcon()).placeholder(R.drawable.icon_log).error(R.drawable.icon_log).into(shopLogo);

        if(TextUtils.isEmpty(order.getContentInfo())){
            orderDesc.setVisibility(View.GONE);
        }else{
            orderDesc.setVisibility(View.VISIBLE);
            orderDesc.setText(order.getContentInfo());
        }

        if(order.getCommentLabels()!=null && order.getCommentLabels().size()>0){
            llLable.setVisibility(View.VISIBLE);
            // The list's toString brackets are stripped, so labels a and b show as "a, b".
            // Brackets inside a label are removed too.
            tvLables.setText(order.getCommentLabels().toString().replace("[", "").replace("]", ""));
        }else{
            llLable.setVisibility(View.GONE);
        }
        timeView.setText(order.getCreateTime());
    }
}
