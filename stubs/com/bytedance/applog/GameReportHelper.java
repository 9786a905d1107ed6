// Stand-in for the AppLog SDK's game event helper: logs each call.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventLogin(String method, boolean success) {
        Log.i(AppLog.TAG, "onEventLogin " + method + " " + success);
    }
}
