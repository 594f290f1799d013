/*
 * Pairs the view callbacks for the print count and the upload result with the presenter calls that
 * trigger them. The presenter is Releasable so its pending requests can be released along with the
 * screen.
 */
package com.zalnevo.client.ui.photo_printe;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.PrintPhotoCountBean;

public interface PhotoPrintContract {
    interface ViewContract extends BaseView {
        void showPrintCount(PrintPhotoCountBean count);
        void onUploadSuccess(String url);
    }

    interface PresenterContract extends Releasable {
        void uploadImage(String printPicPath);
        void fetchPrintCount();
    }
}
