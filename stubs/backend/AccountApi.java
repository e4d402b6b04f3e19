/*
 * Backend stand-in: the endpoints of the start and account area (see BackendServer): the app
 * settings, referral capture, guest and social registration, login, account deletion and the
 * host-approval check.
 *
 * Tables: "settings" (row "app": the settings reply, made with defaults on first use; a test or
 * run may change its fields), "users" (one row per user_id), "referrals" (one row per referral
 * code reported by an install).
 *
 * A user row holds: user_id, name, email, mobile_number, country_code, gender, age, user_bio,
 * profile_picture / profile_image, device_token, imei_number, language, location, category,
 * level, call_rate, user_type ("0" male, "1" female, "2" host), diamond, cards, beans, energy,
 * followers, following, referrer_code (the code the user came with), login_type, gmail_app_id,
 * facebook_app_id, app_version, approval ("none", "pending", "approved", "rejected"), blocked
 * ("true" when an admin blocked the account), online_status ("online" / "offline", a host's
 * presence).
 */
package backend;

import static backend.HomeApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer server) {
        server.on("milky_lite_setting.php", r -> settings(server));
        server.on("referral_api.php", r -> referral(server, r));
        server.on("login/guest_register.php", r -> guestRegister(server, r));
        server.on("login/google_login_register.php", r -> socialRegister(server, r));
        server.on("login/login.php", r -> login(server, r));
        server.on("login/delete_user.php", r -> deleteUser(server, r));
        server.on("approval-check-api.php", r -> approvalCheck(server, r));
        server.on("mobile_verify.php", r -> mobileVerify(server, r));
        server.on("block/offline_online_status_update.php", r -> onlineStatus(server, r));
    }

    // ---- settings ----

    /** The settings row, made with the defaults on first use. */
    public static JsonObject settingsRow(BackendServer server) {
        Map<String, JsonObject> table = server.store.table("settings");
        synchronized (table) {
            JsonObject row = table.get("app");
            if (row == null) {
                row = defaultSettings();
                table.put("app", row);
            }
            return row;
        }
    }

    private static JsonObject defaultSettings() {
        JsonObject s = new JsonObject();
        s.addProperty("status", true);
        JsonObject promo = new JsonObject();
        promo.addProperty("inapp_url", "");
        promo.addProperty("inapp_active", false);
        promo.addProperty("inapp_close_button", true);
        s.add("inapp_promo", promo);
        JsonObject force = new JsonObject();
        force.addProperty("force_male_user", "");
        force.addProperty("force_female_user", "");
        force.addProperty("force_host", "");
        force.addProperty("force_all", "");
        s.add("force_update", force);
        JsonObject lite = new JsonObject();
        lite.addProperty("lite_male_user", "");
        lite.addProperty("lite_female_user", "");
        lite.addProperty("lite_host", "");
        lite.addProperty("lite_all", "");
        s.add("lite_update", lite);
        s.addProperty("google_login", "enable");
        s.addProperty("facebook_login", "enable");
        s.addProperty("mobile_login", "enable");
        s.addProperty("is_new_login", "enable");
        s.addProperty("login_back_press", "disable");
        s.addProperty("utc_source", "disable");
        s.addProperty("zego_id", "1000001");
        s.addProperty("zego_app_secret", "stand-in-secret");
        // Server key the app sends pushes with (stored as prefs fcm_key; checked by NotifyApi's fcm/send).
        s.addProperty("fcm", "stand-in-fcm-server-key");
        s.addProperty("gift", "enable");
        s.addProperty("inapp", "enable");
        // The scratch-card offer is on only where a "scratchcard" entry is given too (the app reads one).
        s.addProperty("scratch_card", "disable");
        s.addProperty("special_offer", "disable");
        s.addProperty("bonus_diamond", "0");
        s.addProperty("whatsapp", "");
        s.addProperty("lucky_game", "disable");
        s.addProperty("lucky_game_version", "");
        // The search screen looks results up while typing when this is "true" ("false": on "Done").
        s.addProperty("searchview_listener_api_call", "true");
        // Back press returns to the search tab first when this is "discover".
        s.addProperty("default_tab", "discover");
        // The level table of the level sheet: each level's range of purchased diamonds.
        JsonObject levels = new JsonObject();
        for (int i = 0; i < 12; i++) {
            JsonObject range = new JsonObject();
            range.addProperty("min", String.valueOf(i * 500));
            range.addProperty("max", String.valueOf((i + 1) * 500));
            levels.add(i < 11 ? "Lv" + i : "Lv20", range);
        }
        s.add("level", levels);
        JsonArray languages = new JsonArray();
        for (String l : new String[]{"Hindi", "English", "Tamil", "Telugu", "Bengali", "Marathi"}) languages.add(l);
        s.add("language", languages);
        JsonArray categories = new JsonArray();
        for (String c : new String[]{"Fun", "Music", "Dance", "Chat", "Travel"}) categories.add(c);
        s.add("category", categories);
        JsonObject refer = new JsonObject();
        refer.addProperty("refer_and_extra_earn", "enable");
        refer.addProperty("referal_url", "");
        refer.addProperty("referal_earning_return_percent", "10");
        s.add("refer_details", refer);
        JsonObject party = new JsonObject();
        party.addProperty("is_party", true);
        party.addProperty("level", "0");
        s.add("party", party);
        JsonObject menu = new JsonObject();
        menu.addProperty("is_menu", true);
        s.add("menu", menu);
        return s;
    }

    private static JsonObject settings(BackendServer server) {
        JsonObject reply = settingsRow(server).deepCopy();
        reply.addProperty("server_time", String.valueOf(System.currentTimeMillis() / 1000));
        return reply;
    }

    // ---- referral ----

    /** An install reported the referral code it came with ("id"); counted per code and source. */
    private static JsonObject referral(BackendServer server, BackendServer.Request r) {
        String code = r.get("id").trim();
        if (code.isEmpty()) {
            return status(false, "referral code is missing");
        }
        boolean intent = Boolean.parseBoolean(r.get("intent"));
        Map<String, JsonObject> table = server.store.table("referrals");
        synchronized (table) {
            JsonObject row = table.get(code);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("code", code);
                row.addProperty("installs", 0);
                row.addProperty("intent_installs", 0);
                table.put(code, row);
            }
            String key = intent ? "intent_installs" : "installs";
            row.addProperty(key, row.get(key).getAsInt() + 1);
        }
        JsonObject reply = status(true, "referral recorded");
        reply.addProperty("response", "referral " + code + " recorded");
        return reply;
    }

    // ---- registration and login ----

    private static JsonObject guestRegister(BackendServer server, BackendServer.Request r) {
        String imei = r.get("imei_number");
        JsonObject existing = findUser(server, "imei_number", imei);
        if (existing != null && !imei.isEmpty() && "guest_login".equals(str(existing, "login_type"))) {
            // The same device registering a guest again signs in to its guest account.
            return refuseBlocked(existing) != null ? refuseBlocked(existing) : loginReply(existing, false);
        }
        String name = r.get("user_name").trim();
        JsonObject user = newUser(server, name.isEmpty() ? "Guest" : name, r.get("gender"), r);
        user.addProperty("login_type", r.get("mobile_number").isEmpty() ? "guest_login" : "mobile_number_login");
        if (r.files.containsKey("profile_image")) {
            String path = "uploads/profile_" + str(user, "user_id") + ".jpg";
            user.addProperty("profile_image", path);
            user.addProperty("profile_picture", path);
            user.addProperty("profile_image_bytes", r.files.get("profile_image").length);
        }
        server.store.table("users").put(str(user, "user_id"), user);
        return loginReply(user, false);
    }

    private static JsonObject socialRegister(BackendServer server, BackendServer.Request r) {
        String origin = r.get("origin");
        String accountId = r.get("gmail_user_id");
        if (accountId.isEmpty()) {
            return status(false, "account id is missing");
        }
        String idKey = "facebook_login".equals(origin) ? "facebook_app_id" : "gmail_app_id";
        JsonObject existing = findUser(server, idKey, accountId);
        if (existing != null) {
            return refuseBlocked(existing) != null ? refuseBlocked(existing) : loginReply(existing, false);
        }
        JsonObject user = newUser(server, r.get("user_name"), r.get("gender"), r);
        user.addProperty(idKey, accountId);
        user.addProperty("email", r.get("email"));
        user.addProperty("login_type", origin.isEmpty() ? "google_login" : origin);
        user.addProperty("profile_image", r.get("profile_image"));
        user.addProperty("profile_picture", r.get("profile_image"));
        server.store.table("users").put(str(user, "user_id"), user);
        return loginReply(user, false);
    }

    /** A new user row from the registration fields (the caller adds the account ids). */
    private static JsonObject newUser(BackendServer server, String name, String gender, BackendServer.Request r) {
        String g = gender.trim().toLowerCase();
        boolean female = "female".equals(g);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", server.store.nextId());
        u.addProperty("name", name);
        u.addProperty("email", "");
        u.addProperty("mobile_number", r.get("mobile_number"));
        u.addProperty("country_code", r.get("country_code"));
        u.addProperty("gender", female ? "female" : "male");
        u.addProperty("age", r.get("age"));
        u.addProperty("user_bio", r.get("bio"));
        u.addProperty("profile_picture", "");
        u.addProperty("profile_image", "");
        u.addProperty("device_token", r.get("device_token"));
        u.addProperty("imei_number", r.get("imei_number"));
        u.addProperty("language", r.get("language"));
        u.addProperty("location", r.get("location"));
        u.addProperty("category", r.get("category"));
        u.addProperty("level", "Lv0");
        u.addProperty("call_rate", "0");
        u.addProperty("user_type", female ? "1" : "0");
        u.addProperty("diamond", "0");
        u.addProperty("cards", "0");
        u.addProperty("beans", "0");
        u.addProperty("energy", "0");
        u.addProperty("followers", "0");
        u.addProperty("following", "0");
        u.addProperty("referrer_code", r.get("referral"));
        u.addProperty("app_version", r.get("app_version"));
        u.addProperty("approval", female ? "pending" : "none");
        u.addProperty("blocked", "false");
        u.addProperty("gmail_app_id", "");
        u.addProperty("facebook_app_id", "");
        return u;
    }

    /**
     * login_type google_login / facebook_login / mobile_number_login: a known account signs in
     * (its device token and version are updated); an unknown one is a new user, unless this
     * device already holds another account (same_device).
     */
    private static JsonObject login(BackendServer server, BackendServer.Request r) {
        String type = r.get("login_type");
        JsonObject user;
        if ("google_login".equals(type)) {
            user = findUser(server, "gmail_app_id", r.get("gmail_app_id"));
        } else if ("facebook_login".equals(type)) {
            user = findUser(server, "facebook_app_id", r.get("facebook_app_id"));
        } else if ("mobile_number_login".equals(type)) {
            user = null;
            String mobile = r.get("mobile_number");
            if (!mobile.isEmpty()) {
                for (JsonObject u : users(server)) {
                    if (mobile.equals(str(u, "mobile_number")) && r.get("country_code").equals(str(u, "country_code"))) {
                        user = u;
                        break;
                    }
                }
            }
        } else {
            return status(false, "unknown login type");
        }
        if (user != null) {
            JsonObject refused = refuseBlocked(user);
            if (refused != null) return refused;
            user.addProperty("device_token", r.get("device_token"));
            user.addProperty("app_version", r.get("app_version"));
            if (!r.get("imei_number").isEmpty()) user.addProperty("imei_number", r.get("imei_number"));
            return loginReply(user, false);
        }
        JsonObject reply = status(true, "new user");
        String imei = r.get("imei_number");
        reply.addProperty("same_device", !imei.isEmpty() && findUser(server, "imei_number", imei) != null);
        reply.addProperty("new_user", !reply.get("same_device").getAsBoolean());
        reply.add("user_detail", new JsonObject());
        return reply;
    }

    private static JsonObject deleteUser(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        JsonObject removed = server.store.table("users").remove(userId);
        return removed == null ? status(false, "no such user") : status(true, "account deleted");
    }

    /**
     * A female user's request to become a host: status true once approved (the account then is a
     * host, user_type "2" with call rate 1); statusNum "1" while the request waits, "2" when
     * approved, "3" when rejected, "0" when there is none.
     */
    private static JsonObject approvalCheck(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            JsonObject reply = status(false, "no such user");
            reply.addProperty("statusNum", "0");
            return reply;
        }
        String approval = str(user, "approval");
        boolean approved = "approved".equals(approval);
        if (approved && "1".equals(str(user, "user_type"))) {
            user.addProperty("user_type", "2");
            user.addProperty("call_rate", "1");
        }
        JsonObject reply = status(approved, approved ? "approved" : "pending".equals(approval) ? "waiting for approval" : approval);
        reply.addProperty("statusNum", approved ? "2" : "pending".equals(approval) ? "1" : "rejected".equals(approval) ? "3" : "0");
        return reply;
    }

    /** A buyer's mobile number (GetPhoneNoDialog) is kept on the account. */
    private static JsonObject mobileVerify(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        String number = r.get("mobile_number").trim();
        if (user == null) return status(false, "no such user");
        if (!number.matches("\\+?[0-9]{6,15}")) return status(false, "invalid mobile number");
        user.addProperty("mobile_number", number);
        return status(true, "mobile number saved");
    }

    /**
     * A host's presence as the app comes to the foreground or goes to the background (status_flag
     * "online" / "offline", MilkyApplication); kept as the user's online_status.
     */
    private static JsonObject onlineStatus(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        String flag = r.get("status_flag").trim().toLowerCase();
        if (user == null) return status(false, "no such user");
        if (flag.isEmpty()) return status(false, "status_flag is missing");
        user.addProperty("online_status", flag);
        return status(true, "status updated");
    }

    // ---- helpers ----

    private static JsonObject refuseBlocked(JsonObject user) {
        if ("true".equals(str(user, "blocked"))) {
            return status(false, "Your account is blocked");
        }
        return null;
    }

    private static JsonObject loginReply(JsonObject user, boolean newUser) {
        JsonObject reply = status(true, "success");
        reply.addProperty("new_user", newUser);
        reply.addProperty("same_device", false);
        reply.addProperty("user_type", str(user, "user_type"));
        JsonObject detail = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("imei_number") && !e.getKey().equals("profile_image_bytes")) {
                detail.add(e.getKey(), e.getValue());
            }
        }
        reply.add("user_detail", detail);
        return reply;
    }

    private static Iterable<JsonObject> users(BackendServer server) {
        Map<String, JsonObject> table = server.store.table("users");
        synchronized (table) {
            return new java.util.ArrayList<>(table.values());
        }
    }

    private static JsonObject findUser(BackendServer server, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users(server)) {
            if (value.equals(str(u, key))) return u;
        }
        return null;
    }

    static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }
}
