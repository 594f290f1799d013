/*
 * Connects the growth value screen to its data sources. MemberModel2 fetches growth value pages
 * and MemberModel fetches member levels. A LoaderManager loader turns the sorted levels, the
 * growth value and the current level into step data. Results return to the view: first pages to
 * showGrowValue, later pages to appendGrowValue, levels through startLevelStepLoader, steps
 * through showSteps. Page errors become toasts.
 */
package com.zalnevo.c.ui.mine.growvalue;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zalnevo.app.model.MemberModel;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GrowValueBean;
import com.zalnevo.c.model.data.entity.LevelStepDataBean;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.loader.MemberLevelLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrowValuePresenterImpl implements LoaderManager.LoaderCallbacks, GrowValueContract.GrowValueContractPresenter {
    private GrowValueContract.GrowValueContractView view;
    private MemberModel2 growValueModel;
    private MemberModel memberLevelModel;
    /**
     * Identifies the step loader; onLoadFinished ignores results from loaders with other ids.
     */
    private static final int LOADER_ID = 111;
    private LoaderManager loaderManager;


    public GrowValuePresenterImpl(GrowValueContract.GrowValueContractView view, LoaderManager loaderManager) {
        this.view = view;
        growValueModel = new MemberModel2();
        memberLevelModel = new MemberModel();
        this.loaderManager = loaderManager;
    }

    @Override
    public void loadGrowValue(int pageIndex, int pageSize) {
        // The result replaces the view's list through showGrowValue.
        growValueModel.getGrowValue(pageIndex,pageSize,new ResultCallback<GrowValueBean>() {
            @Override
            public void onSuccess(GrowValueBean result) {
                view.showGrowValue(result);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadMoreGrowValue(int pageIndex,int pageSize) {
        // Same request as loadGrowValue; only the result routing differs, appending rows instead
        // of replacing them.
        growValueModel.getGrowValue(pageIndex, pageSize,new ResultCallback<GrowValueBean>() {
            @Override
            public void onSuccess(GrowValueBean result) {
                view.appendGrowValue(result);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });

    }

    @Override
    public void loadMemberLevels() {
        // The loading view covers only the levels request and is hidden again in both callbacks.
        view.showLoadingView(true);
        memberLevelModel.loadMemberLevels(new ResultCallback<List<MemberCenterLevelBean>>() {
            @Override
            public void onSuccess(List<MemberCenterLevelBean> result) {
                // Sorts the result list in place with LevelSort, so the steps built from it follow
                // that order.
                Collections.sort(result,new MemberCenterLevelBean.LevelSort());
                // The view passes the list back to startStepLoader together with its intent
                // values.
                view.startLevelStepLoader(result);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // On failure the loading view is hidden, and no step loader or first page follows
                // from this call.
                view.showLoadingView(false);

            }
        });
    }

    @Override
    public void startStepLoader(List<MemberCenterLevelBean> list, int growValue, int currentLevel) {
        Bundle args = new Bundle();
        // Copied into an ArrayList so the Bundle holds a Serializable list whatever list type the
        // model returned.
        args.putSerializable("level_data", new ArrayList<MemberCenterLevelBean>(list));
        args.putInt(GrowValueActivity.EXTRA_CURRENT_LEVEL,currentLevel);
        args.putInt(GrowValueActivity.EXTRA_GROW_VALUE,growValue);
        // restartLoader drops any existing loader with this id, so a new call always uses these
        // arguments.
        loaderManager.restartLoader(LOADER_ID, args, this);
    }

    @Override
    public void release() {
         // Cancels pending requests on both models.
         growValueModel.cancelAll();
        memberLevelModel.cancelAll();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Reads back the arguments written by startStepLoader; the defaults 1 and 0 match the
        // activity's intent defaults.
        List<MemberCenterLevelBean> list = (List<MemberCenterLevelBean>) args.getSerializable("level_data");
        int currentLevel = args.getInt(GrowValueActivity.EXTRA_CURRENT_LEVEL,1);
        int growValue = args.getInt(GrowValueActivity.EXTRA_GROW_VALUE,0);
        // The loader gets the view's context along with the level list, growth value and level.
        return new MemberLevelLoader(view.getContext(),list,growValue,currentLevel);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        if (loader.getId() == LOADER_ID){
            // The loader result is a LevelStepDataBean, or null when it failed: no steps then,
            // and the first page still loads.
            LevelStepDataBean stepData = data == null ? new LevelStepDataBean() : (LevelStepDataBean) data;
            view.showSteps(stepData.getSteps(), stepData.getMsg());
        }
    }
    @Override
    public void onLoaderReset(Loader loader) {

    }
}
