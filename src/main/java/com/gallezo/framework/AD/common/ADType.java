/*
 * Ad formats named when an ad event is reported.
 */
package com.gallezo.framework.AD.common;

public enum ADType {
    Banner,
    Interstitial,
    RewardVideo
}
