/*
 * loadData shows a loading state, asks HealthBimModel for the member's measurements and turns the
 * answer into a HealthReportBean for the view, while errors are passed to the view with their code
 * and message. buildReport fills three line-chart beans for height, weight and BMI, plus a list of
 * at most ten rows. It remembers the records behind those rows in bimList, so onItemClick can open
 * the detail page for the tapped row. release cancels outstanding model requests.
 */
package com.zalnevo.client.ui.health;

import android.app.Activity;
import android.graphics.Color;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.model.HealthBimModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HealthBimBean;
import com.zalnevo.c.model.data.entity.HealthBrokeLineViewBean;
import com.zalnevo.c.model.data.entity.HealthReportAdapterBean;
import com.zalnevo.c.model.data.entity.HealthReportBean;
import com.zalnevo.c.model.data.entity.MemberHealthBimBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HealthReportPresenter implements HealthReportContract.HealthReportPresenter{
    private HealthBimModel model;

    private HealthReportContract.HealthReportView view;

    /**
     * Records behind the displayed list rows, index for index; null until the first non-empty
     * report is built.
     */
    private List<HealthBimBean> bimList;

    public HealthReportPresenter(HealthReportContract.HealthReportView view) {
        this.view = view;
        model = new HealthBimModel();
    }

    @Override
    public void loadData() {
        view.showLoadingView(true);
        model.loadMemberHealthBim(new ResultCallback<MemberHealthBimBean>() {

            @Override
            public void onSuccess(MemberHealthBimBean data) {
                view.showLoadingView(false);
                HealthReportBean reportData = buildReport(data);
                // showReport receives null when the response holds no measurements.
                view.showReport(reportData);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Guards taps made before any report was built; position must be below bimList's size,
        // which is at most 10.
        if (bimList != null) {
            ActivityNavigator.openHealthDetail((Activity) view.getContext(), null, bimList.get(position));
        }
    }

    private HealthReportBean buildReport(MemberHealthBimBean data) {
        HealthReportBean reportData = new HealthReportBean();
        List<HealthBrokeLineViewBean> brokeLineViewBeans = new ArrayList<>();
        HealthBrokeLineViewBean hbViewBean = new HealthBrokeLineViewBean();
        HealthBrokeLineViewBean wgViewBean = new HealthBrokeLineViewBean();
        HealthBrokeLineViewBean biViewBean = new HealthBrokeLineViewBean();

        List<HealthBimBean> bmiData = data.getBmiData();
        // Empty or missing data yields null rather than an empty report, and bimList keeps
        // whatever it held before.
        if (bmiData == null|| bmiData.isEmpty()) {
            reportData = null;
            return reportData;
        }

        List<Double> highsList = new ArrayList<>(bmiData.size());
        List<Double> weightList = new ArrayList<>(bmiData.size());
        List<Double> bmiList = new ArrayList<>(bmiData.size());
        List<String> dateList = new ArrayList<>(bmiData.size());
        List<HealthReportAdapterBean> listData = new ArrayList<>();
        bimList = new ArrayList<>();

        // Each chart's grid step is its precision value, and its six axis labels count up from the
        // matching minimum.
        hbViewBean.setColumnSpace(DecimalUtils.toDouble(data.getHeightPrecision()));
        hbViewBean.setColumnValues(buildAxisLabels(data.getMinHeight(), data.getHeightPrecision()));

        wgViewBean.setColumnSpace(DecimalUtils.toDouble(data.getWeightPrecision()));
        wgViewBean.setColumnValues(buildAxisLabels(data.getMinWeight(), data.getWeightPrecision()));

        biViewBean.setColumnSpace(DecimalUtils.toDouble(data.getBmiPrecision()));
        biViewBean.setColumnValues(buildAxisLabels(data.getMinBmi(), data.getBmiPrecision()));

        // Only the first ten records, in the order received, become list rows; 14 records, for
        // example, give 10 rows, while the charts below still plot all 14.
        int listSize = bmiData.size() > 10 ? 10 : bmiData.size();
        for (int i = 0; i < listSize; i++) {
            HealthBimBean bimBean = bmiData.get(i);
            HealthReportAdapterBean adapterBean = new HealthReportAdapterBean();
            if(!StringUtils.isEmpty(bimBean.getColor())){
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // an empty colour falls back to white, which HealthReportAdapter draws without a
                // marker.
                adapterBean.setColor(Color.parseColor(bimBean.getColor()));
            }else{
                adapterBean.setColor(Color.WHITE);
            }
            adapterBean.setDate(DateUtils.formatDate(bimBean.getCreateTime(), "yyyy/MM/dd"));
            adapterBean.setHealthSituation(bimBean.getFatStandards());
            listData.add(adapterBean);
            bimList.add(bimBean);
        }

        // The in-place reverse runs after the list loop, so the list keeps the received order
        // while the charts plot the opposite order; the response's own list stays reversed.
        Collections.reverse(bmiData);

        // The four lists stay index-aligned: point i of each chart and date label i come from the
        // same record.
        for (int i = 0; i < bmiData.size(); i++) {
            HealthBimBean bimBean = bmiData.get(i);
            highsList.add(DecimalUtils.toDouble(bimBean.getHeight()));
            weightList.add(DecimalUtils.toDouble(bimBean.getWeight()));
            bmiList.add(DecimalUtils.toDouble(bimBean.getBmi()));
            dateList.add(DateUtils.formatDate(bimBean.getCreateTime(), "MM/dd"));
        }

        hbViewBean.setProjectName("身高(cm)");
        hbViewBean.setPointValues(highsList);

        wgViewBean.setProjectName("体重(kg)");
        wgViewBean.setPointValues(weightList);

        biViewBean.setProjectName("BMI");
        biViewBean.setPointValues(bmiList);

        brokeLineViewBeans.add(hbViewBean);
        brokeLineViewBeans.add(wgViewBean);
        brokeLineViewBeans.add(biViewBean);
        reportData.setLineViewBeans(brokeLineViewBeans);
        // Chart date labels use the short MM/dd form, while list rows use yyyy/MM/dd.
        reportData.setStrs(dateList);
        reportData.setListData(listData);
        return reportData;
    }

    /**
     * Produces six labels, where label i adds offset times (5 - i) to min; the multipliers run
     * from 5 down to 0, so with min 150 and offset 5 the labels are 175, 170, 165, 160, 155, 150,
     * highest first.
     */
    private List<String> buildAxisLabels(String min, String offset) {
        List<String> labels = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            labels.add(DecimalUtils.addStrings(min, DecimalUtils.multiplyStrings(offset, String.valueOf(5- i))));
        }
        return labels;
    }

    @Override
    public void release() {
        model.cancelAll();
    }

}
