/*
 * Forwards the activity's two requests to MemberModel2 and reports back through the view contract.
 * Each call shows the loading view first and hides it on both success and error. It then either
 * passes the result to the view or shows a toast. release asks the repository to cancel its
 * requests.
 */
package com.zalnevo.client.ui.photo_printe;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.PrintPhotoCountBean;
import com.zalnevo.c.model.data.entity.UploadPrintPhotoBean;
import com.zalnevo.app.model.MemberModel2;

public class PhotoPrintPresenter implements PhotoPrintContract.PresenterContract{
    private PhotoPrintContract.ViewContract view;
    private MemberModel2 repository;
    public PhotoPrintPresenter(PhotoPrintContract.ViewContract view) {
        this.view = view;
        this.repository = new MemberModel2();
    }
    @Override
    public void uploadImage(String printPicPath) {
        view.showLoadingView(true);
        // Upload errors use a fixed toast and ignore the server's message, unlike fetchPrintCount.
        repository.uploadCompressedPhoto(view.getContext(), printPicPath, new ResultCallback<UploadPrintPhotoBean>() {
            @Override
            public void onSuccess(UploadPrintPhotoBean photoBean) {
                view.showLoadingView(false);
                // Only the returned URL reaches the view, which opens the order screen with it.
                view.onUploadSuccess(photoBean.getUrl());
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable throwable) {
                view.showLoadingView(false);
                ToastUtils.showToast("您的照片上传失败，请稍后重试");
            }
        });
    }

    @Override
    public void fetchPrintCount() {
        view.showLoadingView(true);
        repository.getPrintPhotoCount(new ResultCallback<PrintPhotoCountBean>() {
            @Override
            public void onSuccess(PrintPhotoCountBean countBean) {
                view.showLoadingView(false);
                view.showPrintCount(countBean);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable throwable) {
                view.showLoadingView(false);
                // Count errors show the server's errMsg through the view.
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void release() {
        // Asks the repository to cancel all of its requests.
        repository.cancelAll();
    }
}
