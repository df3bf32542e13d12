package com.lorranex.cloudgame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import com.lorranex.cloudgame.JZCloudGame;
import com.lorranex.cloudgame.JZCloudGameConfig;
import com.lorranex.cloudgame.JZCloudGameInitializer;
import com.lorranex.cloudgame.JzCloudGameCallback;
import com.lorranex.cloudgame.JzCloudGameLoginCallback;
import com.lorranex.cloudgame.JzCloudGameQueueCallback;
import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.game.adapter.GameStatusBarDialogItemAdapter;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import com.lorranex.cloudgame.common.network.RetrofitServiceManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.BackendServer;
import stubs.gameserver.GameServerStub;

/** The game screen from the queue: READY → enterGame → allocgp → game server login → started; input, menu, recovery, exit. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private static BackendServer backend;
    private GameServerStub gs;
    private final List<String> app = new CopyOnWriteArrayList<>();
    private Activity launcher;
    private GameActivity screen;
    private static int users;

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
        resetSdkClient();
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
        JZCloudGame.getInstance().login("open-game-" + ++users, new JzCloudGameLoginCallback() {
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

    /** The SDK's Retrofit client keeps the first base URL it saw: forget it, before and after this class. */
    @AfterClass
    public static void resetSdkClient() {
        ReflectionHelpers.setStaticField(RetrofitServiceManager.class, "retrofitServiceManager", null);
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null && !screen.isFinishing()) {
            new InitBaseViewDialogListener(screen).onDismiss();
            await(() -> app.contains("exit"));
        }
        JZCloudGame.getInstance().logout();
        gs.close();
    }

    /** Queue READY → enterGame → the game screen, started at the game server. */
    private ActivityController<Activity> startGame() throws Exception {
        JZCloudGame.getInstance().startQueue("101", 0);
        await(() -> app.contains("enter"));
        Intent start = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the game screen is started", start);
        @SuppressWarnings("unchecked")
        Class<Activity> screenClass = (Class<Activity>) Class.forName(start.getComponent().getClassName());
        ActivityController<Activity> screen = Robolectric.buildActivity(screenClass, start).setup();
        assertNotNull("logged in to the game server allocgp named", gs.await(0, 1, 10_000));
        await(() -> app.contains("loaded"));
        this.screen = (GameActivity) screen.get();
        return screen;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().matches(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** One game from the queue (the SDK's queue state lives across tests, so one start): */
    @Test
    public void queuedGameRunsThenExitsToTheApp() throws Exception {
        GameLandscapeActivity screen = (GameLandscapeActivity) startGame().get();
        assertNotNull("keepalive", gs.await(0, 0, 5000));
        assertNotNull("latency", gs.await(0, 5, 5000));
        assertTrue(JZCloudGame.getInstance().isInGame());
        await(() -> findText(screen.getWindow().getDecorView(), "\\d+min") != null); // game-time report: minutes left
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertNotNull("a key reaches the server as input", gs.await(1, 0, 5000));

        // the settings menu: definition and voice go to the server
        int bitrate = GameActivity.Companion.getJniGlobalInfo().video_bitrate;
        screen.showMenuSettings();
        Dialog menu = ShadowDialog.getLatestDialog();
        GameStatusBarDialogItemAdapter tabs = (GameStatusBarDialogItemAdapter) ((RecyclerView) menu.findViewById(R.id.rv_left_menu)).getAdapter();
        tabs.select(1);
        menu.findViewById(R.id.fluent).performClick();
        assertEquals("fluent halves the bitrate", (long) bitrate / 2, gs.await(0, 6, 5000).fields().get(1));
        long switches = gs.received().stream().filter(p -> p.major == 0 && p.minor == 11).count();
        tabs.select(2);
        CompoundButton voice = menu.findViewById(R.id.voice_btn);
        voice.setChecked(!voice.isChecked());
        await(() -> gs.received().stream().filter(p -> p.major == 0 && p.minor == 11).count() > switches);
        menu.dismiss();

        // a dropped connection: the recovery overlay and a new login with the session; with no
        // media to confirm the resume, the window runs out and the overlay tells of the failure
        gs.dropClients();
        await(() -> findText(screen.getWindow().getDecorView(), Pattern.quote(screen.getString(R.string.session_recovery_connecting))) != null);
        await(() -> gs.received().stream().filter(p -> p.major == 0 && p.minor == 1).count() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> findText(screen.getWindow().getDecorView(), Pattern.quote(screen.getString(R.string.session_recovery_failed))) != null);

        // the quick menu's exit returns to the app and clears the queue state
        new InitBaseViewDialogListener(screen).onDismiss();
        await(() -> app.contains("exit"));
        assertNotNull("logout", gs.await(0, 3, 5000));
        assertFalse(JZCloudGame.getInstance().isInGame());
    }
}
