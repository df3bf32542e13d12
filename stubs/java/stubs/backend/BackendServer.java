// Stand-in for the app's backend (the /api/v1/client/... REST service and the CONNMANAGER heartbeat
// websocket), which cannot be had here. It listens on 127.0.0.1 only and keeps all state in memory.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/** Entry point: {@link #start(int)}, then point the app at {@link #baseUrl()} and {@link #socketUrl()}. */
public final class BackendServer extends Dispatcher implements Closeable {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String API = "/api/v1/client";
    /** Route flags: AUTH needs a live token; SDK routes answer an expired token with HTTP 401 as the SDK reads it. */
    static final int AUTH = 1, SDK = 2;
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    interface Handler { Object handle(Call c); }
    private record Route(int flags, Handler handler) {}

    /** A business failure: the envelope's code and detail. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String detail) { super(detail); this.code = code; }
    }

    final Store store = new Store();
    final Queue queue = new Queue(this);
    private final MockWebServer web = new MockWebServer();
    /** The uploaded files, served over https as a file host serves them. */
    private final MockWebServer files = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Socket> sockets = new ArrayList<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private BackendServer() {
        QUIET.setLevel(Level.WARNING);
        Accounts.register(this);
        Catalog.register(this);
        queue.register();
        web.setDispatcher(this);
    }

    /** Starts the server on 127.0.0.1; port 0 lets the system pick one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.web.start(InetAddress.getByName("127.0.0.1"), port);
        s.store.base = s.baseUrl();
        s.files.useHttps(new HandshakeCertificates.Builder().heldCertificate(filesCertificate()).build().sslSocketFactory(), false);
        s.files.setDispatcher(s);
        s.files.start(InetAddress.getByName("127.0.0.1"), 0);
        s.store.filesBase = "https://127.0.0.1:" + s.files.getPort() + "/";
        s.ticker.scheduleWithFixedDelay(s::tick, 250, 250, TimeUnit.MILLISECONDS);
        return s;
    }

    /**
     * The file host's certificate for 127.0.0.1: one for the whole process (each Robolectric sandbox starts its own
     * server, and TLS clients keep the trust they first read), made on first use and put in the trust store this
     * machine's TLS clients read, as a device holds a user certificate.
     */
    private static synchronized HeldCertificate filesCertificate() throws IOException {
        String pem = System.getProperty("stubs.backend.filesCertificate");
        if (pem != null) return HeldCertificate.decode(pem);
        HeldCertificate made = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        try {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("stand-in files", made.certificate());
            File file = File.createTempFile("stand-in-trust", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) { trusted.store(out, "stand-in".toCharArray()); }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("stubs.backend.filesCertificate", made.certificatePem() + made.privateKeyPkcs8Pem());
        return made;
    }

    public String baseUrl() { return "http://127.0.0.1:" + web.getPort() + "/"; }

    public String socketUrl() { return "ws://127.0.0.1:" + web.getPort() + "/connmanager/ws"; }

    /** Port of the game-server stand-in that allocgp hands out with 127.0.0.1; 0 means none is running. */
    public void setGameServerPort(int port) { synchronized (store) { store.gameServerPort = port; } }

    /** How long the head of the queue waits before it turns READY. */
    public void setQueueStepMillis(long millis) { synchronized (store) { store.queueStep = millis; } }

    /** Records a purchase token as the Play store would confirm it, for the given Play product id (tests only). */
    public void recordPlayPurchase(String purchaseToken, String googleProductId) {
        synchronized (store) { store.playPurchases.put(purchaseToken, googleProductId); }
    }

    /** Publishes a client version, as the release console would: versioncheck answers it from now on ("2" forces the update). */
    public void publishVersion(String versionCode, String force) {
        synchronized (store) {
            JsonObject v = store.data.getAsJsonObject("client_version");
            v.addProperty("version_code", versionCode);
            v.addProperty("force", force);
        }
    }

    /** While down, every request is answered 503, as in a server outage (tests of the retry paths). */
    public void setDown(boolean down) { this.down = down; }

    private volatile boolean down;

    /** Makes a token expire now, as if its lifetime had run out (tests of the 101018 path). */
    public void expireToken(String token) {
        synchronized (store) { store.tokens.computeIfPresent(token, (t, old) -> new Store.Token(old.userId(), 0)); }
    }

    /** Spends all the play time left to the account of this token, as long sessions would (tests of the no-time path). */
    public void spendPlayTime(String token) {
        synchronized (store) { Store.User u = store.userByToken(token); store.spend(u, store.balanceMinutes(u) * 60 + 60); }
    }

    /** Spends the play time of the account of this token down to the given minutes, as long sessions would (tests of the little-time-left path). */
    public void leavePlayTime(String token, long minutes) {
        synchronized (store) { Store.User u = store.userByToken(token); store.spend(u, (store.balanceMinutes(u) - minutes) * 60); }
    }

    /** How many heartbeat sockets signed in as this user the server holds (tests of sign-out). */
    public int socketsOf(long userId) { synchronized (store) { return (int) sockets.stream().filter(s -> s.userId == userId).count(); } }

    /** Ends the game session allocgp opened under this token (called by the game-server stand-in): a cloud save is kept. */
    public boolean endSession(String sessionToken) { synchronized (store) { return queue.end(sessionToken); } }

    @Override
    public void close() throws IOException {
        ticker.shutdownNow();
        synchronized (store) { for (Socket s : new ArrayList<>(sockets)) s.ws.close(1001, "server stopping"); }
        web.shutdown();
        files.shutdown();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("base url:   " + s.baseUrl());
        System.out.println("socket url: " + s.socketUrl());
        if (args.length > 1) s.setGameServerPort(Integer.parseInt(args[1]));
        Thread.currentThread().join();
    }

    void on(String methodAndPath, int flags, Handler h) {
        for (String method : methodAndPath.split(" ")[0].split("\\|"))
            routes.put(method + " " + methodAndPath.split(" ")[1], new Route(flags, h));
    }

    private void tick() {
        try {
            while (web.takeRequest(0, TimeUnit.MILLISECONDS) != null) { /* drops the server's request log */ }
            synchronized (store) { queue.advance(); }
        } catch (Exception e) {
            Logger.getLogger(BackendServer.class.getName()).log(Level.WARNING, "tick", e);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath();
        if (down) return new MockResponse().setResponseCode(503);
        if (path.equals("/connmanager/ws")) return new MockResponse().withWebSocketUpgrade(new Socket());
        if (path.matches("/img/[a-z0-9/_-]{1,40}\\.png")) return image(path);
        if (path.startsWith("/pages/")) return page(path.substring(7).replace(".html", ""));
        if (path.startsWith("/files/")) {
            byte[] file;
            synchronized (store) { file = store.files.get(path); }
            return file == null ? notFound() : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(file));
        }
        Route route = path.startsWith(API + "/") ? routes.get(r.getMethod() + " " + path.substring(API.length()).replaceAll("/\\d+(?=/|$)", "/*")) : null;
        if (route == null) return notFound();
        synchronized (store) {
            int http = 200;
            JsonObject env;
            try {
                Call c = new Call(r, store);
                checkVersion(c);
                if ((route.flags & AUTH) != 0 && c.user == null) throw new Fail(101018, "Your login has expired, please sign in again");
                env = envelope(0, "success", "", GSON.toJsonTree(route.handler.handle(c)));
            } catch (Fail f) {
                if (f.code == 101018 && (route.flags & SDK) != 0) http = 401;
                env = envelope(f.code, f.getMessage(), f.getMessage(), JsonNull.INSTANCE);
                env.addProperty("http_code", http);
            } catch (RuntimeException e) {
                Logger.getLogger(BackendServer.class.getName()).log(Level.WARNING, r.getPath(), e);
                http = 500;
                env = envelope(500, "Server error", String.valueOf(e), JsonNull.INSTANCE);
            }
            return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json;charset=utf-8").setBody(GSON.toJson(env));
        }
    }

    /** Version-Code must name a client version the service knows (numeric, not past the newest one). */
    private void checkVersion(Call c) {
        String v = c.header("Version-Code");
        if (v == null || v.isBlank() || c.path.equals("/versioncheck")) return;
        try {
            if (Long.parseLong(v.trim()) <= Long.parseLong(store.rule("max_version"))) return;
        } catch (NumberFormatException ignored) { }
        throw new Fail(601003, "Client version " + v + " is not available on this service");
    }

    static JsonObject envelope(int code, String msg, String detail, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("detail", detail);
        o.add("data", data);
        return o;
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json;charset=utf-8")
            .setBody(GSON.toJson(envelope(404, "not found", "Not found", JsonNull.INSTANCE)));
    }

    /** A solid-colour placeholder picture: a game's colour (lighter per picture slot) or one derived from the path. */
    private MockResponse image(String path) {
        byte[] png;
        synchronized (store) {
            png = images.computeIfAbsent(path, p -> {
                String[] part = p.split("/");
                JsonObject game = part.length == 5 && part[2].equals("game") ? store.games.get(Store.toInt(part[3])) : null;
                int rgb = game != null ? Integer.parseInt(game.get("color").getAsString().substring(1), 16) : p.hashCode() & 0x7f7f7f;
                int shade = game != null ? Store.toInt(part[4].replace(".png", "")) * 18 : 40;
                int c = 0;
                for (int s = 0; s < 24; s += 8) c |= Math.min(255, ((rgb >> s) & 0xff) + shade) << s;
                boolean square = p.endsWith("/2.png") || !p.startsWith("/img/game/");
                return png(square ? 96 : 192, square ? 96 : 108, c);
            });
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
    }

    /** A PNG of one solid colour (8-bit RGB, no filtering). */
    static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) z.write(row);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The web pages the config and menus link to (terms, privacy, support, ...): a plain titled page. */
    private static MockResponse page(String name) {
        if (!name.matches("[a-z_]{1,32}")) return notFound();
        String title = Character.toUpperCase(name.charAt(0)) + name.substring(1).replace('_', ' ');
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody("<!doctype html><html><head><meta charset=\"utf-8\"><title>"
            + title + "</title></head><body><h1>" + title + "</h1><p>" + title + " page of the local service.</p></body></html>");
    }

    /** Sends {module, method, body} to every authenticated socket of the user; body goes as a JSON string. */
    void push(long userId, String method, Object body) {
        for (Socket s : sockets) if (s.userId == userId) s.send(method, body);
    }

    /** Runs a step that ends a session once the answer of the request that asked for it has gone out, as a server does after its reply. */
    void afterAnswer(Runnable step) {
        ticker.schedule(() -> { synchronized (store) { step.run(); } }, 500, TimeUnit.MILLISECONDS);
    }

    /** Closes the sockets that signed in with a token that is no longer valid, telling them why first. */
    void kick(String token, String reason) {
        for (Socket s : new ArrayList<>(sockets)) {
            if (!token.equals(s.token)) continue;
            s.send("kick_token", Map.of("code", 501002, "msg", reason));
            s.ws.close(1000, reason);
            sockets.remove(s);
        }
    }

    /** Server side of the heartbeat websocket: CONNECT with a token, PING answered with PONG, a close with a close. */
    private final class Socket extends WebSocketListener {
        WebSocket ws;
        String token;
        long userId = -1;

        void send(String method, Object body) {
            JsonObject m = new JsonObject();
            m.addProperty("module", "CONNMANAGER");
            m.addProperty("method", method);
            m.addProperty("body", body instanceof String ? (String) body : GSON.toJson(body));
            ws.send(GSON.toJson(m));
        }

        @Override public void onOpen(WebSocket webSocket, Response response) { ws = webSocket; }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (store) {
                ws = webSocket;
                JsonObject m;
                try {
                    m = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    return;
                }
                String method = m.has("method") ? m.get("method").getAsString() : "";
                if (method.equals("PING")) {
                    send("PONG", "");
                } else if (method.equals("CONNECT")) {
                    JsonElement b = m.get("body");
                    JsonObject body = b == null || b.isJsonNull() ? new JsonObject()
                        : b.isJsonPrimitive() ? JsonParser.parseString(b.getAsString()).getAsJsonObject() : b.getAsJsonObject();
                    token = body.has("token") ? body.get("token").getAsString() : "";
                    Store.User u = store.userByToken(token);
                    int code = u != null ? 0 : store.revoked.contains(token) ? 501002 : 101018;
                    send("CONNECT", Map.of("code", code, "user_id", u == null ? 0 : u.id, "server_time_ms", System.currentTimeMillis()));
                    sockets.remove(this);
                    userId = u == null ? -1 : u.id;
                    if (u != null) sockets.add(this);
                }
            }
        }

        @Override public void onClosing(WebSocket webSocket, int code, String reason) { webSocket.close(1000, null); }

        @Override public void onClosed(WebSocket webSocket, int code, String reason) { drop(); }

        @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) { drop(); }

        private void drop() { synchronized (store) { sockets.remove(this); } }
    }
}
