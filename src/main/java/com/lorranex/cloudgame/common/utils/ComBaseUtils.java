/*
 * Keeps process-wide static references, namely the application context, the Application, and the
 * start, main and game activities, which callers set and other code reads later. getAppContext,
 * getApplication and getString throw NullPointerException until init or initApplication has run,
 * and isAppDebug dereferences the context directly. An optional language-tag supplier controls
 * both the short language code sent to the API and the locale of the context used for string
 * lookup.
 */
package com.lorranex.cloudgame.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;
import java.util.function.Supplier;

public class ComBaseUtils {

    /**
     * Marked volatile so a supplier set on one thread is visible to readers on other threads.
     * Readers copy it into a local variable before the null check, so it cannot change between the
     * check and its use.
     */
    private static volatile Supplier<String> languageTagProvider = null;

    private ComBaseUtils() {
        // Throwing here, and not only hiding the constructor, also stops instantiation through
        // reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static Context mAppContext;

    private static Activity mStartActivity;

    private static Application mApplication;

    public static void initApplication(Application application) {
        mApplication = application;
    }

    public static Activity getmStartActivity() {
        return mStartActivity;
    }

    public static void setmStartActivity(Activity mActivity) {
        mStartActivity = mActivity;
    }

    public static Activity getMainActivity() {
        return mMainActivity;
    }

    public static void setMainActivity(Activity mainActivity) {
        ComBaseUtils.mMainActivity = mainActivity;
    }

    public static Activity getGameActivity() {
        // Each get and set of the game activity is logged at verbose level.
        ComLoggerUtils.getInstance().VShort("ComBaseUtils","getGameActivity");
        return mGameActivity;
    }

    public static void setGameActivity(Activity gameActivity) {
        ComLoggerUtils.getInstance().VShort("ComBaseUtils","setGameActivity");
        ComBaseUtils.mGameActivity = gameActivity;
    }

    private static Activity mGameActivity;

    private static Activity mMainActivity;

    public static Context getAppContext() {
        Context ret = mAppContext;
        if (ret == null) {
            throw new NullPointerException("u should init first");
        }
        return ret;
    }

    /**
     * Same as getAppContext, but returns null instead of throwing when init has not run.
     */
    public static Context getAppContextSafe() {
        try {
            return getAppContext();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static Application getApplication() {
        Application ret = mApplication;
        if (ret == null) {
            throw new NullPointerException("u should init first");
        }
        return ret;
    }

    public static void init(Context context) {
        // Stores the application context rather than the context passed in, so an Activity given
        // as the argument is not kept alive by this static field.
        mAppContext = context.getApplicationContext();
    }

    public static void setLanguageTagProvider(Supplier<String> supplier) {
        languageTagProvider = supplier;
    }

    public static String getApiLanguage() {
        Supplier<String> provider = languageTagProvider;
        // Examples: "zh-CN" gives "zh", "pt-BR" is returned unchanged, and "zh-TW", "es-ES", no
        // supplier or a null tag all give "en".
        String lang = provider == null ? "en" : provider.get();

        // The comparison is made on the literal, so it works even when lang is null and can run
        // before the null test.
        if ("zh-CN".equals(lang)) {
            return "zh";
        }
        if (lang == null) {
            return "en";
        }
        switch (lang) {
            case "es-419":
            case "pt-BR":
            case "fr-FR":
            case "de-DE":
            case "it-IT":
            case "pl-PL":
                return lang;
            default:
                return "en";
        }
    }

    public static Context getLocalizedContext() {
        Context ret = getAppContext();

        Supplier<String> provider = languageTagProvider;
        // The application context is returned unchanged when there is no supplier, when the tag is
        // null, or when the tag already matches the first configured locale. In all other cases a
        // new configuration context is built on every call.
        if (provider == null) {
            return ret;
        }

        String tag = provider.get();
        if (tag == null) {
            return ret;
        }
        Locale desired = Locale.forLanguageTag(tag);

        if (desired.equals(ret.getResources().getConfiguration().getLocales().get(0))) {
            return ret;
        }

        // Copying the current configuration keeps density, orientation and the other settings, and
        // only the locale is replaced.
        Configuration config = new Configuration(ret.getResources().getConfiguration());
        config.setLocale(desired);
        return ret.createConfigurationContext(config);
    }

    public static String getString(int resId) {
        return getLocalizedContext().getString(resId);
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        // commit() schedules the transaction, so the fragment is added later and not before this
        // method returns.
        fragmentManager.beginTransaction()
                .add(frameId, fragment)
                .commit();
    }

    public static boolean isAppDebug() {
        String packageName = mAppContext.getPackageName();
        // A package name that ComStringUtils.isSpace rejects is treated as not debuggable.
        if (ComStringUtils.isSpace(packageName)) return false;
        try {
            PackageManager pm = mAppContext.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(mAppContext.getPackageName(), 0);
            // Only the FLAG_DEBUGGABLE bit of the application flags decides the result.
            return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns its argument so the check can be used inline inside an expression.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    @NonNull
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Walks down the wrapper chain, for example from a ContextThemeWrapper to the Activity it
        // wraps. The loop stops at the first context that is not a ContextWrapper, including a
        // null base context, and the method then throws.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("View " + view + " is not attached to an Activity");
    }
}
