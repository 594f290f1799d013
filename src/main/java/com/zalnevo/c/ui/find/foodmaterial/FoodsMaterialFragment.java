/*
 * Shows a bottom dialog listing named goods groups and their goods, with per-row and select-all
 * checkboxes and a commit button that puts the selected goods into the cart. The group list passed
 * to newInstance holds all the state. Every click handler changes the selection and buy-number
 * flags inside it, then rebuilds the flat adapter rows with buildMultiItems and recomputes the
 * select-all box and the commit label with its count. On dismiss, the list and the last computed
 * count go to the listener.
 */
package com.zalnevo.c.ui.find.foodmaterial;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialMultiBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.find.foodmaterial.adapter.FoodsMaterialAdapter;
import com.zalnevo.c.ui.find.foodmaterial.listener.FoodsMaterialSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FoodsMaterialFragment extends BaseDialogFragment {

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_select_all)
    FrameLayout ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read back from the arguments in initView. It holds all selection and buy-number state, and
     * newInstance keeps only groups with a non-empty goods list, which the loops below rely on
     * when they iterate getGoodsList without null checks.
     */
    private List<FoodsMaterialBean> foodsMaterialList;

    private FoodsMaterialAdapter adapter;

    /**
     * Sum of the buy numbers of the selected goods, recomputed by updateCommitText; submitToCart
     * and onDismiss read its last value.
     */
    private int selectedCount = 1;

    private Unbinder unbinder;
    /**
     * Optional; set through setListener and given the list and the count when the dialog is
     * dismissed.
     */
    private FoodsMaterialSelectListener listener;


    /**
     * Example: groups whose goods lists have sizes 2, 0 and null keep only the first. A null input
     * list yields an empty argument list.
     */
    public static FoodsMaterialFragment newInstance(List<FoodsMaterialBean> list) {
        FoodsMaterialFragment fragment = new FoodsMaterialFragment();
        Bundle args = new Bundle();
        ArrayList<FoodsMaterialBean> placeArrayList = new ArrayList<>();
        if (list != null) {
            for (FoodsMaterialBean bean : list) {// 过滤掉商品列表为空的项
                if (bean.getGoodsList() != null && bean.getGoodsList().size() > 0) {
                    placeArrayList.add(bean);
                }
            }
        }
        // The filtered copy is stored under bundle_data, the key initView reads back.
        args.putParcelableArrayList("bundle_data", placeArrayList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_foods_material);
        // Views are bound to the dialog's content before initView, which uses recyclerview,
        // ivSelectAll and tvCommit.
        unbinder = ButterKnife.bind(this, dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        // The window sits at the bottom and fills the width, with a height of 70% of the screen
        // height, truncated: a 1920-pixel-high display gives 1344 pixels.
        lp.height = (int) (d.heightPixels * 0.7);
        dialogWindow.setAttributes(lp);
        initView();
        return dialog;
    }

    private void initView() {

        foodsMaterialList = getArguments().getParcelableArrayList("bundle_data");
        adapter = new FoodsMaterialAdapter(getActivity(), buildMultiItems(foodsMaterialList));
        // Child clicks toggle selection, while the adapter's own item listener reports new buy
        // numbers.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemChildClick(adapter, view, position);
            }
        });

        adapter.setItemClickListener(new FoodsMaterialAdapter.ItemClickListener() {
            @Override
            public void onClick(GoodsBean goodsBean, int buyNum) {
                updateBuyNum(goodsBean, buyNum);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // The initial select-all state and commit label reflect whatever selection flags the beans
        // already carry.
        updateSelectAllState();
        updateCommitText();
    }

    /**
     * view_space closes the dialog without touching the cart.
     */
    @OnClick({R.id.view_space, R.id.iv_select_all, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                submitToCart();
                break;
            case R.id.iv_select_all:
                toggleSelectAll();
                break;
            case R.id.view_space:
                dismiss();
                break;
            default:
                break;
        }
    }


    /********************************* 数据处理 *****************************************/
    /**
     * 重组列表，如果该列表为空，就不添加该项。ps 上级：商品或菜谱；下级：商品
     */
    public List<FoodsMaterialMultiBean> buildMultiItems(List<FoodsMaterialBean> list) {
        // Flattens the groups into rows: one type-1 row for each group, followed by one type-2 row
        // per goods item. For example, groups of 2 and 1 goods give the rows group, goods, goods,
        // group, goods. It also copies each entry's store onto its goods bean, so every rebuild
        // repeats that assignment.
        List<FoodsMaterialMultiBean> result = new ArrayList<>();
        for (FoodsMaterialBean bean : list) {
            if (bean.getGoodsList() != null && bean.getGoodsList().size() > 0) { // 如果该商品/菜谱的商品列表为空，就不添加
                FoodsMaterialMultiBean multiBean = new FoodsMaterialMultiBean();
                multiBean.setData(bean);
                multiBean.setType(1); // 商品或菜谱项
                result.add(multiBean);

                for (GoodsStoreBean goodsStoreBean : bean.getGoodsList()) {
                    FoodsMaterialMultiBean goodsItem = new FoodsMaterialMultiBean();
                    GoodsBean goodsBean = goodsStoreBean.getGoods();
                    goodsBean.setStore(goodsStoreBean.getStore());
                    goodsItem.setData(goodsBean);
                    goodsItem.setType(2); // 商品项
                    result.add(goodsItem);
                }
            }
        }
        return result;
    }

    /**
     * 商品或菜谱项的点击事件
     */
    public void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Type 1 is a group row and any other type a goods row. Only clicks on iv_select toggle
        // anything, but every child click still rebuilds the rows and refreshes select-all and the
        // label.
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == 1) {
            if (view.getId() == R.id.iv_select) {
                FoodsMaterialMultiBean multiBean = (FoodsMaterialMultiBean) adapter.getItem(position);
                final FoodsMaterialBean foodsMaterialBean = (FoodsMaterialBean) multiBean.getData();
                if (foodsMaterialBean.isSelected()) {
                    setGroupSelected(foodsMaterialBean, false);
                } else {
                    setGroupSelected(foodsMaterialBean, true);
                }
            }
        } else {
            if (view.getId() == R.id.iv_select) {
                FoodsMaterialMultiBean multiBean = (FoodsMaterialMultiBean) adapter.getItem(position);
                final GoodsBean goodsBean = (GoodsBean) multiBean.getData();
                if (goodsBean.isSelected()) {
                    setGoodsSelected(goodsBean, false);
                } else {
                    setGoodsSelected(goodsBean, true);
                }
            }
        }
        // The field is reached through this because the parameter shadows it. The whole list is
        // rebuilt because toggling one row can change others: a group toggle flips its goods, and
        // a goods toggle can flip its group.
        this.adapter.setNewData(buildMultiItems(foodsMaterialList));
        updateSelectAllState();
        updateCommitText();
    }

    /**
     * 根据组名进行设置组中对应的全选项
     */
    private void setGroupSelected(FoodsMaterialBean foodsMaterialBean, boolean isSelected) {
        selectGroup(foodsMaterialBean, isSelected);
        updateCommitText();
    }

    /**
     * 根据商品id设置对应的选中状态
     */
    private void setGoodsSelected(GoodsBean goodsBean, boolean isSelected) {
        // The break leaves only the inner loop, so a goods id found in two groups is set in both.
        for (FoodsMaterialBean foodsMaterialBean : foodsMaterialList) {
            for (GoodsStoreBean goodsStoreBean : foodsMaterialBean.getGoodsList()) {
                if (goodsStoreBean.getGoods().getGoodsId().equals(goodsBean.getGoodsId())) {
                    goodsStoreBean.getGoods().setSelected(isSelected);
                    break;
                }
            }
        }

        // Each group's flag is then recomputed from its goods, and it is selected only when every
        // one of its goods is selected.
        for (FoodsMaterialBean bean : foodsMaterialList) {
            // 检查组是否全选中，如果组内都是选中的商品，那么组就全选中
            boolean isAllSelected = true;
            for (GoodsStoreBean goodsStoreBean : bean.getGoodsList()) { // 便利当前商品组的商品，只要有一个不是选中的，就设为false
                if (!goodsStoreBean.getGoods().isSelected()) {
                    isAllSelected = false;
                    break;
                }
            }
            bean.setSelected(isAllSelected);
        }
        updateCommitText();
    }

    private void toggleSelectAll() {
        // Flips the select-all box, then applies its new state to every group and all of their
        // goods.
        if (ivSelectAll.isSelected()) {
            ivSelectAll.setSelected(false);
        } else {
            ivSelectAll.setSelected(true);
        }
        for (FoodsMaterialBean foodsMaterialBean : foodsMaterialList) {
            // selectGroup matches by group name and stops at the first match, so a group that
            // shares its name with an earlier one is not reached here.
            selectGroup(foodsMaterialBean, ivSelectAll.isSelected());
        }
        adapter.setNewData(buildMultiItems(foodsMaterialList));
        updateCommitText();
    }

    /**
     * 更新对应商品的buynum
     */
    private void updateBuyNum(GoodsBean goodsBean, int buyNum) {
        // A new count of zero or below deselects the goods, a count above goodsBean's current one
        // selects it, and a lower positive count keeps the selection as it is. So 1 to 2 selects,
        // 2 to 1 leaves it unchanged, and 1 to 0 deselects. The comparison reads goodsBean before
        // the list entry's count is overwritten.
        for (FoodsMaterialBean foodsMaterialBean : foodsMaterialList) {
            for (GoodsStoreBean goodsStoreBean : foodsMaterialBean.getGoodsList()) {
                if (goodsBean.getGoodsId().equals(goodsStoreBean.getGoods().getGoodsId())) {
                    if (buyNum <= 0) {
                        setGoodsSelected(goodsBean, false);
                    }

                    if (goodsBean.getBuyNum() < buyNum) {
                        setGoodsSelected(goodsBean, true);
                    }

                    goodsStoreBean.getGoods().setBuyNum(buyNum);
                    break;
                }
            }
        }
        // The rebuild, the label and the select-all refresh follow every count change, whatever
        // happened to the selection.
        adapter.setNewData(buildMultiItems(foodsMaterialList));
        updateCommitText();
        updateSelectAllState();
    }

    private void selectGroup(FoodsMaterialBean data, boolean isAllSelected) {
        // Matches by group name, not by object, and the break ends the outer loop at the first
        // match.
        for (FoodsMaterialBean bean : foodsMaterialList) {
            if (data.getGoodsGroupName().equals(bean.getGoodsGroupName())) {
                bean.setSelected(isAllSelected);
                for (GoodsStoreBean goodsStoreBean : bean.getGoodsList()) { // 全选或全不选当前组所有商品
                    goodsStoreBean.getGoods().setSelected(isAllSelected);
                }
                break;
            }
        }
    }

    private void updateSelectAllState() {
        // Starts true, so an empty group list shows select-all checked. Any unselected goods in
        // any group clears it; the break only skips the rest of that group.
        boolean isAllSelected = true;

        for (FoodsMaterialBean bean : foodsMaterialList) {
            // 检查组是否全选中，如果组内都是选中的商品，那么组就全选中
            for (GoodsStoreBean goodsStoreBean : bean.getGoodsList()) { // 便利当前商品组的商品，只要有一个不是选中的，就设为false
                if (!goodsStoreBean.getGoods().isSelected()) {
                    isAllSelected = false;
                    break;
                }
            }
        }
        ivSelectAll.setSelected(isAllSelected);
    }

    private void updateCommitText() {
        // Example: selected goods with buy numbers 2 and 1, plus an unselected one with 3, give a
        // count of 3 and the label 去购物车结算(3). With a count of zero, the label shows no number.
        selectedCount = 0;
        for (FoodsMaterialBean bean : foodsMaterialList) {
            for (GoodsStoreBean goodsStoreBean : bean.getGoodsList()) {
                if (goodsStoreBean.getGoods().isSelected()) {
                    selectedCount += goodsStoreBean.getGoods().getBuyNum();
                }
            }
        }
        if (selectedCount != 0) {
            tvCommit.setText("去购物车结算(" + selectedCount + ")");
        } else {
            tvCommit.setText("去购物车结算");
        }
    }

    private void submitToCart() {
        // Each selected goods is added to CartManager.CART once per unit of its buy number, with
        // one tracking event per add carrying its sku id and the current time, so 3 units mean 3
        // adds.
        for (FoodsMaterialBean bean : foodsMaterialList) {
            for (GoodsStoreBean goodsStoreBean : bean.getGoodsList()) {
                if (goodsStoreBean.getGoods().isSelected()) {
                    for (int i = 1; i <= goodsStoreBean.getGoods().getBuyNum(); i++) {// 循环获得buyNum
                        BiTracker.trackEvent("", String.valueOf(goodsStoreBean.getGoods().getSkuId()), System.currentTimeMillis());
                        CartManager.CART.add(goodsStoreBean.getGoods());
                    }
                }
            }
        }
        // The count from the last updateCommitText decides the outcome: zero shows a toast and
        // keeps the dialog open, otherwise the cart screen opens and the dialog closes.
        if (selectedCount == 0) {
            ToastUtils.show("您还没有选择任何商品");
        } else {
            CartActivity.start(getActivity());
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the commit path, the space view and taps outside, so
        // the listener gets the final selection and count.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onSelected(foodsMaterialList,selectedCount);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder comes from onCreateDialog, and a second unbind on the same binding throws.
        unbinder.unbind();
    }

    public void setListener(FoodsMaterialSelectListener listener) {
        this.listener = listener;
    }
}
