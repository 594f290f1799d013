/*
 * Customer-service screen: a title bar with a back button, and a list of common questions whose
 * header has two actions. One header action opens a confirm dialog for calling the service number.
 * The other opens the feedback screen. The adapter starts with no data, so only the header shows
 * until items are supplied to it.
 */
package com.zalnevo.c.ui.mine.onlineservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.ui.mine.onlineservice.adapter.TopProblemAdapter;

/**
 * 在线客服Activity
 */
public class OnlineServiceActivity extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_top_problem)
    RecyclerView rvTopProblem;

    TopProblemAdapter adapter;

    @Override
    protected Releasable getPresenter() {
        // No presenter is returned; this screen runs no presenter logic.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        // Binding must come before setupViews, because setupViews reads titlebar and rvTopProblem,
        // which ButterKnife fills.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * setup Views
     */
    private void setupViews() {
        titlebar.setTitleText("客户服务");
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        rvTopProblem.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null list is passed, so the adapter starts with no question rows.
        adapter = new TopProblemAdapter(null);
        rvTopProblem.setAdapter(adapter);

        View headView = createHeaderView();
        // The header is added after the adapter is attached, and it is the first row of the list.
        adapter.addHeaderView(headView);
    }

    private View createHeaderView() {
        // The header is inflated with no parent, and the adapter attaches it to the list when it
        // adds the header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_online_service_top_view, null);
        LinearLayout llContactService = ButterKnife.findById(headView, R.id.ll_contact_service);
        LinearLayout llFeedback = ButterKnife.findById(headView, R.id.ll_feedback);

        llContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from a string resource, so it is not dialled here; callPhone
                // first asks the user to confirm.
                callPhone(getString(R.string.customer_service_tel));
            }
        });

        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //反馈
                ActivityNavigator.openFeedBack(OnlineServiceActivity.this);
            }
        });

        return headView;
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void callPhone(final String phone) {
        // The dialog shows the number as its content, with cancel and call labels from resources.
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setContent(phone);
        PhoneDialogFragment dialog = PhoneDialogFragment.newInstance(dialogBean);
        dialog.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                // Only the secondary click dials, and it passes the same number that the dialog
                // showed.
                PhoneUtils.dial(OnlineServiceActivity.this, phone);
            }
        });

        dialog.show(getSupportFragmentManager(), "makePhone");
    }

}
