/*
 * Shows the detail page of one O2O group purchase: whether the group succeeded, how many slots
 * remain, a countdown to its end, member avatars and, once the group is full, the delivery contact
 * and address. onCreate reads the gbId and orderId extras and creates a GroupDetailPresenter2, and
 * initTitleBar asks it for the detail. showGroupDetail fills the views and requests a short share
 * link. showShareLink then renders share images into shareMessage, which both the title-bar icon
 * and the share button open. When the countdown ends, the screen posts refresh events on EventBus
 * and shows a dialog whose dismissal closes it.
 */
package com.zalnevo.c.ui.goods;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ShareImages;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DismissCallback;
import com.zalnevo.c.internal.widget.dialog.GroupNumberDialogFragment;
import com.zalnevo.c.internal.widget.dialog.OneButtonDialogFragment;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back through View2 with the loaded detail and with the short share link.
 */
public class FormO2OGroupActivity extends BaseShareActivity implements GroupShareContract.View2 {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_panic_time_hour)
    TextView tvPanicTimeHour;
    @BindView(R.id.tv_panic_time_minute)
    TextView tvPanicTimeMinute;
    @BindView(R.id.tv_panic_time_second)
    TextView tvPanicTimeSecond;
    @BindView(R.id.ll_time_count_down)
    LinearLayout llTimeCountDown;
    @BindView(R.id.tv_diff_count)
    TextView tvDiffCount;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_more_grop)
    TextView tvMoreGrop;
    @BindView(R.id.ll_not_success)
    LinearLayout llNotSuccess;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.tv_other_group)
    TextView tvOtherGroup;
    @BindView(R.id.ll_group_number)
    LinearLayout llGroupNumber;
    @BindView(R.id.ll_consignee)
    LinearLayout llConsignee;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    /**
     * Created in onCreate before initTitleBar, because initTitleBar uses it at once to load the
     * detail.
     */
    private GroupShareContract.Presenter presenter;
    /**
     * At most one timer runs at a time: startCountDown cancels any earlier timer, and both
     * onFinish and onDestroy stop it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Stays null until the share images are ready; both share entry points check it before opening
     * the dialog.
     */
    private ShareMessage shareMessage;
    private String groupBuyId = "";
    private String orderId = "";
    /**
     * The last detail passed to showGroupDetail; the share images, the member dialog and the
     * member tag logic all read it.
     */
    private GroupDetailBean groupDetail;

    /**
     * Set by showGroupDetail to true when no slots remain or gbStatus is 1, and to false
     * otherwise.
     */
    private boolean isGroupSuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_o2o_group);
        StatusBarUtils.applyStatusBarLightMode(this);
        // Binding after setContentView lets ButterKnife find the ids in the inflated layout; it
        // must also come before initTitleBar, which uses titleBar.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        groupBuyId = getIntent().getStringExtra("gbId");
        orderId = getIntent().getStringExtra("orderId");
        presenter = new GroupDetailPresenter2(this);
        initTitleBar();


    }


    /**
     * Sets the title, icons and handlers, then starts loading the detail, so it must run after
     * presenter is assigned.
     */
    private void initTitleBar() {

        titleBar.setTitleText("超级拼团");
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
                // shareMessage is built only after the share images finish, so a tap before that
                // shows the failure toast instead.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                } else {
                    showToast("获取分享信息失败");
                }
            }
        });

        //正在获取拼团详情
        presenter.loadGroupDetail(groupBuyId, orderId);
    }


    /**
     * Passes the mini-program code URL from the short link to ShareImages, together with the
     * stored detail's cover, title, prices, unit and required member count; the result comes back
     * through the callback.
     */
    @Override
    public void showShareLink(final ShareShortLinkBean shortLink) {
        ShareImages.shareO2OGroupGoods(this, "", shortLink.getXcxCodeUrl(),
                groupDetail.getCoverImage(),
                groupDetail.getShortTitle(), groupDetail.getGoodsPrimePrice(), groupDetail.getGoodsPrice(),
                groupDetail.getSalesUnit(), groupDetail.getNeedJoinCount() + "",
                new ShareImages.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {

                    }

                    @Override
                    public void onTwoBitmapsReady(Bitmap bitmapBg, Bitmap qrBitmap) {
                        // The loading view is hidden whether or not a background bitmap arrived; a
                        // new shareMessage is built only when bitmapBg is non-null, otherwise the
                        // old value is kept.
                        showLoadingView(false);
                        if (bitmapBg != null) {
                            shareMessage = new ShareMessage();
                            shareMessage.setImageBitmap(bitmapBg);
                            shareMessage.setQrBitmap(qrBitmap);
                            // The title combines the remaining slot count, the formatted goods
                            // price and the short title as they stand when the images finish.
                            shareMessage.setTitle("【仅剩" + groupDetail.getOddJoinCount() + "个名额】" + "我用" + PriceFormatter.formatPrice(String.valueOf(groupDetail.getGoodsPrice())) + "元拼了" + groupDetail.getShortTitle());
                            shareMessage.setPath(shortLink.getPath());
                            shareMessage.setHomeIndex(getResources().getString(R.string.home_index));
                            //微信好友和微信朋友圈分享数组
                            ShareParameter[] mShareList = {
                                    new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                                    new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE),
                            };
                            shareMessage.setShareParameters(mShareList);

                        }
                    }
                });
    }


    /**
     * Requests the share link first, passing the join page path, the shop, goods, group and pro
     * ids and the fixed values 0 and 5; it then stores the detail and updates every section of the
     * page.
     */
    @Override
    public void showGroupDetail(GroupDetailBean groupDetail) {
        if (groupDetail.getGbId() != 0) {
        }
        presenter.createShareLink(groupDetail.getShopId(), "/pages/groupBuy/joinGroup/joinGroup",
                groupDetail.getGoodsId(),
                groupDetail.getGbId(), groupDetail.getProId(), 0, 5);
        this.groupDetail = groupDetail;
        // Any gbStatus other than 0 hides the title-bar share icon; the separate share button is
        // controlled further down by the success state.
        if (this.groupDetail.getGbStatus() != 0) {
            titleBar.setRightVisibility(View.GONE);
        }

        // Falls back to the SKU name when the short title is null or empty.
        if (TextUtils.isEmpty(groupDetail.getShortTitle())) {
            tvGoodsName.setText(groupDetail.getSkuName());
        } else {
            tvGoodsName.setText(groupDetail.getShortTitle());
        }
        if ("2".equals(groupDetail.getGbEffectiveStatus())) {
            // With effective status "2" one fewer slot is shown, e.g. an odd count of 3 shows 2.
            tvDiffCount.setText(String.valueOf(groupDetail.getOddJoinCount() - 1));
        } else {
            tvDiffCount.setText(String.valueOf(groupDetail.getOddJoinCount()));
        }

        if (!TextUtils.isEmpty(groupDetail.getGroupDateTime())) {
            tvJoinTime.setText(DateUtils.formatDate(Long.parseLong(groupDetail.getGroupDateTime()), "yyyy/MM/dd HH:mm:ss "));
        }
        // If getGroupDateTime is empty, groupEndTime stays 0, so the call below formats epoch
        // millisecond zero; otherwise it writes the same text as above again. A non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        long groupEndTime = 0;
        if (!TextUtils.isEmpty(groupDetail.getGroupDateTime())) {
            groupEndTime = Long.parseLong(groupDetail.getGroupDateTime());
        }

        tvJoinTime.setText(DateUtils.formatDate(groupEndTime, "yyyy/MM/dd HH:mm:ss "));
        // Success is checked in order: no slots left comes first, then gbStatus 1. Only the
        // remaining case starts the countdown from getSurplusTime and shows the share button. For
        // example, oddJoinCount 0 with gbStatus 0 still counts as success.
        if (groupDetail.getOddJoinCount() == 0) {
            isGroupSuccess = true;
            llSuccess.setVisibility(View.VISIBLE);
            llNotSuccess.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        } else {
            if (groupDetail.getGbStatus() == 1) {//团购成功
                isGroupSuccess = true;
                llSuccess.setVisibility(View.VISIBLE);
                llNotSuccess.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
            } else {
                isGroupSuccess = false;
                llSuccess.setVisibility(View.GONE);
                llNotSuccess.setVisibility(View.VISIBLE);
                startCountDown(groupDetail.getSurplusTime());
                tvShare.setVisibility(View.VISIBLE);
            }
        }
        // The contact and address rows appear only when no slots remain, not when gbStatus is 1
        // alone; the contact line joins name and phone with two spaces.
        if (groupDetail.getOddJoinCount() == 0) {
            llConsignee.setVisibility(View.VISIBLE);
            llAddr.setVisibility(View.VISIBLE);
            tvAddr.setText(groupDetail.getAddressInfo());
            tvConsignee.setText(groupDetail.getAddressUser() + "  " + groupDetail.getAddressPhone());
        } else {
            llConsignee.setVisibility(View.GONE);
            llAddr.setVisibility(View.GONE);
        }

        // Draws one slot per required member, capped at five, and slots beyond the member list get
        // a placeholder. For example, needJoinCount 3 with one member gives that member's avatar
        // plus two placeholders, and needJoinCount 8 still draws five slots. Nothing is drawn when
        // the member list is null or empty.
        if (groupDetail.getMemberList() != null && groupDetail.getMemberList().size() > 0) {
            for (int c = 0; c < groupDetail.getNeedJoinCount(); c++) {
                if (c < 5) {
                    if (c < groupDetail.getMemberList().size()) {
                        addMemberView(c, groupDetail.getMemberList().get(c));
                    } else {
                        addMemberView(c, null);
                    }
                }
            }
        }
    }

    /**
     * Opens the member dialog with the stored detail; the click handler calls it only once
     * groupDetail has been set.
     */
    public void showGroupMembers() {
        GroupNumberDialogFragment.newInstance(groupDetail).show(getSupportFragmentManager(), "confirmCancelOrder");

    }

    /**
     * Inflates with llGroupNumber as parent but without attaching, so the item gets that parent's
     * layout params; the explicit addView then appends it after any existing slots.
     */
    private void addMemberView(int index, GroupDetailBean.MemberListBean bean) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_o2o_group_number, llGroupNumber, false);
        llGroupNumber.addView(itemView);
        RoundedImageView rivNumber = (RoundedImageView) itemView.findViewById(R.id.riv_number);
        // An open slot loads an empty string and uses the default join-head image as its error
        // drawable; real members load their photo with a different fallback.
        if (bean == null) {
            Glide.with(DqgApplication.getAppContext()).load("").transform(new CircleCropTransformation(DqgApplication.getAppContext())).error(R.drawable.ic_join_group_default_head).into(rivNumber);
        } else {
            Glide.with(DqgApplication.getAppContext()).load(bean.getMemberPhoto()).transform(new CircleCropTransformation(DqgApplication.getAppContext())).error(R.drawable.ic_default_circle).into(rivNumber);
        }
        TextView tvTag = (TextView) itemView.findViewById(R.id.tv_number_tag);
        // Slot 0 always gets the leader tag, slot 1 gets its tag only when gbStatus is 1, and
        // later slots have no tag.
        if (index == 0) {//团长
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("团长");
            tvTag.setBackgroundResource(R.drawable.shape_group_first_bg);
        } else if (index == 1) {
            //成团时显示沙发
            if (groupDetail.getGbStatus() == 1) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("沙发");
                tvTag.setBackgroundResource(R.drawable.shape_group_other_bg);
            } else {
                tvTag.setVisibility(View.GONE);
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling the timer here stops further ticks and keeps onFinish from running once the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected Releasable getPresenter() {
        return presenter;
    }


    /**
     * Runs on the main thread; LOGIN is the only type matched and it takes no action, so every
     * event type is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case LOGIN:

                break;
        }
    }

    /**
     * tv_other_group and tv_more_grop open the same group list with argument 0; the share button
     * does nothing until shareMessage is ready.
     */
    @OnClick({R.id.tv_other_group, R.id.ll_group_number, R.id.rl_introduce, R.id.tv_more_grop, R.id.tv_share, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_other_group:
            case R.id.tv_more_grop:
                //更多拼团
                ActivityNavigator.openO2OGroup(this, 0);
                break;
            case R.id.tv_share:
                //分享
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
                break;
            case R.id.rl_introduce:
                //拼团说明
                ActivityNavigator.openO2OGroupIntro(this);
                break;
            case R.id.ll_group_number:
                //参团人数
                if (groupDetail != null) {
                    showGroupMembers();
                }
            // The ll_group_number case falls through to here, and default only breaks, so nothing
            // further runs.
            default:
                break;

        }
    }

    /**
     * Replaces any running timer, then counts millisInFuture down in one-second ticks and writes
     * the hours, minutes and seconds to the three text views.
     */
    private void startCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisInFuture) {
                // Example: 3725000 ms gives hour 1, minute 2 and second 5, shown as 01, 02 and 05;
                // hours of 100 or more print all their digits.
                int hour = (int) (millisInFuture / (60 * 60 * 1000));
                int minute = (int) (millisInFuture % (60 * 60 * 1000) / (60 * 1000));
                int second = (int) (millisInFuture % (60 * 1000) / 1000);

                // Values under ten get a leading zero, and a zero hour or minute shows 00.
                if (hour > 0) {
                    if (hour >= 10) {
                        tvPanicTimeHour.setText(String.valueOf(hour));
                    } else {
                        tvPanicTimeHour.setText("0" + hour);
                    }
                } else {
                    tvPanicTimeHour.setText("00");
                }

                if (minute > 0) {
                    if (minute >= 10) {
                        tvPanicTimeMinute.setText(String.valueOf(minute));
                    } else {
                        tvPanicTimeMinute.setText("0" + minute);
                    }
                } else {
                    tvPanicTimeMinute.setText("00");
                }

                if (second >= 10) {
                    tvPanicTimeSecond.setText(String.valueOf(second));
                } else {
                    tvPanicTimeSecond.setText("0" + second);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field means a later startCountDown or onDestroy finds no timer. The
                // screen then shows the end dialog and posts REFRESH_ORDER_DATA and
                // O2O_GOODS_ORDER_CREATE for other subscribers.
                countDownTimer.cancel();
                countDownTimer = null;
                showGroupOverDialog("活动已结束");
                EventMsg msg = new EventMsg();
                msg.type = EventMsg.EventType.REFRESH_ORDER_DATA;
                EventBus.getDefault().post(msg);

                EventMsg orderCreateMsg = new EventMsg();
                orderCreateMsg.type = EventMsg.EventType.O2O_GOODS_ORDER_CREATE;
                EventBus.getDefault().post(orderCreateMsg);
            }
        };
        countDownTimer.start();
    }


    /**
     * A one-button dialog whose dismissal finishes the activity, so the screen closes once the
     * user confirms the end of the group.
     */
    private void showGroupOverDialog(String desc) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(desc);
        dialogBean.setButtonText("知道了");
        OneButtonDialogFragment fragment = OneButtonDialogFragment.newInstance(dialogBean);
        fragment.setDismissListener(new DismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
        fragment.show(getSupportFragmentManager(), "groupover");
    }
}
