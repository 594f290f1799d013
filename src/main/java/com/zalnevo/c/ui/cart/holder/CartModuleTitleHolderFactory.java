/*
 * Builds the cart title row for a store group: a title, an icon, a divider and a
 * CartDeliveryButton with two or three tabs. bind sizes the divider and enables the button, then
 * syncs the button's status to the mode kept in the adapter. It next installs a listener that
 * writes tab picks back to the adapter, and finally sets texts, tabs and status per store type.
 * The adapter owns the mode (display mode for types 62 and 383, delivery mode for 63, select mode
 * otherwise); the button only mirrors it.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.internal.base.adapter.ViewHolderFactory;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.CartDeliveryButton;
import com.zalnevo.c.model.data.entity.CartModuleTitleBean;

public class CartModuleTitleHolderFactory implements ViewHolderFactory{


    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public static class ViewHolder extends MultiTypeViewHolder<CartAdapter, CartModuleTitleBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.bnt_delivery)
        CartDeliveryButton bntDelivery;

        @BindView(R.id.view_divider)
        View dividerView;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void bind(final CartAdapter adapter, CartModuleTitleBean item) {
            // Made visible first because the switch below hides it for 1037, 1634 and unlisted
            // types; a recycled row that was hidden before would otherwise stay hidden.
            bntDelivery.setVisibility(View.VISIBLE);
            // While out of delivery range and isAllChecked() is false, the divider shrinks to 1 px
            // and the button is disabled. Otherwise the divider is 8 dp and the button is enabled.
            if (item.isOutDeliveryStatus() && !adapter.isAllChecked()) {
                dividerView.getLayoutParams().height = 1;
                bntDelivery.setEnabled(false);
            } else {
                dividerView.getLayoutParams().height = DensityUtils2.dpToPx(8.0F);
                bntDelivery.setEnabled(true);
            }
            // The height is changed in place on the existing LayoutParams, so requestLayout is
            // needed for the view to be measured again.
            dividerView.requestLayout();
            // Runs before the switch, which may set the status again for types 62, 383 and 63.
            updateDeliveryStatus(adapter, item);
            // Replaced on each bind so that a recycled row writes to the adapter mode that matches
            // its current store type.
            setStatusListener(adapter, item.getStoreType());
            switch (item.getStoreType()){

                case 62:
                case 383:
                    bntDelivery.setTwoTexts("送货","自提");
                    tvTitle.setText("云杉精品超市");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);

                    // Tab states are set only while in delivery range; out of range they keep
                    // whatever the button last held.
                    if(!item.isOutDeliveryStatus()) {
                        bntDelivery.setTabEnabled(0, item.isDeliveryEnable());
                        bntDelivery.setTabEnabled(1, item.isTakeEnable());
                    }
                    // Keeps the adapter's display mode when out of range, when that mode's tab is
                    // enabled, or when only tab 1 is allowed. Otherwise it falls back to tab 0 if
                    // delivery is enabled, else tab 1. Example: display mode 1 with tab 1 disabled
                    // and delivery enabled gives status 0.
                    if (item.isOutDeliveryStatus() || bntDelivery.isTabEnabled(adapter.getDisplayMode()) || (!item.isDeliveryEnable() && item.isTakeEnable())) {
                        bntDelivery.setStatus(adapter.getDisplayMode());
                    } else if(!bntDelivery.isTabEnabled(adapter.getDisplayMode()) ){
                        if(item.isDeliveryEnable()){
                            bntDelivery.setStatus(0);
                        }else{
                            bntDelivery.setStatus(1);
                        }
                    }
                    break;
                case 63:
                    bntDelivery.setThreeTexts("外卖","堂食","自提");
                    tvTitle.setText("云杉餐饮美食");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    if(!item.isOutDeliveryStatus()) {
                        bntDelivery.setTabEnabled(0, item.isDeliveryEnable());
                        bntDelivery.setTabEnabled(1, item.isPlaceEnable());
                        bntDelivery.setTabEnabled(2, item.isTakeEnable());
                    }
                    // Same rule with three tabs and the adapter's delivery mode. The mode is kept
                    // if out of range, if its tab is enabled, or if only tab 2 is allowed;
                    // otherwise the status is tab 0 if delivery is enabled, else tab 1 if place is
                    // enabled, else tab 2. Example: delivery mode 0 with delivery disabled and
                    // place enabled gives status 1.
                    if (item.isOutDeliveryStatus() || bntDelivery.isTabEnabled(adapter.getDeliveryMode()) || (!item.isDeliveryEnable() && item.isTakeEnable() && !item.isPlaceEnable())) {
                        bntDelivery.setStatus(adapter.getDeliveryMode());
                    } else if(!bntDelivery.isTabEnabled(adapter.getDeliveryMode()) ){
                        if(item.isDeliveryEnable()){
                            bntDelivery.setStatus(0);
                        }else if(item.isPlaceEnable()){
                            bntDelivery.setStatus(1);
                        }else{
                            bntDelivery.setStatus(2);
                        }
                    }
                    break;
                // Types 1037 and 1634 hide the button, so no tabs or status are set for them.
                case 1037:
                    bntDelivery.setVisibility(View.GONE);
                    tvTitle.setText("云杉比邻海购");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
                case  1634:
                    bntDelivery.setVisibility(View.GONE);
                    tvTitle.setText("云杉臻品苛选");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
                default:
                    bntDelivery.setVisibility(View.GONE);
                    // Unlisted types also hide the button, and it is still reset to one text and
                    // status 0.
                    bntDelivery.setText("送货");
                    bntDelivery.setStatus(0);
                    tvTitle.setText("云杉超市");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
            }

        }

        /**
         * 更新配送状态
         * @param adapter 适配器对象
         * @param item 对象
         */
        private void updateDeliveryStatus(CartAdapter adapter, CartModuleTitleBean item){
            // Types other than 62, 383 and 63 have no stored mode here and are left as they are;
            // setStatus runs only when the value differs.
            switch (item.getStoreType()){

                case 62:
                case 383:
                    if(adapter.getDisplayMode() != bntDelivery.getStatus()
                    ) {
                        bntDelivery.setStatus(adapter.getDisplayMode());
                    }
                    break;
                case 63:
                    if(adapter.getDeliveryMode() != bntDelivery.getStatus()){
                        bntDelivery.setStatus(adapter.getDeliveryMode());
                    }
                    break;
            }
        }

        /**
         * 设置各种配送状态的点击监听
         * @param adapter adapter对象
         * @param cardType 类型
         */
        private void setStatusListener(final CartAdapter adapter, Integer cardType) {
            // Switching on the Integer unboxes it, so a null cardType throws NullPointerException.
            switch (cardType){

                case 62:
                case 383:
                    // Each listener first stores the picked tab index in the adapter, then reports
                    // it with the shown text to the alert listener if one is set: onWarning for
                    // these types, onError for 63, onInfo otherwise.
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String showContent) {
                             adapter.setDisplayMode(status);
                            CartAdapter.OnAlertListener alertListener = adapter.getAlertListener();
                            if(alertListener != null) {
                                alertListener.onWarning(status, showContent);
                            }
                        }
                    });
                    break;
                case 63:
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String showContent) {
                             adapter.setDeliveryMode(status);
                            CartAdapter.OnAlertListener alertListener = adapter.getAlertListener();
                            if(alertListener != null) {
                                alertListener.onError(status, showContent);
                            }
                        }
                    });
                    break;
                default:
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String showContent) {
                             adapter.setSelectMode(status);
                            CartAdapter.OnAlertListener alertListener = adapter.getAlertListener();
                            if(alertListener != null) {
                                alertListener.onInfo(status, showContent);
                            }
                        }
                    });
                    break;
            }
        }
    }
}
