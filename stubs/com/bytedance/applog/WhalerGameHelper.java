// Stand-in for the AppLog SDK's ad event helper: logs each call, params as JSON.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

public class WhalerGameHelper {
    /**
     * adPositionType and adPosition are dropped here, while the SDK reports them.
     */
    public static void adShow(String adType, String adPositionType, String adPosition, HashMap<String, Object> params) {
        Log.i(AppLog.TAG, "adShow " + adType + " " + new JSONObject(params));
    }

    public static void adShowEnd(String adType, String adPositionType, String adPosition, String result,
            HashMap<String, Object> params) {
        Log.i(AppLog.TAG, "adShowEnd " + adType + " " + new JSONObject(params));
    }
}
