/*
 * Backend stand-in: the endpoints of the notify area (see BackendServer): the app's event
 * tracking (tracking.php) and the push stand-in that takes the pushes FcmNotificationSender sends
 * (the legacy FCM send, which the setting connectworld.fcmSendUrl points at this server): each
 * accepted push is queued in table "pushes" for the device it is addressed to.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class NotifyApi {
    private NotifyApi() {
    }

    static void register(BackendServer server) {
        server.on("tracking.php", r -> tracking(server, r));
        server.on("fcm/send", r -> fcmSend(server, r));
    }

    // ---- tracking ----

    /**
     * Stores the session string (track_value: "<start>_ss:<n>,event,event,...se:<end>;") the app
     * sends for a user; each call adds one row to table "tracking" and counts it on the user.
     */
    private static JsonObject tracking(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id").trim();
        String value = r.get("track_value").trim();
        if (userId.isEmpty() || "null".equals(userId)) {
            return AccountApi.status(false, "user_id is missing");
        }
        if (value.isEmpty() || "null".equals(value)) {
            return AccountApi.status(false, "track_value is missing");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("track_value", value);
        row.addProperty("events", countEvents(value));
        row.addProperty("time", System.currentTimeMillis());
        server.store.table("tracking").put(server.store.nextId(), row);
        JsonObject user = server.store.user(userId);
        if (user != null) {
            synchronized (user) {
                int sessions = user.has("tracked_sessions") ? user.get("tracked_sessions").getAsInt() : 0;
                user.addProperty("tracked_sessions", sessions + 1);
            }
        }
        return AccountApi.status(true, "Event tracked");
    }

    /** The events of a session string: the comma-separated parts that are not session marks. */
    static int countEvents(String value) {
        int n = 0;
        for (String part : value.split("[,;]")) {
            String p = part.trim();
            if (!p.isEmpty() && !p.contains("_ss:") && !p.startsWith("se:")) {
                n++;
            }
        }
        return n;
    }

    // ---- push stand-in ----

    /**
     * A legacy FCM send: JSON {"to": device token or "/topics/<name>", "data": {...}} with the
     * header "Authorization: key=<server key>". The key must be the settings' "fcm" key when the
     * settings hold one, and present in any case; a refused key gets an error status (the sender's
     * error listener hears of it). An accepted push is stored in table "pushes" (to, data, time) and answered in FCM's shape.
     */
    private static Object fcmSend(BackendServer server, BackendServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "").trim();
        String key = auth.startsWith("key=") ? auth.substring(4).trim() : "";
        JsonElement expected = AccountApi.settingsRow(server).get("fcm");
        boolean keyOk = !key.isEmpty() && !"null".equals(key)
                && (expected == null || expected.isJsonNull() || expected.getAsString().isEmpty()
                || expected.getAsString().equals(key));
        if (!keyOk) {
            throw new IllegalStateException("Unauthorized: invalid or missing server key");
        }
        JsonObject message;
        try {
            JsonElement parsed = JsonParser.parseString(r.body);
            message = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            message = null;
        }
        if (message == null) {
            throw new IllegalArgumentException("the push is not a JSON object");
        }
        String to = message.has("to") && !message.get("to").isJsonNull() ? message.get("to").getAsString().trim() : "";
        String id = server.store.nextId();
        JsonObject reply = new JsonObject();
        if (to.startsWith("/topics/")) {
            store(server, id, to, message);
            reply.addProperty("message_id", Long.parseLong(id));
            return reply;
        }
        JsonObject result = new JsonObject();
        reply.addProperty("multicast_id", Long.parseLong(id));
        if (to.isEmpty() || "null".equals(to)) {
            reply.addProperty("success", 0);
            reply.addProperty("failure", 1);
            result.addProperty("error", "MissingRegistration");
        } else {
            store(server, id, to, message);
            reply.addProperty("success", 1);
            reply.addProperty("failure", 0);
            result.addProperty("message_id", "0:" + id);
        }
        reply.addProperty("canonical_ids", 0);
        JsonArray results = new JsonArray();
        results.add(result);
        reply.add("results", results);
        return reply;
    }

    private static void store(BackendServer server, String id, String to, JsonObject message) {
        JsonObject row = new JsonObject();
        row.addProperty("to", to);
        JsonElement data = message.get("data");
        row.add("data", data != null && data.isJsonObject() ? data.deepCopy() : new JsonObject());
        row.addProperty("time", System.currentTimeMillis());
        Map<String, JsonObject> pushes = server.store.table("pushes");
        pushes.put(id, row);
    }
}
