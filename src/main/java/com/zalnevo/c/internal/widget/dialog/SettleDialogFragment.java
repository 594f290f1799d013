/*
 * Lets the user pick one of three cart business types, O2O, WORLD_B2C or INNER_B2C, before
 * settling, and reports the choice through a SettleListener. onCreateView inflates and binds the
 * layout and preselects O2O. Taps on the three rows go to onClick, which keeps bizType and the
 * three selected icons in step, while cancel and ensure pass the fragment, and for ensure the
 * current bizType, to the listener. updateCounts, called by the owner with per-type counts, hides
 * rows that have nothing to settle, moves the selection off O2O when O2O is empty, and fills in
 * counts and delivery texts. The bound view fields are set by ButterKnife.bind in onCreateView and
 * cleared again in onDestroyView.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.cart.CartBizType;

/**
 * 结算选择类型
 */

public class SettleDialogFragment extends BaseDialogFragment {

    private Unbinder unbinder;

    /**
     * Type handed to onEnsure; reset to O2O on each onCreateView and otherwise changed only
     * through onClick, together with the matching selected icon.
     */
    private CartBizType bizType;


    /**
     * May be null, in which case cancel and ensure taps do nothing.
     */
    private SettleListener listener;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_settle_selector, container, false);
        // Must run before the dialog's content view is set, which the framework does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        // Default choice, matching the icon selected next; a later updateCounts moves it away if
        // O2O has no goods and no foods.
        bizType = CartBizType.O2O;
        ivO2o.setSelected(true);
        return view;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Width fills the screen and height follows the content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again once the content is attached, since attaching it resets the window size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * All five ids route here: the three row ids change the selection and the two buttons notify
     * the listener. onClick never dismisses the dialog itself.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ensure, R.id.rl_b2c, R.id.rl_kexuan, R.id.rl_o2o})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.tv_ensure:
                if (listener != null) {
                    listener.onEnsure(this, bizType);
                }
                break;
            // Each row case sets bizType and marks exactly one of the three icons selected, so the
            // shown selection matches what onEnsure would report.
            case R.id.rl_o2o:
                bizType = CartBizType.O2O;
                ivO2o.setSelected(true);
                ivB2c.setSelected(false);
                ivKexuan.setSelected(false);
                break;
            case R.id.rl_b2c:
                bizType = CartBizType.WORLD_B2C;
                ivO2o.setSelected(false);
                ivB2c.setSelected(true);
                ivKexuan.setSelected(false);
                break;
            case R.id.rl_kexuan:
                bizType = CartBizType.INNER_B2C;
                ivO2o.setSelected(false);
                ivB2c.setSelected(false);
                ivKexuan.setSelected(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the view fields are null from here on.
        unbinder.unbind();
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    private Handler handler = new Handler();

    /**
     * Each count is the number of items of one type, and a zero count hides that type's row. For
     * example b2cCount 2, goodsCount 0, foodsCount 0 and kexuanCount 1 hide the O2O row and call
     * onClick with rlB2c, so bizType becomes WORLD_B2C, while kexuan stays visible and shows 1.
     */
    public void updateCounts(final int b2cCount, final int goodsCount, final int foodsCount,
                             final int kexuanCount, final int goodsDeliveryStrategy, final int foodsDeliveryStrategy) {

        // The views are touched only inside the posted Runnable, which runs after the messages
        // already waiting on that looper and needs the view fields to be bound by then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (b2cCount == 0) {
                    rlB2c.setVisibility(View.GONE);
                }

                // The O2O row covers both goods and foods, so it disappears only when both counts
                // are zero.
                if (goodsCount + foodsCount == 0) {
                    rlO2o.setVisibility(View.GONE);
                    // Passing the row view to onClick reuses its id switch to move bizType and the
                    // icons; B2C is preferred and kexuan is the fallback.
                    onClick(b2cCount > 0 ? rlB2c : rlKexuan);
                }
                if (kexuanCount == 0) {
                    rlKexuan.setVisibility(View.GONE);
                }

                tvB2cNum.setText(b2cCount + "");
                tvKexuanNum.setText(kexuanCount + "");

                // The goods and foods sections inside the O2O row are shown independently, each
                // with its own count and delivery text.
                if (goodsCount > 0) {
                    tvGoodsNum.setText("" + goodsCount + "");
                    llBizGoods.setVisibility(View.VISIBLE);
                    tvGoodsDelivery.setText(getGoodsDeliveryText(goodsDeliveryStrategy));
                } else {
                    llBizGoods.setVisibility(View.GONE);
                }
                if (foodsCount > 0) {
                    llBizFoods.setVisibility(View.VISIBLE);
                    tvFoodsNum.setText("" + foodsCount + "");
                    tvFoodsDelivery.setText(getFoodsDeliveryText(foodsDeliveryStrategy));
                } else {
                    llBizFoods.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Handles foods strategies 0, 1 and 2; any other value keeps the initial value.
     */
    private String getFoodsDeliveryText(int deliveryStrategy) {
        String foodsDelveryText = "";
        switch (deliveryStrategy) {
            case 0:
                foodsDelveryText = "";
                break;
            case 1:
                foodsDelveryText = "";
                break;
            case 2:
                foodsDelveryText = "";
                break;
        }
        return foodsDelveryText;
    }

    /**
     * Handles goods strategies 0 and 1 only; any other value keeps the initial value.
     */
    private String getGoodsDeliveryText(int deliveryStrategy) {
        String goodsDelveryText = "";
        switch (deliveryStrategy) {
            case 0:
                goodsDelveryText = "";
                break;
            case 1:
                goodsDelveryText = "";
                break;
        }
        return goodsDelveryText;
    }


    public SettleListener getListener() {
        return listener;
    }

    public void setListener(SettleListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the fragment itself along with, for ensure, the type selected at the
     * moment of the tap.
     */
    public interface SettleListener {

        void onCancel(SettleDialogFragment settleDialogFragment);

        void onEnsure(SettleDialogFragment settleDialogFragment, CartBizType bizType);
    }


    /**
     * Filled by ButterKnife.bind in onCreateView and set to null by unbind; package-private so the
     * binding class can assign them.
     */
    @BindView(R.id.iv_o2o)
    ImageView ivO2o;
    @BindView(R.id.ll_o2o_title)
    LinearLayout llO2oTitle;
    @BindView(R.id.rl_o2o)
    RelativeLayout rlO2o;

    @BindView(R.id.iv_b2c)
    ImageView ivB2c;
    @BindView(R.id.tv_b2c_title)
    TextView tvB2cTitle;
    @BindView(R.id.tv_b2c_num)
    TextView tvB2cNum;
    @BindView(R.id.rl_b2c)
    RelativeLayout rlB2c;



    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    @BindView(R.id.tv_biz_goods)
    TextView tvBizGoods;
    @BindView(R.id.tv_goods_delivery)
    TextView tvGoodsDelivery;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.ll_biz_goods)
    LinearLayout llBizGoods;
    @BindView(R.id.tv_biz_foods)
    TextView tvBizFoods;
    @BindView(R.id.tv_foods_delivery)
    TextView tvFoodsDelivery;
    @BindView(R.id.tv_foods_num)
    TextView tvFoodsNum;
    @BindView(R.id.ll_biz_foods)
    LinearLayout llBizFoods;
    @BindView(R.id.iv_kexuan)
    ImageView ivKexuan;
    @BindView(R.id.tv_kexuan_title)
    TextView tvKexuanTitle;
    @BindView(R.id.tv_kexuan_num)
    TextView tvKexuanNum;
    @BindView(R.id.rl_kexuan)
    RelativeLayout rlKexuan;

}
