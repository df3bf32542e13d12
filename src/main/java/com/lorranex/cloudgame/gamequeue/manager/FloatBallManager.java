/*
 * Shows one floating queue badge over the current Activity's content frame while a game queue is
 * active. init stores the application context and registers onBottomSheetHidden with
 * QueueDialogManager, so closing the bottom sheet calls showFloatBallView. That method reloads the
 * stored queue entry into the public game fields, builds the view lazily and attaches it. Tapping
 * the badge's dialog area reopens the bottom sheet. init must run first, because the create, show
 * and update paths all stop while the stored context is null.
 */
package com.lorranex.cloudgame.gamequeue.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper;
import com.lorranex.cloudgame.gamequeue.utils.ActivityManager;
import com.lorranex.cloudgame.gamequeue.view.FloatBallView;

/**
 * 悬浮球UI管理器
 * 负责悬浮球UI的创建、更新和生命周期管理
 * 监听QueueDialogManager的bottomSheet隐藏事件，底部弹窗隐藏时显示悬浮球
 */
public class FloatBallManager {
    private static final String TAG = "FloatBallManager";

    /**
     * 创建悬浮球视图
     */
    public FloatBallView createFloatBallView() {
        // Returns null before init has stored a context, and showFloatBallView then skips the
        // display because the view field stays null.
        if (mAppContext == null) {
            return null;
        }
        // Each call builds a new view and overwrites the cached reference, so showFloatBallView
        // calls this only while the field is null.
        mFloatBallView = new FloatBallView(mAppContext);
        mFloatBallView.setFloatBallManager(this);
        
        // 设置弹窗点击监听器，点击时显示底部弹窗
        mFloatBallView.setOnDialogClickListener(FloatBallManager::handleDialogClick);
        
        // 设置悬浮球本身点击监听器
        mFloatBallView.setOnClickListener(FloatBallManager::handleFloatBallTap);
        
        return mFloatBallView;
    }

    /**
     * 单例实例
     */
    private static FloatBallManager sInstance;

    // 悬浮球UI组件
    private FloatBallView mFloatBallView;

    // Application Context
    private Context mAppContext;

    // 当前游戏参数
    public String mGameId;
    /**
     * Each showFloatBallView overwrites these public fields from the stored queue entry, so values
     * set through updateGameParams last only until the next show.
     */
    public String mGameName;
    public String mGameIconUrl;
    public long mPosition;
    public int mLevel;

    /**
     * 私有构造函数，实现单例模式
     */
    private FloatBallManager() {
    }

    /**
     * 获取单例实例
     */
    public static synchronized FloatBallManager getInstance() {
        // The synchronized method keeps lazy creation to a single instance even when first calls
        // race.
        if (sInstance == null) {
            sInstance = new FloatBallManager();
        }
        return sInstance;
    }

    /**
     * 处理悬浮窗点击事件（不做任何处理）
     */
    private static void handleFloatBallTap() {
    }

    /**
     * 处理弹窗点击事件
     */
    private static void handleDialogClick(GameQueueEntry gameQueueEntry) {
        // 点击弹窗时显示底部弹窗
        QueueDialogManager.getInstance().showIfNeeded("FloatBall");
    }


    /**
     * 初始化管理器
     */
    public void init(Context context) {
        // 保存Application Context
        mAppContext = context.getApplicationContext();

        // 注册底部弹窗隐藏监听器，底部弹窗关闭后显示悬浮球
        QueueDialogManager.getInstance().setOnBottomSheetHideListener(this::onBottomSheetHidden);

        ComLoggerUtils.getInstance().DShort(TAG, "悬浮球UI管理器已初始化");
    }

    /**
     * 底部弹窗隐藏时的处理方法
     * 当底部弹窗被隐藏时，重新显示悬浮球
     */
    private void onBottomSheetHidden() {
        // 底部弹窗隐藏了，可以显示悬浮球了
        ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗已隐藏，显示悬浮球");
        showFloatBallView();
    }

    /**
     * 更新游戏参数
     */
    public void updateGameParams(String gameId, String gameName, String gameIconUrl, long position, int level) {
        this.mGameId = gameId;
        this.mGameName = gameName;
        this.mGameIconUrl = gameIconUrl;
        this.mPosition = position;
        this.mLevel = level;
    }

    /**
     * 显示浮动球UI
     */
    public void showFloatBallView() {
        // Returns when no queue is active, so a bottom-sheet hide after the queue ends shows
        // nothing.
        if (!GameQueueManager.getInstance().isQueueing()) {
            return;
        }
        // 未初始化时无法显示
        if (mAppContext == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Application Context为空，无法显示悬浮球");
            return;
        }

        // 获取当前Activity作为显示容器
        Activity currentActivity = ActivityManager.INSTANCE.getCurrentActivity();
        if (currentActivity == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "当前Activity为空，无法显示悬浮球");
            return;
        }

        // The android.R.id.content frame of the top Activity is the container passed to show,
        // despite the variable name.
        ViewGroup decorView = currentActivity.findViewById(android.R.id.content);
        if (decorView == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "未找到可用根布局，无法显示悬浮球");
            return;
        }

        // 从SP中查找当前排队信息
        GameQueueEntry currentQueueEntry = GameQueueSPHelper.getCurrentQueueEntry();
        // The stored entry is the source for the displayed values; for example, its queue number
        // becomes mPosition below.
        if (currentQueueEntry == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "SP中没有排队信息，无法显示悬浮球");
            return;
        }

        // 从SP中获取游戏参数
        updateGameParams(
                currentQueueEntry.getGq_game_id(),
                currentQueueEntry.getGq_game_name(),
                currentQueueEntry.getGq_game_icon_url(),
                currentQueueEntry.getGq_game_queue_num(),
                currentQueueEntry.getGq_game_level()
        );

        // 确保悬浮球视图已创建
        if (mFloatBallView == null) {
            createFloatBallView();
        }

        // 直接显示悬浮球
        if (mFloatBallView != null) {
            // Fresh values are pushed before show, so a reused view does not keep a position from
            // an earlier display.
            mFloatBallView.updateGameInfo(mGameId, mGameName, mGameIconUrl, mPosition, mLevel);
            mFloatBallView.show(decorView);
            ComLoggerUtils.getInstance().DShort(TAG, "悬浮球已直接显示");
        }
    }

    /**
     * 移除浮动球UI
     */
    public void removeFloatBallView() {
        if (mFloatBallView != null) {
            mFloatBallView.remove();
            // Clearing the reference makes the next showFloatBallView build a new view.
            mFloatBallView = null;
        }
    }

    /**
     * 更新位置和等待时间
     */
    public void updatePositionAndWaitTime(long position, String waitTime) {
        // 未初始化时无法更新
        if (mAppContext == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Application Context为空，无法更新位置和等待时间");
            return;
        }
        
        // mPosition changes even when no view exists, but the next show replaces it with the
        // stored queue number.
        this.mPosition = position;
        
        // 更新FloatBall UI中的排队位置
        if (mFloatBallView != null) {
            mFloatBallView.updatePosition(position);
        }
        
        // waitTime is only logged; the view receives just the position.
        ComLoggerUtils.getInstance().DShort(TAG, "位置和等待时间已更新: position=" + position + ", waitStr=" + waitTime);
    }
}
