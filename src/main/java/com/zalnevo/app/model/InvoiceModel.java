/*
 * Reads and saves invoice data through InvoiceApi: title lists, content-type lists, invoice
 * details, and saving invoice info or an email. Every method creates the proxy through
 * RetrofitClient.INSTANCE, calls one endpoint, binds the call to this model and enqueues an
 * HttpCallback that forwards the success data or error unchanged. The two save methods use raw
 * HttpCallback and ResultCallback types, while the three loaders are typed. No state is kept
 * between calls, so loading and saving may be called in any order.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceContentTypeBean;
import com.zalnevo.c.model.data.entity.InvoiceTitleBean;
import com.zalnevo.c.model.data.entity.SavaInvoiceInfoBody;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.InvoiceApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

public class InvoiceModel extends CancelableBaseModel {

    /**
     * type is passed unchecked to invoiceTitleList, and the list that comes back is forwarded
     * without a null or empty check.
     */
    public void loadInvoiceTitles(int type, final ResultCallback<List<InvoiceTitleBean>> callback) {
        RetrofitClient.INSTANCE.create(InvoiceApi.class)
                .invoiceTitleList(type)
                .bind(this)
                .enqueue(new HttpCallback<List<InvoiceTitleBean>>() {
                    @Override
                    public void onSuccess(List<InvoiceTitleBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }

    /**
     * Sends orderStoreId and email to saveInvoiceEmail without checking either, so empty or
     * malformed values reach the server as they are. The raw callback types deliver the result as
     * an untyped Object.
     */
    public void saveInvoiceEmail(String orderStoreId, String email, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(InvoiceApi.class)
                .saveInvoiceEmail(orderStoreId, email)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String msg, Throwable exception) {
                        callback.onError(errorCode, msg, exception);
                    }
                });

    }

    /**
     * The body object is passed through whole, so the caller must fill every field before this
     * call. As in saveInvoiceEmail, the result is untyped.
     */
    public void saveInvoiceInfo(SavaInvoiceInfoBody info,final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(InvoiceApi.class)
                .saveInvoiceInfo(info)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode,message,exception);
                    }
                });

    }

    /**
     * openParty is the only argument to invoiceDetail and is sent unchecked. The result is a
     * single InvoiceBean, not a list.
     */
    public void loadInvoice(int openParty, final ResultCallback<InvoiceBean> callback) {
        RetrofitClient.INSTANCE.create(InvoiceApi.class)
                .invoiceDetail(openParty)
                .bind(this)
                .enqueue(new HttpCallback<InvoiceBean>() {
                    @Override
                    public void onSuccess(InvoiceBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode,message,exception);
                    }
                });
    }

    /**
     * Uses the same int type parameter as loadInvoiceTitles but calls invoiceContentTypeList. Each
     * is a separate request, and neither reuses the other's result.
     */
    public void loadInvoiceContentTypes(int type, final ResultCallback<List<InvoiceContentTypeBean>> callback) {
        RetrofitClient.INSTANCE.create(InvoiceApi.class)
                .invoiceContentTypeList(type)
                .bind(this)
                .enqueue(new HttpCallback<List<InvoiceContentTypeBean>>() {
                    @Override
                    public void onSuccess(List<InvoiceContentTypeBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode,message,exception);
                    }
                });
    }
}
