/*
 * Presents the member mall goods list: it asks MemberModel for a page of goods and passes the
 * result or error to the view. It also flattens grouped results into rows for a grid. Both load
 * methods show a loading indicator before the request and hide it in both callbacks. They differ
 * only in which view method gets the result: a first load or refresh replaces the goods, while
 * loadMore appends them. release cancels all requests still pending in the repository.
 */
package com.zalnevo.c.ui.vip.vip_mall;

import com.zalnevo.app.model.MemberModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GroupingVipMallBean;
import com.zalnevo.c.model.data.entity.MemberMallBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;

import java.util.ArrayList;
import java.util.List;

public class MemberMallPresenterImpl implements VipMallContract.VipMallPresenter{

    VipMallContract.VipMallView view;
    MemberModel repository;

    public MemberMallPresenterImpl(VipMallContract.VipMallView view) {
        this.view = view;
        this.repository = new MemberModel();
    }

    @Override
    public void release() {
        // Called when the view goes away, so no callback reaches a view that is gone.
        repository.cancelAll();
    }

    @Override
    public void loadMore(int levelCode, int pageNo, int pageSize) {
        // Same request as loadGoods; on success it calls showMoreGoods and on failure
        // showLoadMoreError.
        view.showLoadingView(true);
        repository.loadMemberMallPage(levelCode, pageNo, pageSize, new ResultCallback<MemberMallWrapBean>() {
            @Override
            public void onSuccess(MemberMallWrapBean memberMallBeans) {
                view.showLoadingView(false);
                view.showMoreGoods(memberMallBeans);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showLoadMoreError(code,message,e);
            }
        });

    }

    @Override
    public void loadGoods(int levelCode, int pageNo, int pageSize) {
        view.showLoadingView(true);
        // On success it calls showGoods; on failure it calls showRefreshError.
        repository.loadMemberMallPage(levelCode, pageNo, pageSize, new ResultCallback<MemberMallWrapBean>() {
            @Override
            public void onSuccess(MemberMallWrapBean memberMallBeans) {
                view.showLoadingView(false);
                view.showGoods(memberMallBeans);
            }

            @Override
            public void onError(String code, String message,Throwable e) {
                view.showLoadingView(false);
                view.showRefreshError(code,message,e);
            }
        });
    }


    @Override
    public List<GroupingVipMallBean> toGroupingGoods(MemberMallWrapBean goods) {
        List<GoodsBean> shoppingGoods;
        List<GroupingVipMallBean> vipMallBeen;
        if( goods!=null&&goods.getMemberGoodsList()!=null&&!goods.getMemberGoodsList().isEmpty()){
            List<MemberMallBean> memberMallBeans  = goods.getMemberGoodsList();
            vipMallBeen = new ArrayList<>();
            for (int pos = 0; pos < memberMallBeans.size();pos++){
                shoppingGoods = memberMallBeans.get(pos).getGoodsList();
                for (int i = 0; i < shoppingGoods.size(); i++){
                    GroupingVipMallBean groupingVipMallBean = new GroupingVipMallBean();
                    // A group's canBuy flag of 1 marks every item in that group as buyable; any
                    // other value marks it not buyable.
                    groupingVipMallBean.setCanBuy(memberMallBeans.get(pos).getCanBuy() == 1 ? true : false);
                    groupingVipMallBean.setGoodsBean(shoppingGoods.get(i));
                    groupingVipMallBean.setSpanSize(1);
                    // even positions go to the left column, odd ones to the right
                    if (i % 2 == 0){
                        groupingVipMallBean.setItemType(2);
                    }else {
                        groupingVipMallBean.setItemType(3);
                    }
                    vipMallBeen.add(groupingVipMallBean);
                }
            }
        }else {
            vipMallBeen = new ArrayList<>();
        }

        return vipMallBeen;
    }
}
