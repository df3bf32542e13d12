/*
 * Starts, updates, stops and binds the game queue notification service through one process-wide
 * instance. A start request builds its intent from the queue entry stored in shared preferences.
 * Position updates and stop requests go out only when the service is seen as running. Each request
 * uses startForegroundService on API 26 and up when the foreground-service preference is on, and
 * startService otherwise. Only start requests on that foreground path also schedule a delayed
 * bind. The bind flag and connection fields are shared by the bind and unbind steps: a start
 * always unbinds first, and a stop unbinds on the foreground path.
 */
package com.lorranex.cloudgame.gamequeue.flow.other.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.lorranex.cloudgame.common.service.ComBaseServiceUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.common.utils.ComServicesUtils;
import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GameQueueFlowServiceUtil {
    /**
     * True only after the last bindService call reported success; unBindGameQueueService checks it
     * and resets it to false, so one binding is never unbound twice.
     */
    private boolean isBindServiceResult = false;
    /**
     * Application context read once in the constructor and used for every bind, unbind and start
     * call in this class.
     */
    private Context mAppContext;
    /**
     * Connection passed to the last bindService call; a new one is made on each bind and kept so
     * unbindService receives the same object.
     */
    private GQServiceConnection mGQServiceConnection;

    /**
     * Every callback is empty, so a binding made with BIND_AUTO_CREATE only keeps the service
     * created while bound, and the returned binder is never read.
     */
    public class GQServiceConnection implements ServiceConnection {

        private GQServiceConnection() {
        }

        @Override // android.content.ServiceConnection
        public void onBindingDied(ComponentName componentName) {
        }

        @Override // android.content.ServiceConnection
        public void onNullBinding(ComponentName componentName) {
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, which
     * happens on the first getInstance call, and only once under class-initialization locking.
     */
    public static class SingletonHolder {
        private static GameQueueFlowServiceUtil instance = new GameQueueFlowServiceUtil();

        private SingletonHolder() {
        }

        public static GameQueueFlowServiceUtil getInstance() {
            return instance;
        }
    }

    /**
     * Takes the application context at the first getInstance call, so that call must come after
     * ComBaseUtils can supply a context.
     */
    private GameQueueFlowServiceUtil() {
        this.mAppContext = null;
        this.mGQServiceConnection = null;
        this.mAppContext = ComBaseUtils.getAppContext();
    }

    /**
     * Waits 100 ms, then binds on the main thread, but only when ComBaseUtils reports a main
     * activity; with none, nothing is bound and the flag keeps the false value set by the earlier
     * unbind.
     */
    private void bindGameQueueService() {
        Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object obj) {
                Activity mainActivity = ComBaseUtils.getMainActivity();
                if (mainActivity != null) {
                    GameQueueFlowServiceUtil.this.mGQServiceConnection = new GQServiceConnection();
                    // The intent is built from the activity, but the bind goes through the
                    // application context; the target component is the same either way.
                    Intent intent = new Intent(mainActivity, GameQueueNotificationService.class);
                    intent.putExtra("GAMEQUEUE_SERVICE_TYPE", "GAMEQUEUE_BIND");
                    // Stores the result of bindService, so a bind that failed is never passed to
                    // unbindService.
                    GameQueueFlowServiceUtil.this.isBindServiceResult = GameQueueFlowServiceUtil.this.mAppContext.bindService(intent, GameQueueFlowServiceUtil.this.mGQServiceConnection, Context.BIND_AUTO_CREATE);
                }
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static GameQueueFlowServiceUtil getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns null when preferences hold no current queue entry or reading it throws, and callers
     * must stop on null; the extras carry id, name, icon URL, position and level.
     */
    private Intent prepareGameQueueIntent(String str, int level) {
        Intent intent = new Intent(ComBaseUtils.getAppContext(), GameQueueNotificationService.class);
        intent.putExtra("GAMEQUEUE_SERVICE_TYPE", str);
        try {
            GameQueueEntry currentQueueEntry = GameQueueSPHelper.getCurrentQueueEntry();
            if (currentQueueEntry == null) {
                ComLoggerUtils.getInstance().DShort("tag_gq_service", "SP中没有排队信息，无法准备Intent");
                return null;
            }
            String gq_game_id = currentQueueEntry.getGq_game_id();
            String gq_game_name = currentQueueEntry.getGq_game_name();
            String gq_game_icon_url = currentQueueEntry.getGq_game_icon_url();
            long gq_game_queue_num = currentQueueEntry.getGq_game_queue_num();
            int gq_game_level = currentQueueEntry.getGq_game_level();
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "从SP获取排队信息: gameId=" + gq_game_id + ", gameName=" + gq_game_name + ", position=" + gq_game_queue_num + ", level=" + gq_game_level);
            intent.putExtra("gq_game_id", gq_game_id);
            intent.putExtra("gq_game_name", gq_game_name);
            intent.putExtra("game_icon_url", gq_game_icon_url);
            intent.putExtra("position", gq_game_queue_num);
            // A positive level argument wins over the stored one: level 0 with a stored level 3
            // puts 3, and level 5 puts 5.
            intent.putExtra("level", level <= 0 ? gq_game_level : level);
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "Intent参数设置完成");
            return intent;
        } catch (Exception e) {
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "从数据库获取排队信息失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The foreground path needs API 26 and the preference on, and shouldBind is honoured only
     * there; below API 26, or with the preference off, the service is started but never bound and
     * the bind flag stays false.
     */
    private void startServiceWithForegroundCheck(Intent intent, boolean shouldBind) {
        if (Build.VERSION.SDK_INT >= 26 && ComSPHelper.getForegroundSeviceState()) {
            this.mAppContext.startForegroundService(intent);
            if (shouldBind) {
                bindGameQueueService();
                return;
            }
            return;
        }
        this.mAppContext.startService(intent);
    }

    /**
     * Does nothing unless a bind succeeded; clearing the flag makes repeated calls do nothing.
     */
    private void unBindGameQueueService() {
        if (this.isBindServiceResult && this.mGQServiceConnection != null) {
            this.mAppContext.unbindService(this.mGQServiceConnection);
            this.isBindServiceResult = false;
        }
    }

    /**
     * Running only when the system service list shows the class and ComBaseServiceUtils also
     * reports it by name; if the first check is false, that false is returned without the second
     * lookup.
     */
    public boolean isGameQueueServiceStatus() {
        boolean serviceRunning = ComServicesUtils.isServiceRunning(this.mAppContext, "com.lorranex.cloudgame.gamequeue.flow.other.service.GameQueueNotificationService");
        return serviceRunning ? ComBaseServiceUtils.getInstance().checkRuningServiceByName("com.lorranex.cloudgame.gamequeue.flow.other.service.GameQueueNotificationService") : serviceRunning;
    }

    public void startGameQueueService(int level, boolean defaultState) {
        // An earlier binding is released and the flag cleared before starting, because only a later
        // successful bind sets it again.
        unBindGameQueueService();
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "-----startGameQueueService------");
        Intent intent = prepareGameQueueIntent("GAMEQUEUE_START", level);
        // With no queue entry in preferences, nothing is started and nothing is bound.
        if (intent == null) {
            return;
        }
        intent.putExtra("default_state", defaultState);
        startServiceWithForegroundCheck(intent, true);
    }

    public void stopGameQueueService() {
        // A stop is sent only to a running service, so a second call, or a call before any start,
        // sends nothing.
        if (!isGameQueueServiceStatus()) {
            return;
        }
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "-----stopGameQueueService------");
        Intent intent = new Intent(ComBaseUtils.getAppContext(), GameQueueNotificationService.class);
        intent.putExtra("GAMEQUEUE_SERVICE_TYPE", "GAMEQUEUE_STOP");
        // The unbind comes before the stop on the foreground path, the only path that binds,
        // because a service still bound with BIND_AUTO_CREATE is not destroyed by stopSelf.
        if (Build.VERSION.SDK_INT >= 26 && ComSPHelper.getForegroundSeviceState()) {
            unBindGameQueueService();
            this.mAppContext.startForegroundService(intent);
        } else {
            this.mAppContext.startService(intent);
        }
    }

    public void updateGameQueueByPositionService(long position, int level) {
        // As with stop, an update is dropped unless the service is running, so an update sent
        // before a start is lost.
        if (!isGameQueueServiceStatus()) {
            return;
        }
        ComLoggerUtils.getInstance().DShort("tag_gq_service", "-----updateGameQueueByPositionService------");
        Intent intent = new Intent(ComBaseUtils.getAppContext(), GameQueueNotificationService.class);
        intent.putExtra("GAMEQUEUE_SERVICE_TYPE", "GAMEQUEUE_UPDATE_POSITION");
        // Only position and level are sent; the service keeps the game id and name from the last
        // start.
        intent.putExtra("position", position);
        intent.putExtra("level", level);
        if (Build.VERSION.SDK_INT >= 26 && ComSPHelper.getForegroundSeviceState()) {
            this.mAppContext.startForegroundService(intent);
        } else {
            this.mAppContext.startService(intent);
        }
    }
}
