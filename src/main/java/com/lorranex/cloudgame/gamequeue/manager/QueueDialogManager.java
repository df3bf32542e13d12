/*
 * Keeps at most one queue bottom-sheet dialog alive at a time, builds it against the current
 * foreground activity, and chooses the normal or speed variant from the entry's fast type.
 * showIfNeeded and showWithEntry build or refresh the dialog, while updatePosition and
 * updateQueueInfo push fresh data into one that is already visible. dismiss clears the shared
 * fields before it closes the window. The pause and destroy hooks drop the dialog and record
 * whether restoreRetainedQueueUi should rebuild it later. init must run first, because
 * showWithEntry returns early while the application context is null.
 */
package com.lorranex.cloudgame.gamequeue.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueConfigModel;
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper;
import com.lorranex.cloudgame.gamequeue.utils.ActivityManager;
import com.lorranex.cloudgame.gamequeue.view.GameNormalQueueDialog;
import com.lorranex.cloudgame.gamequeue.view.GameQueueWaitingDialog;
import com.lorranex.cloudgame.gamequeue.view.GameSpeedQueueDialog;
import com.lorranex.cloudgame.gamequeue.view.QueueDisplayState;

/**
 * 排队底部弹窗管理器
 * 单例模式，专门用于管理排队底部弹窗
 */
public class QueueDialogManager {

    private static final String TAG = "QueueBottomSheetManager";
    /**
     * Created lazily in getInstance under the class lock.
     */
    private static QueueDialogManager sInstance;

    private Context mAppContext;  // 持有applicationContext
    /**
     * Set only after a dialog has been built in showWithEntry. dismiss nulls it first, so each
     * callback compares its own dialog against this field to tell whether it is still current.
     */
    private Dialog mBottomSheetDialog;  // 底部弹窗实例（普通排队/加速排队共用）
    private OnBottomSheetHideListener mOnHideListener;  // 隐藏监听器
    /**
     * The activity the dialog was built on. The lifecycle hooks compare against it by identity,
     * and it is cleared together with the dialog.
     */
    private Activity mDialogActivity;
    /**
     * Set by the pause and destroy hooks and consumed by restoreRetainedQueueUi. Any dismiss
     * resets it to false, so the hooks assign it only after calling dismiss.
     */
    private boolean mRestoreAfterRecreation;

    private QueueDialogManager() {
        // 私有构造函数
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; every call still takes
     * the lock.
     */
    public static synchronized QueueDialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new QueueDialogManager();
        }
        return sInstance;
    }

    /**
     * 初始化管理器
     * 
     * @param context Application Context
     */
    public void init(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an activity; here it acts only as the initialized check.
        mAppContext = context.getApplicationContext();
        ComLoggerUtils.getInstance().DShort(TAG, "排队底部弹窗管理器已初始化");
    }

    /**
     * 设置隐藏监听器
     * 
     * @param listener 隐藏监听器
     */
    public void setOnBottomSheetHideListener(OnBottomSheetHideListener listener) {
        mOnHideListener = listener;
    }

    /**
     * 显示底部弹窗（如果需要）
     * 会检查SP中的排队信息，如果存在则显示底部弹窗
     * 
     * @param from 来源标识（用于日志）
     */
    public void showIfNeeded(String from) {
        // 刷新权威状态
        GameQueueManager.getInstance().refreshAuthoritativeState();

        // The authoritative refresh above runs before this check, so it happens even when init was
        // never called.
        if (mAppContext == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Application Context为空，无法显示底部弹窗");
            return;
        }

        GameQueueEntry queueInfo = GameQueueSPHelper.getCurrentQueueEntry();

        // A null entry means no queue is stored, so nothing is shown.
        if (queueInfo == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "SP中没有排队信息，无法显示底部弹窗，来源: " + from);
            return;
        }

        showWithEntry(queueInfo, from);
    }

    /**
     * 使用指定的队列信息显示底部弹窗
     * 
     * @param queueInfo 排队信息
     * @param from    来源标识
     */
    public void showWithEntry(GameQueueEntry queueInfo, String from) {
        if (mAppContext == null || queueInfo == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Context或排队信息为空，无法显示底部弹窗，来源: " + from);
            return;
        }

        try {
            // The dialog needs a live activity as its window owner. Nothing is shown when there is
            // no current activity or when it is finishing or destroyed.
            Activity currentActivity = ActivityManager.INSTANCE.getCurrentActivity();
            if (currentActivity == null
                    || currentActivity.isFinishing()
                    || currentActivity.isDestroyed()) {
                return;
            }

            // With the same activity and a visible dialog, the content is refreshed in place and
            // the window and listeners are kept. A different activity falls through to a rebuild.
            if (mDialogActivity == currentActivity && isShowing()) {
                ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗已显示，更新内容，来源: " + from);
                updateDialogContent(queueInfo);
                return;
            }

            // Closes any previous dialog and clears the fields, so at most one sheet exists before
            // a new one is built.
            dismiss();

            int fastType = queueInfo.getGq_game_fasttype();

            // Only fastType 0 gives the normal dialog, which has a hide button. Any other value,
            // including a negative one, gives the speed dialog, which has no hide callback.
            if (fastType == 0) {
                GameNormalQueueDialog normalDialog = new GameNormalQueueDialog(currentActivity, queueInfo);
                normalDialog.setCanceledOnTouchOutside(false);

                normalDialog.setOnButtonClickListener(new GameNormalQueueDialog.OnButtonClickListener() {
                    @Override
                    public void onCancelQueueClick() {
                        // Ignores clicks from a dialog that has since been replaced or dismissed.
                        if (mBottomSheetDialog != normalDialog) {
                            return;
                        }
                        dismiss();
                        // The sheet is closed before the exit confirmation alert opens, so the two
                        // are never on screen together.
                        GameQueueManager.getInstance().showQueueAlert("EXIT_GAME_QUEUE", null);
                    }

                    @Override
                    public void onHideClick() {
                        // Hiding closes the sheet and notifies the listener, but leaves the stored
                        // queue entry alone.
                        if (mBottomSheetDialog == normalDialog) {
                            dismiss();
                            if (mOnHideListener != null) {
                                mOnHideListener.onBottomSheetHide();
                            }
                        }
                    }

                    @Override
                    public void onPremiumClick() {
                        if (mBottomSheetDialog != normalDialog) {
                            return;
                        }
                        dismiss();
                        GameQueueManager.getInstance().onGetPremiumClick();
                    }
                });

                mBottomSheetDialog = normalDialog;
                ComLoggerUtils.getInstance().DShort(TAG,
                        "显示普通排队弹窗，fastType=" + fastType + "，来源: " + from);
            } else {
                GameSpeedQueueDialog speedDialog = new GameSpeedQueueDialog(currentActivity, queueInfo);
                speedDialog.setCanceledOnTouchOutside(false);

                speedDialog.setOnButtonClickListener(new GameSpeedQueueDialog.OnButtonClickListener() {
                    @Override
                    public void onCancelQueueClick() {
                        if (mBottomSheetDialog != speedDialog) {
                            return;
                        }
                        dismiss();
                        GameQueueManager.getInstance().showQueueAlert("EXIT_GAME_QUEUE", null);
                    }

                    @Override
                    public void onPremiumClick() {
                        if (mBottomSheetDialog != speedDialog) {
                            return;
                        }
                        dismiss();
                        GameQueueManager.getInstance().onGetPremiumClick();
                    }
                });

                mBottomSheetDialog = speedDialog;
                ComLoggerUtils.getInstance().DShort(TAG,
                        "显示加速排队弹窗，fastType=" + fastType + "，来源: " + from);
            }

            // Recorded only after construction succeeds. A back press or other cancel is handled
            // like the hide button.
            mDialogActivity = currentActivity;
            mBottomSheetDialog.setOnCancelListener(dialog -> {
                if (mBottomSheetDialog == dialog) {
                    dismiss();
                    if (mOnHideListener != null) {
                        mOnHideListener.onBottomSheetHide();
                    }
                }
            });
            // The queue name is set before show so the first frame already carries it.
            updateQueueTypeName(queueInfo);
            mBottomSheetDialog.show();
            ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗已显示，来源: " + from);

        } catch (Exception e) {
            // Any failure while building or showing tears down partial state, so the fields never
            // point at a dialog that failed to appear.
            dismiss();
            ComLoggerUtils.getInstance().DShort(TAG, "显示底部弹窗失败: " + e.getMessage() + "，来源: " + from);
            e.printStackTrace();
        }
    }

    /**
     * 更新排队队列名称（根据fastType从配置获取对应的文案）
     * 如果当前显示的是等待区弹窗，则更新队列名称
     * 
     * @param queueInfo 排队信息
     */
    private void updateQueueTypeName(GameQueueEntry queueInfo) {
        // Only a waiting-type dialog gets a name. It falls back to an empty string when the config
        // is absent, blank, unparsable or the lookup throws; for example, a config of "   " trims
        // to empty and leaves displayName as "".
        if (mBottomSheetDialog instanceof GameQueueWaitingDialog && queueInfo != null) {
            String displayName = "";
            try {
                String configJson = GameQueueSPHelper.getGameQueueConfig();
                if (configJson != null && !configJson.trim().isEmpty()) {
                    GameQueueConfigModel configModel = ComGsonUtils.GsonToBean(configJson,
                            GameQueueConfigModel.class);
                    if (configModel != null) {
                        displayName = QueueDisplayState.configuredQueueName(queueInfo.getGq_game_fasttype(),
                                configModel.getList());
                    }
                }
            } catch (RuntimeException e) {
                ComLoggerUtils.getInstance().DShort(TAG, "Queue display name unavailable");
            }
            ((GameQueueWaitingDialog) mBottomSheetDialog).setQueueTypeName(displayName);
        }
    }

    /**
     * 更新底部弹窗内容（普通排队弹窗和加速排队弹窗都使用updateQueueInfo方法）
     * 
     * @param queueInfo 排队信息
     */
    private void updateDialogContent(GameQueueEntry queueInfo) {
        // 更新队列名称（如果当前是等待区弹窗）
        updateQueueTypeName(queueInfo);

        // Other dialog types are left untouched.
        if (mBottomSheetDialog instanceof GameNormalQueueDialog) {
            // 普通排队弹窗使用updateQueueInfo方法
            ((GameNormalQueueDialog) mBottomSheetDialog).updateQueueInfo(queueInfo);
            ComLoggerUtils.getInstance().DShort(TAG, "普通弹窗排队信息已更新");
        } else if (mBottomSheetDialog instanceof GameSpeedQueueDialog) {
            // 加速排队弹窗使用updateQueueInfo方法
            ((GameSpeedQueueDialog) mBottomSheetDialog).updateQueueInfo(queueInfo);
        }
    }

    /**
     * 更新底部弹窗中的位置信息
     * 
     * @param position 当前位置
     * @param waitStr  预计等待时间字符串
     */
    public void updatePosition(long position, String waitStr) {
        // This checks the dialog's own isShowing, not the manager's isShowing, so the owning
        // activity's state is not consulted here.
        if (mBottomSheetDialog == null || !mBottomSheetDialog.isShowing()) {
            ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗未显示，无法更新位置信息");
            return;
        }

        // Position and wait text are passed through unchanged to whichever variant is shown.
        if (mBottomSheetDialog instanceof GameNormalQueueDialog) {
            // 普通排队弹窗使用updatePositionInfo方法更新位置信息
            ((GameNormalQueueDialog) mBottomSheetDialog).updatePositionInfo(position, waitStr);
            ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗位置信息已更新: position=" + position + ", waitStr=" + waitStr);
        } else if (mBottomSheetDialog instanceof GameSpeedQueueDialog) {
            // 加速排队弹窗使用updatePositionInfo方法更新位置信息
            ((GameSpeedQueueDialog) mBottomSheetDialog).updatePositionInfo(position, waitStr);
        }
    }

    /**
     * 更新底部弹窗中的排队信息
     * 普通排队弹窗和加速排队弹窗都使用此方法
     * 
     * @param queueInfo 更新后的排队信息
     */
    public void updateQueueInfo(GameQueueEntry queueInfo) {
        // Updates are dropped when nothing is visible; they do not open a dialog.
        if (mBottomSheetDialog == null || !mBottomSheetDialog.isShowing() || queueInfo == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗未显示或排队信息为空，无法更新");
            return;
        }

        updateDialogContent(queueInfo);
    }

    /**
     * 关闭底部弹窗
     */
    public void dismiss() {
        // Every dismiss clears the restore flag; callers that want to keep it reassign it
        // afterwards.
        mRestoreAfterRecreation = false;
        // The fields are cleared before the window closes, so any callback fired during
        // dialog.dismiss fails its identity check and does not re-enter the hide logic.
        Dialog dialog = mBottomSheetDialog;
        mBottomSheetDialog = null;
        mDialogActivity = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗 dismiss 已忽略: " + e.getMessage());
        }
        ComLoggerUtils.getInstance().DShort(TAG, "底部弹窗已关闭");
    }

    /**
     * Pausing the owning activity closes the sheet; pauses of other activities are ignored.
     */
    public void onActivityPaused(Activity activity) {
        if (mDialogActivity != activity) {
            return;
        }
        // Captured before dismiss, because dismiss clears both the dialog and the flag.
        boolean shouldRestore = isShowing();
        dismiss();
        mRestoreAfterRecreation = shouldRestore;
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
        if (mDialogActivity != activity) {
            return;
        }
        // Restoring is requested only when the activity is being recreated for a configuration
        // change; a plain finish leaves the flag false. The dialog's own isShowing is used because
        // the manager's isShowing also rejects a destroyed activity.
        boolean shouldRestore = activity.isChangingConfigurations()
                && mBottomSheetDialog != null
                && mBottomSheetDialog.isShowing();
        dismiss();
        mRestoreAfterRecreation = shouldRestore;
    }

    public void restoreRetainedQueueUi() {
        // Both the flag and a live queue are required. If the entry is missing, the flag stays set
        // so a later call can retry.
        if (!mRestoreAfterRecreation || !GameQueueManager.getInstance().isQueueing()) {
            return;
        }
        GameQueueEntry queueInfo = GameQueueSPHelper.getCurrentQueueEntry();
        if (queueInfo == null) {
            return;
        }
        // Cleared before showing, so a failed show does not trigger repeated restores.
        mRestoreAfterRecreation = false;
        showWithEntry(queueInfo, "StateRestore");
        // The float ball is removed only when the sheet actually appeared, so the queue stays
        // visible in one form or the other.
        if (isShowing()) {
            FloatBallManager.getInstance().removeFloatBallView();
        }
    }

    /**
     * 检查底部弹窗是否正在显示
     * 
     * @return true表示弹窗正在显示
     */
    public boolean isShowing() {
        // True only when the dialog window is showing and its owning activity is neither finishing
        // nor destroyed.
        if (mBottomSheetDialog == null || !mBottomSheetDialog.isShowing()) {
            return false;
        }
        Activity activity = mDialogActivity;
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 底部弹窗隐藏监听器
     */
    public interface OnBottomSheetHideListener {
        /**
         * 底部弹窗隐藏后回调
         */
        void onBottomSheetHide();
    }
}
