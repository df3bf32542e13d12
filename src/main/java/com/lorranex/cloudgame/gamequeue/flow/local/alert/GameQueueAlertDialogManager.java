/*
 * Shows one queue alert at a time across the app, chosen by a type string, and reports button
 * clicks or countdown ends to the caller's callback. showGameQueueAlertByType is the single entry
 * point: it stops any running countdown, dismisses the current dialog, records the owning context
 * and type, then builds the dialog for that type. The entry dialog runs a one-second RxJava
 * countdown whose end reports a missed or timed-out queue. The activity lifecycle hooks close the
 * alert when its activity dies, except for switch and exit dialogs during a configuration change,
 * which are re-shown on the next resumed activity.
 */
package com.lorranex.cloudgame.gamequeue.flow.local.alert;

import android.app.Activity;
import android.content.Context;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.alertview.AlertDialogView;
import com.lorranex.cloudgame.alertview.OnItemClickListener;
import com.lorranex.cloudgame.common.utils.ComTimeUtils;
import com.lorranex.cloudgame.gamequeue.callback.GameQueueAlertCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class GameQueueAlertDialogManager {
    public static final String ENTRY_GAME_QUEUE = "ENTRY_GAME_QUEUE";
    public static final String EXIT_GAME_QUEUE = "EXIT_GAME_QUEUE";
    public static final String CHANGE_GAME_QUEUE = "CHANGE_GAME_QUEUE";
    public static final String MISS_GAME_QUEUE = "MISS_GAME_QUEUE";
    public static final String TIMEOUT_GAME_QUEUE = "TIMEOUT_GAME_QUEUE";
    
    private static volatile GameQueueAlertDialogManager instance = null;

    public static synchronized GameQueueAlertDialogManager getInstance() {
        if (null == instance) {
            synchronized (GameQueueAlertDialogManager.class) {
                if (null == instance) {
                    instance = new GameQueueAlertDialogManager();
                }
            }
        }
        return instance;
    }
    
    //当前的 弹窗对象
    private AlertDialogView mCurrentDialogView; 
    /**
     * Starts as an empty reference so get() is safe before any dialog has been shown.
     */
    private WeakReference<Context> mDialogContext = new WeakReference<>(null);
    //定时任务
    private Disposable mDisposable=null;

    /**
     * Compared by closedGameQueuAlert(String) and reused when a dialog is restored after a
     * configuration change.
     */
    private String mCurrentDialogType;

    private GameQueueAlerModel mDecisionModel;

    /**
     * Only kept for the switch and exit types; a non-null value is what marks a dialog as
     * restorable.
     */
    private GameQueueAlertCallback mDecisionCallback;

    /**
     * Set only by onActivityDestroyed during a configuration change and consumed by the next
     * onActivityResumed.
     */
    private boolean mRestoreDecision;
    
    
    //退出排队
    private void showGameQueuExitAlert(final Context context,final GameQueueAlertCallback callback) {
        // The string array is read by position: message, title, confirm label.
        final String[] infos = context.getResources().getStringArray(AppResourceIds.array.gq_queue_alert_quitline);
        final String message = infos[0];
        final String title = infos[1];
        final String confirm = infos[2];
        mCurrentDialogView = new AlertDialogView(null, message, title, new String[]{confirm}, null, context, AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The identity check ignores clicks from a dialog that is no longer current. State
                // is reset before the callback so the callback can open a new alert without this
                // close tearing it down.
                if (mCurrentDialogView == o) {
                    closedGameQueuAlert();
                    if (callback!=null){
                        callback.gameQueueAlertViewCallback(EXIT_GAME_QUEUE,position);
                    }
                }
            }
        });
        mCurrentDialogView.show();
    }

    //切换排队
    private void showGameQueuChangeAlert(final Context context,GameQueueAlerModel model,final GameQueueAlertCallback callback) {
        final String[] infos = context.getResources().getStringArray(AppResourceIds.array.gq_queue_alert_cutline);
        // Puts the target game's name into the message template.
        final String message = String.format(infos[0],model.getStrChangeGameName());
        final String title = infos[1];
        final String confirm = infos[2];
        mCurrentDialogView = new AlertDialogView(null, message, title, new String[]{confirm}, null, context, AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (mCurrentDialogView == o) {
                    closedGameQueuAlert();
                    if (callback!=null){
                        callback.gameQueueAlertViewCallback(CHANGE_GAME_QUEUE,position);
                    }
                }
            }
        });
        mCurrentDialogView.show();
    }
    
    //排队超时
    private void showGameQueuTimeOutAlert(final Context context,final GameQueueAlertCallback callback) {
        // This array has no title entry: index 0 is the message, index 1 is the confirm label.
        final String[] infos = context.getResources().getStringArray(AppResourceIds.array.gq_queue_alert_timeout);
        final String message = infos[0];
        final String confirm = infos[1];
        mCurrentDialogView = new AlertDialogView(null, message, null, new String[]{confirm}, null, context, AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Unlike the other dialogs, the callback fires for any clicked view, and only that
                // view is dismissed; the manager's type, context and saved model stay as they
                // were.
                if (callback!=null){
                    callback.gameQueueAlertViewCallback(TIMEOUT_GAME_QUEUE,position);
                }
                if (o!=null){
                    ((AlertDialogView) o).dismissImmediately();
                }
            }
        });
        mCurrentDialogView.show();
    }

    //排队，倒计时结束时按 isSpeedUp 区分错过排队与排队超时
    private void showGameQueuEntryAlert(final Context context,GameQueueAlerModel model,final GameQueueAlertCallback callback) {
        // The wait time is a count of countdown ticks, one per second.
        final long gameQueueWaitTime=model.getStrWaitTime();
        final String[] infos = context.getResources().getStringArray(AppResourceIds.array.gq_queue_alert_entryline);
        final String gameQueueContent=infos[0];
        final String message = String.format(gameQueueContent,gameQueueWaitTime);
        final String title = infos[1];
        final String confirm = infos[2];
        final AlertDialogView alertDialogView=new AlertDialogView(null, message, title, new String[]{confirm}, null, context, AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // A click on the current entry dialog stops its countdown before reporting, so the
                // timeout path cannot fire after the user has acted.
                if (mCurrentDialogView ==o) {
                    AlertDialogView latestView = (AlertDialogView) o;
                    latestView.dismissImmediately();
                    if (mDisposable!=null){ mDisposable.dispose();mDisposable=null; } //取消定时
                    if (callback!=null){
                        callback.gameQueueAlertViewCallback(ENTRY_GAME_QUEUE,position);
                    }
                }
            }
        });
        // Made current before the timer starts so the first tick passes the staleness check in
        // onNext.
        this.mCurrentDialogView =alertDialogView;
        
        //开始设置 排队消息主体时间相关
        if (mDisposable!=null ){ 
            if(!mDisposable.isDisposed()){ //如果已处于定时中，取消定时
                mDisposable.dispose();mDisposable=null; 
            }   
        } 
        
        //开始排队定时，每秒一次
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The handle is stored so closing or replacing the alert can stop this
                        // countdown.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Ticks that arrive after another dialog has become current are dropped.
                        if (mCurrentDialogView != alertDialogView) {
                            return;
                        }
                        // The tick value counts 0, 1, 2...; with a wait of 3 the dialog shows 3,
                        // 2, 1 and at the fourth tick (value 3) remain is 0, so the alert ends
                        // about three seconds after opening.
                        long remain = gameQueueWaitTime - value;
                        if (remain <= 0) {
                            
                            if (mDisposable!=null){ mDisposable.dispose();mDisposable=null; } //取消定时
                            if (mCurrentDialogView != null) {
                                mCurrentDialogView.dismissImmediately();
                            }
                            //错过排队，回到排队
                            if (callback == null) {
                                return;
                            }
                            // The model's speed-up flag picks the outcome: MISS_GAME_QUEUE when
                            // set, TIMEOUT_GAME_QUEUE otherwise, both reported through the other
                            // callback and not as a button click.
                            if (model.isSpeedUp()){
                                callback.gameQueueAlertOtherCallback(ENTRY_GAME_QUEUE,MISS_GAME_QUEUE);
                            }else{
                                //排队超时
                                callback.gameQueueAlertOtherCallback(ENTRY_GAME_QUEUE,TIMEOUT_GAME_QUEUE);
                            }
                            return;
                        }
                        alertDialogView.changeAlertContent(String.format(gameQueueContent,remain + ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        alertDialogView.show();

    }
    
    //错过排队
    private void showGameQueuMissAlert(final Context context,final GameQueueAlertCallback callback) {
        // The current date from the time helper fills the message template.
        String nowTime = ComTimeUtils.getCurrentDate();
        final Object[] info = {nowTime};
        final String[] infos = context.getResources().getStringArray(AppResourceIds.array.gq_queue_alert_missline);
        final String message = String.format(infos[0],info);
        final String title = infos[1];
        final String confirm = infos[2];
        mCurrentDialogView = new AlertDialogView(null, message, title, new String[]{confirm}, null, context, AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (mCurrentDialogView == o) {
                    AlertDialogView latestView = (AlertDialogView) o;
                    latestView.dismissImmediately();
                    if (callback!=null){
                        //取消定时
                        if (mDisposable!=null){ mDisposable.dispose();mDisposable=null; } 
                        callback.gameQueueAlertViewCallback(MISS_GAME_QUEUE,position);
                    }
                }
            }
        });
        mCurrentDialogView.show();
    }
    
    /**
     * Full reset: stops the countdown if it is still running, dismisses a visible dialog and
     * clears the type, context, saved model, callback and restore flag, which also cancels any
     * pending restore.
     */
    public void closedGameQueuAlert(){
        if (mDisposable!=null ){ 
            if(!mDisposable.isDisposed()){ //如果已处于定时中，取消定时
                mDisposable.dispose();
                mDisposable=null;
            }
        }
        if (mCurrentDialogView!=null && mCurrentDialogView.isShowing()) {
            mCurrentDialogView.dismissImmediately();
        }
        mCurrentDialogType = null;
        mCurrentDialogView = null;
        mDialogContext.clear();
        mDecisionModel = null;
        mDecisionCallback = null;
        mRestoreDecision = false;
    }

    /**
     * Closes only when the given type matches the current one, so a caller cannot close a
     * different kind of alert; null is ignored.
     */
    public void closedGameQueuAlert(String type){
        if (type==null || !type.equals(mCurrentDialogType)) {
            return;
        }
        closedGameQueuAlert();
    }

    /**
     * Compares by identity, so it is true only for the exact context that opened the visible
     * dialog; after a restore-dismiss the context is cleared and this returns false.
     */
    public boolean isShowing(Context context){
        if (mDialogContext.get() == context &&
                mCurrentDialogView != null &&
                mCurrentDialogView.isShowing()){
            return true;
        }
        return false;
    }

    //排队消息 isSpeedUp 只有在排队的情况下有效
    public void showGameQueueAlertByType(final Context context, String type, GameQueueAlerModel model, final GameQueueAlertCallback callback){
        // The old dialog's countdown is stopped here as well. Its ticks are ignored once
        // mCurrentDialogView points to a new dialog.
        if (mDisposable!=null){ mDisposable.dispose();mDisposable=null; }
        if (mCurrentDialogView!=null && mCurrentDialogView.isShowing()){
            mCurrentDialogView.dismissImmediately();
        }

        // Context and type are recorded before the dialog is built so isShowing and the lifecycle
        // hooks can find their owner.
        mDialogContext = new WeakReference<>(context);
        mCurrentDialogType = type;
        mDecisionModel = model;
        // Only switch and exit alerts keep their callback, so only they can be restored after a
        // configuration change.
        mDecisionCallback = CHANGE_GAME_QUEUE.equals(type)||EXIT_GAME_QUEUE.equals(type)?callback:null;
        // A fresh show replaces any pending restore, which makes a restore run once.
        mRestoreDecision = false;

        // An unknown type still records its state but shows no dialog.
        switch (type){
            case EXIT_GAME_QUEUE:
                showGameQueuExitAlert(context,callback);
                break;
                //切换排队
            case CHANGE_GAME_QUEUE:
                showGameQueuChangeAlert(context,model,callback);
                break;
                //排队
            case ENTRY_GAME_QUEUE:
                showGameQueuEntryAlert(context,model,callback);
                break;
                //错过排队
            case MISS_GAME_QUEUE:
                showGameQueuMissAlert(context,callback);
                break;
                //排队超时
            case TIMEOUT_GAME_QUEUE:
                showGameQueuTimeOutAlert(context,callback);
                    break;
        }
    }

    public void onActivityResumed(Activity activity){
        // Reacts to whichever activity resumes next, not only the destroyed one. The resumed
        // activity becomes the new context, and the show call clears the flag; for example, after
        // a rotation the switch dialog reappears in the new activity with the same model.
        if (mRestoreDecision && !activity.isFinishing() && !activity.isDestroyed()){
            showGameQueueAlertByType(activity, mCurrentDialogType, mDecisionModel, mDecisionCallback);
        }
    }

    public void onActivityDestroyed(Activity activity){
        // Activities that did not open the current dialog are ignored.
        if (mDialogContext.get() != activity){
            return;
        }
        if (activity.isChangingConfigurations() && mDecisionCallback != null && isShowing(activity)){
            // During a configuration change a visible switch or exit dialog is dismissed but its
            // type, model and callback are kept; the view and context are dropped so the old
            // activity is not retained.
            mCurrentDialogView.dismissImmediately();
            mCurrentDialogView = null;
            mDialogContext.clear();
            mRestoreDecision = true;
        }else {
            // In every other case the alert is fully closed so it does not outlive its activity.
            closedGameQueuAlert();
        }
    }

}
