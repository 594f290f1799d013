/*
 * Lets the user edit a nickname and hand it back to the caller. The start intent's "nickName"
 * extra fills the box, the title bar's right text returns the typed name as an activity result,
 * and the back icon leaves without one. A clear icon empties the box and is visible only while the
 * box holds text.
 */
package com.zalnevo.c.ui.mine.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.c.internal.widget.TitleBar;

public class SetNicknameActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    private String nickName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nickname);
        // Binding must follow setContentView, since it looks views up in that layout, and precede
        // initViews, which uses them.
        ButterKnife.bind(this);
        nickName = getIntent().getStringExtra("nickName");
        initViews();
    }

    private void initViews() {
        titleBar.setTitleText(getString(R.string.nick_name));
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setRightText(getString(R.string.finish));
        etInput.addTextChangedListener(TextInputUtils.createMaxLengthTextWatcher(etInput, 20));
        if (!TextUtils.isEmpty(nickName)) {
            // The text watcher is already bound, so this setText fires onEtTextChange and shows
            // the clear icon; setSelection then puts the cursor after the last character, at 5 for
            // "abcde".
            etInput.setText(nickName);
            etInput.setSelection(etInput.getText().length());
        }
    }


    @OnClick(R.id.iv_title_left)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_title_right)
    public void onRightClick() {

        String nickName = etInput.getText().toString();
        // Empty input leaves the screen open with no result; otherwise the name goes back under
        // "bundle_data" with RESULT_OK.
        if (!TextUtils.isEmpty(nickName)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("bundle_data", nickName);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @OnClick(R.id.iv_clear)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etInput.setText("");
                break;
        }
    }

    @OnTextChanged(R.id.et_input)
    public void onEtTextChange(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }
}
