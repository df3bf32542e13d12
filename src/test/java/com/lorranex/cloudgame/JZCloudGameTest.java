package com.lorranex.cloudgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.account.UserSession;
import com.jz.main.game.CloudGameCallbackManager;
import com.jz.main.game.GameSessionHandler;
import com.jz.main.game.JZCloudGameSessionManager;
import com.jz.main.ui.activity.AccountTestSupport;
import androidx.appcompat.app.AppCompatActivity;
import com.lorranex.cloudgame.gamequeue.view.GameQueueWaitingDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/**
 * The SDK as the app joins it, against the backend stand-in: the App's start initialises it and installs its
 * callbacks; the game layer's session manager signs it in after the app's login, the detail screen's start
 * (CloudGameCallbackManager.setCurrentGameId, JZCloudGame.startQueue) queues, the app's sign-out ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class JZCloudGameTest {
    /** One backend for the run (before the App starts, so its cloud-game init reads this address). */
    private static BackendServer backend;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Subscribe
    public void onEvent(ComEventBusMessage<Object> message) {
        events.add(message.getStrEventTag());
    }

    @BeforeClass
    public static void startBackend() {
        backend = AccountTestSupport.INSTANCE.getBackend();
    }

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.INSTANCE.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComEventBusUtils.newInstance().register(this);
    }

    @After
    public void tearDown() throws Exception {
        GameSessionHandler.INSTANCE.signOut(activity, false);
        ComEventBusUtils.newInstance().unregister(this);
        // The next test's App and SDK track its activities again (one App a process on a device).
        com.jz.common.utils.ActivityManager.INSTANCE.cleanup();
        com.lorranex.cloudgame.gamequeue.utils.ActivityManager.INSTANCE.cleanup();
    }

    void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("events " + events, condition.getAsBoolean());
    }

    /** The app's login, then the SDK's, as the main screen hands the logged-in user to the session manager. */
    private void login() throws InterruptedException {
        AccountTestSupport.INSTANCE.login();
        JZCloudGameSessionManager.INSTANCE.login2(UserSession.INSTANCE.currentUserInfo());
        await(() -> events.contains("WEBSOCKET_CONNECT_USER_TAG"));
    }

    /** The detail screen's start button. */
    private static void startQueue(String gameId) {
        CloudGameCallbackManager.INSTANCE.setCurrentGameId(gameId);
        JZCloudGame.getInstance().startQueue(gameId, -1);
    }

    private static boolean queueActive() {
        return Boolean.TRUE.equals(CloudGameCallbackManager.INSTANCE.getQueueActive().getValue());
    }

    @Test
    public void loginOpensTheHeartbeatAndLogoutClosesIt() throws Exception {
        assertEquals(backend.socketUrl(), ComSPHelper.getSPComWebSocketUrl());
        login();
        assertEquals(UserSession.INSTANCE.currentUserInfo().getId(), ComSPHelper.getSpComUserAccountId());

        // The account is deleted on the server: its socket is kicked and the user told.
        Request delete = new Request.Builder().url(backend.baseUrl() + "api/v1/client/user/canceled?code=111111")
                .header("Authorization", ComSPHelper.getSPComToken()).post(RequestBody.create(new byte[0])).build();
        new OkHttpClient().newCall(delete).execute().close();
        await(() -> events.contains("WEBSOCKET_USER_EXITE_TAG"));

        GameSessionHandler.INSTANCE.signOut(activity, false);
        assertEquals("", ComSPHelper.getSPComToken());
        assertFalse(JZCloudGame.getInstance().getIsQueueing());
    }

    @Test
    public void theSdkKeepsThisDevicesId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e1b7d2468");
        ((com.jz.main.app.App) RuntimeEnvironment.getApplication()).initCloudGame();
        assertEquals("5f3a9c0e1b7d2468", ComSPHelper.getComDeviceId());
    }

    @Test
    public void anExpiredTokenEndsTheSession() throws Exception {
        AccountTestSupport.INSTANCE.login();
        backend.expireToken(UserSession.INSTANCE.currentUserInfo().getToken());
        // Signing the SDK in with a token the server no longer takes: the websocket CONNECT (101018) or the
        // queue state read (101018), whichever answers first, ends the session; the app logs the user out.
        JZCloudGameSessionManager.INSTANCE.login2(UserSession.INSTANCE.currentUserInfo());
        await(() -> events.contains("SDK_SESSION_INVALIDATED"));
        await(() -> UserSession.INSTANCE.currentUserInfo() == null);
        assertEquals(activity.getString(com.jz.main.R.string.login_expired), ShadowToast.getTextOfLatestToast());
        assertFalse(events.contains("WEBSOCKET_CONNECT_USER_TAG"));
    }

    @Test
    public void queueWaitsThenEntersTheGameWhenReady() throws Exception {
        login();
        backend.setQueueStepMillis(60_000);
        startQueue("101");
        await(() -> JZCloudGame.getInstance().getIsQueueing());
        assertEquals("101", JZCloudGame.getInstance().getCurrentGameId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameQueueWaitingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The head of the queue gets its allocation; the websocket notice makes the SDK read READY and the
        // app's queue callback enter the game.
        backend.setQueueStepMillis(0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(JZCloudGame.getInstance().isInGame());
        assertFalse(JZCloudGame.getInstance().getIsQueueing());
        assertFalse(queueActive());
        // Game 101 streams wider than tall: the landscape game screen is opened.
        assertEquals("com.lorranex.cloudgame.game.GameLandscapeActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedQueueIsToldToTheUser() throws Exception {
        login();
        // Game 129 is not open for play: the server refuses with 601014.
        startQueue("129");
        await(() -> "This game is not open for play yet".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(JZCloudGame.getInstance().getIsQueueing());
        assertFalse(queueActive());
    }

    @Test
    public void cancelQueueLeavesTheServerQueue() throws Exception {
        login();
        backend.setQueueStepMillis(60_000);
        startQueue("102");
        await(() -> JZCloudGame.getInstance().getIsQueueing());
        // The waiting dialog's cancel (an icon that shows), then the alert's confirm.
        android.widget.ImageView cancel = ShadowDialog.getLatestDialog().findViewById(AppResourceIds.id.iv_cancel_queue);
        assertNotNull(cancel.getDrawable());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Leave").performClick();
        await(() -> !JZCloudGame.getInstance().getIsQueueing() && !queueActive());
        Request state = new Request.Builder().url(backend.baseUrl() + "api/v1/client/server/queue/state")
                .header("Authorization", ComSPHelper.getSPComToken()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(state).execute()) {
            assertTrue(response.body().string().contains("\"state\":\"NONE\""));
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
        login();
        startQueue("103");
        await(() -> JZCloudGame.getInstance().getIsQueueing());
        int rank = shownRank();
        assertTrue(rank >= 2);
        // The player ahead leaves; the server's notice over the websocket moves this player up.
        post("server/cancelqueue", other, "{\"room_id\":" + room + ",\"game_id\":103}");
        await(() -> shownRank() == rank - 1);
    }
}
