/*
 * Backend stand-in: the endpoints of the profile and social area (see BackendServer): profile
 * details and the own account page, profile editing, follows and the follow lists, blocks and the
 * block list, posts (upload, list, like, delete) and stories, reports, and the gifts a user
 * received.
 *
 * Tables it reads and writes:
 * - "users" (see AccountApi);
 * - "follows": rows with from_user_id and to_user_id (from_user_id follows to_user_id), plus the
 *   names and pictures the follow call carried; the users' followers/following counts follow it;
 * - "blocks": rows with from_user_id and to_user_id (from_user_id blocked to_user_id);
 * - "posts" and "stories": rows with post_id, user_id, post_type ("image", "video", "audio" from
 *   the uploaded file's name), post (the media address), title, likes, created_at;
 * - "reports": one row per report;
 * - "gift_sends" and "gifts" (see GiftsApi), read for the gifts received.
 */
package backend;

import static backend.AccountApi.status;
import static backend.HomeApi.image;
import static backend.HomeApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each handler that register ties to a path reads its request fields, reads or changes rows of
 * server.store, and answers with a JsonObject, in most cases one built by status(ok, message).
 * After follow and unfollow, updateFollowCounts rewrites the followers and following counts on
 * both users' rows. The profile screens instead count again from the follows table. The follow and
 * block handlers check for an existing pair and add or remove rows while holding the table map's
 * lock. The follow and block lists use page() to split the rows into pages of PAGE_SIZE.
 */
final class ProfileApi {
    /** Rows per page of a follow or block list. */
    static final int PAGE_SIZE = 20;

    private ProfileApi() {
    }

    static void register(BackendServer server) {
        server.on("login/profile_details.php", r -> profileDetails(server, r));
        server.on("login/profile_page1.php", r -> profilePage(server, r));
        server.on("login/profile_edit.php", r -> profileEdit(server, r));
        server.on("follow/follow.php", r -> follow(server, r));
        server.on("follow/unfollow.php", r -> unfollow(server, r));
        server.on("follow/followers.php", r -> followList(server, r, true));
        server.on("follow/following.php", r -> followList(server, r, false));
        server.on("block/block.php", r -> block(server, r));
        server.on("block/unblock.php", r -> unblock(server, r));
        server.on("block/get_block_list.php", r -> blockList(server, r));
        server.on("poststory/create_post.php", r -> upload(server, r, "posts"));
        server.on("poststory/create_story.php", r -> upload(server, r, "stories"));
        server.on("story_list.json", r -> storyList(server));
        server.on("poststory/user_post_list.php", r -> postList(server, r));
        server.on("poststory/post_like_and_dislike.php", r -> likePost(server, r));
        server.on("poststory/post_delete.php", r -> deletePost(server, r));
        server.on("empty_response.php", r -> report(server, r));
        server.on("gift/get_gift_count.php", r -> giftCount(server, r));
        server.on("gift/from_user_gift_count.php", r -> giftSenders(server, r));
        server.on("gift/get_gift_received_details.php", r -> giftReceivers(server, r));
    }

    // ---- helpers ----

    static String orDefault(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    /** The rows of page (from 1) of all, PAGE_SIZE a page. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** The address an uploaded file is published under. */
    static String mediaUrl(BackendServer.Request r, String folder, String name) {
        String host = r.headers.getOrDefault("host", "127.0.0.1");
        return "http://" + host + "/" + folder + "/" + name;
    }

    static String fileName(BackendServer.Request r, String part) {
        String name = r.fileNames.get(part);
        return name == null || name.isEmpty() ? part : name;
    }

    /** Writes the users' followers / following counts from the follows table. */
    static void updateFollowCounts(BackendServer server, String... userIds) {
        for (String id : userIds) {
            JsonObject user = server.store.user(id);
            if (user != null) {
                user.addProperty("followers", String.valueOf(HomeApi.followIds(server, id, true).size()));
                user.addProperty("following", String.valueOf(HomeApi.followIds(server, id, false).size()));
            }
        }
    }

    static String likeCount(JsonObject post) {
        return String.valueOf(HomeApi.num(post, "likes"));
    }

    // ---- profiles ----

    /** A user's profile for the profile screen (NewUserProfileDetailModel). */
    private static JsonObject profileDetails(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null || HomeApi.isAdminBlocked(user)) {
            return status(false, "User not found");
        }
        String id = str(user, "user_id");
        JsonObject d = new JsonObject();
        d.addProperty("user_id", id);
        d.addProperty("name", str(user, "name"));
        d.addProperty("age", str(user, "age"));
        d.addProperty("profile_image", image(user));
        d.addProperty("device_token", str(user, "device_token"));
        d.addProperty("call_rate", orDefault(str(user, "call_rate"), "0"));
        d.addProperty("last_call", str(user, "last_call"));
        d.addProperty("user_type", str(user, "user_type"));
        d.addProperty("level", orDefault(str(user, "level"), "Lv0"));
        d.addProperty("location", str(user, "location"));
        d.addProperty("language", str(user, "language"));
        d.addProperty("diamond", orDefault(str(user, "diamond"), "0"));
        d.addProperty("energy", orDefault(str(user, "energy"), "0"));
        d.addProperty("bean", orDefault(str(user, "beans"), "0"));
        d.addProperty("email", str(user, "email"));
        d.addProperty("category", str(user, "category"));
        d.addProperty("gender", str(user, "gender"));
        d.addProperty("channel", id);
        d.addProperty("verification", str(user, "approval"));
        d.addProperty("card", orDefault(str(user, "cards"), "0"));
        d.addProperty("zego_url", str(user, "zego_url"));
        d.add("menu", LiveApi.menusOf(server, id));
        d.addProperty("rank", orDefault(str(user, "rank"), "0"));
        d.addProperty("tips_rank", orDefault(str(user, "tips_rank"), "0"));
        d.addProperty("followers", String.valueOf(HomeApi.followIds(server, id, true).size()));
        d.addProperty("following", String.valueOf(HomeApi.followIds(server, id, false).size()));
        d.addProperty("live_status", HomeApi.isLive(server, id) ? "5" : "0");
        d.addProperty("user_bio", str(user, "user_bio"));
        JsonObject reply = status(true, "success");
        reply.addProperty("user_type", str(user, "user_type"));
        reply.add("user_detail", d);
        return reply;
    }

    /** The signed-in user's own account page (profileList); status is the string "true". */
    private static JsonObject profilePage(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("status", "false");
            reply.addProperty("message", "User not found");
            return reply;
        }
        String id = str(user, "user_id");
        long received = 0;
        for (JsonObject sent : server.store.rows("gift_sends")) {
            if (id.equals(str(sent, "to_user_id"))) {
                received += GiftsApi.number(sent, "gift_count");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("name", str(user, "name"));
        d.addProperty("bio", str(user, "user_bio"));
        d.addProperty("email", str(user, "email"));
        d.addProperty("profile_image", image(user));
        d.addProperty("gender", str(user, "gender"));
        d.addProperty("age", str(user, "age"));
        d.addProperty("language", str(user, "language"));
        d.addProperty("category", str(user, "category"));
        d.addProperty("location", str(user, "location"));
        d.addProperty("followers", String.valueOf(HomeApi.followIds(server, id, true).size()));
        d.addProperty("following", String.valueOf(HomeApi.followIds(server, id, false).size()));
        d.addProperty("tips_rank", orDefault(str(user, "tips_rank"), "0"));
        d.addProperty("rank", orDefault(str(user, "rank"), "0"));
        d.addProperty("energy", orDefault(str(user, "energy"), "0"));
        d.addProperty("bean", orDefault(str(user, "beans"), "0"));
        d.addProperty("diamond", orDefault(str(user, "diamond"), "0"));
        d.addProperty("cards", orDefault(str(user, "cards"), "0"));
        d.addProperty("level", orDefault(str(user, "level"), "Lv0"));
        d.addProperty("mobile_number", str(user, "mobile_number"));
        d.addProperty("call_rate", orDefault(str(user, "call_rate"), "0"));
        d.addProperty("gift_count", String.valueOf(received));
        d.addProperty("blocked", HomeApi.isAdminBlocked(user) ? "1" : "0");
        d.addProperty("live_status", HomeApi.isLive(server, id) ? "5" : "0");
        d.addProperty("device_token", str(user, "device_token"));
        d.add("menu", new JsonArray());
        JsonObject today = new JsonObject();
        today.addProperty("live_hour", orDefault(str(user, "today_live_hour"), "0"));
        today.addProperty("call_hour", orDefault(str(user, "today_call_hour"), "0"));
        today.addProperty("coin", orDefault(str(user, "today_coin"), "0"));
        String pages = "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/web/";
        reply.addProperty("status", "true");
        reply.addProperty("message", "success");
        reply.add("user_details", d);
        reply.addProperty("profile_status", "approved".equals(str(user, "approval")) || !HomeApi.isHost(user) ? "true" : "false");
        reply.addProperty("user_type", str(user, "user_type"));
        reply.addProperty("rules", pages + "rules.php?user_id=" + id);
        reply.addProperty("agent_complete", pages + "agent.php?user_id=" + id);
        reply.add("today_details", today);
        reply.addProperty("salary_payout", pages + "payout.php?user_id=" + id);
        reply.addProperty("salary_page", pages + "salary.php?user_id=" + id);
        reply.addProperty("card_default_value", "10");
        reply.addProperty("transaction_history", pages + "transactions.php?user_id=" + id);
        reply.addProperty("call_hisory", pages + "call_history.php?user_id=" + id);
        return reply;
    }

    /** Updates the user's name, bio, age, number, location, language, category and picture. */
    private static JsonObject profileEdit(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "User not found");
        }
        String name = r.get("name").trim();
        if (name.isEmpty()) {
            return status(false, "Name is required");
        }
        user.addProperty("name", name);
        String[][] fields = {{"user_bio", "user_bio"}, {"age", "age"}, {"mobile_number", "mobile_number"},
                {"location", "location"}, {"language", "language"}, {"category", "category"}};
        for (String[] f : fields) {
            if (r.fields.containsKey(f[0])) {
                user.addProperty(f[1], r.get(f[0]));
            }
        }
        if (!r.files.isEmpty()) {
            String part = r.files.keySet().iterator().next();
            String url = mediaUrl(r, "uploads/profile", str(user, "user_id") + "_" + server.store.nextId() + "_" + fileName(r, part));
            user.addProperty("profile_picture", url);
            user.addProperty("profile_image", url);
        }
        JsonObject reply = status(true, "Profile updated");
        reply.addProperty("new_user", false);
        reply.addProperty("same_device", false);
        reply.addProperty("user_type", str(user, "user_type"));
        JsonObject detail = new JsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("imei_number") && !e.getKey().equals("profile_image_bytes")) {
                detail.add(e.getKey(), e.getValue());
            }
        }
        reply.add("user_detail", detail);
        return reply;
    }

    // ---- follows ----

    static JsonObject findFollow(BackendServer server, String from, String to) {
        for (JsonObject row : server.store.rows("follows")) {
            if (from.equals(str(row, "from_user_id")) && to.equals(str(row, "to_user_id"))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject follow(BackendServer server, BackendServer.Request r) {
        String from = r.get("from_user_id");
        String to = r.get("to_user_id");
        if (from.isEmpty() || to.isEmpty() || from.equals(to) || server.store.user(to) == null) {
            return status(false, "Cannot follow this user");
        }
        synchronized (server.store.table("follows")) {
            if (findFollow(server, from, to) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("from_user_id", from);
                row.addProperty("to_user_id", to);
                row.addProperty("from_user_name", r.get("from_user_name"));
                row.addProperty("from_user_image", r.get("from_user_image"));
                row.addProperty("to_user_name", r.get("to_user_name"));
                row.addProperty("to_user_image", r.get("to_user_image"));
                row.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
                server.store.table("follows").put(server.store.nextId(), row);
            }
        }
        updateFollowCounts(server, from, to);
        return status(true, "Followed");
    }

    private static JsonObject unfollow(BackendServer server, BackendServer.Request r) {
        String from = r.get("from_user_id");
        String to = r.get("to_user_id");
        boolean removed;
        Map<String, JsonObject> table = server.store.table("follows");
        synchronized (table) {
            removed = table.values().removeIf(row -> from.equals(str(row, "from_user_id")) && to.equals(str(row, "to_user_id")));
        }
        updateFollowCounts(server, from, to);
        return removed ? status(true, "Unfollowed") : status(false, "You do not follow this user");
    }

    /** A page of a user's followers (Followers) or of whom they follow (FollowingUsers). */
    private static JsonObject followList(BackendServer server, BackendServer.Request r, boolean followers) {
        String userId = r.get("user_id");
        List<String> ids = page(HomeApi.followIds(server, userId, followers), Math.max(1, r.getInt("page_no", 1)));
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject user = server.store.user(id);
            JsonObject row = followers ? findFollow(server, id, userId) : findFollow(server, userId, id);
            String name = user != null ? str(user, "name") : str(row, followers ? "from_user_name" : "to_user_name");
            String image = user != null ? image(user) : str(row, followers ? "from_user_image" : "to_user_image");
            JsonObject item = new JsonObject();
            item.addProperty("user_id", id);
            item.addProperty(followers ? "from_name" : "to_name", name);
            item.addProperty(followers ? "from_image" : "to_image", image);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", list.size() > 0);
        reply.add(followers ? "follower" : "following", list);
        return reply;
    }

    // ---- blocks ----

    private static JsonObject block(BackendServer server, BackendServer.Request r) {
        String from = r.get("from_user_id");
        String to = r.get("to_user_id");
        if (from.isEmpty() || to.isEmpty() || from.equals(to)) {
            return status(false, "Cannot block this user");
        }
        Map<String, JsonObject> table = server.store.table("blocks");
        synchronized (table) {
            boolean known = table.values().stream()
                    .anyMatch(row -> from.equals(str(row, "from_user_id")) && to.equals(str(row, "to_user_id")));
            if (!known) {
                JsonObject row = new JsonObject();
                row.addProperty("from_user_id", from);
                row.addProperty("to_user_id", to);
                row.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
                table.put(server.store.nextId(), row);
            }
        }
        return status(true, "User blocked");
    }

    private static JsonObject unblock(BackendServer server, BackendServer.Request r) {
        String from = r.get("from_user_id");
        String to = r.get("to_user_id");
        Map<String, JsonObject> table = server.store.table("blocks");
        boolean removed;
        synchronized (table) {
            removed = table.values().removeIf(row -> from.equals(str(row, "from_user_id")) && to.equals(str(row, "to_user_id")));
        }
        return removed ? status(true, "User unblocked") : status(false, "This user is not blocked");
    }

    /** The blocks a user is part of (BlockModel): block "1" for those the user made. */
    private static JsonObject blockList(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : server.store.rows("blocks")) {
            if (userId.equals(str(row, "from_user_id")) || userId.equals(str(row, "to_user_id"))) {
                mine.add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page(mine, Math.max(1, r.getInt("page_no", 1)))) {
            JsonObject item = new JsonObject();
            item.addProperty("from_user", str(row, "from_user_id"));
            item.addProperty("to_user", str(row, "to_user_id"));
            item.addProperty("block", userId.equals(str(row, "from_user_id")) ? "1" : "0");
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", list.size() > 0);
        reply.add("block_list", list);
        return reply;
    }

    // ---- posts and stories ----

    static String mediaType(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm")) {
            return "video";
        }
        if (name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".aac") || name.endsWith(".amr") || name.endsWith(".wav")) {
            return "audio";
        }
        return "image";
    }

    /** A post or story with one media file; id is the uploader's user id. */
    private static JsonObject upload(BackendServer server, BackendServer.Request r, String table) {
        String userId = r.get("id");
        if (server.store.user(userId) == null) {
            return status(false, "User not found");
        }
        if (r.files.isEmpty()) {
            return status(false, "Please select a file");
        }
        String part = r.files.keySet().iterator().next();
        String name = fileName(r, part);
        String postId = server.store.nextId();
        JsonObject post = new JsonObject();
        post.addProperty("post_id", postId);
        post.addProperty("user_id", userId);
        post.addProperty("user_type", r.get("user_type"));
        post.addProperty("post_type", mediaType(name));
        post.addProperty("post", mediaUrl(r, "uploads/" + table, postId + "_" + name));
        post.addProperty("title", r.get("title"));
        post.addProperty("likes", "0");
        post.addProperty("size", String.valueOf(r.files.get(part).length));
        post.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.table(table).put(postId, post);
        return status(true, "posts".equals(table) ? "Post uploaded" : "Story uploaded");
    }

    /**
     * The stories by owner (user_story: user_id, user_name, image, stories of file, type, date), the
     * owner of the newest story first, each owner's stories oldest first; status false when none.
     */
    private static JsonObject storyList(BackendServer server) {
        Map<String, JsonArray> byUser = new LinkedHashMap<>();
        List<JsonObject> stories = server.store.rows("stories");
        for (int i = stories.size() - 1; i >= 0; i--) {
            byUser.putIfAbsent(str(stories.get(i), "user_id"), new JsonArray());
        }
        for (JsonObject story : stories) {
            JsonObject item = new JsonObject();
            item.addProperty("file", str(story, "post"));
            item.addProperty("type", str(story, "post_type"));
            item.addProperty("date", ago(story));
            byUser.get(str(story, "user_id")).add(item);
        }
        JsonArray users = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byUser.entrySet()) {
            JsonObject user = server.store.user(e.getKey());
            JsonObject owner = new JsonObject();
            owner.addProperty("user_id", e.getKey());
            owner.addProperty("user_name", str(user, "name"));
            owner.addProperty("image", image(user));
            owner.add("stories", e.getValue());
            users.add(owner);
        }
        JsonObject reply = status(users.size() > 0, users.size() > 0 ? "success" : "No stories");
        reply.add("user_story", users);
        return reply;
    }

    static String ago(JsonObject post) {
        long seconds = System.currentTimeMillis() / 1000 - GiftsApi.number(post, "created_at");
        if (seconds < 60) return "just now";
        if (seconds < 3600) return (seconds / 60) + " min ago";
        if (seconds < 86400) return (seconds / 3600) + " hours ago";
        return (seconds / 86400) + " days ago";
    }

    /** A user's posts, newest first; status false when there are none. */
    private static JsonObject postList(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        JsonArray list = new JsonArray();
        List<JsonObject> posts = server.store.rows("posts");
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i);
            if (userId.equals(str(post, "user_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("post_id", str(post, "post_id"));
                item.addProperty("post_type", str(post, "post_type"));
                item.addProperty("post", str(post, "post"));
                item.addProperty("title", str(post, "title"));
                item.addProperty("last_seen", ago(post));
                item.addProperty("likes", likeCount(post));
                list.add(item);
            }
        }
        JsonObject reply = status(list.size() > 0, list.size() > 0 ? "success" : "No posts");
        reply.add("post", list);
        return reply;
    }

    /** like 1 adds a like to the post, like 0 takes one away. */
    private static JsonObject likePost(BackendServer server, BackendServer.Request r) {
        JsonObject post = server.store.table("posts").get(r.get("post_id"));
        if (post == null) {
            return status(false, "Post not found");
        }
        synchronized (post) {
            int likes = HomeApi.num(post, "likes") + (r.getInt("like", 0) == 1 ? 1 : -1);
            post.addProperty("likes", String.valueOf(Math.max(0, likes)));
        }
        JsonObject reply = status(true, r.getInt("like", 0) == 1 ? "Liked" : "Disliked");
        reply.addProperty("likes", likeCount(post));
        return reply;
    }

    private static JsonObject deletePost(BackendServer server, BackendServer.Request r) {
        JsonObject removed = server.store.table("posts").remove(r.get("post_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", removed != null ? "true" : "false");
        reply.addProperty("message", removed != null ? "Post deleted" : "Post not found");
        return reply;
    }

    /** The report call carries no fields: it is recorded with its time. */
    private static JsonObject report(BackendServer server, BackendServer.Request r) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> f : r.fields.entrySet()) {
            row.addProperty(f.getKey(), f.getValue());
        }
        row.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.table("reports").put(server.store.nextId(), row);
        return status(true, "Thank you for your report");
    }

    // ---- gifts received ----

    static JsonObject giftRow(BackendServer server, String giftId) {
        JsonObject gift = server.store.table("gifts").get(giftId);
        return gift == null ? new JsonObject() : gift;
    }

    /** The gifts a user received, one entry per gift with its total count (GiftCount). */
    private static JsonObject giftCount(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JsonObject sent : server.store.rows("gift_sends")) {
            if (userId.equals(str(sent, "to_user_id"))) {
                counts.merge(str(sent, "gift_id"), GiftsApi.number(sent, "gift_count"), Long::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : counts.entrySet()) {
            JsonObject gift = giftRow(server, e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("gift_id", e.getKey());
            item.addProperty("gift_count", String.valueOf(e.getValue()));
            item.addProperty("gift_name", str(gift, "gift_name"));
            item.addProperty("gift_icon", str(gift, "icon"));
            list.add(item);
        }
        JsonObject reply = status(list.size() > 0, list.size() > 0 ? "success" : "No gifts");
        reply.add("gift_details", list);
        return reply;
    }

    /** Totals per key of the sends that match, largest first, each with its user's details. */
    static JsonArray ranked(BackendServer server, String giftId, Map<String, Long> counts, String prefix) {
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonObject gift = giftRow(server, giftId);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : sorted) {
            JsonObject user = server.store.user(e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty(prefix + "_user_id", e.getKey());
            item.addProperty(prefix + "_name", str(user, "name"));
            item.addProperty(prefix + "_image", user == null ? "" : image(user));
            item.addProperty("gift_id", giftId);
            item.addProperty("gift_count", String.valueOf(e.getValue()));
            item.addProperty("gift_name", str(gift, "gift_name"));
            item.addProperty("gift_icon", str(gift, "icon"));
            item.addProperty("level", orDefault(str(user, "level"), "Lv0"));
            list.add(item);
        }
        return list;
    }

    /** Who sent one gift to a user, and how many (EndUserGiftModel). */
    private static JsonObject giftSenders(BackendServer server, BackendServer.Request r) {
        String userId = r.get("user_id");
        String giftId = r.get("gift_id");
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JsonObject sent : server.store.rows("gift_sends")) {
            if (userId.equals(str(sent, "to_user_id")) && giftId.equals(str(sent, "gift_id"))) {
                counts.merge(str(sent, "from_user_id"), GiftsApi.number(sent, "gift_count"), Long::sum);
            }
        }
        JsonArray list = ranked(server, giftId, counts, "from");
        JsonObject reply = status(list.size() > 0, list.size() > 0 ? "success" : "No gifts");
        reply.add("gift_details", list);
        return reply;
    }

    /** Who received one gift most, across all users (HostUserGiftModel). */
    private static JsonObject giftReceivers(BackendServer server, BackendServer.Request r) {
        String giftId = r.get("gift_id");
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JsonObject sent : server.store.rows("gift_sends")) {
            if (giftId.equals(str(sent, "gift_id"))) {
                counts.merge(str(sent, "to_user_id"), GiftsApi.number(sent, "gift_count"), Long::sum);
            }
        }
        JsonArray list = ranked(server, giftId, counts, "host");
        JsonObject reply = status(list.size() > 0, list.size() > 0 ? "success" : "No gifts");
        reply.add("gift_details", list);
        return reply;
    }
}
