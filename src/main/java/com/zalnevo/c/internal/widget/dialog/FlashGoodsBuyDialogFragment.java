/*
 * Shows one cart item in a full-width dialog that can't be cancelled, where the user picks a
 * quantity and then confirms or cancels. Before the dialog is shown, the caller passes the
 * CartGoodsBean through setGoods and a Callback through setListener. onViewCreated then binds the
 * cover, name, unit-price line and total, and wires up the quantity button. Each quantity change
 * writes a new subtotal and buy count back into the same bean, redraws the total and reports the
 * bean through onGoodsChanged. Taps on ensure and cancel, and dismissal, are reported only to the
 * Callback, which decides what happens next.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.model.data.entity.CartGoodsBean;

public class FlashGoodsBuyDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_foods_tag)
    ImageView ivFoodsTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_shop)
    ShopAddButton btnShop;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    private Unbinder unbinder;
    /**
     * The caller's bean, not a copy: quantity changes change it in place.
     */
    private CartGoodsBean goods;

    /**
     * Every call through this field is guarded by a null check. With no listener set, the dialog
     * still shows, but quantity changes are not written to the bean.
     */
    private Callback listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_flash_goods_buy, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The no-title feature is requested before the view is returned, so the dialog window
        // reserves no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // goods comes from setGoods. If setGoods was never called, bindGoods returns at its null
        // check and the views keep their layout defaults.
        bindGoods(goods);

        btnShop.setMinNum(1);
        btnShop.setStock(30);
        btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int newNum) {
                if (listener != null) {

                    // The subtotal must be stored before showTotalPrice runs, because resolvePrice
                    // reads getGoodsTotalSrcPrice first. Without this step the label would keep
                    // the old total.
                    goods.setGoodsTotalSrcPrice(calcSubtotal(goods, newNum));

                    goods.setBuyNum(newNum);
                    showTotalPrice(goods);
                    listener.onGoodsChanged(goods);
                }
            }
        });
    }

    /**
     * Passes the unit price string and the quantity as its decimal string (3 becomes "3") to
     * DecimalUtils.multiplyStrings, then turns the result into a float with NumberUtils.toFloat.
     */
    private float calcSubtotal(CartGoodsBean goods, int newNum) {
        String subtotal = DecimalUtils.multiplyStrings(goods.getGoodsPrice(), newNum + "");
        return NumberUtils.toFloat(subtotal);
    }

    /**
     * Takes the first non-zero of three sources: the stored subtotal, then the parsed
     * goodsTotalPrice string, then defaultPrice. Example: a subtotal of 0 with goodsTotalPrice
     * "12.5" gives 12.5; if both are zero, defaultPrice decides.
     */
    private float resolvePrice(CartGoodsBean goods) {
        float totalPrice = goods.getGoodsTotalSrcPrice();
        if (totalPrice == 0) {
            totalPrice = NumberUtils.toFloat(goods.getGoodsTotalPrice());
        }

        if (totalPrice == 0) {
            totalPrice = defaultPrice();
        }

        return totalPrice;
    }

    /**
     * Reads the goods field rather than a parameter, so it relies on resolvePrice being handed
     * that same bean, which every caller here does.
     */
    private float defaultPrice() {
        // 391: priced by weight
        if (goods.getPricingMethod() == 391) {
            return NumberUtils.toFloat(goods.getGoodsTotalPrice());
        }

        // Members, and goods whose selected promotion has proType 289, get goodsPrice. Others get
        // goodsPrimePrice when it is non-zero, otherwise goodsPrice. Example: a non-member with no
        // promotion, prime price 0 and goodsPrice "9.9" gets 9.9.
        boolean isMember = goods.isMember();
        boolean isDiscount = goods.getSelectedPromotionBean() != null && goods.getSelectedPromotionBean().getProType() == 289;
        if (isMember || isDiscount) {
            return NumberUtils.toFloat(goods.getGoodsPrice());
        } else {
            if (goods.getGoodsPrimePrice() != 0) {
                return goods.getGoodsPrimePrice();
            } else {
                return NumberUtils.toFloat(goods.getGoodsPrice());
            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither back nor an outside tap closes the dialog, so it ends through cancel, ensure or
        // a dismiss from the caller.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Makes the window as wide as the screen, with its height following the content.
        params.width = ScreenUtils.getScreenWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        // dismissListener3 is read once, when the dialog is built. Both versions of it read the
        // listener field at dismiss time, so the Callback current at that moment is the one
        // notified.
        dialog.setOnDismissListener(dismissListener3);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only stores the bean and touches no views, so it can be called before the view exists.
     */
    public void setGoods(CartGoodsBean goods) {
        this.goods = goods;
    }

    /**
     * A null bean leaves both the field and the views as they were.
     */
    public void bindGoods(CartGoodsBean newGoods) {
        if (newGoods == null) {
            return;
        }
        this.goods = newGoods;

        // The quantity button is enabled only when GoodsUtils.hasOperaFlag1 accepts the goods.
        btnShop.setEnabled(isBuyable(goods));
        btnShop.setNum(goods.getBuyNum());

        Glide.with(getContext())
                .load(goods.getGoodsCover())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .into(ivCover);

        showTotalPrice(goods);

        // With no discount text, the discount label is hidden instead of being left blank.
        if (!TextUtils.isEmpty(goods.getDiscountStr())) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(goods.getDiscountStr());
        } else {
            tvDiscount.setVisibility(View.GONE);
        }

        if (goods.getStoreType() == 63) {
            ivFoodsTag.setVisibility(View.VISIBLE);
        } else {
            ivFoodsTag.setVisibility(View.GONE);
        }

        tvName.setText(goods.getGoodsName());
        // Builds the description line as 单价:¥ plus the formatted price. It then adds /unit when a
        // sale unit exists. Last, it adds either two spaces and 重量: with the weight for pricing
        // method 391, or two spaces and 规格: with the spec text when there is one.
        StringBuilder stringBuilder = new StringBuilder()
                .append("单价:")
                .append('¥').append(PriceFormatter.format(goods.getGoodsPrice()));
        if (!TextUtils.isEmpty(goods.getSaleUnit())) {
            stringBuilder.append("/" + goods.getSaleUnit());
        }

        if (goods.getPricingMethod() == 391) {
            stringBuilder.append("  重量:").append(DensityUtils2.formatWeight(goods.getWeightValue()));
        } else if (!TextUtils.isEmpty(goods.getSpecDesc())) {
            stringBuilder.append("  规格:").append(goods.getSpecDesc());
        }

        tvDesc.setText(stringBuilder.toString());
    }

    /**
     * Runs on bind and after every quantity change, recomputing the label from resolvePrice each
     * time.
     */
    private void showTotalPrice(CartGoodsBean goods) {

        // Formats the resolved total through money_head2 and sizes its money_head part with
        // app_text_xxlsmall.
        SpannableStringBuilder ssb = SpanUtils2.of(getContext().getString(R.string.money_head2, PriceFormatter.format(resolvePrice(goods))))
                .setSubText(getContext().getString(R.string.money_head))
                .setTextSize((int) getContext().getResources().getDimension(R.dimen.app_text_xxlsmall))
                .build();

        tvPrice.setText(ssb);
    }

    private boolean isBuyable(CartGoodsBean goods) {
        return GoodsUtils.hasOperaFlag1(goods);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onClick(View v) {
        // Neither button dismisses the dialog here; the Callback receives the fragment and is left
        // to close it.
        switch (v.getId()) {
            case R.id.tv_ensure:
                if (listener != null) {
                    listener.onEnsure(this, goods);
                }
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            default:
        }

    }

    public Callback getListener() {
        return listener;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
        // The replacement listener only reaches a dialog built after this call, because
        // onCreateDialog reads the field when it runs.
        dismissListener3 = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (FlashGoodsBuyDialogFragment.this.listener != null) {
                    FlashGoodsBuyDialogFragment.this.listener.onDismissed(FlashGoodsBuyDialogFragment.this);
                }
            }
        };
    }

    private DialogInterface.OnDismissListener dismissListener3 = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.onDismissed(FlashGoodsBuyDialogFragment.this);
            }
        }
    };


    /**
     * Also reports onDismissed from the fragment's own dismiss handling, separately from the
     * listener set on the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    /**
     * Receives the dialog's outcomes: ensure with the possibly updated bean, cancel, each quantity
     * change, and dismissal.
     */
    public interface Callback {
        void onEnsure(FlashGoodsBuyDialogFragment dialog, CartGoodsBean goods);

        void onCancel(FlashGoodsBuyDialogFragment dialog);

        void onGoodsChanged(CartGoodsBean goods);

        void onDismissed(FlashGoodsBuyDialogFragment flashGoodsBuyDialogFragment);
    }
}
