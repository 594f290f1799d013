/*
 * Shows the progress of one refund. The fragment reads a RefundDetailsBean from its arguments and
 * renders it in showRefundDetails: the cancel button, refund number, time, amount block, step
 * view, remarks and merchant photos. onExtraData swaps in a new bean and renders again. The cancel
 * button opens a confirm dialog, and confirming calls the presenter's cancelRefund. The presenter
 * then reports back through onRefundCancelled, which posts two EventBus events. The presenter is
 * created in onCreateView and handed to the base class through getPresenter.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_schedule;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.internal.widget.stepview.RefundStepView;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.model.data.entity.StepBean;
import com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter.RefundInfoPhotoAdapter;
import com.zalnevo.c.ui.order_reverse.refund_full_details.refund_schedule.adapter.RefundMoneyInfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 退单进展
 */

public class RefundScheduleFragment extends BaseLazyFragment implements RefundScheduleContract.View2 {

    /**
     * This is the argument key under which the caller must put the Parcelable RefundDetailsBean
     * before the view is created.
     */
    public static final String SCHEDULE_DATA_KEY="schedule_data";
    @BindView(R.id.iv_refund_money_ic)
    ImageView ivRefundMoneyIc;
    @BindView(R.id.refund_step_view)
    RefundStepView refundStepView;
    @BindView(R.id.tv_money_head)
    TextView tvMoneyHead;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_money_head)
    TextView tvRefundMoneyHead;
    @BindView(R.id.tv_freight_tips)
    TextView tvFreightTips;
    @BindView(R.id.rv_refund_money_info)
    RecyclerView rvRefundMoneyInfo;
    @BindView(R.id.ll_refund_money_info)
    LinearLayout llRefundMoneyInfo;
    @BindView(R.id.tv_refund_content)
    TextView tvRefundContent;
    @BindView(R.id.tv_remark_head)
    TextView tvRemarkHead;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.rv_merchants_photos)
    RecyclerView rvMerchantsPhotos;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cancle_btn)
    TextView tvCancleBtn;
    private RefundMoneyInfoAdapter moneyInfoAdapter;
    private RefundDetailsBean refundDetails;
    Unbinder unbinder;
    @BindView(R.id.tv_refund_code)
    TextView tvRefundCode;

    private RefundScheduleContract.Presenter presenter;
    RefundInfoPhotoAdapter photoAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_schedule, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must hold the bean, because every render step reads refundDetails without
        // a null check.
        refundDetails= getArguments().getParcelable(SCHEDULE_DATA_KEY);
        // The presenter has to exist before showRefundDetails, because setupRefundMoney calls
        // presenter.isSevenDayReason.
        presenter = new RefundSchedulePresenter(this);
        showRefundDetails();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    protected Releasable getPresenter() {
        // Hands the presenter to BaseLazyFragment as its Releasable.
        return presenter;
    }


    private void showRefundDetails() {
        // The cancel button is shown only when the bean's isShow flag is true.
        tvCancleBtn.setVisibility(refundDetails.isShow()?View.VISIBLE:View.GONE);
        tvRefundCode.setText("退款单号 "+refundDetails.getId());
        tvTime.setText(DateUtils.format(refundDetails.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        //退款金额显示
        setupRefundMoney();
        //订单状态
        setupStepView();
        // The order is amount block, then step view, then remarks and photos. Each step sets
        // separate views.
        setupRemarkAndPhotos();

    }

    /**
     * 显示留言及商家图片
     */
    private void setupRemarkAndPhotos() {
        // The remark box is hidden only when both the review remarks and the supplier message are
        // empty.
        if(StringUtils.isEmpty((CharSequence) refundDetails.getReviewRemarks()) && StringUtils.isEmpty((CharSequence) refundDetails.getSupplierMessage())){
            llRemark.setVisibility(View.GONE);
        }else {
         // A supplier message takes precedence over review remarks. When the aftermarket source is
         // 1138, neither is written, and llRemark keeps its current visibility.
         if(!StringUtils.isEmpty((CharSequence) refundDetails.getSupplierMessage())){
              if(refundDetails.getAftermarketSource()!=1138){
                  tvRemarkHead.setText(getString(R.string.merchant_message));
                  llRemark.setVisibility(View.VISIBLE);
                  tvRemark.setText(refundDetails.getSupplierMessage());
              }
          }else {//显示审核留言
              tvRemarkHead.setText(getString(R.string.review_the_message));
              llRemark.setVisibility(View.VISIBLE);
              tvRemark.setText(refundDetails.getReviewRemarks());
          }
        }

          // The supplier annex is a comma-separated list of photo URLs. For example, "a.jpg,b.jpg"
          // gives two photos, "a.jpg" gives one, and an empty annex gives none.
          String supplierAnnex = refundDetails.getSupplierAnnex();
          List<String> photos=new ArrayList<>();
          if(!StringUtils.isEmpty((CharSequence) supplierAnnex)){
              if(supplierAnnex.contains(",")){
                  photos= Arrays.asList(supplierAnnex.split(","));
              }else {
                  photos.add(supplierAnnex);
              }
          }
          // With no photos the list is hidden. Otherwise a new horizontal adapter is built on
          // every render.
          if(photos==null || photos.isEmpty()){
              rvMerchantsPhotos.setVisibility(View.GONE);
          }else {
              rvMerchantsPhotos.setVisibility(View.VISIBLE);
              LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
              layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
              rvMerchantsPhotos.setLayoutManager(layoutManager);
              photoAdapter = new RefundInfoPhotoAdapter(getContext(), photos);
              photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                  @Override
                  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                      // On a tap, every URL has "middle" replaced with "mainImg" (so
                      // ".../middle/x.jpg" becomes ".../mainImg/x.jpg"). PhotoPicker then opens
                      // the whole list at the tapped position.
                      ArrayList<String> photos =new ArrayList<String>();
                      for (String str:photoAdapter.getData()){
                          photos.add(str.replace("middle","mainImg"));
                      }
                      PhotoPicker.builder().setPhotos(photos).setCurrentItem(position).start(getActivity());
                  }
              });
              rvMerchantsPhotos.setAdapter(photoAdapter);
          }
    }

    @OnClick(R.id.tv_cancle_btn)
    public void OnClick(View view){
        // The only bound click is the cancel button, which leads to the confirm dialog.
        confirmCancelRefund();
    }

    /**
     * 取消退款申请
     */
    private void confirmCancelRefund() {

        ConfirmDialogFragment dialogFragment;
        // The dialog shows "确定" as the positive text and "取消" as the negative text.
        DialogBean bean=new DialogBean();
        bean.setMessage("您确定要取消退款申请吗？");
        bean.setNegativeText("取消");
        bean.setPositiveText("确定");
        dialogFragment= ConfirmDialogFragment.newInstance(bean);
        dialogFragment.setListener(new DualClickListener() {
            // The primary click does nothing; only the secondary click sends the cancel request.
            @Override
            public void onPrimaryClick() {
                //取消
            }

            @Override
            public void onSecondaryClick() {
                // The third argument of cancelRefund is true only for OVERSEAS_ELECTION orders.
                // Both calls pass the user name and the refund id as text.
                if (refundDetails.getOrderType().equals("OVERSEAS_ELECTION")){//订单类型：ON_LINE(线上订单),OVERSEAS_ELECTION（海外汇入订单）
                    presenter.cancelRefund(refundDetails.getUserName(),String.valueOf(refundDetails.getId()),true);
                }else {
                    presenter.cancelRefund(refundDetails.getUserName(),String.valueOf(refundDetails.getId()),false);
                }

            }
        });
        dialogFragment.show(getFragmentManager(),"cancle_dialog");
    }

    /**
     * 设置进度条
     */
    private void setupStepView() {
        // Builds one StepBean per diagram node. A state of 1 means passed, 0 means current and -1
        // means not passed. The list, tip text, spacing and icon then go to refundStepView.
        List<RefundDetailsBean.DiagramListBean> diagramList = refundDetails.getDiagramList();
        List<StepBean> stepsBeanList=new ArrayList<>();
        String nodeUpmsg="";
        int distance=0;
        Drawable drawable=null;
        int tipsbg=-1;
        int tipsColor=-1;
        int alignIndex=-1;//居中参数
        String test=null;

        if(diagramList!=null){
            boolean isNomal=false;//是否存在未通过节点
            for (int i=0;i<diagramList.size();i++){
                RefundDetailsBean.DiagramListBean optionStep = diagramList.get(i);//意见或者步骤
                StepBean stepsBean = new StepBean();

                String nodeDownMsg = optionStep.getNodeDownMsg();

                //超过6个字换行
                if(nodeDownMsg.length()>6){
                    // A node label longer than six characters gets one line break after the sixth.
                    // For example, "ABCDEFGH" becomes "ABCDEF\nGH", and longer labels still get
                    // only this one break.
                    StringBuilder str = new StringBuilder(nodeDownMsg);
                    str.insert(6,"\n");
                    nodeDownMsg=str.toString();
                }
                // After the name is set, nodeUpmsg keeps the last non-empty up-message among the
                // nodes seen so far. It later becomes the step view's tip.
                stepsBean.setName(nodeDownMsg);

                //获取审核留言
                nodeUpmsg=StringUtils.isEmpty((CharSequence) diagramList.get(i).getNodeUpMsg())?nodeUpmsg:diagramList.get(i).getNodeUpMsg();

                // Every failing node gets -1. The first failing node also marks the node before it
                // as 0. For example, statuses 1,1,0,0 give states 1,0,-1,-1.
                if(optionStep.getNodeStatus()==0){//状态为不通过

                    if(!isNomal){//不通过步骤只显示一次

                        stepsBean.setState(-1);

                        //上级节点设置进行中
                        stepsBeanList.get(i-1).setState(0);

                        // Only in state 167 is alignIndex set, to the index of the first failing
                        // node; otherwise it stays -1.
                        if(refundDetails.getCurrentState()==167){
                            alignIndex=i;
                            isNomal=true;
                        }else {
                            isNomal =true;
                        }
                    }else stepsBean.setState(-1);

                }else {//正常状态

                    // A node whose status is anything but 0 counts as passed.
                    stepsBean.setState(1);
                }

                stepsBeanList.add(stepsBean);

            }

            //满足条件为完成
            if(!isNomal && !stepsBeanList.isEmpty()){
                // With no failing node, the last step becomes current. For example, statuses 1,1,1
                // give states 1,1,0.
                stepsBeanList.get(stepsBeanList.size()-1).setState(0);
            }

            //设置进步条宽度
            switch (stepsBeanList.size()){
                // Step spacing depends on the step count: 2 steps give 131dp, 3 give 82dp, and any
                // other count gives 40dp.
                case 2:
                    distance= DensityUtils2.dp2px(131f);
                    break;

                case 3:
                    distance= DensityUtils2.dp2px(82f);
                    break;
                default:
                    distance= DensityUtils2.dp2px(40f);
                    break;
            }

            //是否为未通过
            drawable=refundDetails.getCurrentState()==170 || refundDetails.getCurrentState() ==115
                    || refundDetails.getCurrentState()==1194 || refundDetails.getCurrentState()==444?
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_refund_not_pass):null;


            // Just above, the not-pass icon is chosen for states 170, 115, 1194 and 444; other
            // states get no icon. getStateStyle returns the tip text color at index 0 and the tip
            // background resource at index 1.
            int[] tipsViewAttr = getStateStyle(refundDetails.getCurrentState());
            tipsbg=tipsViewAttr[1];
            tipsColor=tipsViewAttr[0];
            // A state without a style gives -1, so the tip text is null and no message is passed
            // on.
            test=tipsViewAttr[0]==-1?null:nodeUpmsg;

            // All styling is set on the step view before setSteps hands it the steps.
            refundStepView
                    .setActiveTextColor(ContextCompat.getColor(getContext(), R.color.color_7bc81d))
                    .setInactiveTextColor(ContextCompat.getColor(getContext(), R.color.color_212121))
                    .setActiveTextSize(12)
                    .setInactiveTextSize(12)
                    .setTips(test)
                    .setAlignIndex(alignIndex)
                    .setStartDistance(distance)
                    .setTipsTextColor(tipsColor)
                    .setTipsBackground(tipsbg)
                    .setCurrentIcon(drawable)
                    .setLastTextColor(-1)
                    .setSteps(stepsBeanList);
        }

        // The content text is set even when the diagram list is null and the step view was
        // skipped.
        tvRefundContent.setText(refundDetails.getContent()); //审核留言
    }

    /**
     * 根据退款状态设置提示颜色和背景
     */
    private int[] getStateStyle(int currentState) {
        // Index 0 holds a resolved color int and index 1 holds a drawable resource id. States 115
        // and 443 share the same green style. Any unlisted state gets -1 in both slots.
        int[] colors=new int[2];
        switch (currentState){
            case 115:
                colors[0]=(ContextCompat.getColor(getContext(), R.color.color_7bc81d));
                colors[1]=(R.drawable.bg_tips_refund_wancheng);
                break;
            case 167:
                colors[0]=(ContextCompat.getColor(getContext(), R.color.color_FFA80B));
                colors[1]=(R.drawable.bg_tips_refund_shenhe);
                break;
            case 170:
                colors[0]=(ContextCompat.getColor(getContext(), R.color.primary_red));
                colors[1]=(R.drawable.bg_tips_refund_not_pass);
                break;
            case 443:
                colors[0]=(ContextCompat.getColor(getContext(), R.color.color_7bc81d));
                colors[1]=(R.drawable.bg_tips_refund_wancheng);
                break;
            case 444:
                colors[0]=(ContextCompat.getColor(getContext(), R.color.primary_red));
                colors[1]=(R.drawable.bg_tips_refund_failed);
                break;
            case 1194:
                colors[0]=(ContextCompat.getColor(getContext(), R.color.primary_red));
                colors[1]=(R.drawable.bg_tips_refund_unsucess);
                break;
            default:
                colors[0]=(-1);
                colors[1]=(-1);
                break;
        }
        return colors;
    }

    /**
     * 设置退款金额
     */
    private void setupRefundMoney() {
        //待退款显示
        if(refundDetails.getCurrentState()==167 || refundDetails.getCurrentState()==170 ||
                refundDetails.getCurrentState()==1194 ||refundDetails.getCurrentState()==115){ //退款审核中 审核未通过 退款失败不显示
            // The money details are hidden for states 167, 170, 1194 and 115. Other states, such
            // as 443 and 444, show them.
            llRefundMoneyInfo.setVisibility(View.GONE);
        }else {

            //退款明细显示
            llRefundMoneyInfo.setVisibility(View.VISIBLE);

            // Overseas orders get one freight tip. ON_LINE orders get another, but only when
            // isNeedPickup is 1135 and the presenter accepts the application reason. In every
            // other case tvFreightTips is left as it was.
            if(refundDetails.getOrderType().equals("OVERSEAS_ELECTION")){//订单类型：ON_LINE(线上订单),OVERSEAS_ELECTION（海外汇入订单）
                tvFreightTips.setVisibility(View.VISIBLE);
                tvFreightTips.setText(getString(R.string.refund_info_freight_tips_kexuan));
            }else if(refundDetails.getOrderType().equals("ON_LINE") && refundDetails.getIsNeedPickup()==1135
                    && presenter.isSevenDayReason(refundDetails.getApplicationReason())){
                tvFreightTips.setVisibility(View.VISIBLE);
                tvFreightTips.setText(getString(R.string.refund_info_freight_tips_o2o));
            }

            // State 443 gets the green "退款" header and success icon. Every other visible state
            // shows "待退款".
            if(refundDetails.getCurrentState()==443){
                tvRefundMoneyHead.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7BCA00));
                tvRefundMoneyHead.setText("退款");
                ivRefundMoneyIc.setImageResource(R.drawable.ic_refund_success);
            }else {
                tvRefundMoneyHead.setText("待退款");
                tvRefundMoneyHead.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal));
                ivRefundMoneyIc.setImageResource(R.drawable.ic_wite_refund);
            }

        }

        // If the formatted amount were "12.50", td[1] would be "50". ".50" is then passed to
        // SpanUtils2 as the sub text with a 16dp size. An amount without a dot is shown as plain
        // text.
        String refundmoney = PriceFormatter.format(refundDetails.getAmountDue());

        if(refundmoney.contains(".")){
            String td[] = refundmoney.split("\\.");
            SpannableStringBuilder moneypiece = SpanUtils2.of(refundmoney).setSubText("." + td[1]).setTextSize(DensityUtils2.dp2px(16f)).build();
            tvRefundMoney.setText(moneypiece);
        }else {
            tvRefundMoney.setText(refundmoney);
        }


        // The amount and the detail list are set up even when llRefundMoneyInfo is hidden. A new
        // adapter is created on every render.
        rvRefundMoneyInfo.setNestedScrollingEnabled(false);
        rvRefundMoneyInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        moneyInfoAdapter = new RefundMoneyInfoAdapter(refundDetails.getPathDetailOutputList());
        rvRefundMoneyInfo.setAdapter(moneyInfoAdapter);

    }



    @Override
    public void onExtraData(Object bean) {
        // The incoming object must be a RefundDetailsBean, or the cast throws. The whole screen is
        // rendered again from it, including new adapters.
        refundDetails= (RefundDetailsBean) bean;
        showRefundDetails();
    }

    @Override
    public void onRefundCancelled() {
        // The cancel event is posted first, then the order-info refresh event, both on the default
        // EventBus.
        EventMsg msg= EventMsg.create().withType(EventMsg.EventType.CANCLE_ORDER_REFUND);
        EventBus.getDefault().post( msg );

        EventMsg orderInfo= EventMsg.create().withType(EventMsg.EventType.REFRESH_ORDERINFO);
        EventBus.getDefault().post(orderInfo);
    }
}
