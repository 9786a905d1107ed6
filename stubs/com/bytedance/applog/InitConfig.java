// Stand-in for the AppLog SDK's start settings: keeps the app id and channel.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * These setters ignore their argument here; the SDK's InitConfig applies the setting.
     */
    public void setUriConfig(int config) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    public void setAbEnable(boolean abEnable) {
    }
}
