/*
 * Runs a static publish/subscribe bus keyed by EventName. on() appends a callback and emit() calls
 * every callback for that name in order of registration. Listeners are never removed, so they live
 * as long as the class does.
 */
package com.gallezo.framework.Core.Event;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class EventManager {
    private static final Map<EventName, List<EventFunction>> listeners = new EnumMap<>(EventName.class);

    public static void on(EventName eventName, EventFunction fn) {
        // The same function registered twice is stored twice and runs twice per emit.
        listeners.computeIfAbsent(eventName, k -> new ArrayList<>()).add(fn);
    }

    public static void emit(EventName eventName, JSONObject data) {
        // Iterates over a snapshot, so a listener that registers another listener during emit
        // neither breaks the loop nor runs the new one this time; a name with no listeners does
        // nothing.
        for (EventFunction fn : List.copyOf(listeners.getOrDefault(eventName, List.of()))) {
            fn.run(eventName, data);
        }
    }
}
