// Stand-in for the app's backend, which cannot be had here: accounts (guest fast register, account and
// third-party login, user info, profile, avatar, deletion), play-time balance, reservations, history,
// the membership shop and orders checked against purchase tokens.
package stubs.backend;

import static stubs.backend.BackendServer.AUTH;
import static stubs.backend.BackendServer.SDK;
import static stubs.backend.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import stubs.backend.BackendServer.Fail;
import stubs.backend.Store.Order;
import stubs.backend.Store.User;

final class Accounts {
    private Accounts() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("POST /user/regist/fast", 0, c -> {
            String name;
            do name = "guest" + (100000 + Store.RANDOM.nextInt(900000)); while (st.byName(name) != null);
            User u = st.newUser(name, Store.secret(4));
            return obj("username", u.username, "password", u.password, "user_id", u.id);
        });
        s.on("POST /user/accountlogin", 0, c -> {
            User u = st.byName(String.valueOf(c.s("username")));
            if (u == null || u.thirdKey != null || !u.password.equals(c.s("password"))) throw new Fail(101003, "Wrong username or password");
            return st.userJson(u, st.issueToken(u));
        });
        s.on("POST /login/thirdparty", 0, c -> {
            String openId = c.s("openid"), type = c.s("d3_type"), access = c.s("access_token");
            if (blank(openId) || blank(type) || blank(access)) throw new Fail(100001, "Sign-in details are missing");
            String key = type + ":" + openId;
            User u = st.users.values().stream().filter(x -> key.equals(x.thirdKey)).findFirst().orElse(null);
            if (u == null) {
                u = st.newUser(type + "_" + (st.users.size() + 1) + Store.secret(2), Store.secret(8));
                u.thirdKey = key;
            }
            return st.userJson(u, st.issueToken(u));
        });
        s.on("GET /user/getuserinfobytoken", AUTH, c -> st.userJson(c.user, c.token));
        s.on("POST|PUT /user/profile", AUTH, c -> {
            String nick = c.s("nickname");
            if (nick != null) {
                nick = nick.trim();
                if (!nick.matches("[\\p{L}\\p{N} _-]{2,16}")) throw new Fail(101053, "Nicknames have 2 to 16 letters, digits, spaces, _ or -");
                for (User o : st.users.values())
                    if (o != c.user && o.nickname.equalsIgnoreCase(nick)) throw new Fail(101038, "This nickname is taken");
                c.user.nickname = nick;
            }
            String avatar = c.s("avatar");
            if (!blank(avatar)) {
                if (!avatar.startsWith("https://")) throw new Fail(100001, "Avatar must be an https address");
                // A new photo takes the place of the preset; a preset named with it is kept.
                c.user.avatar = avatar;
                c.user.avatarId = null;
            }
            if (c.s("avatar_id") != null) c.user.avatarId = c.i("avatar_id", 0);
            return st.userJson(c.user, c.token);
        });
        s.on("POST|PUT /user/profile/avatar", AUTH, c -> {
            byte[] img = part(c, "image");
            if (img == null || img.length < 3 || img[0] != (byte) 0xFF || img[1] != (byte) 0xD8) throw new Fail(100001, "Upload a JPEG image");
            if (img.length > 2 << 20) throw new Fail(100001, "The image is larger than 2 MB");
            String path = "/files/avatar/" + c.user.id + "-" + st.nextId() + ".jpg";
            st.files.put(path, img);
            return obj("url", st.filesBase + path.substring(1));
        });
        s.on("POST /user/canceled", AUTH, c -> {
            if (!st.rule("cancel_code").equals(c.q("code"))) throw new Fail(100001, "Wrong verification code");
            // The account goes, and its sessions end, after the answer, so the app hears that the delete went through first.
            long userId = c.user.id;
            s.afterAnswer(() -> {
                st.users.remove(userId);
                st.reviews.values().stream().filter(r -> r.userId == userId).forEach(r -> r.status = 0);
                st.replies.values().stream().filter(r -> r.userId == userId).forEach(r -> r.status = 0);
                for (String t : new ArrayList<>(st.tokens.keySet())) {
                    if (st.tokens.get(t).userId() != userId) continue;
                    st.tokens.remove(t);
                    st.revoked.add(t);
                    s.kick(t, "Account deleted");
                }
            });
            return null;
        });
        s.on("GET /histories", AUTH, c -> {
            JsonArray list = new JsonArray();
            List<Integer> ids = new ArrayList<>(c.user.history.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject g = st.game(ids.get(i), c.user);
                g.addProperty("time", c.user.history.get(ids.get(i)));
                list.add(g);
            }
            return obj("games", list);
        });
        s.on("POST|DELETE /user/subscribe", AUTH, c -> {
            int game = c.i("game_id", 0);
            JsonObject g = st.games.get(game);
            if (g == null) throw new Fail(100002, "Game not found");
            Integer id;
            if (c.method.equals("DELETE")) {
                id = c.user.reserved.remove(game);
                if (id == null) throw new Fail(100002, "This game is not reserved");
            } else {
                if (g.get("status").getAsInt() != 2) throw new Fail(100001, "Only upcoming games can be reserved");
                id = c.user.reserved.computeIfAbsent(game, k -> st.nextId());
            }
            return obj("id", id);
        });
        s.on("POST /user/collect", AUTH | SDK, c -> {
            int game = c.i("game_id", 0);
            if (!st.games.containsKey(game)) throw new Fail(100002, "Game not found");
            boolean on = c.user.favourites.add(game) || !c.user.favourites.remove(game);
            return obj("game_id", game, "is_collect", on ? 1 : 0);
        });
        s.on("GET /user/time", AUTH, c -> timeBalance(st, c.user, c.qi("game_id", 0)));
        s.on("POST /user/time/report", AUTH | SDK, c -> report(st, c));
        s.on("GET /products/all", AUTH, c -> {
            st.refreshDay(c.user);
            return obj("product_time", obj("today_play_time", "" + c.user.todaySec / 60, "permanent_play_time", "" + c.user.permanentSec / 60));
        });
        s.on("GET /products/onehour", AUTH | SDK, c -> obj("point", st.ruleL("onehour_points")));
        s.on("GET /products/extratime", AUTH | SDK, c -> {
            if (c.qi("type", 1) != 1) throw new Fail(100001, "You have no time cards");
            int cost = (int) st.ruleL("onehour_points");
            if (c.user.points < cost) throw new Fail(100001, "Not enough points: one hour costs " + cost);
            c.user.points -= cost;
            c.user.permanentSec += 3600;
            return obj("balance", st.balanceMinutes(c.user), "point", c.user.points);
        });
        shop(s, st);
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    /** The bytes of one multipart form part. */
    private static byte[] part(Call c, String name) {
        String type = String.valueOf(c.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "\r\n--" + type.substring(at + 9).replace("\"", "");
        String text = new String(c.raw, StandardCharsets.ISO_8859_1);
        int field = text.indexOf("name=\"" + name + "\"");
        int start = field < 0 ? -1 : text.indexOf("\r\n\r\n", field);
        int end = start < 0 ? -1 : text.indexOf(boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(c.raw, start + 4, end);
    }

    /** time_left in seconds, as the SDK's reminder counts it down: a member's membership, else the play time. */
    private static JsonObject reminder(Store st, User u) {
        long left = st.balanceMinutes(u), seconds = u.todaySec + u.permanentSec;
        int vip = st.vip(u);
        if (vip > 0) return obj("message", "Members play without a time limit", "category", 1, "sub_message", "", "time_left", (u.vipUntil.get(vip) - System.currentTimeMillis()) / 1000);
        if (left < 10) return obj("message", "Less than 10 minutes of play time left", "category", 2, "sub_message", "Get more time in the store", "time_left", seconds);
        return obj("message", "", "category", 0, "sub_message", "", "time_left", seconds);
    }

    /** UserTimeBalance and the SDK's GQUserGameTimeModel in one: minutes as text. */
    private static JsonObject timeBalance(Store st, User u, int game) {
        JsonArray played = new JsonArray();
        u.history.forEach((id, minutes) -> {
            if (game == 0 || game == id) played.add(obj("game_id", id, "play_time", minutes.intValue(), "no_queue_time", 0, "is_forver_play_time", 0,
                "is_forever_no_queue_time", 0, "game_name", st.games.get(id).get("name").getAsString(), "image", st.img(id, 2)));
        });
        return obj("balance", "" + st.balanceMinutes(u), "today_balance", "" + u.todaySec / 60, "forever_balance", "" + u.permanentSec / 60,
            "reminder", reminder(st, u), "play_time", played);
    }

    /** In-game time report: the time since the session's last report is taken from the balance and added to history. */
    private static JsonObject report(Store st, Call c) {
        int game = c.i("game_id", 0);
        if (!st.games.containsKey(game)) throw new Fail(100002, "Game not found");
        long now = System.currentTimeMillis();
        String sid = c.s("sid");
        long[] clock = blank(sid) ? null : st.playClocks.get(sid);
        if (clock == null || clock[0] != c.user.id || clock[1] != game) {
            sid = Store.secret(8);
            clock = new long[] {c.user.id, game, now};
            st.playClocks.put(sid, clock);
        }
        long elapsed = now - clock[2];
        clock[2] = now;
        st.spend(c.user, elapsed / 1000);
        c.user.history.merge(game, elapsed / 60000.0, Double::sum);
        return obj("sid", sid, "balance", st.balanceMinutes(c.user), "adv", obj("time", 0, "call_gp", "16"), "reminder", reminder(st, c.user));
    }

    private static void shop(BackendServer s, Store st) {
        s.on("GET /shop/google", 0, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : st.products.values())
                list.add(obj("id", p.get("id").getAsString(), "price", p.get("price").getAsString(), "google_id", p.get("google_id").getAsString(),
                    "is_sub", p.get("is_sub").getAsInt(), "google_product_detail", null, "vip_type", p.get("vip_type").getAsInt(),
                    "duration_seconds", p.get("days").getAsLong() * 86_400, "duration_unit", "seconds", "available", true,
                    "title", p.get("title").getAsString(), "description", p.get("title").getAsString()));
            return obj("list", list, "direct_purchase_available", true);
        });
        s.on("GET /shop/sub", AUTH, c -> {
            JsonArray list = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject p : st.products.values()) {
                if (p.get("is_sub").getAsInt() != 1) continue;
                int id = p.get("id").getAsInt(), type = p.get("vip_type").getAsInt();
                String token = c.user.subscriptions.get(id);
                boolean active = token != null && c.user.vipUntil.getOrDefault(type, 0L) > now;
                list.add(obj("id", id, "google_id", p.get("google_id").getAsString(), "base_plan_id", p.get("days").getAsInt() >= 365 ? "p1y" : "p1m",
                    "next_sub_time", active ? Store.time(c.user.vipUntil.get(type)) : "", "price", p.get("price").getAsDouble(),
                    "purchase_token", token == null ? "" : token, "status", active ? 1 : 0, "value", p.get("days").getAsInt() * 1440, "vip_type", type,
                    "level", p.get("level").getAsInt()));
            }
            return obj("list", list);
        });
        s.on("GET /home/vip_price", 0, c -> {
            JsonArray types = new JsonArray();
            JsonObject privileges = st.data.getAsJsonObject("privileges");
            for (int type = 1; type <= 2; type++) {
                JsonArray buy = new JsonArray(), benefits = new JsonArray(), games = new JsonArray();
                for (JsonObject p : st.products.values()) {
                    if (p.get("vip_type").getAsInt() != type) continue;
                    boolean sub = p.get("is_sub").getAsInt() == 1;
                    buy.add(obj("id", p.get("id").getAsInt(), "title", p.get("title").getAsString(), "price", p.get("price").getAsString(),
                        "sub_title", p.get("days").getAsInt() + " days", "button", sub ? "Subscribe" : "Buy", "description", p.get("title").getAsString(),
                        "coupon_id", 0, "coupon", "", "tag", p.get("tag").getAsString(), "product_id", p.get("id").getAsInt(), "ios_id", "", "is_click", buy.size() == 0 ? 1 : 0));
                }
                int n = 0;
                for (JsonElement e : privileges.getAsJsonArray("" + type))
                    benefits.add(obj("title", e.getAsJsonArray().get(0).getAsString(), "image", st.base + "img/vip/" + type + "-" + ++n + ".png",
                        "sub_title", e.getAsJsonArray().get(1).getAsString()));
                if (type == 2) for (JsonElement g : st.collections.get((int) st.ruleL("premium_collection")).getAsJsonArray("games"))
                    games.add(obj("id", g.getAsInt(), "name", st.games.get(g.getAsInt()).get("name").getAsString(), "image", st.img(g.getAsInt(), 2)));
                types.add(obj("type", type, "zhuanxiang_image", st.base + "img/vip/" + type + ".png", "buy", buy, "tequan", benefits, "game_list", games));
            }
            return obj("permanent_play_time", c.user == null ? "0" : "" + c.user.permanentSec / 60, "point", c.user == null ? "0" : "" + c.user.points,
                "jiao_zi_bi", "0", "list", types);
        });
        s.on("POST /order/v2", AUTH, c -> {
            JsonObject p = st.products.get(c.i("product_id", 0));
            if (p == null) throw new Fail(100002, "Product not found");
            int num = c.i("product_num", 1);
            if (num < 1 || num > 12) throw new Fail(100001, "Invalid quantity");
            if (c.i("coupon", 0) != 0) throw new Fail(100001, "Coupon not found");
            double price = p.get("price").getAsDouble() * num, amount;
            try {
                amount = Double.parseDouble(c.s("amount"));
            } catch (RuntimeException e) {
                throw new Fail(100001, "Amount is missing");
            }
            if (Math.abs(amount - price) > 0.005) throw new Fail(100001, "The amount does not match the price");
            Order o = new Order();
            o.sn = "SO" + System.currentTimeMillis() + st.nextId();
            o.userId = c.user.id;
            o.productId = p.get("id").getAsInt();
            o.num = num;
            o.amount = price;
            o.created = System.currentTimeMillis();
            st.orders.put(o.sn, o);
            return obj("id", st.orders.size(), "user_id", o.userId, "device_id", c.header("Device-Id"), "order_sn", o.sn, "amount", o.amount,
                "paid_amount", 0, "product_id", "" + o.productId, "product_num", num, "product_price", p.get("price").getAsDouble(),
                "product_value", p.get("days").getAsInt() * num, "channel_code", "");
        });
        s.on("POST /order/payment", AUTH, c -> {
            Order o = st.orders.get(String.valueOf(c.s("order_sn")));
            if (o == null || o.userId != c.user.id) throw new Fail(100002, "Order not found");
            if (o.status == 2) throw new Fail(100001, "This order is already paid");
            int type = c.i("pay_type", 0);
            String channel = switch (type) {
                case 4 -> "jifen";
                case 11 -> "pagsmile";
                case 12 -> "googlepay";
                case 13 -> "payermax";
                default -> throw new Fail(100001, "Unsupported payment type");
            };
            o.payType = type;
            if (type == 4) {
                int cost = (int) Math.round(o.amount * 100);
                if (c.user.points < cost) throw new Fail(100001, "Not enough points");
                c.user.points -= cost;
                fulfil(st, o, c.user);
            }
            return obj("pay_info", st.products.get(o.productId).get("google_id").getAsString(), "p_url", "", "pay_type", "" + type,
                "pay_client", channel, "qr_url", "");
        });
        s.on("POST /order/info/google", AUTH, c -> {
            Order o = st.orders.get(String.valueOf(c.s("order_sn")));
            if (o == null || o.userId != c.user.id) throw new Fail(901011, "This order does not belong to the account");
            String token = c.s("token");
            if (o.status == 2 && o.token != null && o.token.equals(token)) return orderJson(o);
            if (o.status == 2) throw new Fail(901011, "This order was settled with another purchase");
            String sku = token == null ? null : st.playPurchases.get(token);
            if (sku == null) throw new Fail(901010, "The store has not confirmed this purchase");
            boolean used = st.orders.values().stream().anyMatch(x -> token.equals(x.token));
            if (used || !sku.equals(st.products.get(o.productId).get("google_id").getAsString())) throw new Fail(901011, "The purchase does not match this order");
            o.token = token;
            fulfil(st, o, c.user);
            return orderJson(o);
        });
        BackendServer.Handler status = c -> {
            Order o = st.orders.get(String.valueOf(c.s("order_sn")));
            if (o == null || o.userId != c.user.id) throw new Fail(901011, "This order does not belong to the account");
            return orderJson(o);
        };
        s.on("POST /order/info/google/status", AUTH, status);
        s.on("POST /order/info", AUTH, status);
    }

    private static JsonObject orderJson(Order o) {
        return obj("status", o.status, "order_sn", o.sn, "fulfillment_status", o.status == 2 ? "FULFILLED" : "PENDING",
            "fulfilled_entitlement_version", o.status == 2 ? o.fulfilledVersion : null);
    }

    /** A paid order extends the membership of its type by the product's days. */
    private static void fulfil(Store st, Order o, User u) {
        JsonObject p = st.products.get(o.productId);
        int type = p.get("vip_type").getAsInt();
        long now = System.currentTimeMillis();
        u.vipUntil.put(type, Math.max(now, u.vipUntil.getOrDefault(type, 0L)) + p.get("days").getAsLong() * o.num * 86_400_000L);
        o.status = 2;
        o.fulfilledVersion = ++u.entitlementVersion;
        if (p.get("is_sub").getAsInt() == 1) u.subscriptions.put(o.productId, o.token == null ? o.sn : o.token);
    }
}
