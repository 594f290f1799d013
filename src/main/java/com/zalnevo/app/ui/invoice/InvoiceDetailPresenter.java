/*
 * Backs the invoice detail screen. It filters invoices by image URL and remembers those URLs,
 * tells whether any invoice has invalid state 0, emails invoices through InvoiceModel, and saves
 * the images one after another on a single worker thread. The loading view is shown at the start
 * of each email or save, and is hidden by the callback or by the final task. release shuts the
 * worker down and cancels the model's pending requests.
 */
package com.zalnevo.app.ui.invoice;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.RxThreadPoolTool;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.BitmapUtils;
import com.zalnevo.c.model.data.entity.OrderInvoiceOutputListBean;
import com.zalnevo.app.model.InvoiceModel;
import com.zalnevo.c.model.callback.ResultCallback;

import com.zalnevo.c.network.exec.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailPresenter implements InvoiceDetailContract.Presenter {

    InvoiceDetailContract.View view;
    InvoiceModel repository;
    RxThreadPoolTool threadPool;
    /**
     * Null before the first call to filterValidInvoices, and replaced by each call.
     */
    ArrayList<String> invoiceUrls;

    public InvoiceDetailPresenter(InvoiceDetailContract.View view) {
        this.view = view;
        this.repository = new InvoiceModel();
    }

    @Override
    public void sendInvoiceEmail(String orderStoreId, String mail) {
        view.showLoadingView(true);
        // Both callbacks hide the loading view. A failure toasts the returned message, and a
        // success toasts a fixed string.
        repository.saveInvoiceEmail(orderStoreId, mail, new ResultCallback() {

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }

            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                view.showToast(view.getContext().getString(R.string.send_sucess));
            }
        });
    }

    @Override
    public void saveInvoicePictures(final List<String> invoiceUrls) {
        // Null or empty input returns at once, without showing the loading view.
        if (invoiceUrls != null && invoiceUrls.size() > 0) {
            view.showLoadingView(true);
            List<Runnable> taskList = new ArrayList<>();
            for (int i = 0; i < invoiceUrls.size(); i++) {
                final String imageUrl = invoiceUrls.get(i);
                Runnable picRunnable = new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtils.saveImage(view.getContext(), imageUrl);
                    }
                };
                taskList.add(picRunnable);
            }
            // Runs after the saves on the single thread and hides the loading view on the main thread.
            taskList.add(new Runnable() {
                @Override
                public void run() {
                    new MainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            view.showLoadingView(false);
                        }
                    });
                }
            });
            // Created on the first save and reused by later saves until release.
            if (threadPool == null) {
                threadPool = new RxThreadPoolTool(RxThreadPoolTool.Type.SingleThread, 1);
            }
            threadPool.executeAll(taskList);
        }

    }

    @Override
    public ArrayList<OrderInvoiceOutputListBean> filterValidInvoices(ArrayList<OrderInvoiceOutputListBean> invoices) {
        ArrayList<OrderInvoiceOutputListBean> validInvoices = new ArrayList<>();
        invoiceUrls = new ArrayList<>();
        // Iterating a null list would throw, so callers must pass a list.
        for (OrderInvoiceOutputListBean invoice : invoices) {
            // 只显示有效的发票
            if (!StringUtils.isEmpty((CharSequence) invoice.getInvoiceUrl())){
                validInvoices.add(invoice);
                invoiceUrls.add(invoice.getInvoiceUrl());
            }
        }
        return validInvoices;
    }

    @Override
    public boolean areAllInvoicesValid(ArrayList<OrderInvoiceOutputListBean> invoices) {
        // Returns true at the first invoice with invalid state 0. Example: states 1 then 0 return
        // true at the second invoice, while states 1 and 1 return false, as does a null or empty
        // list.
        if (invoices == null || invoices.isEmpty()) {
            return false;
        }
        for (OrderInvoiceOutputListBean invoice : invoices) {
            if (invoice.getInvoiceInvalidState() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ArrayList<String> getInvoiceUrls() {
        return invoiceUrls;
    }

    @Override
    public void release() {
        // Shuts down only a pool that is still running and clears it, so a later save builds a
        // fresh one.
        if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.shutdown();
            threadPool = null;
        }
        repository.cancelAll();
    }
}
