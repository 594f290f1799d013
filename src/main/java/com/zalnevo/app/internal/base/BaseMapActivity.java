/*
 * An activity base that ties a Baidu LocationClient to the activity lifecycle. onCreate builds the
 * client with getLocationOption, onStart registers the active listener, and onStop unregisters it
 * and stops locating; subclasses call startLocating to request a fix. Unless setExternalListener
 * supplies another listener, the built-in one stores each result, logs it, and reports it on the
 * UI thread through onLocateSuccess or onLocateFailed. Start, stop and isLocating are serialised
 * on a private lock.
 */
package com.zalnevo.app.internal.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;

import java.util.List;

/**
 * 描述：<br/>
 * 位置获取服务基类，提供百度定位功能，可设置外部百度定位监听器
 * 如果设置了外部监听器，将使用外部监听器，否则使用默认监听器
 * 监听器最终状态设置完毕后，可以使用 {@link #startLocating()}
 * 停止监听定位，可使用 {@link #stopLocating()}
 * 使用API的地方应该在该类的实现类中进行调整。
 */

public abstract class BaseMapActivity extends BaseMvpActivity {
    private static final String TAG = BaseMapActivity.class.getName();
    /**
     * 最新的百度定位信息
     */
    private BDLocation lastLocation;
    /**
     * 百度基本定位API封装类
     */
    private LocationClient locationClient;
    private LocationClientOption locationOption;
    /**
     * 当前使用的百度定位监听器，默认是内部监听器，可被外部监听器覆盖
     */
    private BDLocationListener externalListener;
    /**
     * Guards start, stop and isLocating. stopLocating is reached both from lifecycle methods and
     * from the location callback.
     */
    private Object lock  = new Object();
    /**
     * The listener used when no external one is set.
     */
    private BDLocationListener defaultListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every result is stored, failed ones included, so getLastLocation may return a failed
            // fix.
            setLastLocation(location);

            // 检查定位信息是否正确
            logLocation(location);

            // GPS, cache, offline and network types count as success; any other type takes the
            // failure path, which leaves the client started until stopLocating or onStop.
            switch (location.getLocType()) {
                case BDLocation.TypeGpsLocation:
                case BDLocation.TypeCacheLocation:
                case BDLocation.TypeOffLineLocation:
                case BDLocation.TypeNetWorkLocation: {
                    // 定位成功，停止定位
                    stopLocating();
                    // Results are posted with runOnUiThread so subclass callbacks can touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLocateSuccess(location);
                        }
                    });
                    break;
                }
                default:
                    // 定位失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLocateFailed(location);
                        }
                    });
                    break;
            }
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }

        /**
         * 打印百度定位详细信息
         */
        private void logLocation(BDLocation location) {
            // Builds a multi-line dump of the fix, with extra fields chosen by location type, and
            // writes it to the log.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            Log.i("BaiduLocationInfo", sb.toString());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The option is applied once here, so an override of getLocationOption must be ready by
        // onCreate.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(getLocationOption());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers whichever listener is active at this moment. A listener set with
        // setExternalListener takes effect from the next onStart.
        registerListener(getActiveListener());
    }

    @Override
    protected void onStop() {
        // The listener is unregistered before the client is stopped; stopLocating does nothing
        // when the client is not started.
        unregisterListener(getActiveListener());
        stopLocating();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the client cleared, startLocating, stopLocating and isLocating become no-ops that
        // check for null.
        locationClient = null;
    }

    /**
     * 获取当前生效的百度监听器
     */
    private BDLocationListener getActiveListener() {
        // An external listener, when set, fully replaces the default one, including its storing of
        // the last location and its success and failure callbacks.
        return externalListener != null ? externalListener : defaultListener;
    }

    /**
     * 获取最新的定位信息，可能为null
     */
    public BDLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * 设置最新的位置信息，此方法在收到定位结果后内部调用
     */
    public void setLastLocation(BDLocation location) {
        this.lastLocation = location;
    }

    /**
     * 定位成功回调
     */
    public void onLocateSuccess(BDLocation location) {
    }

    /**
     * 定位失败回调
     */
    public void onLocateFailed(BDLocation location) {
        //外部地图的活动类，此方法应该在其实现类中由实际实现来处理
    }

    /**
     * 设置外部百度监听器，之后百度事件的分发在外部监听器中处理
     */
    public void setExternalListener(BDLocationListener listener) {
        this.externalListener = listener;
    }

    /**
     * 注册监听器，注册后开始接收百度事件回调
     */
    private boolean registerListener(BDLocationListener listener) {
        // Returns false only for a null listener, in which case nothing is registered.
        boolean result = false;
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            result = true;
        }
        return result;
    }

    /**
     * 取消注册百度监听器
     */
    private void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * 获取百度定位API参数封装类LocationClientOption，可由实现类自定义
     */
    public LocationClientOption getLocationOption() {
        // Built lazily once and cached; subclasses may override this method to supply their own
        // options.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);        // 设置定位模式:Battery_Saving(低功耗模式)， Device_Sensors（仅设备模式）
            locationOption.setCoorType("");
            locationOption.setScanSpan(0);                                                            // 设置发起定位请求的间隔时间,设为0，即为Onceloc
            locationOption.setIsNeedAddress(true);                                                    // 返回的定位结果包含地址信息
            locationOption.setIsNeedLocationDescribe(true);                                            // 返回的定位结果包含地址描述
            locationOption.setNeedDeviceDirect(false);                                                // 返回的定位结果包含手机机头 的方向
            locationOption.setLocationNotify(false);                                                // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);                                                // 定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
            locationOption.setIsNeedLocationDescribe(true);                                            // 返回的定位结果包含位置语义化信息 POI
            locationOption.setIsNeedLocationPoiList(true);
            locationOption.SetIgnoreCacheException(false);
            locationOption.setIsNeedAltitude(false);
        }
        return locationOption;
    }

    /**
     * 开始监听百度定位
     */
    public void startLocating() {
        synchronized (lock){
            // The isStarted check keeps a repeated call from restarting a running client.
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * 停止监听定位
     */
    public void stopLocating() {
        synchronized (lock){
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    /**
     * 是否正在定位
     */
    public boolean isLocating() {
        synchronized (lock){
            return locationClient != null && locationClient.isStarted();
        }
    }
}
