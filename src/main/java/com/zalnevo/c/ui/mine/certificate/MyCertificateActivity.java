/*
 * Lists the member's customs certificates in a RecyclerView backed by CertificateAdapter and keeps
 * the list in step with the server through CertificateModel. The list is fetched in onResume
 * rather than onCreate, so coming back from AddCertificateActivity after an add or edit shows the
 * new state. Tapping a row opens the same form in edit mode with that row's id, and the title
 * bar's right text opens it with 0. A row's delete view removes the record and then fetches the
 * list again.
 */
package com.zalnevo.c.ui.mine.certificate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CertificateModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CeriticateBean;

import java.util.List;

/**
 * The member's customs certificates (name and ID card for cross-border orders): list, add, open
 * and delete.
 */
public class MyCertificateActivity extends BaseMvpActivity {

    /**
     * Only page 1 is ever requested, so at most this many certificates are shown.
     */
    private static final int PAGE_SIZE = 20;

    private CertificateAdapter adapter;
    private CertificateModel model;
    /**
     * Shown only when a fetch succeeds with a null or empty list; an error leaves it in its last
     * state.
     */
    private View tvEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.mine_service_certificate));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightText(getString(R.string.certificate_add));
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // Id 0 is the value AddCertificateActivity treats as a new certificate.
                ActivityNavigator.openAddCertificate(MyCertificateActivity.this, 0);
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvCertificate = (RecyclerView) findViewById(R.id.rv_certificate);
        rvCertificate.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CertificateAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's customsDocId becomes the form's edit id; a row whose id is 0 would
                // open the form in add mode.
                ActivityNavigator.openAddCertificate(MyCertificateActivity.this,
                        adapter.getItem(position).getCustomsDocId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Child clicks arrive only for views registered with addOnClickListener in
                // convert, which here is tv_delete alone.
                if (view.getId() == R.id.tv_delete) {
                    deleteCertificate(adapter.getItem(position));
                }
            }
        });
        rvCertificate.setAdapter(adapter);
        // Created after the adapter but before onResume runs, so loadCertificates always finds a
        // model.
        model = new CertificateModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCertificates();
    }

    private void loadCertificates() {
        showLoadingView(true);
        model.fetchCertificates(1, PAGE_SIZE, new ResultCallback<List<CeriticateBean>>() {
            @Override
            public void onSuccess(List<CeriticateBean> data) {
                showLoadingView(false);
                // setNewData replaces the whole list, so the reload after a delete drops the
                // removed row.
                adapter.setNewData(data);
                tvEmpty.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    private void deleteCertificate(CeriticateBean bean) {
        showLoadingView(true);
        // Deletes by the id as a string, then reloads page 1 rather than removing the row locally,
        // so the list shows the server's contents and order.
        model.deleteCertificate(String.valueOf(bean.getCustomsDocId()), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                showLoadingView(false);
                loadCertificates();
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return new ModelReleasable(model);
    }

    /**
     * Binds the name, ID card and approval note for each row and registers tv_delete for child
     * clicks. It starts with a null list until the first setNewData.
     */
    static class CertificateAdapter extends BaseQuickAdapter<CeriticateBean, BaseViewHolder> {

        CertificateAdapter() {
            super(R.layout.item_certificate, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, CeriticateBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_id_card, item.getIdCard());
            helper.setText(R.id.tv_state, item.getApprovalNote());
            helper.addOnClickListener(R.id.tv_delete);
        }
    }
}
