/*
 * Keeps a heartbeat WebSocket open in a started service and forwards its messages to the app as
 * broadcasts. onStartCommand dispatches on SOCKET_SERVICE_TYPE: SERVICE_START connects and arms a
 * one-shot alarm, SERVICE_PING reconnects or pings and re-arms it, and SERVICE_STOP cancels the
 * alarm, releases the client and stops the service. The static servieflg gates the loop, because a
 * ping tick schedules the next one only while it is 2. Incoming text reaches onMessage because
 * this service is the listener given to connectWebsocketClient.
 */
package com.lorranex.cloudgame.heartbeat.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.a_2;
import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.contentprovider.ComContentProviderUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.heartbeat.model.WebSocketConnectBodyModel;
import com.lorranex.cloudgame.heartbeat.model.WebSocketReceiveModel;
import com.lorranex.cloudgame.heartbeat.receiver.HeartBeatReceiver;
import com.lorranex.cloudgame.heartbeat.websocket.HeartBeatSocketMessageListener;
import com.lorranex.cloudgame.heartbeat.websocket.HeartBeatWebSocketClientUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.WebSocket;

public class HeartBeatService extends Service implements HeartBeatSocketMessageListener {
    /**
     * Shared by every caller in the process: 2 keeps the heartbeat running and -1 stops it. It
     * becomes -1 on SERVICE_STOP, on an unknown start type, in onDestroy, and on a CONNECT reply
     * that carries a kick or registration error code.
     */
    public static volatile int servieflg= 2;
    /**
     * Fetched lazily the first time an alarm is scheduled and nulled on stop.
     */
    private AlarmManager mAlarmManager = null;
    /**
     * Filled once in onCreate; onMessage checks CONNECT reply codes against it.
     */
    private List<Integer> listWebSocketError = new ArrayList<>();
    /**
     * Bound to the thread that runs onCreate, which for a service is the main thread; onDestroy
     * clears its queue.
     */
    private Handler mWebSocketMessageHandler;

    // 好友重新订阅
    private void friendSocketConnection() {
        mWebSocketMessageHandler.postDelayed(() -> sendSubscribeFriendMessage(),1000);
    }
    // 初始化通知
    private void initNotification(){
        // Runs from onCreate and from every onStartCommand, so foreground promotion repeats on
        // each start request while the preference flag is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ComSPHelper.getForegroundSeviceState()) {
            NotificationManager manager = (NotificationManager) ComBaseUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            a_2.n();
            NotificationChannel channel = a_2.y(ComBaseUtils.getAppContext().getResources().getString(AppResourceIds.string.hb_app_name));
            try {
                a_2.D(channel);
            } catch (Exception e) {

            }
            manager.createNotificationChannel(channel);
            Notification notification = a_2.x(ComBaseUtils.getAppContext()).build();
            try {
                // If the foreground start is refused, the failure is only logged and the service
                // keeps running without foreground status.
                startForeground(17, notification);
            } catch (RuntimeException e) {
                // 处理特定错误
                ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE", 
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 
                    "启动前台服务失败，降级为普通服务运行: " + e.getMessage() : 
                    "启动前台服务失败: " + e.getMessage());
            } catch (Exception e) {
                // 处理其他异常
                ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE", 
                    "启动前台服务时发生未知异常: " + e.getMessage());
            }
        }
    }
    // 初始化注册失败的错误码
    private  void initWebSocketErrorData(){
        // A CONNECT reply with one of these codes ends the heartbeat with a register_fails
        // broadcast; 501002 is handled on its own path as kick_token.
        listWebSocketError.add(501001);
        listWebSocketError.add(501003);
        listWebSocketError.add(101005);
        listWebSocketError.add(101017);
        listWebSocketError.add(101018);
        listWebSocketError.add(101019);
    }
    private static void sendSubscribeFriendMessage(){
        String message = "{\"method\":\"Friend\",\"module\":\"FRIEND\",\"auth\":\"subscribe\",\"body\":\"\"}";
        HeartBeatWebSocketClientUtils.getInstance().sendWebSocketMessage(message);
    }
    // 发送ping，保持链接存活
    private void pingSocketConnection() {
        String message ="{\"method\":\"PING\",\"module\":\"CONNMANAGER\"}";
        HeartBeatWebSocketClientUtils.getInstance().sendWebSocketMessage(message);
    }
    private void startSocketConnection() {
        // The host and token are read again on every connect, so changes made elsewhere apply at
        // the next reconnect.
        String host = ComSPHelper.getSPComWebSocketUrl();
        String token = ComContentProviderUtils.getUserToken();
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","----startSocketConnection----host:"+host);
        HeartBeatWebSocketClientUtils.getInstance().connectWebsocketClient(host,this,token);
    }
    private void startWebSocketAlarManager(long triggerAtMillis , int servieflg){
        if(mAlarmManager == null)
            mAlarmManager =  (AlarmManager) ComBaseUtils.getAppContext().getSystemService(Context.ALARM_SERVICE);
        // The delay counts from elapsed realtime, which keeps running in deep sleep. For example,
        // with elapsedRealtime at 100000 and a 5000 ms delay, the alarm fires at 105000, and the
        // WAKEUP type wakes the device to deliver it.
        long triggerElapsdTime = SystemClock.elapsedRealtime() + triggerAtMillis;
        Intent intent = new Intent(this, HeartBeatReceiver.class);
        intent.putExtra("SERVICEFLG", servieflg);
        // set() is one-shot, so the heartbeat continues only if each tick calls this again.
        // Because the request code is 0 and the target is the same, a new call replaces the
        // pending alarm instead of adding a second one.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);  //设置定时器
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerElapsdTime,sender);
    }
    private void startWebSocketPingPong() {
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","----startWebSocketPingPong----servieflg:"+servieflg);
        // Outside state 2 the tick returns without scheduling, and that is how the loop ends. With
        // no client, it builds one, connects and checks again in 1000 ms; with an existing client,
        // it sends PING and sets the next tick at 5000 ms.
        if(servieflg == 2) {
            long triggerAtMillis;
            if (HeartBeatWebSocketClientUtils.getInstance().getWebSocketConnectionClient() == null) { // 如果为空，重新新建客户端
                HeartBeatWebSocketClientUtils.getInstance().createMainWebSocketClient();
                startSocketConnection();  // 连接服务器
                triggerAtMillis = 1 * 1000;
            }else {
                pingSocketConnection();
                triggerAtMillis = 5 * 1000;
            }
            startWebSocketAlarManager(triggerAtMillis,2);
        }
    }
    private void startWebSocketService() {
        if (HeartBeatWebSocketClientUtils.getInstance().getWebSocketConnectionClient() == null) { // 如果为空，重新新建客户端
            HeartBeatWebSocketClientUtils.getInstance().createMainWebSocketClient();
        }
        // connectWebsocketClient is skipped when getWebSocketStatus returns true, so a repeated
        // SERVICE_START does not connect again.
        if(!HeartBeatWebSocketClientUtils.getInstance().getWebSocketStatus()) { // 如果未连接，则连接websocket
            startSocketConnection();  // 连接服务器
        }
        // Arms the first alarm to HeartBeatReceiver one second out, whether or not a connect was
        // started.
        startWebSocketAlarManager(1 * 1000,2);
    }

    private void stopWebSocketService(){
        try{
            if (mAlarmManager != null) {
                // Extras take no part in PendingIntent matching, so this rebuilt intent with
                // request code 0 matches the scheduled alarm, and cancel removes it.
                Intent intent = new Intent(this, HeartBeatReceiver.class);
                intent.putExtra("SERVICEFLG", servieflg);
                PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                mAlarmManager.cancel(sender);
                mAlarmManager = null;
            }
            HeartBeatWebSocketClientUtils.getInstance().releaseMainWebSocketClient();
        }catch (Exception e){
            e.getLocalizedMessage();
        }finally {
            // This sits in finally, so the service leaves the foreground and stops itself even if
            // cancel or release throws; the condition matches the one under which initNotification
            // started the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ComSPHelper.getForegroundSeviceState()) {
                ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","停止前台服务状态");
                stopForeground(true);
            }
            // 停止服务
            stopSelf();
        }

    }
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {

    }

    @Override
    public void onFailure() {
        // Only the client is released. Reconnecting is left to the ping loop, which builds a new
        // client when getWebSocketConnectionClient returns null.
        HeartBeatWebSocketClientUtils.getInstance().releaseMainWebSocketClient();
    }
    public void sendBroadMessage(WebSocketReceiveModel model ,String type){
        Intent intent = new Intent();
        intent.setAction("jz.socket.message.SocketMessageReceiver");
        // These keys must match what SocketMessageReceiver reads; no delay_time is put here, so
        // the receiver sees -1 and dispatches at once.
        intent.putExtra("message",model);
        intent.putExtra("type",type);
        // android 8.0进行的隐式intent 配置
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Naming the receiver class makes the broadcast explicit, while older releases deliver
            // by the action alone.
            ComponentName component = new ComponentName(getApplicationContext(),"com.lorranex.cloudgame.heartbeat.receiver.SocketMessageReceiver");
            intent.setComponent(component);
            intent.addFlags(16777216);
        }
        sendBroadcast(intent);
    }
    public void sendBroadMessageByDelay(WebSocketReceiveModel model , String type , int delayeTime){
        Intent intent = new Intent();
        intent.setAction("jz.socket.message.SocketMessageReceiver");
        intent.putExtra("message",model);
        intent.putExtra("type",type);
        // This extra makes SocketMessageReceiver use the delayed overload; only the CONNECT
        // success path sends it, with a value of 50.
        intent.putExtra("delay_time",delayeTime);
        // android 8.0进行的隐式intent 配置
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ComponentName component = new ComponentName(getApplicationContext(),"com.lorranex.cloudgame.heartbeat.receiver.SocketMessageReceiver");
            intent.setComponent(component);
            intent.addFlags(16777216);
        }
        sendBroadcast(intent);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","------------onMessage----------:"+text);
        if(!TextUtils.isEmpty(text)) {
            try{
                // If parsing yields null or a model without a method, the switch throws and the
                // empty catch drops the message with no log.
                WebSocketReceiveModel model = ComGsonUtils.GsonToBean(text, WebSocketReceiveModel.class);
                switch (model.getMethod()) {
                    case "PONG":
                        break;
                    case "CONNECT":
                        WebSocketConnectBodyModel bodyModel = ComGsonUtils.GsonToBean(model.getBody().toString(), WebSocketConnectBodyModel.class);
                        if (bodyModel != null) {
                            // For example, code 501002 stops the loop and sends kick_token, and a
                            // listed code such as 101005 stops it and sends register_fails. Code 0
                            // forwards CONNECT with a delay of 50, and any other code is ignored.
                            if (501002 == bodyModel.getCode()) {
                                servieflg=-1;
                                ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","-----onMessage------");
                                sendBroadMessage(model, "kick_token");
                            } else if (listWebSocketError.contains(bodyModel.getCode())) {
                                servieflg=-1;
                                sendBroadMessage(model, "register_fails");
                            } else {
                                if(bodyModel.getCode() == 0){
                                    sendBroadMessageByDelay(model, model.getMethod(), 50);
                                }
                            }

                        }
                        break;
                    default:
                        // Every other method is forwarded with its own name as the broadcast type.
                        sendBroadMessage(model, model.getMethod());
                        break;
                }
            }catch (Exception e){
            }
        }
    }

    public class HeartBeatServiceBinder extends Binder {

    }

    @Override
    public int onStartCommand(Intent intent1, int father, int startId) {
        String serverType = intent1.getStringExtra("SOCKET_SERVICE_TYPE");
        // This runs before the type check, so even SERVICE_STOP requests are promoted to the
        // foreground first when the preference is on.
        initNotification();
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","------------onStartCommand----------:"+serverType);
        if("SERVICE_START".equals(serverType)){
            servieflg=2;
            startWebSocketService();
        }else if("SERVICE_STOP".equals(serverType)){
            servieflg=-1;
            stopWebSocketService();
        }else if("SERVICE_PING".equals(serverType)){
            // This does not touch servieflg, so after a stop or a kick a ping does nothing until
            // SERVICE_START sets it back to 2.
            startWebSocketPingPong();
        }else if("SERVICE_BIND".equals(serverType)){
        }else{
            // An unknown or missing type halts the heartbeat flag but leaves the connection and
            // the alarm as they are.
            servieflg=-1;
        }
        // If the process is killed, the system does not recreate the service on its own; a new
        // start request is needed.
        return START_NOT_STICKY;
    }
    private HeartBeatServiceBinder mHeartBeatServiceBinder = new HeartBeatServiceBinder();
    @Override
    public IBinder onBind(Intent intent) {
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","------------onBind----------");
        return mHeartBeatServiceBinder;
    }
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","------------onRebind----------");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","------------onCreate----------");
        // Sets up ComBaseUtils when the service starts in a process where it was never set,
        // because initNotification and the socket helpers read the app context through it.
        if (ComBaseUtils.getAppContextSafe() == null) {
            ComBaseUtils.init(this);
            ComBaseUtils.initApplication(getApplication());
        }
        initNotification();
        initWebSocketErrorData();
        mWebSocketMessageHandler = new Handler();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","------------onUnbind----------");
        return super.onUnbind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //配置文件 语言等改变的时候回调
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onLowMemory() {
        //低内存的时候回调
        super.onLowMemory();

    }


    @Override
    public void onTrimMemory(int level) {
        //不同级别的内存调解
        super.onTrimMemory(level);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the flag is -1, a later SERVICE_PING in this process neither reconnects nor
        // reschedules; the alarm itself is not cancelled here.
        servieflg=-1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ComSPHelper.getForegroundSeviceState()) {
            stopForeground(true);
        }
        ComLoggerUtils.getInstance().DShort("JZ_HEARTBEAT_SERVICE","----service--onDestroy-----");
        HeartBeatWebSocketClientUtils.getInstance().releaseMainWebSocketClient();
        if (mWebSocketMessageHandler != null) {
            // Passing null removes every pending callback and message, so no delayed post runs
            // after destruction.
            mWebSocketMessageHandler.removeCallbacksAndMessages(null);
            mWebSocketMessageHandler = null;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }



}
