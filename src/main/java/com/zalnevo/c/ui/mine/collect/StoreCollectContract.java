package com.zalnevo.c.ui.mine.collect;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.StoreCollectBean;

import java.util.List;

public interface StoreCollectContract {
    /**
     * Presenters call onLoadFailed after a failed load, before showError. The list passed to
     * showCollects may be null.
     */
    interface StoreView extends BaseView {
        void showError(String code, String msg);

        void showCollects(List<StoreCollectBean> stores);

        void onCollectSuccess();

        void onDeleteSuccess();

        void onLoadFailed();
    }

    interface StorePresenter extends Releasable {

        void collect(String dataId, String type);

        void loadStores(String pageIndex, String pageSize, boolean showLoadingView);

        void deleteStore(String dataId, String type);
    }
}
