/*
 * Static settings that other classes read; ACTIVATION_URL is the only field that is not final, so
 * it can be reassigned at run time.
 */
package com.gallezo.framework;

public class AppConfig {
    /**
     * Sent as the appid header of the activation POST, as the test checks.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String SM_ORG_KEY = "YOUR_SM_ORG_KEY";
    public static final String SM_APP_KEY = "YOUR_SM_APP_KEY";
    public static final String SM_PUB_KEY = "YOUR_SM_PUB_KEY";
    public static final String SM_AIN_KEY = "YOUR_SM_AIN_KEY";
    // Where activation posts; tests point it at a local server.
    public static String ACTIVATION_URL = "https://analytics.example/api/callback/activation";
}
