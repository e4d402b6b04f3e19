/*
 * Backend stand-in: the endpoints of the chat area (see BackendServer): conversations between two
 * users, their messages (text and uploaded files), each user's chat partner list, the
 * conversation list the app caches, the support contact and the weekly bean ranking.
 *
 * Tables: "conversations" (one row per conversation_id: user_a, user_b, the names, images and
 * device tokens and energy each side was given, created), "chats" (one row per chat_id: conversation_id,
 * user_from, user_to, message, added_time (ms), type "text"/"file", file_type
 * "text"/"image"/"audio"/"doc", file_size), "support" (row "user": the support contact, made on
 * first use and also kept as a user row). Partner details come from the "users" table when the
 * user is known there (name, profile_image / profile_picture, device_token, energy, zego_url).
 */
package backend;

import static backend.HomeApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ChatApi {
    /** Rows per page of every paged chat endpoint (page_no counts from 0). */
    static final int PAGE_SIZE = 20;

    private ChatApi() {
    }

    static void register(BackendServer server) {
        server.on("chat/conversation_making.php", r -> conversationMaking(server, r));
        server.on("chat/chat_add_message.php", r -> addMessage(server, r));
        server.on("chat/chat_conversation.php", r -> conversation(server, r));
        server.on("chat/chat_user_list.php", r -> chatUserList(server, r));
        server.on("chat/conversation_list.php", r -> conversationList(server, r));
        server.on("get_supportuser_detail.php", r -> supportUser(server));
        server.on("rank_list.php", r -> rankList(server));
    }

    // ---- helpers ----

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return reply;
    }

    /** The conversation of the two users, or null. */
    static JsonObject findConversation(BackendServer server, String a, String b) {
        Map<String, JsonObject> table = server.store.table("conversations");
        synchronized (table) {
            for (JsonObject c : table.values()) {
                String x = str(c, "user_a"), y = str(c, "user_b");
                if ((x.equals(a) && y.equals(b)) || (x.equals(b) && y.equals(a))) return c;
            }
        }
        return null;
    }

    /** The conversation's messages, oldest first. */
    static List<JsonObject> chatsOf(BackendServer server, String conversationId) {
        List<JsonObject> list = new ArrayList<>();
        Map<String, JsonObject> table = server.store.table("chats");
        synchronized (table) {
            for (JsonObject c : table.values()) {
                if (str(c, "conversation_id").equals(conversationId)) list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> num(str(c, "added_time"))).thenComparingLong(c -> num(str(c, "chat_id"))));
        return list;
    }

    /** A detail of the partner: the users row when it has one, else what the conversation recorded for that side. */
    private static String partnerField(BackendServer server, JsonObject conversation, String partnerId, String userKey, String conversationKey) {
        JsonObject user = server.store.user(partnerId);
        String value = str(user, userKey);
        if (value.isEmpty() && "profile_image".equals(userKey)) value = str(user, "profile_picture");
        if (!value.isEmpty()) return value;
        String side = partnerId.equals(str(conversation, "user_a")) ? "a_" : "b_";
        return str(conversation, side + conversationKey);
    }

    private static String partnerEnergy(BackendServer server, JsonObject conversation, String partnerId) {
        String energy = partnerField(server, conversation, partnerId, "energy", "energy");
        return energy.isEmpty() ? "0" : energy;
    }

    /** Messages from the partner after the user's own last message. */
    private static int unread(List<JsonObject> chats, String userId) {
        int count = 0;
        for (int i = chats.size() - 1; i >= 0; i--) {
            if (str(chats.get(i), "user_from").equals(userId)) break;
            count++;
        }
        return count;
    }

    // ---- conversations ----

    /** Finds or makes the conversation of user_from and user_to; replies with the other user's side. */
    private static JsonObject conversationMaking(BackendServer server, BackendServer.Request r) {
        String from = r.get("user_from").trim(), to = r.get("user_to").trim();
        if (from.isEmpty() || to.isEmpty() || from.equals(to)) return failure("user_from and user_to are required and must differ");
        JsonObject conversation;
        Map<String, JsonObject> table = server.store.table("conversations");
        synchronized (table) {
            conversation = findConversation(server, from, to);
            if (conversation == null) {
                conversation = new JsonObject();
                String id = server.store.nextId();
                conversation.addProperty("conversation_id", id);
                conversation.addProperty("user_a", from);
                conversation.addProperty("user_b", to);
                conversation.addProperty("created", System.currentTimeMillis());
                table.put(id, conversation);
            }
            String fromSide = from.equals(str(conversation, "user_a")) ? "a_" : "b_";
            String toSide = fromSide.equals("a_") ? "b_" : "a_";
            conversation.addProperty(fromSide + "name", r.get("from_name"));
            conversation.addProperty(fromSide + "image", r.get("from_image"));
            conversation.addProperty(fromSide + "device", r.get("from_device"));
            conversation.addProperty(toSide + "name", r.get("to_name"));
            conversation.addProperty(toSide + "image", r.get("to_image"));
            conversation.addProperty(toSide + "device", r.get("to_device"));
            // The energy given is the called user's (user_to).
            if (!r.get("energy").isEmpty()) conversation.addProperty(toSide + "energy", r.get("energy"));
        }
        String id = str(conversation, "conversation_id");
        List<JsonObject> chats = chatsOf(server, id);
        JsonObject last = chats.isEmpty() ? null : chats.get(chats.size() - 1);
        JsonObject users = new JsonObject();
        users.addProperty("user_id", to);
        users.addProperty("name", partnerField(server, conversation, to, "name", "name"));
        users.addProperty("profile_image", partnerField(server, conversation, to, "profile_image", "image"));
        users.addProperty("device_token", partnerField(server, conversation, to, "device_token", "device"));
        users.addProperty("file_type", last == null ? "text" : str(last, "file_type"));
        users.addProperty("type", last == null ? "text" : str(last, "type"));
        users.addProperty("added_time", last == null ? String.valueOf(System.currentTimeMillis()) : str(last, "added_time"));
        users.addProperty("admin_read", "0");
        users.addProperty("message", last == null ? "" : str(last, "message"));
        users.addProperty("conversation_id", (int) num(id));
        users.addProperty("unread", String.valueOf(unread(chats, from)));
        users.addProperty("energy", partnerEnergy(server, conversation, to));
        users.addProperty("zego_url", str(server.store.user(to), "zego_url"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("users", users);
        return reply;
    }

    // ---- messages ----

    /** Stores a message of the conversation (a file message carries its upload as "file_name"). */
    private static JsonObject addMessage(BackendServer server, BackendServer.Request r) {
        String conversationId = r.get("conversation_id").trim();
        String from = r.get("user_from").trim(), to = r.get("user_to").trim();
        JsonObject conversation = server.store.table("conversations").get(conversationId);
        if (conversation == null) return failure("no such conversation");
        String a = str(conversation, "user_a"), b = str(conversation, "user_b");
        if (!(from.equals(a) && to.equals(b)) && !(from.equals(b) && to.equals(a))) return failure("not a member of this conversation");
        String type = r.get("type").isEmpty() ? "text" : r.get("type");
        String fileType = r.get("file_type").isEmpty() ? "text" : r.get("file_type");
        String chatId = server.store.nextId();
        long addedTime = num(r.get("added_time"));
        if (addedTime == 0) addedTime = System.currentTimeMillis();
        String message = r.get("message");
        JsonObject chat = new JsonObject();
        if ("file".equals(type)) {
            byte[] file = r.files.get("file_name");
            if (file == null || file.length == 0) return failure("file_name is required for a file message");
            String ext = "image".equals(fileType) ? "jpg" : "audio".equals(fileType) ? "mp3" : "pdf";
            // "chat_files/<10-digit seconds><chat id>.<ext>", the form the chat list cuts names from.
            message = "chat_files/" + String.format("%010d", addedTime / 1000) + chatId + "." + ext;
            chat.addProperty("file_size", file.length);
        } else if (message.trim().isEmpty()) {
            return failure("message is required");
        }
        chat.addProperty("chat_id", chatId);
        chat.addProperty("conversation_id", conversationId);
        chat.addProperty("user_from", from);
        chat.addProperty("user_to", to);
        chat.addProperty("message", message);
        chat.addProperty("added_time", String.valueOf(addedTime));
        chat.addProperty("type", type);
        chat.addProperty("file_type", fileType);
        server.store.table("chats").put(chatId, chat);

        JsonObject detail = new JsonObject();
        for (String key : new String[]{"chat_id", "user_from", "user_to", "message", "added_time", "type", "file_type"}) {
            detail.addProperty(key, str(chat, key));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", "message added");
        reply.add("chat_detail", detail);
        return reply;
    }

    /** One page of the conversation, newest message first. */
    private static JsonObject conversation(BackendServer server, BackendServer.Request r) {
        String conversationId = r.get("conversation_id").trim();
        JsonObject conversation = server.store.table("conversations").get(conversationId);
        if (conversation == null) return failure("no such conversation");
        List<JsonObject> chats = chatsOf(server, conversationId);
        int page = Math.max(0, r.getInt("page_no", 0));
        JsonArray list = new JsonArray();
        for (int i = chats.size() - 1 - page * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            JsonObject c = chats.get(i);
            String from = str(c, "user_from");
            JsonObject item = new JsonObject();
            item.addProperty("chat_id", (int) num(str(c, "chat_id")));
            item.addProperty("conversation_id", conversationId);
            item.addProperty("added_time", num(str(c, "added_time")));
            item.addProperty("admin_read", "1");
            item.addProperty("file_type", str(c, "file_type"));
            item.addProperty("from", from);
            item.addProperty("message", str(c, "message"));
            item.addProperty("type", str(c, "type"));
            item.addProperty("image", partnerField(server, conversation, from, "profile_image", "image"));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("chat", list);
        return reply;
    }

    /** The user's conversations that have messages, most recent first, as rows about the partner. */
    private static List<JsonObject> partnerRows(BackendServer server, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> conversations = server.store.rows("conversations");
        for (JsonObject c : conversations) {
            String a = str(c, "user_a"), b = str(c, "user_b");
            if (!userId.equals(a) && !userId.equals(b)) continue;
            String partner = userId.equals(a) ? b : a;
            String id = str(c, "conversation_id");
            List<JsonObject> chats = chatsOf(server, id);
            if (chats.isEmpty()) continue;
            JsonObject last = chats.get(chats.size() - 1);
            JsonObject row = new JsonObject();
            row.addProperty("partner", partner);
            row.addProperty("conversation_id", id);
            row.addProperty("name", partnerField(server, c, partner, "name", "name"));
            row.addProperty("profile_image", partnerField(server, c, partner, "profile_image", "image"));
            row.addProperty("device_token", partnerField(server, c, partner, "device_token", "device"));
            row.addProperty("file_type", str(last, "file_type"));
            row.addProperty("type", str(last, "type"));
            row.addProperty("added_time", str(last, "added_time"));
            row.addProperty("message", str(last, "message"));
            row.addProperty("unread", unread(chats, userId));
            row.addProperty("zego_url", str(server.store.user(partner), "zego_url"));
            row.addProperty("energy", partnerEnergy(server, c, partner));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject x) -> num(str(x, "added_time"))).reversed());
        return rows;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = Math.max(0, page) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** The user's chat partners (the chat tab and the strangers list). */
    private static JsonObject chatUserList(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id").trim();
        if (userId.isEmpty()) return failure("user_id is required");
        List<JsonObject> rows = page(partnerRows(server, userId), r.getInt("page_no", 0));
        JsonArray users = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", num(str(row, "partner")));
            u.addProperty("name", str(row, "name"));
            u.addProperty("profile_image", str(row, "profile_image"));
            u.addProperty("device_token", str(row, "device_token"));
            u.addProperty("file_type", str(row, "file_type"));
            u.addProperty("type", str(row, "type"));
            u.addProperty("added_time", str(row, "added_time"));
            u.addProperty("admin_read", row.get("unread").getAsInt());
            u.addProperty("message", str(row, "message"));
            u.addProperty("conversation_id", (int) num(str(row, "conversation_id")));
            u.addProperty("zego_url", str(row, "zego_url"));
            u.addProperty("energy", str(row, "energy"));
            users.add(u);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", !rows.isEmpty());
        reply.addProperty("message", rows.isEmpty() ? "no chats" : "chat users");
        reply.add("users", users);
        return reply;
    }

    /** The same conversations in the conversation_list form (all strings), cached by the app. */
    private static JsonObject conversationList(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id").trim();
        if (userId.isEmpty()) return failure("user_id is required");
        // page_no counts from 1 here (the app asks for page 1 first).
        List<JsonObject> rows = page(partnerRows(server, userId), r.getInt("page_no", 1) - 1);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject c = new JsonObject();
            c.addProperty("conversation_id", str(row, "conversation_id"));
            c.addProperty("user_id", str(row, "partner"));
            c.addProperty("file_type", str(row, "file_type"));
            c.addProperty("message", str(row, "message"));
            c.addProperty("added_time", str(row, "added_time"));
            c.addProperty("name", str(row, "name"));
            c.addProperty("profile_image", str(row, "profile_image"));
            c.addProperty("admin_read", String.valueOf(row.get("unread").getAsInt()));
            c.addProperty("type", str(row, "type"));
            c.addProperty("zego_url", str(row, "zego_url"));
            c.addProperty("energy", str(row, "energy"));
            c.addProperty("device_token", str(row, "device_token"));
            list.add(c);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", !rows.isEmpty());
        reply.add("conversation_detail", list);
        return reply;
    }

    // ---- support contact and ranking ----

    /** The support contact, made on first use (user id "1", also stored as a user row). */
    static JsonObject supportRow(BackendServer server) {
        Map<String, JsonObject> table = server.store.table("support");
        synchronized (table) {
            JsonObject row = table.get("user");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", "1");
                row.addProperty("name", "Support");
                row.addProperty("profile_image", "");
                row.addProperty("device_token", "support-device");
                table.put("user", row);
            }
            Map<String, JsonObject> users = server.store.table("users");
            synchronized (users) {
                if (!users.containsKey(str(row, "user_id"))) {
                    JsonObject user = new JsonObject();
                    user.addProperty("user_id", str(row, "user_id"));
                    user.addProperty("name", str(row, "name"));
                    user.addProperty("profile_image", str(row, "profile_image"));
                    user.addProperty("device_token", str(row, "device_token"));
                    user.addProperty("user_type", "2");
                    user.addProperty("energy", "5");
                    users.put(str(row, "user_id"), user);
                }
            }
            return row;
        }
    }

    private static JsonObject supportUser(BackendServer server) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("user_detail", supportRow(server).deepCopy());
        return reply;
    }

    /** The users with beans this week (week_beans, else beans), most first, at most ten. */
    private static JsonObject rankList(BackendServer server) {
        List<JsonObject> users = server.store.rows("users");
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject u : users) {
            String beans = str(u, "week_beans").isEmpty() ? str(u, "beans") : str(u, "week_beans");
            if (num(beans) > 0) ranked.add(u);
        }
        ranked.sort(Comparator.comparingLong((JsonObject u) -> num(str(u, "week_beans").isEmpty() ? str(u, "beans") : str(u, "week_beans"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject u : ranked.subList(0, Math.min(10, ranked.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("user_id", str(u, "user_id"));
            item.addProperty("user_name", str(u, "name"));
            item.addProperty("profie_image", HomeApi.image(u));
            item.addProperty("week_beans", str(u, "week_beans").isEmpty() ? str(u, "beans") : str(u, "week_beans"));
            item.addProperty("level", str(u, "level"));
            item.addProperty("device_token", str(u, "device_token"));
            item.addProperty("call_rate", str(u, "call_rate"));
            item.addProperty("user_type", str(u, "user_type"));
            item.addProperty("gender", str(u, "gender"));
            item.addProperty("age", str(u, "age"));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", !ranked.isEmpty());
        reply.add("user_detail", list);
        return reply;
    }
}
