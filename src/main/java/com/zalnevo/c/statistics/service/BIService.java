package com.zalnevo.c.statistics.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.statistics.model.BIReporter;
import com.zalnevo.c.statistics.model.data.BIBean;
import com.zalnevo.c.statistics.tracking.BiTracker;

import java.util.ArrayList;
import java.util.List;

public class BIService extends Service {
    public final static String TAG = "BIService";

    private BIReporter biModel;
    private List<BIBean> biBeans = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        biModel = new BIReporter();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Replaces the list with whatever is cached now, so each start sends the whole cache
        // again.
        biBeans = BiTracker.loadCachedBeans();
        final List<BIBean> sentBeans = biBeans;
        // The sent beans are deleted from the cache only on success, and beans cached meanwhile
        // stay for the next start. After an error, the same beans stay cached and are sent again
        // on the next start.
        biModel.report(biBeans, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                BiTracker.clearCachedBeans(sentBeans);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {

            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is a start-only service and does not support binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
