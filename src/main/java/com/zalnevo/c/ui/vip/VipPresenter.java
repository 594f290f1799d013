/*
 * Serves the VIP screen. Each load call starts an asynchronous request on one of two member
 * models, and its callback forwards the result or error to the View2 view, turning the loading
 * view on and off around most of them. Level details go through the LoaderManager instead:
 * openLevelDetail packs the inputs into a Bundle and restarts a loader, onCreateLoader unpacks
 * them into a MemberLevelLoader, and onLoadFinished passes the resulting steps to the view.
 * buildMallItems is a synchronous helper that flattens mall data for the view's list, and release
 * cancels pending requests on both models.
 */
package com.zalnevo.c.ui.vip;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.model.MemberModel;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GroupingVipMallBean;
import com.zalnevo.c.model.data.entity.LevelStepDataBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.MemberMallBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;
import com.zalnevo.c.model.data.entity.MemberTaskBean;
import com.zalnevo.c.model.data.entity.MembereQuityListBean;
import com.zalnevo.c.model.loader.MemberLevelLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VipPresenter implements LoaderManager.LoaderCallbacks, VipContract.Presenter {

    /**
     * Loader id shared by restartLoader and the check in onLoadFinished; restarting with the same
     * id replaces the previous loader and its data.
     */
    private final static int LEVEL_LOADER_ID = 111;

    private VipContract.View2 view;
    private MemberModel2 memberRepository;

    private MemberModel mallRepository;
    private LoaderManager loaderManager;

    public VipPresenter(BaseView view, LoaderManager loaderManager) {
        // The cast throws ClassCastException unless the given view implements VipContract.View2.
        this.view = (VipContract.View2) view;
        this.memberRepository = new MemberModel2();
        this.mallRepository = new MemberModel();
        this.loaderManager = loaderManager;
    }

    @Override
    public void loadEquityList(int pageIndex, int pageSize) {
        // The loading view is turned off on both success and error, so each call pairs one show
        // with one hide.
        view.showLoadingView(true);
        memberRepository.getMemberEquityList(pageIndex, pageSize, new ResultCallback<MembereQuityListBean>() {
            @Override
            public void onSuccess(MembereQuityListBean memberEquityList) {
                view.showLoadingView(false);
                view.showEquityList(memberEquityList);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showEquityError();
            }
        });
    }

    @Override
    public void loadTasks(int levelId, int page, int count) {
        // No loading view here; on error the message is shown as a toast before the view gets
        // showTasksError.
        memberRepository.getMemberTasks(levelId, page, count, new ResultCallback<List<MemberTaskBean>>() {
            @Override
            public void onSuccess(List<MemberTaskBean> memberTaskBeens) {
                view.showTasks(memberTaskBeens);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
                view.showTasksError();
            }
        });
    }

    @Override
    public void submitGrowth(int taskId, int taskType) {
        view.showLoadingView(true);
        // A raw ResultCallback is used because the result object is ignored; only success or
        // failure reaches the view.
        memberRepository.submitTask(taskId, taskType, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                view.onGrowthSubmitted(true, null, null);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.onGrowthSubmitted(false, code, msg);
            }
        });
    }

    @Override
    public void loadMall() {
        // The shop id comes from DqgApplication at call time rather than from any state held by
        // the presenter.
        mallRepository.loadMemberMall(DqgApplication.getShopId(DqgApplication.getAppContext()), new ResultCallback<MemberMallWrapBean>() {
            @Override
            public void onSuccess(MemberMallWrapBean memberGoodsList) {
                view.showMallGoods(memberGoodsList);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
                view.showMallError();
            }
        });
    }

    @Override
    public void loadLevels() {
        view.showLoadingView(true);
        mallRepository.loadMemberLevels(new ResultCallback<List<MemberCenterLevelBean>>() {
            @Override
            public void onSuccess(List<MemberCenterLevelBean> memberCenterLevelBeans) {
                // Sorted in place with LevelSort before the view sees it, so the view receives the
                // levels in that comparator's order.
                Collections.sort(memberCenterLevelBeans, new MemberCenterLevelBean.LevelSort());
                // On success the loading view is hidden after the levels are shown; on error it is
                // only hidden, and the view gets no error callback.
                view.showLevels(memberCenterLevelBeans);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void loadMemberInfo() {
        view.showLoadingView(true);
        memberRepository.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                // The view gets the data before the loading view is hidden, the reverse of the
                // order in loadEquityList.
                view.showMemberInfo(memberBean);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showMemberError(code, msg);
            }
        });
    }

    @Override
    public void openLevelDetail(List<MemberCenterLevelBean> levels, int curProgress, int curLevel) {
        Bundle bundle = new Bundle();
        // Copied into an ArrayList so the Bundle holds a Serializable list whatever List type was
        // passed. These keys must match the ones read in onCreateLoader.
        bundle.putSerializable("level_data", new ArrayList<>(levels));
        bundle.putInt("current_level", curLevel);
        bundle.putInt("grow_value", curProgress);
        // restartLoader discards any running loader with this id and calls onCreateLoader with the
        // new bundle, so each call recomputes the steps.
        loaderManager.restartLoader(LEVEL_LOADER_ID, bundle, this);
    }

    @Override
    public List<GroupingVipMallBean> buildMallItems(MemberMallWrapBean data) {
        List<GroupingVipMallBean> mallItems = new ArrayList<>();
        // Example: one group with getCanBuy() == 1 and goods A, B and C yields a header (type 1,
        // span 2, canBuy true), then A (type 2), B (type 3) and C (type 2), each with span 1, then
        // a footer (type 4, span 2). A group with no goods yields only a header and a footer.
        List<MemberMallBean> memberGoodsList = data.getMemberGoodsList();
        for (int i = 0; i < memberGoodsList.size(); i++) {
            // group header, spans both columns
            GroupingVipMallBean mallHeaderItem = new GroupingVipMallBean();
            mallHeaderItem.setItemType(1);
            // canBuy is true only for the value 1; any other value gives false.
            mallHeaderItem.setCanBuy(memberGoodsList.get(i).getCanBuy()==1);
            mallHeaderItem.setSpanSize(2);
            mallItems.add(mallHeaderItem);

            List<GoodsBean> goodsList = memberGoodsList.get(i).getGoodsList();
            for (int j = 0; j < goodsList.size(); j++) {
                GroupingVipMallBean mallItem = new GroupingVipMallBean();
                mallItem.setCanBuy(memberGoodsList.get(i).getCanBuy()==1);
                mallItem.setGoodsBean(goodsList.get(j));
                mallItem.setSpanSize(1);
                // even index in the left column, odd in the right
                if(j%2==0){
                    mallItem.setItemType(2);
                }else {
                    mallItem.setItemType(3);
                }
                mallItems.add(mallItem);
            }

            // group footer, spans both columns
            GroupingVipMallBean mallFooterItem = new GroupingVipMallBean();
            // The footer's canBuy is never set, so it keeps the GroupingVipMallBean default.
            mallFooterItem.setItemType(4);
            mallFooterItem.setSpanSize(2);
            mallItems.add(mallFooterItem);
        }
        return mallItems;
    }

    @Override
    public void release() {
        // Cancels requests still pending on both models; the presenter issues no further calls
        // unless a load method is called again.
        memberRepository.cancelAll();
        mallRepository.cancelAll();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        List<MemberCenterLevelBean> levels = (List<MemberCenterLevelBean>) args.getSerializable("level_data");
        // The defaults of level 1 and progress 0 apply only when the keys are absent, and
        // openLevelDetail always sets both.
        int curLevel = args.getInt("current_level", 1);
        int curProgress = args.getInt("grow_value", 0);
        // The loader takes its context from the view.
        return new MemberLevelLoader(view.getContext(), levels, curProgress, curLevel);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Only the level loader is handled; results for any other id are ignored.
        if (loader.getId() == LEVEL_LOADER_ID) {
            // A failed load gives null, shown as no steps.
            LevelStepDataBean levelStepDataBean = data == null ? new LevelStepDataBean() : (LevelStepDataBean) data;
            view.showLevelSteps(levelStepDataBean.getSteps(), levelStepDataBean.getMsg());
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
