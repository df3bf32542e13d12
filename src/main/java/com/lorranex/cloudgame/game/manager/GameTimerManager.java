/*
 * Tracks one game session with a per-tick timer on a single shared manager. Each tick adds to the
 * online seconds, and then, depending on the app config value, either enforces an experience time
 * limit with a final dialog, or counts idle ticks, reports every 60 ticks, and shows an inactivity
 * dialog with a countdown. An auto-exit dialog follows that countdown if it times out. A
 * generation number is incremented on each start. Each tick and dialog listener captures that
 * number and ignores events from an older or stopped session. actStartGameTimer must run before
 * ticks do anything, and actStopGameTimer releases the context and callbacks.
 */
package com.lorranex.cloudgame.game.manager;

import android.content.Context;
import android.content.res.Resources;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.alertview.AlertDialogView;
import com.lorranex.cloudgame.alertview.OnDismissListener;
import com.lorranex.cloudgame.alertview.OnItemClickListener;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.RxTimerUtils;
import com.lorranex.cloudgame.game.manager.callback.GameDanTimeOutInter;
import com.lorranex.cloudgame.game.manager.callback.GameTimeNoOpsInter;
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class GameTimerManager {

    private Context mActContext;

    private RxTimerUtils mRXTimerUtils;
    private long mGameRunTime = 0; //游戏在线的时间 单位s
    private AtomicInteger mGameNoOpsTime = new AtomicInteger(0);//游戏无操作的时间
    private GameDanTimeOutInter gameDanTimeCallback;
    private GameTimeNoOpsInter gameTimeNoOpsCallback;
    private int mIGameNoOperateTime = 0;//触发无操作提示的时间 单位s
    private String strGameId;//游戏id
    private String strGameExit = "";

    private long mGameTimerGeneration = 0;

    /**
     * Holder idiom: the instance is created when the holder class is first initialized, which
     * happens on the first getInstance call.
     */
    public static class GameTimerManagerInstance {
        private static final GameTimerManager instance = new GameTimerManager();

        private GameTimerManagerInstance() {
        }

        public static GameTimerManager getInstance(){
            return instance;
        }
    }
    public static GameTimerManager getInstance() {

        return GameTimerManagerInstance.getInstance();
         
    }

    private AlertDialogView mGameTimeNoOpsDialog; //检测游戏无操作
    private AlertDialogView mDanGameExitDialog; //单机游戏结束




    public int getGameTime() {
        // Narrows the long counter to int. The value is not reset by actStopGameTimer, so it still
        // holds the last session's seconds until the next start.
        return (int) mGameRunTime;
    }

    /**
     *   开始统计游戏时间
     */
    public void actStartGameTimer(Context actContext, String gameID, GameDanTimeOutInter gameDanTimeP, GameTimeNoOpsInter gameTimeNoOpsInter) {
        // A second start while a timer is running is ignored, including its new context, game id
        // and callbacks.
        if (mRXTimerUtils != null) {
            return;
        }

        int exitTextId = ComSPHelper.getAppReviewStatus() ? AppResourceIds.string.game_exit_computer : AppResourceIds.string.game_exit_game;
        Resources resources = actContext.getResources();
        strGameExit = resources.getString(exitTextId);

        mIGameNoOperateTime = ComSPHelper.getGameNoOperateTime();
        if (mIGameNoOperateTime <= 0) {
            // A stored threshold of zero or less falls back to 120 idle ticks.
            mIGameNoOperateTime = 120;
        }
        mActContext = actContext;
        strGameId = gameID;
        gameDanTimeCallback = gameDanTimeP;
        gameTimeNoOpsCallback = gameTimeNoOpsInter;
        mGameRunTime = 0;
        mGameNoOpsTime.set(0);

        // Bumping the generation makes ticks and dialog listeners from any earlier session fail
        // their generation checks.
        mGameTimerGeneration++;
        final long timerGeneration = mGameTimerGeneration;
        mRXTimerUtils = new RxTimerUtils();
        mRXTimerUtils.interval(1000, new MyGameTimerNext(timerGeneration));
    }

    /** 停止统计游戏在线时间 */
    public void actStopGameTimer() {
        if (mRXTimerUtils != null) {
            mRXTimerUtils.cancle();
        }
        mRXTimerUtils = null;

        // The timeout listener is cleared before dismissing, so this dismissal cannot lead into
        // the auto-exit flow. The experience-ended dialog is only dereferenced here, not
        // dismissed.
        AlertDialogView noOpsDialog = mGameTimeNoOpsDialog;
        mGameTimeNoOpsDialog = null;
        if (noOpsDialog != null) {
            noOpsDialog.setOnTimeOutListener(null);
            noOpsDialog.dismissImmediately();
        }
        mDanGameExitDialog = null;
        mActContext = null;
        gameDanTimeCallback = null;
        gameTimeNoOpsCallback = null;
    }

    private void actGameGuideHeJi() {
        // The stored limit is in minutes. For "5" the limit is 300, and because the check is
        // strictly greater, the dialog fires on tick 301.
        final int gameOverTime = Integer.valueOf(ComSPHelper.getSPComJZDOverTime()) * 60;
        if (mGameRunTime > gameOverTime) {

            //返回到APP游戏体验时间到了内容总结
            if (mDanGameExitDialog == null || !mDanGameExitDialog.isShowing()) {
                // Records for this game id that its experience time ran out.
                ComSPHelper.putDanOverTime(strGameId, true);

                final String downPath = GameNativeParamsUtils.getGameUpdateUrl();
                final String gameUpdatTitle = GameNativeParamsUtils.getGameUpdatTitle();
                final String gameUpdatButtonTitle = GameNativeParamsUtils.getGameUpdatButtonTitle();
                String experienceEndedTitle = ComBaseUtils.getString(AppResourceIds.string.game_timer_experience_ended);
                // Captured locally because actStopGameTimer, called right after show, nulls the
                // field before any button can be pressed. Position 0 is the update button and 1 is
                // the exit button.
                final GameDanTimeOutInter danTimeCallback = gameDanTimeCallback;

                mDanGameExitDialog = new AlertDialogView(experienceEndedTitle, gameUpdatTitle, null, new String[]{gameUpdatButtonTitle, strGameExit}, null, mActContext, AlertDialogView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        ((AlertDialogView) o).dismiss();
                        if (danTimeCallback != null) {
                            danTimeCallback.gameDanGameTimeOutDialogCallback(position, downPath);
                        }


                    }
                });
                mDanGameExitDialog.show();
                if (gameDanTimeCallback != null) {
                    gameDanTimeCallback.gameDataGameTimeOutStopCallback();
                }
                // Stopping here means no further ticks, so the dialog is shown once per session.
                actStopGameTimer();
            }
        }
    }

    private void actCheckGameHeiJiTime(Context actContext) {
        // Equality fires only on the tick where the idle count reaches the threshold. With 120,
        // the dialog appears at tick 120 and not at 121 or later, until the count is reset.
        if (mGameNoOpsTime.get() == mIGameNoOperateTime) {
            Context mActContext = actContext;
            final long timerGeneration = mGameTimerGeneration;
            final GameTimeNoOpsInter noOpsCallback = gameTimeNoOpsCallback;
            AlertDialogView noOpsDialog = new AlertDialogView(
                    ComBaseUtils.getString(AppResourceIds.string.game_timer_no_operation),
                    ComBaseUtils.getString(AppResourceIds.string.game_timer_inactivity_countdown),
                    30, null,
                    new String[]{ComBaseUtils.getString(AppResourceIds.string.game_timer_continue_game)},
                    null, mActContext, AlertDialogView.Style.AlertTime,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Acts only on the single continue button, and only if this session is
                            // still running and this dialog is still the current one.
                            if (position != 0
                                    || mRXTimerUtils == null
                                    || timerGeneration != mGameTimerGeneration
                                    || mGameTimeNoOpsDialog != o) {
                                return;
                            }
                            AlertDialogView dialog = mGameTimeNoOpsDialog;
                            mGameTimeNoOpsDialog = null;
                            dialog.dismiss();
                            // Resetting the count means the dialog can appear again only after
                            // another full threshold of idle ticks.
                            mGameNoOpsTime.set(0);
                            if (noOpsCallback != null) {
                                noOpsCallback.gameTimeNoOpsKeepCallback();
                            }
                        }
                    });
            noOpsDialog.setInactivityCountdownLayout(
                    AppResourceIds.layout.game_inactivity_countdown,
                    AppResourceIds.string.game_timer_inactivity_countdown,
                    AppResourceIds.id.game_inactivity_countdown);
            noOpsDialog.setOnTimeOutListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // The same staleness checks apply to the timeout, so a stopped or restarted
                    // session never runs the auto-exit path.
                    if (mRXTimerUtils == null
                            || timerGeneration != mGameTimerGeneration
                            || mGameTimeNoOpsDialog != noOpsDialog) {
                        return;
                    }
                    mGameTimeNoOpsDialog = null;
                    if (noOpsCallback != null) {
                        noOpsCallback.gameTImeNoOpsAutoExitCallback();
                    }
                    // Re-checked after the callback, because the callback may start a new session
                    // and bump the generation.
                    if (timerGeneration == mGameTimerGeneration) {
                        actGameHJAutoExitDialog(mActContext, timerGeneration, noOpsCallback);
                    }
                }
            });
            mGameTimeNoOpsDialog = noOpsDialog;
            noOpsDialog.show();
        }
    }

    private void actGameHJAutoExitDialog(Context actContext, long timerGeneration, GameTimeNoOpsInter noOpsCallback) {
        // This dialog is not stored in a field, so actStopGameTimer does not dismiss it. Its
        // confirm button calls the finish callback only if no new session has started since.
        new AlertDialogView(null, ComBaseUtils.getString(AppResourceIds.string.game_timer_auto_exit), null,
                new String[]{ComBaseUtils.getString(AppResourceIds.string.game_timer_confirm)}, null, actContext,
                AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0
                        && timerGeneration == mGameTimerGeneration
                        && noOpsCallback != null) {
                    noOpsCallback.gameTImeNoOpsFinishCallback();
                }
            }
        }).show();
    }

    /** 每秒执行一次的计时回调,只处理当前这一代定时器的消息 */
    public class MyGameTimerNext implements RxTimerUtils.IRxNext {
        private final long timerGeneration;

        private MyGameTimerNext(long generation) {
            this.timerGeneration = generation;
        }

        @Override
        public void doNext() {
            // Being an inner class, each tick reads the manager's current fields and drops itself
            // if the timer was stopped or replaced.
            if (mRXTimerUtils == null || timerGeneration != mGameTimerGeneration) {
                return;
            }

            mGameRunTime++;

            // Config "0" or "1" selects only the experience-limit check. Any other value,
            // including null, selects idle counting, the report every 60 ticks, and the inactivity
            // check.
            if ("0".equals(ComSPHelper.getComAPPConfig()) || "1".equals(ComSPHelper.getComAPPConfig())) {
                actGameGuideHeJi();
            } else {
                mGameNoOpsTime.getAndIncrement();
                if (mGameRunTime % 60 == 0 && gameDanTimeCallback != null) {
                    gameDanTimeCallback.gameHJGameTimeReportCallback();
                }

                actCheckGameHeiJiTime(mActContext);
            }
        }

    }


    public void setmGameNoOpsTime(int gameNoOpsTime) {
        // Lets callers reset or set the idle count. Setting it to the threshold minus one makes
        // the next tick show the inactivity dialog.
        mGameNoOpsTime.set(gameNoOpsTime);
    }



}
