// Stand-in for the app's backend, which cannot be had here: the game queue (WAITING, then READY with an
// allocation and an entry deadline, ENTERED after allocgp, until its game server ends the session or is gone)
// and server allocation, which hands out 127.0.0.1 and the port of the game-server stand-in. Queue changes
// are pushed over the websocket.
package stubs.backend;

import static stubs.backend.BackendServer.AUTH;
import static stubs.backend.BackendServer.SDK;
import static stubs.backend.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import stubs.backend.BackendServer.Fail;
import stubs.backend.Store.Save;
import stubs.backend.Store.User;

final class Queue {
    private final BackendServer server;
    private final Store st;
    private final List<Entry> entries = new ArrayList<>();
    private final Map<String, Entry> sessions = new HashMap<>();

    private static final class Entry {
        long userId, joined, headSince, deadline;
        int game, room, fast, lastPosition, port;
        String state = "WAITING", allocation = "", session;
    }

    Queue(BackendServer server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        server.on("GET /server/queue/config", AUTH | SDK, c -> {
            Catalog.game(st, c.qi("game_id", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("queue_lines")) {
                JsonObject line = e.getAsJsonObject();
                int type = line.get("fast_type").getAsInt();
                list.add(obj("fast_type", type, "fast_name", line.get("fast_name").getAsString(), "fast_show_num", waiting().stream().filter(x -> x.fast == type).count(),
                    "button", line.get("vip").getAsInt() == 1 ? "Members" : "Join", "button_type", 1, "background_color", "#202A36", "fast_click", "",
                    "fast_image", st.base + "img/line/" + type + ".png", "name_color", "#FFFFFF", "position", list.size()));
            }
            return obj("list", list);
        });
        BackendServer.Handler join = c -> {
            int game = Catalog.game(st, c.i("game_id", 0));
            if (st.games.get(game).get("status").getAsInt() != 1) throw new Fail(601014, "This game is not open for play yet");
            JsonElement fast = c.body.get("fast");
            int type = fast != null && fast.isJsonObject() && fast.getAsJsonObject().has("fast_type") ? fast.getAsJsonObject().get("fast_type").getAsInt() : 0;
            JsonObject line = st.data.getAsJsonArray("queue_lines").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(l -> l.get("fast_type").getAsInt() == type).findFirst().orElseThrow(() -> new Fail(601014, "Unknown queue line"));
            if (line.get("vip").getAsInt() == 1 && st.vip(c.user) == 0) throw new Fail(601014, "The member line is for members only");
            entries.removeIf(e -> e.userId == c.user.id);
            Entry e = new Entry();
            e.userId = c.user.id;
            e.game = game;
            e.fast = type;
            e.room = st.nextId();
            e.joined = System.currentTimeMillis();
            entries.add(e);
            renumber();
            return model(e);
        };
        server.on("POST /server/queue/v2", AUTH | SDK, join);
        server.on("POST /server/queue", AUTH | SDK, join);
        BackendServer.Handler current = c -> {
            Entry e = entryOf(c.user);
            if (e == null || e.state.equals("ENTERED") || e.state.equals("EXPIRED")) throw new Fail(100002, "You are not in a queue");
            return model(e);
        };
        server.on("GET /server/queue/v2", AUTH | SDK, current);
        server.on("GET /server/queue", AUTH | SDK, current);
        server.on("GET /server/queue/state", AUTH | SDK, c -> {
            advance();
            Entry e = entryOf(c.user);
            // A session whose game server is gone (nothing listens at its port) is over: no server is left to end it.
            if (e != null && e.state.equals("ENTERED") && !listening(e.port)) {
                entries.remove(e);
                sessions.remove(e.session);
            }
            return state(entryOf(c.user));
        });
        server.on("POST /server/cancelqueue", AUTH | SDK, c -> {
            Entry e = entryOf(c.user);
            if (e == null || e.room != c.i("room_id", 0) || e.game != c.i("game_id", 0)) throw new Fail(100002, "Queue entry not found");
            if (e.state.equals("ENTERED")) throw new Fail(100001, "The game has already started");
            if (e.state.equals("READY") && !e.allocation.equals(c.s("allocation_id"))) throw new Fail(100001, "The allocation does not match");
            entries.remove(e);
            server.push(e.userId, "CANCEL_QUEUE", state(null));
            renumber();
            return null;
        });
        server.on("POST /server/allocgp", AUTH | SDK, c -> {
            advance();
            Entry e = entryOf(c.user);
            if (e == null || !e.state.equals("READY") || !e.allocation.equals(c.s("allocation_id")) || e.game != c.i("game_id", 0) || e.room != c.i("room_id", 0))
                throw new Fail(601014, "The reservation has expired or does not match");
            if (st.gameServerPort <= 0) throw new Fail(601014, "No game server is available right now");
            e.state = "ENTERED";
            e.session = Store.secret(16);
            e.port = st.gameServerPort;
            sessions.put(e.session, e);
            st.plays.merge(e.game, 1, Integer::sum);
            Double minutes = c.user.history.remove(e.game);
            c.user.history.put(e.game, minutes == null ? 0.0 : minutes);
            server.push(e.userId, "NOTIFY_QUEUE_INFO", state(e));
            return obj("gp_ip", "127.0.0.1", "tcp_port", st.gameServerPort, "udp_port", st.gameServerPort, "token", e.session, "gsm_id", 1, "gs_id", 1,
                "gp_id", e.room, "game_mode", c.i("game_mode", 1), "game_extra_id", 0, "game_id", e.game, "session_id", "s" + e.room);
        });
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return true;
        } catch (IOException refused) {
            return false;
        }
    }

    private Entry entryOf(User u) { return entries.stream().filter(e -> e.userId == u.id).findFirst().orElse(null); }

    /** Waiting entries in order: the member line ahead, then by joining time. */
    private List<Entry> waiting() {
        return entries.stream().filter(e -> e.state.equals("WAITING"))
            .sorted(Comparator.comparingInt((Entry e) -> -e.fast).thenComparingLong(e -> e.joined)).collect(Collectors.toList());
    }

    int waiting(int game) { return (int) waiting().stream().filter(e -> e.game == game).count(); }

    /** The queue moves on: the head turns READY once it has led the queue for the queue step; READY lapses at its deadline. */
    void advance() {
        long now = System.currentTimeMillis();
        entries.removeIf(e -> !st.users.containsKey(e.userId));
        for (Entry e : entries) {
            if (e.state.equals("READY") && e.deadline <= now) {
                e.state = "EXPIRED";
                server.push(e.userId, "NOTIFY_QUEUE_INFO", state(e));
            }
        }
        for (List<Entry> w = waiting(); !w.isEmpty(); w = waiting()) {
            Entry head = w.get(0);
            if (head.headSince == 0) head.headSince = now;
            if (now - head.headSince < st.queueStep) break;
            head.state = "READY";
            head.allocation = Store.secret(8);
            head.deadline = now + st.ruleL("ready_seconds") * 1000;
            server.push(head.userId, "ALLOC_GP", state(head));
        }
        renumber();
    }

    private void renumber() {
        List<Entry> w = waiting();
        for (int i = 0; i < w.size(); i++) {
            Entry e = w.get(i);
            if (e.lastPosition == i + 1) continue;
            e.lastPosition = i + 1;
            server.push(e.userId, "NOTIFY_QUEUE_INFO", state(e));
        }
    }

    /** QueueState: the authority the SDK polls. */
    private JsonObject state(Entry e) {
        long now = System.currentTimeMillis();
        if (e == null) return obj("state", "NONE", "room_id", "", "game_id", 0, "position", 0, "server_time_ms", now, "enter_deadline_at_ms", null,
            "alloc_gp_duration", 0, "can_alloc_gp", false, "allocation_id", "");
        boolean ready = e.state.equals("READY");
        return obj("state", e.state, "room_id", "" + e.room, "game_id", e.game, "position", e.state.equals("WAITING") ? waiting().indexOf(e) + 1 : 0,
            "server_time_ms", now, "enter_deadline_at_ms", ready ? e.deadline : null,
            "alloc_gp_duration", ready ? Math.max(0, (e.deadline - now + 999) / 1000) : st.ruleL("ready_seconds"), "can_alloc_gp", ready,
            "allocation_id", ready ? e.allocation : "");
    }

    /** GameQueueModel: position counts the players ahead. */
    private JsonObject model(Entry e) {
        int ahead = Math.max(0, waiting().indexOf(e));
        return obj("alloc_gp_duration", st.ruleL("ready_seconds"), "can_alloc_gp", e.state.equals("READY"), "fast_show_num", null, "game_id", e.game,
            "player_id", e.userId, "position", ahead, "room_id", "" + e.room, "line_level", e.fast, "fast_type", e.fast, "wait_str", "");
    }

    /** The game session under this token is over: the player leaves the queue and a cloud save is kept. */
    boolean end(String token) {
        Entry e = sessions.remove(token);
        if (e == null) return false;
        entries.remove(e);
        User u = st.users.get(e.userId);
        if (u != null) {
            u.saves.forEach(x -> x.current = x.current && x.game != e.game);
            Save save = new Save();
            save.id = st.nextId();
            save.game = e.game;
            save.time = System.currentTimeMillis();
            save.current = true;
            u.saves.add(save);
        }
        server.push(e.userId, "NOTIFY_QUEUE_INFO", state(null));
        return true;
    }
}
