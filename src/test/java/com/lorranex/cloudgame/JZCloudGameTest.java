package com.lorranex.cloudgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.lorranex.cloudgame.gamequeue.view.GameQueueWaitingDialog;
import org.robolectric.shadows.ShadowDialog;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** The SDK against the backend stand-in: init, login, heartbeat websocket, logout; the game queue. */
@RunWith(RobolectricTestRunner.class)
public class JZCloudGameTest {
    /** One backend for the run: the SDK's Retrofit client keeps the base URL it was first built with. */
    private static BackendServer backend;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<String> queue = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Subscribe
    public void onEvent(ComEventBusMessage<Object> message) {
        events.add(message.getStrEventTag());
    }

    @Before
    public void setUp() throws Exception {
        if (backend == null) backend = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        JZCloudGameInitializer.initializeConfig(app, "secret", true, false, JZCloudGameConfig.builder()
                .setBaseUrl(backend.baseUrl()).setSocketUrl(backend.socketUrl()).setAppId("app-1").build());
        JZCloudGame.init(app);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComEventBusUtils.newInstance().register(this);
    }

    @After
    public void tearDown() throws Exception {
        JZCloudGame.getInstance().logout();
        ComEventBusUtils.newInstance().unregister(this);
    }

    void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("events " + events + ", queue " + queue, condition.getAsBoolean());
    }

    private void login(String openId) throws InterruptedException {
        boolean[] loggedIn = new boolean[1];
        JZCloudGame.getInstance().login(openId, new JzCloudGameLoginCallback() {
            @Override public void onLoginSuccess() { loggedIn[0] = true; }
            @Override public void onLoginFailed(int code, String message) { }
        });
        await(() -> loggedIn[0]);
    }

    @Test
    public void loginOpensTheHeartbeatAndLogoutClosesIt() throws Exception {
        assertEquals(backend.socketUrl(), ComSPHelper.getSPComWebSocketUrl());
        login("open-1");
        assertTrue(ComSPHelper.getSpComUserAccountId() > 0);
        await(() -> events.contains("WEBSOCKET_CONNECT_USER_TAG"));

        // The account is deleted on the server: its socket is kicked and the user told.
        Request delete = new Request.Builder().url(backend.baseUrl() + "api/v1/client/user/canceled?code=111111")
                .header("Authorization", ComSPHelper.getSPComToken()).post(RequestBody.create(new byte[0])).build();
        new OkHttpClient().newCall(delete).execute().close();
        await(() -> events.contains("WEBSOCKET_USER_EXITE_TAG"));

        JZCloudGame.getInstance().logout();
        assertEquals("", ComSPHelper.getSPComToken());
        assertFalse(JZCloudGame.getInstance().getIsQueueing());
    }

    @Test
    public void anExpiredTokenEndsTheSession() throws Exception {
        login("open-5");
        await(() -> events.contains("WEBSOCKET_CONNECT_USER_TAG"));
        String token = ComSPHelper.getSPComToken();
        long userId = ComSPHelper.getSpComUserAccountId();
        JZCloudGame.getInstance().logout();
        backend.expireToken(token);
        events.clear();
        // Signing the SDK in with a token the server no longer takes: the websocket CONNECT (101018) or the
        // queue state read (101018), whichever answers first, ends the session and tells the app.
        JZCloudGame.getInstance().login(token, userId, null);
        await(() -> events.contains("SDK_SESSION_INVALIDATED"));
        await(() -> events.contains("WEBSOCKET_USER_REGISTER_FAILS_TAG") || events.contains("HTTP_TOKEN_TIMEOUT_TAG"));
        assertFalse(events.contains("WEBSOCKET_CONNECT_USER_TAG"));
    }

    private void listenToQueue() {
        JZCloudGame.getInstance().setGameQueueCallback(new JzCloudGameQueueCallback() {
            @Override public void enterGame() { queue.add("enter"); JZCloudGame.getInstance().enterGame(activity); }
            @Override public void onReQueue() { }
            @Override public void onQueuePositionUpdate(int position) { queue.add("position " + position); }
            @Override public void onQueueSuccess(long queueId) { queue.add("ready"); }
            @Override public void onQueueCancelled() { queue.add("cancelled"); }
            @Override public void onGetPremiumClick() { }
            @Override public void onQueueFailed(int code, String message) { queue.add("failed " + message); }
        });
    }

    @Test
    public void queueWaitsThenEntersTheGameWhenReady() throws Exception {
        login("open-2");
        await(() -> events.contains("WEBSOCKET_CONNECT_USER_TAG"));
        listenToQueue();
        backend.setQueueStepMillis(60_000);
        JZCloudGame.getInstance().startQueue("101", 0);
        await(() -> JZCloudGame.getInstance().getIsQueueing());
        assertEquals("101", JZCloudGame.getInstance().getCurrentGameId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameQueueWaitingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The head of the queue gets its allocation; the websocket notice makes the SDK read READY and enter.
        backend.setQueueStepMillis(0);
        await(() -> queue.contains("enter"));
        assertTrue(queue.contains("ready"));
        assertTrue(JZCloudGame.getInstance().isInGame());
        assertFalse(JZCloudGame.getInstance().getIsQueueing());
        // Game 101 streams wider than tall: the landscape game screen is opened.
        assertEquals("com.lorranex.cloudgame.game.GameLandscapeActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedQueueIsToldToTheUser() throws Exception {
        login("open-3");
        listenToQueue();
        // The member line is for members only: the server refuses with 601014.
        JZCloudGame.getInstance().startQueue("101", 1);
        await(() -> queue.contains("failed The member line is for members only"));
        assertFalse(JZCloudGame.getInstance().getIsQueueing());
    }

    @Test
    public void cancelQueueLeavesTheServerQueue() throws Exception {
        login("open-4");
        listenToQueue();
        backend.setQueueStepMillis(60_000);
        JZCloudGame.getInstance().startQueue("102", 0);
        await(() -> JZCloudGame.getInstance().getIsQueueing());
        JZCloudGame.getInstance().cancelQueue();
        await(() -> queue.contains("cancelled"));
        assertFalse(JZCloudGame.getInstance().getIsQueueing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Request state = new Request.Builder().url(backend.baseUrl() + "api/v1/client/server/queue/state")
                .header("Authorization", ComSPHelper.getSPComToken()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(state).execute()) {
            assertTrue(response.body().string().contains("\"state\":\"NONE\""));
        }
    }

    /** A second player, outside the SDK, talking to the backend directly. */
    private static String post(String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + "api/v1/client/" + path)
                .post(RequestBody.create(json, okhttp3.MediaType.get("application/json")));
        if (token != null) request.header("Authorization", token);
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").toString();
        }
    }

    private static int shownRank() {
        return Integer.parseInt(((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(AppResourceIds.id.tv_queue_position)).getText().toString());
    }

    @Test
    public void theWaitingDialogFollowsThePositionTheServerPushes() throws Exception {
        backend.setQueueStepMillis(60_000);
        String other = com.google.gson.JsonParser.parseString(post("login/thirdparty", null,
                "{\"openid\":\"other\",\"d3_type\":\"233sdk\",\"access_token\":\"x\"}")).getAsJsonObject().get("token").getAsString();
        String room = com.google.gson.JsonParser.parseString(post("server/queue/v2", other, "{\"game_id\":103}"))
                .getAsJsonObject().get("room_id").getAsString();
        login("open-6");
        listenToQueue();
        JZCloudGame.getInstance().startQueue("103", 0);
        await(() -> JZCloudGame.getInstance().getIsQueueing());
        int rank = shownRank();
        assertTrue(rank >= 2);
        // The player ahead leaves; the server's notice over the websocket moves this player up.
        post("server/cancelqueue", other, "{\"room_id\":" + room + ",\"game_id\":103}");
        await(() -> shownRank() == rank - 1);
    }
}
