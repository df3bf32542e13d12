// Stand-in for the app's backend, which cannot be had here: catalogue pages (home, discover,
// recommendations, lists, details, search), client config and version, home popups, the review
// community, cloud saves, gamepad layouts and in-game feedback.
package stubs.backend;

import static stubs.backend.BackendServer.AUTH;
import static stubs.backend.BackendServer.SDK;
import static stubs.backend.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import stubs.backend.BackendServer.Fail;
import stubs.backend.Store.Reply;
import stubs.backend.Store.Review;
import stubs.backend.Store.Save;
import stubs.backend.Store.User;

final class Catalog {
    private Catalog() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("GET /config", 0, c -> {
            JsonArray list = new JsonArray();
            String stamp = st.data.getAsJsonObject("client_version").get("updated_at").getAsString();
            for (JsonElement e : st.data.getAsJsonArray("config")) {
                JsonArray row = e.getAsJsonArray();
                list.add(obj("id", list.size() + 1, "client_id", 1, "item", row.get(0).getAsString(), "title", row.get(1).getAsString(),
                    "content", st.text(row.get(2).getAsString()), "created_at", stamp, "updated_at", stamp, "is_delete", false,
                    "type", row.get(3).getAsString(), "client_name", "android"));
            }
            return list;
        });
        s.on("GET /versioncheck", 0, c -> {
            JsonObject v = st.data.getAsJsonObject("client_version").deepCopy();
            v.addProperty("url", st.text(v.get("url").getAsString()));
            return obj("client_version", v);
        });
        s.on("GET /home", 0, c -> {
            JsonArray spec = st.data.getAsJsonObject("pages").getAsJsonArray("" + c.qi("id", 1));
            if (spec == null) throw new Fail(100002, "Unknown page");
            List<JsonObject> sections = new ArrayList<>();
            for (JsonElement e : spec) sections.add(section(s, e.getAsJsonArray(), c.user));
            int no = Math.max(1, c.qi("page_no", 1)), size = Math.max(1, c.qi("page_size", 30));
            return obj("list", page(sections, no, size), "page", obj("page_no", no, "page_size", size, "count", sections.size()));
        });
        s.on("GET /home/my", 0, c -> {
            int vip = c.user == null ? 0 : st.vip(c.user);
            JsonArray privileges = new JsonArray(), menu = new JsonArray();
            int n = 0;
            for (JsonElement e : st.data.getAsJsonObject("privileges").getAsJsonArray("" + Math.max(1, vip)))
                privileges.add(obj("title", e.getAsJsonArray().get(0).getAsString(), "image", st.base + "img/vip/" + Math.max(1, vip) + "-" + ++n + ".png"));
            for (JsonElement e : st.data.getAsJsonArray("menu")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("url", st.text(m.get("url").getAsString()));
                menu.add(m);
            }
            return obj("vip_title", vip == 2 ? "Premium member" : vip == 1 ? "Standard member" : "Become a member", "vip_privilege", privileges,
                "advert", null, "advert_image", "", "items", menu);
        });
        s.on("GET /home/gamelist", 0, c -> {
            int item = c.qi("item_id", 0), type = c.qi("type", 1);
            List<Integer> ids;
            if (type == 2 && st.collections.containsKey(item)) {
                ids = ints(st.collections.get(item).getAsJsonArray("games"));
            } else if (type == 1 && st.tags.containsKey(item)) {
                ids = new ArrayList<>(st.ranking());
                st.games.keySet().stream().filter(id -> !ids.contains(id)).forEach(ids::add);
                ids.removeIf(id -> !ints(st.games.get(id).getAsJsonArray("tags")).contains(item));
            } else {
                throw new Fail(100002, "Unknown list");
            }
            int no = Math.max(1, c.qi("page_no", 1)), size = Math.max(1, c.qi("page_size", 20));
            JsonArray games = new JsonArray();
            page(ids, no, size).forEach(id -> games.add(st.game(id, c.user)));
            return obj("games", games, "page", obj("page_no", no, "page_size", size, "count", ids.size()), "has_more", no * size < ids.size());
        });
        s.on("GET /gamedetails/*", 0, c -> {
            int id = game(st, c.seg(2));
            JsonObject full = st.game(id, c.user), stats = st.reviewStats(id);
            JsonArray latest = new JsonArray(), same = new JsonArray();
            liveReviews(st, id, 0).stream().limit(3).forEach(r -> latest.add(st.review(r, c.user)));
            stats.add("comments", latest);
            List<Integer> tags = ints(st.games.get(id).getAsJsonArray("tags"));
            st.ranking().stream().filter(g -> g != id && ints(st.games.get(g).getAsJsonArray("tags")).stream().anyMatch(tags::contains))
                .limit(6).forEach(g -> same.add(st.game(g, c.user)));
            return obj("games", full, "game_comments", stats, "icon_vod", new JsonArray(), "mouse_config", JsonParser.parseString(full.get("mouse_config").getAsString()),
                "queue", s.queue.waiting(id), "same_games", same, "start_game_remind", null);
        });
        s.on("GET /games/*", SDK, c -> st.game(game(st, c.seg(2)), c.user));
        s.on("GET /gamesearch", 0, c -> {
            String q = String.valueOf(c.q("search_str")).trim().toLowerCase(Locale.ROOT);
            if (q.isEmpty() || q.equals("null")) throw new Fail(100001, "Enter a game name to search");
            List<Integer> order = new ArrayList<>(st.ranking());
            st.games.keySet().stream().filter(id -> !order.contains(id)).forEach(order::add);
            JsonArray found = new JsonArray();
            order.stream().filter(id -> searchText(st, id).contains(q))
                .sorted(Comparator.comparing(id -> !st.games.get(id).get("name").getAsString().toLowerCase(Locale.ROOT).startsWith(q)))
                .forEach(id -> found.add(st.game(id, c.user)));
            return found;
        });
        s.on("GET /home/popup", 0, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("popups")) {
                JsonObject p = e.getAsJsonObject();
                int id = p.get("id").getAsInt();
                if (st.popupsDone.getOrDefault(c.owner(), Set.of()).contains(id)) continue;
                list.add(obj("delay", p.get("delay").getAsInt(), "id", id, "image", st.base + "img/popup/" + id + ".png", "item_id", p.get("item_id").getAsInt(),
                    "type", p.get("type").getAsInt(), "url", st.text(p.get("url").getAsString()), "position", p.get("position")));
                if (p.has("announcement")) {
                    // The announcement belongs to the server's (New York) day, which it names and says when it ends.
                    JsonObject a = p.getAsJsonObject("announcement").deepCopy();
                    ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/New_York"));
                    a.addProperty("day", now.toLocalDate().toString());
                    a.addProperty("server_time_ms", now.toInstant().toEpochMilli());
                    a.addProperty("day_ends_at_ms", now.toLocalDate().plusDays(1).atStartOfDay(now.getZone()).toInstant().toEpochMilli());
                    list.get(list.size() - 1).getAsJsonObject().add("native_announcement", a);
                }
            }
            return obj("popup_list", list);
        });
        s.on("POST /home/popup/operate", 0, c -> {
            int id = c.i("popup_id", 0), operate = c.i("operate", -1);
            boolean known = st.data.getAsJsonArray("popups").asList().stream().anyMatch(p -> p.getAsJsonObject().get("id").getAsInt() == id);
            if (!known) throw new Fail(100002, "Popup not found");
            if (operate < 0) throw new Fail(100001, "Unknown popup operation");
            st.popupsDone.computeIfAbsent(c.owner(), k -> new HashSet<>()).add(id);
            return "" + id;
        });
        community(st, s);
        saves(st, s);
        gamepads(st, s);
    }

    static int game(Store st, int id) {
        if (!st.games.containsKey(id)) throw new Fail(100002, "Game not found");
        return id;
    }

    static List<Integer> ints(JsonArray a) { return a.asList().stream().map(JsonElement::getAsInt).collect(Collectors.toList()); }

    static <T> List<T> page(List<T> all, int no, int size) {
        int from = Math.min(all.size(), (no - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static String searchText(Store st, int id) {
        JsonObject g = st.games.get(id);
        StringBuilder sb = new StringBuilder();
        for (String k : new String[] {"name", "name_en", "name_py", "keywords"}) sb.append(g.get(k).getAsString()).append(' ');
        ints(g.getAsJsonArray("tags")).forEach(t -> sb.append(st.tags.get(t).get("name").getAsString()).append(' '));
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /** One home section; its list field is named after its item_type (lunbo_item for banners). */
    private static JsonObject section(BackendServer s, JsonArray spec, User u) {
        Store st = s.store;
        String type = spec.get(0).getAsString(), source = spec.get(3).getAsString();
        int id = spec.get(2).getAsInt();
        List<Integer> ids = switch (source) {
            case "banner" -> st.games.values().stream().filter(g -> g.has("banner")).map(g -> g.get("id").getAsInt()).collect(Collectors.toList());
            case "collection" -> ints(st.collections.get(id).getAsJsonArray("games"));
            case "upcoming" -> st.games.values().stream().filter(g -> g.get("status").getAsInt() == 2).map(g -> g.get("id").getAsInt()).collect(Collectors.toList());
            case "ranking" -> st.ranking().stream().limit(20).collect(Collectors.toList());
            default -> List.of();
        };
        JsonArray list = new JsonArray();
        if (type.equals("tags")) st.tags.values().forEach(t -> list.add(st.category(t)));
        for (int g : ids) {
            JsonObject game = st.games.get(g);
            list.add(switch (type) {
                case "lunbo" -> obj("item_type", 1, "image", st.img(g, 4), "detail", "" + g, "title", game.get("title").getAsString(), "name", game.get("name").getAsString());
                case "games", "subscribe_game" -> st.game(g, u);
                default -> st.item(g);
            });
        }
        JsonObject section = obj("item_type", type, "item_name", spec.get(1).getAsString(), "item_id", id, type.equals("lunbo") ? "lunbo_item" : type, list);
        // A collection's game list can be opened whole: list_type is the /home/gamelist type of its source (2 = collection).
        if (type.startsWith("game_list") && source.equals("collection")) section.addProperty("list_type", 2);
        return section;
    }

    /** A game's visible reviews: order 1 puts the most liked first, otherwise the newest. */
    private static List<Review> liveReviews(Store st, int game, int order) {
        Comparator<Review> newest = Comparator.comparingLong(r -> -r.time);
        Comparator<Review> liked = Comparator.comparingLong(r -> -r.votes.values().stream().filter(v -> v == 1).count());
        return st.reviews.values().stream().filter(r -> r.game == game && r.status == 1)
            .sorted(order == 1 ? liked.thenComparing(newest) : newest).collect(Collectors.toList());
    }

    private static String content(Call c) {
        String text = c.s("content");
        if (text == null || text.isBlank() || text.length() > 1000) throw new Fail(100001, "Write 1 to 1000 characters");
        return text.trim();
    }

    private static Review ownReview(Store st, Call c) {
        Review r = st.reviews.get(c.i("id", c.qi("id", 0)));
        if (r == null || r.status != 1 || r.userId != c.user.id) throw new Fail(100002, "Review not found");
        return r;
    }

    private static void community(Store st, BackendServer s) {
        s.on("POST /comment/create", AUTH, c -> {
            int game = game(st, c.i("game_id", 0)), rec = c.i("is_recommend", 0);
            String text = content(c);
            if (rec != 1 && rec != 2) throw new Fail(100001, "Choose recommend or not recommend");
            if (!c.user.history.containsKey(game)) throw new Fail(100001, "Play the game before reviewing it");
            if (st.reviews.values().stream().anyMatch(r -> r.game == game && r.userId == c.user.id && r.status == 1))
                throw new Fail(100001, "You have already reviewed this game");
            Review r = new Review();
            r.id = st.nextId();
            r.game = game;
            r.userId = c.user.id;
            r.recommend = rec;
            r.content = text;
            r.time = System.currentTimeMillis();
            st.reviews.put(r.id, r);
            return obj("id", r.id);
        });
        s.on("POST /comment/update", AUTH, c -> {
            Review r = ownReview(st, c);
            int rec = c.i("is_recommend", r.recommend);
            if (rec != 1 && rec != 2) throw new Fail(100001, "Choose recommend or not recommend");
            r.content = content(c);
            r.recommend = rec;
            r.edited = true;
            return obj("id", r.id);
        });
        s.on("GET /comment/del", AUTH, c -> {
            Review r = ownReview(st, c);
            r.status = 0;
            return obj("id", r.id);
        });
        s.on("GET /comment/report", AUTH, c -> {
            int id = c.qi("id", 0), type = c.qi("type", 1);
            Review review = type == 1 ? st.reviews.get(id) : null;
            Reply reply = type == 2 ? st.replies.get(id) : null;
            if ((review == null || review.status != 1) && (reply == null || reply.status != 1)) throw new Fail(100002, "Post not found");
            long author = review != null ? review.userId : reply.userId;
            Set<Long> reports = review != null ? review.reports : reply.reports;
            if (author == c.user.id) throw new Fail(100001, "You cannot report your own post");
            if (!reports.add(c.user.id)) throw new Fail(100001, "You have already reported this post");
            if (reports.size() >= st.ruleL("report_hide")) {
                if (review != null) review.status = 2;
                else reply.status = 2;
            }
            return obj("id", id);
        });
        s.on("GET /comment", 0, c -> {
            int game = game(st, c.qi("id", 0)), no = Math.max(1, c.qi("page_no", 1)), size = Math.max(1, c.qi("page_size", 30));
            List<Review> all = liveReviews(st, game, c.qi("order", 0));
            JsonArray list = new JsonArray();
            page(all, no, size).forEach(r -> list.add(st.review(r, c.user)));
            Review mine = c.user == null ? null : all.stream().filter(r -> r.userId == c.user.id).findFirst().orElse(null);
            JsonObject o = st.reviewStats(game);
            o.add("comments", list);
            o.add("my_comment", mine == null ? null : st.review(mine, c.user));
            o.add("page", obj("count", all.size()));
            o.addProperty("is_play", c.user != null && c.user.history.containsKey(game) ? 1 : 0);
            return o;
        });
        s.on("GET /comment/reply", 0, c -> {
            Review r = st.reviews.get(c.qi("id", 0));
            if (r == null) throw new Fail(100002, "Review not found");
            List<Reply> top = st.replies.values().stream().filter(x -> x.comment == r.id && x.parent == 0 && x.status == 1).collect(Collectors.toList());
            return replies(st, r, top, c, true);
        });
        s.on("GET /comment/reply/all", 0, c -> {
            Reply root = st.replies.get(c.qi("id", 0));
            if (root == null) throw new Fail(100002, "Reply not found");
            List<Reply> thread = st.replies.values().stream().filter(x -> x.root == root.id && x.id != root.id && x.status == 1).collect(Collectors.toList());
            return replies(st, st.reviews.get(root.comment), thread, c, false);
        });
        s.on("POST /comment/reply/create", AUTH, c -> {
            Review r = st.reviews.get(c.i("comment_id", 0));
            if (r == null || r.status != 1) throw new Fail(100002, "Review not found");
            int parentId = c.i("reply_id", 0);
            Reply parent = parentId == 0 ? null : st.replies.get(parentId);
            if (parentId != 0 && (parent == null || parent.comment != r.id || parent.status != 1)) throw new Fail(100002, "Reply not found");
            Reply x = new Reply();
            x.id = st.nextId();
            x.comment = r.id;
            x.parent = parentId;
            x.root = parent == null ? x.id : parent.root;
            x.userId = c.user.id;
            x.toUserId = parent == null ? 0 : parent.userId;
            x.content = content(c);
            x.time = System.currentTimeMillis();
            st.replies.put(x.id, x);
            return obj("id", x.id);
        });
        s.on("GET /comment/like", AUTH, c -> {
            Review r = st.reviews.get(c.qi("id", 0));
            if (r == null || r.status != 1) throw new Fail(100002, "Review not found");
            int action = c.qi("type", 0), now = r.votes.getOrDefault(c.user.id, 0);
            switch (action) {
                case 1 -> r.votes.put(c.user.id, 1);
                case 3 -> r.votes.put(c.user.id, 2);
                case 2, 4 -> {
                    if (now != action / 2) throw new Fail(100001, "Nothing to remove");
                    r.votes.remove(c.user.id);
                }
                default -> throw new Fail(100001, "Unknown vote");
            }
            JsonObject view = st.review(r, c.user);
            return obj("like_num", view.get("like_num"), "dislike_num", view.get("dislike_num"), "is_like", view.get("is_like"));
        });
    }

    private static JsonObject replies(Store st, Review r, List<Reply> all, Call c, boolean nested) {
        JsonArray list = new JsonArray();
        page(all, Math.max(1, c.qi("page_no", 1)), Math.max(1, c.qi("page_size", 30))).forEach(x -> list.add(st.reply(x, nested)));
        return obj("comment", obj("id", r.id, "status", r.status, "content", r.content), "reply", list, "page", obj("count", all.size()));
    }

    private static Save ownSave(Call c) {
        int id = c.seg(2);
        return c.user.saves.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(100002, "Cloud save not found"));
    }

    private static JsonObject save(Save x, User u) {
        return obj("id", x.id, "game_id", x.game, "user_id", u.id, "created_at", Store.time(x.time), "remark", x.remark,
            "current_profile", x.current ? 1 : 0, "status", 1);
    }

    /** Cloud saves: kept when a game session ends, listed by month and day, noted and restored. */
    private static void saves(Store st, BackendServer s) {
        s.on("GET /profiles/*/tag", AUTH, c -> {
            int game = game(st, c.seg(2));
            List<Save> list = c.user.saves.stream().filter(x -> x.game == game).sorted(Comparator.comparingLong(x -> -x.time)).collect(Collectors.toList());
            Map<String, Map<String, JsonArray>> months = new TreeMap<>(Comparator.reverseOrder());
            for (Save x : list) {
                String day = Store.time(x.time).substring(0, 10);
                months.computeIfAbsent(day.substring(0, 7), k -> new TreeMap<>(Comparator.reverseOrder())).computeIfAbsent(day, k -> new JsonArray()).add(save(x, c.user));
            }
            JsonArray month = new JsonArray();
            months.forEach((m, days) -> {
                JsonArray dayList = new JsonArray();
                days.forEach((d, profiles) -> dayList.add(obj("title", d, "data", d, "Profiles", profiles)));
                month.add(obj("title", m, "data", m, "day", dayList));
            });
            Save current = list.stream().filter(x -> x.current).findFirst().orElse(null);
            return obj("tag_profile", current == null ? null : save(current, c.user), "month", month);
        });
        s.on("POST /profiles/*/remark", AUTH, c -> {
            Save x = ownSave(c);
            String remark = String.valueOf(c.s("remark")).trim();
            if (remark.length() > 8 || c.s("remark") == null) throw new Fail(100001, "A note has at most 8 characters");
            x.remark = remark;
            return obj("id", x.id);
        });
        s.on("POST /profiles/*", AUTH, c -> {
            Save x = ownSave(c);
            if (c.i("game_id", 0) != x.game) throw new Fail(100001, "This save belongs to another game");
            c.user.saves.forEach(o -> o.current = o.game == x.game && o == x);
            return obj("id", x.id);
        });
        s.on("GET /profiles/*/status", AUTH | SDK, c -> {
            int game = game(st, c.seg(2));
            Save current = c.user.saves.stream().filter(x -> x.game == game && x.current).findFirst().orElse(null);
            if (current == null) throw new Fail(201017, "No cloud save for this game yet");
            return obj("game_id", game, "profile_id", current.id);
        });
    }

    private static JsonObject layout(Store st, int game, int pad) {
        JsonElement buttons = st.data.getAsJsonObject("gamepads").get("" + pad);
        if (buttons == null) throw new Fail(201026, "No layout for this controller type");
        return obj("id", pad, "name", "Default", "game_id", game, "pad_type", pad, "default_screen_width", 1920, "default_screen_height", 1080,
            "screen_width", 1920, "screen_height", 1080, "buttons", buttons);
    }

    private static void gamepads(Store st, BackendServer s) {
        s.on("GET /gamepad/default", SDK, c -> List.of(layout(st, game(st, c.qi("game_id", 0)), c.qi("pad_type", 0))));
        s.on("GET /gamepad/custom", AUTH | SDK, c -> {
            int game = game(st, c.qi("game_id", 0)), pad = c.qi("pad_type", 0);
            JsonObject mine = c.user.pads.get(game + ":" + pad);
            return List.of(mine != null ? mine : layout(st, game, pad));
        });
        s.on("GET /gamepad/basic", SDK, c -> st.data.getAsJsonArray("basic_keys"));
        s.on("POST /gamepad", AUTH | SDK, c -> {
            int game = game(st, c.i("game_id", 0)), pad = c.i("pad_type", 0);
            layout(st, game, pad);
            if (!c.body.has("buttons") || !c.body.get("buttons").isJsonArray()) throw new Fail(100001, "A layout needs its buttons");
            JsonObject mine = c.body.deepCopy(), old = c.user.pads.get(game + ":" + pad);
            mine.addProperty("id", old != null ? old.get("id").getAsInt() : st.nextId());
            for (String k : new String[] {"default_screen_width", "screen_width"}) if (!mine.has(k)) mine.addProperty(k, 1920);
            for (String k : new String[] {"default_screen_height", "screen_height"}) if (!mine.has(k)) mine.addProperty(k, 1080);
            c.user.pads.put(game + ":" + pad, mine);
            return null;
        });
        s.on("GET /feedback", SDK, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("feedback_labels"))
                list.add(obj("type", e.getAsJsonArray().get(0).getAsString(), "title", e.getAsJsonArray().get(1).getAsString(), "status", "1"));
            return list;
        });
        s.on("POST /feedback/add", AUTH | SDK, c -> {
            game(st, c.i("game_id", 0));
            if (Accounts.blank(c.s("feedback_type"))) throw new Fail(100001, "Choose a feedback type");
            JsonObject f = c.body.deepCopy();
            f.addProperty("id", st.nextId());
            c.user.feedback.add(f);
            return f.get("id").getAsString();
        });
    }
}
