/*
 * Drives the overlay of a live-stream viewing screen: the anchor header, chat list, danmaku,
 * audience avatars, follow button, chat input and gift banners. Room info arrives as a sticky
 * EventBus event in onEvent and is stored in the presenter; after loadMemberAndLoginIm, loginIm
 * passes the signature to ImManager, onImLoginSuccess joins the group through LiveRoomManager, and
 * only after onJoinGroupResult reports code 0 can sendChatMessage send. Incoming IM messages reach
 * onImMessage and are routed by type to chat, audience, danmaku or gift display. Gifts the viewer
 * sends are batched in showGiftSent through a delayed GiftHandler message, while two FrameLayout
 * slots show combo banners that a one-second timer fades out.
 */
package com.zalnevo.c.live.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.MagicTextView;
import com.zalnevo.c.live.common.LiveCallbacks;
import com.zalnevo.c.live.danmu.DanmuManager;
import com.zalnevo.c.live.im.ImManager;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.live.model.data.ResImSigBean;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;
import com.zalnevo.c.live.model.data.ResLiveMemberBean;
import com.zalnevo.c.live.message.LiveMessage;
import com.zalnevo.c.live.room.LiveRoomManager;
import com.zalnevo.c.live.room.RoomUser;
import com.zalnevo.c.live.ui.play.adapter.AudienceAdapter;
import com.zalnevo.c.live.ui.play.adapter.LiveMessageAdapter;
import com.zalnevo.c.live.ui.play.attention.AttentionDialogFragment;
import com.zalnevo.c.live.ui.play.gift.GiftDialogFragment;
import com.zalnevo.c.live.ui.play.gift.GiftManager;
import com.zalnevo.c.live.ui.play.keyboard.KeyboardHeightDetector;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveControllerFragment extends BaseStatisticsFragment implements View.OnClickListener, LiveRoomManager.Listener, ImManager.Listener, LiveCallbacks.KeyboardCallback,
    LiveCallbacks.RoomCallback, LivePlayerContract.View2 {

    /**
     * Age in ms after which the gift timer fades a banner slot, measured against the Long
     * timestamp stored in the sender head view's tag.
     */
    private static final int GIFT_TIMEOUT_MS = 2000;
    /**
     * Window in ms in which showGiftSent counts another tap as part of the same combo; it is also
     * the delay before GiftHandler submits the batched gift.
     */
    private static final int GIFT_DISPLAY_MS = 3000;

    Hashtable<String, ResLiveGiftBean> giftTable;

    @BindView(R.id.view_controller)
    View viewController;
    @BindView(R.id.view_input)
    View viewInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.danmakuView)
    DanmakuView mDanmuView;
    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @BindView(R.id.tv_live_code)
    TextView tvLiveCode;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.tv_sub_button)
    TextView tvSubButton;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.ll_giftcontent)
    LinearLayout llGiftcontent;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_send_btn)
    TextView tvSendBtn;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_head_list)
    RecyclerView rvHeadList;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.iv_im)
    ImageView ivIm;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.fl_gift1)
    FrameLayout flGift1;
    @BindView(R.id.fl_gift2)
    FrameLayout flGift2;
    @BindView(R.id.rl_controllLayer)
    RelativeLayout rlControllLayer;
    Unbinder unbinder;

    /**
     * Bound to the looper of the thread that creates the fragment; the gift timer and
     * showInputDelayed post through it so that views are touched on that thread.
     */
    private Handler handler = new Handler();
    private ImManager imManager;
    private LiveRoomManager liveRoomManager;

    private DanmuManager danmakuManager;

    private LiveMessageAdapter messageAdapter;
    private AudienceAdapter audienceAdapter;

    private LivePlayerContract.Presenter presenter;

    /**
     * giftOutAnimation is one shared instance, and fadeOutGiftView replaces its listener on each
     * call.
     */
    private TranslateAnimation giftInAnimation, giftOutAnimation;

    /**
     * A single pulse animator is shared by all banners, so starting a new pulse ends the one still
     * running.
     */
    private ScalePulseAnimator headPulseAnimator;
    /**
     * The gift being batched; its count is changed in place, and this object is what GiftHandler
     * or the next different gift passes to presenter.sendGift.
     */
    private ResLiveGiftBean currentGift;
    /**
     * Set and cleared by the listeners on showHeadSet and hideHeadSet; while true, a new show or
     * hide request is dropped.
     */
    private boolean isHeadAnimating;
    /**
     * Receives the what == 1 messages from showGiftSent and submits the carried gift once no
     * further tap has arrived within GIFT_DISPLAY_MS.
     */
    private GiftHandler giftHandler = new GiftHandler(getActivity());
    /**
     * Time of the last showGiftSent call; together with GIFT_DISPLAY_MS it decides whether a tap
     * continues the current combo.
     */
    private long lastGiftTime;
    /**
     * Paging value passed with the group id to loadAudienceList; it starts at 1.
     */
    private int currentPage = 1;
    private boolean isLoadingMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container, and the views are bound
        // before initViews, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_layer, container, false);

        unbinder = ButterKnife.bind(this, view);
        presenter = new LivePlayPresenter(this);
        initViews();

        // ImManager is shared through getInstance, and this fragment becomes its listener, so IM
        // login results and room messages arrive in the callbacks below.
        imManager = ImManager.getInstance();
        imManager.setListener(this);

        return view;

    }


    /**
     * 初始化控件
     */
    private void initViews() {

        danmakuManager = new DanmuManager(getActivity());
        danmakuManager.setDanmakuView(mDanmuView);

        // Both casts need the anim resources to yield a plain TranslateAnimation; a resource whose
        // root is a set would throw ClassCastException here.
        giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        giftOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
        headPulseAnimator = new ScalePulseAnimator();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMessageList.setLayoutManager(linearLayoutManager);
        // Both adapters start with no data; chat lines and members are added later through addData
        // and addMember.
        messageAdapter = new LiveMessageAdapter(getActivity(), null);
        rvMessageList.setAdapter(messageAdapter);


        // The audience avatars scroll horizontally.
        LinearLayoutManager head_layoutManager = new LinearLayoutManager(getContext());
        head_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rvHeadList.setLayoutManager(head_layoutManager);
        audienceAdapter = new AudienceAdapter(getActivity(), null);
        this.rvHeadList.setAdapter(audienceAdapter);

        etInput.setFilters(TextInputUtils.getEmojiFilters());

        // Each view creation starts a new Timer, and onDestroyView cancels it.
        startGiftTimer();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupKeyboardListener();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists; the room info, posted sticky, arrives here even when it came before.
        EventBus.getDefault().register(this);

        // false means that showGiftList only receives the list and does not open the gift dialog;
        // the gift button passes true.
        presenter.loadGiftList(false);

        // The room id comes from the hosting LivePlayerActivity and is 0 under any other activity.
        presenter.loadFollowState(getRoomIdAsInt());

    }

    @Override
    public void onResume() {
        super.onResume();
        // danmakuManager is set to null in onDestroyView, so a lifecycle call after that does
        // nothing.
        if (danmakuManager != null) {
            danmakuManager.restart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (danmakuManager != null) {
            danmakuManager.resume();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(EventMsg eventMsg) {

        // EventMsg types not listed here are ignored.
        switch (eventMsg.type) {
            case GET_LIVE_ROOM_INFO_SUCCESS://获取到主播信息
                Log.i("haha", "LiveContollerFragment收到广播，要开始获取用户信息了");
                // The event data must be a ReqLiveRoomInfoBean. It is stored before the other
                // steps because updateAnchorInfo, joinGroup and addGiftConvert all read it back
                // from the presenter.
                ReqLiveRoomInfoBean reqLiveRoomInfoBean = (ReqLiveRoomInfoBean) eventMsg.data;
                presenter.setRoomInfo(reqLiveRoomInfoBean);
                updateAnchorInfo();
                presenter.loadMemberAndLoginIm();
                // Fetches the first audience page for the room's IM group; the results come back
                // through showMemberList.
                presenter.loadAudienceList(reqLiveRoomInfoBean.getGroupId(), currentPage, 20, 0);
                break;
            case QUIT_LIVE_ROOM://退出直播间
                // With room info and an IM signature, the group is quit here and through the
                // presenter.
                // Without them the activity is closed directly.
                if (liveRoomManager != null && presenter.getRoomInfo() != null && presenter.getImSig() != null) {
                    liveRoomManager.quitGroup(presenter.getRoomInfo().getGroupId(), presenter.getImSig());
                    presenter.quitGroup(presenter.getRoomInfo().getGroupId(), presenter.getRoomId());
                } else {
                    closeView();
                }
                break;
            case ATTENTION_SUCESS:
                showFollowState(true);
                break;
            case CANCLE_ATTENTION:
                showFollowState(false);
                break;
            case SEND_GIFT:
                // The gift comes from GiftManager's selection, not from the event data, and a gift
                // without an id is ignored.
                ResLiveGiftBean giftBean = GiftManager.MANAGER.getSelectedGift();
                if (giftBean != null && !StringUtils.isEmpty(giftBean.getGiftId())) {
                    showGiftSent(presenter.getImSig(), giftBean);
                }
                break;
        }
    }

    /**
     * 根据存储的数据网络直播主播信息
     */
    private void updateAnchorInfo() {

        // addGiftConvert later rewrites this same label as gifts arrive.
        this.tvLiveCode.setText("龙虾：" + presenter.getRoomInfo().getGiftConvert());
        this.tvLiveNum.setText(presenter.getRoomInfo().getWatchNum() + "人");
        // Without a logo in the room info, the anchor's photo is fetched instead and drawn in
        // showChefDetail.
        if (TextUtils.isEmpty(presenter.getRoomInfo().getAnchorLogo())) {
            presenter.loadChefDetail(getRoomIdAsInt());
        } else {

            // The image is loaded as a bitmap and wrapped in a circular drawable; a failed load
            // shows ic_default_circle.
            Glide.with(getActivity()).load(presenter.getRoomInfo().getAnchorLogo()).asBitmap().error(R.drawable.ic_default_circle).dontAnimate().into(new BitmapImageViewTarget(ivLiveHead) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    ivLiveHead.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

    }

    /**
     * ButterKnife routes clicks on these ids to this method.
     */
    @OnClick({R.id.rl_controllLayer, R.id.iv_gift, R.id.iv_im, R.id.tv_send_btn, R.id.rl_live, R.id.tv_sub_button, R.id.btn_finish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                // The quit request is posted rather than handled here, so it reaches onEvent and
                // follows the same QUIT_LIVE_ROOM path as any other poster.
                EventMsg message = EventMsg.create().withType(EventMsg.EventType.QUIT_LIVE_ROOM);
                EventBus.getDefault().post(message);
                break;
            case R.id.rl_controllLayer:
                // Hiding the keyboard makes KeyboardHeightDetector report onKeyboardHidden, which
                // swaps the input bar back to the controller bar.
                hideKeyboard();
                break;
            // The selected state is the followed state set by showFollowState(true). It picks
            // which presenter call runs.
            case R.id.tv_sub_button://点击关注
                if (tvSubButton.isSelected()) {
                    presenter.unfollow(getRoomIdAsInt());
                } else {
                    presenter.follow(getRoomIdAsInt());
                }

                break;
            case R.id.iv_im://显示发言的输入框，让屏幕在点杂向上移动
                showInputBox();
                break;
            case R.id.iv_gift://点击礼物按钮
                // A gift list cached in GiftManager opens the dialog at once; otherwise the list
                // is loaded with true, so showGiftList opens the dialog when it arrives.
                if (GiftManager.MANAGER.getGiftList() != null) {
                    new GiftDialogFragment().show(getFragmentManager(), "giftDialog");
                } else {
                    presenter.loadGiftList(true);
                }
                break;
            case R.id.rl_live://点击主播信息按钮
                AttentionDialogFragment attentionDialogFragment = AttentionDialogFragment.newInstance(getRoomIdAsInt(), presenter.getRoomInfo());
                attentionDialogFragment.show(getActivity().getSupportFragmentManager(), "attention fragment");
                break;
            case R.id.tv_send_btn://发送聊天信息
                sendInputMessage();
                break;
        }

    }

    /**
     * 发送输入的消息
     */
    private void sendInputMessage() {
        Logger.e("sendMessage");
        // Input that is only whitespace is cleared and nothing is sent.
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {//输入的文字为空的情况下
            etInput.setText("");
            return;
        }

        // The limit counts the untrimmed text: 81 characters show the toast and keep the text for
        // editing, while 80 are sent.
        if (etInput.getText().length() > 80) {
            ToastUtils.show("内容不能超过80个字");
        } else {

            // The untrimmed text is sent as a normal chat line, not as danmaku.
            sendChatMessage(etInput.getText().toString(), false);
            etInput.setText(null);
        }
    }

    /**
     * 滚到程序的最底部
     */
    private void scrollMessagesToBottom() {
        // Guards against an empty list, where position -1 would be invalid.
        if (messageAdapter.getItemCount() > 0) {
            rvMessageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }


    private List<View> recycledGiftViews = new ArrayList<>();

    /**
     * 获取礼物View
     */
    private View obtainGiftView(final FrameLayout container) {

        View view;
        // With the pool empty, a banner is inflated without a parent, so its FrameLayout
        // WRAP_CONTENT params are set here by hand.
        if (recycledGiftViews.size() <= 0) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_live_gift, null);

            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    recycledGiftViews.add(v);
                }
            });

        } else {
            // Otherwise the first pooled view is taken out of the pool and reused.
            view = recycledGiftViews.get(0);
            recycledGiftViews.remove(view);
        }

        return view;
    }

    private void clearGiftView(FrameLayout combFrameLayout) {
        combFrameLayout.removeAllViews();
    }

    private void fadeOutGiftView(final FrameLayout giftFrameLayout) {
        // Expects the slot to hold a banner; the gift timer only calls this for a slot whose first
        // child exists.
        final View oldChildView = giftFrameLayout.getChildAt(0);
        giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Emptying the slot once the fade ends makes getChildCount() return 0, which
                // showGift treats as a free slot.
                giftFrameLayout.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Called on the UI thread: the gift timer posts its check there.
        oldChildView.startAnimation(giftOutAnimation);

    }

    /**
     * 刷新礼物列表
     */
    private void showGift(RoomUser userInfo, final ResLiveGiftBean giftBean) {

        // The key joins sender id and gift id, for example "u1" and "g7" give "u1g7", so the same
        // sender repeating the same gift updates one banner.
        String tag = userInfo.identifier + giftBean.getGiftId();

        // Both slots are searched for a banner with this key.
        final View oldCombView = flGift1.findViewWithTag(tag);
        final View oldCombView2 = flGift2.findViewWithTag(tag);

        View giftView;
        if (oldCombView != null) {//在1框查找到当前礼物
            giftView = oldCombView;
        } else if (oldCombView2 != null) {//在2框查找到礼物
            giftView = oldCombView2;
        } else {
            giftView = null;
        }

        if (giftView == null) {//没找到旧的布局
            final FrameLayout combFrameLayout;
            // A new banner takes the first empty slot, trying slot 1 before slot 2.
            if (flGift1.getChildCount() == 0) {
                View newCombView = obtainGiftView(flGift1);
                combFrameLayout = flGift1;
                giftView = newCombView;
            } else if (flGift2.getChildCount() == 0) {
                View newGiftView = obtainGiftView(flGift2);
                combFrameLayout = flGift2;
                giftView = newGiftView;
            } else {
                //寻找是那个框内的最新时间
                ImageView headImage1 = (ImageView) flGift1.getChildAt(0).findViewById(R.id.iv_send_user_head);
                ImageView headImage2 = (ImageView) flGift2.getChildAt(0).findViewById(R.id.iv_send_user_head);
                // With both slots full, the slot with the older timestamp is replaced; for
                // example, tags 5000 and 4000 clear slot 2, and equal tags clear slot 1.
                if ((Long) headImage1.getTag() > (Long) headImage2.getTag()) {//如果1框的时间大于2框  则更换第二个框
                    clearGiftView(flGift2);
                    View newCombView = obtainGiftView(flGift2);
                    combFrameLayout = flGift2;
                    giftView = newCombView;
                } else {
                    clearGiftView(flGift1);
                    View newCombView = obtainGiftView(flGift1);
                    combFrameLayout = flGift1;
                    giftView = newCombView;
                }
            }


            // Stored so that the next gift with the same key finds this banner through
            // findViewWithTag.
            giftView.setTag(tag);
            final ImageView ivSendUserHead = (ImageView) giftView.findViewById(R.id.iv_send_user_head);

            Glide.with(getActivity()).load(userInfo.faceUrl).asBitmap().error(R.drawable.ic_default_circle).dontAnimate().into(new BitmapImageViewTarget(ivSendUserHead) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    ivSendUserHead.setImageDrawable(circularBitmapDrawable);

                }
            });
            ImageView ivGiftHead = (ImageView) giftView.findViewById(R.id.iv_gift_head);
            Glide.with(getActivity()).load(giftBean.getGiftLogo()).into(ivGiftHead);
            ((TextView) giftView.findViewById(R.id.tv_send_user_name)).setText(userInfo.nick);
            ((TextView) giftView.findViewById(R.id.tv_send_gift_name)).setText(giftBean.getGiftName());

            final MagicTextView combView = (MagicTextView) giftView.findViewById(R.id.giftNum);
            combView.setText("x" + giftBean.getCount());

            // This timestamp, a boxed Long, is what the gift timer and the slot comparison above
            // read; a banner without it would fail their casts.
            ivSendUserHead.setTag(System.currentTimeMillis());

            // Slides in from 200 dp to the left over 200 ms, then pulses the count.
            ObjectAnimator set = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_X, -DensityUtils2.dpToPx(200.0F), 0f);
            set.setDuration(200);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    headPulseAnimator.pulse(combView);
                }
            });

            // The view is added before the slide starts, so the animation runs on an attached
            // view.
            if (combFrameLayout == flGift1) {
                flGift1.addView(giftView);
            } else {
                flGift2.addView(giftView);
            }
            set.start();
        } else {
            final ImageView ivSendUserHead = (ImageView) giftView.findViewById(R.id.iv_send_user_head);
            final MagicTextView giftNum = (MagicTextView) giftView.findViewById(R.id.giftNum);

            // Refreshing the timestamp restarts the GIFT_TIMEOUT_MS countdown, so an active combo
            // is not faded.
            ivSendUserHead.setTag(System.currentTimeMillis());
            // The count text shows the bean's own count, for example "x3".
            giftNum.setText("x" + giftBean.getCount());

            headPulseAnimator.pulse(giftNum);
        }

    }

    /**
     * 添加消息后滚到底部
     */
    private void scheduleScroll(int delayMs) {
        scrollMessagesToBottom();
    }

    private void adjustGiftMargin(boolean show) {
        if (show) {
            // While the keyboard is up, the gift area gets a 20 dp bottom margin, but only if it
            // has children; when the keyboard is hidden it always gets 100 dp. A height of -2 is
            // WRAP_CONTENT.
            if (llGiftcontent.getChildCount() != 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llGiftcontent.getLayoutParams();
                layoutParams.height = -2;
                layoutParams.setMargins(0, 0, 0, DensityUtils2.dpToPx(20.0F));
                llGiftcontent.setLayoutParams(layoutParams);
            }
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llGiftcontent.getLayoutParams();
            layoutParams.height = -2;
            layoutParams.setMargins(0, 0, 0, DensityUtils2.dpToPx(100.0F));
            llGiftcontent.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each call of animateShowHead or animateHideHead builds new animators from the current view
     * sizes and adds a listener to these kept sets.
     */
    private AnimatorSet hideHeadSet = new AnimatorSet();
    private AnimatorSet showHeadSet = new AnimatorSet();

    /**
     * 控制主播信息显示效果
     */
    private void animateShowHead() {

        Logger.e("animateToShowHead");

        // The offsets use the current width and height, so the views must already be laid out; the
        // title slides in from the left and the header drops down from above.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(tvLiveCode, "translationX", -tvLiveCode.getWidth(), 0f);//显示标题
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(rlTop, "translationY", -rlTop.getHeight(), 0f);//主播信息移回原位

        showHeadSet.playTogether(
            translateAnimator,
            topAnimator
        );
        showHeadSet.setDuration(300);
        showHeadSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isHeadAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isHeadAnimating = true;
            }
        });

        // The set is configured either way, but it only starts when neither head animation is
        // running.
        if (isHeadAnimating) {
            return;
        } else {
            showHeadSet.start();
        }

    }

    /**
     * 控制主播信息消失效果
     */
    private void animateHideHead() {

        Logger.e("animateToHideHead");


        // Moves the title off to the left and the header above the top edge, the reverse of
        // animateShowHead.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(tvLiveCode, "translationX", 0, -tvLiveCode.getWidth());//隐藏标题
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(rlTop, "translationY", 0f, -rlTop.getHeight());//主播信息上移到顶部

        hideHeadSet.playTogether(
            translateAnimator,
            topAnimator
        );
        hideHeadSet.setDuration(300);
        hideHeadSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isHeadAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isHeadAnimating = true;
            }
        });

        if (isHeadAnimating) {
            return;
        } else {
            hideHeadSet.start();
        }

    }

    /**
     * Ticks every 1000 ms on the java.util.Timer thread, starting at once, and posts the check to
     * the main thread. Each child of
     * llGiftcontent is cast to FrameLayout. A slot whose last update is at least GIFT_TIMEOUT_MS
     * old is faded. With a 1 s period, the fade starts 2 to 3 s after the last update.
     */
    private void startGiftTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After unbind the bound views are null, and a tick posted before
                        // timer.cancel() can still run.
                        if (llGiftcontent == null) {
                            return;
                        }
                        int childCount = llGiftcontent.getChildCount();

                        for (int i = 0; i < childCount; i++) {
                            // Every child of llGiftcontent must be a FrameLayout slot.
                            FrameLayout frameLayout = (FrameLayout) llGiftcontent.getChildAt(i);
                            View giftLayout = frameLayout.getChildAt(0);
                            if (giftLayout != null) {
                                ImageView imageView = (ImageView) giftLayout.findViewById(R.id.iv_send_user_head);

                                if (System.currentTimeMillis() - (Long) imageView.getTag() >= GIFT_TIMEOUT_MS) {

                                    fadeOutGiftView(frameLayout);
                                    // The break limits each tick to one fade, even when several
                                    // slots have expired.
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        };

        timer = new Timer();
        // First run at once, then every 1000 ms.
        timer.schedule(task, 0, 1000);

    }

    @Override
    protected Releasable getPresenter() {
        return this.presenter;
    }

    /**
     * developers have to manage memory carefully
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views, which is what the posted timer check tests for.
        unbinder.unbind();
        timer.cancel();
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
        imManager.release();
        // liveRoomManager exists only once joinGroup has run after an IM login.
        if (liveRoomManager != null) {
            liveRoomManager.release();
        }
        EventBus.getDefault().unregister(this);

        // Clearing the cached list makes the next gift-button tap reload it.
        GiftManager.MANAGER.setGiftList(null);

    }


    /**
     * @param isDanmu 是否是弹幕消息
     */
    @Override
    public void sendChatMessage(String audienceMsg, boolean isDanmu) {


        // Nothing is shown or sent before onJoinGroupResult sets joinedGroup, or for an empty
        // string.
        if (audienceMsg.length() == 0 || !joinedGroup) {
            return;
        }

        // Without an IM signature the message is neither echoed nor sent.
        ResImSigBean imSigBean = presenter.getImSig();
        if (imSigBean != null) {
            // The line is echoed into the local list at once, with type 0 like received text,
            // before it goes to the room.
            LiveMessage liveMessage = new LiveMessage();
            liveMessage.setNick(imSigBean.getNick());
            liveMessage.setContent(audienceMsg);
            liveMessage.setType(0);
            messageAdapter.addData(liveMessage);
            scrollMessagesToBottom();


            if (isDanmu) {
                // The local danmaku uses the member's photo and the IM nickname.
                if (danmakuManager != null)
                    danmakuManager.sendDanmu(presenter.getMember().getPhoto(), imSigBean.getNick(), audienceMsg);
                // liveRoomManager is non-null here because joinedGroup is set only after joinGroup
                // assigned it.
                liveRoomManager.sendDanmuMessage(presenter.getImSig(), audienceMsg);
            } else {
                liveRoomManager.sendTextMessage(presenter.getImSig(), audienceMsg);
            }

        }
    }

    /**
     * 键盘弹起来了
     */
    @Override
    public void onKeyboardShow(int y) {
        // Lifts the message area by the keyboard height y in pixels; onKeyboardHide restores a 55
        // dp margin.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlMsg.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, y);
        rlMsg.requestLayout();
        animateHideHead();
        scheduleScroll(100);
        adjustGiftMargin(true);
    }

    @Override
    public void onKeyboardHide() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlMsg.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, DensityUtils2.dpToPx(55.0F));

        rlMsg.requestLayout();

        animateShowHead();
        scheduleScroll(100);
        adjustGiftMargin(false);

    }

    @Override
    public int getRoomIdAsInt() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LivePlayerActivity) {
            // Parses the activity's room id string, so a non-numeric id throws
            // NumberFormatException; under any other activity the result is 0.
            return Integer.valueOf(((LivePlayerActivity) activity).getRoomId());
        }
        return 0;
    }

    /**
     * 显示Boss信息
     */
    @Override
    public void showChefDetail(GastronomeDetaialBean data) {

        // Same circular loading as the logo path in updateAnchorInfo.
        Glide.with(getActivity()).load(data.getPhoto()).asBitmap().error(R.drawable.ic_default_circle).dontAnimate().into(new BitmapImageViewTarget(ivLiveHead) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                ivLiveHead.setImageDrawable(circularBitmapDrawable);
            }
        });

    }

    @Override
    public void loginIm(ResImSigBean data) {
        // Starts the IM login; the result returns through onImLoginSuccess or onImLoginFailed.
        imManager.login(data.getIdentifier(), data.getUserSig());
    }

    /**
     * 得到礼物队列
     */
    @Override
    public void showGiftList(List<ResLiveGiftBean> giftList, boolean showGift) {
        // Only loads requested with true, as from the gift button, open the dialog; the list
        // argument is not read here.
        if (showGift) {
            new GiftDialogFragment().show(getFragmentManager(), "giftDialog");
        }
    }

    /**
     * Created in startGiftTimer and cancelled in onDestroyView.
     */
    private Timer timer;

    /**
     * 刷新界面
     * 1.点击相同礼物后数量 只会在前端直播界面增加
     * 2.如果点击不同的礼物  系统会对上一次点击的礼物做网络请求 然后判断选择的礼物，
     */
    @Override
    public void showGiftSent(ResImSigBean sigBean, ResLiveGiftBean giftBean) {
        // Batching trace: tap A at 0 ms gives count 1 and a submit at 3000; tap A at 1000 cancels
        // it, gives count 2 and a submit at 4000; tap B at 2500 submits A with count 2 at once and
        // starts B at count 1.
        if (giftBean == null || sigBean == null) {
            return;
        }
        // A combo continues only while a gift is current and the previous tap is no more than
        // GIFT_DISPLAY_MS old.
        if (currentGift != null && (System.currentTimeMillis() - lastGiftTime <= GIFT_DISPLAY_MS)) {
            if (currentGift.getGiftId().equals(giftBean.getGiftId())) {
                giftHandler.removeCallbacksAndMessages(null);
                // The count is raised on the same object the cancelled message carried, so the
                // next message carries the running total.
                currentGift.setCount(currentGift.getCount() + 1);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = currentGift;
                giftHandler.sendMessageDelayed(message, GIFT_DISPLAY_MS);
            } else {
                giftHandler.removeCallbacksAndMessages(null);
                presenter.sendGift(currentGift);
                currentGift = giftBean;
                currentGift.setCount(1);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = currentGift;
                giftHandler.sendMessageDelayed(message, GIFT_DISPLAY_MS);
            }
        } else {
            currentGift = giftBean;
            // The selected bean from GiftManager is itself reset to count 1 and becomes the combo
            // object.
            currentGift.setCount(1);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = currentGift;
            giftHandler.sendMessageDelayed(message, GIFT_DISPLAY_MS);
        }
        // Refreshed after every tap, so each tap extends the combo window.
        lastGiftTime = System.currentTimeMillis();
        if (liveRoomManager != null) {
            // The room message carries the running count of currentGift.
            liveRoomManager.sendGiftMessage(sigBean, currentGift);
        }
        showGift(new RoomUser(sigBean.getIdentifier(), sigBean.getNick(), sigBean.getFaceUrl()), currentGift);
        // Adds the tapped gift's convert value once per tap, whether or not the tap continues a
        // combo.
        addGiftConvert(giftBean);
    }

    @Override
    public void showMemberList(List<ResLiveMemberBean> resLiveMemberBean) {
        // New members are appended to the list; a null list is ignored.
        if (resLiveMemberBean != null) {
            audienceAdapter.addData(resLiveMemberBean);
        }
    }

    @Override
    public void closeView() {
        getActivity().finish();
    }

    /**
     * 关注与取消关注   按钮的状态变换转这里处理
     */
    @Override
    public void showFollowState(boolean followed) {
        // The selected state stored here is what onClick reads to choose between follow and
        // unfollow.
        if (followed) {
            tvSubButton.setSelected(true);
            tvSubButton.setText(getResources().getString(R.string.already_annention));
        } else {
            tvSubButton.setSelected(false);
            tvSubButton.setText(getResources().getString(R.string.add_annention));
        }
    }

    @Override
    public void onFollowed() {
        showFollowState(true);
    }

    @Override
    public void onUnfollowed() {
        showFollowState(false);
    }


    /**
     * 结束转圈
     */
    @Override
    public void onImLoginSuccess() {
        showLoadingView(false);
        // The group is joined only after the IM login succeeds, since joining needs the logged-in
        // session.
        joinGroup();//当用户信息登录成功后  开始初始化聊天组
    }

    /**
     * 直播间登录失败的回执
     */
    @Override
    public void onImLoginFailed(int errCode, String errMsg) {
        // A failed login hides the loading view and shows a toast; there is no retry and no group
        // join.
        showLoadingView(false);
        ToastUtils.show("登录腾讯IM服务器失败");

    }

    /**
     * Gates sendChatMessage; it is set to true only by a successful group join.
     */
    private boolean joinedGroup = false;//用户已经加入

    /**
     * 登录成功后  加入聊天群聊
     */
    public void joinGroup() {

        // The listener is set before the join request, so the join result and send results arrive
        // in this fragment.
        liveRoomManager = LiveRoomManager.getInstance();
        liveRoomManager.setListener(this);
        liveRoomManager.joinGroup(presenter.getRoomInfo().getGroupId(), presenter.getImSig());

    }

    /**
     * 加入聊天组回执
     */
    @Override
    public void onJoinGroupResult(int code, String desc) {
        // Code 0 marks success; every other code is only logged.
        if (code == 0) {
            joinedGroup = true;
            // joinedGroup is set first, otherwise sendChatMessage would drop this entry
            // announcement.
            sendChatMessage("进入了直播间", false);
            Log.i("haha", "onJoin group success" + desc);
            //埋点
            MemberBean memberBean = presenter.getMember();
            String headUrl = memberBean.getPhoto();
            String roomId = presenter.getRoomInfo().getGroupId();
            // The login member's mobile number is passed as the member uid in the join report.
            String memberUid = DqgApplication.getLoginMember(getActivity()).getMobile();
            String nickName = memberBean.getNickName();
            presenter.joinGroup(headUrl, roomId, memberUid, nickName, 0);


            // Adds the viewer to their own audience row, which also refreshes the viewer count.
            updateMemberList(true, new RoomUser(presenter.getImSig().getIdentifier(), presenter.getImSig().getNick(), presenter.getImSig().getFaceUrl()));
        } else if (1265 == code) {
            Log.i("haha", "onJoin group failed" + desc);
        } else {
            //未知错误
            Log.i("haha", "onJoin group failed" + desc);
        }

    }

    @Override
    public void onSendMessageResult(int code, TIMMessage timMessage) {
        if (timMessage != null) {
            if (code == 0) {
                // Only the first element's type is checked, and only for logging.
                TIMElem elem = timMessage.getElement(0); // 获取消息内容
                if (elem.getType() == TIMElemType.Text) {
                    Log.i("haha", "onSendTextMsgsuccess:" + code);
                } else if (elem.getType() == TIMElemType.Custom) {
                    Log.i("haha", "onSendCustomMsgsuccess:" + code);
                }
            } else {
                Log.i("haha", "onSendMsgfail:" + code + " msg:" + timMessage.getMsgId());
            }
        }
    }

    /**
     * @param type 1 text  2 join 3 quit 4 member  5 danmu 6 gift
     * @param user 消息属于哪个用户
     * @param data 消息的内容
     */
    @Override
    public void onImMessage(int type, RoomUser user, String data) {
        // Types other than 1 to 6 are ignored.
        switch (type) {
            case 1:
                appendTextMessage(user, data);
                break;
            case 2:
                onUserJoin(user);
                break;
            case 3:
                onUserQuit(user);
                break;
            case 4:
                onMemberEvent(user);
                break;
            case 5:
                showDanmaku(user, data);
                break;
            case 6:
                onGiftMessage(user, data);
                break;

        }
    }

    public void appendTextMessage(RoomUser user, String content) {
        // Incoming text gets type 0, the same as the viewer's own echoed lines.
        LiveMessage haremMessage = new LiveMessage();
        haremMessage.setNick(user.nick);
        haremMessage.setContent(content);
        haremMessage.setType(0);
        messageAdapter.addData(haremMessage);
        scrollMessagesToBottom();
    }

    public void onUserJoin(RoomUser user) {
        updateMemberList(true, user);
    }

    public void onUserQuit(RoomUser user) {
        updateMemberList(false, user);
    }

    public void onMemberEvent(RoomUser user) {
        //do nothing
    }

    public void showDanmaku(RoomUser user, String data) {
        // danmakuManager is null after onDestroyView, so late messages are dropped.
        if (danmakuManager != null) {
            danmakuManager.sendDanmu(user.faceUrl, user.nick, data);
        }
    }

    private void onGiftMessage(RoomUser user, String content) {

        // The payload is parsed as JSON into a gift bean; its count field is what the banner
        // shows.
        ResLiveGiftBean giftBean = new Gson().fromJson(content, ResLiveGiftBean.class);

        showGift(user, giftBean);
        addGiftConvert(giftBean);
    }

    private void addGiftConvert(ResLiveGiftBean giftBean) {
        int liveGiftCount;
        // An empty total counts as 0; for example, a room total of "12" plus a gift value of "5"
        // stores "17". A non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(presenter.getRoomInfo().getGiftConvert())) {
            liveGiftCount = 0;
        } else {
            liveGiftCount = Integer.valueOf(presenter.getRoomInfo().getGiftConvert());
        }
        if (!TextUtils.isEmpty(giftBean.getGiftConvert())) {
            liveGiftCount = liveGiftCount + Integer.valueOf(giftBean.getGiftConvert());
        }
        // The new total is written back into the room info, so the next gift adds to it.
        presenter.getRoomInfo().setGiftConvert(String.valueOf(liveGiftCount));
        this.tvLiveCode.setText("龙虾：" + presenter.getRoomInfo().getGiftConvert());
    }

    /**
     * 直播间人数变化，界面的显示变化
     */
    private void updateMemberList(boolean join, RoomUser user) {

        // A join adds a member built from the IM user; a quit removes the member by identifier.
        if (join) {
            ResLiveMemberBean lrh = new ResLiveMemberBean();
            lrh.setIdentifier(user.identifier);
            lrh.setNick(user.nick);
            lrh.setFaceUrl(user.faceUrl);
            audienceAdapter.addMember(lrh);
        } else {
            audienceAdapter.removeByIdentifier(user.identifier);
        }
        // Scrolls the avatar row back to its start after each change.
        rvHeadList.smoothScrollToPosition(0);

        // The viewer count now comes from the adapter size and replaces the watch count set in
        // updateAnchorInfo.
        this.tvLiveNum.setText(audienceAdapter.getItemCount() + "人");

    }

    @Override
    public void onNoPeople() {
        // With nobody streaming, a toast is shown and the screen closes.
        ToastUtils.show(R.string.no_people_push);
        closeView();
    }

    private void showInputBox() {
        // The controller bar is hidden at once, and the input bar appears on the posted runnable
        // 10 ms later.
        viewController.setVisibility(View.GONE);
        showInputDelayed();
    }

    private void showInputDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewInput.setVisibility(View.VISIBLE);
                viewInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard for etInput after the input bar becomes visible
                // and takes focus.
                imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
            }
        }, 10);
    }

    //隐藏键盘
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses etInput's window token, so it works whichever view has focus.
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * 展示键盘  弹起键盘监听事件
     */
    private void setupKeyboardListener() {
        // Unlike onKeyboardShow and onKeyboardHide, these callbacks leave the rlMsg margin
        // unchanged and only animate the header and adjust the gift area.
        KeyboardHeightDetector.attach(getActivity(), new KeyboardHeightDetector.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardStatusBarHeights) {

                Log.i("haha", "键盘弹起来了:" + keyboardStatusBarHeights);

                animateHideHead();
                scheduleScroll(100);
                adjustGiftMargin(true);
            }

            @Override
            public void onKeyboardHidden(int navigationBarHeights) {
                Log.i("haha", "键盘收起来了:" + navigationBarHeights);
                // When the keyboard closes, the input bar gives way to the controller bar, the
                // reverse of showInputBox.
                viewInput.setVisibility(View.GONE);
                viewController.setVisibility(View.VISIBLE);

                animateShowHead();
                scheduleScroll(100);
                adjustGiftMargin(false);
            }
        });
    }


    @OnEditorAction({R.id.et_input})
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action sends; returning false leaves the event unconsumed, so default
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEND) {//软键盘右下角的的发送按钮
            sendInputMessage();
        }
        return false;
    }

    /**
     * Inner, not static, so it can read the fragment's presenter when the delayed message arrives.
     */
    class GiftHandler extends Handler {
        WeakReference<FragmentActivity> activityRef;

        GiftHandler(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the batched gift message from showGiftSent, is handled.
            switch (msg.what) {
                case 1:
                    if (presenter != null) {
                        ResLiveGiftBean giftBean = (ResLiveGiftBean) msg.obj;
                        presenter.sendGift(giftBean);
                    }
                    break;
            }
        }
    }

    public class ScalePulseAnimator {

        private Animator animator = null;

        public void pulse(View target) {
            // Listeners are removed before end and cancel, so ending the previous pulse triggers
            // no callbacks.
            if (animator != null) {
                animator.removeAllListeners();
                animator.end();
                animator.cancel();
            }

            // The target is scaled from 1.5 down to 0.8 and back to 1.0 on both axes over 300 ms
            // with an overshoot interpolator.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 0.8f, 1.0f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 0.8f, 1.0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animator = animatorSet;
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(animatorX, animatorY);

            animatorSet.start();
        }
    }

}
