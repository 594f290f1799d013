/*
 * Shows newly obtained coupons in a full-screen, translucent dialog. Coupons can be handed over
 * through setCoupons either before or after the view exists. They are kept in the coupons field
 * and applied to the CouponsAdapter when onCreateView builds the list, or pushed to it at once if
 * the list is already bound. The close and go-to-coupons buttons only forward to the
 * OnCouponActionListener, passing this fragment. The fragment does not dismiss itself, so the
 * listener decides what happens next.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.ui.mine.coupons.adapter.CouponsAdapter;

import java.util.List;

/**
 * 显示新获得的优惠券的弹窗
 */
public class OrderGetCouponDialogFragment extends BaseDialogFragment {
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  private Unbinder unbinder;
  private OnCouponActionListener listener;
  public List<CouponBean> coupons;

  public void setCoupons(List<CouponBean> coupons) {
    this.coupons = coupons;
    // rvList is null before onCreateView and after unbind; in those states the list is only stored
    // for the next view creation.
    if (rvList != null)
      ((CouponsAdapter)rvList.getAdapter()).setNewData(coupons);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.layout_order_get_coupon, container, false);
    // 1.去掉dialogfragment的title
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // 2.绑定
    unbinder = ButterKnife.bind(this, root);
    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    RecyclerView.ItemDecoration divider = new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // Adds a 10 dp gap above each row from position 2 on, while rows 0 and 1 get none; with
        // three coupons, only the third is spaced apart.
        if (pos > 1) {
          int offset = DensityUtils2.dpToPx(10.0F);
          outRect.top = offset;
        }
      }
    };
    rvList.addItemDecoration(divider);
    // The adapter is created empty and the stored coupons, if any, are applied right after, so
    // data set before showing is not lost.
    CouponsAdapter adapter = new CouponsAdapter(0, null);
    rvList.setAdapter(adapter);
    if (coupons != null)
      adapter.setNewData(coupons);

    return root;
  }

  @Override
  public void onStart() {
    super.onStart();
    // 3.设置半透明背景,全屏居中显示
    final Window window = getDialog().getWindow();
    if (window != null) {
      // Runs in onStart, once the dialog window exists. The color covers the whole screen because
      // the window is set to MATCH_PARENT in both directions.
      window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.translucent_background)));
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.MATCH_PARENT;
      params.gravity = Gravity.CENTER;
      params.dimAmount = 0.0f; //去除灰色背景
      window.setAttributes(params);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({R.id.iv_close, R.id.tv_go_coupon})
  public void onClick(View v) {
    // With no listener set, a click does nothing at all, and the dialog does not even close.
    switch (v.getId()) {
      case R.id.iv_close:
        if (listener != null) listener.onCloseCoupon(this);
        break;
      case R.id.tv_go_coupon:
        if (listener != null) listener.onGoCoupon(this);
        break;
      default:
        break;
    }
  }

  public OnCouponActionListener getListener() {
    return listener;
  }

  public void setListener(OnCouponActionListener listener) {
    this.listener = listener;
  }

  public interface OnCouponActionListener {
    void onGoCoupon(OrderGetCouponDialogFragment fragment);
    void onCloseCoupon(OrderGetCouponDialogFragment fragment);
  }
}
