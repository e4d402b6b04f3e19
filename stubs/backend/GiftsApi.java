/*
 * Backend stand-in: the endpoints of the gifts, payments and games area (see BackendServer): the
 * gift catalogue and gift sending, diamond purchases (initiate, gateway-verified purchase, Play
 * purchase, Cashfree order token, step-to-pay order), the lucky-number game (config, bets), the
 * daily share card, redeem codes and agent binding.
 *
 * Tables it reads and writes:
 * - "gifts": one row per gift_id with gift_name, coin, icon, icon_type, category_name (the sheet's
 *   tab), category ("Lucky" for lucky gifts), animation, animation_file, animation_type, popular,
 *   collective, collective_reward and lucky_return (diamonds a lucky gift gives back per send);
 * - "gift_groups": rows with count, the gift multipliers offered (none: just 1);
 * - "gift_sends": one row per gift sent (from_user_id, to_user_id, gift_id, gift_count, coin, cost);
 * - "purchases": one row per started purchase, keyed by tid (user_id, plan_id, gateway, order_id,
 *   status "initiated" / "credited"); "payments": gateway payment ids and Play purchase tokens
 *   already credited; "cashfree_orders" and "s2p_orders": orders handed to those gateways;
 * - "lucky_games": a room's game state by user_id; "lucky_bets": one row per bet;
 * - "redeem_codes": rows keyed by code with diamond (and optional cards), used_by once redeemed;
 * - "agents": rows keyed by agent_id with name, bio, profile_image, agent_complete_url and
 *   master ("true" for master agents); "agent_binds": user_id -> agent_id.
 * Users are rows of "users" (see AccountApi); diamond, beans, cards, energy and level live there.
 * Plans are the "plan" array of the settings row (see AccountApi): coin_purchase_plan_id, sku,
 * cost, coins_count, offer, offer_status; scratch-card offers its "scratchcard" array (same keys);
 * host subscriptions its "subscription_details" array (subscription_sku_id, subscription_diamond_count).
 *
 * No gateway is reachable, so a purchase is credited only for a gateway payment id (or Play
 * purchase token) the app reports after its gateway said paid, once per id, for a plan that
 * exists; an unpaid attempt never reaches diamond_purchase.php and adds nothing.
 */
package backend;

import static backend.AccountApi.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GiftsApi {
    private GiftsApi() {
    }

    static void register(BackendServer server) {
        server.on("gift/gift.php", r -> giftCatalogue(server));
        server.on("gift/gift_send_multiple.php", r -> sendGift(server, r));
        server.on("diamond_purchase_initiate.php", r -> purchaseInitiate(server, r));
        server.on("diamond_purchase.php", r -> purchase(server, r));
        server.on("google_inapp_purchase.php", r -> googlePurchase(server, r));
        server.on("cash_free_order.php", r -> cashfreeOrder(server, r));
        server.on("s2p.php", r -> stepToPay(server, r));
        server.on("lucky_game_config.php", r -> luckyGameConfig(server, r));
        server.on("betapi/betapi.php", r -> luckyBet(server, r));
        server.on("card_update.php", r -> cardUpdate(server, r));
        server.on("verify_token.php", r -> verifyToken(server, r));
        server.on("verify_agent.php", r -> verifyAgent(server, r, false));
        server.on("verify_master_agent.php", r -> verifyAgent(server, r, true));
        server.on("verify_manual_agent.php", r -> verifyManualAgent(server, r));
        server.on("web-agent-api.php", r -> agentBinding(server, r));
    }

    // ---- helpers ----

    static long number(JsonObject o, String key) {
        try {
            return Long.parseLong(HomeApi.str(o, key).trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(HomeApi.str(o, key).trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    static void add(JsonObject user, String key, long amount) {
        user.addProperty(key, String.valueOf(number(user, key) + amount));
    }

    static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /** The user_detail block the purchase and redeem replies carry. */
    static JsonObject userDetail(JsonObject user) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", HomeApi.str(user, "user_id"));
        d.addProperty("diamond", String.valueOf(number(user, "diamond")));
        d.addProperty("total_diamond", String.valueOf(number(user, "diamond")));
        d.addProperty("beans", String.valueOf(number(user, "beans")));
        d.addProperty("cards", String.valueOf(number(user, "cards")));
        d.addProperty("energy", String.valueOf(number(user, "energy")));
        d.addProperty("level", HomeApi.str(user, "level").isEmpty() ? "0" : HomeApi.str(user, "level"));
        d.addProperty("followers", String.valueOf(number(user, "followers")));
        d.addProperty("following", String.valueOf(number(user, "following")));
        d.addProperty("register_date", HomeApi.str(user, "register_date"));
        return d;
    }

    // ---- gifts ----

    /** The catalogue grouped by category_name in the order gifts were stored, with the multipliers. */
    static JsonObject giftCatalogue(BackendServer server) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject gift : server.store.rows("gifts")) {
            String category = HomeApi.str(gift, "category_name");
            JsonObject item = new JsonObject();
            for (String key : new String[]{"gift_id", "gift_name", "coin", "icon", "icon_type", "category",
                    "animation_file", "animation_type", "popular", "collective", "collective_reward"}) {
                item.addProperty(key, HomeApi.str(gift, key));
            }
            item.addProperty("animation", "true".equals(HomeApi.str(gift, "animation")));
            byCategory.computeIfAbsent(category.isEmpty() ? "Gifts" : category, k -> new JsonArray()).add(item);
        }
        JsonArray tabs = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject tab = new JsonObject();
            tab.addProperty("category_name", e.getKey());
            tab.add("category_item", e.getValue());
            tabs.add(tab);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : server.store.rows("gift_groups")) {
            groups.add((int) number(group, "count"));
        }
        if (groups.size() == 0) {
            groups.add(1);
        }
        JsonObject reply = status(true, tabs.size() == 0 ? "No gifts" : "Gift list");
        reply.add("tab", tabs);
        reply.add("groupgift", groups);
        return reply;
    }

    /**
     * Sends gift_count of gift_id from user_from to every user in user_detail (a JSON list of
     * seats with user_id), or to user_to when the list is empty. The sender pays coin x count per
     * receiver, each receiver earns that in beans; a lucky gift pays lucky_return x count back.
     */
    static JsonObject sendGift(BackendServer server, BackendServer.Request r) {
        JsonObject gift = server.store.table("gifts").get(r.get("gift_id"));
        if (gift == null) {
            return status(false, "Gift not found");
        }
        JsonObject sender = server.store.user(r.get("user_from"));
        if (sender == null) {
            return status(false, "User not found");
        }
        long count = Math.max(1, r.getInt("gift_count", 1));
        List<String> receivers = new ArrayList<>();
        String detail = r.get("user_detail").trim();
        if (detail.startsWith("[")) {
            for (JsonElement seat : JsonParser.parseString(detail).getAsJsonArray()) {
                if (seat.isJsonObject()) {
                    String id = HomeApi.str(seat.getAsJsonObject(), "user_id");
                    if (!id.isEmpty() && !receivers.contains(id)) {
                        receivers.add(id);
                    }
                }
            }
        }
        if (receivers.isEmpty() && !r.get("user_to").isEmpty()) {
            receivers.add(r.get("user_to"));
        }
        if (receivers.isEmpty()) {
            return status(false, "No receiver");
        }
        long coin = number(gift, "coin");
        long cost = coin * count * receivers.size();
        JsonObject reply;
        synchronized (server.store.table("users")) {
            long balance = number(sender, "diamond");
            if (balance < cost) {
                reply = status(false, "Insufficient diamond");
                reply.addProperty("available_diamond", String.valueOf(balance));
                reply.addProperty("lucky_coin", "0");
                return reply;
            }
            add(sender, "diamond", -cost);
            long luckyCoin = 0;
            if ("Lucky".equals(HomeApi.str(gift, "category"))) {
                luckyCoin = number(gift, "lucky_return") * count;
                add(sender, "diamond", luckyCoin);
            }
            for (String receiverId : receivers) {
                JsonObject receiver = server.store.user(receiverId);
                if (receiver != null) {
                    add(receiver, "beans", coin * count);
                }
                JsonObject sent = new JsonObject();
                sent.addProperty("from_user_id", HomeApi.str(sender, "user_id"));
                sent.addProperty("to_user_id", receiverId);
                sent.addProperty("gift_id", r.get("gift_id"));
                sent.addProperty("gift_count", String.valueOf(count));
                sent.addProperty("coin", String.valueOf(coin));
                sent.addProperty("cost", String.valueOf(coin * count));
                sent.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
                server.store.table("gift_sends").put(server.store.nextId(), sent);
            }
            reply = status(true, "Gift sent");
            reply.addProperty("available_diamond", String.valueOf(number(sender, "diamond")));
            reply.addProperty("lucky_coin", String.valueOf(luckyCoin));
        }
        return reply;
    }

    // ---- purchases ----

    /** A plan (or scratch-card offer) of the settings by its coin_purchase_plan_id (or sku, or a subscription's sku), or null. */
    static JsonObject plan(BackendServer server, String planId, String sku) {
        for (String list : new String[]{"plan", "scratchcard", "subscription_details"}) {
            JsonElement plans = AccountApi.settingsRow(server).get(list);
            if (plans == null || !plans.isJsonArray()) {
                continue;
            }
            for (JsonElement p : plans.getAsJsonArray()) {
                JsonObject plan = p.getAsJsonObject();
                if ((!planId.isEmpty() && planId.equals(HomeApi.str(plan, "coin_purchase_plan_id")))
                        || (!sku.isEmpty() && (sku.equals(HomeApi.str(plan, "sku")) || sku.equals(HomeApi.str(plan, "subscription_sku_id"))))) {
                    return plan;
                }
            }
        }
        return null;
    }

    static long planDiamonds(JsonObject plan) {
        long diamonds = number(plan, "coins_count") + number(plan, "subscription_diamond_count");
        String offerStatus = HomeApi.str(plan, "offer_status");
        if ("true".equals(offerStatus) || "1".equals(offerStatus)) {
            diamonds += number(plan, "offer");
        }
        return diamonds;
    }

    static JsonObject purchaseInitiate(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "User not found");
        }
        if (plan(server, r.get("diamond_purchase_plan_id"), "") == null) {
            return status(false, "Plan not found");
        }
        String tid = r.get("tid").isEmpty() ? server.store.nextId() : r.get("tid");
        JsonObject row = new JsonObject();
        row.addProperty("tid", tid);
        row.addProperty("user_id", r.get("user_id"));
        row.addProperty("plan_id", r.get("diamond_purchase_plan_id"));
        row.addProperty("payment_method", r.get("payment_method"));
        row.addProperty("gateway", r.get("gateway"));
        row.addProperty("amount", r.get("amount"));
        row.addProperty("order_id", r.get("order_id"));
        row.addProperty("status", "initiated");
        server.store.table("purchases").put(tid, row);
        JsonObject reply = status(true, "Purchase initiated");
        reply.add("user_detail", userDetail(user));
        return reply;
    }

    /** Credits the plan for a payment the gateway confirmed, once per payment id. */
    static JsonObject purchase(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "User not found");
        }
        JsonObject plan = plan(server, r.get("diamond_purchase_plan_id"), "");
        if (plan == null) {
            return status(false, "Plan not found");
        }
        String paymentId = r.get("payment_id").trim();
        if (paymentId.isEmpty() || "null".equals(paymentId)) {
            return status(false, "Payment not completed");
        }
        return credit(server, user, plan, r.get("payment_method") + ":" + paymentId, r.get("tid"));
    }

    /** A Play purchase of the plan with this sku, once per purchase token. */
    static JsonObject googlePurchase(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "User not found");
        }
        JsonObject plan = plan(server, "", r.get("product_id"));
        if (plan == null) {
            return status(false, "Product not found");
        }
        String token = r.get("purchase_token").trim();
        if (token.isEmpty()) {
            return status(false, "Purchase token missing");
        }
        return credit(server, user, plan, "play:" + token, r.get("payment_id"));
    }

    static JsonObject credit(BackendServer server, JsonObject user, JsonObject plan, String paymentKey, String tid) {
        Map<String, JsonObject> payments = server.store.table("payments");
        synchronized (payments) {
            if (payments.containsKey(paymentKey)) {
                JsonObject reply = status(false, "Payment already used");
                reply.add("user_detail", userDetail(user));
                return reply;
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("user_id", HomeApi.str(user, "user_id"));
            payment.addProperty("plan_id", HomeApi.str(plan, "coin_purchase_plan_id"));
            payment.addProperty("diamonds", String.valueOf(planDiamonds(plan)));
            payments.put(paymentKey, payment);
        }
        synchronized (server.store.table("users")) {
            add(user, "diamond", planDiamonds(plan));
            add(user, "purchased_diamonds", planDiamonds(plan));
        }
        JsonObject started = tid == null || tid.isEmpty() ? null : server.store.table("purchases").get(tid);
        if (started != null) {
            started.addProperty("status", "credited");
        }
        JsonObject reply = status(true, "Diamond purchased");
        reply.add("user_detail", userDetail(user));
        return reply;
    }

    /** Cashfree needs a checkout token per order; the amount is kept with the order. */
    static JsonObject cashfreeOrder(BackendServer server, BackendServer.Request r) {
        String orderId = r.get("order_id").trim();
        if (orderId.isEmpty() || r.get("order_amount").trim().isEmpty()) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "ERROR");
            reply.addProperty("message", "order_id and order_amount are required");
            return reply;
        }
        String token = "cf_" + server.store.nextId() + "_" + orderId;
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("order_amount", r.get("order_amount"));
        order.addProperty("cftoken", token);
        server.store.table("cashfree_orders").put(orderId, order);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.addProperty("message", "Token generated");
        reply.addProperty("cftoken", token);
        return reply;
    }

    /**
     * A step-to-pay order: UPI links for the three apps and the payment-status node (fbchild) the
     * server would mark "true" once the money arrives; nothing arrives here, so it stays unpaid.
     */
    static JsonObject stepToPay(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        JsonObject plan = plan(server, r.get("plan_id"), "");
        JsonObject reply = new JsonObject();
        if (user == null || plan == null) {
            reply.addProperty("status", false);
            return reply;
        }
        String orderId = "s2p_" + server.store.nextId();
        String query = "pa=" + "payments@" + "stand.in" + "&pn=" + HomeApi.str(plan, "plan_name").replace(" ", "%20")
                + "&am=" + HomeApi.str(plan, "cost") + "&cu=INR&tr=" + orderId;
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", r.get("user_id"));
        order.addProperty("plan_id", r.get("plan_id"));
        order.addProperty("transaction_id", r.get("transaction_id"));
        order.addProperty("status", "pending");
        server.store.table("s2p_orders").put(orderId, order);
        reply.addProperty("status", true);
        reply.addProperty("order_id", orderId);
        reply.addProperty("fbchild", orderId);
        reply.addProperty("mainUrl", "upi://pay?" + query);
        reply.addProperty("googlePayUrl", "tez://upi/pay?" + query);
        reply.addProperty("phonePeUrl", "phonepe://pay?" + query);
        reply.addProperty("paytmUrl", "paytmmp://pay?" + query);
        return reply;
    }

    // ---- lucky-number game ----

    static JsonObject luckyGameConfig(BackendServer server, BackendServer.Request r) {
        if (server.store.user(r.get("user_id")) == null) {
            return status(false, "User not found");
        }
        JsonObject game = new JsonObject();
        game.addProperty("user_id", r.get("user_id"));
        game.addProperty("user_type", r.get("user_type"));
        game.addProperty("type", r.get("type"));
        game.addProperty("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.table("lucky_games").put(r.get("user_id"), game);
        return status(true, "Game updated");
    }

    /**
     * A bet: object is {user_id: [{"number": stake, ...}]}. The stakes are taken from the
     * player's diamonds; too few diamonds refuse the bet.
     */
    static JsonObject luckyBet(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "User not found");
        }
        long total = 0;
        JsonObject numbers = new JsonObject();
        try {
            JsonObject object = JsonParser.parseString(r.get("object")).getAsJsonObject();
            JsonElement mine = object.get(r.get("user_id"));
            if (mine != null && mine.isJsonArray()) {
                for (JsonElement entry : mine.getAsJsonArray()) {
                    for (Map.Entry<String, JsonElement> bet : entry.getAsJsonObject().entrySet()) {
                        int number = Integer.parseInt(bet.getKey());
                        long stake = bet.getValue().getAsLong();
                        if (number < 0 || number > 27 || stake <= 0) {
                            return status(false, "Invalid bet");
                        }
                        numbers.addProperty(bet.getKey(), stake);
                        total += stake;
                    }
                }
            }
        } catch (RuntimeException e) {
            return status(false, "Invalid bet");
        }
        if (total <= 0) {
            return status(false, "No bet placed");
        }
        synchronized (server.store.table("users")) {
            if (number(user, "diamond") < total) {
                return status(false, "Insufficient diamond");
            }
            add(user, "diamond", -total);
        }
        JsonObject bet = new JsonObject();
        bet.addProperty("user_id", r.get("user_id"));
        bet.addProperty("contest_id", r.get("contest_id"));
        bet.addProperty("room_id", r.get("room_id"));
        bet.add("bets", numbers);
        bet.addProperty("total", String.valueOf(total));
        server.store.table("lucky_bets").put(server.store.nextId(), bet);
        JsonObject reply = status(true, "Bet placed");
        reply.addProperty("new_points", String.valueOf(number(user, "diamond")));
        return reply;
    }

    // ---- daily share card ----

    /** One free-call card per day for sharing the app. */
    static JsonObject cardUpdate(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "User not found");
        }
        String today = today();
        JsonObject reply;
        synchronized (server.store.table("users")) {
            if (today.equals(HomeApi.str(user, "card_date"))) {
                reply = status(false, "Card already collected today");
            } else {
                add(user, "cards", 1);
                user.addProperty("card_date", today);
                reply = status(true, "Card collected");
            }
        }
        reply.addProperty("available_card", String.valueOf(number(user, "cards")));
        reply.addProperty("card_date", HomeApi.str(user, "card_date"));
        return reply;
    }

    // ---- redeem ----

    /** A redeem code the backend knows and nobody used yet adds its diamonds (and cards). */
    static JsonObject verifyToken(BackendServer server, BackendServer.Request r) {
        JsonObject user = server.store.user(r.get("user_id"));
        if (user == null) {
            return status(false, "User not found");
        }
        Map<String, JsonObject> codes = server.store.table("redeem_codes");
        synchronized (codes) {
            JsonObject code = codes.get(r.get("verify_token").trim());
            if (code == null) {
                return status(false, "Invalid code");
            }
            if (!HomeApi.str(code, "used_by").isEmpty()) {
                return status(false, "Code already used");
            }
            code.addProperty("used_by", r.get("user_id"));
            synchronized (server.store.table("users")) {
                add(user, "diamond", number(code, "diamond"));
                add(user, "cards", number(code, "cards"));
            }
        }
        JsonObject reply = status(true, "Code redeemed");
        reply.add("user_detail", userDetail(user));
        return reply;
    }

    // ---- agents ----

    static JsonObject agentReply(JsonObject agent, boolean bound) {
        JsonObject reply = status(true, bound ? "Already bound to an agent" : "Agent found");
        reply.addProperty("agent_bind", bound);
        reply.addProperty("agent_id", HomeApi.str(agent, "agent_id"));
        reply.addProperty("name", HomeApi.str(agent, "name"));
        reply.addProperty("bio", HomeApi.str(agent, "bio"));
        reply.addProperty("profile_image", HomeApi.str(agent, "profile_image"));
        reply.addProperty("agent_complete_url", HomeApi.str(agent, "agent_complete_url"));
        return reply;
    }

    /** Looks up the agent (or master agent) a deep link named, and whether the user is bound already. */
    static JsonObject verifyAgent(BackendServer server, BackendServer.Request r, boolean master) {
        if (server.store.user(r.get("user_id")) == null) {
            return status(false, "User not found");
        }
        String agentId = master ? r.get("master_agent_id") : r.get("agent_id");
        JsonObject agent = server.store.table("agents").get(agentId.trim());
        if (agent == null || master != "true".equals(HomeApi.str(agent, "master"))) {
            JsonObject reply = status(false, "Agent not found");
            reply.addProperty("agent_bind", false);
            return reply;
        }
        return agentReply(agent, server.store.table("agent_binds").containsKey(r.get("user_id")));
    }

    /** The agent the user is bound to, if any (status false with agent_bind false: none yet). */
    static JsonObject verifyManualAgent(BackendServer server, BackendServer.Request r) {
        if (server.store.user(r.get("user_id")) == null) {
            return status(false, "User not found");
        }
        JsonObject bind = server.store.table("agent_binds").get(r.get("user_id"));
        JsonObject agent = bind == null ? null : server.store.table("agents").get(HomeApi.str(bind, "agent_id"));
        if (agent == null) {
            JsonObject reply = status(false, "No agent bound");
            reply.addProperty("agent_bind", false);
            reply.addProperty("bio", "Ask your agent for the agent ID and enter it here.");
            return reply;
        }
        return agentReply(agent, true);
    }

    /** Binds the user to an existing agent; a user stays with the first agent bound. */
    static JsonObject agentBinding(BackendServer server, BackendServer.Request r) {
        if (server.store.user(r.get("user_id")) == null) {
            return status(false, "User not found");
        }
        JsonObject agent = server.store.table("agents").get(r.get("agent_id").trim());
        if (agent == null) {
            return status(false, "Agent not found");
        }
        Map<String, JsonObject> binds = server.store.table("agent_binds");
        synchronized (binds) {
            if (binds.containsKey(r.get("user_id"))) {
                return status(false, "Already bound to an agent");
            }
            JsonObject bind = new JsonObject();
            bind.addProperty("user_id", r.get("user_id"));
            bind.addProperty("agent_id", r.get("agent_id").trim());
            bind.addProperty("user_type", r.get("user_type"));
            binds.put(r.get("user_id"), bind);
        }
        return status(true, "Agent bound");
    }
}
