/*
 * Base activity that subclasses fill in with a layout id, view setup and a click handler. onCreate
 * stores the application and activity contexts and registers the default display. It then applies
 * full-screen mode and keep-screen-on unless the overridable flags turn them off, sets the layout
 * and calls initBaseView. Clicks pass through a same-view repeat guard before reaching
 * onSingleClick. A new intent replaces getIntent before extraNewIntentData runs, and restartApp
 * launches a home screen and then kills the process.
 */
package com.lorranex.cloudgame.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.gyf.immersionbar.ImmersionBar;
import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.ComWeakHandler;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComDisplayUtil;

public abstract class ComJZBaseActivity extends ComBaseActivity implements View.OnClickListener {
    /**
     * Holds the runtime subclass's simple class name.
     */
    public final String requestTag = getClass().getSimpleName();
    public Context mAppContext, mActContext;
    /**
     * lastViewId and lastClickTime remember the previous click for the guard in onClick.
     */
    private int lastViewId;
    private long lastClickTime;
    private ComWeakHandler weakHandler;

    /**
     * 是否隐藏标题栏和状态栏
     *
     * @return true 隐藏
     */
    public boolean showFullScreen() {
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = ComBaseUtils.getAppContext();
        mActContext = this;
        // 注册默认显示屏幕
        ComDisplayUtil.setDefaultDisplay(this);
        // Hides the action bar and status bar and sets FLAG_FULLSCREEN on the window; subclasses
        // opt out by returning false from showFullScreen.
        if (showFullScreen()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) actionBar.hide();
            ImmersionBar.with(this).init();
            ImmersionBar.with(this);
            ImmersionBar.hideStatusBar(getWindow());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (showScreenKeepOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // This runs last, so the contexts and window flags are already set when initBaseView is
        // called.
        setUpViewAndData();
    }

    private void checkTSGeTuiStartUp() {
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("tuisong") && "getui".equals(intent.getStringExtra("tuisong"))) {
            // 个推推送
            if (checkLoginState()) {
                setUpViewAndData();
            } else {
                restartApp();
            }

        } else {
            restartApp();
        }
    }

    private void setUpViewAndData() {
        int mainLayout = getLayoutResId();
        // A layout id of 0 or less finishes the activity, but initBaseView is still called, so
        // subclasses must cope with having no content view.
        if (mainLayout > 0) {
            setContentView(mainLayout);
        } else {
            finish();
        }
        initBaseView();
    }

    /**
     * 设置系统UI样式
     */
    private void changeDecorView(int theme) {
        // 定义压入 Window 对象中 flag 标识
        int flag = 0;
        if (theme == 0) {
            flag = View.SYSTEM_UI_FLAG_VISIBLE; // 正常效果
        } else if (theme == 1) {
            flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 隐藏导航栏
        } else if (2 == theme) {
            flag = View.SYSTEM_UI_FLAG_FULLSCREEN; // 隐藏状态栏
        } else if (theme == 3 || theme == 4) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE; // 布局延伸到状态栏
        }
        getWindow().getDecorView().setSystemUiVisibility(flag);
        getWindow().setStatusBarColor(theme == 3 || theme == 4 ? Color.TRANSPARENT : getResources().getColor(R.color.com_colorPrimaryDark));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (theme == 4 || theme == 2 || theme == 1) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    /**
     * Overridable; the default true makes onCreate add FLAG_KEEP_SCREEN_ON.
     */
    public boolean showScreenKeepOn() {
        return true;
    }

    public abstract int getLayoutResId();

    public abstract void initBaseView();

    public abstract void onSingleClick(View view);

    public void extraNewIntentData() {

    }

    @Override
    public void onClick(View view) {
        // Example: taps on the same view at 0, 200 and 400 ms fire only once. The time is stored
        // on every tap, including ignored ones, and each 200 ms gap is not over 300 ms. A tap on a
        // different view always fires at once.
        long clickTime = System.currentTimeMillis();
        if (lastViewId == view.getId()) {
            if (clickTime - lastClickTime > 300) {
                onSingleClick(view);
            }
        } else {
            onSingleClick(view);
        }
        lastViewId = view.getId();
        lastClickTime = clickTime;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that extraNewIntentData reads the new intent through getIntent.
        setIntent(intent);
        extraNewIntentData();
    }

    public ComWeakHandler getWeakHandler() {
        if (null == weakHandler) {
            weakHandler = new ComWeakHandler();
        }
        return weakHandler;
    }

    public void removeWeakHandler() {
        if (null != weakHandler) {
            // Clears pending callbacks and messages but keeps the handler, so getWeakHandler later
            // returns the same instance.
            weakHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean checkLoginState() {
        return false;
    }

    public void restartApp() {
        // If a subclass returns a class, it gets an explicit intent to that class; otherwise, the
        // app config value chooses the target by action.
        if (null != setRestartActivity()) {
            Intent it = new Intent(this, setRestartActivity());
            it.putExtra("key_home_action", 1);
            startActivity(it);
        } else {
            Intent it = new Intent();
            String appType = ComSPHelper.getComAPPConfig();
            // Config "1" starts the restart screen in a new, cleared task, and "2" only sets the
            // action. Any other value leaves the intent with no action, and a null value makes the
            // string switch throw NullPointerException.
            switch (appType) {
                case "1" :
                    it.setAction("com.lorranex.cloudgame.main.jiaozidan.MainJZDRestartActivity");
                    it.addCategory(Intent.CATEGORY_DEFAULT);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// 清空已有任务栈
                    break;
                case "2" :
                    it.setAction("com.lorranex.cloudgame.main.jiaozi.MainJZNewHomeActivity");
                    it.addCategory(Intent.CATEGORY_DEFAULT);
                    break;
            }
            it.putExtra("key_home_action", 1);
            startActivity(it);
        }
        // The process is killed straight after startActivity.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    public Class<?> setRestartActivity(){
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregisters this activity from the event bus before super.onDestroy runs.
        ComEventBusUtils.newInstance().unregister(mActContext);
        super.onDestroy();
    }
}
