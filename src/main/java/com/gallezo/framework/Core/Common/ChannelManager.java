/*
 * Reads a string the manifest attaches to the application and returns an empty string if the
 * package lookup fails.
 */
package com.gallezo.framework.Core.Common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.gallezo.framework.Core.Tools.ClassBase;

public class ChannelManager {
    // The apk's channel, from the manifest meta-data CHANNEL.
    public static String getApkChannel() {
        // Null until ClassBase.setContext has run, so call this only after AppActivity.onCreate
        // has set the context.
        Context context = ClassBase.getContext();
        try {
            // A manifest without a CHANNEL entry gives null here, not the empty string.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
