/*
 * Runs as a service that shows one ongoing notification with the queued game's name and position,
 * driven by command strings in start intents. Each onStartCommand reads GAMEQUEUE_SERVICE_TYPE,
 * copies game fields from the extras into member state and rebuilds the notification from that
 * state; STOP leaves foreground mode and calls stopSelf. onCreate registers the instance with
 * ComBaseServiceUtils and onDestroy removes it, and the queue util's running check also queries
 * ComBaseServiceUtils by this class's name. Foreground mode and every notification post depend on
 * the foreground-service preference.
 */
package com.lorranex.cloudgame.gamequeue.flow.other.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.service.ComBaseServiceUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.gamequeue.notification.QueueBottomSheetReceiver;

public class GameQueueNotificationService extends Service {
    private static final String NOTIFICATION_CHANNEL_ID = "gameQueueViewService";
    /**
     * Equal to the literal 32 used in startForeground and notify; the ids must match so that
     * updates replace the foreground notification.
     */
    private static final int NOTIFICATION_ID = 32;
    private Context mAppContext = null;
    private String mGameId;
    private String mGameName;
    /**
     * Queue position; a value of 0 or below shows a waiting message instead of a number.
     */
    private long mPosition;
    /**
     * Returned from every onBind; it has no methods, so a binding only keeps the service created.
     */
    private GameQueueServiceBinder mGameQueueServiceBinder = new GameQueueServiceBinder();
    /**
     * Per-instance guard so the channel is registered at most once for each service instance.
     */
    private boolean mNotificationChannelCreated = false;

    public class GameQueueServiceBinder extends Binder {
        public GameQueueServiceBinder() {
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26; older builders take no channel id.
        if (Build.VERSION.SDK_INT < 26 || this.mNotificationChannelCreated) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) ComBaseUtils.getAppContext().getSystemService("notification");
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                ComBaseUtils.getAppContext().getResources().getString(R.string.gq_app_name), NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
        this.mNotificationChannelCreated = true;
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "通知渠道已创建");
    }

    /**
     * Built only from member state: a null or empty name gives a generic title, otherwise the name
     * plus a queueing suffix; position 7 gives a content line with 7, position 0 the waiting text.
     * Tapping it fires the PendingIntent from QueueBottomSheetReceiver.
     */
    private Notification createQueueNotification() {
        String title;
        String content;
        String str = this.mGameName;
        if (str == null || str.isEmpty()) {
            title = "游戏排队中";
        } else {
            title = this.mGameName + " - 排队中";
        }
        if (this.mPosition > 0) {
            content = "当前排队位置: " + this.mPosition;
        } else {
            content = "正在排队，请耐心等待...";
        }
        PendingIntent pendingIntent = QueueBottomSheetReceiver.getPendingIntent(ComBaseUtils.getAppContext());
        // API 26 and up needs the builder with a channel id; the older path has the same settings.
        if (Build.VERSION.SDK_INT >= 26) {
            return new Notification.Builder(ComBaseUtils.getAppContext(), NOTIFICATION_CHANNEL_ID).setContentTitle(title).setContentText(content).setSmallIcon(R.mipmap.icon_small).setOngoing(true).setAutoCancel(false).setPriority(-1).setContentIntent(pendingIntent).build();
        }
        return new Notification.Builder(ComBaseUtils.getAppContext()).setContentTitle(title).setContentText(content).setSmallIcon(R.mipmap.icon_small).setOngoing(true).setAutoCancel(false).setPriority(-1).setContentIntent(pendingIntent).build();
    }

    /**
     * Called only from onCreate, so it runs once per new instance; with the preference off, the
     * service runs without any notification.
     */
    private void startForegroundService() {
        if (ComSPHelper.getForegroundSeviceState()) {
            createNotificationChannel();
            startForeground(32, createQueueNotification());
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "前台服务已启动");
        }
    }

    /**
     * Posting with the same id replaces the foreground notification in place rather than adding a
     * second one.
     */
    private void updateNotification() {
        if (ComSPHelper.getForegroundSeviceState()) {
            Notification notification = createQueueNotification();
            ((NotificationManager) ComBaseUtils.getAppContext().getSystemService("notification")).notify(32, notification);
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "通知已更新: position=" + this.mPosition);
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "服务绑定: onBind()");
        return this.mGameQueueServiceBinder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "服务创建: onCreate()");
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "添加服务到运行列表");
        // Pairs with destroyRuningService in onDestroy.
        ComBaseServiceUtils.getInstance().addRuningService(this);
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "启动前台服务");
        // Runs before mAppContext is set, and does not read it, because the notification code
        // takes its context from ComBaseUtils.
        startForegroundService();
        this.mAppContext = getApplicationContext();
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "获取Application Context");
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "服务创建完成");
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "服务销毁: onDestroy()");
        // Same condition as the util's foreground start path; passing true also removes the
        // notification.
        if (Build.VERSION.SDK_INT >= 26 && ComSPHelper.getForegroundSeviceState()) {
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "停止前台服务");
            stopForeground(true);
        }
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "从运行服务列表中移除");
        ComBaseServiceUtils.getInstance().destroyRuningService(this);
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "服务销毁完成");
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "服务启动命令: onStartCommand()");
        // A null intent is logged and answered with START_NOT_STICKY (2) without touching any
        // state.
        if (intent == null) {
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "Intent为空，返回START_NOT_STICKY");
            return 2;
        }
        String stringExtra = intent.getStringExtra("GAMEQUEUE_SERVICE_TYPE");
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "服务类型: " + stringExtra);
        // A missing type extra throws NullPointerException at this call, before the switch.
        stringExtra.getClass();
        switch (stringExtra) {
            // START and UPDATE_GAME handle extras in the same way; a missing position reads as 0,
            // which shows the waiting message.
            case "GAMEQUEUE_START":
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "处理开始服务命令");
                this.mGameId = intent.getStringExtra("gq_game_id");
                this.mGameName = intent.getStringExtra("gq_game_name");
                this.mPosition = intent.getLongExtra("position", 0L);
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "游戏参数: gameId=" + this.mGameId + ", gameName=" + this.mGameName + ", position=" + this.mPosition);
                // Only reposts the notification; on a new instance, onCreate first showed it with
                // a null name and position 0.
                updateNotification();
                break;
            case "GAMEQUEUE_VISIBLE_STATUS":
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "处理可见性状态命令");
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "可见性状态命令已忽略（服务不再处理悬浮球）");
                break;
            case "GAMEQUEUE_STOP":
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "处理停止服务命令");
                // Uses the same guard as onDestroy; stopSelf then lets the service be destroyed
                // once no binding remains.
                if (Build.VERSION.SDK_INT >= 26 && ComSPHelper.getForegroundSeviceState()) {
                    ComLoggerUtils.getInstance().DShort("tag_gq_service", "停止前台服务状态");
                    stopForeground(true);
                }
                stopSelf();
                break;
            case "GAMEQUEUE_UPDATE_GAME":
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "处理更新游戏信息命令");
                this.mGameId = intent.getStringExtra("gq_game_id");
                this.mGameName = intent.getStringExtra("gq_game_name");
                this.mPosition = intent.getLongExtra("position", 0L);
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "更新游戏参数: gameId=" + this.mGameId + ", gameName=" + this.mGameName + ", position=" + this.mPosition);
                updateNotification();
                break;
            case "GAMEQUEUE_UPDATE_POSITION":
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "处理更新位置命令");
                // The name and id keep their last values, and a missing position resets to 0.
                this.mPosition = intent.getLongExtra("position", 0L);
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "新位置: " + this.mPosition);
                updateNotification();
                break;
            default:
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "未知服务类型: " + stringExtra);
                break;
        }
        // Every command returns START_NOT_STICKY, so the system does not recreate the service
        // after killing it.
        return 2;
    }
}
