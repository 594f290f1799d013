/*
 * Takes its messages, single-button flag and listener through setters that must come before
 * showing, because onCreateView reads them only once. Button clicks go to onClick. With a listener
 * the buttons only report and the listener must dismiss; without one either button dismisses.
 * onDismiss reports onDismiss2 on every dismissal, so it follows onConfirm or onCancel once the
 * listener closes the dialog.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

import java.util.List;

/**
 * Lists the goods whose stock is too low, one a line. With a single button only confirm is shown.
 * The buttons only report to the listener; the listener dismisses. Every dismissal reports
 * onDismiss2.
 */
public class CartStockLessDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private List<String> messages;
    private boolean singleButton;
    private CartStockLessListener listener;

    public interface CartStockLessListener {
        void onConfirm(CartStockLessDialogFragment fragment);

        void onCancel(CartStockLessDialogFragment fragment);

        void onDismiss2(CartStockLessDialogFragment fragment);
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    public void setListener(CartStockLessListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cart_stock_less, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        // Messages ["A", "B"] become "A\nB". An empty list gives an empty text, and null keeps the
        // layout's text.
        if (messages != null) tvContent.setText(TextUtils.join("\n", messages));
        // A hidden cancel button cannot be clicked, so in single-button mode only onConfirm can be
        // reported.
        tvCancel.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the dialog closes itself. With one, neither branch dismisses.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            listener.onConfirm(this);
        } else {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles the dismissal first; the listener hears about it afterwards.
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss2(this);
    }
}
