/*
 * Screen where the user decides whether to request an invoice for an order and fills in its paper
 * or electronic form, personal or company title, taxpayer number and content category. The
 * launching intent carries an InvoiceRequsetBean. The presenter first loads content categories,
 * and only when showInvoiceTypes comes back does the screen bind that request and then ask for
 * saved titles and invoice data. Until confirm, the choice lives in widget selection states
 * (tvType1/tvType2, tvPersonal/tvCompany) plus the fields selectedTypeId and invoiceEnabled.
 * Confirm either returns an InvoiceBean to the caller through setResult, or, when the request sets
 * needUpload, passes the fields to the presenter and finishes after onSubmitSuccess.
 */
package com.zalnevo.app.ui.invoice;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.KeyboardResizeHelper;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.AlwaysMarqueeTextView;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.OneButtonDialogFragment;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceRequsetBean;
import com.zalnevo.c.model.data.entity.InvoiceTitleBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;
import com.zalnevo.c.ui.invoice.adapter.InvoiceContentAdapter;
import com.zalnevo.c.ui.invoice.adapter.PopupItemAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View2 of the invoice contract, so the presenter calls back into showInvoiceTypes,
 * onContentTypesLoadFailed, showInvoiceTitles and onSubmitSuccess. It also listens to root layout
 * changes to react to the soft keyboard.
 */
public class InvoiceActivity extends BaseMvpActivity
        implements View.OnLayoutChangeListener, InvoiceContract.View2 {
    /**
     * Result code passed to setResult by submitInvoice, together with the built InvoiceBean under
     * INVOICE_DATA_KEY.
     */
    public static final int RESULT_CODE_INVOICE = 7551;
    /**
     * One key serves both directions: it reads the incoming InvoiceRequsetBean in onCreate and
     * stores the outgoing InvoiceBean in submitInvoice.
     */
    public static final String INVOICE_DATA_KEY = "invoice_data";
    public static final int RESULT_CODE_INVOICE_ALT = 7552;
    @BindView(R.id.root_view)                      RelativeLayout rootView;
    @BindView(R.id.error_page)                     ErrorPage errorPage;
    @BindView(R.id.titleBar)                       TitleBar titleBar;
    @BindView(R.id.scroll_view)                    NestedScrollView scrollView;
    @BindView(R.id.rl_prompt)                      RelativeLayout rlPrompt;
    @BindView(R.id.ll_top_tips)                    LinearLayout llTopTips;
    @BindView(R.id.tv_tips)                        AlwaysMarqueeTextView marqueeTextView;
    @BindView(R.id.iv_close)                       ImageView ivClose;
    @BindView(R.id.bt_invoice_open)                Button btInvoiceOpen;
    @BindView(R.id.ll_invoice)                     LinearLayout llInvoice;
    @BindView(R.id.tv_type_1)                      TextView tvType1;
    @BindView(R.id.tv_type_2)                      TextView tvType2;
    @BindView(R.id.tv_personal)                    TextView tvPersonal;
    @BindView(R.id.tv_company)                     TextView tvCompany;
    @BindView(R.id.et_input_invoice_head)          EditText etInputInvoiceHead;
    @BindView(R.id.lv_invoice_title)               ListView lvInvoiceTitle;
    @BindView(R.id.ll_identify_number)             RelativeLayout llIdentifyNumber;
    @BindView(R.id.et_identify_number)             EditText etIdentifyNumber;
    @BindView(R.id.rv_invoice_content)             RecyclerView rvInvoiceContent;
    @BindView(R.id.tv_hint_head)                   TextView tvHintHead;
    @BindView(R.id.tv_hint)                        TextView tvHint;
    @BindView(R.id.btn_confirm)                    Button btnConfirm;

    /**
     * Kept in step with llInvoice visibility and the bt_invoice_open background; while false,
     * submitInvoice sends only invoice type 446 (no invoice) and saveInvoice just finishes.
     */
    boolean invoiceEnabled = false;
    private InvoiceContentAdapter contentAdapter;
    private ArrayList<InvoiceTypeBean> invoiceTypes;
    /**
     * Id of the single selected content category; stays 0 if neither bindInvoiceRequest,
     * bindInvoice nor a grid click sets it.
     */
    private int selectedTypeId;
    /**
     * Minimum change of the root view's bottom edge, in pixels, treated as the keyboard opening or
     * closing; at 0 any nonzero change counts.
     */
    private int keyboardThreshold = 0;
    /**
     * Null until showInvoiceTitles runs; onFocusChange shows the suggestion list only when this
     * holds at least one title.
     */
    private List<InvoiceTitleBean> invoiceTitles;
    /**
     * Created in showInvoiceTitles; on3ValueChanged filters it only while the suggestion list is
     * visible.
     */
    private PopupItemAdapter titleAdapter;
    private OneButtonDialogFragment identifyHelpDialog;

    private InvoiceRequsetBean invoiceRequest;
    private int b2cType;
    private int supportedInvoiceType;
    /**
     * Chooses the confirm path: true sends fields to the presenter (saveInvoice), false returns a
     * result to the caller (submitInvoice).
     */
    boolean needUpload;
    private String orderId;
    private String orderStoreId;
    /**
     * Set the first time autoSelectInvoiceType runs past its check, so the presenter's default
     * invoice is applied at most once per screen.
     */
    boolean autoSelected;
    private InvoiceContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);

        KeyboardResizeHelper.attach(this);

        // The presenter must exist before the loads below and before getPresenter is asked for it.
        presenter = new InvoicePresenter(this);

        // The request must be present; getIsB2C is called on it a few lines down, so a null extra
        // throws there.
        invoiceRequest = getIntent().getParcelableExtra(INVOICE_DATA_KEY);
        initTitleBar();
        // initContent must run before any presenter callback, because bindInvoiceRequest calls
        // setNewData on contentAdapter, which is created here.
        initContent();

        b2cType = invoiceRequest.getIsB2C();
        // Starts the chain: success leads to showInvoiceTypes, failure to
        // onContentTypesLoadFailed.
        presenter.loadInvoiceContentTypes(presenter.getOpenParty(b2cType));
    }

    @Override protected void onResume() {
        super.onResume();
        rootView.addOnLayoutChangeListener(this);
    }

    /**
     * Categories must be stored before bindInvoiceRequest, because both bindInvoice and the
     * default-selection branch read invoiceTypes. Titles and invoice data are requested only after
     * this point.
     */
    @Override public void showInvoiceTypes(ArrayList<InvoiceTypeBean> invoiceTypes) {
        errorPage.setVisibility(View.GONE);
        this.invoiceTypes = invoiceTypes;
        bindInvoiceRequest(invoiceRequest);
        presenter.loadInvoiceTitles(presenter.getOpenParty(b2cType));
        presenter.loadInvoice(presenter.getOpenParty(b2cType));
    }

    /**
     * Shows the error page; its retry repeats the same category load, so a successful retry
     * continues through showInvoiceTypes as usual.
     */
    @Override public void onContentTypesLoadFailed(String errorCode, String errorMessage, Throwable throwable) {
        ErrorPageUtils.showError(errorPage, errorCode, errorMessage, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadInvoiceContentTypes(presenter.getOpenParty(b2cType));
            }
        });
    }

    /**
     * Copies the request's flags into fields and draws the starting state. With an existing
     * invoice (type other than 446) the section opens and is filled from it; otherwise the first
     * category is preselected, e.g. types [A(id 5), B(id 9)] give selectedTypeId 5. Then
     * paper/electronic and the hint texts are set from the supported type and b2cType.
     */
    public void bindInvoiceRequest(InvoiceRequsetBean bean){
        InvoiceBean invoiceBean = bean.getInvoiceBean();
        needUpload      = bean.isNeedUpload();
        b2cType         = bean.getIsB2C();
        orderId         = bean.getOrderId();
        orderStoreId    = bean.getOrderStoreId();
        supportedInvoiceType = bean.getSupportInvoiceType();
        //446 表示不开发票
        if(invoiceBean != null && invoiceBean.getInvoiceType() != 446) {
            // An existing invoice means the user already chose to invoice, so the section starts
            // open and invoiceEnabled is true.
            btInvoiceOpen.setBackgroundResource(R.drawable.bg_invoice_open);
            llInvoice.setVisibility(View.VISIBLE);
            invoiceEnabled = true;
            bindInvoice(invoiceBean);
            // bindInvoice has already flagged the matching category, so the adapter receives the
            // marked list.
            contentAdapter.setNewData(invoiceTypes);

        } else {
            if(invoiceTypes != null && !invoiceTypes.isEmpty()) {
                invoiceTypes.get(0).setSelect(true);
                selectedTypeId = invoiceTypes.get(0).getId();
            }
            contentAdapter.setNewData(invoiceTypes);
        }

        // supportedInvoiceType 2 hides the paper option and forces electronic; 1 hides electronic
        // and its hint texts and forces paper; any other value keeps both, following the existing
        // invoice or defaulting to paper.
        if (supportedInvoiceType == 2) {
            //2仅电子发票
            tvType1.setVisibility(View.GONE);
            tvType1.setSelected(false);
            tvType2.setSelected(true);
        } else if (supportedInvoiceType == 1) {
            //1仅纸质发票 隐藏电子发票提示文字
            tvHintHead.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);

            tvType1.setVisibility(View.VISIBLE);
            tvType1.setSelected(true);
            tvType2.setVisibility(View.GONE);
            tvType2.setSelected(false);
        } else {
            if (invoiceBean != null) {
                //1355 电子发票
                if(invoiceBean.getInvoicePaperOrElectronic() == 1355){
                    tvType1.setSelected(false);
                    tvType2.setSelected(true);
                } else {
                    tvType1.setSelected(true);
                    tvType2.setSelected(false);
                }
            } else {
                // No existing invoice: paper starts selected, and tvType2 keeps whatever state the
                // layout gave it.
                tvType1.setSelected(true);
            }
        }

        //设置发票提示
        if (OrderConfig.isGlobaChoose(b2cType) || OrderConfig.isDeemedChoose(b2cType)) {
            // For the two b2cType cases the hints are hidden. Otherwise the card flag text wins
            // over the shop-name text, and when neither applies the hint views keep their layout
            // visibility.
            tvHintHead.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        } else if(!StringUtils.isEmpty(bean.getShopName()) || bean.getIsCardFlag()==1){
            if (bean.getIsCardFlag() == 1) {
                tvHint.setText(getString(R.string.invoice_dgg_hint));
            } else {
                tvHint.setText(getString(R.string.invoice_hint, bean.getShopName()));
            }
            tvHintHead.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a saved or generated invoice to the form. Type 448 selects company and shows the
     * title and taxpayer fields, filled only from non-empty values; any other type selects
     * personal and hides the title field. It then marks the single category whose id equals
     * getInvoiceContentType. If none matches, all are cleared and selectedTypeId keeps its earlier
     * value. A null bean changes nothing.
     */
    private void bindInvoice(InvoiceBean bean) {
        if(bean != null) {
            //448 为单位发票，否则为个人（发票抬头设置不显示）
            if(bean.getInvoiceType() == 448) {
                tvPersonal.setSelected(false);
                tvCompany.setSelected(true);
                etInputInvoiceHead.setVisibility(View.VISIBLE);
                llIdentifyNumber.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(bean.getInvoiceTitle())) {
                    etInputInvoiceHead.setText(bean.getInvoiceTitle());
                }
                if(!StringUtils.isEmpty(bean.getInvoiceNo())) {
                    etIdentifyNumber.setText(bean.getInvoiceNo());
                }
            } else {
                tvPersonal.setSelected(true);
                tvCompany.setSelected(false);
                etInputInvoiceHead.setVisibility(View.GONE);
            }
            // Mutates the select flags inside invoiceTypes; callers redraw the grid afterwards
            // through setNewData or notifyDataSetChanged.
            if(this.invoiceTypes != null) {
                for(int i=0; i<invoiceTypes.size(); i++) {
                    if(bean.getInvoiceContentType() == invoiceTypes.get(i).getId()) {
                        selectedTypeId = invoiceTypes.get(i).getId();
                        invoiceTypes.get(i).setSelect(true);
                    } else {
                        invoiceTypes.get(i).setSelect(false);
                    }
                }
            }
        }
    }

    @Override protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * The right title button opens one of three notice screens chosen by b2cType. The first branch
     * is tested first, and anything matching neither predicate gets the O2O notice.
     */
    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.invoice_info));
        titleBar.setRightText(getString(R.string.invocie_notice));
        titleBar.resetLeftIcon();
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override public void onClick() {
                if(OrderConfig.isGlobaChoose(b2cType)) {
                    ActivityNavigator.openInvoiceNotice(InvoiceActivity.this);
                } else if(OrderConfig.isDeemedChoose(b2cType)) {
                    ActivityNavigator.openInvoiceKexuanNotice(InvoiceActivity.this);
                } else {
                    ActivityNavigator.openInvoiceO2ONotice(InvoiceActivity.this);
                }
            }
        });
    }

    /**
     * Sets the default personal selection, blocks emoji input in both text fields, and builds the
     * four-column category grid plus the help dialog.
     */
    private void initContent() {
        tvPersonal.setSelected(true);
        tvCompany.setSelected(false);
        etInputInvoiceHead.setVisibility(View.GONE);

        etInputInvoiceHead.setFilters(TextInputUtils.getEmojiFilters());
        etIdentifyNumber.setFilters(TextInputUtils.getEmojiFilters());
        marqueeTextView.setText(getString(R.string.invoice_top_prompt));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvInvoiceContent.setLayoutManager(manager);
        rvInvoiceContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing for a four-column grid: positions 0 and 4 (first column of rows one and
                // two) get only a right gap, 3 and 7 (last column) only a left gap, and every
                // other position, including those past 7, gets 4dp on both sides.
                if(parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 4) {
                    outRect.set(0, 0, DensityUtils2.dpToPx(4.0F), 0);
                } else if(parent.getChildLayoutPosition(view) == 3 || parent.getChildLayoutPosition(view) == 7) {
                    outRect.set(DensityUtils2.dpToPx(4.0F), 0, 0, 0);
                } else {
                    outRect.set(DensityUtils2.dpToPx(4.0F), 0, DensityUtils2.dpToPx(4.0F), 0);
                }
            }
        });

        // Starts with no data; bindInvoiceRequest fills it once the categories arrive.
        contentAdapter = new InvoiceContentAdapter(null);
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one category selected: every flag is cleared, the tapped one is
                // set and its id stored, e.g. tapping position 1 of [5, 9] makes selectedTypeId 9.
                List<InvoiceTypeBean> datas = contentAdapter.getData();
                for(InvoiceTypeBean bean : datas) {
                    bean.setSelect(false);
                }
                datas.get(position).setSelect(true);
                selectedTypeId = datas.get(position).getId();
                contentAdapter.notifyDataSetChanged();
            }
        });
        rvInvoiceContent.setAdapter(contentAdapter);

        initDialog();
    }

    /**
     * Built once here and reused each time the help icon is tapped.
     */
    private void initDialog() {
        DialogBean bean = new DialogBean();
        bean.setTitle(getString(R.string.what_is_the_taxpayer_identification_number));
        bean.setContent(getString(R.string.identify_number_help_text));
        bean.setConfirmText(getString(R.string.i_know));
        identifyHelpDialog = OneButtonDialogFragment.newInstance(bean);
    }

    @OnClick({R.id.btn_confirm, R.id.bt_invoice_open, R.id.iv_close, R.id.tv_type_1,
            R.id.tv_type_2, R.id.tv_personal, R.id.tv_company, R.id.iv_identify_number_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // needUpload decides whether confirm saves through the presenter or returns a
                // result to the caller.
                if (needUpload) {
                    saveInvoice();
                } else {
                    submitInvoice();
                }
                break;
            case R.id.iv_close:
                llTopTips.setVisibility(View.GONE);
                break;
            case R.id.bt_invoice_open:
                // Toggles the invoice section. Opening it for the first time, when the request had
                // no invoice, lets autoSelectInvoiceType fill in a default.
                if(invoiceEnabled) {
                    btInvoiceOpen.setBackgroundResource(R.drawable.bg_invoice_close);
                    llInvoice.setVisibility(View.GONE);
                    invoiceEnabled = false;
                } else {
                    btInvoiceOpen.setBackgroundResource(R.drawable.bg_invoice_open);
                    llInvoice.setVisibility(View.VISIBLE);
                    invoiceEnabled = true;
                    if(!autoSelected)
                        autoSelectInvoiceType();
                }
                break;
            case R.id.tv_type_1:
                // The two form options act as a pair: tapping the unselected one selects it and
                // clears the other, and tapping the selected one does nothing.
                if(!tvType1.isSelected()) {
                    tvType1.setSelected(true);
                    tvType2.setSelected(false);
                }
                break;
            case R.id.tv_type_2:
                if(!tvType2.isSelected()) {
                    tvType2.setSelected(true);
                    tvType1.setSelected(false);
                }
                break;
            case R.id.tv_personal:
                // Personal hides both the title and the taxpayer-number fields; company below
                // shows them again.
                if(!tvPersonal.isSelected()) {
                    tvPersonal.setSelected(true);
                    tvCompany.setSelected(false);
                    llIdentifyNumber.setVisibility(View.GONE);
                    etInputInvoiceHead.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_company:
                if(!tvCompany.isSelected()) {
                    tvPersonal.setSelected(false);
                    tvCompany.setSelected(true);
                    llIdentifyNumber.setVisibility(View.VISIBLE);
                    etInputInvoiceHead.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_identify_number_help:
                identifyHelpDialog.show(getSupportFragmentManager(), "identifyHelpDialog");
                break;
        }
    }

    /**
     * Runs only when the incoming request had no invoice. autoSelected is set before the presenter
     * builds a default, so a null result is not retried. A default marked 1356 selects paper, any
     * other value electronic. bindInvoice then applies title type and category, and the grid is
     * redrawn for its changed flags.
     */
    private void autoSelectInvoiceType(){
        if(invoiceRequest.getInvoiceBean() == null) {
            autoSelected = true;
            InvoiceBean bean = presenter.buildInvoiceBean(supportedInvoiceType, invoiceTypes);
            if(bean != null) {
                //1356 纸质发票
                if (bean.getInvoicePaperOrElectronic() == 1356) {
                    tvType1.setSelected(true);
                    tvType2.setSelected(false);
                } else {
                    tvType2.setSelected(true);
                    tvType1.setSelected(false);
                }
                bindInvoice(bean);
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads view.hasFocus() rather than the hasFocus argument. The suggestion list is toggled only
     * once non-empty titles have loaded, so it stays in its current state before that.
     */
    @OnFocusChange(R.id.et_input_invoice_head)
    public void onFocusChange(View view, boolean hasFocus) {
        if(invoiceTitles != null && invoiceTitles.size()>0) {
            if(view.hasFocus()) {
                lvInvoiceTitle.setVisibility(View.VISIBLE);
            } else {
                lvInvoiceTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Narrows the saved-title suggestions as the user types, but only while the list is showing.
     */
    @OnTextChanged(R.id.et_input_invoice_head)
    public void on3ValueChanged(CharSequence text, int start, int before, int count) {
        if(lvInvoiceTitle.getVisibility() == View.VISIBLE)
            titleAdapter.getFilter().filter(text);
    }

    /**
     * Builds the result invoice from the form. A company invoice needs a non-empty trimmed title
     * and taxpayer number, and the number's untrimmed length must be at least 15, e.g. 14 digits
     * show the correct-number toast and return without finishing. Company gets type 448 and
     * personal 447, both with selectedTypeId; electronic selection writes 1355, otherwise 1356
     * (paper). A closed section writes only 446.
     */
    private void submitInvoice() {
        InvoiceBean bean = new InvoiceBean();
        if(invoiceEnabled) {
            if(tvCompany.isSelected()) {
                if(StringUtils.isEmpty(etInputInvoiceHead.getText().toString().trim())) {
                    showToast(getString(R.string.input_invoice_head));
                    return;
                }
                if(StringUtils.isEmpty(etIdentifyNumber.getText().toString().trim())) {
                    showToast(getString(R.string.input_identify_number));
                    return;
                }
                if(etIdentifyNumber.getText().toString().length()<15) {
                    showToast(getString(R.string.input_corrent_indentify_number));
                    return;
                }
                bean.setInvoiceType(448);
                bean.setInvoiceTitle(etInputInvoiceHead.getText().toString().trim());
                bean.setInvoiceNo(etIdentifyNumber.getText().toString().trim());
                bean.setInvoiceContentType(selectedTypeId);
            } else {
                bean.setInvoiceType(447);
                bean.setInvoiceContentType(selectedTypeId);
            }
            if(tvType2.isSelected()) {
                bean.setInvoicePaperOrElectronic(1355);
            } else {
                bean.setInvoicePaperOrElectronic(1356);
            }
        } else {
            bean.setInvoiceType(446);
        }

        // Returns the bean to the caller under INVOICE_DATA_KEY and closes the screen.
        Intent intent = new Intent();
        intent.putExtra(INVOICE_DATA_KEY, bean);
        setResult(RESULT_CODE_INVOICE, intent);
        finish();
    }

    /**
     * Sends the form to the presenter instead of returning it. The form code comes from tvType1:
     * paper 1356, otherwise 1355. Company still requires non-empty title and number, but no length
     * check is made here. Personal passes whatever text the fields hold. A closed section only
     * finishes, without saving.
     */
    private void saveInvoice() {
        if(invoiceEnabled) {
            int type = tvType1.isSelected() ? 1356 : 1355;
            int openInvoiceOrNot = presenter.getOpenParty(b2cType);
            int invoiceType;

            if (tvCompany.isSelected()) {
                if (StringUtils.isEmpty(etInputInvoiceHead.getText().toString().trim())) {
                    showToast(getString(R.string.input_invoice_head));
                    return;
                }
                if (StringUtils.isEmpty(etIdentifyNumber.getText().toString().trim())) {
                    showToast(getString(R.string.input_identify_number));
                    return;
                }
                invoiceType = 448;
            } else {
                invoiceType = 447;
            }

            // The screen stays open until the presenter reports success through onSubmitSuccess.
            presenter.submitInvoiceInfo(selectedTypeId,
                    etIdentifyNumber.getText().toString().trim(),
                    type,
                    etInputInvoiceHead.getText().toString().trim(),
                    invoiceType,
                    openInvoiceOrNot,
                    orderId,
                    orderStoreId);
        } else {
            finish();
        }
    }

    /**
     * Collects display names in list order for the suggestion adapter; null or empty input yields
     * an empty list, never null.
     */
    private List<String> extractTitleNames(List<InvoiceTitleBean> invoiceTitles) {
        List<String> titleNames = new ArrayList<>();
        if(invoiceTitles != null && invoiceTitles.size() > 0) {
            for(int i=0; i<invoiceTitles.size(); i++) {
                titleNames.add(invoiceTitles.get(i).getInvoiceTitle());
            }
        }
        return titleNames;
    }

    /**
     * Returns the first title whose text equals the argument exactly, or null; titles must not be
     * null.
     */
    private InvoiceTitleBean findTitleBean(List<InvoiceTitleBean> titles, String string) {
        for(int i=0; i<titles.size(); i++) {
            if(string.equals(titles.get(i).getInvoiceTitle())) {
                return titles.get(i);
            }
        }
        return null;
    }

    /**
     * Stores the titles, builds the filterable suggestion adapter and wires touch and click
     * handling on the list.
     */
    @Override
    public void showInvoiceTitles(final List<InvoiceTitleBean> titles) {
        this.invoiceTitles = titles;
        titleAdapter = new PopupItemAdapter(getContext(), extractTitleNames(titles));
        lvInvoiceTitle.setAdapter(titleAdapter);
        lvInvoiceTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the list the scroll view is kept from taking the
                // gesture, so the list itself can scroll; lifting the finger hands control back.
                // Returning false leaves the event to the list.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        lvInvoiceTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After filtering, row positions need not match indexes in titles, so the tapped
                // row's text is looked up instead.
                TextView tv = (TextView)view.findViewById(R.id.tv);
                InvoiceTitleBean bean = findTitleBean(titles, tv.getText().toString().trim());
                if(bean != null) {
                    etInputInvoiceHead.setText(bean.getInvoiceTitle());
                    etIdentifyNumber.setText(bean.getInvoiceNo());
                }
                // Clearing focus hides the suggestion list through onFocusChange, and the keyboard
                // is closed as well.
                etInputInvoiceHead.clearFocus();
                etIdentifyNumber.clearFocus();
                KeyboardUtils.hideSoftInput(InvoiceActivity.this);
            }
        });
    }

    @Override
    public void onSubmitSuccess() {
        // Posts REFRESH_ORDERINFO so subscribers can reload the order, then closes the screen.
        showToast("发票信息保存成功");
        EventMsg msg = EventMsg.create().withType(EventMsg.EventType.REFRESH_ORDERINFO);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that moves up is taken as the keyboard opening, e.g. 1800 to 1100 is 700
        // above the threshold, and the form is scrolled to 150dp. Zero values from the first
        // layout are ignored. The scroll is posted so it runs after the current layout pass.
        if(oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            scrollView.post(new Runnable() {
                @Override public void run() {
                    scrollView.smoothScrollTo(0, DensityUtils2.dpToPx(150.0F));
                }
            });
        } else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            // A bottom edge that moves down is taken as the keyboard closing, so both fields lose
            // focus and the suggestion list is hidden.
            etInputInvoiceHead.post(new Runnable() {
                @Override public void run() {
                    etInputInvoiceHead.clearFocus();
                    etIdentifyNumber.clearFocus();
                    lvInvoiceTitle.setVisibility(View.GONE);
                }
            });
        }
    }
}
