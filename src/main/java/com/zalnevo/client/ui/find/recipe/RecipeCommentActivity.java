/*
 * Screen for writing one comment on a recipe. onCreate reads the recipe id from the intent, wires
 * the back icon and the submit button, and creates the model. submit trims the text, refuses empty
 * input and posts the comment. On success it sends a REFRESH_RECIPE_COMMENT event over the default
 * EventBus and closes. On failure it shows the server's message and stays open, so the same text
 * can be sent again. getPresenter hands the model to the base class as a Releasable.
 */
package com.zalnevo.client.ui.find.recipe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a comment on a recipe ("contentId", titled "contentTitle"); the recipe reloads its
 * comments once it is sent.
 */
public class RecipeCommentActivity extends BaseMvpActivity {

    private EditText etComment;
    private CookBookModel model;
    private int contentId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_comment);
        // A missing extra gives id 0, and that id is still posted as it is.
        contentId = getIntent().getIntExtra("contentId", 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getIntent().getStringExtra("contentTitle"));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        etComment = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        model = new CookBookModel();
    }

    private void submit() {
        // Trimming first means a comment of only spaces counts as empty and is refused.
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            showToast(R.string.recipe_comment_empty);
            return;
        }
        // The loading view stays up until one of the two callbacks hides it.
        showLoadingView(true);
        // CookBookModel.postComment posts to contentComment (contentId, comment).
        model.postComment(contentId, comment, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                showLoadingView(false);
                // The event is posted before finish(), while this screen is still open.
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_RECIPE_COMMENT));
                finish();
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return new ModelReleasable(model);
    }
}
