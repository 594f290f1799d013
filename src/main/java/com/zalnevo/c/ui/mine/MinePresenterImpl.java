/*
 * Feeds the mine tab's view from two models: member info from MemberModel2, and recommendations
 * flattened from the mine channel's home sections from ShopModel. The service grid is built
 * locally and synchronously. Both fetches report back through ResultCallback, and every outcome
 * hides the loading view. release cancels whatever either model still has pending.
 */
package com.zalnevo.c.ui.mine;

import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MineServiceItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Member info from MemberModel2, the banner from the mine channel's recommend sections, and the
 * service grid built here (the invitation entry only while its gray module is shown).
 */
public class MinePresenterImpl implements MineContract.MinePresenter {

    /**
     * channelType of the mine page's recommend sections
     */
    private static final int MINE_CHANNEL_TYPE = 1754;

    /**
     * All results and string lookups go through this view, so it must stay attached while requests
     * run.
     */
    private MineContract.MineView view;
    private MemberModel2 memberModel;
    private ShopModel shopModel;

    public MinePresenterImpl(MineContract.MineView view) {
        this.view = view;
        memberModel = new MemberModel2();
        shopModel = new ShopModel();
    }

    /**
     * Shows the loading view only on request, but always hides it when the call ends. A null
     * result leaves the member display unchanged, and an error shows the server's message as a
     * toast.
     */
    @Override
    public void fetchMember(final boolean showLoading) {
        if (showLoading) {
            view.showLoadingView(true);
        }
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                view.showLoadingView(false);
                if (result != null) {
                    view.showMember(result);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    /**
     * Concatenates the recommend lists of all sections in their order. For example, sections with
     * 2, null and 1 items give 3 recommendations. An empty result, null sections or an error all
     * lead to showRecommendEmpty.
     */
    @Override
    public void fetchRecommend(final boolean showLoading) {
        if (showLoading) {
            view.showLoadingView(true);
        }
        // The request is scoped to the shop id stored in the application.
        shopModel.loadHomeSections(MINE_CHANNEL_TYPE, DqgApplication.getShopId(view.getContext()),
                new ResultCallback<List<HomeSectionBean>>() {
                    @Override
                    public void onSuccess(List<HomeSectionBean> sections) {
                        view.showLoadingView(false);
                        List<HomeRecommendBean> recommends = new ArrayList<>();
                        if (sections != null) {
                            for (HomeSectionBean section : sections) {
                                if (section.getRecommendList() != null) {
                                    recommends.addAll(section.getRecommendList());
                                }
                            }
                        }
                        if (recommends.isEmpty()) {
                            view.showRecommendEmpty();
                        } else {
                            view.showRecommend(recommends);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        view.showLoadingView(false);
                        view.showRecommendEmpty();
                    }
                });
    }

    /**
     * Builds the grid in a fixed order, each entry carrying its type code, name and icon. Entry
     * 151 goes between 160 and 158 only while the gray module config shows it. That gives 12
     * entries when it is shown and 11 when it is not.
     */
    @Override
    public void loadServices() {
        List<MineServiceItemBean> services = new ArrayList<>();
        services.add(service(152, R.string.mine_service_address, R.drawable.ic_mine_service_address));
        services.add(service(161, R.string.mine_service_group, R.drawable.ic_mine_service_group));
        services.add(service(170, R.string.mine_service_card_package, R.drawable.ic_mine_service_card_package));
        services.add(service(156, R.string.mine_service_collect, R.drawable.ic_mine_service_collect));
        services.add(service(157, R.string.my_attention, R.drawable.ic_mine_service_attention));
        services.add(service(155, R.string.my_comment, R.drawable.ic_mine_service_comment));
        services.add(service(153, R.string.mine_service_certificate, R.drawable.ic_mine_service_certificate));
        services.add(service(154, R.string.mine_service_shop_list, R.drawable.ic_mine_service_shop_list));
        services.add(service(160, R.string.mine_service_baby_space, R.drawable.ic_mine_service_baby_space));
        if (DqgApplication.getGrayModuleConfig(view.getContext()).isYqylShown()) {
            services.add(service(151, R.string.mine_service_invitation, R.drawable.ic_mine_service_invitation));
        }
        services.add(service(158, R.string.mine_service_customer_service, R.drawable.ic_mine_service_customer_service));
        services.add(service(159, R.string.mine_service_setting, R.drawable.ic_mine_service_setting));
        view.showServices(services);
    }

    /**
     * Resolves the name string at build time through the view's context.
     */
    private MineServiceItemBean service(int type, int nameRes, int iconRes) {
        return new MineServiceItemBean(type, view.getContext().getString(nameRes), iconRes);
    }

    /**
     * Cancels both models' requests so no callback reaches a view that is gone.
     */
    @Override
    public void release() {
        memberModel.cancelAll();
        shopModel.cancelAll();
    }
}
