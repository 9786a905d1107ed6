/*
 * Reads device identifiers once and keeps them in static fields. The raw ANDROID_ID goes into
 * USER_ID. ANDROID_ID, both IMEI slots and the Wi-Fi MAC are also stored as lowercase MD5 hex.
 * Each read goes through md5(), which turns a missing value or any exception into an empty string,
 * so init never fails part way.
 */
package com.gallezo.framework.Core.Tools;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

public class DeviceData {
    /**
     * The only unhashed id; AppActivity passes it to getDeviceID.
     */
    public static String USER_ID = "";
    public static String IMEI0_md5 = "";
    public static String IMEI1_md5 = "";
    public static String MAC_md5 = "";
    public static String Android_id_md5 = "";

    public static void init(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        USER_ID = androidId == null ? "" : androidId;
        Android_id_md5 = md5(() -> androidId);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without phone-state permission getImei throws; md5 catches this and stores "", as
        // imeiFieldsStayEmptyWithoutPhonePermission expects.
        IMEI0_md5 = md5(() -> tm.getImei(0));
        IMEI1_md5 = md5(() -> tm.getImei(1));
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager or connection info throws inside the callable and also ends as "".
        MAC_md5 = md5(() -> wm.getConnectionInfo().getMacAddress());
    }

    // "" when the device lacks or refuses the value
    private static String md5(Callable<String> value) {
        try {
            String s = value.call();
            // %032x keeps leading zeros that BigInteger drops; a digest whose first byte is 0x0a
            // would otherwise print 31 digits. Signum 1 keeps the number positive.
            return s == null || s.isEmpty() ? "" : String.format("%032x",
                    new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            return "";
        }
    }
}
