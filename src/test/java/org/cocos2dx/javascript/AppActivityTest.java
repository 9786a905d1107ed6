/*
 * Runs AppActivity under Robolectric with fixed ids for ANDROID_ID, the IMEIs and the MAC. AppLog
 * output is checked through the log lines the stub SDK writes. The activation POST is caught with
 * a MockWebServer whose URL replaces AppConfig.ACTIVATION_URL. Shumei session callbacks are
 * counted by listening for Event_JS_CALL_BACK after emitting GAME_LAYER_INIT. Two tests change the
 * process list or the phone permission to cover the non-main-process and denied-permission paths.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.DeviceData;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    // md5 of the values set below
    static final List<String> MD5 = List.of("b99eb09924d437dbd445a146af8c210a", "f04645717c998e0475a3a95f28456321",
            "0328321e9bbe3d7fb9299bdb5b538516", "140c1f12feeb2c52dfbeb2da6066a73a");

    /**
     * As a rule, the server is started before each test and shut down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final List<JSONObject> callbacks = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() {
        // One empty 200 response for the single activation POST; a second request would find no
        // response queued.
        server.enqueue(new MockResponse());
        // A static field, so the new URL stays in place after the test.
        AppConfig.ACTIVATION_URL = server.url("/activation").toString();
        // The id that every hash and the oaid field below come from.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
        phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setImei(0, "imei0");
        phone.setImei(1, "imei1");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("mac");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // EventManager is static and never drops listeners, so each test adds one more that feeds
        // only this instance's list.
        EventManager.on(EventName.Event_JS_CALL_BACK, (e, d) -> callbacks.add(d));
    }

    /**
     * Counts the callbacks one layer-init emit produces. The data is null, so listeners must cope
     * with null.
     */
    private int sessionsOnLayerInit() {
        callbacks.clear();
        // Callbacks from earlier activities in the same run may answer too, which is why callers
        // compare against a baseline.
        EventManager.emit(EventName.GAME_LAYER_INIT, null);
        return callbacks.size();
    }

    @Test
    public void startInitsAppLogReadsDeviceAndForwardsLifecycle() {
        // setup() drives create, start and resume, and pause() then adds the pause, giving the
        // four log lines in order.
        Robolectric.buildActivity(AppActivity.class).setup().pause();
        // The init line shows the app id and channel the InitConfig was built with, as the stub
        // prints them.
        assertEquals(List.of("setEncryptAndCompress true", "init YOUR_OCEAN_ENGINE_APP_ID official",
                "onResume", "onPause"), appLog());
        assertEquals(MD5, List.of(DeviceData.Android_id_md5, DeviceData.IMEI0_md5, DeviceData.IMEI1_md5, DeviceData.MAC_md5));
    }

    @Test
    public void imeiFieldsStayEmptyWithoutPhonePermission() {
        // getImei now throws, so md5 stores "" for both slots while the Android id hash is
        // unaffected.
        phone.setReadPhoneStatePermission(false);
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(List.of(MD5.get(0), "", ""), List.of(DeviceData.Android_id_md5, DeviceData.IMEI0_md5, DeviceData.IMEI1_md5));
    }

    @Test
    public void activationPostsDeviceIdsOncePerInstall() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // takeRequest waits up to five seconds and returns null if no request arrives.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(AppConfig.WX_APP_ID, request.getHeader("appid"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // oaid carries the raw ANDROID_ID, while the other four fields are the hashes listed in
        // MD5.
        assertEquals("aid", body.getString("oaid"));
        assertEquals(MD5, List.of(body.getString("android_id"), body.getString("imei0"), body.getString("imei1"),
                body.getString("mac")));
        // A second launch in the same test must send nothing within one second.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void mainProcessSendsShumeiSessionOnLayerInit() throws Exception {
        int before = sessionsOnLayerInit();
        Robolectric.buildActivity(AppActivity.class).setup();
        // With Robolectric's default process list the activity counts as the main process, so
        // exactly one extra callback arrives.
        assertEquals(before + 1, sessionsOnLayerInit());
        // The list was cleared just before the emit, so index before is the first new callback.
        assertEquals("fl.adapter.onShuMeiSession", callbacks.get(before).getString("CALL_BACK"));
        assertFalse(callbacks.get(before).getString("shumeiid").isEmpty());
    }

    @Test
    public void otherProcessSkipsShumeiSetupAndSession() {
        // Gives the current pid a process name other than the package, so the app runs as a
        // secondary process.
        RunningAppProcessInfo info = new RunningAppProcessInfo("push", Process.myPid(), null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(info));
        int before = sessionsOnLayerInit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(before, sessionsOnLayerInit());
        // The SDK's log tag stays empty, showing its setup was skipped.
        assertTrue(ShadowLog.getLogsForTag("数美sdk").isEmpty());
    }

    private static List<String> appLog() {
        return ShadowLog.getLogsForTag("AppLog").stream().map(l -> l.msg).toList();
    }

    @Test
    public void adShowAndCloseAreReportedWithStringParams() throws Exception {
        JSONObject json = new JSONObject().put("n", 1).put("ok", true);
        // Click is sent but produces no log line; only Show and Close are reported.
        OceanEngine.ins().onAdEvent(ADType.Banner, ADEventType.Show, "", json);
        OceanEngine.ins().onAdEvent(ADType.RewardVideo, ADEventType.Close, "", json);
        OceanEngine.ins().onAdEvent(ADType.Banner, ADEventType.Click, "", json);
        // Values become strings: 1 turns to "1" and true to "true". The key order follows the
        // HashMap that reaches the stub.
        String params = "{\"ok\":\"true\",\"n\":\"1\"}";
        assertEquals(List.of("adShow Banner " + params, "adShowEnd RewardVideo " + params), appLog());
    }

    @Test
    public void loginSetsUniqueIdAndReportsWechat() {
        // Empty ut and t still report the method as wechat with success true.
        OceanEngine.ins().onLogin("acc1", "", "");
        assertEquals(List.of("setUserUniqueID acc1", "onEventLogin wechat true"), appLog());
    }

    @Test
    public void customEventGoesToEventV3() throws Exception {
        OceanEngine.ins().onCustomEvent("level", new JSONObject().put("id", 3));
        // Params pass through unchanged, so id stays the number 3.
        assertEquals(List.of("onEventV3 level {\"id\":3}"), appLog());
    }
}
