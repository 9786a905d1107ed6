/*
 * Sets out the calls an analytics backend must accept: device id, ad, currency, custom, plot,
 * prop, login, register, logout and pay events. It extends ClassBase, so an implementation reaches
 * the shared Context through getContext. The plot and prop hooks are protected and so are callable
 * only from subclasses or the same package.
 */
package com.gallezo.framework.DataAnalytics;

import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.Core.Tools.ClassBase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAnalyticsClass extends ClassBase {

    /**
     * Receives an id rather than returning one; AppActivity passes DeviceData.USER_ID.
     */
    public abstract void getDeviceID(String id) throws JSONException;
    public abstract void onAdEvent(ADType adType, ADEventType adEvent, String data, JSONObject json) throws JSONException;
    public abstract void onCurrencyEvent(String cType, int a, Double d);
    public abstract void onCustomEvent(String key, JSONObject json);
    protected abstract void onPlotEvent(String n, int code, int val, JSONObject json);
    protected abstract void onPropEvent(String pType, int pCount, Double pValue);
    public abstract void onLogin(String account, String ut, String t);
    public abstract void onRegister(String account, String ut, String t);
    public abstract void onLogout();
    public abstract void onPayEvent(String payId, String item, int p, String type, JSONObject json);
}
