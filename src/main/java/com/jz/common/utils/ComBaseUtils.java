/*
 * Keeps static references to the application Context, the Application and three activities, plus
 * small helpers built on them. init must run before getAppContext, getString or isAppDebug, and
 * initApplication must run before getApplication. The two are set independently, so calling one
 * does not provide the other. The activity slots are plain setters and getters that return null
 * until set and then hold the last value stored.
 */
package com.jz.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jz.common.sp.ComSpUtils;
import com.lorranex.cloudgame.common.utils.ComStringUtils;

public class ComBaseUtils {

    /**
     * Assigned only in init, and always from getApplicationContext rather than from the context
     * passed in.
     */
    private static Context mAppContext;

    private static Activity mStartActivity;
    private static Activity mMainActivity;
    private static Application mApplication;

    private static Activity mGameActivity;

    private ComBaseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(@NonNull Context context) {
        mAppContext = context.getApplicationContext();
        // ComSpUtils is initialized with the caller's context on every init call, so calling init
        // again repeats that setup.
        ComSpUtils.INSTANCE.init(context);
    }

    public static void initApplication(Application app){
        mApplication = app;
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getAppContext() {
        if (mAppContext != null) return mAppContext;
        // Throws a NullPointerException with a message instead of returning null when init has not
        // been called.
        throw new NullPointerException("u should init first");
    }

    /**
     * 获取Application
     *
     * @return Application
     */
    public static Application getApplication() {
        if (mApplication != null) return mApplication;
        throw new NullPointerException("u should init first");
    }

    /**
     * Returns its argument unchanged so the check can be used inline. A null argument throws a
     * NullPointerException with no message.
     */
    public static <T> T checkNotNull(final T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Adds a {@code Fragment} to the given layout container and commits the transaction.
     *
     * @param fragmentManager the {@code FragmentManager} that performs the transaction
     * @param fragment the fragment to add
     * @param layoutId the id of the container the fragment is added to
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int layoutId) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(layoutId, fragment);
        // commit schedules the transaction on the main thread instead of running it at once. It
        // throws IllegalStateException if the activity state has already been saved.
        transaction.commit();
    }

    /**
     * 记录启动activity
     */
    public static void setmStartActivity(Activity activity){
        mStartActivity = activity;
    }

    public static Activity getmStartActivity(){
        return mStartActivity;
    }

    public static void setMainActivity(Activity activity){
        mMainActivity = activity;
    }
    public static Activity getMainActivity(){
        return mMainActivity;
    }

    public static void setGameActivity(Activity activity){
        mGameActivity = activity;
    }

    public static Activity getGameActivity(){
        return mGameActivity;
    }

    public static boolean isAppDebug(){
        // Reads mAppContext directly, so this needs init first.
        if (ComStringUtils.isSpace(mAppContext.getPackageName())) return false;
        try {
            ApplicationInfo ai = mAppContext.getPackageManager().getApplicationInfo(mAppContext.getPackageName(), 0);
            // FLAG_DEBUGGABLE is the value 0x2, so flags with bit 0x2 set give true and a null
            // ApplicationInfo gives false.
            return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Also reached after a failed package lookup, which is printed and then reported as not
        // debuggable.
        return false;
    }

    @NonNull
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps nested ContextWrapper layers, such as a theme wrapper around an activity, until
        // an Activity appears. A context that is not a wrapper ends the loop and leads to the
        // exception.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("View " + view + " is not attached to an Activity");
    }
    /**
     * 根据id获取字符串
     *
     * @param id id
     * @return 字符串
     */
    public static String getString(@StringRes int id) {
        // Resolves the string through the application context, so no activity is needed, but init
        // must have run.
        return mAppContext.getString(id);
    }
}
