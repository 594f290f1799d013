/*
 * Fetches one equity through MemberModel2 and reports to the view: the spinner shows during the
 * request, then showEquityInfo runs on success or a toast shows the message on error. release
 * cancels the model's pending requests.
 */
package com.zalnevo.c.ui.vip.quityinfo;

import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.VipActivityInfoBean;

/**
 * Loads one membership equity by id.
 */
public class VipQuityInfoPresenterImpl implements VipQuityInfoContract.VipQuityInfoPresenter {

    private VipQuityInfoContract.VipQuityInfoView view;
    private MemberModel2 model;

    public VipQuityInfoPresenterImpl(VipQuityInfoContract.VipQuityInfoView view) {
        this.view = view;
        model = new MemberModel2();
    }

    @Override
    public void loadEquityInfo(int equityId) {
        // The spinner is hidden on both the success and the error path, so every load ends with
        // one showLoadingView(false).
        view.showLoadingView(true);
        model.getVipActivityInfo(equityId, new ResultCallback<VipActivityInfoBean>() {
            @Override
            public void onSuccess(VipActivityInfoBean data) {
                view.showLoadingView(false);
                view.showEquityInfo(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
