/*
 * Keeps one shared manager that reports play time and turns each reply into on-screen prompts.
 * actGameTimeReport sends the last sid with the game id, stores the returned sid and balance,
 * notifies the caller, then showGameReportTimeInfo either asks the caller to stop or may show an
 * ad countdown and hands the reminder to actGameReportReminder. Two reused toasts hold state:
 * mTimeCustomeToast, whose code remembers the last reminder category, and mOnlyCustomeToas for the
 * cancel reminder.
 */
package com.lorranex.cloudgame.game.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.net.GameApiCallback;
import com.lorranex.cloudgame.game.net.GameApikeyLoader;
import com.lorranex.cloudgame.game.report.callback.GameTimeReportInterface;
import com.lorranex.cloudgame.game.report.model.GameReportDataModel;
import com.lorranex.cloudgame.game.report.model.GameReportReminderModel;
import com.lorranex.cloudgame.game.report.model.GameReportResponse;
import com.lorranex.cloudgame.game.view.GameCustomeToast;

import org.jetbrains.annotations.NotNull;

public class GameReportManager {
    /**
     * Sent with each report and replaced by the sid in each successful reply, so every report
     * carries the sid the previous one returned.
     */
    private String strGameSid = "";
    private String strGameId = "";
    /**
     * Balance from the latest successful reply; stays 0 until the first one arrives.
     */
    private int iBalance = 0;

    /**
     * 调用广告等待时间
     */
    private int iReportAdCallGp = 16;

    private boolean isCurrentShowAd = false;

    /**
     * 时长展示的TOAST
     */
    private GameCustomeToast mTimeCustomeToast = new GameCustomeToast();
    /**
     * 游戏取消弹窗
     */
    private GameCustomeToast mOnlyCustomeToas = new GameCustomeToast();

    private GameCustomeToast.GameToastListener toastCallback;

    private GameReportManager() {

    }

    /**
     * The instance is built once, when this holder class is first initialized on the first get
     * call; the JVM runs class initialization only once even with several threads.
     */
    public static class GameReportManagerInstance {
        private static final GameReportManager instance = new GameReportManager();

        private GameReportManagerInstance() {

        }

        public static GameReportManager get() {
            return instance;
        }
    }

    /**
     * 获取实例
     *
     * @return instance
     */
    public static GameReportManager getInstance() {
        return GameReportManagerInstance.get();
    }


    /**
     * 上报时长
     *
     * @param mContext
     * @param strGameId
     * @param callback
     */
    public void actGameTimeReport(final Context mContext, final String strGameId, final GameTimeReportInterface callback) {
        // Reports only when the stored app config equals "2"; with the literal on the left, a null
        // config just returns.
        if (!"2".equals(ComSPHelper.getComAPPConfig())) {
            return;
        }
        this.strGameId = strGameId;
        GameApikeyLoader.INSTANCE.userTimeReport(strGameSid, strGameId, new GameApiCallback() {
            @Override
            public void onSuccess(@NotNull String tag, @NotNull Object response) {
                GameReportResponse mGameReportResponse = (GameReportResponse) response;
                GameReportDataModel mGameReportDataModel = mGameReportResponse.data;
                strGameSid = mGameReportDataModel.getSid();
                iBalance = mGameReportDataModel.getBalance();
                if (callback != null) {
                    //更新游戏内时长
                    callback.gameTimeReportCallback(mGameReportDataModel);
                }
                showGameReportTimeInfo(mContext, mGameReportDataModel, callback);
            }

            // Failures are ignored: sid and balance keep their previous values and no prompt is
            // shown.
            @Override
            public void onFail(@NotNull String tag, String errMsg) {

            }
        });
    }

    public int getiBalance() {
        return iBalance;
    }

    public int getiReportAdCallGp() {
        return iReportAdCallGp;
    }

    /**
     * 展示游戏时间信息
     *
     * @param mContext
     * @param mGameReportDataModel
     * @param callback
     */
    private void showGameReportTimeInfo(Context mContext, GameReportDataModel mGameReportDataModel, GameTimeReportInterface callback) {
        if (mGameReportDataModel == null) {
            return;
        }
        // A balance below 1, for example 0, calls gameReportStopCallback and returns before any ad
        // or reminder prompt.
        if (mGameReportDataModel.getBalance() < 1) {
            //时长为0 停止游戏及其上报
            if (callback != null) {
                callback.gameReportStopCallback();
            }
            return;
        }
        //广告倒计时弹窗
        int timeCountDown = mGameReportDataModel.getAdv().getTime();//广告倒计时
        // Only a countdown of 1 to 60 counts: 30 updates the ad gap, while 0 or 90 leaves
        // iReportAdCallGp at its last value, 16 at start.
        if (timeCountDown >= 1 && timeCountDown <= 60) {
            this.iReportAdCallGp = Integer.valueOf(mGameReportDataModel.getAdv().getCall_gp());
            // This countdown toast is new each time and kept in no field, so actCloseGameReport
            // cannot hide it.
            if (!isCurrentShowAd) {
                //弹出广告倒计时弹框
                new GameCustomeToast().onCreate((Activity) mContext, GameCustomeToast.ToastType.TIMEEND, "秒后即将出现广告，游戏将会暂停，请注意游戏内角色安全").setToastListener(toastCallback).setDuration(30).show();
            }
        }
        //后台时长提示
        GameReportReminderModel mGameReportReminderModel = mGameReportDataModel.getReminder();
        actGameReportReminder(mContext, mGameReportReminderModel);

    }

    /**
     * 游戏内时间弹窗提示
     *
     * @param mContext
     * @param mGameReportReminderModel
     */
    private void actGameReportReminder(Context mContext, GameReportReminderModel mGameReportReminderModel) {
        if (mGameReportReminderModel == null) {
            return;
        }
        //已经弹过了，就过滤
        if (mTimeCustomeToast.mCode == mGameReportReminderModel.getCategory() && mTimeCustomeToast.isShow()) {
            return;
        }
        // A different category first calls hidden on the time toast before a new prompt is built.
        if (mTimeCustomeToast.mCode != mGameReportReminderModel.getCategory()) {
            mTimeCustomeToast.hidden();
        }
        switch (mGameReportReminderModel.getCategory()) {
            case 1:
            case 2://时长类
                // mContext must be an Activity here and in the other cases, or the cast throws
                // ClassCastException.
                mTimeCustomeToast.onCreate((Activity) mContext, GameCustomeToast.ToastType.ADDTIME, mGameReportReminderModel.getMessage()).setToastListener(toastCallback).setDuration(Integer.valueOf(mGameReportReminderModel.getTime_left())).show();
                break;
            case 3://取消订单
                // The cancel prompt has its own toast and returns early while it is shown, which
                // also skips the setCode call at the end.
                if (mOnlyCustomeToas.isShow()) {
                    return;
                }
                mOnlyCustomeToas.onCreate((Activity) mContext, GameCustomeToast.ToastType.CANCEL, mGameReportReminderModel.getMessage()).setToastListener(toastCallback).setDuration(60).show();
                break;
            case 4://带副标题的时长提示
                mTimeCustomeToast.onCreate((Activity) mContext, GameCustomeToast.ToastType.ADDTIMESUB, mGameReportReminderModel.getMessage(), mGameReportReminderModel.getSub_message()).setToastListener(toastCallback).setDuration(Integer.valueOf(mGameReportReminderModel.getTime_left())).show();
                break;
            case 5://普通提示
                String toastDes = mGameReportReminderModel.getMessage();
                // With message "A" and sub_message "B" the text is "A\nB"; a null or empty
                // sub_message leaves just "A".
                if (!TextUtils.isEmpty(mGameReportReminderModel.getSub_message())) {
                    toastDes = toastDes + "\n" + mGameReportReminderModel.getSub_message();
                }
                mTimeCustomeToast.onCreate((Activity) mContext, GameCustomeToast.ToastType.NORMAL, toastDes).setToastListener(toastCallback).setDuration(60).show();
                break;
        }
        // The category is recorded on the time toast even for 3 and for values outside 1 to 5,
        // which show no time toast.
        mTimeCustomeToast.setCode(mGameReportReminderModel.getCategory());
    }

    public boolean isCurrentShowAd() {
        return isCurrentShowAd;
    }

    public void setCurrentShowAd(boolean currentShowAd) {
        isCurrentShowAd = currentShowAd;
    }

    /**
     * 游戏时间耗尽
     */
    public void gameTimeRunOut(Activity mActivity, int duration, GameCustomeToast.GameToastListener callback) {
        // Does nothing while the time toast is showing; it uses the listener passed in rather than
        // toastCallback and does not update the toast's code.
        if (mTimeCustomeToast.isShow()) {
            return;
        }
        mTimeCustomeToast.onCreate(mActivity, GameCustomeToast.ToastType.ADDTIME, "您的游戏时长即将用完").setToastListener(callback).setDuration(duration).show();
    }


    /**
     * 关闭游戏内上报弹窗
     */
    public void actCloseGameReport() {
        ComLoggerUtils.getInstance().IShort("actCloseGameReport", "isShow:" + mTimeCustomeToast.isShow());
        if (mTimeCustomeToast.isShow()) {//隐藏弹窗
            mTimeCustomeToast.hidden();
        }
        if (mOnlyCustomeToas.isShow()) {//隐藏弹窗
            mOnlyCustomeToas.hidden();
        }
    }

    /**
     * The listener is read each time a toast is built, so a new value affects later prompts only,
     * not ones already shown.
     */
    public void setToastCallback(GameCustomeToast.GameToastListener toastCallback) {
        this.toastCallback = toastCallback;
    }
}
