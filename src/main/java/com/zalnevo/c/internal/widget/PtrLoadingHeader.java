/*
 * A pull-to-refresh header for the ptr library's frame layout that inflates a loading layout into
 * itself and switches its visibility from the library's UI callbacks. It becomes visible when a
 * refresh is prepared or begins and hidden on reset, and on completion it hides only when the
 * refresh succeeded, keeping the indicator up after a failure until reset.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnevo.c.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrLoadingHeader extends FrameLayout implements PtrUIHandler {

    private View loadingView;

    public PtrLoadingHeader(Context context) {
        super(context);
        initView(context);
    }

    public PtrLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PtrLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Because inflate attaches to this layout and returns it, loadingView is the header
        // itself, so toggling it toggles everything inside.
        loadingView = LayoutInflater.from(context).inflate(R.layout.item_ptr_loading_header, this, true);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isHeader, byte mode, PtrIndicator ptrIndicator) {
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hideLoadingView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        loadingView.setVisibility(VISIBLE);

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean success) {
        if (success) {
            loadingView.setVisibility(INVISIBLE);
        }
    }
}
