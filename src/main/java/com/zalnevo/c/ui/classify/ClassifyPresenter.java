/*
 * Loads classify data for a shop through ClassifyModel, turns it into list items with
 * ClassifyItemBuilder, and passes the results or errors to the view. It registers itself on the
 * default EventBus when constructed and records SHOP_CHANGED events in a flag that the view reads
 * through isShopChanged. release cancels the model's requests and unregisters from the bus.
 */
package com.zalnevo.c.ui.classify;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.model.ClassifyModel;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ClassifyBean;
import com.zalnevo.c.ui.classify.b.ClassifyItemBuilder;
import com.zalnevo.c.ui.classify.c.ClassifyItem;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassifyPresenter implements ClassifyContract.Presenter{

    private ClassifyContract.View2 view;
    private ClassifyModel dataModel;
    /**
     * Set by onEvent and cleared at the start of loadData, so it stays true only until the next
     * load.
     */
    private boolean shopChanged=false;

    public ClassifyPresenter(ClassifyContract.View2 view) {
        this.view = view;
        dataModel = new ClassifyModel();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case SHOP_CHANGED:
                shopChanged=true;
                break;
        }
    }

    @Override
    public void release() {
        dataModel.cancelAll();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isShopChanged() {
        return shopChanged;
    }

    @Override
    public void loadData(String shopId,boolean isShowLoading) {
        if(shopChanged){
            shopChanged=false;
        }
        if(isShowLoading){
            view.showLoadingView(true);
        }
        dataModel.fetchClassify(shopId,new ResultCallback<ClassifyBean>() {
            @Override
            public void onSuccess(ClassifyBean classifyBean) {
                view.refreshComplete();
                // A null result becomes an empty bean, so buildItems always gets an object and the
                // view gets whatever list it builds from that.
                if(classifyBean==null){
                    classifyBean = new ClassifyBean();
                }
                List<ClassifyItem> items= ClassifyItemBuilder.buildItems(classifyBean);
                view.showList(items);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errorCode, String message, Throwable e) {
                // The pull header stops and the loading view hides before the error shows, so no
                // progress indicator is left over the error page.
                view.refreshComplete();
                view.showLoadingView(false);
                ToastUtils.showToast(message);
                view.showError(errorCode,message);
            }
        });
    }

}
