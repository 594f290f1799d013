package com.zalnevo.c.ui.mine.collect;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CookBookBean;

import java.util.List;

public interface CookBookCollectContract {
    /**
     * Presenters call onLoadFailed after a failed load, before showError. The list passed to
     * showCookBooks may be null.
     */
    interface CookBookView extends BaseView {
        void showError(String code, String msg);

        void showCookBooks(List<CookBookBean> cookBookBeans);

        void onCollectSuccess();

        void onDeleteSuccess();

        void onLoadFailed();
    }

    interface CookBookPresenter extends Releasable {

        void collect(String dataId, String type);

        void loadCookBooks(String pageIndex, String pageSize, boolean showLoadingView);

        void deleteCookBook(String dataId, String type);
    }
}
