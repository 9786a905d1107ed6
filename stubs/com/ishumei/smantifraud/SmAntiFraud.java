// Stand-in for the Shumei anti-fraud SDK: a stable device id from the organization and ANDROID_ID.
package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class SmAntiFraud {
    private static String deviceId = "";

    public static class SmOption {
        private String organization;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        /**
         * The app id, public key and ainfo key are ignored in this stub, while the SDK uses them
         * when creating.
         */
        public void setAppId(String appId) {
        }

        public void setPublicKey(String publicKey) {
        }

        public void setAinfoKey(String ainfoKey) {
        }
    }

    public static void create(Context context, SmOption option) {
        String id = option.organization + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
