/*
 * Declares Retrofit endpoints for invoices: title lists, content types, invoice detail, the
 * delivery email and saving invoice info. Every call except saveInvoiceInfo posts form fields.
 * saveInvoiceInfo posts a bean that the registered converter serialises as the body.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceContentTypeBean;
import com.zalnevo.c.model.data.entity.InvoiceTitleBean;
import com.zalnevo.c.model.data.entity.SavaInvoiceInfoBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * invoiceTitleList and invoiceDetail are both keyed only by the openParty integer.
 * invoiceContentTypeList is keyed by type. saveInvoiceEmail sends the order store id as a string.
 */
public interface InvoiceApi {

    //抬头
    @FormUrlEncoded
    @POST("invoice/queryInvoiceList")
    HttpCall<HttpResult<List<InvoiceTitleBean>>> invoiceTitleList(@Field("openParty") int openParty);

    //发票内容
    @FormUrlEncoded
    @POST("invoice/queryInvoiceContentList")
    HttpCall<HttpResult<List<InvoiceContentTypeBean>>> invoiceContentTypeList(@Field("type") int type);

    //查询发票详情
    @FormUrlEncoded
    @POST("invoice/queryInvoice")
    HttpCall<HttpResult<InvoiceBean>> invoiceDetail(@Field("openParty") int openParty);

    //保存电子邮箱
    @FormUrlEncoded
    @POST("invoice/saveInvoiceEmail")
    HttpCall<HttpResult> saveInvoiceEmail(@Field("orderStoreId") String orderStoreId, @Field("sendEmail") String sendEmail);

    //记录发票
    @POST("invoice/saveInvoiceInfo")
    HttpCall<HttpResult> saveInvoiceInfo(@Body SavaInvoiceInfoBody requestBody);
}
