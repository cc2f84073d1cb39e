/*
 * Wraps EventTracker.onEvent in three forms: an event id alone, an id with one key/value
 * attribute, or an id with every map entry as an attribute.
 */
package app.reporting;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.EventTracker;

public class EventReporter {

    /**
     * 上报事件
     * */
    public static void reportEvent(String eventId) {
        EventTracker.onEvent(eventId);
    }

    /**
     * 上报带单个属性的事件
     * */
    public static void reportEventWithValue(String eventId, String key, String value) {
        JSONObject attribute = new JSONObject();
        try {
            attribute.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent(eventId, attribute);
    }

    /**
     * 上报带多个属性的事件
     * */
    public static void reportEventWithMap(String eventId, Map<String, String> map) {
        JSONObject attribute = new JSONObject();
        // A null or empty map does not suppress the event; it is sent with an empty attribute
        // object.
        if (map != null && !map.isEmpty()) {
            try {
                for (String key : map.keySet()) {
                    attribute.put(key, map.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventTracker.onEvent(eventId, attribute);
    }
}
