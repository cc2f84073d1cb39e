/*
 * Stand-in for the analytics SDK's event facade, which no registry serves. It does not send
 * anything: it keeps each event in memory and logs it.
 */
package app.analytics;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    public static final List<String> events = new ArrayList<>();
    public static String userId;

    /** Tags later events with the user; null clears it. */
    public static void setUserId(String id) {
        userId = id;
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, new JSONObject());
    }

    public static synchronized void onEvent(String eventId, JSONObject attributes) {
        String event = eventId + " " + attributes + (userId == null ? "" : " user=" + userId);
        events.add(event);
        Log.i("EventTracker", event);
    }
}
