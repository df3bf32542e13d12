/*
 * Builds the click action for the queue notification, and handles a broadcast that brings the app
 * forward and then opens the queue bottom sheet. getPendingIntent wraps the app's launch intent
 * tagged with EXTRA_SHOW_QUEUE. onReceive acts only on the SHOW_QUEUE_BOTTOM_SHEET action: it
 * starts the launch intent, then after 500 ms on the main looper asks QueueDialogManager to show
 * the sheet with the source "Notification".
 */
package com.lorranex.cloudgame.gamequeue.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.gamequeue.manager.QueueDialogManager;
import com.lorranex.cloudgame.gamequeue.utils.GQUtils;

/**
 * 广播接收器，用于显示排队底部弹窗
 */
public class QueueBottomSheetReceiver extends BroadcastReceiver {
    
    private static final String TAG = "QueueBottomSheetReceiver";
    
    /**
     * Boolean extra set to true on the intent that getPendingIntent wraps.
     */
    public static final String EXTRA_SHOW_QUEUE = "sdk_show_queue";
    
    // Action 用于通知栏点击事件
    private static final String ACTION_SHOW_QUEUE_BOTTOM_SHEET = "com.lorranex.cloudgame.gamequeue.SHOW_QUEUE_BOTTOM_SHEET";
    
    /**
     * 获取通知点击的 PendingIntent
     * 
     * @param context 上下文
     * @return PendingIntent
     */
    public static PendingIntent getPendingIntent(Context context) {
        // 创建打开应用的 Intent
        Intent intent = GQUtils.getAppOpenIntentByPackageName(context, context.getPackageName());
        // Callers get null instead of a PendingIntent when GQUtils yields no launch intent for the
        // package.
        if (intent == null) {
            return null;
        }
        // NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP brings an
        // existing instance forward instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_SHOW_QUEUE, true);
        
        // 创建 PendingIntent（点击通知后激活应用）
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                32,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        
        // The fixed request code 32 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent and refresh its extras. FLAG_IMMUTABLE stops senders from altering the
        // wrapped intent.
        return pendingIntent;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, so the launch and the dialog run only for
        // the notification action.
        if (intent == null || !ACTION_SHOW_QUEUE_BOTTOM_SHEET.equals(intent.getAction())) {
            return;
        }

        ComLoggerUtils.getInstance().DShort(TAG, "收到通知点击事件，准备显示底部弹窗");
        try {
            // A null launch intent throws here and is caught and logged below; the delayed dialog
            // is still scheduled in that case.
            Intent intent1 = GQUtils.getAppOpenIntentByPackageName(context, context.getPackageName());
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);
            ComLoggerUtils.getInstance().DShort(TAG, "已启动应用");
        } catch (Exception e) {
            ComLoggerUtils.getInstance().DShort(TAG, "启动应用失败: " + e.getMessage());
            e.printStackTrace();
        }

        // 延迟显示底部弹窗，让应用界面稳定
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The source tag "Notification" is passed so the dialog manager knows which
                // trigger asked for the sheet.
                QueueDialogManager.getInstance().showIfNeeded("Notification");
                ComLoggerUtils.getInstance().DShort(TAG, "已触发底部弹窗显示");
            }
        }, 500); // 延迟 500ms
    }
}
