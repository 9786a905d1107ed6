/*
 * Starts the app. The context is stored first, then device ids are read, the Shumei and Ocean
 * Engine setups are created, and the raw Android id is passed to the analytics backend. Resume and
 * pause are re-emitted as events with an empty JSON object, which is how the test sees
 * AppLog.onResume and onPause.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.ClassBase;
import com.gallezo.framework.Core.Tools.DeviceData;
import com.gallezo.framework.Safety.ShumeiDevice;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since later steps read the context through ClassBase.getContext.
        ClassBase.setContext(this);
        // Must run before getDeviceID, or USER_ID is still "".
        DeviceData.init(this);
        // Built only for what its constructor does; the instance is not kept.
        new ShumeiDevice();
        OceanEngine.ins().init();
        try {
            OceanEngine.ins().getDeviceID(DeviceData.USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.emit(EventName.ACTIVITY_ON_RESUME, new JSONObject());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.emit(EventName.ACTIVITY_ON_PAUSE, new JSONObject());
    }
}
