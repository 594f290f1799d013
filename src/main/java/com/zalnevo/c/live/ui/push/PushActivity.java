/*
 * Shows a full-screen camera preview and streams it live. onCreate asks the presenter for a push
 * address, the presenter answers through onPushInfo, and that call starts streaming. startPush
 * creates the pusher and its config once and keeps them in fields that the lifecycle callbacks
 * share: onStop pauses streaming and sets pausedForResume, onResume resumes it, and onDestroy
 * stops both preview and streaming. Pusher events drive error handling: any negative event shows a
 * message and closes the screen, while event 1103 switches the config to software encoding.
 */
package com.zalnevo.c.live.ui.push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.live.model.data.ReqPushBean;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PushActivity extends BaseMvpActivity implements PushContract.PushView,ITXLivePushListener{
	@BindView(R.id.rl_publish_root)
	RelativeLayout rlRoot;
	@BindView(R.id.video_view)
	TXCloudVideoView mTXCloudVideoView;

	private float screenHeight;
	/**
	 * Kept as a field so that onPushEvent can change it and apply it again to the pusher that
	 * already exists.
	 */
	protected TXLivePushConfig pushConfig = new TXLivePushConfig();
	/**
	 * Set in onStop and cleared in onResume, so resumePusher runs only after the activity was
	 * stopped, not after a plain pause.
	 */
	protected boolean pausedForResume = false;
	/**
	 * Stays null until the first startPush. The lifecycle callbacks that use it check for null, so
	 * they leave the pusher alone until the push address has arrived.
	 */
	public TXLivePusher livePusher;

	/**
	 * Starting address that onPushInfo overwrites with the presenter's result before the first
	 * startPush.
	 */
	private String pushUrl = "rtmp://YOUR_BIZID.livepush.myqcloud.com/live/YOUR_BIZID_LVB_50?bizid=YOUR_BIZID&txSecret=YOUR_TX_SECRET&txTime=59319b0b";

	private PushContract.PushPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These window flags keep the screen on while streaming. requestWindowFeature has to run
		// before setContentView, because Android rejects window features once content has been
		// added.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push);
		ButterKnife.bind(this);

		// getPresenter returns this presenter, so it must exist before requestPushUrl runs and
		// before the base class asks for it.
		presenter = new PushPresenterImpl(this);

		initView();

		screenHeight = getResources().getDisplayMetrics().heightPixels;

		// The request is asynchronous: streaming starts only when the presenter calls onPushInfo.
		presenter.requestPushUrl();
	}

	protected void initView() {

	}

	@Override
	public void onPushInfo(ReqPushBean pushBean) {
		// pushBean must be non-null here, because its address replaces the default one before
		// streaming starts.
		pushUrl = pushBean.getPushUrl();
		startPush();
	}

	protected void startPush() {
		// The pusher and its config are built only on the first call. Later calls reuse them and
		// only restart the preview and the push.
		if (livePusher == null) {
			livePusher = new TXLivePusher(this);
			livePusher.setPushListener(this);

			// Automatic bitrate adjustment is switched off, so the pusher keeps the fixed video
			// settings.
			pushConfig.setAutoAdjustBitrate(false);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// The pause_publish drawable is decoded as ARGB_8888 and set as the image shown while
			// pushing is paused.
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pause_publish, opt);
			pushConfig.setPauseImg(bitmap);
			// pause both video and audio while in background
			pushConfig.setPauseFlag(3);

			// The config is applied once every setting above is in place. Later edits to
			// pushConfig go through another setConfig call, as in onPushEvent.
			livePusher.setConfig(pushConfig);
		}

		if (mTXCloudVideoView != null) {
			mTXCloudVideoView.setVisibility(View.VISIBLE);
			mTXCloudVideoView.clearLog();
		}
		// Quality, hardware decode and the camera preview on the video view are set before
		// startPusher, which comes last and begins sending to pushUrl.
		livePusher.setVideoQuality(2);
		mTXCloudVideoView.enableHardwareDecode(true);
		livePusher.startCameraPreview(mTXCloudVideoView);
		livePusher.setMirror(true);
		livePusher.startPusher(pushUrl);
	}

	protected void stopPush() {
		// Does nothing if streaming never started. The listener is detached before stopPusher, so
		// onPushEvent is not called for events raised while stopping.
		if (livePusher != null){
			livePusher.stopCameraPreview(false);
			livePusher.setPushListener(null);
			livePusher.stopPusher();
		}
	}

	@Override
	protected Releasable getPresenter() {
		// Returns the presenter as a Releasable so the base activity can release it.
		return presenter;
	}

	@Override
	public void onPushEvent(int event, Bundle param) {
		// Every event, along with its parameter bundle, is written to the video view's log overlay
		// before it is handled.
		if (mTXCloudVideoView != null){
			mTXCloudVideoView.setLogText(null, param, event);
		}

		// negative events are errors: report them and leave the screen
		if (event < 0) {
			// Every negative branch ends with finish(). Event -1307 shows a network-error message
			// and -1301 a camera-permission message. The other codes show the EVT_DESCRIPTION text
			// from param, and only the last branch also pauses the video view.
			if (event == -1307) {
				Toast.makeText(getApplicationContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				finish();
			} else if (event == -1301) {
				Toast.makeText(getApplicationContext(), "无法打开摄像头，需要摄像头权限", Toast.LENGTH_SHORT).show();
				finish();
			} else if (event == -1302 || event == -1311) {
				Toast.makeText(getApplicationContext(), param.getString("EVT_DESCRIPTION"), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), param.getString("EVT_DESCRIPTION"), Toast.LENGTH_SHORT).show();
				mTXCloudVideoView.onPause();
				finish();
			}
		}

		// hardware encoding unsupported: fall back to software encoding
		if (event == 1103) {
			Log.d("haha", "当前机型不支持视频硬编码");
			// Lowers the resolution, sets the bitrate to 700 and turns off hardware acceleration,
			// then hands the changed config to the running pusher.
			pushConfig.setVideoResolution(2);
			pushConfig.setVideoBitrate(700);
			pushConfig.setHardwareAcceleration(0);
			livePusher.setConfig(pushConfig);
		}
	}

	@Override
	public void onNetStatus(Bundle status) {
		if (mTXCloudVideoView != null){
			// Network status snapshots go to the same log overlay, with no event bundle and event
			// code 0.
			mTXCloudVideoView.setLogText(status, null, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTXCloudVideoView.onResume();
		if (pausedForResume){
			pausedForResume = false;
			if (livePusher != null)
				livePusher.resumePusher();
		}

		// Background music resumes on every resume, matching pauseBGM in onPause.
		if (livePusher != null)
			livePusher.resumeBGM();

		// The first start comes from onPushInfo once the push address is known; later resumes
		// restart here.
		if (livePusher != null)
			startPush();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses only the video view and the background music. Streaming itself is paused later,
		// in onStop.
		mTXCloudVideoView.onPause();
		if (livePusher != null)
			livePusher.pauseBGM();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The flag is set even when no pusher exists yet. In that case the next onResume just
		// clears it.
		pausedForResume = true;
		if (livePusher != null)
			livePusher.pausePusher();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The video view is destroyed first, then stopPush stops the camera preview and the push
		// if a pusher was created.
		mTXCloudVideoView.onDestroy();
		stopPush();
	}
}
