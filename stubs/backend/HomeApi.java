/*
 * Backend stand-in: the endpoints of the home and discovery area (see BackendServer): the feeds of
 * the Search tab (discover.php), the balance chip (available_chest.php), the random call on back
 * press (recent_active_user.php), user search (search_api.php), the blog list (blog_list.php) and
 * a story owner's details (special_user_profile_detail.php).
 *
 * Reads the tables "users" (see AccountApi), "follows" (rows with from_user_id and to_user_id:
 * from_user_id follows to_user_id), "lives" (rows with user_id and status; a host is live while a
 * row of theirs has a status other than "end"/"ended") and "blogs" (rows with blog_id, title,
 * image, URL, user_id, user_name, user_profile, created_at, status and an optional user_type the
 * post is meant for, "" or "all" meaning everyone). Hosts are users of type "1" or "2"; users an
 * admin blocked (blocked "true") are left out of every list, the support contact out of the feeds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HomeApi {
    /** Users per page of a feed or of the search results. */
    static final int PAGE_SIZE = 20;
    static final int BLOG_PAGE_SIZE = 10;

    private HomeApi() {
    }

    static void register(BackendServer server) {
        server.on("discover.php", r -> discover(server, r));
        server.on("available_chest.php", r -> availableChest(server, r));
        server.on("recent_active_user.php", r -> recentActiveUser(server));
        server.on("search_api.php", r -> search(server, r));
        server.on("blog_list.php", r -> blogList(server, r));
        server.on("special_user_profile_detail.php", r -> specialUserDetail(server, r));
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user's picture, under whichever of its two names the row has it. */
    static String image(JsonObject user) {
        return str(user, "profile_image").isEmpty() ? str(user, "profile_picture") : str(user, "profile_image");
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isHost(JsonObject user) {
        String type = str(user, "user_type");
        return "1".equals(type) || "2".equals(type);
    }

    static boolean isAdminBlocked(JsonObject user) {
        return "true".equals(str(user, "blocked")) || "1".equals(str(user, "blocked"));
    }

    /** The support contact (see ChatApi): a host row, but not one of the hosts the feeds list or a random call picks. */
    static boolean isSupport(BackendServer server, JsonObject user) {
        synchronized (server.store.table("support")) {
            JsonObject support = server.store.table("support").get("user");
            return support != null && str(support, "user_id").equals(str(user, "user_id"));
        }
    }

    /** Every user row, in the order they were stored. */
    static List<JsonObject> users(BackendServer server) {
        return server.store.rows("users");
    }

    /** The status of the user's running live ("live" or "pk"), or "" when they are not live. */
    static String liveStatus(BackendServer server, String userId) {
        synchronized (server.store.table("lives")) {
            for (JsonObject live : server.store.table("lives").values()) {
                String status = str(live, "status");
                if (userId.equals(str(live, "user_id")) && !"end".equals(status) && !"ended".equals(status)) {
                    return "pk".equals(status) ? "pk" : "live";
                }
            }
        }
        return "";
    }

    static boolean isLive(BackendServer server, String userId) {
        return !liveStatus(server, userId).isEmpty();
    }

    /** Ids that user follows (following) or that follow user (followers). */
    static List<String> followIds(BackendServer server, String userId, boolean followers) {
        List<String> ids = new ArrayList<>();
        synchronized (server.store.table("follows")) {
            for (JsonObject row : server.store.table("follows").values()) {
                String from = str(row, "from_user_id");
                String to = str(row, "to_user_id");
                if (followers && userId.equals(to) && !ids.contains(from)) ids.add(from);
                if (!followers && userId.equals(from) && !ids.contains(to)) ids.add(to);
            }
        }
        return ids;
    }

    /** One entry of a user list, in the shape of V1DiscoverModel.LiveData. */
    static JsonObject liveData(BackendServer server, JsonObject user) {
        String userId = str(user, "user_id");
        String liveStatus = liveStatus(server, userId);
        boolean live = !liveStatus.isEmpty();
        JsonObject d = new JsonObject();
        d.addProperty("user_id", userId);
        d.addProperty("profie_image", image(user));
        // "5" live, "6" in a PK, "0" not live.
        d.addProperty("status", live ? ("pk".equals(liveStatus) ? "6" : "5") : "0");
        d.addProperty("status_details", live ? "live" : "offline");
        d.addProperty("user_name", str(user, "name"));
        d.addProperty("language", str(user, "language"));
        d.addProperty("user_bio", str(user, "user_bio"));
        d.addProperty("gender", str(user, "gender"));
        d.addProperty("level", str(user, "level").isEmpty() ? "0" : str(user, "level"));
        d.addProperty("device_token", str(user, "device_token"));
        d.addProperty("verification", str(user, "verification"));
        d.addProperty("category", str(user, "category"));
        d.addProperty("call_rate", str(user, "call_rate").isEmpty() ? "0" : str(user, "call_rate"));
        d.addProperty("card", str(user, "cards"));
        d.addProperty("bean", str(user, "beans"));
        d.addProperty("diamond", str(user, "diamond"));
        d.addProperty("followers", String.valueOf(followIds(server, userId, true).size()));
        d.addProperty("following", String.valueOf(followIds(server, userId, false).size()));
        d.addProperty("user_type", str(user, "user_type"));
        d.addProperty("zego_url", str(user, "zego_url"));
        d.addProperty("age", str(user, "age"));
        d.addProperty("location", str(user, "location"));
        d.addProperty("last_call", str(user, "last_call"));
        d.addProperty("energy", str(user, "energy").isEmpty() ? "0" : str(user, "energy"));
        d.addProperty("fbStatus", live ? liveStatus.toUpperCase(Locale.ROOT) : "OFFLINE");
        d.addProperty("channel", userId);
        return d;
    }

    /** A V1DiscoverModel reply with one page of users; an empty page has status false. */
    static JsonObject page(BackendServer server, List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, page) * size; i < all.size() && list.size() < size; i++) {
            list.add(liveData(server, all.get(i)));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", list.size() > 0);
        reply.addProperty("offline", false);
        reply.add("user_detail", list);
        return reply;
    }

    static boolean same(String a, String b) {
        return a.trim().equalsIgnoreCase(b.trim());
    }

    // ---- discover.php ----

    /**
     * tab "discover": hosts, live ones first; "popular": hosts of the category sub_type ("" for
     * all) by followers, then beans;
     * "follow": follow_type "Following" or "Followers" of user_id; "language": hosts speaking lang
     * ("" for all); "recent": hosts, newest first; "card": hosts taking free calls (call rate 0).
     */
    private static JsonObject discover(BackendServer server, BackendServer.Request r) {
        String tab = r.get("tab").toLowerCase(Locale.ROOT);
        String me = r.get("user_id");
        String lang = r.get("lang");
        List<JsonObject> list = new ArrayList<>();
        if ("follow".equals(tab)) {
            boolean followers = "followers".equalsIgnoreCase(r.get("follow_type"));
            for (String id : followIds(server, me, followers)) {
                JsonObject u = server.store.user(id);
                if (u != null && !isAdminBlocked(u)) list.add(u);
            }
            return page(server, list, r.getInt("pageno", 0), PAGE_SIZE);
        }
        for (JsonObject u : users(server)) {
            if (!isHost(u) || isAdminBlocked(u) || isSupport(server, u) || str(u, "user_id").equals(me)) continue;
            if ("language".equals(tab) && !lang.isEmpty() && !same(lang, str(u, "language"))) continue;
            if ("card".equals(tab) && num(u, "call_rate") != 0) continue;
            if ("popular".equals(tab) && !r.get("sub_type").isEmpty() && !same(r.get("sub_type"), str(u, "category"))) continue;
            list.add(u);
        }
        switch (tab) {
            case "discover":
                list.sort(Comparator.comparing((JsonObject u) -> !isLive(server, str(u, "user_id"))));
                break;
            case "popular":
                list.sort(Comparator.comparingInt((JsonObject u) -> followIds(server, str(u, "user_id"), true).size())
                        .thenComparingInt(u -> num(u, "beans")).reversed());
                break;
            case "recent":
                list.sort(Comparator.comparingLong((JsonObject u) -> {
                    try {
                        return Long.parseLong(str(u, "user_id"));
                    } catch (NumberFormatException e) {
                        return 0L;
                    }
                }).reversed());
                break;
            default:
                break;
        }
        return page(server, list, r.getInt("pageno", 0), PAGE_SIZE);
    }

    // ---- available_chest.php ----

    private static JsonObject availableChest(BackendServer server, BackendServer.Request r) {
        JsonObject reply = new JsonObject();
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            reply.addProperty("status", false);
            reply.addProperty("message", "user_not_found");
            return reply;
        }
        String token = r.get("device_token");
        String stored = str(user, "device_token");
        if (!token.isEmpty() && !"0".equals(token) && !stored.isEmpty() && !stored.equals(token)) {
            reply.addProperty("status", false);
            reply.addProperty("message", "device_token_mismatch");
            return reply;
        }
        JsonObject chest = new JsonObject();
        chest.addProperty("cards", str(user, "cards").isEmpty() ? "0" : str(user, "cards"));
        chest.addProperty("bean", str(user, "beans").isEmpty() ? "0" : str(user, "beans"));
        chest.addProperty("diamond", str(user, "diamond").isEmpty() ? "0" : str(user, "diamond"));
        chest.addProperty("level", str(user, "level").isEmpty() ? "0" : str(user, "level"));
        chest.addProperty("followers", String.valueOf(followIds(server, str(user, "user_id"), true).size()));
        chest.addProperty("following", String.valueOf(followIds(server, str(user, "user_id"), false).size()));
        chest.addProperty("energy", str(user, "energy").isEmpty() ? "0" : str(user, "energy"));
        chest.addProperty("blocked", isAdminBlocked(user) ? "1" : "0");
        // "0" lets the user go live: hosts only.
        chest.addProperty("isliveenable", "2".equals(str(user, "user_type")) ? "0" : "1");
        reply.addProperty("status", true);
        reply.addProperty("message", "success");
        reply.add("available_chest", chest);
        return reply;
    }

    // ---- recent_active_user.php ----

    /** Hosts (not the support contact), the most recently stored last: the app calls the last one of the list. */
    private static JsonObject recentActiveUser(BackendServer server) {
        JsonArray list = new JsonArray();
        for (JsonObject u : users(server)) {
            if (!isHost(u) || isAdminBlocked(u) || isSupport(server, u)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", str(u, "user_id"));
            o.addProperty("name", str(u, "name"));
            o.addProperty("age", str(u, "age"));
            o.addProperty("gender", str(u, "gender"));
            o.addProperty("user_bio", str(u, "user_bio"));
            o.addProperty("profile_image", str(u, "profile_image"));
            o.addProperty("verification", str(u, "verification"));
            o.addProperty("level_id", str(u, "level").isEmpty() ? "0" : str(u, "level"));
            o.addProperty("device_token", str(u, "device_token"));
            o.addProperty("call_rate", str(u, "call_rate").isEmpty() ? "0" : str(u, "call_rate"));
            o.addProperty("location", str(u, "location"));
            o.addProperty("category", str(u, "category"));
            o.addProperty("language", str(u, "language"));
            o.addProperty("user_type", str(u, "user_type"));
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", list.size() > 0);
        reply.add("users", list);
        return reply;
    }

    // ---- search_api.php ----

    /**
     * name and bio match as parts of the text, language, location and gender as whole values (any
     * case); type "host" keeps hosts, "user" the others. The searcher is left out.
     */
    private static JsonObject search(BackendServer server, BackendServer.Request r) {
        String name = r.get("name").trim().toLowerCase(Locale.ROOT);
        String bio = r.get("bio").trim().toLowerCase(Locale.ROOT);
        String type = r.get("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users(server)) {
            if (isAdminBlocked(u) || str(u, "user_id").equals(r.get("user_id"))) continue;
            if (!name.isEmpty() && !str(u, "name").toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!bio.isEmpty() && !str(u, "user_bio").toLowerCase(Locale.ROOT).contains(bio)) continue;
            if (!r.get("language").isEmpty() && !same(r.get("language"), str(u, "language"))) continue;
            if (!r.get("location").isEmpty() && !same(r.get("location"), str(u, "location"))) continue;
            if (!r.get("gender").isEmpty() && !same(r.get("gender"), str(u, "gender"))) continue;
            if ("host".equals(type) && !isHost(u)) continue;
            if ("user".equals(type) && isHost(u)) continue;
            list.add(u);
        }
        return page(server, list, r.getInt("page", 0), PAGE_SIZE);
    }

    // ---- blog_list.php ----

    private static JsonObject blogList(BackendServer server, BackendServer.Request r) {
        String userType = r.get("user_type");
        List<JsonObject> blogs = new ArrayList<>();
        synchronized (server.store.table("blogs")) {
            for (JsonObject b : server.store.table("blogs").values()) {
                String target = str(b, "user_type");
                if (target.isEmpty() || "all".equalsIgnoreCase(target) || target.equals(userType)) blogs.add(b);
            }
        }
        JsonArray list = new JsonArray();
        int page = Math.max(0, r.getInt("pageno", 0));
        for (int i = page * BLOG_PAGE_SIZE; i < blogs.size() && list.size() < BLOG_PAGE_SIZE; i++) {
            JsonObject b = blogs.get(i);
            JsonObject o = new JsonObject();
            for (String key : new String[]{"blog_id", "title", "image", "URL", "user_id", "created_at", "user_name", "user_profile", "status"}) {
                o.addProperty(key, str(b, key));
            }
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", list.size() > 0);
        reply.add("blog", list);
        return reply;
    }

    // ---- special_user_profile_detail.php ----

    private static JsonObject specialUserDetail(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        JsonObject reply = new JsonObject();
        if (user == null || isAdminBlocked(user)) {
            reply.addProperty("status", false);
            return reply;
        }
        String userId = str(user, "user_id");
        boolean live = isLive(server, userId);
        JsonObject d = new JsonObject();
        d.addProperty("user_id", userId);
        d.addProperty("name", str(user, "name"));
        d.addProperty("profile_image", str(user, "profile_image"));
        d.addProperty("device_token", str(user, "device_token"));
        d.addProperty("call_rate", str(user, "call_rate").isEmpty() ? "0" : str(user, "call_rate"));
        d.addProperty("age", str(user, "age"));
        d.addProperty("gender", str(user, "gender"));
        d.addProperty("level_id", str(user, "level").isEmpty() ? "0" : str(user, "level"));
        d.addProperty("user_bio", str(user, "user_bio"));
        d.addProperty("email", str(user, "email"));
        d.addProperty("mobile_number", str(user, "mobile_number"));
        d.addProperty("firebase_user_key", str(user, "firebase_user_key"));
        d.addProperty("verification", str(user, "verification"));
        d.addProperty("special_user", isHost(user) ? "1" : "0");
        d.addProperty("bot", "0");
        d.addProperty("channel", userId);
        d.addProperty("zego_url", str(user, "zego_url"));
        d.addProperty("status", live ? "live" : "offline");
        d.addProperty("live_status", live ? "1" : "0");
        d.addProperty("online_status", live ? "online" : "offline");
        d.addProperty("last_call", str(user, "last_call"));
        reply.addProperty("status", true);
        reply.add("user_detail", d);
        return reply;
    }
}
