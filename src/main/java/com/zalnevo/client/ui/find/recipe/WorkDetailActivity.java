/*
 * Shows a single work: it reads the int extra "contentId" (0 when absent) and asks CookBookModel
 * for that work's detail while a loading view is shown. On success it fills the title bar, two
 * Glide images and three text views from the returned bean. On error it hides the loading view and
 * toasts the message. The model is created in onCreate and handed to the base class through
 * getPresenter.
 */
package com.zalnevo.client.ui.find.recipe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.WorkDeailBean;

/**
 * One work ("contentId" is the work's id): its photo, words, author and time.
 */
public class WorkDetailActivity extends BaseMvpActivity {

    /**
     * Created in onCreate before the request starts; getPresenter wraps whatever this field holds
     * at the time it is called.
     */
    private CookBookModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        final TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        final ImageView ivWorks = (ImageView) findViewById(R.id.iv_works_image);
        final ImageView ivHead = (ImageView) findViewById(R.id.iv_author_head);
        final TextView tvName = (TextView) findViewById(R.id.tv_author_name);
        final TextView tvTime = (TextView) findViewById(R.id.tv_works_time);
        final TextView tvContent = (TextView) findViewById(R.id.tv_works_content);
        model = new CookBookModel();
        // The loading view stays up until one of the two callbacks runs, and both of them turn it
        // off.
        showLoadingView(true);
        // A missing extra yields id 0, and that value is still sent to the model.
        model.getWorkDetail(getIntent().getIntExtra("contentId", 0), new ResultCallback<WorkDeailBean>() {
            @Override
            public void onSuccess(WorkDeailBean data) {
                showLoadingView(false);
                // A null bean leaves every view empty and shows no message, while the error path
                // does toast.
                if (data == null) {
                    return;
                }
                titleBar.setTitleText(data.getTitle());
                // The work image and the author head are separate Glide requests bound to this
                // activity, so each loads on its own.
                Glide.with(WorkDetailActivity.this).load(data.getWorksImages()).into(ivWorks);
                Glide.with(WorkDetailActivity.this).load(data.getPhoto()).into(ivHead);
                tvName.setText(data.getNickName());
                tvTime.setText(data.getCreateTime());
                tvContent.setText(data.getWorksContent());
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
        // Each call makes a new wrapper, always around the same model instance.
        return new ModelReleasable(model);
    }
}
