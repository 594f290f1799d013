/*
 * Drives the invoice screen by loading invoice titles, content types and the stored invoice
 * through InvoiceModel, handing results to the view, and submitting the filled-in form. Each load
 * shows the loading view before the model call and hides it in both the success and error
 * callbacks. Successful callbacks store their data in the titles, contentTypes and invoice fields,
 * which buildInvoiceBean and getInvoiceTypes read later. So those two methods return null until
 * the matching loads have succeeded. release cancels outstanding model requests.
 */
package com.zalnevo.app.ui.invoice;

import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.model.InvoiceModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceContentTypeBean;
import com.zalnevo.c.model.data.entity.InvoiceTitleBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;
import com.zalnevo.c.model.data.entity.SavaInvoiceInfoBody;

import java.util.ArrayList;
import java.util.List;

public class InvoicePresenter implements InvoiceContract.Presenter {

    InvoiceContract.View2 view;
    InvoiceModel model;

    /**
     * Set only by a successful loadInvoiceTitles; buildInvoiceBean requires it to be non-empty but
     * reads none of its entries.
     */
    List<InvoiceTitleBean> titles;
    ArrayList<InvoiceTypeBean> contentTypes;
    /**
     * Set only by a successful loadInvoice; the callback may store null, and an error leaves the
     * previous value in place.
     */
    InvoiceBean invoice;

    public InvoicePresenter(InvoiceContract.View2 view) {
        this.view = view;
        model = new InvoiceModel();
    }

    @Override
    public void loadInvoiceTitles(int openParty) {
        view.showLoadingView(true);
        model.loadInvoiceTitles(openParty, new ResultCallback<List<InvoiceTitleBean>>() {
            @Override
            public void onSuccess(List<InvoiceTitleBean> datas) {
                view.showLoadingView(false);
                titles = datas;
                view.showInvoiceTitles(titles);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadInvoiceContentTypes(int type) {
        view.showLoadingView(true);
        model.loadInvoiceContentTypes(type, new ResultCallback<List<InvoiceContentTypeBean>>() {
            @Override
            public void onSuccess(List<InvoiceContentTypeBean> datas) {
                // A fresh list is built on each success, so getInvoiceTypes keeps returning the
                // old list until then. Null or empty data gives an empty list, which is still
                // shown. Each entry's content text becomes the name and its content type becomes
                // the id.
                contentTypes = new ArrayList<>();
                if (datas != null && !datas.isEmpty()) {
                    for (InvoiceContentTypeBean contentTypeBean : datas) {
                        InvoiceTypeBean typeBean = new InvoiceTypeBean();
                        typeBean.setName(contentTypeBean.getInvoiceContent());
                        typeBean.setId(contentTypeBean.getInvoiceContentType());
                        contentTypes.add(typeBean);
                    }
                }
                view.showInvoiceTypes(contentTypes);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                // Failures go to the view with code and throwable instead of a toast, so the view
                // decides how to react.
                view.onContentTypesLoadFailed(code, message, throwable);
            }
        });
    }

    @Override
    public void submitInvoiceInfo(int invoiceContentType, String invoiceNo, int invoicePaperOrElectronic, String invoiceTitle, int invoiceType, int openParty, String orderId, String orderStoreId) {
        view.showLoadingView(true);

        // Arguments are copied one-to-one into the request body; nothing is validated here.
        SavaInvoiceInfoBody reqBody = new SavaInvoiceInfoBody();
        reqBody.setInvoiceContentType(invoiceContentType);
        reqBody.setInvoiceNo(invoiceNo);
        reqBody.setInvoicePaperOrElectronic(invoicePaperOrElectronic);
        reqBody.setInvoiceTitle(invoiceTitle);
        reqBody.setInvoiceType(invoiceType);
        reqBody.setOpenParty(openParty);
        reqBody.setOrderId(orderId);
        reqBody.setOrderStoreId(orderStoreId);

        // Raw callback; the response payload is ignored and only success or failure matters.
        model.saveInvoiceInfo(reqBody, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onSubmitSuccess();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public InvoiceBean buildInvoiceBean(int invoicePaperOrElectronic, ArrayList<InvoiceTypeBean> checkedContentTypes) {

        // Without titles, checked types or a loaded invoice there is nothing to build, so the
        // caller gets null.
        if (titles == null || titles.isEmpty() ||
                checkedContentTypes == null || checkedContentTypes.isEmpty() ||
                invoice == null) {
            return null;
        }

        // Ids are collected so the stored invoice's content can be matched with List.contains,
        // which compares by equals.
        ArrayList<Integer> checkedTypes = new ArrayList<>();
        for (InvoiceTypeBean typeBean : checkedContentTypes) {
            checkedTypes.add(typeBean.getId());
        }

        InvoiceBean invoiceBean = new InvoiceBean();
        // The loaded invoice is only reused when its paper/electronic kind fits the requested one
        boolean hasChoosedInvoice = true;

        // Requested kind 1 accepts only a stored kind of 1356, and kind 2 only 1355. Any other
        // requested value keeps the flag true, so the stored kind is used whatever it is. Example:
        // request 1 with stored 1355 gives false, and nothing is copied.
        switch (invoicePaperOrElectronic) {
            case 1:
                hasChoosedInvoice = (invoice.getInvoicePaperOrElectronic() == 1356);
                break;
            case 2:
                hasChoosedInvoice = (invoice.getInvoicePaperOrElectronic() == 1355);
                break;
            default:
                break;
        }

        if (hasChoosedInvoice) {
            invoiceBean.setInvoicePaperOrElectronic(invoice.getInvoicePaperOrElectronic());
            // Content type, title type, title and number are copied only when the stored content
            // id is among the checked ones. Otherwise the bean carries just the kind.
            if (checkedTypes.contains(invoice.getInvoiceContent())) {
                invoiceBean.setInvoiceContentType(invoice.getInvoiceContent());
                invoiceBean.setInvoiceType(invoice.getInvoiceTitleType());
                // Empty title or number strings are left unset rather than copied.
                if (!StringUtils.isEmpty(invoice.getInvoiceTitle())) {
                    invoiceBean.setInvoiceTitle(invoice.getInvoiceTitle());
                }
                if (!StringUtils.isEmpty(invoice.getInvoiceNo())) {
                    invoiceBean.setInvoiceNo(invoice.getInvoiceNo());
                }
            }
        }

        // A kind still reading 0 turns the result into null, so callers get null both when nothing
        // was copied and when the stored kind was 0.
        if (invoiceBean.getInvoicePaperOrElectronic() == 0) {
            invoiceBean = null;
        }

        return invoiceBean;
    }

    @Override
    public int getOpenParty(int storeType) {
        // The checks run in order: a type matching both config checks gets 1, 380 gives 3 only if
        // neither config check matched, and any other type gives 0.
        int index = 0;
        if (OrderConfig.isGlobaChoose(storeType)) {
            index = 1;
        } else if (OrderConfig.isDeemedChoose(storeType)) {
            index = 2;
        } else if (storeType == 380) {
            index = 3;
        }

        return index;
    }

    @Override
    public void loadInvoice(int openParty) {

        view.showLoadingView(true);
        // The result is stored silently for buildInvoiceBean; on error nothing is shown besides
        // hiding the loading view.
        model.loadInvoice(openParty, new ResultCallback<InvoiceBean>() {
            @Override
            public void onSuccess(InvoiceBean datas) {
                view.showLoadingView(false);
                invoice = datas;
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public ArrayList<InvoiceTypeBean> getInvoiceTypes() {
        // Returns the presenter's own list, not a copy; it is null before the first successful
        // content-type load.
        return contentTypes;
    }


    @Override
    public void release() {
        model.cancelAll();
    }
}
