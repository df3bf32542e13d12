package com.lorranex.cloudgame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.lorranex.cloudgame.JZCloudGame;
import com.lorranex.cloudgame.JZCloudGameConfig;
import com.lorranex.cloudgame.JZCloudGameInitializer;
import com.lorranex.cloudgame.JzCloudGameCallback;
import com.lorranex.cloudgame.JzCloudGameLoginCallback;
import com.lorranex.cloudgame.JzCloudGameQueueCallback;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.backend.BackendServer;
import stubs.gameserver.GameServerStub;

/** The game screen from the queue: READY → enterGame → allocgp → game server login → started; exit. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private static BackendServer backend;
    private GameServerStub gs;
    private final List<String> app = new CopyOnWriteArrayList<>();
    private Activity launcher;

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        if (backend == null) backend = BackendServer.start(0);
        gs = GameServerStub.start();
        gs.onSessionEnded(backend::endSession);
        backend.setGameServerPort(gs.port());
        backend.setQueueStepMillis(0);
        Application application = RuntimeEnvironment.getApplication();
        JZCloudGameInitializer.initializeConfig(application, "secret", true, false, JZCloudGameConfig.builder()
                .setBaseUrl(backend.baseUrl()).setSocketUrl(backend.socketUrl()).setAppId("app-1").build());
        JZCloudGame.init(application);
        launcher = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] loggedIn = new boolean[1];
        JZCloudGame.getInstance().login("open-game", new JzCloudGameLoginCallback() {
            @Override public void onLoginSuccess() { loggedIn[0] = true; }
            @Override public void onLoginFailed(int code, String message) { }
        });
        await(() -> loggedIn[0]);
        JZCloudGame.getInstance().setGameQueueCallback(new JzCloudGameQueueCallback() {
            @Override public void enterGame() { app.add("enter"); JZCloudGame.getInstance().enterGame(launcher); }
            @Override public void onReQueue() { }
            @Override public void onQueuePositionUpdate(int position) { }
            @Override public void onQueueSuccess(long queueId) { }
            @Override public void onQueueCancelled() { }
            @Override public void onGetPremiumClick() { }
            @Override public void onQueueFailed(int code, String message) { app.add("failed " + message); }
        });
        JZCloudGame.getInstance().setGameCallback(new JzCloudGameCallback() {
            @Override public void onGameLoadingSuccess() { app.add("loaded"); }
            @Override public void onGameLoadingFailed(String message) { app.add("loading failed " + message); }
            @Override public void onGameOver(int code) { app.add("over " + code); }
            @Override public void onGameExit() { app.add("exit"); }
            @Override public void onShowShop(Activity activity) { }
            @Override public void onGameTimeBack(int remainTime) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        JZCloudGame.getInstance().logout();
        gs.close();
    }

    @Test
    public void queuedGameOpensConnectsAndStarts() throws Exception {
        JZCloudGame.getInstance().startQueue("101", 0);
        await(() -> app.contains("enter"));
        Intent start = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the game screen is started", start);
        @SuppressWarnings("unchecked")
        Class<Activity> screenClass = (Class<Activity>) Class.forName(start.getComponent().getClassName());
        ActivityController<Activity> screen = Robolectric.buildActivity(screenClass, start).setup();

        GameServerStub.Packet login = gs.await(0, 1, 10_000);
        assertNotNull("logged in to the game server from allocgp", login);
        await(() -> app.contains("loaded"));
        assertNotNull("keepalive", gs.await(0, 0, 5000));
        assertNotNull("latency", gs.await(0, 5, 5000));
        assertTrue(JZCloudGame.getInstance().isInGame());

        // The quick menu's exit.
        new InitBaseViewDialogListener((GameActivity) screen.get()).onDismiss();
        await(() -> app.contains("exit"));
        assertNotNull("logout", gs.await(0, 3, 5000));
        assertEquals(false, JZCloudGame.getInstance().isInGame());
    }
}
