/*
 * Form for one customs certificate, with two modes chosen by the int extra "customsDocId": 0 or a
 * missing extra means add, and any other value means edit. In edit mode onCreate asks
 * CertificateModel for the existing record and fills the two fields when it arrives. submit()
 * checks the trimmed input and sends it with the matching action code. The model is created in
 * onCreate and given to the base activity through getPresenter(), wrapped in ModelReleasable.
 */
package com.zalnevo.c.ui.mine.certificate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CertificateModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CeriticateBean;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * Adds a customs certificate (name and ID card number), or edits the one whose "customsDocId"
 * it is opened with.
 */
public class AddCertificateActivity extends BaseMvpActivity {

    /**
     * Action codes sent as the first argument of submitCertificateInfo; which one is sent depends
     * on customsDocId alone.
     */
    private static final int ACTION_ADD = 1;
    private static final int ACTION_EDIT = 2;

    private EditText etName;
    private EditText etIdCard;
    private CertificateModel model;
    /**
     * 0 means a new certificate; set once from the intent and read again on every submit.
     */
    private int customsDocId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_certificate);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.certificate_add));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        etName = (EditText) findViewById(R.id.et_name);
        etIdCard = (EditText) findViewById(R.id.et_id_card);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        model = new CertificateModel();
        customsDocId = getIntent().getIntExtra("customsDocId", 0);
        if (customsDocId != 0) {
            model.fetchCertificateDetail(String.valueOf(customsDocId), new ResultCallback<CeriticateBean>() {
                @Override
                public void onSuccess(CeriticateBean data) {
                    // A null record leaves both fields empty, but the user can still type and
                    // submit as an edit of that id.
                    if (data != null) {
                        etName.setText(data.getName());
                        etIdCard.setText(data.getIdCard());
                    }
                }

                @Override
                public void onError(String code, String msg, Throwable exp) {
                    showToast(msg);
                }
            });
        }
    }

    /**
     * Stops at the first empty field with that field's own hint, checking the name before the ID
     * card, and shows the loading view only once both checks pass. For example, "  " in the name
     * field trims to "" and shows certificate_input_name without calling the model.
     */
    private void submit() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.certificate_input_name);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            showToast(R.string.certificate_input_id_card);
            return;
        }
        // With customsDocId 0 the call sends ACTION_ADD and an empty id; with 57 it sends
        // ACTION_EDIT and "57". No photo parts are attached.
        showLoadingView(true);
        // By position: action, customsDocId, name, idCard, photos.
        model.submitCertificateInfo(customsDocId == 0 ? ACTION_ADD : ACTION_EDIT,
                customsDocId == 0 ? "" : String.valueOf(customsDocId), name, idCard,
                new ArrayList<MultipartBody.Part>(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Both branches hide the loading view, but only success closes the form,
                        // so on error the typed values stay for another try.
                        showLoadingView(false);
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
