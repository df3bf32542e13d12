package com.lorranex.cloudgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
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

/** The SDK against the backend stand-in: init, login, heartbeat websocket, logout. */
@RunWith(RobolectricTestRunner.class)
public class JZCloudGameTest {
    private BackendServer backend;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(ComEventBusMessage<Object> message) {
        events.add(message.getStrEventTag());
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        JZCloudGameInitializer.initializeConfig(app, "secret", true, false, JZCloudGameConfig.builder()
                .setBaseUrl(backend.baseUrl()).setSocketUrl(backend.socketUrl()).setAppId("app-1").build());
        JZCloudGame.init(app);
        Robolectric.buildActivity(Activity.class).setup();
        ComEventBusUtils.newInstance().register(this);
    }

    @After
    public void tearDown() throws Exception {
        JZCloudGame.getInstance().logout();
        ComEventBusUtils.newInstance().unregister(this);
        backend.close();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loginOpensTheHeartbeatAndLogoutClosesIt() throws Exception {
        assertEquals(backend.socketUrl(), ComSPHelper.getSPComWebSocketUrl());
        boolean[] loggedIn = new boolean[1];
        JZCloudGame.getInstance().login("open-1", new JzCloudGameLoginCallback() {
            @Override public void onLoginSuccess() { loggedIn[0] = true; }
            @Override public void onLoginFailed(int code, String message) { }
        });
        await(() -> loggedIn[0]);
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
}
