/*
 * Shows a small message dialog whose text comes from a DialogBean in the arguments. Its single
 * button calls a confirm listener and then closes the dialog. The confirm listener is set through
 * setConfirmListener or taken from the host activity in onAttach. A separate dismiss callback
 * fires on every close, whether from the button or otherwise.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

public class ScannerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_goon)
    TextView tvGoon;

    private Unbinder unbinder;

    private DualClickListener confirmListener;
    private DismissCallback dismissListener;

    public ScannerDialogFragment() {
    }

    public static ScannerDialogFragment newInstance(DialogBean params) {
        ScannerDialogFragment dialogFragment = new ScannerDialogFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("dialogParam", params);
        dialogFragment.setArguments(arg);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes the confirm listener only if it implements DualClickListener and no
        // listener was set through setConfirmListener before attach.
        if (context instanceof DualClickListener && confirmListener == null) {
            confirmListener = (DualClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scanner_dilaog, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initView();

        return view;
    }

    private void initView() {
        // params is null when no bean was passed; the title view then keeps its text from the
        // layout.
        DialogBean params = getArguments().getParcelable("dialogParam");
        if (params != null) {
            // Uses the title unless it is null, and only then falls back to the content; an empty
            // title is still shown.
            String title = params.getTitle() != null ? params.getTitle() : params.getContent();
            tv_title1.setText(title);
        }

        tvGoon.setText("知道了");
        tvGoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener runs before dismiss, so it fires ahead of the dismiss
                // callback.
                if (confirmListener != null) confirmListener.onPrimaryClick();
                dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one triggered by the button, and before the base
        // class handles it.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    /**
     * Replaces any current listener. Called before attach, it also stops onAttach from using the
     * host.
     */
    public void setConfirmListener(DualClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
