/*
 * Backend stand-in: the endpoints of the one-to-one calls area (see BackendServer): opening a call,
 * the callee attending it, a missed call, the connected mark, the end of a call with its charge,
 * the in-call reward bonus, the call history and the end of a live session.
 *
 * Table "calls" (one row per call_log_id): from_user_id, to_user_id, from_user_type, to_user_type,
 * call_type, call_service ("paid" or "free"), call_rate (the callee's rate when the call opened),
 * channel, call_time (the caller's millis), created (server millis), status ("ringing", "attended",
 * "connected", "missed", "ended"), and once ended: duration, duration_count, spend,
 * to_card_received, call_end_user.
 *
 * Money moves only in call_end.php, once per call: a paid call costs the caller the spend the app
 * reports (at most call_rate diamonds per second of the call, never more than the caller has) and
 * gives the callee as many beans; a
 * free call uses one of the caller's cards and gives the callee a card when it lasted a minute.
 */
package backend;

import static backend.AccountApi.status;
import static backend.HomeApi.num;
import static backend.HomeApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CallsApi {
    /** Seconds a free call must last for the callee to earn a card. */
    static final int FREE_CALL_CARD_SECONDS = 60;
    static final int HISTORY_PAGE_SIZE = 10;

    private CallsApi() {
    }

    static void register(BackendServer server) {
        server.on("video_call/call_start.php", r -> callStart(server, r));
        server.on("video_call/call_attend.php", r -> callAttend(server, r));
        server.on("version1/call_attend_v1.php", r -> callAttend(server, r));
        server.on("video_call/missed_call.php", r -> missedCall(server, r));
        server.on("video_call/call_connected.php", r -> callConnected(server, r));
        server.on("video_call/call_end.php", r -> callEnd(server, r));
        server.on("bonus_diamond.php", r -> bonusDiamond(server, r));
        server.on("call_history.php", r -> callHistory(server, r));
        server.on("live/end_live.php", r -> endLive(server, r));
    }

    // ---- helpers ----

    static long longNum(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    static Map<String, JsonObject> calls(BackendServer server) {
        return server.store.table("calls");
    }

    /** The balances of a user as the call replies give them (CallEndModel.UserDetails). */
    static JsonObject userDetail(JsonObject user) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", str(user, "user_id"));
        d.addProperty("diamond", String.valueOf(num(user, "diamond")));
        d.addProperty("cards", String.valueOf(num(user, "cards")));
        d.addProperty("bean", String.valueOf(num(user, "beans")));
        d.addProperty("energy", String.valueOf(num(user, "energy")));
        return d;
    }

    // ---- endpoints ----

    /**
     * Opens a call from from_user_id to to_user_id. A paid call (the callee has a rate) needs at
     * least one second's worth of diamonds, a free call needs a card.
     */
    private static JsonObject callStart(BackendServer server, BackendServer.Request r) {
        JsonObject caller = server.store.user(r.get("from_user_id"));
        JsonObject callee = server.store.user(r.get("to_user_id"));
        if (caller == null || callee == null) {
            return status(false, "user_not_found");
        }
        if (r.get("from_user_id").equals(r.get("to_user_id"))) {
            return status(false, "cannot_call_yourself");
        }
        int rate = num(callee, "call_rate");
        String service = rate > 0 ? "paid" : "free";
        if ("paid".equals(service) && num(caller, "diamond") < rate) {
            return status(false, "insufficient_diamonds");
        }
        if ("free".equals(service) && num(caller, "cards") <= 0) {
            return status(false, "no_cards");
        }
        String id = server.store.nextId();
        JsonObject call = new JsonObject();
        call.addProperty("call_log_id", id);
        call.addProperty("from_user_id", r.get("from_user_id"));
        call.addProperty("to_user_id", r.get("to_user_id"));
        call.addProperty("from_user_type", r.get("from_user_type"));
        call.addProperty("to_user_type", str(callee, "user_type").isEmpty() ? r.get("to_user_type") : str(callee, "user_type"));
        call.addProperty("call_type", r.get("call_type"));
        call.addProperty("call_service", service);
        call.addProperty("call_rate", String.valueOf(rate));
        call.addProperty("channel", r.get("channel"));
        call.addProperty("call_time", r.get("call_time"));
        call.addProperty("created", System.currentTimeMillis());
        call.addProperty("status", "ringing");
        calls(server).put(id, call);
        JsonObject reply = status(true, "call_started");
        reply.addProperty("call_log_id", Long.parseLong(id));
        reply.addProperty("call_service", service);
        return reply;
    }

    /** The callee takes a ringing call. */
    private static JsonObject callAttend(BackendServer server, BackendServer.Request r) {
        JsonObject call = calls(server).get(r.get("call_log_id"));
        if (call == null) {
            return status(false, "call_not_found");
        }
        String toUser = r.get("to_user_id");
        if (!toUser.isEmpty() && !toUser.equals(str(call, "to_user_id"))) {
            return status(false, "not_your_call");
        }
        if (!"ringing".equals(str(call, "status"))) {
            return status(false, "call_" + str(call, "status"));
        }
        call.addProperty("status", "attended");
        return status(true, "call_attended");
    }

    /** A call nobody answered (or the caller gave up, or the callee declined). */
    private static JsonObject missedCall(BackendServer server, BackendServer.Request r) {
        JsonObject call = calls(server).get(r.get("call_log_id"));
        if (call == null) {
            return status(false, "call_not_found");
        }
        String state = str(call, "status");
        if (!"ringing".equals(state) && !"attended".equals(state)) {
            return status(false, "call_" + state);
        }
        call.addProperty("status", "missed");
        return status(true, "missed_call_saved");
    }

    private static JsonObject callConnected(BackendServer server, BackendServer.Request r) {
        JsonObject call = calls(server).get(r.get("call_log_id"));
        if (call == null) {
            return status(false, "call_not_found");
        }
        String state = str(call, "status");
        if ("missed".equals(state) || "ended".equals(state)) {
            return status(false, "call_" + state);
        }
        call.addProperty("status", "connected");
        call.addProperty("connected_at", System.currentTimeMillis());
        return status(true, "call_connected");
    }

    /**
     * Ends the call and settles it once; a second report of the same call (the other side, or a
     * resend) only gets the balances. The reply's user_detail is the reporting user's
     * (call_end_user).
     */
    private static JsonObject callEnd(BackendServer server, BackendServer.Request r) {
        JsonObject call = calls(server).get(r.get("call_log_id"));
        if (call == null) {
            return status(false, "call_not_found");
        }
        JsonObject caller = server.store.user(str(call, "from_user_id"));
        JsonObject callee = server.store.user(str(call, "to_user_id"));
        if (caller == null || callee == null) {
            return status(false, "user_not_found");
        }
        synchronized (call) {
            if (!"ended".equals(str(call, "status"))) {
                int seconds = Math.max(0, r.getInt("call_duration_count", 0));
                boolean cardGiven = false;
                int spend = 0;
                synchronized (server.store) {
                    if ("paid".equals(str(call, "call_service"))) {
                        // What the app says the call cost (it stops charging when the diamonds
                        // ran out), never more than the rate for the seconds nor the balance.
                        int full = num(call, "call_rate") * seconds;
                        int reported = r.getInt("spend", full);
                        spend = Math.max(0, Math.min(Math.min(reported, full), num(caller, "diamond")));
                        caller.addProperty("diamond", String.valueOf(num(caller, "diamond") - spend));
                        callee.addProperty("beans", String.valueOf(num(callee, "beans") + spend));
                    } else if (seconds > 0) {
                        caller.addProperty("cards", String.valueOf(Math.max(0, num(caller, "cards") - 1)));
                        if (seconds >= FREE_CALL_CARD_SECONDS) {
                            callee.addProperty("cards", String.valueOf(num(callee, "cards") + 1));
                            cardGiven = true;
                        }
                    }
                }
                call.addProperty("status", "ended");
                call.addProperty("duration", r.get("call_duration"));
                call.addProperty("duration_count", seconds);
                call.addProperty("spend", spend);
                call.addProperty("to_card_received", cardGiven);
                call.addProperty("call_end_user", r.get("call_end_user"));
            }
        }
        String endUser = r.get("call_end_user");
        JsonObject reporter = str(callee, "user_id").equals(endUser) ? callee : caller;
        JsonObject reply = status(true, "call_ended");
        reply.add("user_detail", userDetail(reporter));
        reply.addProperty("to_card_received", call.get("to_card_received").getAsBoolean());
        reply.addProperty("spend", num(call, "spend"));
        return reply;
    }

    /**
     * The reward of a long paid call: the settings' bonus_diamond (the request's value when the
     * settings have none) is added to the user's diamonds.
     */
    private static JsonObject bonusDiamond(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "user_not_found");
        }
        JsonObject settings = server.store.table("settings").get("app");
        int bonus = settings != null && settings.has("bonus_diamond") ? num(settings, "bonus_diamond") : r.getInt("bonus_diamond", 0);
        if (bonus <= 0) {
            return status(false, "no_bonus");
        }
        synchronized (server.store) {
            user.addProperty("diamond", String.valueOf(num(user, "diamond") + bonus));
        }
        JsonObject reply = status(true, "bonus_added");
        reply.addProperty("bonus_diamond", bonus);
        reply.addProperty("diamond", String.valueOf(num(user, "diamond")));
        return reply;
    }

    /**
     * The user's calls, newest first, HISTORY_PAGE_SIZE a page (page_no from 0): the other side's
     * name, image and type, "received" "1" for an answered call and "2" for a missed one, the
     * duration and the call time.
     */
    private static JsonObject callHistory(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        if (server.store.user(userId) == null) {
            return status(false, "user_not_found");
        }
        List<JsonObject> mine = new ArrayList<>();
        synchronized (calls(server)) {
            for (JsonObject call : calls(server).values()) {
                if (userId.equals(str(call, "from_user_id")) || userId.equals(str(call, "to_user_id"))) {
                    mine.add(call);
                }
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        int page = Math.max(0, r.getInt("page_no", 0));
        int from = page * HISTORY_PAGE_SIZE;
        if (from >= mine.size()) {
            return status(false, page == 0 ? "no_calls" : "no_more_calls");
        }
        JsonArray users = new JsonArray();
        for (JsonObject call : mine.subList(from, Math.min(mine.size(), from + HISTORY_PAGE_SIZE))) {
            boolean outgoing = userId.equals(str(call, "from_user_id"));
            JsonObject other = server.store.user(str(call, outgoing ? "to_user_id" : "from_user_id"));
            String state = str(call, "status");
            boolean answered = "connected".equals(state) || "ended".equals(state) && num(call, "duration_count") > 0;
            JsonObject item = new JsonObject();
            item.addProperty("call_log_id", str(call, "call_log_id"));
            item.addProperty("name", str(other, "name"));
            item.addProperty("image", str(other, "profile_image"));
            item.addProperty("user_type", str(other, "user_type"));
            item.addProperty("received", answered ? "1" : "2");
            item.addProperty("receive_or_send", outgoing ? "send" : "receive");
            item.addProperty("call_duration", formatSeconds(num(call, "duration_count")));
            long time = longNum(str(call, "call_time"));
            item.addProperty("call_time", time > 0 ? time : call.get("created").getAsLong());
            users.add(item);
        }
        JsonObject reply = status(true, "call_history");
        reply.add("users", users);
        return reply;
    }

    static String formatSeconds(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A host's live session ended: the live row (table "lives", by live_id) is closed with its
     * duration. A host who was not live gets status false.
     */
    private static JsonObject endLive(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "user_not_found");
        }
        JsonObject live = server.store.table("lives").get(r.get("live_id"));
        if (live == null || !r.get("user_id").equals(str(live, "user_id"))) {
            return status(false, "live_not_found");
        }
        live.addProperty("status", "ended");
        live.addProperty("duration", r.get("duration"));
        live.addProperty("duration_count", r.get("duration_count"));
        return status(true, "live_ended");
    }
}
