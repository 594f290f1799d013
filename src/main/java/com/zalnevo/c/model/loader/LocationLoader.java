/*
 * Waits for a location fix from the hosting map activity. The constructor casts the context to
 * BaseMapActivity, so any other context throws ClassCastException, and it starts locating at once.
 * locate then polls getLastLocation until a fix is set or the time limit passes.
 */
package com.zalnevo.c.model.loader;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseMapActivity;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.DataResult;

import java.lang.ref.WeakReference;

public class LocationLoader extends DataLoader {

    private WeakReference<BaseMapActivity> activityRef;

    private Context context;

    @Override
    public Object loadInBackground() {
        return locate();
    }

    public LocationLoader(Context context) {
        super(context);
        this.context = context;
        activityRef = new WeakReference<>((BaseMapActivity) context);
        activityRef.get().startLocating();
    }

    public DataResult<BDLocation> locate() {
        DataResult<BDLocation> dataResult;
        try {
            BaseMapActivity activity = activityRef.get();
            // If the activity has already been collected, null is returned instead of a
            // DataResult.
            if (activity == null) return null;
            int index = 0;
            // The loop sleeps 3 s before each check of index: values 0 to 3 continue and 4 breaks,
            // so at most five sleeps, or 15 s, pass. If no fix has arrived by then, the success
            // result carries null data.
            while (activity.getLastLocation() == null) {
                SystemClock.sleep(3000);
                if (index++ > 3) {
                    break;
                }
            }
            dataResult = new DataResult<>();
            dataResult.setData(activity.getLastLocation());
        } catch (Exception e) {
            e.printStackTrace();
            dataResult = new DataResult<>(false, context.getString(R.string.location_error));
        }
        return dataResult;
    }
}
