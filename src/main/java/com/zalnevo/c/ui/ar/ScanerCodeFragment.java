/*
 * Hosts the camera preview for code scanning and lays out the scan window over it. onCreateView
 * inflates the layout, binds views and starts an endless scan-line sweep. Each resume builds a
 * fresh CameraManager and calls initCamera, which either opens the camera at once or registers the
 * host activity as the surface callback. openCamera opens the driver, creates the
 * CameraPreviewHandler when none exists, and maps the crop view onto camera pixels in scanRect.
 * Pause or stopCamera quits the handler and closes the driver. Every cast of getActivity()
 * requires the host to be a ScanerCodeArActivity.
 */
package com.zalnevo.c.ui.ar;

import android.animation.Animator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.orhanobut.logger.Logger;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.camera.CameraManager;
import com.zalnevo.c.internal.widget.camera.CameraPreviewHandler;

import java.io.IOException;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class ScanerCodeFragment extends BaseStatisticsFragment {
    private CameraManager cameraManager;
    private CameraPreviewHandler scanHandler;
    /**
     * Chooses between opening the camera now and waiting on a surface callback in initCamera, and
     * decides whether releaseCamera must remove that callback.
     */
    private boolean hasSurface = false;
    @BindView(R.id.rl_scaner)
    RelativeLayout rlScaner;
    @BindView(R.id.capture_container)
    LinearLayout scanContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    private ScaleAnimation scaleAnimation;
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    private Unbinder unbinder;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_code_scaner, null);
        unbinder = ButterKnife.bind(this, view);
        startScanAnimation();
        return view;
    }

    private void startScanAnimation() {
        // The line moves vertically from 0.8 of its own height above its place to 0.8 below, with
        // X fixed, restarting from the top every 2000 ms and never stopping.
        TranslateAnimation scanAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.8f,
                Animation.RELATIVE_TO_SELF, 0.8f);
        scanAnimation.setDuration(2000);
        scanAnimation.setRepeatCount(Animation.INFINITE);// 设置重复次数
        scanAnimation.setRepeatMode(Animation.RESTART);// 重复模式
        captureScanLine.startAnimation(scanAnimation);
        ScanerCodeArActivity activity = (ScanerCodeArActivity) getActivity();
        // The host activity receives the preview holder right after the views are bound; with no
        // preview view this step is skipped.
        if(capturePreview!=null)
      activity.restartSuface(capturePreview.getHolder());
        // Grows from 20% to full size about the view's centre over 1000 ms and plays once; it only
        // runs when startCropAnimation is called.
        scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(0);
    }

    public void fadeInRoot() {
        // Passing a null listener clears the listener that fadeOutRoot attached.
        rlRoot.animate().alpha(1).setDuration(1000).setListener(null);
    }

    public void fadeOutRoot() {
        // All four listener callbacks are empty, so this only replaces any earlier listener while
        // the alpha falls to 0 over 2000 ms.
        rlRoot.animate().alpha(0f).setDuration(2000).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    public void startCropAnimation() {
        scanCropView.startAnimation(scaleAnimation);
    }

    public void cancelCropAnimation() {
        scaleAnimation.cancel();
    }

    public Handler getScanHandler() {
        return scanHandler;
    }

    public CameraManager getCameraManager() {
        // Creates the manager lazily, so callers get the same instance until onResume or
        // resetCamera replaces it.
        return cameraManager != null ? cameraManager : (cameraManager = new CameraManager(getContext()));
    }

    private static final int SCAN_DELAY = 100;

    void initCamera() {
        if (scanHandler != null) {
            scanHandler = new CameraPreviewHandler((ScanerCodeArActivity) getActivity(), cameraManager, 768);
        }
        // With a surface already available the camera opens immediately; otherwise the activity is
        // added as a holder callback and opening is left to the surface callbacks.
        if (hasSurface) {
            openCamera(capturePreview.getHolder());
        } else {
            capturePreview.getHolder().addCallback((ScanerCodeArActivity) getActivity());
        }
    }

    /**
     * The handler is nulled so the next openCamera builds a new one; the manager is closed but
     * kept, and the callback is removed only when one was added because no surface existed.
     */
    void releaseCamera() {
        if (scanHandler != null) {
            scanHandler.quit();
            scanHandler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        if (!hasSurface && capturePreview != null) {
            capturePreview.getHolder().removeCallback((ScanerCodeArActivity) getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new manager and a null handler on each resume mean openCamera starts from a closed
        // driver and creates its own handler.
        cameraManager = new CameraManager(getContext());
        scanHandler = null;
        initCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    public void resetCamera() {
        cameraManager = new CameraManager(getContext());
        scanHandler = null;
        initCamera();
    }

    public void stopCamera() {
        releaseCamera();
    }

    public void openCamera(SurfaceHolder surfaceHolder) {
        // Nothing happens when the camera is already open, and a null manager is skipped inside;
        // on IOException the attempt is logged and scanRect keeps its old value.
        if (cameraManager == null || !cameraManager.isOpen()) {
            try {
                if (cameraManager != null) {
                    cameraManager.openDriver(surfaceHolder);
                    if (scanHandler == null) {
                        scanHandler = new CameraPreviewHandler((ScanerCodeArActivity) getActivity(), cameraManager, 768);
                    }

                    calculateScanRect();
                }
            } catch (IOException ioe) {
                Logger.d("扫码失败");
                return;
            }

        }
    }

    /**
     * Stays null until openCamera succeeds once.
     */
    private Rect scanRect = null;

    public Rect getScanRect() {
        return scanRect;
    }

    /**
     * 计算位置
     */
    private void calculateScanRect() {
        ((ScanerCodeArActivity) getActivity()).hideLoadView();
        // The camera resolution's x and y are swapped here, so the frame is treated as portrait.
        // Example: resolution 1920x1080, container 720 wide and 1280 high, crop at (110, 300)
        // sized 500x500, gives x=165, y=450, width=750, height=750, so Rect(165, 450, 915, 1200),
        // each step truncated by integer division.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        int cropTop = location[1];
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();
        // The container must already be laid out with a nonzero size, or the integer divisions
        // below throw ArithmeticException.
        int container_height = scanContainer.getWidth();
        int container_width = scanContainer.getHeight();
        int x = cropLeft * cameraWidth / container_height;
        int y = cropTop * cameraHeight / container_width;
        int width = cropWidth * cameraWidth / container_height;
        int height = cropHeight * cameraHeight / container_width;
        scanRect = new Rect(x, y, x + width, y + height);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the internal status_bar_height resource id by reflection and converts it to
            // pixels; any exception along the way leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering from EventBus comes before unbinding, and after unbind the bound view
        // fields are null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
