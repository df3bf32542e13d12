package com.jz.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import stubs.gameserver.GameServerStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start the app"): plays the Android host. Starts the backend stand-in on this
 * machine, points the app at it (system property app.baseUrl, read by app.identity.AppConfig), lets Robolectric
 * create the Application named in the manifest, launches the launcher activity, taps "agree" where the first
 * start asks for it, follows every activity the screens start, prints what each shows and writes a PNG of the
 * last one (system property screenshot, default target/start-app.png).
 * Not a test: surefire runs only *Test classes; run it with -Dtest=StartApp or through main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static BackendServer backend;
    /** Dialogs already answered: a dialog that stays up while its screen moves on is tapped once. */
    private static final List<View> answered = new ArrayList<>();

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("app.baseUrl", backend.baseUrl());
        System.setProperty("app.socketUrl", backend.socketUrl());
        System.out.println("backend stand-in: " + backend.baseUrl());
        GameServerStub gameServer = GameServerStub.start();
        gameServer.onSessionEnded(backend::endSession);
        backend.setGameServerPort(gameServer.port());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + e.getMessage() + ": not in the build yet (build/out-of-build)");
                break;
            }
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            for (int i = 0; i < 100 && intent == null && !activity.isFinishing(); i++) {
                settle(Duration.ofMillis(100));
                if (agree(activity)) continue;
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
            settle(Duration.ofMillis(500));
            print(activity);
        }
        if (activity == null) throw new AssertionError("no screen started");
        screenshot(activity);
    }

    /** Lets the main looper run for the given time while background threads (network) get real time too. */
    private static void settle(Duration time) throws InterruptedException {
        Thread.sleep(time.toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Taps the agree button of a dialog the screen shows, as a user starting the app the first time does. */
    private static boolean agree(Activity activity) {
        for (View root : dialogRoots(activity)) {
            int id = root.getResources().getIdentifier("btn_agree", "id", activity.getPackageName());
            View button = id == 0 ? null : root.findViewById(id);
            if (button != null && button.isShown() && !answered.contains(root)) {
                answered.add(root);
                print(activity.getClass().getSimpleName() + " dialog", root);
                System.out.println("  -> tap agree");
                button.performClick();
                return true;
            }
        }
        return false;
    }

    private static List<View> dialogRoots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        for (View root : dialogRoots(activity)) print(activity.getClass().getSimpleName() + " dialog", root);
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/start-app.png"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
