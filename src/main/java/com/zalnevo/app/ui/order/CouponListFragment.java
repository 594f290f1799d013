/*
 * Shows a bottom dialog, 60% of the screen high, that lists coupons passed in through its
 * arguments and reports the user's choice through a CouponCallback. newInstance packs the list,
 * the current coupon and a usable flag, and setupList unpacks them when the dialog is built. A row
 * for no coupon carries a check mark when there is no current coupon; tapping it clears the choice
 * and closes the dialog. Taps on list items report the tapped coupon, but clicks do nothing until
 * setSelectListener has been called.
 */
package com.zalnevo.app.ui.order;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.ui.mine.coupons.adapter.CouponsAdapter;
import com.zalnevo.c.ui.order.callback.CouponCallback;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseDialogFragment {

    @BindView(R.id.rl_none_coupon)
    RelativeLayout rlNoneCoupon;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    /**
     * Set when views are bound in onCreateDialog and used in onDestroy to release them.
     */
    private Unbinder unbinder;
    private static final String KEY_COUPON_LIST = "couponList";
    private static final String KEY_CURRENT_COUPON = "currentCoupon";
    private static final String KEY_COUPON_USABLE = "coupon_usable";
    /**
     * May be null; each click path checks it before calling, so clicks are ignored until
     * setSelectListener runs.
     */
    private CouponCallback selectListener;

    /**
     * This is how arguments are supplied; setupList reads them with getArguments() and assumes the
     * bundle exists.
     */
    public static CouponListFragment newInstance(ArrayList<CouponBean> couponBeans, CouponBean currentCoupon, boolean usable) {
        CouponListFragment couponListFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_COUPON_LIST, couponBeans);
        bundle.putParcelable(KEY_CURRENT_COUPON, currentCoupon);
        bundle.putBoolean(KEY_COUPON_USABLE, usable);
        couponListFragment.setArguments(bundle);
        return couponListFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_order_coumpons);
        // Views are bound against the dialog itself, so they are available as soon as the content
        // view is set.
        unbinder = ButterKnife.bind(this, dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog height is 60% of the display height, so a 1920-pixel-high display gives a
        // 1152-pixel dialog.
        lp.height = (int) (dm.heightPixels * 0.6);
        dialogWindow.setAttributes(lp);
        // Runs after binding because it touches ivSelect, rlNoneCoupon and recyclerView.
        setupList();
        return dialog;
    }

    private void setupList() {
        Bundle bundle = getArguments();
        final CouponBean currentCoupon = bundle.getParcelable(KEY_CURRENT_COUPON);
        boolean couponUsable = bundle.getBoolean(KEY_COUPON_USABLE);
        final List<CouponBean> couponBeans = bundle.getParcelableArrayList(KEY_COUPON_LIST);
        // The check mark on the no-coupon row shows that no coupon is chosen.
        if (currentCoupon == null) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        rlNoneCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open.
                if (selectListener != null){
                    selectListener.onCouponCleared();
                    CouponListFragment.this.dismiss();
                }
            }
        });
        // With a null or empty list no adapter is set, so only the no-coupon row can be used.
        if (couponBeans == null || couponBeans.size() <= 0) {
            return;
        } else {
            // A usable list gives the adapter type 0 and an unusable one gives type 2; the same
            // value later decides whether an item tap counts as a selection.
            final int useableType = couponUsable? 0 : 2;//0默认可使用类型，2不可用类型
            final CouponsAdapter adapter = new CouponsAdapter(useableType, currentCoupon, null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Puts a 20dp gap above the first item and a 10dp gap above every other item.
            RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildLayoutPosition(view) == 0){
                        outRect.top = DensityUtils2.dpToPx(20.0F);
                    }else {
                        outRect.top = DensityUtils2.dpToPx(10.0F);
                    }
                }
            };
            recyclerView.addItemDecoration(decoration);
            adapter.setNewData(couponBeans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the same list given to setNewData, so the bean matches
                    // the tapped row.
                    CouponBean bean = couponBeans.get(position);
                    switch (view.getId()) {
                        // A tap whose view id is ll_left reports the coupon with false in every
                        // list. Any other tap reports it with true, but only when the list is the
                        // usable type. Neither path dismisses the dialog.
                        case R.id.ll_left:
                            if (selectListener != null){
                                selectListener.onCouponSelected(position,bean,false);
                            }
                            break;
                        default:
                            if (useableType == 0){
                                if (selectListener != null){
                                    selectListener.onCouponSelected(position,bean,true);
                                }
                            }
                            break;
                    }
                }
            });
        }

    }

    /**
     * Releases the bindings made in onCreateDialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void setSelectListener(CouponCallback selectListener) {
        this.selectListener = selectListener;
    }
}
