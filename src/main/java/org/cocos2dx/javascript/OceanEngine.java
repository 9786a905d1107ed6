/*
 * Forwards game analytics to the AppLog library through a lazily created singleton that extends
 * BaseAnalyticsClass. The constructor hooks activity resume and pause events, but they only reach
 * AppLog after init has set isInit. Ad show and close events, custom events and logins are
 * translated into AppLog or helper calls, while the currency, plot, prop, register, logout and pay
 * hooks do nothing. When a device id arrives, a one-time activation POST is sent with hashed
 * device identifiers, guarded by a flag in SharedPreferences.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.WhalerGameHelper;
import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Common.ChannelManager;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.DeviceData;
import com.gallezo.framework.DataAnalytics.BaseAnalyticsClass;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OceanEngine extends BaseAnalyticsClass {

    /**
     * Single shared instance, created on the first ins() call.
     */
    private static OceanEngine _ins;
    private static final String Ocean_Engine_AppKey = "YOUR_OCEAN_ENGINE_APP_ID";
    /**
     * Set only by init; the lifecycle listeners check it so resume and pause before initialisation
     * are dropped.
     */
    private boolean isInit;

    public static OceanEngine ins(){
        if(_ins == null){
            _ins = new OceanEngine();
        }
        return _ins;
    }

    /**
     * Private so that instances come from ins(); each construction registers another pair of
     * listeners, which is one reason to go through the singleton.
     */
    private OceanEngine(){

        EventManager.on(EventName.ACTIVITY_ON_RESUME, (e,d)->{
            if(isInit){
                AppLog.onResume(getContext());
            }
        });

        EventManager.on(EventName.ACTIVITY_ON_PAUSE, (e,d)->{
            if(isInit){
                AppLog.onPause(getContext());
            }
        });
    }

    public void init() {
        InitConfig config = new InitConfig(Ocean_Engine_AppKey,ChannelManager.getApkChannel());
        config.setUriConfig(0);
        config.setAutoStart(true);
        config.setEnablePlay(true);
        config.setAbEnable(true);
        AppLog.setEncryptAndCompress(true);
        // isInit is set only after AppLog.init returns, so a lifecycle event arriving mid-setup is
        // not forwarded.
        AppLog.init(getContext(),config);
        isInit = true;
    }

    @Override
    public void getDeviceID(String id) throws JSONException {
        activation();
    }

    @Override
    public void onAdEvent(ADType adType, ADEventType adEvent, String data,JSONObject json) throws JSONException {

        // Every JSON value is read with getString and copied into the map, so numbers and booleans
        // reach the helper as strings.
        HashMap<String,Object> params = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()){
            String k = keys.next();
            params.put(k,json.getString(k));
        }
        // Only Show and Close are reported; every other ad event type is silently ignored.
        switch (adEvent){
            case Show:
                WhalerGameHelper.adShow(adType.toString(),"","",params);
                break;
            case Close:
                WhalerGameHelper.adShowEnd(adType.toString(),"","","",params);
                break;
        }
    }

    @Override
    public void onCurrencyEvent(String cType, int a, Double d) {

    }

    @Override
    public void onCustomEvent(String key, JSONObject json){
        AppLog.onEventV3(key,json);
    }

    @Override
    protected void onPlotEvent(String n, int code, int val, JSONObject json){

    }

    @Override
    protected void onPropEvent(String pType, int pCount, Double pValue){

    }

    @Override
    public void onLogin(String account, String ut, String t) {
        // Binds later events to the account before recording the login with a fixed method name.
        AppLog.setUserUniqueID(account);
        GameReportHelper.onEventLogin("wechat",true);
    }

    @Override
    public void onRegister(String account, String ut, String t) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onPayEvent(String payId, String item, int p, String type, JSONObject json) {

    }

    /**
     * 激活
     */
    public static void activation() {
        // One-time guard: the first call finds no stored user_id, stores "1" and sends the
        // request. Later calls read "1" and return before any network work.
        SharedPreferences oceanEnginePrefs = getContext().getSharedPreferences("OceanEngine",Context.MODE_PRIVATE);
        String userId = oceanEnginePrefs.getString("user_id","");

        Log.e("激活","activation: "+userId);
        if(userId != ""){
            return;
        }
        SharedPreferences.Editor editor = oceanEnginePrefs.edit();
        editor.putString("user_id","1");
        // The flag is committed before the request is enqueued, so a failed or interrupted request
        // is not retried on later calls.
        editor.commit();
        OkHttpClient client = new OkHttpClient.Builder().build();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        // Identifier fields come from DeviceData statics; a put failure is only printed, and the
        // request is still sent with whatever fields were added.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("oaid", DeviceData.USER_ID);
            requestObject.put("imei0",DeviceData.IMEI0_md5);
            requestObject.put("imei1",DeviceData.IMEI1_md5);
            requestObject.put("mac", DeviceData.MAC_md5);
            requestObject.put("android_id", DeviceData.Android_id_md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(AppConfig.ACTIVATION_URL)
                .addHeader("appid", AppConfig.WX_APP_ID)
                .post(RequestBody.create(mediaType, requestObject.toString()))
                .build();

        // Sent asynchronously on OkHttp's threads, so activation returns before any reply.
        // Failures are only printed, and any response, whatever its status, has its body logged.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Log.w("激活请求成功","onResponse: " + response.body().string());
            }
        });
    }
}
