/*
 * Lets the user pick quantities of up to two shopping bags, a small one and a big one, given
 * through setGoods before the view is created. onViewCreated hides any row whose goods are null
 * and resets both buy counts to 0. It then selects one row and wires the shared ShopAddButton, so
 * each count change is written to whichever row is selected and shown on its badge. Tapping a row
 * swaps the selection and loads that row's stored count into the button. Confirm hands the goods
 * with a positive count to the SelectionListener. Cancel and dismissal are also reported to it.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.model.data.entity.CartGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ShopBagDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_small_label)
    TextView tvSmallLabel;

    @BindView(R.id.tv_small_price)
    TextView tvSmallPrice;

    @BindView(R.id.ll_small)
    LinearLayout llSmall;

    @BindView(R.id.tv_big_label)
    TextView tvBigLabel;

    @BindView(R.id.tv_big_price)
    TextView tvBigPrice;

    @BindView(R.id.ll_big)
    LinearLayout llBig;

    @BindView(R.id.btn_shop)
    ShopAddButton btnShop;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_ensure)
    TextView tvEnsure;

    @BindView(R.id.tv_small_badge)
    TextView tvSmallBadge;

    @BindView(R.id.tv_big_badge)
    TextView tvBigBadge;

    @BindView(R.id.iv_small_cover)
    ImageView ivSmallCover;
    @BindView(R.id.iv_big_cover)
    ImageView ivBigCover;

    @BindView(R.id.rl_content)
    LinearLayout rlContent;

    private Unbinder unbinder;
    /**
     * Either may be null; a null item hides its row. onViewCreated reads these once, so setGoods
     * must come before the view is created.
     */
    private CartGoodsBean smallGoods;
    private CartGoodsBean bigGoods;
    private SelectionListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shop_bag_selector, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean flagSmallNull = smallGoods == null;
        boolean flagBigNull = bigGoods == null;
        if (flagSmallNull) {
            llSmall.setVisibility(View.GONE);
        }
        if (flagBigNull) {
            llBig.setVisibility(View.GONE);
        }
        // the small bag, when present, ends up selected
        if (!flagBigNull) {
            // Any count left on these goods objects is cleared, so each showing starts from 0.
            bigGoods.setBuyNum(0);
            llBig.setSelected(true);
        }
        if (!flagSmallNull) {
            smallGoods.setBuyNum(0);
            llSmall.setSelected(true);
            llBig.setSelected(false);
        }
        // After setup, at most one row is selected, so one count changes per event. Example: with
        // the small row selected, moving the button to 3 sets smallGoods' buyNum to 3 and shows
        // "3" on its badge. Moving it back to 0 hides the badge.
        btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                if (llSmall.isSelected()) {
                    smallGoods.setBuyNum(num);
                    if (num == 0) {
                        tvSmallBadge.setVisibility(View.GONE);
                    } else {
                        tvSmallBadge.setVisibility(View.VISIBLE);
                        tvSmallBadge.setText(num + "");
                    }
                }
                if (llBig.isSelected()) {
                    bigGoods.setBuyNum(num);
                    if (num == 0) {
                        tvBigBadge.setVisibility(View.GONE);
                    } else {
                        tvBigBadge.setVisibility(View.VISIBLE);
                        tvBigBadge.setText(num + "");
                    }
                }
            }
        });
        // A floor of 0 lets the user clear a bag entirely.
        btnShop.setMinNum(0);
        btnShop.setNum(0);

        if (smallGoods != null) {
            tvSmallLabel.setText(smallGoods.getGoodsName());
            tvSmallPrice.setText("¥" + PriceFormatter.format(smallGoods.getGoodsPrice()));
            Glide.with(getContext()).load(smallGoods.getGoodsCover()).into(ivSmallCover);
        }

        if (bigGoods != null) {
            tvBigLabel.setText(bigGoods.getGoodsName());
            tvBigPrice.setText("¥" + PriceFormatter.format(bigGoods.getGoodsPrice()));
            Glide.with(getContext()).load(bigGoods.getGoodsCover()).into(ivBigCover);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Full screen width and content height are applied to the window before it is shown.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // The back key and outside touches cannot close the dialog. Nothing in this class calls
        // dismiss, so closing is left to the listener's handlers.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setGoods(CartGoodsBean small, CartGoodsBean big) {
        this.smallGoods = small;
        this.bigGoods = big;
    }

    @OnClick({R.id.tv_ensure, R.id.tv_cancel, R.id.ll_big, R.id.ll_small})
    public void onClick(View v) {

        switch (v.getId()) {
            // Example: small at 2 and big at 0 gives a list holding only the small goods. If
            // neither count is above 0, a toast appears and the listener is not called. With no
            // listener set, the tap does nothing.
            case R.id.tv_ensure:
                if (listener != null) {
                    List<CartGoodsBean> selected = new ArrayList<>();
                    if (smallGoods != null && smallGoods.getBuyNum() > 0) {
                        selected.add(smallGoods);
                    }
                    if (bigGoods != null && bigGoods.getBuyNum() > 0) {
                        selected.add(bigGoods);
                    }
                    if (selected.size() == 0) {
                        ToastUtils.show("您尚未选择购物袋");
                        return;
                    } else {
                        listener.onEnsure(this, selected);
                    }
                }
                break;

            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;

            case R.id.ll_small:
                // The guard keeps a tap on the already selected row from resetting the button. The
                // button takes the row's stored count, so later changes continue from it. A row
                // can be tapped only while visible, which needs its goods to be non-null.
                if (!llSmall.isSelected()) {
                    btnShop.setNum(smallGoods.getBuyNum());
                    llSmall.setSelected(true);
                    llBig.setSelected(false);
                }

                break;

            case R.id.ll_big:
                if (!llBig.isSelected()) {
                    btnShop.setNum(bigGoods.getBuyNum());
                    llBig.setSelected(true);
                    llSmall.setSelected(false);
                }

                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unlike confirm and cancel, this notification comes after the superclass has handled the
        // dismissal.
        super.onDismiss(dialog);
        if (listener != null) listener.onDismissed(this);
    }

    public SelectionListener getListener() {
        return listener;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * onEnsure never receives an empty list; it gets only goods whose count is above 0.
     */
    public interface SelectionListener {
        void onCancel(ShopBagDialogFragment shopBagChangedDialogFragment);

        void onEnsure(ShopBagDialogFragment shopBagChangedDialogFragment, List<CartGoodsBean> list);

        void onDismissed(ShopBagDialogFragment dialogFragment);
    }
}
