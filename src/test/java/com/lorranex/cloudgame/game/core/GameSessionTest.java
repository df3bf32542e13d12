/*
 * Drives the shared GameController against a local GameServerStub over loopback TCP, checking the
 * packets the server receives and the messages posted to the UI handler. setUp sends the messages
 * that JZJNIMsgFromCUtils delivers to one ComWeakHandler on the main looper, which records what-21
 * payloads as progress text and what-2 payloads as error codes. Tests wait on those lists, and on
 * the server's received packets, through waitFor, which pumps the main looper between checks.
 * Packets are picked by major and minor id, and their fields map field numbers to Long or byte[]
 * values. After every test the session is stopped and the server closed, and the next setUp starts
 * a new server.
 */
package com.lorranex.cloudgame.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;
import com.lorranex.cloudgame.common.ComWeakHandler;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;
import com.lorranex.cloudgame.game.gameUtils.JZJNIMsgFromCUtils;
import com.lorranex.cloudgame.game.jni.JNIGlobalInfo;
import com.lorranex.cloudgame.game.model.GameJniErrorMode;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.gameserver.GameServerStub;

/** A game session against the game-server stand-in: login, loading steps, keepalive, WebRTC signalling, input, recovery, logout. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
public class GameSessionTest {
    private GameServerStub gs;
    /**
     * Payloads of what-21 messages in arrival order; the first test checks their exact sequence.
     */
    private final List<String> progress = new CopyOnWriteArrayList<>();
    /**
     * Error codes read from the GameJniErrorMode carried by what-2 messages.
     */
    private final List<String> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        ComBaseUtils.init(RuntimeEnvironment.getApplication());
        // A new server per test on its own port; info() reads that port, so it is only valid after
        // setUp has run.
        gs = GameServerStub.start();
        // The same handler is passed as both handler arguments of initMsgFromC, so every message
        // reaches this one callback, which returns true for each.
        ComWeakHandler ui = new ComWeakHandler(Looper.getMainLooper(), (Message m) -> {
            if (m.what == 21) progress.add(String.valueOf(m.obj));
            // Expects each what-2 message to carry a GameJniErrorMode under jniErrorMode; without
            // it, getError_code would throw a NullPointerException on the main looper.
            if (m.what == 2) errors.add(((GameJniErrorMode) m.getData().getSerializable("jniErrorMode")).getError_code());
            return true;
        });
        JZJNIMsgFromCUtils.getInstance().initMsgFromC(ui, ui, RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() throws Exception {
        // The controller is reached through getInstance, so its session outlives the test unless
        // it is stopped here, before its server goes away.
        GameController.getInstance().stopGame();
        gs.close();
    }

    private JNIGlobalInfo info() {
        JNIGlobalInfo info = new JNIGlobalInfo();
        // Loopback address plus the server's port make the controller connect to this test's
        // server; game_id 7 is checked below as login field 2.
        info.gs_ip = "127.0.0.1";
        info.gs_tcp_port = gs.port();
        info.gsm_token = "session-token";
        info.login_token = "user-token";
        info.uuid = "device-1";
        info.op_token = "";
        info.game_id = 7;
        info.game_mode = 1;
        info.video_width = 1280;
        info.video_height = 720;
        info.video_bitrate = 4000;
        info.video_codec = 18;
        info.game_fps = 30;
        return info;
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 300 times with 20 ms sleeps, so a condition gets about 6 seconds before
        // the assertion below fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs the work queued on the main looper between checks, so handler messages reach
            // the progress and error lists.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void sessionLogsInStartsSignalsAndSendsInput() throws Exception {
        GameController.getInstance().startGame(info(), RuntimeEnvironment.getApplication());

        // Waits up to 5 s for the login packet (major 0, minor 1); field 4 is the gsm_token as
        // UTF-8 bytes and field 2 the game_id as a Long.
        Map<Integer, Object> login = gs.await(0, 1, 5000).fields();
        assertEquals("session-token", new String((byte[]) login.get(4), StandardCharsets.UTF_8));
        assertEquals(7L, login.get(2));
        assertEquals(203L, login.get(6));
        waitFor(() -> progress.contains("100"));
        // The first seven loading steps must arrive in exactly this order; subList throws if fewer
        // than seven arrived.
        assertEquals(List.of("40", "50", "60", "70", "75", "80", "100"), progress.subList(0, 7));

        // Signalling travels as JSON text in major 0, minor 15 packets; this waits for the offer
        // before reading it.
        waitFor(() -> gs.received().stream().anyMatch(p -> p.major == 0 && p.minor == 15 && p.text().contains("\"type\":\"offer\"")));
        String offer = gs.received().stream().filter(p -> p.major == 0 && p.minor == 15 && p.text().contains("offer")).findFirst().get().text();
        assertTrue(offer, offer.contains("H264"));
        // An ICE candidate carries sdpMLineIndex, so this waits for at least one candidate after
        // the offer.
        waitFor(() -> gs.received().stream().anyMatch(p -> p.major == 0 && p.minor == 15 && p.text().contains("sdpMLineIndex")));
        assertNotNull("keepalive", gs.await(0, 0, 5000));
        assertNotNull("latency ping", gs.await(0, 5, 5000));

        GameController c = GameController.getInstance();
        // One call per input kind; each is expected as its own packet with major 1, matched below
        // by minor id.
        c.onKeyEvent(65, 1);
        c.onGamePadEvent(0, 0x1000, 0, 0, 100, -100, 0, 0);
        // The é takes two bytes in UTF-8, so the five-letter string is 6 bytes, matching the
        // length passed.
        c.onStringEvent("héllo", 6);
        c.onTouchEvent(1, 2L, 10, 20, 30, 40, 1, 1.0, 1280, 720);
        c.onGameSensorEvent(1, 0.1f, 0.2f, 9.8f, 0f, 0f, 0f, 123L);
        c.onMouseMove(5, 6, 7, 8);

        // A key event's field 1 holds a nested encoded message, which decode turns into its own
        // field map.
        Map<Integer, Object> event = GameServerStub.decode((byte[]) gs.await(1, 0, 5000).fields().get(1));
        assertEquals(65L, event.get(1));
        // The action 1 passed to onKeyEvent is expected to arrive as 2 in field 2.
        assertEquals("down", 2L, event.get(2));
        assertEquals(0x1000L, GameServerStub.decode((byte[]) gs.await(1, 2, 5000).fields().get(1)).get(11));
        assertEquals("héllo", new String((byte[]) gs.await(1, 1, 5000).fields().get(1), StandardCharsets.UTF_8));
        assertEquals(1L, GameServerStub.decode((byte[]) gs.await(1, 3, 5000).fields().get(1)).get(1));
        // Unlike the other inputs, the sensor packet holds its timestamp, 123, directly in field
        // 8, not nested.
        assertEquals(123L, gs.await(1, 6, 5000).fields().get(8));

        c.stopGame();
        // Stopping the game is expected to send a logout packet (major 0, minor 3) before the
        // connection ends.
        assertNotNull("logout", gs.await(0, 3, 5000));
    }

    @Test
    public void droppedConnectionReconnectsWithTheSession() throws Exception {
        GameController.getInstance().startGame(info(), RuntimeEnvironment.getApplication());
        waitFor(() -> progress.contains("100"));

        gs.dropClients();
        // A second login packet means the client logged in again after the drop.
        waitFor(() -> gs.received().stream().filter(p -> p.major == 0 && p.minor == 1).count() == 2);
        GameServerStub.Packet again = gs.received().stream().filter(p -> p.major == 0 && p.minor == 1).skip(1).findFirst().get();
        // The first login is skipped; the second must set field 23 to 1 and include field 28.
        assertEquals("reconnect flag", 1L, again.fields().get(23));
        assertTrue("session id", again.fields().containsKey(28));
    }

    /**
     * Builds an incoming major 0, minor 2 message with a raw body, bypassing the network.
     */
    private static NetworkMessage onlineStatus(byte[] body) {
        NetworkMessage message = new NetworkMessage();
        message.header.major_id = 0;
        message.header.minor_id = 2;
        message.body = body;
        return message;
    }

    @Test
    public void aMessageCutShortIsSkippedAndTheNextOneIsStillHandled() throws Exception {
        // Only the dispatcher runs here, with no server or controller, so pushed messages go
        // straight from the queue to it.
        MessageDispatcher.getInstance().start();
        // A one-byte body, the next message's body cut short; the dispatcher has to drop it
        // without stopping.
        MessageQueue.getInstance().pushDownMessage(onlineStatus(new byte[] {0x08}));
        MessageQueue.getInstance().pushDownMessage(onlineStatus(new byte[] {0x08, 0x01}));
        // Progress 40 shows the complete message that followed was still handled.
        waitFor(() -> progress.contains("40"));
    }

    @Test
    public void aLoginTheServerRefusesIsReportedAndNothingStarts() throws Exception {
        // Makes the server refuse the next login with error 3.
        gs.setOnlineError(3);
        GameController.getInstance().startGame(info(), RuntimeEnvironment.getApplication());
        // The reported code's prefix ends with the 3 the server refused with.
        waitFor(() -> errors.stream().anyMatch(code -> code.startsWith("4-33-3(")));
        // A refused login must not post any loading-step message.
        assertTrue("no loading steps after a refused login", progress.isEmpty());
    }
}
