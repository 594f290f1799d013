/*
 * Loads the city list from the bundled city.json asset on a background thread, parses it with
 * Gson, and delivers the list on the main thread. Both executors belong to the model instance.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddressCityBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.network.exec.MainThreadExecutor;
import com.zalnevo.c.network.gson.GsonProvider;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CityModel extends CancelableBaseModel {
    private NamedThreadPool loadExecutor = new NamedThreadPool();
    private MainThreadExecutor callbackExecutor = new MainThreadExecutor();

    public void loadCityList(final ResultCallback<List<AddressCityBean>> callback) {
        this.loadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String cityJson = DensityUtils2.readAssetFile("city.json", DqgApplication.getAppContext());
                // The anonymous TypeToken subclass keeps the generic List<AddressCityBean> type,
                // so Gson builds AddressCityBean elements rather than maps.
                Type typeToken = (new TypeToken<List<AddressCityBean>>() {
                }).getType();
                final List<AddressCityBean> list = (List)GsonProvider.createGson().fromJson(cityJson, typeToken);
                // Disposal is checked before posting and again on the main thread, because the
                // model may be disposed while the runnable waits in the main queue. Either check
                // skips the callback.
                if (!CityModel.this.isDisposed()) {
                    CityModel.this.callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!CityModel.this.isDisposed()) {
                                callback.onSuccess(list);
                            }

                        }
                    });
                }

            }
        });
    }
}
