/*
 * Ties the camera to a preview surface: once this activity is registered on a SurfaceHolder, a
 * created surface opens the fragment's camera and a destroyed one stops it. onCreate must run
 * before any of this, since the callbacks use scanFragment and hideLoadView uses loadView. The
 * fragment is put in with replace on every create, including after a restore, so the container
 * never holds two.
 */
package com.zalnevo.c.ui.ar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.View;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;

/**
 * The AR scan: hosts ScanerCodeFragment's camera preview and opens the camera on the preview
 * surface once it exists; the loading view goes once the camera runs.
 */
public class ScanerCodeArActivity extends BaseMvpActivity implements SurfaceHolder.Callback {

    private ScanerCodeFragment scanFragment;
    private View loadView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaner_code_ar);
        loadView = findViewById(R.id.pb_loading);
        scanFragment = new ScanerCodeFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_scan_content, scanFragment)
                .commit();
    }

    /**
     * Listens to the preview surface again, so the camera opens when it is (re)created.
     */
    public void restartSuface(SurfaceHolder holder) {
        // Removing before adding leaves exactly one registration of this activity on the holder,
        // however often this is called.
        holder.removeCallback(this);
        holder.addCallback(this);
    }

    public void hideLoadView() {
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder passed in is the one whose surface now exists, so the camera is opened on a
        // ready surface.
        scanFragment.openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the camera while the surface still exists, because the surface must not be used
        // after this callback returns.
        scanFragment.stopCamera();
    }

    @Override
    protected Releasable getPresenter() {
        // No presenter backs this screen.
        return null;
    }
}
