// Stand-in for the app's backend, which cannot be had here: its in-memory state (the catalogue loaded
// from catalog.json, accounts and tokens, per-user data, the community, orders) and the JSON views
// shaped after the app's response models.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    final JsonObject data;
    final Map<Integer, JsonObject> games = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tags = new LinkedHashMap<>();
    final Map<Integer, JsonObject> collections = new LinkedHashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    String base = "", filesBase = "";
    int gameServerPort;
    long queueStep = 3000;
    final Map<String, String> playPurchases = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Set<String> revoked = new HashSet<>();
    final Map<Integer, Integer> plays = new HashMap<>();
    final Map<String, Set<Integer>> popupsDone = new HashMap<>();
    final Map<Integer, Review> reviews = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Play-time report sessions: sid to {user id, game id, last report millis}. */
    final Map<String, long[]> playClocks = new HashMap<>();
    private int seq = 1000;

    static final class User {
        final long id;
        String username, password, nickname, avatar = "", thirdKey;
        Integer avatarId;
        long permanentSec, todaySec, todayDay, entitlementVersion;
        int points;
        final Map<Integer, Long> vipUntil = new HashMap<>();
        final Map<Integer, Integer> reserved = new LinkedHashMap<>();
        final LinkedHashMap<Integer, Double> history = new LinkedHashMap<>();
        final Set<Integer> favourites = new HashSet<>();
        final Map<String, JsonObject> pads = new HashMap<>();
        final Map<Integer, String> subscriptions = new HashMap<>();
        final List<Save> saves = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        User(long id) { this.id = id; }
    }

    record Token(long userId, long expiresAt) {}

    static final class Review {
        int id, game, recommend, status = 1;
        long userId, time;
        String content;
        boolean edited;
        final Map<Long, Integer> votes = new HashMap<>();
        final Set<Long> reports = new HashSet<>();
    }

    static final class Reply {
        int id, comment, parent, root, status = 1;
        long userId, toUserId, time;
        String content;
        final Set<Long> reports = new HashSet<>();
    }

    static final class Order {
        String sn, token;
        long userId, created;
        int productId, num, status = 1, payType;
        double amount;
        long fulfilledVersion = -1;
    }

    static final class Save {
        int id, game;
        long time;
        String remark = "";
        boolean current;
    }

    Store() {
        var in = Store.class.getResourceAsStream("/stubs/backend/catalog.json");
        if (in == null) throw new IllegalStateException("stubs/backend/catalog.json is not on the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        index("games", games);
        index("tags", tags);
        index("collections", collections);
        index("products", products);
    }

    private void index(String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    int nextId() { return ++seq; }

    String rule(String key) { return data.getAsJsonObject("rules").get(key).getAsString(); }

    long ruleL(String key) { return Long.parseLong(rule(key)); }

    /** Catalogue text with {base} replaced by this server's address. */
    String text(String s) { return s.replace("{base}", base); }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static int toInt(String s) { return toInt(s, 0); }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    static String secret(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---- accounts ----

    User newUser(String username, String password) {
        User u = new User(10000 + nextId());
        u.username = username;
        u.password = password;
        u.nickname = "Player" + u.id;
        u.permanentSec = ruleL("guest_minutes") * 60;
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = secret(16);
        tokens.put(t, new Token(u.id, System.currentTimeMillis() + ruleL("token_days") * 86_400_000L));
        return t;
    }

    User userByToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (t.expiresAt() <= System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return users.get(t.userId());
    }

    User byName(String username) {
        return users.values().stream().filter(u -> u.username.equalsIgnoreCase(username)).findFirst().orElse(null);
    }

    /** The highest membership type still running, or 0. */
    int vip(User u) {
        long now = System.currentTimeMillis();
        return u.vipUntil.entrySet().stream().filter(e -> e.getValue() > now).mapToInt(Map.Entry::getKey).max().orElse(0);
    }

    /** The free daily minutes start again each day. */
    void refreshDay(User u) {
        long day = System.currentTimeMillis() / 86_400_000L;
        if (u.todayDay != day) {
            u.todayDay = day;
            u.todaySec = ruleL("daily_minutes") * 60;
        }
    }

    /** Play time is taken from today's free time first, then from the permanent balance; members play free. */
    void spend(User u, long seconds) {
        refreshDay(u);
        if (vip(u) > 0) return;
        long today = Math.min(u.todaySec, seconds);
        u.todaySec -= today;
        u.permanentSec = Math.max(0, u.permanentSec - (seconds - today));
    }

    long balanceMinutes(User u) {
        refreshDay(u);
        return (u.todaySec + u.permanentSec) / 60;
    }

    JsonObject userJson(User u, String token) {
        long now = System.currentTimeMillis();
        int vip = vip(u);
        JsonArray list = new JsonArray();
        u.vipUntil.forEach((type, until) -> list.add(obj("vip_type", type, "status", until > now ? 1 : 0, "expire_time", time(until))));
        JsonObject ent = obj("server_time_ms", now, "computed_at_ms", now, "entitlement_version", u.entitlementVersion,
            "calculation_mode", "SOURCE", "active_vip_type", vip, "saved_time", new JsonArray());
        // The other tiers still running keep their time while the active one runs.
        u.vipUntil.forEach((type, until) -> { if (type != vip && until > now) ent.getAsJsonArray("saved_time").add(obj("vip_type", type, "remaining_seconds", (until - now) / 1000)); });
        if (vip > 0) {
            ent.addProperty("active_until_ms", u.vipUntil.get(vip));
            ent.addProperty("next_recalculate_at_ms", u.vipUntil.get(vip));
            u.subscriptions.keySet().stream().map(products::get).filter(p -> p.get("vip_type").getAsInt() == vip).findFirst()
                .ifPresent(p -> ent.add("subscription_entitlement", obj("vip_type", vip, "state", "ACTIVE_PAID",
                    "period_start_ms", u.vipUntil.get(vip) - p.get("days").getAsLong() * 86_400_000L, "period_end_ms", u.vipUntil.get(vip), "auto_renewing", true)));
        }
        return obj("id", u.id, "username", u.username, "nickname", u.nickname, "avatar", u.avatar, "mobile", "", "token", token,
            "gender", "0", "vip_type", vip, "vip", list, "is_real_name", 0, "teenager", 0, "membership_entitlement", ent,
            "avatar_id", u.avatarId, "profile_edit_enabled", true);
    }

    String nameOf(long userId) {
        User u = users.get(userId);
        return u == null ? "Deleted player" : u.nickname;
    }

    // ---- catalogue views ----

    String img(int game, int slot) { return base + "img/game/" + game + "/" + slot + ".png"; }

    /** Live games first by popularity: the catalogue's figure plus the sessions played here. */
    List<Integer> ranking() {
        return games.values().stream().filter(g -> g.get("status").getAsInt() == 1)
            .sorted(Comparator.comparingInt((JsonObject g) -> -(g.get("hot").getAsInt() + plays.getOrDefault(g.get("id").getAsInt(), 0))))
            .map(g -> g.get("id").getAsInt()).collect(Collectors.toList());
    }

    /** Every field of the app's game models (GameItem, GameDetail, SearchGameItem, SubscribeGameItem, ...). */
    JsonObject game(int id, User viewer) {
        JsonObject src = games.get(id);
        JsonObject o = data.getAsJsonObject("defaults").deepCopy();
        src.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        for (String k : new String[] {"hot", "color", "banner"}) o.remove(k);
        JsonArray pics = new JsonArray(), tagList = new JsonArray();
        for (int slot = 1; slot <= 5; slot++) pics.add(obj("id", id * 10 + slot, "img_type", 1, "position_type", slot, "url", img(id, slot), "desc", "", "tag", ""));
        for (JsonElement t : src.getAsJsonArray("tags")) {
            JsonObject tag = tags.get(t.getAsInt());
            tagList.add(obj("tag_id", t.getAsInt(), "tag_name", tag.get("name").getAsString(), "tag_colors", tag.get("color").getAsString()));
        }
        JsonObject mouse = new JsonObject();
        for (String k : new String[] {"click", "control_options", "default_mouse", "double_click", "gyroscope_sensitivity", "mouse_mode",
            "mouse_sensitivity", "stick_sensitivity", "default_stick", "move_stick_sensitivity"}) mouse.add(k, o.get(k));
        o.add("pics", pics);
        o.add("tags", tagList);
        o.addProperty("mouse_config", mouse.toString());
        o.addProperty("image", img(id, 2));
        o.addProperty("image_large", img(id, 4));
        o.addProperty("position", new ArrayList<>(games.keySet()).indexOf(id) + 1);
        o.addProperty("share_url", base + "pages/game.html?id=" + id);
        o.addProperty("subcribe", viewer != null && viewer.reserved.containsKey(id) ? 1 : 0);
        return o;
    }

    /** GameListItem / RecommendItem / GameRankItem. */
    JsonObject item(int id) {
        JsonObject g = games.get(id);
        return obj("id", id, "name", g.get("name").getAsString(), "image", img(id, 2), "image_large", img(id, 4),
            "title", g.get("title").getAsString(), "corner_mark", g.get("corner_mark").getAsInt());
    }

    JsonObject category(JsonObject tag) {
        int id = tag.get("id").getAsInt();
        return obj("type", 1, "name", tag.get("name").getAsString(), "item_id", id, "color", tag.get("color").getAsString(),
            "image", base + "img/tag/" + id + ".png");
    }

    // ---- community views ----

    JsonObject review(Review r, User viewer) {
        User author = users.get(r.userId);
        double played = author == null ? 0 : author.history.getOrDefault(r.game, 0.0);
        long likes = r.votes.values().stream().filter(v -> v == 1).count();
        return obj("id", r.id, "content", r.content, "user_id", r.userId, "user_name", nameOf(r.userId),
            "user_avatar", author == null ? "" : author.avatar, "comment_time", time(r.time), "play_time", (int) played,
            "comment_play_time", (int) played, "is_recommend", r.recommend, "is_like", viewer == null ? 0 : r.votes.getOrDefault(viewer.id, 0),
            "like_num", likes, "dislike_num", r.votes.size() - likes, "reply_num", replies.values().stream().filter(x -> x.comment == r.id && x.status == 1).count(),
            "status", r.status, "is_edit", r.edited ? 1 : 0);
    }

    JsonObject reply(Reply r, boolean nested) {
        List<Reply> thread = replies.values().stream().filter(x -> x.root == r.id && x.id != r.id && x.status == 1).collect(Collectors.toList());
        JsonArray children = new JsonArray();
        if (nested) thread.stream().skip(Math.max(0, thread.size() - 3)).forEach(x -> children.add(reply(x, false)));
        return obj("reply_id", r.id, "content", r.content, "user_id", r.userId, "reply_user_id", r.toUserId, "user_name", nameOf(r.userId),
            "reply_user_name", r.toUserId == 0 ? "" : nameOf(r.toUserId), "reply_time", time(r.time), "status", r.status,
            "reply_num", r.parent == 0 ? thread.size() : 0, "reply_reply", children);
    }

    /** Review totals: count, positive/negative, and the share of positive ones in percent. */
    JsonObject reviewStats(int game) {
        List<Review> live = reviews.values().stream().filter(r -> r.game == game && r.status == 1).collect(Collectors.toList());
        long week = System.currentTimeMillis() - 7 * 86_400_000L;
        long yes = live.stream().filter(r -> r.recommend == 1).count();
        List<Review> recent = live.stream().filter(r -> r.time >= week).collect(Collectors.toList());
        long recentYes = recent.stream().filter(r -> r.recommend == 1).count();
        return obj("comment_num", live.size(), "recommend_num", yes, "no_recommend_num", live.size() - yes,
            "recommend", live.isEmpty() ? 0 : (int) (yes * 100 / live.size()), "recommend_7day", recent.isEmpty() ? 0 : (int) (recentYes * 100 / recent.size()));
    }
}
