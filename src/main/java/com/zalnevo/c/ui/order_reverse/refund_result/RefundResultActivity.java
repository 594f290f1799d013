/*
 * Shows the result screen after a refund request has been submitted. onCreate reads a
 * SponsorRefundResultBean from the launching intent, and setupViews uses it to fill the title bar,
 * the tip text and a three-row info list. The progress button opens the refund details for the
 * result's id and closes this screen. The contact button opens a dialog whose call action dials
 * the customer service number. No presenter is used.
 */
package com.zalnevo.c.ui.order_reverse.refund_result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.model.data.entity.RefundInfoBean;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;
import com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter.RefundInfoAdapter;

import java.util.ArrayList;

public class RefundResultActivity extends BaseMvpActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_refund_head)
    TextView tvRefundHead;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.rv_refund_info)
    RecyclerView rvRefundInfo;
    @BindView(R.id.tv_progress_query)
    TextView tvProgressQuery;
    @BindView(R.id.tv_contact_service)
    TextView tvContactService;
    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;

    /**
     * Intent key under which the caller must put the parcelable result. setupViews reads that
     * result as soon as the screen is created.
     */
    public static final String EXTRA_RESULT_DATA = "result_data";

    private SponsorRefundResultBean refundResult;

    RefundInfoAdapter refundInfoAdapter;


    @Override
    protected Releasable getPresenter() {
        // This screen sends no requests, so the base class has no presenter to release.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        // Binding has to come before setupViews, because setupViews uses every bound field.
        ButterKnife.bind(this);

        refundResult = getIntent().getParcelableExtra(EXTRA_RESULT_DATA);

        setupViews();

    }


    private void setupViews() {

        titlebar.setTitleText("提交成功");
        titlebar.resetLeftIcon();

        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                RefundResultActivity.this.finish();
            }
        });
        // The header text is chosen in order. A non-empty tip string from the result wins.
        // Otherwise, if OrderConfig treats the isB2C value as either of its two choices, the
        // merchant-confirmation text is shown, and for any other value the customer-service text
        // is shown. All three branches set the same contact label.
        if (!StringUtils.isEmpty((CharSequence) refundResult.getTipStr())){
            tvRefundHead.setText(refundResult.getTipStr());
            tvContactService.setText(getString(R.string.contact_customer_service));
        }else if (OrderConfig.isGlobaChoose(refundResult.getIsB2C()) || OrderConfig.isDeemedChoose(refundResult.getIsB2C())){
            tvRefundHead.setText("商家将在1个工作日内确认您的退款申请，\n退款金额将原路退还");
            tvContactService.setText(getString(R.string.contact_customer_service));
        } else {
            tvRefundHead.setText("客服人员将在1个工作日内确认您的退款申请，\n退款金额将原路退还");
            tvContactService.setText(getString(R.string.contact_customer_service));
        }


        rvRefundInfo.setLayoutManager(new LinearLayoutManager(getContext()));

        tvProgressQuery.setSelected(true);
        tvContactService.setSelected(true);

        ArrayList<RefundInfoBean> infoData=new ArrayList<>();
        // Each row takes a label, a value and a third argument of 1. The type row's value is null
        // when the after-market type is not one of the three mapped codes.
        infoData.add(new RefundInfoBean("申请类型",getAftermarketTypeText(refundResult.getAftermarketType()),1));
        infoData.add(new RefundInfoBean("退款单号",refundResult.getId(),1));
        // The creation time is formatted with the pattern yyyy/MM/dd HH:mm, which puts the
        // four-digit year first and uses a 24-hour clock.
        String time = DateUtils.formatTime(refundResult.getCreateTime(), "yyyy/MM/dd HH:mm");
        infoData.add(new RefundInfoBean("申请时间",time,1));

        refundInfoAdapter=new RefundInfoAdapter(infoData);
        rvRefundInfo.setAdapter(refundInfoAdapter);


    }

    /**
     * 显示售后类型
     */
    private String getAftermarketTypeText(int aftermarketType) {
        String typeName=null;
        // Any code outside the three cases leaves typeName null, and that null is returned as the
        // row value.
        switch (aftermarketType){
            case 1169:
                typeName="退货";
                break;
            case 1168:
                typeName="换货";
                break;
            case 1258:
                typeName=getString(R.string.cancle_order);
                break;
        }
        return typeName;
    }

    @OnClick({R.id.tv_progress_query, R.id.tv_contact_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_progress_query:
                //查看处理进度
                ActivityNavigator.openRefundFullDetails(this,refundResult.getId());
                // Finishing after opening the details takes this result screen off the back stack,
                // so pressing back from the details does not return here.
                finish();
                break;
            case R.id.tv_contact_service:
                //联系客服
                showCallDialog(getString(R.string.customer_service_tel));
                break;
        }
    }

    private void showCallDialog(String phone) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setLeftButtonText(getString(R.string.cancel));
        dialogBean.setRightButtonText(getString(R.string.call));
        dialogBean.setContent(phone);

        PhoneDialogFragment fragment = PhoneDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
                //取消
            }

            // Only the secondary button dials. The primary button's handler does nothing here.
            @Override
            public void onSecondaryClick() {
                //呼叫
                PhoneUtils.callPhone(RefundResultActivity.this, phone);

            }
        });
        // The tag identifies this dialog within the activity's fragment manager.
        fragment.show(getSupportFragmentManager(), "makePhone");
    }
}
