/*
 * Shows the member's avatar and name together with order counts for several order states, and
 * opens the order list filtered by state when a row is tapped. onCreateView inflates the layout,
 * binds the fields with ButterKnife and creates the presenter with this fragment as its view. On
 * every resume, if the user is logged in, the presenter is asked for counts and member info and
 * answers through showOrderCount and showMemberInfo. Each click checks login first, then either
 * starts MyOrderListActivity with a GoMyOrderListParm or sends the user to login.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import com.bumptech.glide.Glide;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.OrderCountBean;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyGroupFragment extends BaseStatisticsFragment implements MemberInfoContract.MemberInfoView {
    /**
     * The fields below are filled by ButterKnife in onCreateView and must not be touched before
     * that.
     */
    @BindView(R.id.riv_author)
    RoundedImageView rivAuthor;
    @BindView(R.id.tv_num_in_group)
    TextView tvNumInGroup;
    @BindView(R.id.ll_in_group)
    LinearLayout llInGroup;
    @BindView(R.id.tv_num_wait_pay)
    TextView tvNumWaitPay;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.tv_num_wait_shipping)
    TextView tvNumWaitShipping;
    @BindView(R.id.ll_wait_shipping)
    LinearLayout llWaitShipping;
    @BindView(R.id.tv_num_wait_take_by_self)
    TextView tvNumWaitTakeBySelf;
    @BindView(R.id.ll_wait_take_by_self)
    LinearLayout llWaitTakeBySelf;
    @BindView(R.id.tv_num_wait_pick)
    TextView tvNumWaitPick;
    @BindView(R.id.ll_wait_pick)
    LinearLayout llWaitPick;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Created in onCreateView, which runs before onResume, so onResume can call it without a null
     * check.
     */
    private MemberInfoContract.MemberInfoPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_my_o2o_group, container, false);
        // Binding has to come before any use of the fields. The Unbinder returned here is not
        // kept.
        ButterKnife.bind(this, v);
        presenter = new MemberInfoPresenterImpl(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, both loads are skipped, so the badges and name keep whatever they
        // showed before.
        if (ActivityNavigator.isLogin(getActivity())) {
            presenter.loadOrderCount();
            presenter.loadMemberInfo(true);
        }
    }


    /**
     * One handler serves six ids, and the switch picks the branch by the clicked view's id. The
     * login check is repeated in each branch, so logged-out taps always go to login instead.
     */
    @OnClick({R.id.rl_go_order_list, R.id.ll_in_group, R.id.ll_wait_pay,
            R.id.ll_wait_shipping, R.id.ll_wait_take_by_self,
            R.id.ll_wait_pick})
    public void onClick(View v) {
        switch (v.getId()) {

            // This row opens the list with status 999 and sets no subtitle or type, unlike the
            // rows below.
            case R.id.rl_go_order_list:
                if (DqgApplication.isLoggedIn(getContext())) {
                    GoMyOrderListParm parm = new GoMyOrderListParm();
                    parm.setOrderStatus(999);
                    parm.setSetTitleIcon(false);
                    MyOrderListActivity.start(getContext(), parm);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            // The state rows all build the same parameters: a status code, a subtitle from a
            // string resource, no title icon, and type 1.
            case R.id.ll_in_group:
                if (DqgApplication.isLoggedIn(getContext())) {
                    GoMyOrderListParm parm = new GoMyOrderListParm();
                    parm.setOrderStatus(1852);
                    parm.setSubtitle(getResources().getString(R.string.in_group));
                    parm.setSetTitleIcon(false);
                    parm.setType(1);
                    MyOrderListActivity.start(getContext(), parm);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }

                break;
            case R.id.ll_wait_pay:

                if (DqgApplication.isLoggedIn(getContext())) {
                    GoMyOrderListParm parm = new GoMyOrderListParm();
                    parm.setOrderStatus(51);
                    parm.setSubtitle(getResources().getString(R.string.wait_pay));
                    parm.setSetTitleIcon(false);
                    parm.setType(1);
                    MyOrderListActivity.start(getContext(), parm);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.ll_wait_shipping:

                if (DqgApplication.isLoggedIn(getContext())) {
                    GoMyOrderListParm parm = new GoMyOrderListParm();
                    parm.setOrderStatus(41);//待发货
                    parm.setSubtitle(getResources().getString(R.string.wait_shipping));
                    parm.setSetTitleIcon(false);
                    parm.setType(1);
                    MyOrderListActivity.start(getContext(), parm);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.ll_wait_take_by_self:

                if (DqgApplication.isLoggedIn(getContext())) {
                    GoMyOrderListParm parm = new GoMyOrderListParm();
                    parm.setOrderStatus(44);//待自提
                    parm.setSubtitle(getResources().getString(R.string.wait_take_by_self));
                    parm.setSetTitleIcon(false);
                    parm.setType(1);
                    MyOrderListActivity.start(getContext(), parm);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.ll_wait_pick:

                if (DqgApplication.isLoggedIn(getContext())) {
                    GoMyOrderListParm parm = new GoMyOrderListParm();
                    parm.setOrderStatus(45);//待拼吃
                    parm.setSubtitle(getResources().getString(R.string.wait_pick));
                    parm.setSetTitleIcon(false);
                    parm.setType(1);
                    MyOrderListActivity.start(getContext(), parm);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
        }
    }

    /**
     * A null result leaves the views unchanged. An empty or null nickname falls back to the mobile
     * number. The image loads with the application context, so the request is not tied to this
     * fragment's lifecycle, and ic_default shows if the load fails.
     */
    @Override
    public void showMemberInfo(MemberBean result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.getNickName())) {
                tvUserName.setText(result.getNickName());
            } else {
                tvUserName.setText(result.getMobile());
            }
            Glide.with(DqgApplication.getAppContext()).load(result.getPhoto())
                    .error(R.drawable.ic_default)
                    .into(rivAuthor);
        }

    }

    /**
     * Unlike showMemberInfo, this method requires a non-null result. All five badges follow one
     * rule: a count of zero or less hides the badge, 1 to 99 shows the number, and more than 99
     * shows "99+". For example, 0 hides it, 5 shows "5", and 150 shows "99+".
     */
    @Override
    public void showOrderCount(OrderCountBean result) {
        if (result.getGroupBuyCount() > 0) {
            tvNumInGroup.setVisibility(View.VISIBLE);
            if (result.getGroupBuyCount() > 99) {
                tvNumInGroup.setText("99+");
            } else {
                tvNumInGroup.setText(String.valueOf(result.getGroupBuyCount()));

            }
        } else {
            tvNumInGroup.setVisibility(View.GONE);

        }

        if (result.getNonePayCount() > 0) {
            tvNumWaitPay.setVisibility(View.VISIBLE);
            if (result.getNonePayCount() > 99) {
                tvNumWaitPay.setText("99+");
            } else {
                tvNumWaitPay.setText(String.valueOf(result.getNonePayCount()));

            }
        } else {
            tvNumWaitPay.setVisibility(View.GONE);

        }

        if (result.getDeliverCount() > 0) {
            tvNumWaitShipping.setVisibility(View.VISIBLE);
            if (result.getDeliverCount() > 99) {
                tvNumWaitShipping.setText("99+");
            } else {
                tvNumWaitShipping.setText(String.valueOf(result.getDeliverCount()));

            }
        } else {
            tvNumWaitShipping.setVisibility(View.GONE);

        }

        // The pick count drives the take-by-self badge, and the none-eat count drives the
        // wait-pick badge; the getter names do not match the view names.
        if (result.getPickCount() > 0) {
            tvNumWaitTakeBySelf.setVisibility(View.VISIBLE);
            if (result.getPickCount() > 99) {
                tvNumWaitTakeBySelf.setText("99+");
            } else {
                tvNumWaitTakeBySelf.setText(String.valueOf(result.getPickCount()));

            }
        } else {
            tvNumWaitTakeBySelf.setVisibility(View.GONE);

        }

        if (result.getNoneEatCount() > 0) {
            tvNumWaitPick.setVisibility(View.VISIBLE);
            if (result.getNoneEatCount() > 99) {
                tvNumWaitPick.setText("99+");
            } else {
                tvNumWaitPick.setText(String.valueOf(result.getNoneEatCount()));

            }
        } else {
            tvNumWaitPick.setVisibility(View.GONE);

        }
    }

    /**
     * Hands the presenter to the base class as a Releasable. It is null if this is called before
     * onCreateView.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Only calls super. Nothing here unbinds the ButterKnife fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
