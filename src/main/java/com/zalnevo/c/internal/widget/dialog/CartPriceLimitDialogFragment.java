/*
 * Keeps the store list and the container view in fields and fills the container in bindStores,
 * which both showStores and onCreateView call. Whichever of the two comes second does the drawing,
 * because bindStores waits until both exist. onDestroyView clears the container, so a later
 * showStores only stores the list until a new view is created.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.List;

/**
 * Names the overseas stores whose order is over the single-order limit. showStores may come
 * before or after the view exists.
 */
public class CartPriceLimitDialogFragment extends BaseDialogFragment {

    private List<OrderStoreBean> stores;
    private LinearLayout llStores;

    public void showStores(List<OrderStoreBean> stores) {
        this.stores = stores;
        bindStores();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cart_price_limit, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llStores = (LinearLayout) view.findViewById(R.id.ll_stores);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog; nothing is reported to any caller.
                dismiss();
            }
        });
        bindStores();
        return view;
    }

    private void bindStores() {
        // Returns early when the view or the list is missing; the other call path fills the
        // container once both are there.
        if (llStores == null || stores == null) return;
        // Clearing first makes a repeated showStores replace the rows instead of appending to
        // them.
        llStores.removeAllViews();
        for (OrderStoreBean store : stores) {
            // Each store becomes a plain TextView with default styling, in list order.
            TextView tvStore = new TextView(getContext());
            tvStore.setText(store.getStoreName());
            llStores.addView(tvStore);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        llStores = null;
    }
}
