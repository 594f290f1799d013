/*
 * Shows the electronic invoices of one store order in a list and lets the user email them or save
 * their images. The order arrives as a parcelable extra, and tapping a list item opens a photo
 * viewer. onCreate creates InvoiceDetailPresenter, registers with EventBus, filters the invoices
 * through the presenter and then builds the views. Saving first checks the storage permission and
 * resumes in onRequestPermissionsResult. The save result comes back as an EventMsg, which shows a
 * toast and hides the loading view.
 */
package com.zalnevo.app.ui.invoice;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.Send2MailDialogFragment;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.model.data.entity.OrderInvoiceOutputListBean;
import com.zalnevo.c.model.data.entity.RequestInvoiceDetailBean;
import com.zalnevo.c.ui.invoice.adapter.InvoiceDetailAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * InvoiceDetailActivity
 * 电子发票详情页面
 */
public class InvoiceDetailActivity extends BaseMvpActivity implements InvoiceDetailContract.View {

    /**
     * Intent extra key under which the caller passes a RequestInvoiceDetailBean. onCreate reads it
     * without a null check, so the extra is required.
     */
    public static final String EXTRA_DETAIL_DATA = "detail_data";

    @BindView(R.id.titleBar)
    TitleBar        titleBar;

    @BindView(R.id.rv_invoice)
    RecyclerView    rvInvoice;

    @BindView(R.id.tv_cancellation_hint)
    TextView tvCancellationHint;

    @BindView(R.id.btn_send)
    Button  btnSend;

    @BindView(R.id.btn_save)
    Button  btnSave;

    @BindView(R.id.iv_cancellation)
    ImageView ivCancellation;

    /**
     * Created once in initViews and reused for each send click.
     */
    Send2MailDialogFragment sendMailDialogFragment;

    private InvoiceDetailContract.Presenter presenter;
    /**
     * Only the invoices with a non-empty image URL, as returned by filterValidInvoices. Their
     * order matches the presenter's URL list, so a list position also indexes the photo list.
     */
    private ArrayList<OrderInvoiceOutputListBean> invoices;

    private String orderStoreId;
    private String shopName;

    /**
     * Passed when requesting the permission and compared in onRequestPermissionsResult to
     * recognise this request's result.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 3329;

    /**
     * Hands the presenter to the base class as a Releasable; it is null until onCreate runs.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);

        presenter = new InvoiceDetailPresenter(this);
        // Registered before the views are built, so save results posted later reach onEvent.
        EventBus.getDefault().register(this);
        RequestInvoiceDetailBean detailData = getIntent().getParcelableExtra(EXTRA_DETAIL_DATA);
        // Must run before initViews, because it fills the URL list that the item click and save
        // paths read.
        this.invoices = presenter.filterValidInvoices(detailData.getInvoices());
        this.orderStoreId = detailData.getOrderStoreID();
        this.shopName = detailData.getShopName();

        initViews();
    }

    private void initViews() {

        titleBar.setTitleText(R.string.electronic_invoice);
        titleBar.setLeftIcon(0);

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        sendMailDialogFragment = Send2MailDialogFragment.newInstance();
        sendMailDialogFragment.setListener(new Send2MailDialogFragment.MailSendListener() {
            @Override
            public void onMailSent(String mail) {
                presenter.sendInvoiceEmail(orderStoreId, mail);
            }
        });

        rvInvoice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInvoice.setNestedScrollingEnabled(false);
        InvoiceDetailAdapter adapter = new InvoiceDetailAdapter(getContext(), invoices);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click at a given position opens the photo picker on all valid invoice
                // URLs, starting at that position. This works because the adapter list and the URL
                // list hold the same invoices in the same order.
                PhotoPicker.builder().setPhotos(presenter.getInvoiceUrls()).setCurrentItem(position).start(InvoiceDetailActivity.this);
            }
        });
        rvInvoice.setAdapter(adapter);

        // 当没有未作废的发票时，显示作废的提示
        if (!presenter.areAllInvoicesValid(invoices)) {
            // Reached when areAllInvoicesValid is false, meaning the list is empty or no invoice
            // has invalid state 0. The voided hint with the shop name and the voided mark are
            // shown, and emailing is hidden.
            tvCancellationHint.setText(getString(R.string.cancellation_invoice_hint, shopName));
            tvCancellationHint.setVisibility(View.VISIBLE);
            ivCancellation.setVisibility(View.VISIBLE);

            btnSend.setVisibility(View.GONE);
        }

        // The save button is hidden in every case here, whatever the invoice state.
        btnSave.setVisibility(View.GONE);
    }

    /**
     * ButterKnife binds both buttons to this one method, and the view id selects the action.
     */
    @OnClick({R.id.btn_send, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendMailDialogFragment.show(getSupportFragmentManager(), "send_2_mail");
                break;

            case R.id.btn_save:
                saveInvoicePic();
                break;
        }
    }

    /**
     * 保存图片
     */
    private void saveInvoicePic() {

        // Without storage write permission, the save is deferred: the request goes out and the
        // save resumes from onRequestPermissionsResult.
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            PermissionUtils.requestPermissions(this, REQUEST_CODE_STORAGE_PERMISSION, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            presenter.saveInvoicePictures(presenter.getInvoiceUrls());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Saves only when handlePermissionResult reports the permission as granted; otherwise
            // a toast asks the user to enable storage access in settings.
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                presenter.saveInvoicePictures(presenter.getInvoiceUrls());
            } else {
                showToast("请在设置中打开读写手机存储权限");
            }
        }
    }

    /**
     * Handles only the two picture-save events and ignores every other EventMsg type. Each of the
     * two shows a toast and hides the loading view.
     */
    @Subscribe
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.EventType.SAVE_PIC_SUCCESS) {
            ToastUtils.show(getResources().getString(R.string.save_success));
            showLoadingView(false);
        } else if (msg.type == EventMsg.EventType.SAVE_PIC_FAILED) {
            ToastUtils.show(getResources().getString(R.string.save_failed));
            showLoadingView(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
