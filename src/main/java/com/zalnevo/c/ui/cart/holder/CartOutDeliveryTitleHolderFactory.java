/*
 * Builds the cart row whose arrow image turns between two orientations to follow the adapter's
 * isStoreChecked flag. bind sets the rotation from the adapter, then installs a click listener
 * that toggles the flag and applies the rotation again, so the adapter, not the holder, keeps the
 * state. The item passed to bind is not read.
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

import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.internal.base.adapter.ViewHolderFactory;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.R;

public class CartOutDeliveryTitleHolderFactory implements ViewHolderFactory {


    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public static class ViewHolder extends MultiTypeViewHolder<CartAdapter, Object> {
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        @BindView(R.id.tv_content)
        TextView tvContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final CartAdapter adapter , Object item) {
            // Applying the rotation before any click keeps a recycled row from showing the
            // orientation left over from its earlier use.
            updateArrowRotation(adapter);
            ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by negating isStoreChecked(), then reads it back, so the arrow always
                    // matches the adapter's state rather than a local flag.
                    adapter.setStoreChecked(!adapter.isStoreChecked());
                    updateArrowRotation(adapter);
                }
            });
        }


        /**
         * 修改箭头的方向
         * @param adapter 适配器
         */
        private void updateArrowRotation(CartAdapter adapter) {
            // Checked gives 0 degrees and unchecked gives 180, so each click turns the arrow by
            // half a turn.
            if (adapter.isStoreChecked()) {
                ivArrow.setRotation(0);
            } else {
                ivArrow.setRotation(180);
            }
        }
    }
}
