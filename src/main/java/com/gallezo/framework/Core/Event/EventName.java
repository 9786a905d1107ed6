/*
 * Names the lifecycle and script-callback events carried on EventManager.
 */
package com.gallezo.framework.Core.Event;

public enum EventName {
    ACTIVITY_ON_RESUME,
    ACTIVITY_ON_PAUSE,
    GAME_LAYER_INIT,
    Event_JS_CALL_BACK
}
