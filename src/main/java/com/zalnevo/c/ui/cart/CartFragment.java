/*
 * Shows the shopping cart as a multi-type RecyclerView list with a price bar or an edit bar at the
 * bottom, and hands user actions to a CartContract presenter, which redraws the screen through the
 * CartView methods here. Views are bound in onCreateView. onViewCreated then builds the adapter,
 * registers its row types, wires the row listeners and creates the presenter, and onVisible asks
 * for a fresh cart each time the fragment is shown. The editMode flag decides which selection set
 * a tap changes and which bottom bar is visible. Pulling down reloads the cart, pulling up loads
 * usually-bought goods, and setLoadMoreState decides whether the pull-up footer stays attached.
 * The checkout dialogs end in presenter.checkout with an int code that depends on the path taken.
 */
package com.zalnevo.c.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.CartAnimationUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.adapter.DefaultViewHolderFactory;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.app.internal.base.adapter.MultiTypeAdapter.ItemType;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.BaseLazyFragment2;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.CartPriceLimitDialogFragment;
import com.zalnevo.c.internal.widget.dialog.CartStockLessDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.OneButtonDialogFragment;
import com.zalnevo.c.internal.widget.dialog.SettleDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.popupwindow.PromotionPopup;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.cart.decoration.CartItemDecoration;
import com.zalnevo.c.ui.cart.holder.CartAddressFactory;
import com.zalnevo.c.ui.cart.holder.CartClearExpiredHolderFactory;
import com.zalnevo.c.ui.cart.holder.CartGoodsHolderFactory;
import com.zalnevo.c.ui.cart.holder.CartLikeGoodsHolderFactory;
import com.zalnevo.c.ui.cart.holder.CartModuleTitleHolderFactory;
import com.zalnevo.c.ui.cart.holder.CartOutDeliveryTitleHolderFactory;
import com.zalnevo.c.ui.cart.holder.CartStoreHolderFactory;
import com.zalnevo.c.ui.cart.holder.EmptyHolderFactory;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;
import com.zalnevo.app.ui.order.OrderAddrListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * The layout holds both the price bar and the edit bar, and enterEditMode and exitEditMode keep
 * exactly one of them visible. The private editMode flag is the single source for which presenter
 * selection methods the row listeners call.
 */
public class CartFragment extends BaseLazyFragment2 implements CartContract.CartView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_select_all)
    View ivSelectAll;
    @BindView(R.id.iv_edit_select_all)
    ImageView ivEditSelectAll;
    @BindView(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;

    // 编辑状态
    private boolean editMode = false;
    // 购物车模式
    private int cartType = TYPE_NORMAL;
    /**
     * TYPE_NORMAL and TYPE_ALT are the values read from the ARG_TYPE argument into cartType. Only
     * TYPE_ALT changes behavior: it adds a left title-bar button that finishes the host activity.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ALT = 1;
    public static final String ARG_TYPE = "type";

    /**
     * REQUEST_CODE_ADDRESS_LIST is sent in chooseAddress and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_ADDRESS_LIST = 12;
    private static final int REQUEST_CODE_LOCATION = 13;

    /**
     * Created once in initAdapter, and then used by every view callback and listener in this
     * class.
     */
    private CartAdapter cartAdapter;
    /**
     * Created once in initAdapter, but attached to ptrFrame only when setLoadMoreState reports
     * that a next page exists.
     */
    private PtrLoadingFooter footer;

    /**
     * View-type ids that registerHolderFactories maps to a holder factory and a layout.
     */
    public static final int TYPE_MODULE_TITLE = 0;
    public static final int TYPE_STORE = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_EXPIRED_TITLE = 3;
    public static final int TYPE_CLEAR_EXPIRED = 4;
    public static final int TYPE_BOTTOM_TIPS = 5;
    public static final int TYPE_UNUSED = 6;
    public static final int TYPE_ADDRESS = 7;
    public static final int TYPE_LIKE_TITLE = 8;
    public static final int TYPE_LIKE_GOODS = 9;

    private Unbinder unbinder;
    private CartContract.CartPresenter presenter;
    /**
     * Created lazily on the first onGoodsEdited and then reused. Its click listener is replaced on
     * every show, so a click always acts on the goods row that opened it.
     */
    private PromotionPopup promotionPopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cart, null);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners set up in initAdapter read the presenter field when they fire, not when
        // they are created, so the presenter can be assigned on the next line.
        initAdapter();
        presenter = new CartPresenter(this);
        if (getArguments() != null) {
            // cartType has to be read before initTitleBar, which checks it for TYPE_ALT to decide
            // whether to add the back button.
            cartType = getArguments().getInt(ARG_TYPE, TYPE_NORMAL);
        }
        initTitleBar();
    }

    private void initAdapter() {
        // The adapter gets the market and foods delivery settings that CartDeliveryManager.MANAGER
        // holds at the moment the view is created.
        cartAdapter = new CartAdapter(getContext(), CartDeliveryManager.MANAGER.getMarketDelivery(),
                CartDeliveryManager.MANAGER.getFoodsDelivery());
        registerHolderFactories();
        // The grid's span count is taken from the adapter only after all item types have been
        // added on the line above.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), cartAdapter.calcSpanCount()));
        rvList.setAdapter(cartAdapter);
        rvList.addItemDecoration(new CartItemDecoration());
        cartAdapter.setQuantityListener(new CartAdapter.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(CartGoodsBean goodsBean, int newQuantity) {
                // The adapter only reports the requested quantity. Any change to the stored count
                // comes back from the presenter.
                presenter.updateGoodsCount(goodsBean, newQuantity);
            }
        });
        cartAdapter.setSelectionListener(new CartAdapter.OnSelectionChangeListener() {
            @Override
            public void onStoreSelectionChanged(StoreBean storeBean, boolean selected) {
                // In edit mode a tap changes the edit selection that the delete button uses.
                // Otherwise it changes the selection that checkout uses.
                if (editMode) {
                    presenter.setStoreEditSelected(storeBean, selected);
                } else {
                    presenter.setStoreSelected(storeBean, selected);
                }
            }

            @Override
            public void onGoodsSelectionChanged(CartGoodsBean cartGoodsBean, boolean selected) {
                if (editMode) {
                    presenter.setGoodsEditSelected(cartGoodsBean, selected);
                } else {
                    presenter.setGoodsSelected(cartGoodsBean, selected);
                }
            }
        });
        cartAdapter.setAlertListener(new CartAdapter.OnAlertListener() {
            @Override
            public void onWarning(int type, String msg) {
                // Every alert type only saves the delivery types; type and msg are ignored.
                presenter.saveDeliveryTypes();
            }

            @Override
            public void onError(int type, String msg) {
                presenter.saveDeliveryTypes();
            }

            @Override
            public void onInfo(int type, String msg) {
                presenter.saveDeliveryTypes();
            }
        });
        cartAdapter.setGoodsListener(new CartAdapter.OnGoodsChangeListener() {
            @Override
            public void onGoodsChecked(CartGoodsBean goods) {
                presenter.openPromotionGoods(goods);
            }

            @Override
            public void onGoodsEdited(final CartGoodsBean goods) {
                // The popup's context is fixed when it is first created, and later calls reuse
                // that same instance.
                if (promotionPopup == null) {
                    promotionPopup = new PromotionPopup(getContext(), 1);
                }
                promotionPopup.setListener(new PromotionPopup.OnPromotionClickListener() {
                    @Override
                    public void onItemClick(int position, PromotionBean promotionBean) {
                        // Picking the promotion that is already selected only closes the popup.
                        // Goods without a selected promotion always take the picked one.
                        if (goods.getSelectedPromotionBean() == null
                                || !goods.getSelectedPromotionBean().equals(promotionBean)) {
                            presenter.updateGoodsPromotion(goods, promotionBean);
                        }
                        promotionPopup.dismiss();
                    }
                });
                // The popup is filled with this row's promotions and pre-marks its current one
                // before it is shown at the bottom of the list.
                promotionPopup.setPromotions(goods.getPromotionList());
                promotionPopup.selectPromotion(goods.getSelectedPromotionBean());
                promotionPopup.showAtLocation(rvList, Gravity.BOTTOM, 0, 0);
            }
        });
        cartAdapter.setGoodsActionListener(new CartAdapter.OnGoodsSelectListener() {
            @Override
            public void onStoreSelected(StoreBean storeBean) {
                // Navigation happens only while isAllChecked() returns false; a store page opens only
                // for store type 63.
                if (!cartAdapter.isAllChecked()) {
                    if (storeBean.getStoreType() == 63) {
                        ActivityNavigator.openStoreIndex(getActivity(), storeBean.getStoreId());
                    }
                }
            }

            @Override
            public void onGoodsSelected(CartGoodsBean goodsBean) {
                if (!cartAdapter.isAllChecked()) {
                    // isDirectMail is true only when the row's promotion type is 999.
                    boolean isDirectMail = (goodsBean.getAndroidProType() == 999);
                    // proId falls back to 0 when the row has no selected promotion.
                    int proId = goodsBean.getSelectedPromotionBean() == null ? 0 : goodsBean.getSelectedPromotionBean().getProId();
                    int storeType = goodsBean.getStoreType();
                    int proType = goodsBean.getAndroidProType();
                    // When the promotion type is 1178 it replaces the store type. For example, a
                    // row with store type 5 and promotion type 1178 opens the goods page with
                    // store type 1178.
                    if (proType == 1178) {
                        storeType = 1178;
                    }
                    ActivityNavigator.openCommonGoodsTracked(getActivity(), goodsBean.getGoodsId(), goodsBean.getStoreId(),
                            storeType, goodsBean.getShopId(), isDirectMail, proId);
                }
            }

            @Override
            public void onGoodsPicked(GoodsBean goodsBean) {
                // onGoodsPicked reads the store ids from the GoodsBean's StoreBean, so getStore()
                // must not return null. It passes the shop id as a string.
                boolean isDirectMail = (goodsBean.getProType() == 999);
                ActivityNavigator.openCommonGoodsTracked(getActivity(), goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(),
                        goodsBean.getStore().getStoreType(), String.valueOf(goodsBean.getShopId()), isDirectMail, goodsBean.getProId());
            }

        });
        cartAdapter.setGoodsSpecListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goodsBean) {
                // Only goods with stock above zero are added. The fly-to-cart animation needs
                // MainActivity's cart icon, so any other host shows a toast instead.
                if (goodsBean.getGoodsStock() > 0) {
                    presenter.addGoods(goodsBean);
                    if (getActivity() instanceof MainActivity) {
                        MainActivity activity = (MainActivity) getActivity();
                        CartAnimationUtils.flyToCart(view, activity.getCartIconView(), activity);
                    } else {
                        showToast(R.string.had_add_cart);
                    }
                } else {
                    showToast(R.string.toast_goods_out_of_stock);
                }
            }
        });
        cartAdapter.setLoadMoreListener(new CartAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.clearExpiredGoods();
            }
        });

        cartAdapter.setAddressListener(new CartAdapter.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(AddressBean addressBean) {
                chooseAddress(addressBean);
            }
        });

        cartAdapter.setStoreCheckListener(new CartAdapter.OnStoreCheckListener() {
            @Override
            public void onStoreChecked(CartAdapter adapter, boolean enabled) {
                // The enabled flag reaches the presenter here. The adapter's own store-checked
                // state is read back later through isInvalidStoresShown.
                presenter.refreshGoodsList(enabled);
            }
        });
        cartAdapter.setDeleteListener(new CartAdapter.OnDeleteListener() {
            @Override
            public void onGoodsDelete(CartGoodsBean goodsBean) {
                // Add-price goods and rows whose canBuy is 203 get no confirm dialog, so a delete
                // request for them does nothing.
                if (!goodsBean.isAddPriceGoods() && goodsBean.getCanBuy() != 203) {
                    showDeleteConfirm(goodsBean);
                }
            }
        });
        cartAdapter.setItemClickListener(new CartAdapter.OnItemClickListener2() {
            @Override
            public void onClick(CartGoodsBean goods) {
                // The presenter answers by calling showWeightNotice with the dialog's title and
                // lines.
                presenter.showWeightNotice();
            }
        });
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        footer = new PtrLoadingFooter(getContext());
        // The mode starts as BOTH, but no footer view is attached until setLoadMoreState runs. The
        // header is added both as a view and as a UI handler so that it follows the pull.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Horizontal moves do not start a pull, so sideways gestures inside rows are not taken
        // over by the refresh layout.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list returns to the top before the reload, so the new rows are shown from
                // their start.
                rvList.scrollToPosition(0);
                presenter.refreshCart(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The result of this load is reported back through setLoadMoreState, which also
                // ends the pull.
                presenter.loadUsuallyBoughtGoods(false, false);
            }
        });
    }

    /**
     * 设置下拉加载的状态
     */
    @Override
    public void setLoadMoreState(boolean loadedMore, boolean hasNextPage) {
        // The footer is removed in both branches first, so repeated calls never attach it twice.
        // With a next page the footer is reattached and both pull directions are enabled, and
        // the adapter's own loading footer is turned off. Without one only refresh remains and
        // the adapter footer is turned on.
        if (hasNextPage) {
            ptrFrame.removeView(footer);
            ptrFrame.removePtrUIHandler(footer);
            ptrFrame.setFooterView(footer);
            ptrFrame.addPtrUIHandler(footer);
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            cartAdapter.setLoadingFooter(!hasNextPage);
        } else {
            ptrFrame.removeView(footer);
            ptrFrame.removePtrUIHandler(footer);
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            cartAdapter.setLoadingFooter(!hasNextPage);
        }
        // Ends the running pull animation in either branch.
        ptrFrame.refreshComplete();
    }

    @Override
    public boolean isInvalidStoresShown() {
        // Reads the adapter flag that the OnStoreCheckListener also reports to
        // presenter.refreshGoodsList.
        return cartAdapter.isStoreChecked();
    }

    @Override
    public void showMinAmountDialog(String message) {
        // Builds a one-button dialog. Both listener callbacks are empty, so pressing the button
        // runs no cart action from here.
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(message);
        dialogBean.setConfirmText("\u518d\u901b\u901b");
        OneButtonDialogFragment dialogFragment = OneButtonDialogFragment.newInstance(dialogBean);
        dialogFragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {

            }
        });
        dialogFragment.show(getFragmentManager(), "notEnoughMoney");
    }

    @Override
    public void chooseAddress(AddressBean addressBean) {
        // There are three paths. A user who is not logged in goes to login. A user with no
        // delivery address goes to the address editor. Everyone else picks from the address list.
        if (!ActivityNavigator.isLogin(getContext())) {
            ActivityNavigator.toLogin(getActivity());
        } else if (CartDeliveryManager.MANAGER.getDeliveryAddress() == null) {
            AddressBean recordBean = null;
            // The last address search record, if there is one, pre-fills the editor with its city
            // and coordinates. Without a record the editor gets null.
            AddrSearchRecordDbBean addrBean = DqgApplication.getAddrSearchRecord(getActivity());
            if (addrBean != null) {
                recordBean = new AddressBean();
                recordBean.setCityName(addrBean.getCity());
                recordBean.setLatitude(addrBean.getLatitude());
                recordBean.setLongitude(addrBean.getLongitude());
            }
            ActivityNavigator.openAddressEdit(getActivity(), 13, 98, recordBean, false);
        } else {
            Intent intent = new Intent(getContext(), OrderAddrListActivity.class);
            Bundle bundle = new Bundle();
            if (addressBean != null) {
                // The current address id is sent as a string under "bundle_data". onActivityResult
                // reads the chosen AddressBean back as a Parcelable under the same key.
                bundle.putString("bundle_data", addressBean.getAddrId() + "");
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_ADDRESS_LIST);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.shopping_cart));
        // The right title button toggles edit mode.
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // Leaving edit mode from the title bar also calls refreshCart(true) on the
                // presenter.
                if (editMode) {
                    exitEditMode();
                    presenter.refreshCart(true);
                } else {
                    enterEditMode();
                }
            }
        });
        if (cartType == TYPE_ALT) {
            // Only TYPE_ALT carts get the left button, and it finishes the host activity rather
            // than popping this fragment.
            titleBar.setLeftIcon(0);
            titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
                @Override
                public void onClick() {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * 进入编辑状态
     */
    public void enterEditMode() {
        editMode = true;
        // setAllChecked receives the new edit flag. The row navigation listeners open pages only
        // while isAllChecked() is false.
        cartAdapter.setAllChecked(editMode);
        // A full redraw is needed because every row's look depends on the mode.
        cartAdapter.notifyDataSetChanged();
        titleBar.setRightText(getString(R.string.over));
        llBottomPrice.setVisibility(View.GONE);
        llBottomEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 退出编辑状态
     */
    public void exitEditMode() {
        editMode = false;
        // The presenter's edit selection and the edit select-all icon are cleared, so the next
        // enterEditMode starts with nothing marked.
        presenter.setEditAllSelected(false);
        ivEditSelectAll.setSelected(false);
        cartAdapter.setAllChecked(editMode);
        cartAdapter.notifyDataSetChanged();
        // The Edit label is hidden when the adapter has no rows.
        if (cartAdapter.getItemCount() == 0) {
            titleBar.setRightText("");
        } else {
            titleBar.setRightText(getString(R.string.edit));
        }
        llBottomPrice.setVisibility(View.VISIBLE);
        llBottomEdit.setVisibility(View.GONE);
    }

    /**
     * 注册各个样式对应的 holder 工厂
     */
    private void registerHolderFactories() {
        // Each ItemType ties a view-type id to the holder factory class and layout that the
        // adapter uses for rows of that id.
        cartAdapter.addItemType(new ItemType(TYPE_MODULE_TITLE, 1, CartModuleTitleHolderFactory.class, R.layout.item_cart_module_title));
        cartAdapter.addItemType(new ItemType(TYPE_STORE, 1, CartStoreHolderFactory.class, R.layout.item_cart_store));
        cartAdapter.addItemType(new ItemType(TYPE_GOODS, 1, CartGoodsHolderFactory.class, R.layout.item_cart_goods));
        cartAdapter.addItemType(new ItemType(TYPE_EXPIRED_TITLE, 1, CartOutDeliveryTitleHolderFactory.class, R.layout.item_cart_expired_title));
        cartAdapter.addItemType(new ItemType(TYPE_CLEAR_EXPIRED, 1, CartClearExpiredHolderFactory.class, R.layout.item_cart_expired_clear));
        cartAdapter.addItemType(new ItemType(TYPE_BOTTOM_TIPS, 1, DefaultViewHolderFactory.class, R.layout.item_bottom_tips));
        cartAdapter.addItemType(new ItemType(TYPE_ADDRESS, 1, CartAddressFactory.class, R.layout.item_delivery_address));
        cartAdapter.addItemType(new ItemType(TYPE_LIKE_TITLE, 1, EmptyHolderFactory.class, R.layout.item_cart_like_godds_title));
        cartAdapter.addItemType(new ItemType(TYPE_LIKE_GOODS, 2, CartLikeGoodsHolderFactory.class, R.layout.item_goods));
    }

    /**
     * Always leaves edit mode so the price bar is restored. It then calls refreshCart(true) on
     * the presenter.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        StatusBarUtils.applyStatusBarLightMode(getActivity());
        // The error page is hidden only when the presenter reports a non-empty cart. Otherwise it
        // keeps whatever state it had.
        if (!presenter.isCartEmpty()) {
            errorPage.setVisibility(View.GONE);
        }
        if (editMode) {
            exitEditMode();
        }
        // The cart is reloaded every time the fragment becomes visible, whether or not edit mode
        // was active.
        presenter.refreshCart(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address list is handled. The chosen address is handed
        // to the presenter.
        if (requestCode == REQUEST_CODE_ADDRESS_LIST && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            AddressBean addressBean = bundle.getParcelable("bundle_data");
            presenter.setDeliveryAddress(addressBean);
        }
    }

    @Override
    protected Releasable getPresenter() {
        // Exposes the presenter to BaseLazyFragment2 as a Releasable.
        return presenter;
    }

    @Override
    public void showWeightNotice(String title, List<String> contents) {
        new CustomerNoticeDialogFragment.Builder(getContext()).setTitle(title).setContents(contents).build()
                .show(getChildFragmentManager(), "weight_goods_notice");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // After unbind, ButterKnife clears the bound view fields. This is why the runnable
            // posted in updateFullScreenState checks rvList for null.
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_select_all, R.id.btn_submit, R.id.iv_edit_select_all, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Delete asks for confirmation only when at least one row is in the edit
                // selection. A null bean selects the bulk path.
                if (presenter.getEditSelectedCount() > 0) {
                    showDeleteConfirm(null);
                }
                break;
            case R.id.iv_edit_select_all:
                // 全选
                ivEditSelectAll.setSelected(!ivEditSelectAll.isSelected());
                // The icon is toggled first, and its new state is what the presenter receives.
                presenter.setEditAllSelected(ivEditSelectAll.isSelected());
                break;
            case R.id.btn_submit:
                // 结算
                presenter.checkout(4);
                break;
            case R.id.iv_select_all:
                ivSelectAll.setSelected(!ivSelectAll.isSelected());
                // Same toggle-then-report order as the edit select-all, but against the checkout
                // selection.
                presenter.setAllSelected(ivSelectAll.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * A non-null goodsBean removes that single item on confirm. A null goodsBean is the bulk path
     * and calls deleteEditSelectedGoods instead.
     */
    private void showDeleteConfirm(final CartGoodsBean goodsBean) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.delete_goods_tips));
        // The primary button is cancel and does nothing. The secondary button confirms.
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
        dialogFragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
                // 点击取消
            }

            @Override
            public void onSecondaryClick() {
                // 点击确定
                if (goodsBean != null) {
                    presenter.removeGoods(goodsBean);
                } else {
                    presenter.deleteEditSelectedGoods();
                }
            }
        });
        dialogFragment.show(getFragmentManager(), "confirmDelte");
    }

    @Override
    public void showSettleDialog(int totalGoodsNum, int selectedB2CGoods, int selectedInnerB2CGoods, int selectedO2OGoods, int selectedWorldB2CStores, int selectedWorldB2CGoods) {
        SettleDialogFragment dialogFragment = new SettleDialogFragment();
        // The dialog is shown before its counts and listener are set.
        dialogFragment.show(getFragmentManager(), "settle");
        dialogFragment.updateCounts(totalGoodsNum, selectedB2CGoods, selectedInnerB2CGoods, selectedO2OGoods, selectedWorldB2CStores, selectedWorldB2CGoods);
        dialogFragment.setListener(new SettleDialogFragment.SettleListener() {
            @Override
            public void onEnsure(SettleDialogFragment dialog, CartBizType type) {
                dialog.dismiss();
                // O2O maps to code 3, WORLD_B2C to 2 and INNER_B2C to 5. Any other type only
                // closes the dialog.
                switch (type) {
                    case O2O:
                        presenter.checkout(3);
                        break;
                    case WORLD_B2C:
                        presenter.checkout(2);
                        break;
                    case INNER_B2C:
                        presenter.checkout(5);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel(SettleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showPriceLimitDialog(List<OrderStoreBean> orderStores) {
        CartPriceLimitDialogFragment dialogFragment = new CartPriceLimitDialogFragment();
        dialogFragment.show(getFragmentManager(), "price_limit");
        // The stores are handed over after show().
        dialogFragment.showStores(orderStores);
    }

    /**
     * 展示商品列表
     */
    @Override
    public void showGoodsList(List<MultiTypeItem> goodsList, boolean allSelected, boolean existExpire) {
        // A null or empty list shows the error page and clears the right title text. The adapter
        // still receives the same list on the line after the branch.
        if (goodsList != null && goodsList.size() > 0) {
            if (editMode) {
                titleBar.setRightText(getString(R.string.over));
            } else {
                titleBar.setRightText(getString(R.string.edit));
            }
            errorPage.setVisibility(View.GONE);
            // The select-all icon is synced only when there are rows.
            ivSelectAll.setSelected(allSelected);
        } else {
            titleBar.setRightText("");
            errorPage.setVisibility(View.VISIBLE);
        }
        cartAdapter.setItems(goodsList);
        // existExpire is passed on as allGoods.
        updateFullScreenState(existExpire);
    }

    private void updateFullScreenState(boolean allGoods) {
        // When allGoods is true the adapter footer is turned off at once. Otherwise the decision
        // waits for layout.
        if (allGoods) {
            cartAdapter.setLoadingFooter(!allGoods);
        } else {
            // The work is posted so that it runs after layout, when the list and its parent have
            // real heights.
            rvList.post(new Runnable() {
                @Override
                public void run() {
                    if (rvList != null) {
                        ViewGroup parentLayout = (ViewGroup) rvList.getParent();
                        int listHeight = rvList.getHeight();
                        int listBottom = listHeight + ((ViewGroup.MarginLayoutParams) rvList.getLayoutParams()).bottomMargin;
                        int parentHeight = parentLayout.getHeight();
                        // listBottom is the list height plus its bottom margin. For example, a
                        // height of 1000 and a margin of 100 give 1100. Inside a parent of 1200
                        // that is less than the parent, so the footer is turned off. Inside a
                        // parent of 1100 the difference is 0, so the footer is turned on.
                        if ((listBottom - parentHeight) < 0) {
                            cartAdapter.setLoadingFooter(allGoods);
                        } else {
                            cartAdapter.setLoadingFooter(!allGoods);
                        }
                    }
                }
            });
        }
    }

    /**
     * 购物车刷新完毕
     */
    @Override
    public void onCartLoaded(ResCartBean cartBean) {
        SpanUtils spanUtils = new SpanUtils();
        // With no cart data the total reads as 0 in the red large style, and the discount label is
        // left as it was.
        if (cartBean == null) {
            SpannableStringBuilder builder = spanUtils.append("\u5408\u8ba1\uff1a")
                    .append(getString(R.string.money_head))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .append("0")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .setFontSize(18, true)
                    .create();
            tvTotalFee.setText(builder);
        } else {
            // 合计：
            String realPayPrice = PriceFormatter.format(cartBean.getRealPayPrice());
            // The formatted price is split at the dot so that the whole part can be drawn at size
            // 18 and the fraction at size 14. For example, "12.50" becomes "12" and ".50".
            String[] prices = realPayPrice.split("\\.");
            // A price with no dot yields one piece and is drawn entirely at the large size.
            if (prices.length == 1) {
                SpannableStringBuilder builder = spanUtils.append("\u5408\u8ba1\uff1a")
                        .append(getString(R.string.money_head))
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                        .append(prices[0])
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                        .setFontSize(18, true)
                        .create();
                tvTotalFee.setText(builder);
            } else {
                SpannableStringBuilder builder = spanUtils.append("\u5408\u8ba1\uff1a")
                        .append(getString(R.string.money_head))
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                        .append(prices[0])
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                        .setFontSize(18, true)
                        .append("." + prices[1])
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                        .setFontSize(14, true)
                        .create();
                tvTotalFee.setText(builder);
            }
            // The discount label is shown only when the total promotion price parses above 0.
            // Otherwise it is hidden.
            float proPrice = NumberUtils.toFloat(cartBean.getTotalProPrice());
            if (proPrice > 0) {
                tvFreightFee.setVisibility(View.VISIBLE);
                tvFreightFee.setText("\u5df2\u4f18\u60e0\uff1a\u00a5" + PriceFormatter.format(cartBean.getTotalProPrice()));
            } else {
                tvFreightFee.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showStockLessDialog(List<String> goodsNames, boolean hasZy) {
        // The listener is attached after show(). hasZy switches the dialog to a single button, and
        // confirm dismisses it before calling checkout(1).
        CartStockLessDialogFragment stockLessDialogFragment = new CartStockLessDialogFragment();
        stockLessDialogFragment.setMessages(goodsNames);
        stockLessDialogFragment.setSingleButton(hasZy);
        stockLessDialogFragment.show(getFragmentManager(), "stock");
        stockLessDialogFragment.setListener(new CartStockLessDialogFragment.CartStockLessListener() {
            @Override
            public void onConfirm(CartStockLessDialogFragment fragment) {
                fragment.dismiss();
                // Confirming takes checkout code 1.
                presenter.checkout(1);
            }

            @Override
            public void onCancel(CartStockLessDialogFragment fragment) {
                fragment.dismiss();
            }

            @Override
            public void onDismiss2(CartStockLessDialogFragment fragment) {
            }
        });
    }

    /**
     * The adapter is emptied so the error page is not drawn over stale rows. Retry calls
     * refreshCart(true) on the presenter.
     */
    @Override
    public void showMessageWithTitle(String title, String msg) {
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.bindError(errorPage, title, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.refreshCart(true);
            }
        });
        cartAdapter.setItems(null);
    }

    @Override
    public void showEmptyCart() {
        // An empty cart hides the right title button so that edit mode can't be entered.
        titleBar.setRightText("");
        titleBar.setRightVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setIcon(R.drawable.ic_cart_empty);
        errorPage.setErrorTitle("\u60a8\u7684\u8d2d\u7269\u8f66\u592a\u7a7a\u5566\uff01");
        errorPage.setOnRetryClickListener(new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // The retry button here calls MainActivity.start with 0 instead of reloading the
                // cart.
                MainActivity.start(getContext(), 0);
            }
        });
        errorPage.setButtonText("\u6233\u6211\u53bb\u901b\u901b");
        // Rows are cleared so that the empty page is not drawn over a stale list.
        cartAdapter.setItems(null);
    }


    @Override
    public int getFoodsDeliveryType() {
        // The adapter's delivery mode maps as follows: 1 gives 0, 2 gives 2, and any other value,
        // such as 0 or 3, gives 1.
        switch (cartAdapter.getDeliveryMode()) {
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                break;
        }
        return 1;
    }

    @Override
    public int getMarketDeliveryType() {
        // Returns 1 only when the display mode is 0, else 0. getB2cDeliveryType below follows the same
        // rule with the select mode.
        return cartAdapter.getDisplayMode() == 0 ? 1 : 0;
    }

    @Override
    public int getB2cDeliveryType() {
        return cartAdapter.getSelectMode() == 0 ? 1 : 0;
    }

    @Override
    public void setSelectAll(boolean allSelected) {
        // The adapter is redrawn first. Only the select-all icon for the current mode is updated,
        // and the other icon keeps its state.
        cartAdapter.notifyDataSetChanged();
        if (editMode) {
            ivEditSelectAll.setSelected(allSelected);
        } else {
            ivSelectAll.setSelected(allSelected);
        }
    }
}
