/*
 * Shows a two-button prompt whose texts come from a DialogBean passed as a fragment argument, and
 * forwards left and right clicks to a DualClickListener. Create it through newInstance, because
 * bindArguments reads the argument bundle. The listener can be set directly or taken from the host
 * context in onAttach. The confirmed flag links onClick and onDismiss: a dismissal that follows a
 * handled right-button click is not reported to the DismissCallback, while any other dismissal is
 * reported when a callback is set.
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

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Unbinder unbinder;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private DualClickListener listener;
    private DismissCallback dismissCallback;
    /**
     * Set to true only when the right button is clicked and a listener is present. It is never
     * reset, so once set, this instance never reports a dismissal.
     */
    private boolean confirmed = false;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setListener(DualClickListener listener) {
        this.listener = listener;
    }

    public static ConfirmDialogFragment newInstance(DialogBean dialogBean) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dialogParam", dialogBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set explicitly takes precedence. The host context is used only when no
        // listener has been set.
        if (context instanceof DualClickListener) {
            if (listener == null) listener = (DualClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_dilaog, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the window's default background with a transparent one, so only what the
        // inflated layout draws is visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bindArguments();
        return view;
    }

    private void bindArguments() {
        // Requires the arguments set by newInstance and reads them under the same key. A null bean
        // leaves both buttons without a click handler.
        DialogBean bean = getArguments().getParcelable("dialogParam");
        if (bean != null) {
            // Falls back to the content when there is no title. For example, a title of null and
            // content "X" shows "X" in tv_title1.
            String title = bean.getTitle() != null ? bean.getTitle() : bean.getContent();
            String left = bean.getLeftText();
            String right = bean.getRightText();
            tv_title1.setText(title);
            tv_left.setText(left);
            tv_right.setText(right);
            tv_left.setOnClickListener(ConfirmDialogFragment.this);
            tv_right.setOnClickListener(ConfirmDialogFragment.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view against the ids of the bound left and right views.
        if (v.getId() == tv_left.getId()) {
            if (listener != null) listener.onPrimaryClick();

        } else if (v.getId() == tv_right.getId()) {
            // With no listener set, confirmed stays false, so the dismissal that follows still
            // triggers the DismissCallback.
            if (listener != null) {
                confirmed = true;
                listener.onSecondaryClick();
            }
        }
        // Every click that reaches here closes the dialog, whether or not a listener was notified.
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before super.onDismiss, so the callback fires while the fragment is still being
        // dismissed.
        if (dismissCallback != null && !confirmed) {
            dismissCallback.onDismissed();
        }
        super.onDismiss(dialog);
    }
}
