/*
 * Loads home sections for a shop, converts them to card list items on a background pool, and hands
 * the items back to the main thread for the view. A detached flag set by release() guards that
 * last step, and release() also cancels the pending request.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.c.ui.mine.storagevaluecard.helper.BuyValueCardConverter;
import com.zalnevo.c.ui.mine.storagevaluecard.model.BuyValueCardItem;
import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.network.exec.MainThreadExecutor;

import java.util.List;

public class StorageValueCardPresenter implements StorageValueCardContract.Presenter {

    private StorageValueCardContract.View2 view;
    private BuyCardModel api;
    /**
     * volatile because release() and the main-executor check may run on different threads, and the
     * check must see the write.
     */
    private volatile boolean detached;
    private NamedThreadPool workExecutor;
    private MainThreadExecutor mainExecutor;

    public StorageValueCardPresenter(StorageValueCardContract.View2 view) {
        this.view = view;
        api = new BuyCardModel();
        workExecutor = new NamedThreadPool();
        mainExecutor = new MainThreadExecutor();
    }

    @Override
    public void loadCards(String shopId) {
        // loadCards never shows the loading view itself; both callbacks only hide it.
        api.loadHomeSections(1399, shopId,
                new ResultCallback<List<HomeSectionBean>>() {
                    @Override
                    public void onSuccess(final List<HomeSectionBean> sections) {
                        // The loading view is hidden before conversion starts, not after the list
                        // is shown.
                        view.showLoadingView(false);
                        workExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Conversion runs off the main thread on workExecutor, and only
                                // the finished list crosses back through mainExecutor.
                                final List<BuyValueCardItem> cards = BuyValueCardConverter
                                        .convertSections(sections);
                                mainExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked on the main thread just before display, so a
                                        // release() during conversion drops the update.
                                        if (!detached) {
                                            view.showCards(cards);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(String code, String desc, Throwable t) {
                        view.showLoadingView(false);
                        view.showToast(desc);
                        view.showEmptyState();
                    }
                });
    }

    @Override
    public void release() {
        detached = true;
        api.cancelAll();
    }
}
