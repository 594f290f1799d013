/*
 * Plays either a live stream or an on-demand video with the Tencent TXLivePlayer, choosing the
 * mode from the launch intent's play type. In live mode the intent carries a room id: onCreate
 * asks the presenter for room info, and the EventBus success event supplies the FLV URL that
 * starts play. In on-demand mode the intent carries the URL itself, and the seek bar drives the
 * player. checkPlayUrl runs before every start and sets the player type that startPlay passes on,
 * while the playing and paused flags track state across clicks, events and lifecycle callbacks.
 */
package com.zalnevo.c.live.ui.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.live.common.base.TCBaseActivity;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LivePlayerActivity extends TCBaseActivity implements LivePlayContract.View2, ITXLivePlayListener {
    @BindView(R.id.rl_play_root)
    RelativeLayout rlPlayRoot;
    /**
     * Created on the first start that passes the URL check and reused afterwards; null before that
     * and again after onDestroy, which is why the phone listener and lifecycle methods test it.
     */
    private TXLivePlayer livePlayer;
    /**
     * One config object reused for every start; startPlay rewrites its cache settings each time
     * before handing it to the player.
     */
    private TXLivePlayConfig playConfig = new TXLivePlayConfig();
    @BindView(R.id.background)
    ImageView mBgImageView;
    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    // 681 表示直播
    private int playType = 681;
    // 0 为 rtmp 直播
    private int playerType = 0;

    // 指定是否直播
    protected boolean isLive;

    // 指定播放地址
    protected String playUrl = "";

    // 直播在 onPause 中停止后，onResume 时需要重新拉流
    protected boolean pendingRestart = false;
    /**
     * True only between a startPlay whose player call returned 0 and the next stopPlay; onClick
     * uses it to choose between toggling pause and starting afresh.
     */
    private boolean playing = false;
    /**
     * Time in ms of the last accepted progress update or seek release; onPlayEvent drops progress
     * events that arrive within 500 ms of it.
     */
    private long lastProgressTime = 0;
    /**
     * Set while the user drags the seek bar so player progress events don't move the thumb under
     * the finger.
     */
    private boolean seeking = false;
    /**
     * User pause state in on-demand mode; onResume checks it so a video the user paused stays
     * paused, and the end-of-play event resets it.
     */
    private boolean paused = false;
    /**
     * Last seek bar value seen by onProgressChanged, treated as seconds by the time label, and
     * reapplied after orientation changes.
     */
    private int progress;
    /**
     * Created in onCreate and also returned by getPresenter; in live mode it holds the room id
     * read from the intent.
     */
    private LivePlayContract.Presenter presenter;

    @BindView(R.id.rl_vod_controller)
    RelativeLayout rlVodContorller;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.play_btn)
    ImageView mPlayIcon;
    @BindView(R.id.progress_time)
    TextView mTextProgress;
    @BindView(R.id.iv_vod_close)
    ImageView ivVodClose;
    @BindView(R.id.fl_live_controllLayer)
    FrameLayout flLiveControllLayer;


    /**
     * In live mode this extra holds a room id, not a URL, and onCreate hands it to the presenter.
     */
    public static final String EXTRA_PLAY_URL = "LIVE_PLAY_URL";
    /**
     * An int extra; 681 selects live mode and any other value on-demand mode.
     */
    public static final String EXTRA_PLAY_TYPE = "LIVE_PLAY_TYPE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_player);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        presenter = new LiveRoomInfoPresenter(this);
        // Registered before loadRoomInfo below so the room info success event can reach onEvent.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 when the extra is absent, which selects on-demand mode.
            playType = bundle.getInt(EXTRA_PLAY_TYPE);
            if (playType == 681) {
                isLive = true;
                String roomId = bundle.getString(EXTRA_PLAY_URL);
                presenter.setRoomId(roomId);
            } else {
                // Null if the extra is missing; checkPlayUrl's isEmpty test then rejects it.
                playUrl = bundle.getString(EXTRA_PLAY_URL);
                isLive = false;
            }
        }

        // Runs after isLive is settled from the extras, because it picks the control layer from
        // that flag.
        updateControllerLayout();

        if (isLive) {
            // Nothing plays from onCreate itself; live play waits until onEvent receives the room
            // info result.
            presenter.loadRoomInfo(null, "1", "vC4RwMeoYSC3CICBP95Mqg==", null, getRoomId());
        }
        //监测电话状态
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Stays registered until onDestroy switches it to LISTEN_NONE.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

    @Subscribe
    public void onEvent(EventMsg eventMsg) {
        // Other event types are ignored. On room info success the FLV URL becomes playUrl, and
        // startPlay in live mode accepts it only as an rtmp URL or an http(s) URL containing .flv.
        switch (eventMsg.type) {
            case GET_LIVE_ROOM_INFO_SUCCESS:
                ReqLiveRoomInfoBean liveInfoBean = (ReqLiveRoomInfoBean) eventMsg.data;
                Log.i("haha", "LivePlayerActivity收到广播，要开始直播了");
                playUrl = liveInfoBean.getPlayFlvUrl();
                startPlay();
                break;
        }
    }


    public String getRoomId() {
        // Delegates to the presenter, which stores the id passed in onCreate.
        return presenter.getRoomId();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    //下面为播放控制

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientations do the same thing: in on-demand mode the seek bar is given back the
        // last value recorded by onProgressChanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if (!isLive)
                mSeekBar.setProgress(progress);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            if (!isLive)
                mSeekBar.setProgress(progress);
        }
    }


    /**
     * Live mode shows the live control layer and opens the controller dialog; on-demand mode shows
     * the seek bar controls and wires their listener.
     */
    private void updateControllerLayout() {
        if (isLive) {
            flLiveControllLayer.setVisibility(View.VISIBLE);
            rlVodContorller.setVisibility(View.GONE);
            showControllerDialog();
        } else {
            flLiveControllLayer.setVisibility(View.GONE);
            rlVodContorller.setVisibility(View.VISIBLE);
            initVodControls();
        }
    }

    private void initVodControls() {
        // Looked up rather than bound, so a layout without this container is tolerated.
        View v = findViewById(R.id.progressbar_container);
        if (null != v) v.setVisibility(View.VISIBLE);

        // 拖动进度条时更新时间显示，松开后跳转到对应位置
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for setProgress calls from onPlayEvent, so the stored value and label
                // follow the player as well as the user.
                LivePlayerActivity.this.progress = progress;
                if (mTextProgress != null) {
                    // Example: progress 3725 with max 7200 shows 01:02:05/02:00:00.
                    mTextProgress.setText(String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d",
                            progress / 3600,//时
                            progress % 3600 / 60,//分
                            ((progress % 3600) % 60),//秒
                            seekBar.getMax() / 3600, (seekBar.getMax() % 3600 / 60), (seekBar.getMax() % 3600 % 60)

                    ));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Makes onPlayEvent ignore progress events until the finger is lifted.
                seeking = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (livePlayer != null) {
                    // Seeks to the seek bar value, which onPlayEvent fills in the same units the
                    // player reports progress.
                    livePlayer.seek(seekBar.getProgress());
                }
                // Stamping the time here makes onPlayEvent skip progress events for the next 500
                // ms, so the thumb does not snap back before the seek takes effect.
                lastProgressTime = System.currentTimeMillis();
                seeking = false;

            }
        });
    }

    /**
     * 对话框
     */
    protected void showControllerDialog() {
        // A new fragment is shown each time this runs, under the tag ControllerDialogFragment.
        ControllerDialogFragment dialog = new ControllerDialogFragment();
        dialog.show(getSupportFragmentManager(), "ControllerDialogFragment");
    }

    @Override
    public void exit() {
        // Runs the base exit handling, then closes this activity.
        super.exit();
        finish();
    }

    //播放与停止播放
    protected void startPlay() {
        // Also sets playerType for the URL; on failure a toast has already been shown and nothing
        // is started.
        if (false == checkPlayUrl()) {
            return;
        }

        if (livePlayer == null) {
            // Built once with this activity as context and kept for later restarts.
            livePlayer = new TXLivePlayer(this);
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.clearLog();
        }

        // View, render settings, listener and config are applied on every start, since stopPlay
        // detaches the listener.
        livePlayer.setPlayerView(mTXCloudVideoView);
        livePlayer.setRenderRotation(0);
        livePlayer.setRenderMode(1);

        livePlayer.setPlayListener(this);

// 设置播放器缓存策略：自动调整，调整范围为 1 到 5 秒
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setMinAutoAdjustCacheTime(1);
        playConfig.setMaxAutoAdjustCacheTime(5);
        livePlayer.setConfig(playConfig);

        // A nonzero result means the start failed; -1 is the case the log line treats separately.
        int result = livePlayer.startPlay(playUrl, playerType);
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 == result) {
                Log.d("haha", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d("haha", "视频流播放失败，Error:");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }
            // On failure the video view is paused and the player stopped with its frame cleared;
            // playing stays false, so a later play click tries again.
            mTXCloudVideoView.onPause();
            stopPlay(true);
            return;
        }
        playing = true;
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (livePlayer != null) {
            // The listener is detached first so no events reach onPlayEvent during or after the
            // stop; startPlay reattaches it.
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(clearLastFrame);
            playing = false;
        }
    }

    // 校对播放链接是否合法
    private boolean checkPlayUrl() {
        if (TextUtils.isEmpty(playUrl)
                || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://"))) {
            Toast.makeText(getApplicationContext(), "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (isLive) {
            if (playUrl.startsWith("rtmp://")) {
                playerType = 0; // rtmp 直播
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
                playerType = 1; // flv 直播
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // On-demand mode requires http or https, so an rtmp URL that passed the first check is
            // rejected here.
            if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
                // Tests run in the order flv, m3u8, mp4, so a URL containing both .flv and .mp4
                // gets 2; only the mp4 test lowercases the URL.
                if (playUrl.contains(".flv")) {
                    playerType = 2; // flv 点播
                } else if (playUrl.contains(".m3u8")) {
                    playerType = 3; // hls 点播
                } else if (playUrl.toLowerCase().contains(".mp4")) {
                    playerType = 4; // mp4 点播
                } else {
                    Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.play_btn, R.id.iv_vod_close})
    public void onClick(View view) {
        // While playing, the play button toggles pause; when nothing is playing it starts from the
        // current playUrl.
        switch (view.getId()) {
            case R.id.play_btn:
                // playing is only set after livePlayer was created, so the pause calls below need
                // no null check.
                if (playing) {
                    if (paused) {
                        livePlayer.resume();
                        if (mPlayIcon != null)
                            mPlayIcon.setBackgroundResource(R.drawable.play_pause);
                    } else {
                        livePlayer.pause();
                        if (mPlayIcon != null)
                            mPlayIcon.setBackgroundResource(R.drawable.play_start);
                    }
                    // Flipped after the call so the next click does the opposite.
                    paused = !paused;
                } else {

                    if (mPlayIcon != null)
                        mPlayIcon.setBackgroundResource(R.drawable.play_pause);

                    // Starts a fresh play of playUrl, for example after the end-of-play event has
                    // stopped the player.
                    startPlay();
                }
                break;
            case R.id.iv_vod_close:
                finish();
                break;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        if (mTXCloudVideoView != null) {
            // Every event, progress included, goes to the video view's log overlay before it is
            // handled.
            mTXCloudVideoView.setLogText(null, param, event);
        }

        if (event == 2005) {// 播放进度
            if (seeking) return;
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");

            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - lastProgressTime) >= 500) {
                // Besides the seek release case, this check also limits label and seek bar updates
                // to about one per 500 ms.
                lastProgressTime = curTS;

                if (mSeekBar != null)
                    mSeekBar.setProgress(progress);
                if (mTextProgress != null) {
                    // Example: progress 65 of duration 3600 shows 00:01:05/01:00:00.
                    mTextProgress.setText(String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d",
                            progress / 3600, (progress % 3600) / 60, (progress % 60), duration / 3600, (duration % 3600) / 60, (duration % 60)));

                }
                if (mSeekBar != null)
                    mSeekBar.setMax(duration);

            }


            return;
        } else if (event == -2301) {// 网络断开
            // Handled like the push stopping: a toast, then the player is stopped with its frame
            // cleared.
            onPushStopped("网络异常，请检查网络");
        } else if (event == 2006) {// 播放结束
            // Keeps the last frame on screen; because playing becomes false, the next play click
            // starts afresh.
            stopPlay(false);


            // Resets the controls to the stopped state: pause flag cleared, zero time label, seek
            // bar at zero and the start icon.
            paused = false;
            if (mTextProgress != null)
                mTextProgress.setText(String.format(Locale.CHINA, "%s", "00:00:00/00:00:00"));
            if (mSeekBar != null)
                mSeekBar.setProgress(0);

            if (mPlayIcon != null)
                mPlayIcon.setBackgroundResource(R.drawable.play_start);
        }
    }

    @Override
    protected void onPushStopped(String msg) {
        ToastUtils.show(R.string.no_people_push);
        // After the toast the video view is paused and the player stopped with its last frame
        // cleared.
        mTXCloudVideoView.onPause();
        stopPlay(true);
    }

    @Override
    public void onNetStatus(Bundle status) {
        if (mTXCloudVideoView != null) {
            // Network statistics go to the log overlay with event 0 and no event bundle.
            mTXCloudVideoView.setLogText(status, null, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video view is resumed on every return, in both modes.
        mTXCloudVideoView.onResume();

        if (!isLive) {
            // A video the user paused stays paused; otherwise the player resumes where onPause
            // left it.
            if (!paused)
                if (livePlayer != null) {
                    livePlayer.resume();
                }
        } else {
            // Set only by onPause in live mode, so the first resume after launch starts nothing;
            // that waits for the room info event.
            if (pendingRestart) {
                pendingRestart = false;
                // Empty means the room info never arrived, so there is nothing to restart.
                if (!TextUtils.isEmpty(playUrl)) {
                    startPlay();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXCloudVideoView.onPause();

        if (!isLive) {
            if (livePlayer != null) {
                // On-demand play is paused in place, keeping its position.
                livePlayer.pause();
            }
        } else {
            // Live play is stopped rather than paused, keeping the last frame, and marked for a
            // fresh start in onResume.
            pendingRestart = true;
            stopPlay(false);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops with the frame cleared, drops the player, unregisters EventBus and the phone
        // listener from onCreate, and clears the sticky room info for the next room.
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        stopPlay(true);
        livePlayer = null;
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(EventMsg.class);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        phoneStateListener = null;

    }

    @Override
    public void closeView() {
        // Closes the activity when the view contract asks for it.
        finish();
    }

    /**
     * Registered in onCreate; it only mutes and unmutes, so play keeps running through a call.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // Ringing and an active call both mute; only a return to idle unmutes.
                case TelephonyManager.CALL_STATE_OFFHOOK://接电话
                    if (livePlayer != null)
                        livePlayer.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电
                    if (livePlayer != null)
                        livePlayer.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_IDLE://挂电话
                    if (livePlayer != null)
                        livePlayer.setMute(false);
                    break;
            }
        }


    };


}
