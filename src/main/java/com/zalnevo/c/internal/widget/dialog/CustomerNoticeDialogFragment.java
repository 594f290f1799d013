/*
 * Shows a bottom-anchored notice dialog with a title, a list of text lines joined into one block,
 * and a single button. The Builder supplies a default title and button text and passes them to a
 * new fragment, which keeps them in fields and saves them in the instance-state bundle. onCreate
 * restores them before any view exists, and bindTexts writes them into the views created in
 * onCreateView. Both the button and the close icon only dismiss the dialog; no result is reported
 * back.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerNoticeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    private String title;
    /**
     * Lines of the body text. A null or empty list gives an empty body.
     */
    private List<String> contents;
    private String ensureText;
    private Unbinder unbinder;
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENTS = "contents";
    private static final String KEY_ENSURE_TEXT = "ensure_text";

    public CustomerNoticeDialogFragment() {

    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contentList) {
        this.contents = contentList;
    }

    public String getEnsureText() {
        return ensureText;
    }

    private void setEnsureText(String ensureText) {
        this.ensureText = ensureText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here, in onCreate, means the fields are set before onCreateView binds them to
        // the views.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            contents = savedInstanceState.getStringArrayList(KEY_CONTENTS);
            ensureText = savedInstanceState.getString(KEY_ENSURE_TEXT);
        }
        // setStyle must be called before the dialog is created, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogTransparent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        // putStringArrayList needs an ArrayList, so any List is copied into one. A null list is
        // saved as null.
        outState.putStringArrayList(KEY_CONTENTS, contents == null ? null : new ArrayList<>(contents));
        outState.putString(KEY_ENSURE_TEXT, ensureText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.AnimDialogAlpha);
        View view = inflater.inflate(R.layout.dialog_customer_notice, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindTexts();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start, pins the window to the bottom edge at full width and content height.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private void bindTexts() {
        tvTitle.setText(title);
        StringBuilder contentBf = new StringBuilder();
        // Joins the lines with newlines between them, with none before the first or after the
        // last. For example, ["a","b","c"] becomes "a\nb\nc" and ["a"] stays "a".
        if (contents != null && !contents.isEmpty()) {
            for (int i = 0; i < contents.size(); i++) {
                if (i != 0) contentBf.append("\n");
                contentBf.append(contents.get(i));
            }
        }
        tvContent.setText(contentBf.toString());
        tvEnsure.setText(ensureText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_ensure, R.id.ic_close})
    public void onClick(View view) {
        // Both ids lead to the same dismissal.
        switch (view.getId()) {
            case R.id.tv_ensure:
                this.dismiss();
                break;
            case R.id.ic_close:
                this.dismiss();
                break;
        }
    }

    /**
     * The Builder's closeText becomes the fragment's ensureText. contents has no default and stays
     * null unless it is set.
     */
    public static class Builder {

        private Context context;
        private String title = "提示信息";
        private List<String> contents;
        private String closeText = "关闭";

        public Builder(Context context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public List<String> getContents() {
            return contents;
        }

        public Builder setContents(List<String> contents) {
            this.contents = contents;
            return this;
        }

        public String getCloseText() {
            return closeText;
        }

        public Builder setCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        /**
         * Passes the contents list by reference, so changes made to that list before the views are
         * bound appear in the dialog.
         */
        public CustomerNoticeDialogFragment build() {
            CustomerNoticeDialogFragment fragment = new CustomerNoticeDialogFragment();
            fragment.setContents(getContents());
            fragment.setTitle(getTitle());
            fragment.setEnsureText(this.getCloseText());
            return fragment;

        }

    }
}
