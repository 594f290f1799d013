/*
 * Shows a dialog with a vertical list of text lines and one button. newInstance packs a DialogBean
 * into the arguments. onCreateView inflates and binds the views, then setupViews reads the bean to
 * label the button and fill the list through OneButtonListAdapter. Pressing the button calls
 * onSecondaryClick on the DualClickListener, if there is one, and then dismisses. Each dismissal
 * reports to the DismissCallback while handled is false. The listener comes either from
 * setListener or, in onAttach, from a host that implements it.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

import java.util.List;

/**
 * 有一个button的dialog
 */

public class OneButtonListDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private DualClickListener listener;
    private Unbinder unbinder;
    private DismissCallback dismissListener;
    /**
     * Checked in onDismiss; while it is false, every dismissal is reported to dismissListener.
     */
    private boolean handled = false;

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setListener(DualClickListener listener) {
        this.listener = listener;
    }

    /**
     * The bean is kept in the arguments rather than a field, so it survives fragment re-creation,
     * because the platform restores arguments.
     */
    public static OneButtonListDialogFragment newInstance(DialogBean param) {

        OneButtonListDialogFragment dialog = new OneButtonListDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("dialogParam", param);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used only if no listener was set before attach; a setListener call made
        // after attach still replaces it.
        if (context instanceof DualClickListener && listener == null)
            this.listener = (DualClickListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_button_list_dialog, container);
        unbinder = ButterKnife.bind(this, view);

        // Done before the fragment's view is placed into the dialog, while the title bar can still
        // be removed; the transparent background lets the layout's own shape show through.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setupViews();

        return view;
    }

    private void setupViews() {
        // Needs arguments from newInstance, since getArguments() would otherwise be null. With a
        // null bean, the button keeps its layout text and gets no click listener.
        DialogBean param = getArguments().getParcelable("dialogParam");
        if (param != null) {
            String right = param.getRightText();
            tv_btn.setText(right);
            tv_btn.setOnClickListener(this);

            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            OneButtonListAdapter adapter = new OneButtonListAdapter(param.getTexts());
            rvContent.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs for any click, whether or not a listener is set; the listener is only
        // called when the click came from tv_btn.
        if (v.getId() == tv_btn.getId() && listener != null) {
            listener.onSecondaryClick();
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so any code that touches tv_btn or rvContent after this point
        // sees null.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null && !handled)
            dismissListener.onDismissed();
        super.onDismiss(dialog);
    }

    /**
     * Binds each string of the bean's text list to tv_content in one row layout; the constructor
     * accepts a null list.
     */
    static class OneButtonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public OneButtonListAdapter(@Nullable List<String> data) {
            super(R.layout.item_one_button_list_dialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItemText(helper, item);
        }

        protected void bindItemText(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }
}
