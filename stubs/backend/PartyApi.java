/*
 * Backend stand-in: the endpoints of the party area (see BackendServer): the room list
 * (party_list.php), creating a room (create_party.php), the next room to swipe to
 * (get_party_details.php), taking and leaving seats (take_seat.php, exit_seat.php), closing a room
 * (delete_party.php), and the emoji and room-theme catalogues (emoji.php, party_themes.php) with
 * the emojis' animation files (images/emoji/NAME.json).
 *
 * Tables: "parties" (one row per room, keyed by room id: id, owner_id, room_type (number of
 * seats), title, pic, created_at (seconds), owner_age, owner_gender, owner_level, owner_language,
 * owner_user_type, owner_location, and "seats": seat number -> user id), "party_emojis" and
 * "party_themes" (the catalogues, keyed by position; made with a default set on first use, a test
 * or run may change them). Room owners and seat holders are rows of "users" (see AccountApi).
 * An owner has at most one open room: creating a new one closes the old one.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PartyApi {
    /** Rooms per page of the room list. */
    static final int PAGE_SIZE = 10;
    static final int EMOJI_PAGE_SIZE = 30;

    private PartyApi() {
    }

    static void register(BackendServer server) {
        server.on("party/party_list.php", r -> partyList(server, r));
        server.on("party/create_party.php", r -> createParty(server, r));
        server.on("party/get_party_details.php", r -> nextParty(server, r));
        server.on("party/take_seat.php", r -> takeSeat(server, r));
        server.on("party/exit_seat.php", r -> exitSeat(server, r));
        server.on("party/delete_party.php", r -> deleteParty(server, r));
        server.on("party/emoji.php", r -> emojis(server, r));
        server.on("party/party_themes.php", r -> themes(server));
        // the default emojis' animation files, which emoji.php names
        for (String name : DEFAULT_EMOJIS) {
            server.on("images/emoji/" + name + ".json", r -> emojiAnimation(name));
        }
    }

    static final String[] DEFAULT_EMOJIS = {"smile", "laugh", "love", "cry", "angry", "clap", "party", "cool"};

    // ---- rooms ----

    /** Open rooms, newest first (ties: higher id first). */
    static List<JsonObject> rooms(BackendServer server) {
        List<JsonObject> list = server.store.rows("parties");
        list.sort(Comparator.comparingLong((JsonObject p) -> GiftsApi.number(p, "created_at"))
                .thenComparingLong(p -> GiftsApi.number(p, "id")).reversed());
        return list;
    }

    static JsonObject room(BackendServer server, String partyId) {
        return partyId.isEmpty() ? null : server.store.table("parties").get(partyId);
    }

    /** party_list.php?page=N (from 0): RoomListResponse {status, data: [room with its seated users]}. */
    private static JsonObject partyList(BackendServer server, BackendServer.Request r) {
        int page = Math.max(0, r.getInt("page", 0));
        List<JsonObject> all = rooms(server);
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i < all.size() && i < (page + 1) * PAGE_SIZE; i++) {
            data.add(roomItem(server, all.get(i)));
        }
        JsonObject reply = AccountApi.status(true, data.size() == 0 ? "No party rooms" : "Party rooms");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject roomItem(BackendServer server, JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("id", HomeApi.num(p, "id"));
        item.addProperty("owner_id", HomeApi.num(p, "owner_id"));
        item.addProperty("room_type", HomeApi.num(p, "room_type"));
        for (String key : new String[]{"title", "pic", "created_at", "owner_age", "owner_gender", "owner_level",
                "owner_language", "owner_user_type", "owner_location"}) {
            item.addProperty(key, HomeApi.str(p, key));
        }
        JsonArray seat = new JsonArray();
        JsonObject seats = p.getAsJsonObject("seats");
        for (String seatNo : seats.keySet()) {
            JsonObject user = server.store.user(seats.get(seatNo).getAsString());
            if (user == null) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("name", HomeApi.str(user, "name"));
            s.addProperty("pic", picture(user));
            s.addProperty("user_id", HomeApi.num(user, "user_id"));
            s.addProperty("age", HomeApi.str(user, "age"));
            s.addProperty("gender", HomeApi.str(user, "gender"));
            s.addProperty("level", HomeApi.str(user, "level"));
            s.addProperty("user_type", HomeApi.str(user, "user_type"));
            seat.add(s);
        }
        item.addProperty("count", seat.size());
        item.add("seat", seat);
        return item;
    }

    static String picture(JsonObject user) {
        String pic = HomeApi.str(user, "profile_picture");
        return pic.isEmpty() ? HomeApi.str(user, "profile_image") : pic;
    }

    /**
     * create_party.php (multipart): owner_id, room_title, room_pic (an uploaded file, or the text
     * of a picture URL), gender, age, level, owner_language, owner_location, user_type, room_type.
     * Replies PartyRoomInfo {status, message, room_id, owner_id, room_type, room_pic, room_title,
     * owner_location, owner_language, user_type}.
     */
    private static JsonObject createParty(BackendServer server, BackendServer.Request r) {
        String ownerId = r.get("owner_id").trim();
        JsonObject owner = server.store.user(ownerId);
        if (owner == null) {
            return AccountApi.status(false, "No such user");
        }
        if ("true".equals(HomeApi.str(owner, "blocked"))) {
            return AccountApi.status(false, "Your account is blocked");
        }
        String title = r.get("room_title").trim();
        if (title.isEmpty()) {
            return AccountApi.status(false, "Room title is required");
        }
        int seats = r.getInt("room_type", 6);
        if (seats < 2 || seats > 12) {
            return AccountApi.status(false, "Unknown room type");
        }
        Map<String, JsonObject> table = server.store.table("parties");
        JsonObject party = new JsonObject();
        synchronized (table) {
            table.values().removeIf(p -> ownerId.equals(HomeApi.str(p, "owner_id")));
            String id = server.store.nextId();
            String pic;
            if (r.files.containsKey("room_pic")) {
                pic = "uploads/party_" + id + ".jpg";
                party.addProperty("pic_bytes", r.files.get("room_pic").length);
            } else {
                pic = r.get("room_pic").isEmpty() ? picture(owner) : r.get("room_pic");
            }
            party.addProperty("id", id);
            party.addProperty("owner_id", ownerId);
            party.addProperty("room_type", String.valueOf(seats));
            party.addProperty("title", title);
            party.addProperty("pic", pic);
            party.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            party.addProperty("owner_age", r.get("age"));
            party.addProperty("owner_gender", r.get("gender"));
            party.addProperty("owner_level", r.get("level"));
            party.addProperty("owner_language", r.get("owner_language"));
            party.addProperty("owner_user_type", r.get("user_type"));
            party.addProperty("owner_location", r.get("owner_location"));
            party.add("seats", new JsonObject());
            table.put(id, party);
        }
        JsonObject reply = AccountApi.status(true, "Party room created");
        reply.addProperty("room_id", HomeApi.num(party, "id"));
        reply.addProperty("owner_id", HomeApi.num(party, "owner_id"));
        reply.addProperty("room_type", seats);
        reply.addProperty("room_pic", HomeApi.str(party, "pic"));
        reply.addProperty("room_title", title);
        reply.addProperty("owner_location", HomeApi.str(party, "owner_location"));
        reply.addProperty("owner_language", HomeApi.str(party, "owner_language"));
        reply.addProperty("user_type", HomeApi.str(party, "owner_user_type"));
        return reply;
    }

    /**
     * get_party_details.php?current_Live_Uid=OWNER&page=N: the room after OWNER's room in the list
     * (wrapping round, never OWNER's own), as PartyListResponse {status, party: [one room]}.
     */
    private static JsonObject nextParty(BackendServer server, BackendServer.Request r) {
        String current = r.get("current_Live_Uid").trim();
        List<JsonObject> all = rooms(server);
        int at = -1;
        for (int i = 0; i < all.size(); i++) {
            if (current.equals(HomeApi.str(all.get(i), "owner_id"))) {
                at = i;
            }
        }
        JsonArray party = new JsonArray();
        for (int step = 1; step <= all.size(); step++) {
            JsonObject p = all.get(Math.floorMod(at + step, all.size()));
            if (!current.equals(HomeApi.str(p, "owner_id"))) {
                party.add(partyListItem(server, p));
                break;
            }
        }
        JsonObject reply = AccountApi.status(party.size() > 0, party.size() > 0 ? "Party room" : "No other party room");
        reply.add("party", party);
        return reply;
    }

    private static JsonObject partyListItem(BackendServer server, JsonObject p) {
        JsonObject owner = server.store.user(HomeApi.str(p, "owner_id"));
        JsonObject item = new JsonObject();
        item.addProperty("live_id", HomeApi.num(p, "id"));
        item.addProperty("owner_id", HomeApi.str(p, "owner_id"));
        item.addProperty("party_title", HomeApi.str(p, "title"));
        item.addProperty("party_pic", HomeApi.str(p, "pic"));
        item.addProperty("room_type", HomeApi.str(p, "room_type"));
        item.addProperty("owner_user_type", HomeApi.str(p, "owner_user_type"));
        item.addProperty("owner_gender", HomeApi.str(p, "owner_gender"));
        item.addProperty("owner_level", HomeApi.str(p, "owner_level"));
        item.addProperty("count", String.valueOf(p.getAsJsonObject("seats").size()));
        item.addProperty("channel", HomeApi.str(p, "owner_id"));
        item.addProperty("language", HomeApi.str(p, "owner_language"));
        item.addProperty("location", HomeApi.str(p, "owner_location"));
        item.addProperty("age", HomeApi.str(p, "owner_age"));
        for (String key : new String[]{"gender", "cards", "bean", "level", "diamond", "user_bio", "call_rate",
                "category", "device_token"}) {
            item.addProperty(key, HomeApi.str(owner, key));
        }
        item.addProperty("rank", "");
        item.addProperty("tips_rank", "");
        return item;
    }

    // ---- seats ----

    /**
     * take_seat.php (seat_no, party_id, user_id): puts the user on the seat. Refused for an
     * unknown room or user, a seat number outside the room, or a seat someone else holds; a user
     * who moves to another seat frees the old one.
     */
    private static JsonObject takeSeat(BackendServer server, BackendServer.Request r) {
        JsonObject party = room(server, r.get("party_id").trim());
        if (party == null) {
            return AccountApi.status(false, "The party has ended");
        }
        String userId = r.get("user_id").trim();
        if (server.store.user(userId) == null) {
            return AccountApi.status(false, "No such user");
        }
        int seatNo = r.getInt("seat_no", 0);
        if (seatNo < 1 || seatNo > HomeApi.num(party, "room_type")) {
            return AccountApi.status(false, "No such seat");
        }
        synchronized (party) {
            JsonObject seats = party.getAsJsonObject("seats");
            String key = String.valueOf(seatNo);
            if (seats.has(key) && !userId.equals(seats.get(key).getAsString())) {
                return AccountApi.status(false, "The seat is taken");
            }
            for (String other : new ArrayList<>(seats.keySet())) {
                if (userId.equals(seats.get(other).getAsString())) {
                    seats.remove(other);
                }
            }
            seats.addProperty(key, userId);
        }
        return seatReply(party, seatNo, userId, "Seat taken");
    }

    /** exit_seat.php (seat_no, party_id): frees the seat. */
    private static JsonObject exitSeat(BackendServer server, BackendServer.Request r) {
        JsonObject party = room(server, r.get("party_id").trim());
        if (party == null) {
            return AccountApi.status(false, "The party has ended");
        }
        int seatNo = r.getInt("seat_no", 0);
        String userId;
        synchronized (party) {
            JsonObject seats = party.getAsJsonObject("seats");
            String key = String.valueOf(seatNo);
            if (!seats.has(key)) {
                return AccountApi.status(false, "The seat is empty");
            }
            userId = seats.get(key).getAsString();
            seats.remove(key);
        }
        return seatReply(party, seatNo, userId, "Seat left");
    }

    private static JsonObject seatReply(JsonObject party, int seatNo, String userId, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("party_id", HomeApi.num(party, "id"));
        result.addProperty("seat_no", seatNo);
        result.addProperty("user_id", userId);
        JsonObject reply = AccountApi.status(true, message);
        reply.add("result", result);
        return reply;
    }

    /** delete_party.php (party_id): closes the room. */
    private static JsonObject deleteParty(BackendServer server, BackendServer.Request r) {
        String partyId = r.get("party_id").trim();
        JsonObject removed = partyId.isEmpty() ? null : server.store.table("parties").remove(partyId);
        if (removed == null) {
            return AccountApi.status(false, "No such party");
        }
        JsonObject result = new JsonObject();
        result.addProperty("party_id", HomeApi.num(removed, "id"));
        result.addProperty("owner_id", HomeApi.str(removed, "owner_id"));
        JsonObject reply = AccountApi.status(true, "Party ended");
        reply.add("result", result);
        return reply;
    }

    // ---- catalogues ----

    /**
     * emoji.php?page=N: EmojiResponse {status, message, emoji: [{name, url, lottie}]}; url and
     * lottie are full URLs on this server (the app loads them as they are).
     */
    private static JsonObject emojis(BackendServer server, BackendServer.Request r) {
        List<JsonObject> all = catalogue(server, "party_emojis");
        int page = Math.max(0, r.getInt("page", 0));
        String base = "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/";
        JsonArray emoji = new JsonArray();
        for (int i = page * EMOJI_PAGE_SIZE; i < all.size() && i < (page + 1) * EMOJI_PAGE_SIZE; i++) {
            JsonObject e = all.get(i).deepCopy();
            for (String key : new String[]{"url", "lottie"}) {
                String path = HomeApi.str(e, key);
                if (!path.isEmpty() && !path.contains("://")) {
                    e.addProperty(key, base + path);
                }
            }
            emoji.add(e);
        }
        JsonObject reply = AccountApi.status(true, "Emoji list");
        reply.add("emoji", emoji);
        return reply;
    }

    /** party_themes.php: ThemeResponse {status, message, theme: [{small/large_background_image, level}]}. */
    private static JsonObject themes(BackendServer server) {
        JsonArray theme = new JsonArray();
        for (JsonObject t : catalogue(server, "party_themes")) {
            theme.add(t.deepCopy());
        }
        JsonObject reply = AccountApi.status(true, "Party themes");
        reply.add("theme", theme);
        return reply;
    }

    /** An emoji's Lottie animation: a one-second, 64x64 composition named after the emoji. */
    private static JsonObject emojiAnimation(String name) {
        JsonObject a = new JsonObject();
        a.addProperty("v", "5.7.4");
        a.addProperty("nm", name);
        a.addProperty("fr", 30);
        a.addProperty("ip", 0);
        a.addProperty("op", 30);
        a.addProperty("w", 64);
        a.addProperty("h", 64);
        a.add("layers", new JsonArray());
        return a;
    }

    /** The rows of a catalogue table, with the default set put in on first use. */
    static List<JsonObject> catalogue(BackendServer server, String name) {
        Map<String, JsonObject> table = server.store.table(name);
        synchronized (table) {
            if (table.isEmpty()) {
                if ("party_emojis".equals(name)) {
                    String[] names = DEFAULT_EMOJIS;
                    for (int i = 0; i < names.length; i++) {
                        JsonObject e = new JsonObject();
                        e.addProperty("name", names[i]);
                        e.addProperty("url", "images/emoji/" + names[i] + ".png");
                        e.addProperty("lottie", "images/emoji/" + names[i] + ".json");
                        table.put(String.valueOf(i), e);
                    }
                } else {
                    for (int i = 0; i < 6; i++) {
                        JsonObject t = new JsonObject();
                        t.addProperty("small_background_image", "images/party_theme/small_" + (i + 1) + ".jpg");
                        t.addProperty("large_background_image", "images/party_theme/large_" + (i + 1) + ".jpg");
                        t.addProperty("level", i * 5);
                        table.put(String.valueOf(i), t);
                    }
                }
            }
            return new ArrayList<>(table.values());
        }
    }
}
