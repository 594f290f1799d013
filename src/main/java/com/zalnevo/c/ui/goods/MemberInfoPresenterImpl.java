/*
 * Fills a member info view from two models, ActivityModel for order counts and MemberModel2 for
 * the member profile. Both loads run asynchronously and report through the view's show methods,
 * with failures shown as toasts. release cancels pending requests on both models.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.OrderCountBean;

public class MemberInfoPresenterImpl implements MemberInfoContract.MemberInfoPresenter {

    private MemberInfoContract.MemberInfoView view;
    private ActivityModel repository;
    private MemberModel2 memberRepository;

    public MemberInfoPresenterImpl(MemberInfoContract.MemberInfoView view){
        this.view=view;
        repository=new ActivityModel();
        memberRepository=new MemberModel2();
    }

    @Override
    public void loadOrderCount() {
        // Hides the loading indicator on both outcomes, whichever call had shown it.
        repository.getOrderCount(1, new ResultCallback<OrderCountBean>() {
            @Override
            public void onSuccess(OrderCountBean data) {
                view.showLoadingView(false);
                view.showOrderCount(data);
            }

            @Override
            public void onError(String code, String error, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(error);
            }
        });
    }

    @Override
    public void loadMemberInfo(boolean showLoadingView) {
        // The flag is passed straight through, so a call with false also hides any indicator
        // already showing; the callbacks then hide it again only when this call showed it.
        view.showLoadingView(showLoadingView);
        memberRepository.getMemberAllInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean data) {
                view.showMemberInfo(data);
                if (showLoadingView){
                    view.showLoadingView(false);
                }
            }

            @Override
            public void onError(String code, String error, Throwable throwable) {
                view.showToast(error);
                if (showLoadingView){
                    view.showLoadingView(false);
                }
            }
        });
    }

    @Override
    public void release() {
        repository.cancelAll();
        memberRepository.cancelAll();
    }
}
