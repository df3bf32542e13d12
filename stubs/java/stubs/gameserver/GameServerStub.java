// Stand-in for a game's server (the GS TCP protocol the player speaks), which cannot be had here.
// It listens on 127.0.0.1 only, speaks the 14-byte little-endian framing, answers ClientOnline with
// success and the online steps up to "started", echoes latency pings, answers a WebRTC offer with an
// answer and records every message it takes (input included). It streams no media.
package stubs.gameserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.json.JSONObject;

public final class GameServerStub implements Closeable {
    static final int PROJ_FLAG = 0x4B505543, HEADER = 14, MAX_BODY = 1024 * 1024;
    /** Link side of packets the server sends. */
    static final byte SERVER_SIDE = 1;
    /** How long a dropped session may be resumed; short, since no media ever arrives to complete a resume. */
    static final int RECOVERY_WINDOW_MS = 5000;

    /** One framed packet. */
    public static final class Packet {
        public final int major, minor;
        public final byte[] body;
        Packet(int major, int minor, byte[] body) { this.major = major; this.minor = minor; this.body = body; }
        public String text() { return new String(body, StandardCharsets.UTF_8); }
        /** The body read as protobuf fields: number to value (long, byte[]; repeated fields keep the last). */
        public Map<Integer, Object> fields() throws IOException { return decode(body); }
    }

    private final ServerSocket server;
    private final List<Packet> received = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile Consumer<String> sessionEnded = token -> { };
    private volatile int onlineError;

    private GameServerStub(ServerSocket server) { this.server = server; }

    public static GameServerStub start() throws IOException {
        GameServerStub s = new GameServerStub(new ServerSocket(0, 16, InetAddress.getLoopbackAddress()));
        Thread t = new Thread(s::accept, "gs-stub-accept");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() { return server.getLocalPort(); }

    /** Called with the session token when a client goes offline (e.g. BackendServer::endSession). */
    public void onSessionEnded(Consumer<String> callback) { sessionEnded = callback; }

    /** Error code the next logins are answered with (0: success). */
    public void setOnlineError(int code) { onlineError = code; }

    public List<Packet> received() { return new ArrayList<>(received); }

    /** Waits until a packet of this type arrived and returns the first one, or null after the timeout. */
    public Packet await(int major, int minor, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (Packet p : received) if (p.major == major && p.minor == minor) return p;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Drops every client connection, as a failing network would. */
    public void dropClients() throws IOException { for (Socket c : clients) c.close(); }

    @Override public void close() throws IOException { server.close(); dropClients(); }

    private void accept() {
        try {
            while (true) {
                Socket c = server.accept();
                c.setTcpNoDelay(true);
                clients.add(c);
                Thread t = new Thread(() -> serve(c), "gs-stub-client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException closed) {
            // server closed
        }
    }

    private void serve(Socket c) {
        String token = "";
        try (Socket s = c) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] head = new byte[HEADER];
            while (true) {
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                int flag = h.getInt(0), version = h.getShort(4), size = h.getInt(6);
                if (flag != PROJ_FLAG || version != 1 || size < HEADER || size - HEADER > MAX_BODY)
                    throw new IOException("bad GS header");
                byte[] body = new byte[size - HEADER];
                in.readFully(body);
                Packet p = new Packet(head[11], h.getShort(12), body);
                received.add(p);
                if (p.major == 0 && p.minor == 1) token = online(out, p);
                else if (p.major == 0 && p.minor == 3) { sessionEnded.accept(token); return; }
                else if (p.major == 0 && p.minor == 5) latency(out, p);
                else if (p.major == 0 && p.minor == 15) signal(out, p);
            }
        } catch (IOException | RuntimeException gone) {
            // client closed or sent a bad packet
        } finally {
            clients.remove(c);
        }
    }

    /** ClientOnline (LoginRequest: gso_token 4, login_token 18, session_recover_id 28) → ClientOnline_R, then the steps. */
    private String online(OutputStream out, Packet p) throws IOException {
        Map<Integer, Object> login = p.fields();
        String token = login.containsKey(4) ? new String((byte[]) login.get(4), StandardCharsets.UTF_8) : "";
        int error = token.isEmpty() ? 3 : onlineError;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(b);
        o.writeEnum(1, error);
        o.writeString(2, "gs-stub-1");
        o.writeBool(4, true);
        o.writeInt32(5, RECOVERY_WINDOW_MS);
        o.writeInt32(6, 2);
        o.writeString(7, login.containsKey(28) ? new String((byte[]) login.get(28), StandardCharsets.UTF_8) : "s-" + port());
        o.writeInt32(8, login.containsKey(28) ? 1 : 0);
        o.flush();
        send(out, 0, 1, b.toByteArray());
        if (error != 0) return token;
        for (int step : new int[] {1, 3, 4, 5, 6, 7, 8}) {
            b.reset();
            o = CodedOutputStream.newInstance(b);
            o.writeEnum(1, step);
            o.flush();
            send(out, 0, 2, b.toByteArray());
        }
        return token;
    }

    /** PacketLatency (client_timestamp 2) → PacketTimestamp with the same client_timestamp. */
    private void latency(OutputStream out, Packet p) throws IOException {
        Object ts = p.fields().get(2);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(b);
        o.writeInt64(2, ts == null ? 0 : (Long) ts);
        o.writeInt32(3, 0);
        o.flush();
        send(out, 0, 5, b.toByteArray());
    }

    /** An SDP offer is answered with an answer that takes the offered media; candidates are only kept. */
    private void signal(OutputStream out, Packet p) throws IOException {
        JSONObject msg;
        try {
            msg = new JSONObject(p.text());
            if (!"offer".equals(msg.optString("type"))) return;
            String answer = msg.getString("sdp").replace("a=setup:actpass", "a=setup:active");
            send(out, 0, 15, new JSONObject().put("type", "answer").put("sdp", answer).toString().getBytes(StandardCharsets.UTF_8));
        } catch (org.json.JSONException notJson) {
            // not a signalling message
        }
    }

    private static synchronized void send(OutputStream out, int major, int minor, byte[] body) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(HEADER + body.length).order(ByteOrder.LITTLE_ENDIAN);
        h.putInt(PROJ_FLAG).putShort((short) 1).putInt(HEADER + body.length).put(SERVER_SIDE).put((byte) major).putShort((short) minor).put(body);
        out.write(h.array());
        out.flush();
    }

    /** Protobuf fields of a body: number to value (varint long, float, double, byte[]). */
    public static Map<Integer, Object> decode(byte[] body) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(body);
        int tag;
        while ((tag = in.readTag()) != 0) {
            int field = WireFormat.getTagFieldNumber(tag);
            switch (WireFormat.getTagWireType(tag)) {
                case WireFormat.WIRETYPE_VARINT: fields.put(field, in.readInt64()); break;
                case WireFormat.WIRETYPE_FIXED32: fields.put(field, in.readFloat()); break;
                case WireFormat.WIRETYPE_FIXED64: fields.put(field, in.readDouble()); break;
                case WireFormat.WIRETYPE_LENGTH_DELIMITED: fields.put(field, in.readByteArray()); break;
                default: in.skipField(tag);
            }
        }
        return fields;
    }
}
