/*
 * Backend stand-in: the endpoints of the live streaming and PK area (see BackendServer): going live
 * (start, restart after a call, repair), the viewers' pager of live hosts, the hosts' paid menus
 * (add/edit/delete, start and end of a bought menu), the subscription co-host check, PK battles
 * (start or match, merge an accepted invite, result, end, the hosts one may invite) and the server
 * time. The end of a live (live/end_live.php) is answered by CallsApi on the same "lives" table.
 *
 * Tables:
 * - "lives": one row per live_id with user_id, status ("live", "pk", or "ended" once ended), type,
 *   started (server millis); a host is live while a row of theirs is not ended (HomeApi.isLive);
 * - "menus": one row per menu_id with user_id (the host), menu_title, menu_description, diamond
 *   (price), duration (seconds), status ("1" offered);
 * - "menu_history": one row per bought menu with menu_id, from_user_id, to_user_id, diamond,
 *   status ("running", "ended");
 * - "pks": one row per pk_id with host1, host2, invite ("true" for an invite or a random PK waiting
 *   for a match), status ("waiting", "matched", "running", "completed", "ended"), pk_time
 *   (seconds), and once decided: host1_coin, host2_coin, winner (a host id or "draw"), manual.
 * Users are rows of "users" (see AccountApi): user_type "0" male, "1" female, "2" host; diamond
 * and beans are balances. The PK length is the settings row "app" field "pk_time" when set.
 */
package backend;

import static backend.AccountApi.status;
import static backend.HomeApi.image;
import static backend.HomeApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LiveApi {
    /** Default length of a PK battle in seconds. */
    static final int DEFAULT_PK_SECONDS = 300;
    static final int INVITE_PAGE_SIZE = 10;

    private LiveApi() {
    }

    static void register(BackendServer server) {
        server.on("live/start_live.php", r -> startLive(server, r));
        server.on("live/restart_live.php", r -> restartLive(server, r));
        server.on("live/live_fix.php", r -> fixLive(server, r));
        server.on("live/get_live_details.php", r -> liveDetails(server, r));
        server.on("menu/menu_api.php", r -> menuApi(server, r));
        server.on("menu/menu_start.php", r -> menuStart(server, r));
        server.on("menu/menu_end.php", r -> menuEnd(server, r));
        server.on("sub_test.php", r -> subTest(server, r));
        server.on("pk/pk_start.php", r -> pkStart(server, r));
        server.on("pk/pk_merge.php", r -> pkMerge(server, r));
        server.on("pk/pk_result.php", r -> pkResult(server, r));
        server.on("pk/pk_end_status_update.php", r -> pkEnd(server, r));
        server.on("pk/pk_invite_live_details.php", r -> pkInviteList(server, r));
        server.on("time.php", r -> serverTime());
    }

    // ---- helpers ----

    static int num(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isHost(JsonObject user) {
        String type = str(user, "user_type");
        return "1".equals(type) || "2".equals(type);
    }

    /** The host's open live row (not ended), or null. */
    static JsonObject openLive(BackendServer server, String userId) {
        synchronized (server.store.table("lives")) {
            JsonObject found = null;
            for (JsonObject live : server.store.table("lives").values()) {
                if (userId.equals(str(live, "user_id")) && !"ended".equals(str(live, "status")) && !"end".equals(str(live, "status"))) {
                    found = live;
                }
            }
            return found;
        }
    }

    static long started(JsonObject live) {
        try {
            return Long.parseLong(str(live, "started"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---- going live ----

    /** A host goes live: any live they left open is closed and a new one starts. */
    private static JsonObject startLive(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        JsonObject user = server.store.user(userId);
        if (user == null) {
            return status(false, "user_not_found");
        }
        if (HomeApi.isAdminBlocked(user)) {
            return status(false, "user_blocked");
        }
        if (!isHost(user)) {
            return status(false, "only_hosts_can_go_live");
        }
        JsonObject old;
        while ((old = openLive(server, userId)) != null) {
            old.addProperty("status", "ended");
        }
        String liveId = server.store.nextId();
        JsonObject live = new JsonObject();
        live.addProperty("live_id", liveId);
        live.addProperty("user_id", userId);
        live.addProperty("status", "live");
        live.addProperty("type", "live");
        live.addProperty("started", System.currentTimeMillis());
        live.addProperty("random_token", r.get("random_token"));
        server.store.table("lives").put(liveId, live);
        if (!r.get("device_token").isEmpty()) {
            user.addProperty("device_token", r.get("device_token"));
        }
        JsonObject reply = status(true, "live_started");
        reply.addProperty("live_id", num(liveId));
        return reply;
    }

    /** Back from a call: the host's live under live_id goes on (type "live" or "pk"). */
    private static JsonObject restartLive(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        if (server.store.user(userId) == null) {
            return status(false, "user_not_found");
        }
        JsonObject live = server.store.table("lives").get(r.get("live_id"));
        // is_available false: no live of this host to go on with (the app then asks live_fix.php).
        JsonObject reply = status(true, "live_restarted");
        reply.addProperty("is_available", live != null && userId.equals(str(live, "user_id")));
        if (reply.get("is_available").getAsBoolean()) {
            String type = r.get("type").isEmpty() ? "live" : r.get("type");
            live.addProperty("status", "pk".equals(type) ? "pk" : "live");
            live.addProperty("type", type);
            reply.addProperty("live_id", num(str(live, "live_id")));
        }
        return reply;
    }

    /**
     * Repairs a host's status: type "online" puts a host who is not live back online; otherwise the
     * live under live_id (or the host's open one) is marked running again, and a host with no live
     * to repair gets status false.
     */
    private static JsonObject fixLive(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        JsonObject user = server.store.user(userId);
        if (user == null) {
            return status(false, "user_not_found");
        }
        String type = r.get("type").isEmpty() ? "live" : r.get("type");
        if ("online".equals(type)) {
            // A host who is not live is put back online.
            user.addProperty("online_status", "online");
            return status(true, "online_fixed");
        }
        JsonObject live = server.store.table("lives").get(r.get("live_id"));
        if (live == null || !userId.equals(str(live, "user_id"))) {
            live = openLive(server, userId);
        }
        if (live == null) {
            return status(false, "live_not_found");
        }
        live.addProperty("status", "pk".equals(type) ? "pk" : "live");
        live.addProperty("type", type);
        JsonObject reply = status(true, "live_fixed");
        reply.addProperty("live_id", num(str(live, "live_id")));
        return reply;
    }

    /** The live hosts other than exclude, in the order they went live. */
    static List<JsonObject> liveHosts(BackendServer server, String exclude) {
        List<JsonObject> lives = new ArrayList<>();
        synchronized (server.store.table("lives")) {
            for (JsonObject live : server.store.table("lives").values()) {
                String status = str(live, "status");
                if (!"ended".equals(status) && !"end".equals(status)) {
                    lives.add(live);
                }
            }
        }
        lives.sort((a, b) -> Long.compare(started(a), started(b)));
        List<JsonObject> hosts = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject live : lives) {
            String userId = str(live, "user_id");
            JsonObject user = server.store.user(userId);
            if (user == null || userId.equals(exclude) || seen.contains(userId) || HomeApi.isAdminBlocked(user)) {
                continue;
            }
            seen.add(userId);
            hosts.add(user);
        }
        return hosts;
    }

    /** The host's offered menus, in the shape MenuModel reads. */
    static JsonArray menusOf(BackendServer server, String hostId) {
        JsonArray menus = new JsonArray();
        synchronized (server.store.table("menus")) {
            for (JsonObject menu : server.store.table("menus").values()) {
                if (hostId.equals(str(menu, "user_id")) && "1".equals(str(menu, "status"))) {
                    JsonObject m = new JsonObject();
                    for (String key : new String[]{"menu_id", "menu_title", "menu_description", "diamond", "duration", "status"}) {
                        m.addProperty(key, str(menu, key));
                    }
                    menus.add(m);
                }
            }
        }
        return menus;
    }

    /**
     * The viewer's pager asks for the next live host: page n (from 1) is the n-th live host other
     * than the one being watched, wrapping around. No other live host answers status false.
     */
    private static JsonObject liveDetails(BackendServer server, BackendServer.Request r) {
        List<JsonObject> hosts = liveHosts(server, r.get("current_Live_Uid"));
        if (hosts.isEmpty()) {
            return status(false, "no_live_hosts");
        }
        int page = Math.max(1, r.getInt("pageno", 1));
        JsonObject host = hosts.get((page - 1) % hosts.size());
        String userId = str(host, "user_id");
        JsonObject d = new JsonObject();
        d.addProperty("user_id", userId);
        d.addProperty("name", str(host, "name"));
        d.addProperty("profile_image", image(host));
        d.addProperty("age", str(host, "age"));
        d.addProperty("level", str(host, "level"));
        d.addProperty("device_token", str(host, "device_token"));
        d.addProperty("call_rate", str(host, "call_rate").isEmpty() ? "0" : str(host, "call_rate"));
        d.addProperty("language", str(host, "language"));
        d.addProperty("location", str(host, "location"));
        d.addProperty("user_type", str(host, "user_type"));
        d.addProperty("rank", String.valueOf(hosts.indexOf(host) + 1));
        d.addProperty("channel", userId);
        d.addProperty("tips_rank", "0");
        d.add("menu", menusOf(server, userId));
        JsonArray live = new JsonArray();
        live.add(d);
        JsonObject reply = status(true, "live_details");
        reply.add("live", live);
        return reply;
    }

    // ---- menus ----

    /** "add" (user_id) a menu, "edit" or "delete" one (menu_id). Only hosts of type "2" offer menus. */
    private static JsonObject menuApi(BackendServer server, BackendServer.Request r) {
        Map<String, JsonObject> menus = server.store.table("menus");
        String type = r.get("type");
        if ("add".equals(type)) {
            JsonObject user = server.store.user(r.get("user_id"));
            if (user == null) {
                return status(false, "user_not_found");
            }
            if (!"2".equals(str(user, "user_type"))) {
                return status(false, "Menu available for special host only");
            }
            String error = checkMenu(r);
            if (error != null) {
                return status(false, error);
            }
            String menuId = server.store.nextId();
            JsonObject menu = new JsonObject();
            menu.addProperty("menu_id", menuId);
            menu.addProperty("user_id", r.get("user_id"));
            copyMenu(r, menu);
            menu.addProperty("status", "1");
            menus.put(menuId, menu);
            JsonObject reply = status(true, "Menu added successfully");
            reply.addProperty("menu_id", menuId);
            return reply;
        }
        JsonObject menu = menus.get(r.get("menu_id"));
        if (menu == null) {
            return status(false, "menu_not_found");
        }
        if ("edit".equals(type)) {
            String error = checkMenu(r);
            if (error != null) {
                return status(false, error);
            }
            copyMenu(r, menu);
            if (!r.get("status").isEmpty()) {
                menu.addProperty("status", r.get("status"));
            }
            return status(true, "Menu updated successfully");
        }
        if ("delete".equals(type)) {
            menus.remove(r.get("menu_id"));
            return status(true, "Menu deleted successfully");
        }
        return status(false, "unknown_type");
    }

    private static String checkMenu(BackendServer.Request r) {
        if (r.get("menu_title").trim().isEmpty() || r.get("menu_description").trim().isEmpty()) {
            return "Title and description are required";
        }
        if (num(r.get("diamond")) <= 0 || num(r.get("duration")) <= 0) {
            return "Diamond and duration must be above zero";
        }
        return null;
    }

    private static void copyMenu(BackendServer.Request r, JsonObject menu) {
        menu.addProperty("menu_title", r.get("menu_title").trim());
        menu.addProperty("menu_description", r.get("menu_description").trim());
        menu.addProperty("diamond", String.valueOf(num(r.get("diamond"))));
        menu.addProperty("duration", String.valueOf(num(r.get("duration"))));
    }

    /**
     * A viewer's bought menu starts: the price moves from the viewer's diamonds to the host's
     * beans, once; too few diamonds refuses it.
     */
    private static JsonObject menuStart(BackendServer server, BackendServer.Request r) {
        JsonObject menu = server.store.table("menus").get(r.get("menu_id"));
        if (menu == null || !r.get("to_user_id").equals(str(menu, "user_id"))) {
            return status(false, "menu_not_found");
        }
        JsonObject viewer = server.store.user(r.get("from_user_id"));
        JsonObject host = server.store.user(r.get("to_user_id"));
        if (viewer == null || host == null) {
            return status(false, "user_not_found");
        }
        int price = num(str(menu, "diamond"));
        synchronized (server.store) {
            int diamonds = num(str(viewer, "diamond"));
            if (diamonds < price) {
                JsonObject reply = status(false, "Insufficient diamonds");
                reply.addProperty("diamond", String.valueOf(diamonds));
                return reply;
            }
            viewer.addProperty("diamond", String.valueOf(diamonds - price));
            host.addProperty("beans", String.valueOf(num(str(host, "beans")) + price));
        }
        String historyId = server.store.nextId();
        JsonObject history = new JsonObject();
        history.addProperty("menu_history_id", historyId);
        history.addProperty("menu_id", str(menu, "menu_id"));
        history.addProperty("from_user_id", r.get("from_user_id"));
        history.addProperty("to_user_id", r.get("to_user_id"));
        history.addProperty("diamond", String.valueOf(price));
        history.addProperty("duration", str(menu, "duration"));
        history.addProperty("status", "running");
        history.addProperty("started", System.currentTimeMillis());
        server.store.table("menu_history").put(historyId, history);
        JsonObject reply = status(true, "Menu started");
        reply.addProperty("menu_history_id", historyId);
        reply.addProperty("diamond", str(viewer, "diamond"));
        return reply;
    }

    private static JsonObject menuEnd(BackendServer server, BackendServer.Request r) {
        JsonObject history = server.store.table("menu_history").get(r.get("menu_history_id"));
        if (history == null) {
            return status(false, "menu_history_not_found");
        }
        history.addProperty("status", "ended");
        history.addProperty("ended", System.currentTimeMillis());
        return status(true, "Menu ended");
    }

    /** Whether the host (field "host") takes subscription co-hosts: special hosts (type "2") do. */
    private static JsonObject subTest(BackendServer server, BackendServer.Request r) {
        JsonObject host = server.store.user(r.get("host"));
        if (host == null) {
            return status(false, "user_not_found");
        }
        return "2".equals(str(host, "user_type")) ? status(true, "subscription_available") : status(false, "subscription_not_available");
    }

    // ---- PK ----

    static int pkSeconds(BackendServer server) {
        JsonObject settings = server.store.table("settings").get("app");
        int seconds = num(str(settings, "pk_time"));
        return seconds > 0 ? seconds : DEFAULT_PK_SECONDS;
    }

    private static JsonObject pkReply(String message, JsonObject pk, boolean invite) {
        JsonObject reply = status(true, message);
        reply.addProperty("invite", invite);
        reply.addProperty("pk_id", str(pk, "pk_id"));
        reply.addProperty("pk_time", num(str(pk, "pk_time")));
        reply.addProperty("host1", str(pk, "host1"));
        reply.addProperty("host2", str(pk, "host2"));
        return reply;
    }

    /**
     * A live host starts a PK. With invite "true" (a friend invite) a PK is opened for host1 to
     * invite into. Otherwise (random) a PK another live host opened and is waiting on is joined
     * (invite false in the reply), or a new one is opened to wait on (invite true).
     */
    private static JsonObject pkStart(BackendServer server, BackendServer.Request r) {
        String hostId = r.get("host1");
        JsonObject user = server.store.user(hostId);
        if (user == null) {
            return status(false, "user_not_found");
        }
        if (!HomeApi.isLive(server, hostId)) {
            return status(false, "Go live to start a PK");
        }
        Map<String, JsonObject> pks = server.store.table("pks");
        boolean invite = "true".equals(r.get("invite"));
        synchronized (pks) {
            if (!invite) {
                for (JsonObject pk : pks.values()) {
                    String other = str(pk, "host1");
                    if ("false".equals(str(pk, "invite_type")) && "waiting".equals(str(pk, "status")) && !hostId.equals(other)
                            && HomeApi.isLive(server, other)) {
                        pk.addProperty("host2", hostId);
                        pk.addProperty("host2_user_type", r.get("host1_user_type"));
                        pk.addProperty("status", "matched");
                        return pkReply("pk_matched", pk, false);
                    }
                }
            }
            String pkId = server.store.nextId();
            JsonObject pk = new JsonObject();
            pk.addProperty("pk_id", pkId);
            pk.addProperty("host1", hostId);
            pk.addProperty("host1_user_type", r.get("host1_user_type"));
            pk.addProperty("host2", "");
            pk.addProperty("invite_type", String.valueOf(invite));
            pk.addProperty("status", "waiting");
            pk.addProperty("pk_time", String.valueOf(pkSeconds(server)));
            pk.addProperty("created", System.currentTimeMillis());
            pks.put(pkId, pk);
            return pkReply("pk_created", pk, true);
        }
    }

    /** The invited host accepted: the PK host1 opened gets host2 and runs. */
    private static JsonObject pkMerge(BackendServer server, BackendServer.Request r) {
        JsonObject pk = server.store.table("pks").get(r.get("pk_id"));
        if (pk == null) {
            return status(false, "pk_not_found");
        }
        String host2 = r.get("host2");
        if (!r.get("host1").equals(str(pk, "host1")) || host2.equals(str(pk, "host1"))) {
            return status(false, "pk_hosts_mismatch");
        }
        if (!"waiting".equals(str(pk, "status"))) {
            return status(false, "pk_not_waiting");
        }
        if (!HomeApi.isLive(server, host2)) {
            return status(false, "Go live to join a PK");
        }
        pk.addProperty("host2", host2);
        pk.addProperty("host2_user_type", r.get("host2_user_type"));
        pk.addProperty("status", "running");
        pk.addProperty("started", System.currentTimeMillis());
        return pkReply("pk_merged", pk, false);
    }

    /**
     * The PK's result, decided here from the two hosts' coins: the host with more coins wins, equal
     * coins draw. A PK is decided once; a manual end by a host gives the win to the other host.
     */
    private static JsonObject pkResult(BackendServer server, BackendServer.Request r) {
        JsonObject pk = server.store.table("pks").get(r.get("pk_id"));
        if (pk == null) {
            return status(false, "pk_not_found");
        }
        String host1 = str(pk, "host1");
        String host2 = str(pk, "host2");
        if (!(r.get("host1").equals(host1) && r.get("host2").equals(host2)) && !(r.get("host1").equals(host2) && r.get("host2").equals(host1))) {
            return status(false, "pk_hosts_mismatch");
        }
        if (!str(pk, "winner").isEmpty()) {
            JsonObject reply = status(true, "pk_already_decided");
            reply.addProperty("winner", str(pk, "winner"));
            return reply;
        }
        int coins1 = r.get("host1").equals(host1) ? r.getInt("host1_coin", 0) : r.getInt("host2_coin", 0);
        int coins2 = r.get("host1").equals(host1) ? r.getInt("host2_coin", 0) : r.getInt("host1_coin", 0);
        String winner;
        if (r.getInt("is_pk_manual", 0) == 1 && !r.get("end_host_id").isEmpty()) {
            winner = r.get("end_host_id").equals(host1) ? host2 : host1;
        } else {
            winner = coins1 > coins2 ? host1 : coins1 < coins2 ? host2 : "draw";
        }
        pk.addProperty("host1_coin", coins1);
        pk.addProperty("host2_coin", coins2);
        pk.addProperty("winner", winner);
        pk.addProperty("manual", r.getInt("is_pk_manual", 0));
        pk.addProperty("end_status", r.get("end_status"));
        pk.addProperty("status", "completed");
        JsonObject reply = status(true, "pk_result_saved");
        reply.addProperty("winner", winner);
        return reply;
    }

    private static JsonObject pkEnd(BackendServer server, BackendServer.Request r) {
        JsonObject pk = server.store.table("pks").get(r.get("pk_id"));
        if (pk == null) {
            return status(false, "pk_not_found");
        }
        pk.addProperty("status", "ended");
        pk.addProperty("ended", System.currentTimeMillis());
        return status(true, "pk_ended");
    }

    /** The live hosts a host may invite to a PK (all live hosts but themselves), 10 per page. */
    private static JsonObject pkInviteList(BackendServer server, BackendServer.Request r) {
        List<JsonObject> hosts = liveHosts(server, r.get("current_Live_Uid"));
        int page = Math.max(1, r.getInt("pageno", 1));
        JsonArray live = new JsonArray();
        for (int i = (page - 1) * INVITE_PAGE_SIZE; i < Math.min(hosts.size(), page * INVITE_PAGE_SIZE); i++) {
            JsonObject host = hosts.get(i);
            JsonObject open = openLive(server, str(host, "user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("user_type", str(host, "user_type"));
            d.addProperty("user_id", str(host, "user_id"));
            d.addProperty("live_id", str(open, "live_id"));
            d.addProperty("category", str(host, "category"));
            d.addProperty("device_token", str(host, "device_token"));
            d.addProperty("profile_image", image(host));
            d.addProperty("name", str(host, "name"));
            d.addProperty("age", str(host, "age"));
            d.addProperty("gender", str(host, "gender"));
            d.addProperty("diamond", str(host, "diamond"));
            d.addProperty("bean", str(host, "beans"));
            d.addProperty("level", str(host, "level").isEmpty() ? "Lv0" : str(host, "level"));
            d.addProperty("user_bio", str(host, "user_bio"));
            d.addProperty("cards", str(host, "cards"));
            d.addProperty("location", str(host, "location"));
            d.addProperty("language", str(host, "language"));
            d.addProperty("call_rate", str(host, "call_rate").isEmpty() ? "1" : str(host, "call_rate"));
            live.add(d);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", live.size() > 0);
        reply.add("live", live);
        return reply;
    }

    private static JsonObject serverTime() {
        JsonObject reply = status(true, "server_time");
        reply.addProperty("server_time", String.valueOf(System.currentTimeMillis()));
        return reply;
    }
}
