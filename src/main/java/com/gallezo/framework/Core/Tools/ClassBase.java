/*
 * Holds one Context for the whole process; getContext returns null until setContext runs.
 */
package com.gallezo.framework.Core.Tools;

import android.content.Context;

public class ClassBase {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
