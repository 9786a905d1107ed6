/*
 * Initialises the SmAntiFraud SDK once per construction, but only when the current process name
 * equals the package name, and caches the SDK's device id in a static field. In that process it
 * also subscribes a listener to GAME_LAYER_INIT. Whenever that event fires, the listener emits a
 * JS callback event whose payload names the script handler and carries the cached id. Because the
 * fields and listener are static, every instance shares one id and one payload builder.
 */
package com.gallezo.framework.Safety;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Event.EventFunction;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.ClassBase;
import com.ishumei.smantifraud.SmAntiFraud;

import org.json.JSONException;
import org.json.JSONObject;

public class ShumeiDevice extends ClassBase{
    /**
     * Static copy of the last process name matched by getCurProcessName, shared by all instances.
     */
    private static String proName = "";
    /**
     * Keeps its initial value unless init ran in the main process, so a payload built before that
     * carries the initial value rather than an SDK id.
     */
    private static String deviceId = "";
    public  ShumeiDevice()
    {
        init();
    }

    /**
     * Finds this process's name by matching the current pid against the running app processes;
     * returns null when no entry matches, which makes the package-name check in init fail and
     * skips SDK setup.
     */
    String getCurProcessName(){
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                proName =  appProcess.processName;
                return appProcess.processName;
            }
        }
        return null;
    }
    private void  init()
    {
        String pkgName = getContext().getPackageName();
        String processName = getCurProcessName();
        // Only initialise the SDK in the main process
        if(pkgName.equals(processName))
        {
            // The option keys all come from AppConfig, and create must run before getDeviceId so
            // the id below comes from the configured SDK.
            SmAntiFraud.SmOption option=new SmAntiFraud.SmOption();
            option.setOrganization(AppConfig.SM_ORG_KEY);
            option.setAppId(AppConfig.SM_APP_KEY);
            option.setPublicKey(AppConfig.SM_PUB_KEY);
            option.setAinfoKey(AppConfig.SM_AIN_KEY);
            SmAntiFraud.create(getContext(),option);
            deviceId = SmAntiFraud.getDeviceId();
            Log.e("数美sdk","init: "+SmAntiFraud.getDeviceId() );
            // Registered only inside the main-process branch, so other processes never answer
            // GAME_LAYER_INIT with a session payload.
            EventManager.on(EventName.GAME_LAYER_INIT, sendSession);
        }

    }
    /**
     * Builds a fresh callback object on each event and emits it even if a put fails, in which case
     * the payload may lack the handler name or the id.
     */
    private static EventFunction sendSession = new EventFunction() {
        @Override
        public void run(EventName eventName, JSONObject data) {
            JSONObject callback = new JSONObject();
            try{
                callback.put("CALL_BACK", "fl.adapter.onShuMeiSession");
                callback.put("shumeiid", deviceId);

            }catch (JSONException error){
                error.printStackTrace();
            }
            EventManager.emit(EventName.Event_JS_CALL_BACK, callback);
        }
    };
    private static void getShuMeiId(){
         deviceId = SmAntiFraud.getDeviceId();
        Log.e("数美sdk调用","init: "+SmAntiFraud.getDeviceId()  );
        sendShuMeiId();
    }
    /**
     * Builds the same payload shape as sendSession from the current static deviceId and emits it
     * immediately instead of waiting for an event.
     */
    private static void sendShuMeiId(){
        JSONObject callback = new JSONObject();
        try{
            callback.put("CALL_BACK", "fl.adapter.onShuMeiSession");
            callback.put("shumeiid", deviceId);

        }catch (JSONException error){
            error.printStackTrace();
        }
        EventManager.emit(EventName.Event_JS_CALL_BACK, callback);
    }
}
