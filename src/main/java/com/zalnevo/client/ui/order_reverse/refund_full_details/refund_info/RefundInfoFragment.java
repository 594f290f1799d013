/*
 * Shows one refund application and, for logistics returns, lets the user enter and submit
 * return-shipping details. The RefundDetailsBean comes from the fragment arguments, or later from
 * onExtraData. onCreateView binds the views, creates a RefundInfoPresenter and runs
 * showRefundDetails, which fills each section from that bean using lists the presenter builds. The
 * chosen logistics company is kept as an index into the presenter's company list.
 * submitLogisticsInfo validates the form before asking the presenter to build and submit the
 * return body, and onLogisticsUploaded reports success through a toast and an EventBus post.
 */
package com.zalnevo.client.ui.order_reverse.refund_full_details.refund_info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.internal.widget.dialog.RefundReasonDialog;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.c.ui.order_reverse.apply_for_refund.RefundGoodsAdapter;
import com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter.LogisticsRefundInfoAdapter;
import com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter.RefundInfoAdapter;
import com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter.RefundInfoPhotoAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefundInfoFragment extends BaseLazyFragment implements RefundInfoContract.View2 {
    /**
     * Arguments key for the parcelable RefundDetailsBean. onCreateView requires arguments to be
     * present, and every setup step dereferences the bean, so a missing entry fails during setup.
     */
    public static final String INFO_DATA_KEY = "info_data";
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.tv_refund_goods_num)
    TextView tvRefundGoodsNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.rv_refund_info)
    RecyclerView rvRefundInfo;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.tv_reason_content)
    TextView tvReasonContent;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.rv_logistics_refund_info)
    RecyclerView rvLogicticsInfo;
    @BindView(R.id.view_logistics_refund_info_line)
    View logisticsRefundInfoLine;
    @BindView(R.id.logistics_input_view)
    View logisticsInputView;
    @BindView(R.id.tv_refund_method_type)
    TextView tvRefundMethodType;
    @BindView(R.id.tv_logistics_company_type)
    TextView tvLogisticsCompanyType;
    @BindView(R.id.et_logistics_code)
    EditText etLogisticsCode;
    @BindView(R.id.et_logistics_money)
    EditText etLogisticsMoney;
    @BindView(R.id.rv_top_return_info)
    RecyclerView rvTopReturnInfo;
    @BindView(R.id.tv_commit_btn)
    TextView tvCommitBtn;
    @BindView(R.id.ll_refund_type)
    RelativeLayout llRefundType;
    @BindView(R.id.tv_reason_head)
    TextView tvReasonHead;
    @BindView(R.id.tv_question_head)
    TextView getTvQuestionHead;
    @BindView(R.id.view_refund_info_line)
    View refundInfoLine;
    @BindView(R.id.rl_refund_num)
    RelativeLayout rlRefundNum;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    RefundInfoPhotoAdapter photoAdapter;
    RefundInfoAdapter refundInfoAdapter;
    RefundDetailsBean refundDetails;
    /**
     * Created anew in each onCreateView and handed to the base class through getPresenter.
     */
    RefundInfoContract.Presenter presenter;
    /**
     * Holds the goods rows built by presenter.buildGoodsList; its child-click listener opens the
     * weight notice.
     */
    RefundGoodsAdapter goodsAdapter;
    /**
     * Index into presenter.getLogisticsCompanies() of the chosen logistics company. -1 means nothing is
     * chosen, and submitLogisticsInfo refuses to submit while it stays -1.
     */
    private int logisticsCompanyIndex = -1;

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding and the presenter must both exist before showRefundDetails runs, because every
        // setup step touches bound views and asks the presenter to build lists.
        View view = inflater.inflate(R.layout.fragment_refund_info, null);
        unbinder = ButterKnife.bind(this, view);
        // Read before the presenter is created and before any setup step runs, since each of those
        // steps reads refundDetails.
        refundDetails = getArguments().getParcelable(INFO_DATA_KEY);
        presenter = new RefundInfoPresenter(this);
        showRefundDetails();
        return view;
    }

    /**
     * Runs from onCreateView and again from onExtraData on the same bound views. Each step reads
     * the current refundDetails and sets the visibility of its own section.
     */
    private void showRefundDetails() {
        setupLogisticsReturn();
        setupGoodsList();
        setupRefundReason();
        setupRefundInfoList();
        setupLogisticsInfoList();
        // Applies the TextInputUtils emoji/length filters with a limit of 30 to the
        // tracking-number field for every refund type. The money field gets its range filter only
        // inside setupLogisticsReturn.
        etLogisticsCode.setFilters(TextInputUtils.getEmojiLengthFilters(30));
    }

    /**
     * Shows the return form, commit button and top return-info list only for logistics returns,
     * and only then calls presenter.loadLogisticsCompanies(). Other refunds hide all three.
     */
    private void setupLogisticsReturn() {
        if (refundDetails.isLogisticsReturn()) {
            //退货申请
            //1-100的输入过滤
            etLogisticsMoney.setFilters(TextInputUtils.getRangeFilters(1, 100));
            logisticsInputView.setVisibility(View.VISIBLE);
            tvCommitBtn.setVisibility(View.VISIBLE);
            rvTopReturnInfo.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so this list scrolls with its parent rather than on
            // its own.
            rvTopReturnInfo.setNestedScrollingEnabled(false);
            rvTopReturnInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            // The top return-info rows come from buildLogisticsRefundInfoList, built from
            // refundDetails when this method runs.
            LogisticsRefundInfoAdapter adapter = new LogisticsRefundInfoAdapter(getContext(), presenter.buildLogisticsRefundInfoList(refundDetails));
            rvTopReturnInfo.setAdapter(adapter);
            //加载寄回物流信息
            presenter.loadLogisticsCompanies();
        } else {
            logisticsInputView.setVisibility(View.GONE);
            tvCommitBtn.setVisibility(View.GONE);
            rvTopReturnInfo.setVisibility(View.GONE);
        }
    }

    private void setupGoodsList() {
        rvGoodsList.setNestedScrollingEnabled(false);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new RefundGoodsAdapter(getContext(), presenter.buildGoodsList(refundDetails.getDetailOutputList()));
        //选中类型: 跨境选品
        goodsAdapter.setChooseType("OVERSEAS_ELECTION".equals(refundDetails.getOrderType()) ? 1037 : 0);
        List<RefundDetailsBean.DetailOutputListBean> list = refundDetails.getDetailOutputList();
        // The tips mode is taken from the first detail line's offline order type only. With a null
        // or empty list, setTipsMode is never called and the adapter keeps whatever it holds.
        if (list != null && !list.isEmpty()) {
            int offlineOrderType = list.get(0).getOfflineOrderType();
            goodsAdapter.setTipsMode(offlineOrderType);
        }

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the unit label react, and only when the details carry a weight
                // notice. Other child views, or a null notice, do nothing.
                if (view.getId() == R.id.tv_unit) {
                    WeightNoticeBean notice = refundDetails.getWeightNotice();
                    if (notice != null) {
                        showWeightNotice(notice);
                    }
                }
            }
        });
        rvGoodsList.setAdapter(goodsAdapter);

        //退货数量
        List<RefundDetailsBean.DetailOutputListBean> detailList = refundDetails.getDetailOutputList();
        int goodsNum = 0;
        if (detailList != null && !detailList.isEmpty()) {
            for (RefundDetailsBean.DetailOutputListBean detailBean : detailList) {
                goodsNum += detailBean.getRefundGoodsCount();
            }
        }
        if (goodsNum == 0) {
            rlRefundNum.setVisibility(View.GONE);
        } else {
            rlRefundNum.setVisibility(View.VISIBLE);
            tvRefundGoodsNum.setText("x" + goodsNum);
        }
    }


    private void setupRefundReason() {
        // Source 1138 takes its own path: the refund-type row is shown, the question heading is
        // relabelled, and photos are always hidden. The reason row is not touched on this path.
        if (refundDetails.getAftermarketSource() == 1138) {
            llRefundType.setVisibility(View.VISIBLE);
            getTvQuestionHead.setText("退款描述");
            // On this path the question block is only ever made visible, never hidden. With empty
            // remarks it keeps whatever visibility it already had.
            if (!StringUtils.isEmpty(refundDetails.getRemarks())) {
                llQuestion.setVisibility(View.VISIBLE);
            }
            String formateDate = DateUtils.formatDate((refundDetails.getCreateTime()), "yyyy.MM.dd HH:mm");
            tvTime.setText(formateDate);
            if (!StringUtils.isEmpty(refundDetails.getRemarks())) {
                tvQuestionContent.setText(refundDetails.getRemarks());
            }
            rvPhotos.setVisibility(View.GONE);
        } else {
            String reason = refundDetails.getApplicationReasonName();
            if (StringUtils.isEmpty(reason)) {
                llReason.setVisibility(View.GONE);
            } else {
                llReason.setVisibility(View.VISIBLE);
                tvReasonContent.setText(reason);
            }

            // The question block appears when either attachments or remarks exist. The photos and
            // time are filled only inside this branch.
            if (StringUtils.isEmpty(refundDetails.getAttachment()) && StringUtils.isEmpty(refundDetails.getRemarks())) {
                llQuestion.setVisibility(View.GONE);
            } else {
                llQuestion.setVisibility(View.VISIBLE);
                String attachment = refundDetails.getAttachment();
                List<String> data = new ArrayList<>();
                if (!StringUtils.isEmpty(attachment)) {
                    // Attachment is a comma-separated string of photo URLs. "a,b" gives two
                    // photos, and a value without a comma gives one.
                    if (attachment.contains(",")) {
                        data = Arrays.asList(attachment.split(","));
                    } else {
                        //转为list
                        data.add(attachment);
                    }
                }
                // A question with remarks but no attachment hides the photo strip.
                if (data == null || data.isEmpty()) {
                    rvPhotos.setVisibility(View.GONE);
                } else {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvPhotos.setLayoutManager(layoutManager);
                    photoAdapter = new RefundInfoPhotoAdapter(getContext(), data);
                    photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The viewer receives every photo, not just the tapped one, and opens
                            // at the tapped position. Each URL has all "middle" substrings
                            // replaced by "mainImg", so ".../middle/x.jpg" becomes
                            // ".../mainImg/x.jpg".
                            ArrayList<String> photos = new ArrayList<String>();
                            for (String url : photoAdapter.getData()) {
                                String mainUrl = url.replace("middle", "mainImg");
                                photos.add(mainUrl);
                            }

                            PhotoPicker.builder().setPhotos(photos).setCurrentItem(position).start(getActivity());

                        }
                    });
                    rvPhotos.setAdapter(photoAdapter);
                }
                String formateDate = DateUtils.formatDate((refundDetails.getCreateTime()), "yyyy.MM.dd HH:mm");
                tvTime.setText(formateDate);
                if (!StringUtils.isEmpty(refundDetails.getRemarks())) {
                    tvQuestionContent.setText(refundDetails.getRemarks());
                }
            }
        }
    }

    private void setupRefundInfoList() {
        // Source 1138 hides the refund-info list and its divider. Every other source builds the
        // list from buildRefundInfoList.
        if (refundDetails.getAftermarketSource() == 1138) {
            rvRefundInfo.setVisibility(View.GONE);
            refundInfoLine.setVisibility(View.GONE);
        } else {
            refundInfoLine.setVisibility(View.VISIBLE);
            rvRefundInfo.setNestedScrollingEnabled(false);
            rvRefundInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            refundInfoAdapter = new RefundInfoAdapter(presenter.buildRefundInfoList(refundDetails));
            rvRefundInfo.setAdapter(refundInfoAdapter);
        }

    }

    private void setupLogisticsInfoList() {
        // The freight list shows only when all four conditions hold: an OVERSEAS_ELECTION order,
        // not a logistics return, freight output present, and a source other than 1138. Otherwise
        // the list and its divider are hidden.
        if ("OVERSEAS_ELECTION".equals(refundDetails.getOrderType()) && !refundDetails.isLogisticsReturn()
                && refundDetails.getRefundLogisticsFreightOutput() != null && refundDetails.getAftermarketSource() != 1138) {
            rvLogicticsInfo.setVisibility(View.VISIBLE);
            logisticsRefundInfoLine.setVisibility(View.VISIBLE);
            rvLogicticsInfo.setNestedScrollingEnabled(false);
            rvLogicticsInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            LogisticsRefundInfoAdapter adapter = new LogisticsRefundInfoAdapter(getContext(), presenter.buildLogisticsFreightInfoList(refundDetails));
            rvLogicticsInfo.setAdapter(adapter);
        } else {
            rvLogicticsInfo.setVisibility(View.GONE);
            logisticsRefundInfoLine.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to these four views by RefundInfoFragment_ViewBinding through debouncing listeners.
     * The branch is picked by the tapped view's id.
     */
    @OnClick({R.id.tv_commit_btn, R.id.rl_logistics_company, R.id.rl_logistics_code, R.id.rl_logistics_money})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_commit_btn) {
            submitLogisticsInfo();
        } else if (i == R.id.rl_logistics_company) {
            showLogisticsCompanyDialog();
        } else if (i == R.id.rl_logistics_code) {
            // Tapping the surrounding row opens the soft keyboard for that row's field.
            KeyboardUtils.showSoftInput(etLogisticsCode);
        } else if (i == R.id.rl_logistics_money) {
            KeyboardUtils.showSoftInput(etLogisticsMoney);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. The money field
     * is also range-filtered to 1–100 in setupLogisticsReturn.
     */
    private void submitLogisticsInfo() {
        if (logisticsCompanyIndex == -1) {
            showToast("物流公司选择不能为空");
        } else if (StringUtils.isEmpty(etLogisticsCode.getText().toString().trim())) {
            showToast("物流单号填写不能为空");
        } else if (StringUtils.isEmpty(etLogisticsMoney.getText().toString().trim())) {
            showToast("回寄运费填写不能为空");
        } else if (Integer.parseInt(etLogisticsMoney.getText().toString()) <= 0) {
            showToast("回寄运费填必须大于0");
        } else {
            // The presenter builds the body from the chosen company index, the trimmed code and
            // money text, and refundDetails, then submits it.
            presenter.submitReturnInfo(presenter.buildReturnBody(logisticsCompanyIndex, etLogisticsCode.getText().toString().trim(), etLogisticsMoney.getText().toString().trim(), refundDetails));
        }
    }

    private void showLogisticsCompanyDialog() {
        ArrayList<RefundResonBean> reasons = presenter.getLogisticsCompanies();
        // Taps are ignored while the company list is null or empty, so no dialog opens and the
        // index is unchanged.
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        // The last entry flagged isSelect overrides the stored index. If none is flagged the index
        // stays as it was, for example -1 before any choice.
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isSelect()) {
                logisticsCompanyIndex = i;
            }
        }

        // The dialog opens with that index preselected. A pick stores the new index, which
        // submitLogisticsInfo checks, and writes the company's text into the form row.
        RefundReasonDialog dialog = RefundReasonDialog.newInstance(presenter.getLogisticsCompanies(), logisticsCompanyIndex);
        dialog.setListener(new RefundReasonDialog.ReasonSelectListener() {
            @Override
            public void onReasonSelected(int index) {
                logisticsCompanyIndex = index;
                tvLogisticsCompanyType.setText(presenter.getLogisticsCompanies().get(logisticsCompanyIndex).getText());
            }
        });
        dialog.show(getFragmentManager(), "logisticCompanyDialog");
    }

    /**
     * 称重商品提示
     */
    public void showWeightNotice(WeightNoticeBean bean) {

        // Stays null when contentList is null, and that null is what setContents receives.
        List<String> contnet = null;
        if (bean.contentList != null) {
            contnet = new ArrayList<>();
            for (WeightNoticeBean.WeightNoticeContentItem item : bean.contentList) {
                contnet.add(item.getContent());
            }
        }

        CustomerNoticeDialogFragment dialogFragment = new CustomerNoticeDialogFragment
                .Builder(getContext())
                .setTitle(bean.getTitle())
                .setContents(contnet)
                .build();
        // Shown through the activity's fragment manager, while the company dialog uses
        // getFragmentManager().
        dialogFragment.show(getActivity().getSupportFragmentManager(), "weight_goods_notice");
    }

    @Override
    public void onExtraData(Object data) {
        refundDetails = (RefundDetailsBean) data;
        showRefundDetails();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field, so no setup step may run after this until
        // onCreateView binds again.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLogisticsUploaded() {
        showToast("上传物流信息成功");
        //通知物流信息上传成功
        EventMsg msg = EventMsg.create().withType(EventMsg.EventType.UPLOAD_LOGISTICS_SUCESS);
        // Subscribers on the default EventBus receive UPLOAD_LOGISTICS_SUCESS after the success
        // toast.
        EventBus.getDefault().post(msg);
    }
}
