/*
 * Presenter for the logistics detail screen: loadLogisticsInfo sends one request through its own
 * OrderModel, and on success shows the summary and then walks the returned segments. Each
 * segment's tracking entries are tagged for display (newest, middle, last, and whether it is the
 * first section) before being routed to the domestic, customs or international view call. The
 * loading indicator is shown before the request and hidden on both the success and error paths.
 * release cancels every request the model still has in flight.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.DetailOutputListBean;
import com.zalnevo.c.model.data.entity.GetLogisticsInfoBean;
import com.zalnevo.c.model.data.entity.LogisticsInfoBean;
import com.zalnevo.c.model.data.entity.LogisticsOutputListBean;

import java.util.List;

public class LogisticsInfoPresenterImpl implements LogisticsInfoContract.Presenter {

    LogisticsInfoContract.View2 view;
    OrderModel repository;
    public LogisticsInfoPresenterImpl(LogisticsInfoContract.View2 view) {
        this.view = view;
        // Each presenter owns its model, so release cancels only the requests started here.
        repository=new OrderModel();
    }

    @Override
    public void release() {
        repository.cancelAll();
    }

    @Override
    public void loadLogisticsInfo(String orderStoreId, String deliverRegionId, String deliveryNo) {
        view.showLoadingView(true);
        GetLogisticsInfoBean params=new GetLogisticsInfoBean();
        params.setOrderStoreId(orderStoreId);
        params.setDeliverRegionId(deliverRegionId);
        // The if has no braces, so it guards only the setter call below the comment; when
        // StringUtils.isEmpty reports the number empty the request field is left unset.
        if(!StringUtils.isEmpty(deliveryNo))
            //运单号可以为空
        params.setDeveliyNo(deliveryNo);

        repository.getLogisticsInfo(params, new ResultCallback<LogisticsInfoBean>() {
            @Override
            public void onSuccess(LogisticsInfoBean data) {
                view.showLoadingView(false);
                // The summary is shown before the segment views are filled.
                view.showLogisticsInfo(data);
                //国内物流，国际物流，通关清关
                dispatchLogisticsList(data.getLogisticsOutputList());
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showError(code,msg);
            }
        });
    }

    @Override
    public String getStatusText(int bizStatus) {
        String text="";
        // Codes 1 to 4 map to international in transit, international signed, domestic in transit
        // and domestic signed; any other code, such as 0 or 5, gives the "none yet" text.
        switch (bizStatus){
            case 1:
                text="国际在途";
                break;
            case 2:
                text="国际签收";
                break;
            case 3:
                text="国内在途";
                break;
            case 4:
                text="国内签收";
                break;
            default:
                text="暂无";
                break;
        }
        return text;
    }

    /**
     * Mutates the beans in place: for a segment with three entries the types become 1, 2, 3; with
     * two they become 1, 3; with one entry only type 1 is set.
     */
    private void dispatchLogisticsList(List<LogisticsOutputListBean> logisticsOutputLis){
        if (logisticsOutputLis==null||logisticsOutputLis.isEmpty()){
            return;
        }
        for (LogisticsOutputListBean item:logisticsOutputLis){
            List<DetailOutputListBean> detailOutputLis=item.getDetailOutputList();
            if(detailOutputLis!=null&&!detailOutputLis.isEmpty()){
                //仅有国内物流
                detailOutputLis.get(0).setFirst(logisticsOutputLis.size()==1);
                for (int i=0;i<detailOutputLis.size();i++){
                    if(i==0){
                        //最新状态
                        detailOutputLis.get(0).setType(1);
                    }else if(i==detailOutputLis.size()-1&&i>0){
                        detailOutputLis.get(i).setType(3);
                    }else {
                        detailOutputLis.get(i).setType(2);
                    }
                }
            }
            // Type 0 is first only when it is the sole segment, type 1 only when there are exactly
            // two segments, and every other type is always first.
            if(item.getLogisticsType()==0){
                //国内物流
                if(item.getDetailOutputList()!=null&&!item.getDetailOutputList().isEmpty()){
                    item.getDetailOutputList().get(0).setFirst(logisticsOutputLis.size()==1);
                }
                view.showDomesticTrack(item);
            }else if(item.getLogisticsType()==1){
                //通关清关
                if(item.getDetailOutputList()!=null&&!item.getDetailOutputList().isEmpty()){
                    item.getDetailOutputList().get(0).setFirst(logisticsOutputLis.size()==2);
                }
                view.showCustomsTrack(item);
            }else {
                //国际物流
                if(item.getDetailOutputList()!=null&&!item.getDetailOutputList().isEmpty()){
                    item.getDetailOutputList().get(0).setFirst(true);
                }
                view.showInternationalTrack(item);
            }
        }
    }
}
