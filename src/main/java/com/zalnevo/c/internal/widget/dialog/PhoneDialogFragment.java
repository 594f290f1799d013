/*
 * Shows a two-button dialog whose title comes from a DialogBean passed in through newInstance. The
 * left button calls onPrimaryClick and the right one onSecondaryClick on the DualClickListener,
 * taken from setListener or from a host that implements it. Either click then dismisses. The right
 * button also sets handled, which stops onDismiss from reporting to the DismissCallback. As a
 * result, that callback hears only of dismissals the right button has not already answered.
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

public class PhoneDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  @BindView(R.id.tv_title1)
  TextView tv_title1;

  @BindView(R.id.tv_left)
  TextView tv_left;
  @BindView(R.id.tv_right)
  TextView tv_right;
  private DualClickListener listener;
  private Unbinder unbinder;
  private DismissCallback dismissListener;
  private boolean handled = false;

  public void setDismissListener(DismissCallback dismissListener) {
    this.dismissListener = dismissListener;
  }

  public void setListener(DualClickListener listener) {
    this.listener = listener;
  }

  public static PhoneDialogFragment newInstance(DialogBean param) {

    PhoneDialogFragment dialog = new PhoneDialogFragment();

    Bundle args = new Bundle();
    args.putParcelable("dialogParam", param);
    dialog.setArguments(args);

    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host is used only when no listener was set before attach.
    if (context instanceof DualClickListener && listener == null)
      this.listener = (DualClickListener) context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_phone_dilaog, container);
    unbinder = ButterKnife.bind(this, view);

    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    setupViews();

    return view;
  }

  private void setupViews() {

    // Requires arguments from newInstance. With a null bean, no click listeners are set and the
    // buttons only show their layout text.
    DialogBean param = getArguments().getParcelable("dialogParam");

    if (param != null) {
      String title = param.getContent();
      String left = param.getLeftText();
      String right = param.getRightText();

      tv_title1.setText(title);
      tv_left.setText(left);
      tv_right.setText(right);

      tv_left.setOnClickListener(this);
      tv_right.setOnClickListener(this);

    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == tv_left.getId()) {
      if (listener != null) listener.onPrimaryClick();

    } else if (v.getId() == tv_right.getId()) {
      // handled is set only when a listener exists, so with no listener the dismiss callback still
      // fires after a right click. It is set before the callback, so the dismiss that follows is
      // already marked.
      if (listener != null) {
        handled = true;
        listener.onSecondaryClick();
      }
    }
    dismiss();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (dismissListener != null && !handled)
      dismissListener.onDismissed();
    super.onDismiss(dialog);
  }
}
