/*
 * Shows a dialog with a main line, an optional second line and two buttons, all taken from a
 * DialogBean that newInstance stores in the arguments. The left button calls onPrimaryClick and
 * the right one onSecondaryClick on the DualClickListener, and both then dismiss. A right click
 * with a listener sets handled, so onDismiss skips the DismissCallback for that dismissal. Any
 * other dismissal, such as a left click or a cancel, still reports it.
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

import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

/**
 * 标题 , 副标题 , 两个按钮(右侧按钮变红色)
 */
public class RedRightBtnDialogFragment extends BaseDialogFragment implements View.OnClickListener {
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.tv_content_sub)
  TextView tvContentSub;
  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.tv_right)
  TextView tvRight;
  Unbinder unbinder;
  private DualClickListener listener;
  private DismissCallback dismissListener;
  private boolean handled = false;

  public void setDismissListener(DismissCallback dismissListener) {
    this.dismissListener = dismissListener;
  }

  public void setListener(DualClickListener listener) {
    this.listener = listener;
  }

  public static RedRightBtnDialogFragment newInstance(DialogBean param) {

    RedRightBtnDialogFragment dialog = new RedRightBtnDialogFragment();

    Bundle args = new Bundle();
    args.putParcelable("dialogParam", param);
    dialog.setArguments(args);

    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host implementing DualClickListener is used only if setListener was not called before
    // attach.
    if (context instanceof DualClickListener && listener == null)
      this.listener = (DualClickListener) context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the layout params on the root element are not applied.
    View view = inflater.inflate(R.layout.fragment_red_right_btn_dialog, null);
    unbinder = ButterKnife.bind(this, view);

    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    setupViews();

    return view;
  }

  private void setupViews() {

    DialogBean param = getArguments().getParcelable("dialogParam");

    if (param != null) {
      String content = param.getContent();
      String left = param.getLeftText();
      String right = param.getRightText();
      String contentSub = param.getSubContent();

      tvContent.setText(content);
      // The sub line is made visible only when the bean has non-empty text for it; otherwise its
      // visibility stays as the layout sets it.
      if (!StringUtils.isEmpty(contentSub)) {
        tvContentSub.setText(contentSub);
        tvContentSub.setVisibility(View.VISIBLE);
      }
      tvLeft.setText(left);
      tvRight.setText(right);

      tvLeft.setOnClickListener(this);
      tvRight.setOnClickListener(this);

    }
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

  @Override
  public void onClick(View v) {
    if (v.getId() == tvLeft.getId()) {
      if (listener != null) listener.onPrimaryClick();
    } else if (v.getId() == tvRight.getId()) {
      // Marks the click as handled before calling back, so the onDismiss triggered by dismiss()
      // below does not also report to the dismiss callback.
      if (listener != null) {
        handled = true;
        listener.onSecondaryClick();
      }
    }
    dismiss();
  }
}
