/*
 * Shows a two-option dialog, one row for foods and one for goods, and reports which row is
 * selected when the right button is pressed. newInstance stores a CartDialogBean under
 * "bundle_data"; onCreateView inflates and binds the layout, and populateViews then reads that
 * bean back to fill the labels and preselect the foods row. updateSelection keeps the two
 * selection icons paired, and onConfirmClick turns the foods icon's selected state into the
 * boolean passed to OnConfirmListener. Views are bound in onCreateView and unbound in onDestroy.
 */
package com.zalnevo.c.ui.cart.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

public class CartDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_foods_selection)
    ImageView ivFoodsSelection;
    @BindView(R.id.tv_foods_count)
    TextView tvFoodsCount;
    @BindView(R.id.iv_goods_selection)
    ImageView ivGoodsSelection;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_foods_delivery)
    TextView tvFoodsDelivery;
    @BindView(R.id.tv_goods_delivery)
    TextView tvGoodsDelivery;

    private Unbinder unbinder;
    private OnConfirmListener confirmListener;

    /**
     * The key must match the one populateViews reads; a fragment created without this factory has
     * no arguments, and populateViews then throws a NullPointerException.
     */
    public static CartDialogFragment newInstance(CartDialogBean bean) {
        CartDialogFragment fragment = new CartDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_cart_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        // Removes the title area and makes the window background transparent, so only the inflated
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        populateViews();
        return view;
    }

    private void populateViews() {
        CartDialogBean bean = getArguments().getParcelable("bundle_data");
        // Type 2 picks the dine-in label and every other type value picks the home-delivery label;
        // below, goodsDelivery 0 picks the pickup label and any other value picks home delivery.
        if (2 == bean.getType()) {
            tvFoodsDelivery.setText("（到店堂食）");
        } else {
            tvFoodsDelivery.setText("（送货到家）");
        }
        tvFoodsCount.setText(bean.getFoodsCount());

        if (bean.getGoodsDelivery() == 0) {
            tvGoodsDelivery.setText("（到店取货）");
        } else {
            tvGoodsDelivery.setText("（送货到家）");
        }
        tvGoodsCount.setText(bean.getGoodsCount());
        // The foods row always starts selected, whatever the bean holds.
        updateSelection(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so updateSelection must not run after this point.
        unbinder.unbind();
    }


    @OnClick(R.id.iv_foods_selection)
    public void onFoodsClick() {
        updateSelection(true);
    }

    @OnClick(R.id.iv_goods_selection)
    public void onGoodsClick() {
        updateSelection(false);
    }

    @OnClick(R.id.tv_right)
    public void onConfirmClick() {
        if (confirmListener != null) {
            // true means the foods row is selected; updateSelection always leaves exactly one icon
            // selected, so false means the goods row.
            confirmListener.onConfirm(ivFoodsSelection.isSelected());
        }
        // The dialog closes whether or not a listener is set.
        dismiss();
    }

    @OnClick(R.id.tv_left)
    public void onLeftClick() {
        dismiss();
    }

    /**
     * Keeps the icons mutually exclusive: true selects foods and clears goods, false does the
     * reverse.
     */
    public void updateSelection(boolean selection) {
        if (selection) {
            ivFoodsSelection.setSelected(true);
            ivGoodsSelection.setSelected(false);
        } else {
            ivFoodsSelection.setSelected(false);
            ivGoodsSelection.setSelected(true);
        }
    }


    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface OnConfirmListener {
        void onConfirm(boolean isFoods);
    }
}
