/*
 * Lets the user pick a photo of the dish, write a text and send both as a work for one recipe.
 * Tapping the image opens the gallery with REQUEST_PICK_IMAGE. onActivityResult copies the picked
 * content into the file from ImagePickerUtils.getCropFile, keeps its path in imagePath and shows a
 * preview. submit needs both imagePath and non-blank text, then uploads them with the recipe id
 * and closes on success; on failure it shows the server's message and stays open.
 */
package com.zalnevo.client.ui.find.recipe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnevo.app.global.utils.ImagePickerUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sends a work (a photo of the dish with a few words) for the recipe "contentId".
 */
public class SendWorksActivity extends BaseMvpActivity {

    private static final int REQUEST_PICK_IMAGE = 1;

    private EditText etContent;
    private ImageView ivWorks;
    private CookBookModel model;
    private int contentId;
    /**
     * Null until a picture has been copied; submit refuses to send without it.
     */
    private String imagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_works);
        contentId = getIntent().getIntExtra("contentId", 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getIntent().getStringExtra("title"));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        etContent = (EditText) findViewById(R.id.et_works_content);
        ivWorks = (ImageView) findViewById(R.id.iv_works_image);
        ivWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerUtils.openGallery(SendWorksActivity.this, REQUEST_PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        model = new CookBookModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to this request that carries a content Uri is handled. A
        // cancelled pick keeps the previous picture.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = ImagePickerUtils.getCropFile();
                // The content is copied into a local file because the upload takes a path, not a
                // Uri.
                copy(data.getData(), file);
                // Set only after the copy finished. If copy throws, the toast shows and the old
                // path and preview stay.
                imagePath = file.getPath();
                ivWorks.setImageURI(Uri.fromFile(file));
            } catch (IOException e) {
                showToast(e.getMessage());
            }
        }
    }

    /**
     * Streams the Uri's bytes into file in 8 KB chunks, replacing what the file held. read returns
     * -1 at the end of the stream, which ends the loop.
     */
    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed whether or not the copy failed, the input first.
            in.close();
            out.close();
        }
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // The image is checked before the text, so with neither present only the image toast
        // shows.
        if (TextUtils.isEmpty(imagePath)) {
            showToast(R.string.works_image_empty);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.works_content_empty);
            return;
        }
        showLoadingView(true);
        // CookBookModel.uploadFile posts to saveWorks (contentId, memberId, worksContent, file).
        model.uploadFile(contentId, content, imagePath, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                showLoadingView(false);
                // Closes after a successful upload and sends no event.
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
