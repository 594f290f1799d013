/*
 * Presenter for the main page: it asks AppConfigModel for version info and gray-module lists and
 * passes the outcome to the HomeView. A version result goes straight to onVersionChecked, and the
 * view may then call loadPromotion. That call saves the module list, posts a change event, and
 * picks either the promotion or the newer-coupon dialog, using a timestamp that
 * recordPromotionShown writes into the "dqg_promp" store. release cancels the model's requests.
 */
package com.zalnevo.c;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.LocalConfigStore;
import com.zalnevo.app.model.AppConfigModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GrayModuleBean;
import com.zalnevo.c.model.data.entity.VerisonBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomePresenter implements PageContracts.PromotionView {
    private PageContracts.HomeView view;
    private AppConfigModel model;
    private LocalConfigStore preferences;
    /**
     * Holds the epoch millis of the last promotion click; read in loadPromotion to show the
     * promotion at most once per calendar day.
     */
    public static final String PROMOTION_DIALOG_DATE_KEY = "promotion_dialog_date";

    public HomePresenter(PageContracts.HomeView view) {
        this.view = view;
        this.model = new AppConfigModel();
        this.preferences = new LocalConfigStore("dqg_promp");
    }

    @Override
    public void loadVersion(int clientType,int versionCode){
        model.loadVersionInfo(clientType,versionCode, new ResultCallback<VerisonBean>() {
            @Override
            public void onSuccess(VerisonBean result) {
                view.onVersionChecked(result);
            }

            @Override
            public void onError(String errorNo, String message, Throwable throwable) {
            }
        });
    }

    @Override
    public void recordPromotionShown() {
        preferences.putLong(PROMOTION_DIALOG_DATE_KEY, System.currentTimeMillis());
    }

    @Override
    public void loadPromotion() {
        model.loadGrayModules(AppConfig.VERSION_CODE, new ResultCallback<List<GrayModuleBean>>() {
            @Override
            public void onSuccess(List<GrayModuleBean> result) {
                // 灰度模块配置有变化时发送通知
                if (DqgApplication.getGrayModuleConfig(view.getContext()).saveModules(result)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.GRAY_MODULE_CONFIG_CHANGED));
                }
                GrayModuleBean bean = null;
                if (result != null && !result.isEmpty()) {
                    // There is no break, so if several modules share the name "yyhd_sytp" the last
                    // one in the list wins.
                    for (int i = 0; i < result.size(); i++) {
                        if ("yyhd_sytp".equals(result.get(i).getModuleName())) {
                            bean = result.get(i);
                        }
                    }
                }

                // With no stored time the default 0L maps to the epoch, which never shares today's
                // date, so todayShown is false on first use.
                boolean todayShown = isSameDay(new Date(preferences.getLong(PROMOTION_DIALOG_DATE_KEY, 0L)), new Date());
                // Example: module present with isShow true and last click yesterday gives the
                // promotion; the same module clicked earlier today, or a missing or hidden module,
                // falls through to the coupon dialog.
                if (bean != null && bean.isShow() && !todayShown) {
                    view.showPromotion(bean);
                } else {
                    view.showNewerCoupon();
                }
            }

            @Override
            public void onError(String errorNo, String message, Throwable throwable) {
                // Network or server failure still gives new users the coupon dialog.
                view.showNewerCoupon();
            }
        });
    }

    /**
     * Compares year, month and day of month in the default time zone, so 23:59 and 00:01 on the
     * next day count as different days, and clock changes move the boundary.
     */
    private boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        boolean isSameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        return isSameDate;
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
