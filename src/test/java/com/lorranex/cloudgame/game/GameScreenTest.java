package com.lorranex.cloudgame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import com.lorranex.cloudgame.JZCloudGame;
import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.game.adapter.GameStatusBarDialogItemAdapter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import app.account.UserSession;
import com.jz.main.game.CloudGameCallbackManager;
import com.jz.main.game.GameSessionHandler;
import com.jz.main.game.JZCloudGameSessionManager;
import com.jz.main.ui.activity.AccountTestSupport;
import com.jz.main.ui.activity.GameDetailActivity;
import com.jz.main.ui.fragment.GameDetailFragment;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.game.event.GameEventTag;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.gameserver.GameServerStub;

/**
 * The game screen from the queue, as the app joins it (the App's start initialises the SDK and installs its
 * callbacks, the session manager signs it in, the detail screen's start queues): READY → enterGame → allocgp →
 * game server login → started; input, menu, pad editor, recovery, exit and the next game; play time running out;
 * an admission that lapsed before the screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private static BackendServer backend;
    private GameServerStub gs;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ActivityController<AppCompatActivity> launcherScreen;
    private Activity launcher;
    private GameActivity screen;
    /** The game screen's lifecycle: a device ends the finished screen, so the test does. */
    private ActivityController<Activity> controller;

    @Subscribe
    public void onEvent(ComEventBusMessage<Object> message) {
        events.add(message.getStrEventTag());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @BeforeClass
    public static void startBackend() {
        backend = AccountTestSupport.INSTANCE.getBackend();
    }

    @Before
    public void setUp() throws Exception {
        gs = GameServerStub.start();
        gs.onSessionEnded(backend::endSession);
        backend.setGameServerPort(gs.port());
        backend.setQueueStepMillis(0);
        AccountTestSupport.INSTANCE.start();
        launcherScreen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        launcher = launcherScreen.get();
        ComEventBusUtils.newInstance().register(this);
        AccountTestSupport.INSTANCE.login();
        JZCloudGameSessionManager.INSTANCE.login2(UserSession.INSTANCE.currentUserInfo());
        await(() -> events.contains("WEBSOCKET_CONNECT_USER_TAG"));
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null && !screen.isFinishing()) {
            new InitBaseViewDialogListener(screen).onDismiss();
            await(() -> events.contains(GameEventTag.GAME_EXIT_TAG));
        }
        if (controller != null) controller.pause().stop().destroy();
        ComEventBusUtils.newInstance().unregister(this);
        GameSessionHandler.INSTANCE.signOut(launcher, false);
        gs.close();
        // The next test's App and SDK track its activities again (one App a process on a device).
        com.jz.common.utils.ActivityManager.INSTANCE.cleanup();
        com.lorranex.cloudgame.gamequeue.utils.ActivityManager.INSTANCE.cleanup();
        // The ended screens' teardown threads (exitGame, gameOver: the session's stop, then the message bridge's
        // release) end before the next test's game starts, as the queue's time lets them on a device.
        Thread.sleep(20); // a thread just started may not have run its first frame yet
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).noneMatch(frame ->
                frame.getClassName().equals(GameActivity.class.getName()) || frame.getClassName().startsWith(GameActivity.class.getName() + "$")));
    }

    /** The detail screen's start: queue READY → the app's queue callback enters the game. */
    private Intent enterFromQueue(String gameId) throws Exception {
        CloudGameCallbackManager.INSTANCE.setCurrentGameId(gameId);
        JZCloudGame.getInstance().startQueue(gameId, -1);
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> open(Intent start) throws Exception {
        launcherScreen.pause();
        return controller = Robolectric.buildActivity((Class<Activity>) Class.forName(start.getComponent().getClassName()), start).setup();
    }

    /** What a device does with a finished game screen: it ends it, and the screen below comes back. */
    private void closeFinishedScreen() {
        controller.pause().stop().destroy();
        controller = null;
        launcherScreen.resume();
    }

    /** The game screen, started at the game server. */
    private ActivityController<Activity> startGame(String gameId) throws Exception {
        long logins = gs.received().stream().filter(p -> p.major == 0 && p.minor == 1).count();
        ActivityController<Activity> screen = open(enterFromQueue(gameId));
        await(() -> gs.received().stream().filter(p -> p.major == 0 && p.minor == 1).count() > logins); // the login allocgp named
        await(() -> events.contains(GameEventTag.GAME_LOADING_SUCCESS_TAG));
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

    /** A game from the queue, played and left through its exit dialog; then the next game starts: */
    @Test
    @Config(qualifiers = "w470dp-h320dp-land") // the game screen is a landscape one
    public void queuedGameRunsThenExitsToTheApp() throws Exception {
        backend.leavePlayTime(UserSession.stateLock.getSession().getToken(), 5);
        GameLandscapeActivity screen = (GameLandscapeActivity) startGame("101").get();
        assertNotNull("keepalive", gs.await(0, 0, 5000));
        assertNotNull("latency", gs.await(0, 5, 5000));
        assertTrue(JZCloudGame.getInstance().isInGame());
        await(() -> findText(screen.getWindow().getDecorView(), "5min") != null); // game-time report: minutes left
        ViewGroup game = screen.findViewById(R.id.game_view);
        assertTrue("the pad lies over the stream",
                game.indexOfChild(screen.findViewById(R.id.handler_view)) > game.indexOfChild(screen.findViewById(R.id.surface_view)));
        // the pad's buttons are drawn where the layout puts them, at a button's size, with their labels
        shadowOf(Looper.getMainLooper()).idle();
        TextView a = screen.findViewById(R.id.handler_view).findViewWithTag("A");
        View pad = (View) a.getParent();
        assertTrue("the A button lies on screen", a.getWidth() > 0 && a.getWidth() < pad.getWidth() / 4 && a.getRight() <= pad.getWidth() && a.getBottom() <= pad.getHeight());
        assertTrue("its label shows", a.getTextSize() > 0 && a.getTextSize() < a.getHeight());
        // the first start's guide shows its picture
        Dialog guide = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.iv_gameguide_icon) != null).findFirst().get();
        assertNotNull(((ImageView) guide.findViewById(R.id.iv_gameguide_icon)).getDrawable());
        // the status bar at the right edge leaves the left stick in view; folded, only its icon stays, and a tap on it unfolds the bar
        View entries = screen.findViewById(R.id.layout), icon = screen.findViewById(R.id.show_status_view);
        Rect bar = new Rect(), stick = new Rect(), seen = new Rect();
        screen.findViewById(R.id.status_menu_view).getGlobalVisibleRect(bar);
        pad.findViewWithTag("GAMEPAD_LEFT_STICK").getGlobalVisibleRect(stick);
        assertFalse(Rect.intersects(bar, stick));
        screen.findViewById(R.id.shrink_all_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(icon.getGlobalVisibleRect(seen) && seen.width() == icon.getWidth() && !entries.getGlobalVisibleRect(seen));
        long now = SystemClock.uptimeMillis();
        icon.getGlobalVisibleRect(seen);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.centerX(), seen.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(entries.getGlobalVisibleRect(seen) && seen.width() == entries.getWidth());

        // under ten minutes left: the report's reminder shows, and the game goes on
        PopupWindow reminder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(reminder.isShowing());
        assertNotNull(findText(reminder.getContentView(), "Less than 10 minutes of play time left"));

        // the status bar's input keyboard: what the keyboard types reaches the server as text
        screen.findViewById(R.id.input_keyboard).performClick();
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("helloGg 7".toCharArray())) screen.dispatchKeyEvent(key);
        StringBuilder typed = new StringBuilder();
        await(() -> gs.received().stream().filter(p -> p.major == 1 && p.minor == 1).count() == 9);
        for (GameServerStub.Packet p : gs.received())
            if (p.major == 1 && p.minor == 1) typed.append(new String((byte[]) p.fields().get(1), StandardCharsets.UTF_8));
        assertEquals("helloGg 7", typed.toString());
        View field = screen.findViewById(R.id.keycode_input);
        assertTrue("the field that takes the text draws nothing over the game", field.getAlpha() == 0 && field.getHeight() <= 1);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertNotNull("a key reaches the server as input", gs.await(1, 0, 5000));

        // the status bar's feedback opens the feedback page in the menu
        screen.findViewById(R.id.feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        assertTrue(feedback.findViewById(R.id.et_des).isShown());
        RecyclerView topics = feedback.findViewById(R.id.rv_label);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the server's topics show", 5, topics.getChildCount());
        assertTrue(((TextView) feedback.findViewById(R.id.et_des)).getHint().length() > 0 && ((TextView) feedback.findViewById(R.id.et_contact)).getHint().length() > 0);
        topics.getChildAt(0).performClick(); // the preselected topic unticked: Submit asks for one and sends nothing
        findText(feedback.getWindow().getDecorView(), "Submit").performClick();
        assertEquals(screen.getString(R.string.setting_feedback_minimum_selection), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        topics.getChildAt(1).performClick();
        ((TextView) feedback.findViewById(R.id.et_des)).setText("The picture stutters");
        SystemClock.sleep(1000); // past the send button's double-tap guard, as a player's tap comes
        findText(feedback.getWindow().getDecorView(), "Submit").performClick();
        await(() -> !feedback.isShowing()); // sent: the server took it for this game

        // the settings menu: definition and voice go to the server
        int bitrate = GameActivity.Companion.getJniGlobalInfo().video_bitrate;
        screen.showMenuSettings();
        Dialog menu = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the resume button shows", menu.findViewById(R.id.setting_resume_game).getHeight() > 0);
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

        // the pad editor from the menu's control page: a button hidden and saved is kept by the server
        screen.showMenuSettings();
        menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_menu_control_edit_keys).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        View b = editor.getWindow().getDecorView().findViewWithTag("B");
        assertTrue("the editor shows B at a button's size", b.getWidth() > 0 && b.getWidth() < ((View) b.getParent()).getWidth() / 4);
        b.performClick();
        editor.findViewById(R.id.delete).performClick();
        editor.findViewById(R.id.save).performClick();
        await(() -> saved("B", "visible") == 2);
        assertEquals("the saved buttons keep their keys", 4096, saved("A", "code"));
        await(() -> ComSPHelper.getCustomGamaPad().contains("\"visible\":2")); // the game's copy of the saved pad
        // the editor again: Reset shows the default layout, and a save stores it on the server
        screen.showMenuSettings();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_control_edit_keys).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.reset).performClick();
        assertEquals(View.VISIBLE, editor.getWindow().getDecorView().findViewWithTag("B").getVisibility());
        editor.findViewById(R.id.save).performClick();
        await(() -> saved("B", "visible") == 1);

        // a dropped connection: the recovery overlay and a new login with the session; with no
        // media to confirm the resume, the window runs out and the overlay tells of the failure
        gs.dropClients();
        await(() -> findText(screen.getWindow().getDecorView(), Pattern.quote(screen.getString(R.string.session_recovery_connecting))) != null);
        await(() -> gs.received().stream().filter(p -> p.major == 0 && p.minor == 1).count() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> findText(screen.getWindow().getDecorView(), Pattern.quote(screen.getString(R.string.session_recovery_failed))) != null);

        // the status bar's exit and its dialog's OK return to the app, which can start the next game
        screen.findViewById(R.id.exit_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        await(() -> events.contains(GameEventTag.GAME_EXIT_TAG));
        assertTrue(screen.isFinishing());
        assertNotNull("logout", gs.await(0, 3, 5000));
        assertFalse(JZCloudGame.getInstance().isInGame());
        closeFinishedScreen();
        events.clear();
        // the next game waits its turn as a queue does, time in which the ended screen's native teardown (a thread
        // of its own, on the shared game session) has finished
        backend.setQueueStepMillis(2000);
        assertTrue(startGame("102").get() instanceof GameLandscapeActivity);
    }

    /** A field the server keeps for a button of the player's saved pad for game 101. */
    private static int saved(String name, String field) {
        okhttp3.Request custom = new okhttp3.Request.Builder().header("Authorization", ComSPHelper.getSPComToken())
                .url(backend.baseUrl() + "api/v1/client/gamepad/custom?game_id=101&pad_type=1").build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(custom).execute()) {
            for (com.google.gson.JsonElement button : com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("buttons")) {
                if (name.equals(button.getAsJsonObject().get("name").getAsString())) return button.getAsJsonObject().get(field).getAsInt();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return 0;
    }

    @Test
    public void playTimeRunningOutEndsTheGameAndLeavesTheSdkReady() throws Exception {
        GameActivity screen = (GameActivity) startGame("101").get();
        backend.spendPlayTime(ComSPHelper.getSPComToken());
        // the timer's minute report: the server answers no time left, and the notice's OK ends the game
        screen.gameHJGameTimeReportCallback();
        await(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                Pattern.quote(screen.getString(R.string.dialog_game_time_expired))) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        await(() -> events.contains(GameEventTag.GAME_OVER_TAG));
        assertTrue(screen.isFinishing());
        assertFalse(JZCloudGame.getInstance().isInGame());
        closeFinishedScreen();
        assertNotNull("the next game is queued", enterFromQueue("102"));
    }

    /** A volume key steps the stream's volume, and the game is given the new level; a phone is told as a phone. */
    @Test
    public void aVolumeKeyGivesTheGameTheNewLevel() throws Exception {
        ShadowBuild.setModel("Redmi Note 8");
        GameActivity screen = (GameActivity) startGame("101").get();
        AudioManager audio = screen.getAudiomanager();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(8, GameActivity.Companion.getJniGlobalInfo().sound_volume);
        assertEquals("phone", GameActivity.Companion.getJniGlobalInfo().client_type);
    }

    /** A game server that can't be reached: the loading runs out; its error dialog's Exit game leaves the SDK out of the
     *  game, so the next start is queued, and its Queue again queues the game again, which plays with the server back. */
    @Test
    @Config(qualifiers = "w470dp-h320dp-land")
    public void aLoadingErrorsExitAndQueueAgainLeaveTheSdkReady() throws Exception {
        try (java.net.ServerSocket nothing = new java.net.ServerSocket(0)) {
            backend.setGameServerPort(nothing.getLocalPort());
        }
        open(enterFromQueue("101"));
        loadingError("Exit game").performClick();
        await(() -> events.contains(GameEventTag.GAME_EXIT_TAG));
        assertFalse(JZCloudGame.getInstance().isInGame());
        closeFinishedScreen();
        backend.setQueueStepMillis(2000); // the ended screen's teardown first, as in the exit above
        open(enterFromQueue("101"));
        backend.setGameServerPort(gs.port());
        loadingError("Queue again").performClick();
        closeFinishedScreen();
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        screen = (GameActivity) open(shadowOf(launcher).getNextStartedActivity()).get();
        await(() -> events.contains(GameEventTag.GAME_LOADING_SUCCESS_TAG));
    }

    /** A button of the loading's error dialog, which shows once stage 1's 30 one-second ticks (a real timer) have run. */
    private static View loadingError(String button) throws InterruptedException {
        Thread.sleep(30_000);
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The cloud computer could not start\\.") != null);
        return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** A game that streams taller than wide, from its detail page's Start game: the portrait screen, its pad and quick menu, back to the page. */
    @Test
    public void aPortraitGamePlaysInThePortraitScreenAndExitsToItsDetailPage() throws Exception {
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameDetailActivity.Companion.start(home, "121", "Marble Maze");
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GameDetailFragment detail = (GameDetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        await(() -> detail.getBinding().tvGameName.getText().length() > 0);
        detail.getBinding().btnStartGame.performClick();
        screen = (GameActivity) open(AccountTestSupport.INSTANCE.started(page, GamePortraitActivity.class)).get();
        await(() -> gs.received().stream().anyMatch(p -> p.major == 0 && p.minor == 1)); // the login allocgp named, once its answer reaches the main thread
        await(() -> events.contains(GameEventTag.GAME_LOADING_SUCCESS_TAG));
        assertEquals(View.VISIBLE, screen.binding.handlerView.getVisibility());
        long now = SystemClock.uptimeMillis();
        screen.binding.handlerView.findViewWithTag("A").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertNotNull("the pad's A reaches the server as input", gs.await(1, 2, 5000));

        // the quick menu: its screen switch fits the 720x1280 picture to the width, its exit leaves
        screen.binding.gameSetting.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_switch_full_screen).performClick();
        assertEquals(screen.binding.surfaceView.getWidth() * 1280.0 / 720, screen.binding.surfaceView.getLayoutParams().height, 1.0);
        screen.binding.gameSetting.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_exit).performClick();
        await(() -> events.contains(GameEventTag.GAME_EXIT_TAG));
        assertTrue(screen.isFinishing());
        assertNotNull("logout", gs.await(0, 3, 5000));
        assertFalse(page.isFinishing());
        await(() -> detail.getBinding().btnStartGame.isEnabled());
    }

    @Test
    public void anAdmissionThatLapsedIsToldAndTheScreenCloses() throws Exception {
        Intent start = enterFromQueue("101");
        // The entry deadline (the server's 60 s) passes before the game screen opens: no server is allocated.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        Activity lapsed = open(start).get();
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.game_reservation_expired).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(lapsed.isFinishing());
        assertTrue(gs.received().isEmpty());
    }
}
