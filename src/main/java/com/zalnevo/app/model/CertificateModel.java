/*
 * Wraps the CustomsDocApi calls for listing, saving, deleting and fetching a single customs
 * document through the shared Retrofit client. Each method binds its call to this model and relays
 * the reply or error to the caller's ResultCallback unchanged. No state is kept between calls.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CeriticateBean;
import com.zalnevo.app.network.CustomsDocApi;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

import okhttp3.MultipartBody;

public class CertificateModel extends CancelableBaseModel {
    /**
     * pageNum and pageSize go to the server as given, and the returned list is passed on as
     * received.
     */
    public void fetchCertificates(int pageNum, int pageSize, final ResultCallback<List<CeriticateBean>> callback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class).listCustomsDocs(pageNum, pageSize).bind(this).enqueue(new HttpCallback<List<CeriticateBean>>() {
            @Override
            public void onSuccess(List<CeriticateBean> ceriticateBeans) {
                callback.onSuccess(ceriticateBeans);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * The member id and token are read from DqgApplication when the call is made. The id is parsed
     * with Integer.valueOf, so a non-numeric id throws NumberFormatException here, before anything
     * is sent. The parts list goes out alongside the text fields as multipart parts.
     */
    public void submitCertificateInfo(int customsDocsType, String name, String codeNumber, String remark, List<MultipartBody.Part> parts, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class).saveCustomsDoc(Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext())), DqgApplication.getMemberToken(DqgApplication.getAppContext()), customsDocsType, name, codeNumber, remark, parts).bind(this).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * Both the HttpCallback and the ResultCallback here are raw types, so success hands the
     * callback an untyped Object.
     */
    public void deleteCertificate(String certificateId, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class).deleteCustomsDoc(certificateId).bind(this).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    public void fetchCertificateDetail(String customdId, final ResultCallback<CeriticateBean> callback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class).getCustomsDoc(customdId).bind(this).enqueue(new HttpCallback<CeriticateBean>() {
            @Override
            public void onSuccess(CeriticateBean ceriticateBean) {
                callback.onSuccess(ceriticateBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }
}
