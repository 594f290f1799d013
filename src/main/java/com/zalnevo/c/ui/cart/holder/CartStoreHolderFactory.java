/*
 * Builds the cart row for one store: a select toggle, cover image, name, an optional arrow, a type
 * badge and a status label. bind styles the name and select toggle from canBuy and the adapter's
 * isAllChecked, then overrides the toggle for stores whose business state is not 1. It then loads
 * the cover with Glide and installs click listeners. Clicks are reported to the adapter's
 * selection and goods listeners; the holder itself does not change the selection on click.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.internal.base.adapter.ViewHolderFactory;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.StoreBean;

public class CartStoreHolderFactory implements ViewHolderFactory {


    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public static class ViewHolder extends MultiTypeViewHolder<CartAdapter, StoreBean> {
        @BindView(R.id.ll_store_content)
        LinearLayout llStoreContent;



        @BindView(R.id.iv_select)
        View ivSelect;

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;

        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        @BindView(R.id.tv_store_status)
        TextView tvStoreStatus;

        @BindView(R.id.iv_store_type)
        ImageView ivStoreType;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final CartAdapter adapter, final StoreBean storeBean) {
            // Only stores with canBuy 1 get the dark name and an always-enabled selector.
            // Otherwise the selector works only when isAllChecked() is true.
            if (storeBean.getCanBuy() == 1) {
                tvStoreName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                ivSelect.setEnabled(true);
                // With isAllChecked() the edit selection is shown, otherwise the normal selection.
                if(adapter.isAllChecked()){
                    ivSelect.setSelected(storeBean.isEditSelected());
                } else {
                    ivSelect.setSelected(storeBean.isSelected() );
                }
            } else {
                tvStoreName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                ivSelect.setEnabled( adapter.isAllChecked());
                if(adapter.isAllChecked()){
                    ivSelect.setSelected(storeBean.isEditSelected());
                } else {
                    ivSelect.setSelected(storeBean.isSelected() );
                }
            }
            // Only store type 63 shows the arrow; the GONE branch is needed because recycled rows
            // keep their previous visibility.
            if(storeBean.getStoreType() == 63){
                ivArrow.setVisibility(View.VISIBLE);
            }else{
                ivArrow.setVisibility(View.GONE);
            }
             // Types 1037 and 1634 each get their own badge image; any other type hides the badge.
             if(storeBean.getStoreType() == 1037){
                ivStoreType.setVisibility(View.VISIBLE);
                 ivStoreType.setImageResource(R.drawable.ic_all_world_buy);
            }else if(storeBean.getStoreType() == 1634){
                 ivStoreType.setVisibility(View.VISIBLE);
                 ivStoreType.setImageResource(R.drawable.ic_ke_xuan);
             }else {
                ivStoreType.setVisibility(View.GONE);
            }
            tvStoreName.setText(storeBean.getStoreName());
            // A business state other than 1 shows the status text and overrides the canBuy branch
            // above: the toggle is enabled only by isAllChecked(), and the store's normal
            // selection is cleared on the bean itself, so outside that mode the toggle shows as
            // unselected. Example: canBuy 1, business state 0 and isAllChecked false give a
            // disabled, unselected toggle.
            if (storeBean.getBusinessState() != 1) {
                tvStoreStatus.setVisibility(View.VISIBLE);
                tvStoreStatus.setText("休息中");
                llStoreContent.setEnabled(true);

                ivSelect.setEnabled( adapter.isAllChecked());
                storeBean.setSelected(false);
                if(adapter.isAllChecked()){
                    ivSelect.setSelected(storeBean.isEditSelected());
                } else {
                    ivSelect.setSelected(storeBean.isSelected() );
                }
            } else {
                tvStoreStatus.setVisibility(View.GONE);
            }
            // The icon resource is shown while loading and on failure; DiskCacheStrategy.SOURCE
            // caches the downloaded original data rather than the resized result.
            Glide.with(itemView.getContext())
                    .load(storeBean.getStoreIcon())
                    .placeholder(R.drawable.ic_biz_icon)
                    .error(R.drawable.ic_biz_icon)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivCover);
            setSelectListener(adapter, storeBean);


            llStoreContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set on the adapter after binding
                    // still receives the click; with none set, the click does nothing.
                    if(adapter.getGoodsActionListener() != null){
                        adapter.getGoodsActionListener().onStoreSelected(storeBean);
                    }
                }
            });

        }

        private void setSelectListener(final CartAdapter adapter, final StoreBean article) {
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getSelectionListener() != null) {
                        // Requests the opposite of the toggle's current selected state and leaves
                        // the view unchanged; without a selection listener the click is ignored.
                        adapter.getSelectionListener().onStoreSelectionChanged(article, !ivSelect.isSelected());
                    }
                }
            });
        }
    }
}
