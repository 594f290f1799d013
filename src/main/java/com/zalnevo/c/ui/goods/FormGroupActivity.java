/*
 * Shows one group-buying order: it loads the group's detail through a GroupDetailContract
 * presenter, then fills the screen from the returned GroupDetailBean. onCreate binds the views,
 * registers for EventBus messages and reads the group and order ids from the intent. initTitleBar
 * wires the title bar and starts the load, and the presenter calls showGroupDetail with the
 * result. showGroupDetail stores the bean, chooses between the completed and in-progress layouts,
 * starts a countdown for an in-progress group and adds up to three member avatars. The stored bean
 * is shared by the share actions and the member dialog, which do nothing until it has arrived, and
 * onDestroy unregisters from EventBus and cancels any running timer.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import com.bumptech.glide.Glide;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.GroupNumberDialogFragment;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.wxapi.ShareMessage;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团详情
 */

public class FormGroupActivity extends BaseShareActivity implements GroupDetailContract.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_diff_count)
    TextView tvDiffCount;
    @BindView(R.id.tv_panic_time_hour)
    TextView tvPanicTimeHour;
    @BindView(R.id.tv_panic_time_minute)
    TextView tvPanicTimeMinute;
    @BindView(R.id.tv_panic_time_second)
    TextView tvPanicTimeSecond;
    @BindView(R.id.ll_time_count_down)
    LinearLayout llTimeCountDown;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_group_number)
    LinearLayout llGroupNumber;
    @BindView(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @BindView(R.id.tv_more_grop)
    TextView tvMoreGrop;
    @BindView(R.id.tv_other_group)
    TextView tvOtherGroup;
    @BindView(R.id.ll_consignee)
    LinearLayout llConsignee;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_not_success)
    LinearLayout llNotSuccess;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Created in onCreate before initTitleBar, which uses it right away to start the load.
     */
    private GroupDetailContract.Presenter presenter;
    /**
     * Rebuilt from groupDetail on every share tap, so it always reflects the latest loaded detail.
     */
    private ShareMessage shareMessage;
    /**
     * The empty default is replaced in onCreate by the gbId intent extra, which is null if the
     * extra is absent. The same holds for orderId.
     */
    private String groupId = "";
    /**
     * Null until showGroupDetail runs. Every click handler that needs it checks it first.
     */
    private GroupDetailBean groupDetail;
    private  String orderId = "";
    private boolean groupSuccess = false;

    /**
     * The order matters: views must be bound before initTitleBar touches titleBar, and the
     * presenter must exist before initTitleBar calls loadGroupDetail.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_group);
        StatusBarUtils.applyStatusBarLightMode(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        groupId = getIntent().getStringExtra("gbId");
        orderId = getIntent().getStringExtra("orderId");
        presenter = new GroupDetailPresenter(this);
        initTitleBar();
    }


    /**
     * Besides setting the title, icons and click handlers, this also triggers the first detail
     * load, so it has to run after the presenter is created.
     */
    private void initTitleBar() {

        titleBar.setTitleText("全球拼团");
        titleBar.setRightIcon(R.drawable.ic_white_share);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // Ignores taps on the share icon until the detail has loaded.
                if (groupDetail == null) {
                    return;
                }
                buildShareMessage(groupDetail);
                showGroupInviteDialog(shareMessage);

            }
        });
        presenter.loadGroupDetail(groupId,orderId);
    }

    /**
     * With gbStatus 0 the link is the group details URL, filled with gbId and the center shop id
     * of the stored shop. Any other status shares the goods page URL built from goodsId, with the
     * join-group title prefix and share type "10000".
     */
    private void buildShareMessage(GroupDetailBean groupDetail) {
        shareMessage = new ShareMessage();
        if (groupDetail.getGbStatus() ==0){
            shareMessage.setTitle(getString(R.string.share_title_group_detail));
            shareMessage.setDescription(groupDetail.getSkuName());
            shareMessage.setImageUrl(groupDetail.getCoverImage());
            shareMessage.setUrl(getString(R.string.group_details_url,groupDetail.getGbId()+"", DqgApplication.getShopBean(getContext()).getCenterShopId()));
        }else {
            shareMessage.setTitle(getString(R.string.share_title_join_group) + groupDetail.getSkuName());
            shareMessage.setDescription(getString(R.string.share_desc_group_detail));
            shareMessage.setImageUrl(groupDetail.getCoverImage());
            shareMessage.setShareType("10000");
            shareMessage.setUrl(getString(R.string.share_url_goods_world, groupDetail.getGoodsId() + ""));
        }
    }


    /**
     * Called by the presenter with the loaded detail. It assumes the view fields are bound and
     * that groupDateTime is a numeric string.
     */
    @Override
    public void showGroupDetail(GroupDetailBean groupDetail) {
        this.groupDetail = groupDetail;
        tvGoodsName.setText(groupDetail.getSkuName());
        tvDiffCount.setText(String.valueOf(groupDetail.getOddJoinCount()));
        // Long.parseLong throws NumberFormatException if groupDateTime is not a plain integer
        // string.
        tvJoinTime.setText(DateUtils.formatDate(Long.parseLong(groupDetail.getGroupDateTime()), "yyyy/MM/dd HH:mm:ss "));
        // The completed layout is chosen when oddJoinCount is 0 or gbStatus is 1. For example,
        // oddJoinCount 2 with gbStatus 0 shows the in-progress layout, starts the countdown from
        // surplusTime and shows the share button.
        if (groupDetail.getOddJoinCount() == 0){//成功了
            groupSuccess = true;
            llSuccess.setVisibility(View.VISIBLE);
            llNotSuccess.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        }else{//没成功
             if (groupDetail.getGbStatus() ==1){
                 groupSuccess = true;
                 llSuccess.setVisibility(View.VISIBLE);
                 llNotSuccess.setVisibility(View.GONE);
                 tvShare.setVisibility(View.GONE);
             }else {
                 groupSuccess = false;
                 llSuccess.setVisibility(View.GONE);
                 llNotSuccess.setVisibility(View.VISIBLE);
                 tvDiffCount.setText(String.valueOf(groupDetail.getOddJoinCount()));
                 startCountDown(groupDetail.getSurplusTime());
                 tvShare.setVisibility(View.VISIBLE);
             }
        }

        // Consignee and address appear only when oddJoinCount is 0. A group completed only through
        // gbStatus 1 keeps them hidden.
        if (groupDetail.getOddJoinCount() == 0) {//成功了
            llConsignee.setVisibility(View.VISIBLE);
            llAddr.setVisibility(View.VISIBLE);
            tvAddr.setText(groupDetail.getAddressInfo());
            tvConsignee.setText(groupDetail.getAddressUser() + "  " + groupDetail.getAddressPhone());
        } else {
            llConsignee.setVisibility(View.GONE);
            llAddr.setVisibility(View.GONE);
        }
        // Shows at most three avatar slots, and none at all when memberList is null or empty. For
        // example, with needJoinCount 5 and two members, slots 0 and 1 show those members, slot 2
        // gets a placeholder, and indexes 3 and 4 are skipped.
        if (groupDetail.getMemberList() != null && groupDetail.getMemberList().size() > 0) {
            for (int i = 0; i < groupDetail.getNeedJoinCount(); i++) {//需要团员 去已经有的团员里拿数据。
                if (i < 3) {
                    if (i < groupDetail.getMemberList().size()) {//如果有该团员数据，那么显示该团员头像。
                        addMemberView(i, groupDetail.getMemberList().get(i));
                    } else {
                        addMemberView(i, null);
                    }
                }
            }
        }
    }


    /**
     * Opens the group member dialog for the loaded detail. The caller must ensure groupDetail is
     * not null.
     */
    public void showError() {
        GroupNumberDialogFragment.newInstance(groupDetail).show(getSupportFragmentManager(), "confirmCancelOrder");

    }

    /**
     * Inflates one avatar item, appends it to llGroupNumber and loads the avatar cropped to a
     * circle. A slot without a member uses bg_normal as its error image, while a member's photo
     * falls back to ic_default.
     */
    private void addMemberView(int i, GroupDetailBean.MemberListBean groupMember) {

        ViewGroup itemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_group_number, llGroupNumber, false);
        llGroupNumber.addView(itemView);
        RoundedImageView memImage = (RoundedImageView) itemView.findViewById(R.id.riv_number);
        if (groupMember == null) {
            Glide.with(DqgApplication.getAppContext()).load("").transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(DqgApplication.getAppContext())}).error(R.drawable.bg_normal).into(memImage);
        } else {
            Glide.with(DqgApplication.getAppContext()).load(groupMember.getMemberPhoto()).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(DqgApplication.getAppContext())}).error(R.drawable.ic_default).into(memImage);//会员logo的网址
        }
        TextView tag = (TextView) itemView.findViewById(R.id.tv_number_tag);

        // Only the first two slots get a visible tag, each with its own text and background. Every
        // later slot hides the tag.
        if (i == 0) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("团长");
            tag.setBackgroundResource(R.drawable.shape_group_first_bg);
        } else if (i == 1) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("沙发");
            tag.setBackgroundResource(R.drawable.shape_group_other_bg);
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling here stops onTick from writing into the text views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * Hands the presenter to the base activity as a Releasable.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case LOGIN:

                break;
        }
    }

    /**
     * The other-group and more-group entries share one case and both open the group goods list.
     */
    @OnClick({R.id.tv_other_group,R.id.tv_more_grop,R.id.ll_group_number,R.id.rl_introduce,R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_other_group://其他拼团
            case R.id.tv_more_grop://更多拼团
                ActivityNavigator.openLimitGroupGoods(this);
                break;
            // Tapping the member row before the detail loads does nothing.
            case R.id.ll_group_number:
                if (groupDetail != null){
                    showError();
                }
                break;
            case R.id.rl_introduce:
                ActivityNavigator.openGroupIntro(this);
                break;
            case R.id.tv_share:
                if (groupDetail == null) {
                    break;
                }
                buildShareMessage(groupDetail);
                // This button uses showShareDialog, while the title bar's share uses
                // showGroupInviteDialog.
                showShareDialog(shareMessage);
                break;
        }

    }
    private CountDownTimer countDownTimer;
    /**
     * Cancels any earlier timer so that repeated detail loads never run two countdowns at once.
     * The argument is used directly as the timer's total length in milliseconds, with one tick per
     * second.
     */
    private void startCountDown(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(seconds, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into two-digit fields. For example, 3,725,000
                // ms gives hours 1 ("01"), minutes 125,000 / 60,000 = 2 ("02") and millis 5,000 /
                // 1,000 = 5 ("05"). Values of 10 or more are written without padding.
                long hours = millisUntilFinished / (60 * 60 * 1000);
                long minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                long millis = (millisUntilFinished % (60 * 1000)) / (1000);

                if (hours > 0) {

                    if (hours >= 10) {
                        tvPanicTimeHour.setText(String.valueOf(hours));
                    } else {
                        tvPanicTimeHour.setText("0" + hours);
                    }

                } else {
                    tvPanicTimeHour.setText("00");
                }
                if (minutes > 0) {

                    if (minutes >= 10) {
                        tvPanicTimeMinute.setText(String.valueOf(minutes));
                    } else {
                        tvPanicTimeMinute.setText("0" + minutes);
                    }

                } else {
                    tvPanicTimeMinute.setText("00");
                }

                if (millis >= 10) {
                    tvPanicTimeSecond.setText(String.valueOf(millis));
                } else {
                    tvPanicTimeSecond.setText("0" + millis);
                }
            }

            @Override
            public void onFinish() {
                // Clears the field so that a later startCountDown or onDestroy finds no timer to
                // cancel.
                countDownTimer.cancel();
                countDownTimer = null;
            }
        };
        countDownTimer.start();

    }
}
