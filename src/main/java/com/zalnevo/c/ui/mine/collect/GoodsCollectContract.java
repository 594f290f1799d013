package com.zalnevo.c.ui.mine.collect;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsCollectBean;

import java.util.List;

public interface GoodsCollectContract {
    /**
     * Presenters call onLoadFailed after a failed load, before showError. The list passed to
     * showGoods may be null.
     */
    interface GoodsView extends BaseView {
        void showError(String code, String msg);

        void showGoods(List<GoodsCollectBean> goods);

        void onCollectSuccess();

        void onDeleteSuccess();

        void onLoadFailed();
    }

    interface GoodsPresenter extends Releasable {

        void collect(String dataId, String type);

        void loadGoods(String pageIndex, String pageSize, boolean showLoadingView);

        void deleteGoods(String dataId, String type);
    }
}
