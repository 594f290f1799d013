/*
 * Shows the tax breakdown of an order: a horizontal row of goods, each with its cover image and
 * tax, plus the total tax with the integer part enlarged. setGoodsAndTax must be called before the
 * view is created, since onViewCreated reads the goods list and the tax only once. The dialog
 * window is made full-width and as tall as its content. The confirm button just dismisses.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.c.model.data.entity.CartGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单明细的税费弹窗
 */

public class OrderTaxesDialogFragment extends BaseDialogFragment {
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.tv_taxFee)
  TextView tvTaxFee;
  @BindView(R.id.tv_tips)
  TextView tvTips;
  @BindView(R.id.tv_ensure)
  TextView tvEnsure;
  @BindView(R.id.rl_content)
  LinearLayout rlContent;
  private float tax;

  private Unbinder unbinder;

  private Handler handler = new Handler();
  /**
   * This same list instance is handed to GoodsTaxAdapter, so setGoodsAndTax fills it in place
   * instead of replacing it.
   */
  private List<CartGoodsBean> goods = new ArrayList<>();

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.dialog_order_taxes_details, container, false);
    unbinder = ButterKnife.bind(this, layout);

    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    return layout;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Horizontal, so the goods scroll sideways in a single row.
    rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    GoodsTaxAdapter adapter = new GoodsTaxAdapter(goods);
    rvList.setAdapter(adapter);

    SpanUtils spanUtils = new SpanUtils();
    // Splitting at the decimal point lets each part be styled separately. For a formatted string
    // such as "12.50", "12" gets size 19 and ".50" keeps the normal size, and both are in
    // primary_red after the plain label. With no decimal point, only the integer part is appended.
    String feeString = PriceFormatter.format(tax);
    String[] arr = feeString.split("\\.");
    if (arr.length == 1)
      tvTaxFee.setText(spanUtils
        .append("税费：").append("¥").setForegroundColor(ContextCompat.getColor(view.getContext(), R.color.primary_red))
        .append(arr[0]).setFontSize(19, true).setForegroundColor(ContextCompat.getColor(view.getContext(), R.color.primary_red))
        .create());
    else
      tvTaxFee.setText(spanUtils
        .append("税费：").append("¥").setForegroundColor(ContextCompat.getColor(view.getContext(), R.color.primary_red))
        .append(arr[0]).setFontSize(19, true).setForegroundColor(ContextCompat.getColor(view.getContext(), R.color.primary_red))
        .append("." + arr[1]).setForegroundColor(ContextCompat.getColor(view.getContext(), R.color.primary_red))
        .create());
  }

  public void setGoodsAndTax(List<CartGoodsBean> goods, float tax) {
    // Copies the given goods, so later changes to the caller's list are not seen, and a null list
    // throws. The tax is only shown if this runs before onViewCreated.
    this.goods.clear();
    this.goods.addAll(goods);
    this.tax = tax;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The new dialog's window already exists here, so its size can be set before the dialog is
    // shown.
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setAttributes(attributes);
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Applied again once the content is attached, since attaching it resets the window size.
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick(R.id.tv_ensure)
  public void onClick() {
    dismiss();
  }

  /**
   * Each row loads the good's cover into iv_cover with Glide and shows that good's own tax as
   * plain text with a ¥ prefix, unlike the total, which is styled through spans.
   */
  private static class GoodsTaxAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    public GoodsTaxAdapter(@Nullable List<CartGoodsBean> data) {
      super(R.layout.item_order_taxed_details_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
      bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, CartGoodsBean item) {
      ImageView imageView = helper.getView(R.id.iv_cover);
      Glide.with(imageView.getContext()).load(item.getGoodsCover()).into(imageView);
      helper.setText(R.id.tv_taxFee, "¥" + PriceFormatter.format(item.getGoodsTax()));
    }
  }
}
