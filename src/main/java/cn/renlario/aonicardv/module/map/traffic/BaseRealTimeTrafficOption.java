package cn.renlario.aonicardv.module.map.traffic;

import android.content.Context;

/**
 * Shows or hides live road traffic on a map.
 */
public abstract class BaseRealTimeTrafficOption {

    protected Context mContext;

    public BaseRealTimeTrafficOption(Context context) {
        mContext = context;
    }

    public abstract void startRealTimeTraffic();

    public abstract void stopRealTimeTraffic();
}
