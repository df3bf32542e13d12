/*
 * Runs a single shared state machine that keeps one cloud-game queue in step with the server's
 * reported queue state and drives the queue dialog, the floating ball, confirmation alerts and
 * automatic game entry from it. Public entry points such as startQueue, cancelQueue, changeGame,
 * activity resumes and the EventBus handler mostly end in refreshAuthoritativeState, whose answer
 * comes back through the repository callback into applyAuthority and, for live queues, into
 * applyQueueSnapshot. Asynchronous callbacks capture mQueueEpoch and a ComRequestSession and
 * ignore their result once either has moved on, so resetState, reconcileSession,
 * startQueueInternal and cancelQueue make all earlier requests stale by bumping the epoch. A
 * cancellation is persisted per user under "queue_abandoned_<userId>" and retried from a polling
 * timer until a server state no longer matches the abandoned queue.
 */
package com.lorranex.cloudgame.gamequeue.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.aroute.ComArouteHBUtils;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.network.ComRequestSession;
import com.lorranex.cloudgame.common.network.QueueAdmission;
import com.lorranex.cloudgame.common.network.event.HttpEventUtils;
import com.lorranex.cloudgame.common.network.response.ComBaseResponse;
import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.gamequeue.callback.GameQueueAlertCallback;
import com.lorranex.cloudgame.gamequeue.callback.GameQueueCallback;
import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;
import com.lorranex.cloudgame.gamequeue.flow.local.alert.GameQueueAlerModel;
import com.lorranex.cloudgame.gamequeue.flow.local.alert.GameQueueAlertDialogManager;
import com.lorranex.cloudgame.gamequeue.flow.other.service.GameQueueFlowServiceUtil;
import com.lorranex.cloudgame.gamequeue.net.GameQueueApiCallback;
import com.lorranex.cloudgame.gamequeue.net.GameQueueLoader;
import com.lorranex.cloudgame.gamequeue.net.QueueCancellation;
import com.lorranex.cloudgame.gamequeue.net.QueueStateRepository;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueGameDetailsModel;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueModel;
import com.lorranex.cloudgame.gamequeue.net.model.QueueState;
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueGameDetailsResponse;
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper;
import com.lorranex.cloudgame.gamequeue.utils.ActivityManager;
import com.lorranex.cloudgame.gamequeue.utils.GQTimerUtils;
import com.lorranex.cloudgame.gamequeue.websocket.model.GQWSBodyModel;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/*
 * 描述 : 游戏排队管理器，负责管理游戏排队的整个流程
 */
public class GameQueueManager implements ActivityManager.ActivityLifecycleListener {

    private static final String TAG = "GameQueueManager";

    // 保持单例模式
    private static GameQueueManager sInstance;

    /**
     * Application context stored by init; queueNetworkAvailable and the SharedPreferences helpers
     * read it, so init must run before any queue call.
     */
    private Context mAppContext;

    // 排队状态相关
    public boolean mQueueSuccess = false;    // 标记是否排队成功
    private GameQueueModel mGameQueueModel;  // 游戏排队模型
    /**
     * The QueueState whose game details applyAuthority is fetching; the fetch callback compares it
     * by identity, so clearing or replacing it makes an outstanding response ignored, and keeping
     * it stops a second fetch for the same game id.
     */
    private QueueState mDetailsRequest;
    public boolean mIsInGame = false; // 标记用户是否正在游戏中
    private boolean mIsQueueing = false;    // 标记是否正在排队中
    private static final int PENDING_PERMISSION_NONE = 0;
    private static final int PENDING_FOREGROUND_SERVICE_PERMISSION = 1;
    private int mPendingPermissionType = PENDING_PERMISSION_NONE;

    /**
     * True from startQueueInternal until its detail request answers; while set, startQueue,
     * refreshAuthoritativeState and applyAuthority return early.
     */
    private boolean mStarting;
    /**
     * True once automatic entry has registered admission with QueueAdmission and called enterGame;
     * it blocks refreshes and new starts until onAdmissionRejected, resetState, onGameFinished or
     * a session change clears it.
     */
    private boolean mEntryInFlight;
    /**
     * Set when the server reports ENTERED; startQueue then only refreshes instead of creating a
     * queue.
     */
    private boolean mRemoteEntered;
    /**
     * True while the cancellation record in mAbandoned awaits server confirmation;
     * reconcileSession restores it from SharedPreferences whenever the stored record names a game.
     */
    private boolean mCancelling;

    /**
     * True only after applyQueueSnapshot has applied a server state; handleQueueSuccess and
     * automatic entry require it, and every refresh or unavailable result clears it.
     */
    private boolean mStateValidated;
    /**
     * Counts finished queue-creation requests; cancelServerQueue compares it before and after its
     * request, so a creation that finished meanwhile causes an immediate cancel retry.
     */
    private long mCreationVersion;
    /**
     * Game the user asked to play, held until the next authoritative state decides whether a new
     * queue may be created; empty means no intent, and startQueue drops new requests while one is
     * held.
     */
    private String mPendingPlayGame = "";
    private int mPendingPlayType;
    /**
     * Epoch of the start whose queue creation was dispatched but has not finished, or -1; while
     * set, applyAuthority neither finishes nor discards a cancellation because the server may
     * still create the queue.
     */
    private long mPendingQueueCreationEpoch = -1;
    /**
     * elapsedRealtime value delivered with mLastAuthority; it is the base for remainingMillis when
     * the snapshot is reapplied after a details fetch.
     */
    private long mLastAuthorityStarted;
    /**
     * elapsedRealtime of the last cancel request; resetting it to 0 lifts the 15-second throttle
     * in cancelServerQueue.
     */
    private long mLastCancelAttempt;
    private boolean mCancelRequestInFlight;
    /**
     * One-element array identifying the open exit or change dialog; the dialog callback compares
     * it by identity, and its element holds the allocation id seen when the dialog opened.
     */
    private String[] mPendingDecisionAllocation;

    private QueueState mLastAuthority;

    /**
     * When true, a READY state only hides the queue UI and keeps polling instead of confirming
     * entry; set after a game conflict, a rejected admission, a changed allocation or a discarded
     * cancellation.
     */
    private boolean mRequirePlayAfterConflict;

    /**
     * 排队游戏ID
     */
    private String mCurrentGameId = "";
    private int mCurrentQueueType = 0;

    /**
     * 目标游戏ID，用于切换游戏排队
     */
    private String mTargetGameId = "";
    private int mTargetQueueType = 0;
    /**
     * Account and token the in-memory queue belongs to; sessionCurrent compares them with the
     * stored values, and reconcileSession adopts new values and discards all queue state.
     */
    private long mOwnerUserId;
    private String mOwnerToken = "";
    /**
     * Allocation id of the last READY state, empty otherwise; it goes into QueueAdmission and the
     * cancellation record.
     */
    private String mAllocationId = "";

    // 定时器相关
    private GQTimerUtils mGQTimerUtils;

    // 最后一次排队数据缓存
    private String mLastQueueGame = "";
    /**
     * mLastQueueGame, mLastQueueType and mLastQueueUserId are the fallback reQueue() uses when no
     * stored queue entry belongs to the owner.
     */
    private int mLastQueueType;
    private long mLastQueueUserId;
    /**
     * Bumped by every reset, session change, queue start and cancel; callbacks keep the value they
     * captured and drop their result once it differs.
     */
    private long mQueueEpoch;
    /**
     * Game to start once cancellation is confirmed; set by changeGame or by startQueue during a
     * cancellation and consumed by finishCancellation.
     */
    private String mAfterCancelGame = "";
    private int mAfterCancelType;
    /**
     * Cancellation record: game id, room id, allocation id or "*", plus a random UUID as fourth
     * element when created by cancelQueue; an empty first element means no cancellation.
     */
    private String[] mAbandoned = {"", "", ""};
    /**
     * Alert waiting to be shown, "ENTRY_GAME_QUEUE" or "MISS_GAME_QUEUE", or null when none.
     */
    private String mPendingQueueAlertType;
    /**
     * elapsedRealtime by which the game must be entered, set in applyQueueSnapshot to now plus the
     * remaining READY time; 0 when cleared.
     */
    private long mQueueEntryDeadline;
    /**
     * Bumped whenever an entry alert is armed or cleared; posted tasks and dialog callbacks carry
     * a copy and give up when it has changed.
     */
    private long mQueueConfirmationGeneration;

    // 回调接口，用于通知UI层排队状态变化
    private GameQueueManagerCallback mCallback;

    /**
     * Source of authoritative server state: states go to applyAuthority, token expiry drops the
     * whole session before forwarding the response, and unavailability goes to stateUnavailable.
     * invalidate() is called wherever answers requested earlier must no longer count.
     */
    private final QueueStateRepository mStateRepository = new QueueStateRepository(new QueueStateRepository.Callback() {
        @Override
        public void onState(QueueState state, long startedAt) {
            applyAuthority(state, startedAt);
        }

        @Override
        public void onTokenExpired(ComBaseResponse response) {
            invalidateQueueSession();
            HttpEventUtils.sendHttpTokenEvent(response);
        }

        @Override
        public void onUnavailable() {
            stateUnavailable();
        }
    });

    /**
     * 排队管理器回调接口
     */
    public interface GameQueueManagerCallback {
        /**
         * From applyQueueSnapshot the duration is the remaining READY time in whole seconds,
         * rounded up.
         */
        void onQueueSuccess(long allocGpDuration);

        /**
         * Receives the model position, which applyQueueSnapshot sets to the server position minus
         * one.
         */
        void onQueuePositionUpdate(int position);

        /**
         * Raised for confirmed cancellations and also when the queue disappears, expires, is
         * declined or the session is invalidated.
         */
        void onQueueCancelled();

        void onQueueFailed(int code, String msg);

        void onReQueue();

        void onGetPremiumClick();

        /**
         * Called either automatically from showPendingQueueAlert after admission is registered, or
         * from the confirm button of the entry alert.
         */
        void enterGame();
    }

    private GameQueueManager() {
    }


    /**
     * 获取GameQueueManager单例实例
     */
    public static synchronized GameQueueManager getInstance() {
        // Lazily creates the one instance; the method is synchronized so concurrent first calls
        // share it.
        if (null == sInstance) {
            sInstance = new GameQueueManager();
        }
        return sInstance;
    }

    /**
     * 初始化排队管理器
     *
     * @param context 应用上下文
     */
    public void init(Context context) {
        // The application context is kept so no activity is retained; lifecycle tracking is only
        // registered when that context is an Application.
        mAppContext = context.getApplicationContext();
        if (mAppContext instanceof Application) {
            ActivityManager.INSTANCE.initialize((Application) mAppContext);
            ActivityManager.INSTANCE.registerLifecycleListener(this);
        }

        // Unregistering first keeps repeated init calls from leaving a double EventBus
        // registration.
        ComEventBusUtils.newInstance().unregister(this);
        ComEventBusUtils.newInstance().register(this);

        QueueDialogManager.getInstance().init(mAppContext);
        FloatBallManager.getInstance().init(mAppContext);
        ComLoggerUtils.getInstance().DShort(TAG, "排队管理器已初始化");
    }

    /**
     * 开始排队
     *
     * @param gameId    游戏ID
     * @param queueType 排队类型
     */
    public void startQueue(String gameId, int queueType) {
        // Reconciling first discards state of a previous account before any guard is checked.
        reconcileSession();
        if (!sessionCurrent() || !ActivityManager.INSTANCE.isAppInForeground()) return;
        // During a cancellation the request is only remembered; finishCancellation starts it after
        // the server confirms.
        if (mCancelling) {
            mAfterCancelGame = gameId;
            mAfterCancelType = queueType;
            return;
        }
        if (mStarting || mIsInGame || mEntryInFlight) return;
        // The server already reports an entered game, so only fresh state is requested.
        if (mRemoteEntered) {
            refreshAuthoritativeState();
            return;
        }
        if (gameId.equals(mCurrentGameId) && mIsQueueing) {
            refreshAuthoritativeState();
            return;
        }
        // A different game is queued, so a confirmation dialog is shown; confirming it goes
        // through changeGame, which cancels first.
        if (!mCurrentGameId.isEmpty() && mIsQueueing) {
            changeGameQueue(gameId, queueType, gameId);
            return;
        }
        // An earlier intent is still waiting for its authoritative state, so this request is
        // dropped.
        if (!mPendingPlayGame.isEmpty()) return;
        mPendingPlayGame = gameId;
        mPendingPlayType = queueType;
        // Invalidating first means only a fresh state decides; applyAuthority then creates the
        // queue or raises a conflict.
        mStateRepository.invalidate();
        refreshAuthoritativeState();
    }

    /**
     * Reached from applyAuthority once the server reported no usable queue; it resets local queue
     * state and asks for game details, whose callbacks create the queue.
     */
    private void startQueueInternal(String gameId, int queueType) {
        reconcileSession();
        if (!sessionCurrent()) return;
        // The new epoch makes earlier callbacks stale, and the cancellation record is cleared in
        // memory and in SharedPreferences.
        mQueueEpoch++;
        mStateRepository.invalidate();
        mAbandoned = new String[]{"", "", ""};
        saveAbandoned();
        QueueAdmission.clear();
        clearPendingQueueAlert();
        // Polling stops here; handleQueueStart restarts it once the queue has started.
        stopQueuePolling();
        mStarting = true;
        mStateValidated = false;
        mEntryInFlight = false;
        mRequirePlayAfterConflict = false;
        mQueueSuccess = false;
        mAllocationId = "";
        mLastAuthority = null;
        mDetailsRequest = null;
        mCurrentGameId = gameId;
        mCurrentQueueType = queueType;
        mLastQueueGame = gameId;
        mLastQueueType = queueType;
        mLastQueueUserId = mOwnerUserId;
        GameQueueSPHelper.clearPositionEntry();
        // The epoch and session captured here tie every callback below to this particular start.
        long epoch = mQueueEpoch;
        ComRequestSession session = ComRequestSession.capture();
        GameQueueNetManager.actionGetGameDetail(gameId, queueType, new GameQueueCallback() {
            @Override public boolean isCurrent() {
                // A callback counts only if no reset or newer start happened, the account is
                // unchanged and the same game is still current.
                return epoch == mQueueEpoch && session.isCurrent() && gameId.equals(mCurrentGameId);
            }
            @Override public void onGameQueueStart(GameQueueModel data) {
                if (!isCurrent()) return;
                mStarting = false;
                if (data == null) {
                    stateUnavailable();
                    return;
                }
                mGameQueueCallback.onGameQueueStart(data);
            }
            @Override public void onGameQueueFail(int code, String msg) {
                if (!isCurrent()) return;
                mStarting = false;
                mGameQueueCallback.onGameQueueFail(code, msg);
            }
            @Override public void onGameQueueResult(GameQueueModel data) {
                if (isCurrent()) mGameQueueCallback.onGameQueueResult(data);
            }
            // Records which start has a creation request outstanding, so cancellation logic waits
            // for it.
            @Override public void onQueueCreationDispatched() {
                if (isCurrent()) mPendingQueueCreationEpoch = epoch;
            }

            // Handles a finished creation even after the epoch moved, because a queue may now
            // exist on the server that has to be reconciled or cancelled.
            @Override public void onQueueCreationFinished(GameQueueModel processed) {
                if (session.isCurrent()) {
                    // Only the start that dispatched the pending creation may clear it; a later
                    // start's creation is left alone.
                    if (mPendingQueueCreationEpoch != epoch) {
                        return;
                    }
                    mPendingQueueCreationEpoch = -1;
                    mCreationVersion++;
                    // The epoch moved for some reason other than cancelling this very game, so
                    // only fresh state is requested.
                    if (epoch != mQueueEpoch && (!mCancelling || !gameId.equals(mAbandoned[0]))) {
                        refreshAuthoritativeState();
                        return;
                    }
                    // Cached state predates the creation and is discarded; when a cancellation of
                    // this game is underway, the throttle is reset so cancel is sent at once.
                    mStateRepository.invalidate();
                    mLastAuthority = null;
                    mStateValidated = false;
                    if (mCancelling) {
                        mLastCancelAttempt = 0;
                        cancelServerQueue();
                    }
                } else if (processed != null) {
                    String raw = ComSPUtils.getString(mAppContext, "queue_abandoned_" + session.userId, "");
                    try {
                        String[] value = ComGsonUtils.GsonToBean(raw, String[].class);
                        // Exact means the stored allocation id is neither empty nor the "*"
                        // marker; a non-exact record is only used when the account really differs.
                        boolean exact = value != null && value.length >= 3
                                && !value[2].isEmpty() && !"*".equals(value[2]);
                        if (value != null && value.length >= 3 && gameId.equals(value[0]) && (exact
                                || session.userId != ComSPHelper.getSpComUserAccountId())) {
                            QueueCancellation.cancel(session, gameId, value[1], value[2], new QueueCancellation.Callback() {
                                @Override public void onState(QueueState state) { }
                                @Override public void onRejected() { }
                                @Override public void onUnavailable() { }
                            });
                        }
                    } catch (RuntimeException ignored) { }
                }
            }
        });
    }

    /**
     * Requests server state unless a start, game or entry is in progress; for example while
     * mEntryInFlight is true nothing is requested.
     */
    public void refreshAuthoritativeState() {
        reconcileSession();
        if (!sessionCurrent() || !ActivityManager.INSTANCE.isAppInForeground() || mStarting
                || mIsInGame || mEntryInFlight) return;
        mStateValidated = false;
        // Without a connection polling stops and the state is treated as unavailable rather than
        // left stale.
        if (!queueNetworkAvailable()) {
            stopQueuePolling();
            stateUnavailable();
            return;
        }
        mStateRepository.refresh();
        // Polling only runs while a queue, a cancellation or a success is being watched.
        if (mIsQueueing || mCancelling || mQueueSuccess) startQueuePolling();
    }

    private void pollingTick() {
        // Cancel retries go through cancelServerQueue's own throttle before the state refresh.
        if (mCancelling) cancelServerQueue();
        refreshAuthoritativeState();
    }

    private void checkGameQueueByGame() {
        refreshAuthoritativeState();
    }

    private boolean queueNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that reports itself connected.
        return manager != null && manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isConnected();
    }

    private boolean sessionCurrent() {
        // False after onSessionCleared, because the owner id is 0 there, until reconcileSession
        // adopts an account.
        return mOwnerUserId > 0 && mOwnerUserId == ComSPHelper.getSpComUserAccountId()
                && !mOwnerToken.isEmpty() && mOwnerToken.equals(ComSPHelper.getSPComToken());
    }

    /**
     * Sends one cancel request for the queue named in mAbandoned, at most once per 15 seconds and
     * never while another is in flight.
     */
    private void cancelServerQueue() {
        if (!queueNetworkAvailable() || !mCancelling || mCancelRequestInFlight || !sessionCurrent()) return;
        long elapsed = SystemClock.elapsedRealtime();
        // Example: a request at 100 000 ms blocks a call at 110 000 ms (10 000 < 15 000), while a
        // call at 115 000 ms proceeds.
        if (mLastCancelAttempt > 0 && elapsed - mLastCancelAttempt < 15_000) return;
        // Reloading picks up a stored record for the same game and token before it is sent.
        reloadAbandoned();
        mLastCancelAttempt = elapsed;
        mCancelRequestInFlight = true;
        ComRequestSession session = ComRequestSession.capture();
        long epoch = mQueueEpoch;
        long creationVersion = mCreationVersion;
        QueueCancellation.cancel(session, mAbandoned[0], mAbandoned[1], mAbandoned[2], new QueueCancellation.Callback() {
            @Override public void onState(QueueState state) {
                if (!current()) return;
                mCancelRequestInFlight = false;
                // A creation finished while this request ran, so the throttle is reset and cancel
                // is sent again.
                if (creationVersion != mCreationVersion) {
                    mLastCancelAttempt = 0;
                    cancelServerQueue();
                    return;
                }
                reloadAbandoned();
                // The reply state is handled like any authoritative state, which decides whether
                // cancellation is finished.
                applyAuthority(state, SystemClock.elapsedRealtime());
            }
            @Override public void onUnavailable() {
                if (!current()) return;
                mCancelRequestInFlight = false;
                stateUnavailable();
                // Cached state is dropped and a refresh requested, so polling keeps retrying.
                mStateRepository.invalidate();
                refreshAuthoritativeState();
            }
            @Override public void onRejected() {
                if (!current()) return;
                mCancelRequestInFlight = false;
                mStateRepository.invalidate();
                refreshAuthoritativeState();
            }
            // Only the epoch and session matter here; the game is not compared because cancelQueue
            // already bumped the epoch.
            private boolean current() { return epoch == mQueueEpoch && session.isCurrent(); }
        });
    }

    /**
     * Replaces the in-memory record with the stored one only when both name the same game and have
     * the same shape: three elements each, or four with the same UUID.
     */
    private void reloadAbandoned() {
        String raw = ComSPUtils.getString(mAppContext, "queue_abandoned_" + mOwnerUserId, "");
        try {
            String[] value = ComGsonUtils.GsonToBean(raw, String[].class);
            if (value != null && value.length >= 3 && value.length <= 4 && mAbandoned[0].equals(value[0]) && (
                    mAbandoned.length == 4 ? value.length == 4 && mAbandoned[3].equals(value[3])
                            : value.length == 3)) {
                mAbandoned = value;
            }
        } catch (RuntimeException ignored) { }
    }

    private void saveAbandoned() {
        // An empty game writes an empty string, which reconcileSession reads back as no
        // cancellation; nothing is written while no owner is known.
        if (mOwnerUserId > 0) ComSPUtils.putString(mAppContext,
                "queue_abandoned_" + mOwnerUserId, mAbandoned[0].isEmpty() ? "" : ComGsonUtils.GsonString(mAbandoned));
    }

    private boolean abandoned(QueueState state) {
        // The exact flag is set only when the record carries a non-empty fourth element.
        return QueueCancellation.matchesIntent(state, mAbandoned[0], mAbandoned[1],
                mAbandoned[2], mAbandoned.length == 4 && !mAbandoned[3].isEmpty());
    }

    /**
     * Central handler for each authoritative state: updates cancellation, pending play intent and
     * the visible queue in that order.
     */
    private void applyAuthority(QueueState state, long startedAt) {
        if (!sessionCurrent() || !ActivityManager.INSTANCE.isAppInForeground()
                || mStarting || mIsInGame || mEntryInFlight) return;
        // A READY state for the current game fills an allocation id that was empty when the exit
        // or change dialog opened, so that dialog's later answer can detect a different
        // allocation.
        if (mPendingDecisionAllocation != null && mPendingDecisionAllocation[0].isEmpty()
                && mCurrentGameId.equals(String.valueOf(state.getGame_id())) && "READY".equals(state.getState())) {
            mPendingDecisionAllocation[0] = state.getAllocation_id();
        }
        if (mCancelling) reloadAbandoned();
        mLastAuthority = state;
        mLastAuthorityStarted = startedAt;
        // A READY queue that does not match the abandoned one is kept: the cancellation is dropped
        // and entry is held back through mRequirePlayAfterConflict.
        if (mCancelling && !mCancelRequestInFlight && mPendingQueueCreationEpoch < 0
                && "READY".equals(state.getState()) && !abandoned(state)) {
            discardCancellation();
        }
        if (mCancelling) {
            // Finished when the server reports nothing, an expired queue or something not matching
            // the record; otherwise polling continues and cancel is retried.
            if (!mCancelRequestInFlight && mPendingQueueCreationEpoch < 0 && ("NONE".equals(state.getState()) || "EXPIRED".equals(state.getState())
                    || !abandoned(state))) finishCancellation();
            else {
                startQueuePolling();
                cancelServerQueue();
            }
            return;
        }
        String pendingGame = mPendingPlayGame;
        int pendingType = mPendingPlayType;
        if (!pendingGame.isEmpty()) {
            mPendingPlayGame = "";
            // A READY state whose remaining time has already run out is treated like no queue, so
            // a new one may be created.
            if ("NONE".equals(state.getState()) || "EXPIRED".equals(state.getState())
                    || ("READY".equals(state.getState()) && state.remainingMillis(
                    startedAt, SystemClock.elapsedRealtime()) <= 0)) {
                resetState("Verified no active queue");
                startQueueInternal(pendingGame, pendingType);
                return;
            } else if (!"ENTERED".equals(state.getState())) {
                boolean sameGame = pendingGame.equals(String.valueOf(state.getGame_id()));
                mRequirePlayAfterConflict = !sameGame;
                if (!sameGame) {
                    mCurrentGameId = String.valueOf(state.getGame_id());
                    mAllocationId = "READY".equals(state.getState()) ? state.getAllocation_id() : "";
                    changeGameQueue(pendingGame, pendingType, pendingGame);
                }
            }
        }
        // The queue is gone; listeners hear about it only when something was actually known
        // locally.
        if ("NONE".equals(state.getState())) {
            boolean hadQueue = mIsQueueing || mQueueSuccess
                    || !mCurrentGameId.isEmpty() || mRemoteEntered;
            resetState("No active queue");
            if (hadQueue && mCallback != null) mCallback.onQueueCancelled();
            return;
        }
        // The server says the game was entered: queue UI and alerts are closed, but polling
        // continues to follow later changes.
        if ("ENTERED".equals(state.getState())) {
            mPendingDecisionAllocation = null;
            GameQueueAlertDialogManager.getInstance().closedGameQueuAlert();
            mDetailsRequest = null;
            mRemoteEntered = true;
            mIsQueueing = false;
            mQueueSuccess = false;
            clearPendingQueueAlert();
            QueueDialogManager.getInstance().dismiss();
            FloatBallManager.getInstance().removeFloatBallView();
            startQueuePolling();
            return;
        }
        long epoch = mQueueEpoch;
        ComRequestSession session = ComRequestSession.capture();
        GameQueueEntry entry = GameQueueSPHelper.getCurrentQueueEntry();
        // The snapshot needs a stored entry for this game and this owner; without one, game
        // details are fetched first.
        if (entry == null || !String.valueOf(state.getGame_id()).equals(entry.getGq_game_id())
                || !String.valueOf(mOwnerUserId).equals(entry.getGq_user_id())) {
            startQueuePolling();
            if (mDetailsRequest == null || mDetailsRequest.getGame_id() != state.getGame_id()) {
                mDetailsRequest = state;
                GameQueueLoader.INSTANCE.getGameDetails((int) state.getGame_id(), new GameQueueApiCallback() {
                    private boolean current() {
                        // The response counts only if nothing was reset, the account and details
                        // request are unchanged, the latest state is still for this game, no
                        // cancellation started and the app is in the foreground.
                        return epoch == mQueueEpoch && session.isCurrent()
                                && mDetailsRequest == state && mLastAuthority != null
                                && mLastAuthority.getGame_id() == state.getGame_id()
                                && !mCancelling && ActivityManager.INSTANCE.isAppInForeground();
                    }
                    @Override public void onSuccess(@NotNull String apiName, @NotNull ComBaseResponse baseResponse) {
                        if (!current()) return;
                        mDetailsRequest = null;
                        GameQueueGameDetailsResponse response = (GameQueueGameDetailsResponse) baseResponse;
                        if (response.code == 0 && response.getData() != null) {
                            GameQueueSPHelper.putGameInfo(ComGsonUtils.GsonString(response.getData()));
                            // The latest state and its timestamp are applied, not the state that
                            // started the fetch.
                            applyQueueSnapshot(mLastAuthority, mLastAuthorityStarted);
                        } else {
                            stateUnavailable();
                        }
                    }
                    @Override public void onFail(@NotNull String apiName, String message) {
                        if (current()) stateUnavailable();
                    }
                });
            }
            return;
        }
        mDetailsRequest = null;
        applyQueueSnapshot(state, startedAt);
    }

    /**
     * Turns a server state into the local model, persists it, and then shows waiting, missed or
     * ready handling.
     */
    private void applyQueueSnapshot(QueueState state, long startedAt) {
        GameQueueEntry entry = GameQueueSPHelper.getCurrentQueueEntry();
        // A stored entry for another game or user is ignored, so fast type 0, level -1 and an
        // empty wait text are used.
        if (entry != null && (!String.valueOf(state.getGame_id()).equals(entry.getGq_game_id())
                || !String.valueOf(mOwnerUserId).equals(entry.getGq_user_id()))) entry = null;
        GameQueueModel model = new GameQueueModel();
        model.setGame_id(state.getGame_id());
        model.setRoom_id(state.getRoom_id());
        // Example: server position 5 becomes 4, and position 0 stays 0 because of the clamp.
        model.setPosition(Math.max(0, state.getPosition() - 1));
        model.setFast_type(entry != null ? entry.getGq_game_fasttype() : 0);
        model.setLine_level(entry != null ? entry.getGq_game_level() : -1);
        model.setWait_str(entry != null && entry.getGq_game_queue_wait_str() != null
                ? entry.getGq_game_queue_wait_str() : "");
        model.setCan_alloc_gp("READY".equals(state.getState()));
        long remaining = state.remainingMillis(startedAt, SystemClock.elapsedRealtime());
        // Rounds up to whole seconds: 1500 ms gives (1500 + 999) / 1000 = 2, and 1000 ms gives 1.
        model.setAlloc_gp_duration((remaining + 999) / 1000);
        mCurrentGameId = String.valueOf(state.getGame_id());
        mGameQueueModel = model;
        mLastQueueGame = mCurrentGameId;
        mLastQueueType = model.getFast_type();
        mLastQueueUserId = mOwnerUserId;
        mStateValidated = true;
        mRemoteEntered = false;
        saveGameQueueInfoToDatabase(model);
        // WAITING is checked first, so a waiting queue is shown regardless of remaining time.
        if ("WAITING".equals(state.getState())) {
            clearPendingQueueAlert();
            mAllocationId = "";
            mQueueSuccess = false;
            mIsQueueing = true;
            updateDatabasePosition(model);
            startQueuePolling();
            QueueDialogManager.getInstance().restoreRetainedQueueUi();
            if (!QueueDialogManager.getInstance().isShowing()) {
                FloatBallManager.getInstance().showFloatBallView();
            }
        } else if ("EXPIRED".equals(state.getState()) || remaining <= 0) {
            mPendingDecisionAllocation = null;
            GameQueueAlertDialogManager.getInstance().closedGameQueuAlert();
            mRequirePlayAfterConflict = false;
            mQueueSuccess = false;
            mIsQueueing = false;
            stopQueuePolling();
            if (mCallback != null) mCallback.onQueueCancelled();
            QueueDialogManager.getInstance().dismiss();
            FloatBallManager.getInstance().removeFloatBallView();
            mPendingQueueAlertType = "MISS_GAME_QUEUE";
            showPendingQueueAlert();
        } else if ("READY".equals(state.getState())) {
            mAllocationId = state.getAllocation_id();
            // In a conflict the ready queue is only watched; no entry alert is armed.
            if (mRequirePlayAfterConflict) {
                mIsQueueing = false;
                mQueueSuccess = false;
                clearPendingQueueAlert();
                QueueDialogManager.getInstance().dismiss();
                FloatBallManager.getInstance().removeFloatBallView();
                startQueuePolling();
                return;
            }
            // The deadline rests on elapsedRealtime, so wall-clock changes do not shift it.
            mQueueEntryDeadline = SystemClock.elapsedRealtime() + remaining;
            mIsQueueing = true;
            handleQueueSuccess(model);
        }
    }

    private void startQueuePolling() {
        // Only one timer exists at a time, and only in the foreground, online and outside a game;
        // 15 000 ms is passed as both timing arguments, and each tick runs pollingTick.
        if (ActivityManager.INSTANCE.isAppInForeground()
                && queueNetworkAvailable() && !mIsInGame && mGQTimerUtils == null) {
            mGQTimerUtils = new GQTimerUtils();
            mGQTimerUtils.interval(15_000, 15_000, () -> pollingTick());
        }
    }

    private void stopQueuePolling() {
        if (mGQTimerUtils != null) {
            ComLoggerUtils.getInstance().DShort(TAG, "停止排队轮询");
        mGQTimerUtils.cancle();
        mGQTimerUtils = null;
        }
    }

    /**
     * Keeps the last known position visible with an unavailable message and fails any pending play
     * intent.
     */
    private void stateUnavailable() {
        mStateValidated = false;
        boolean hadIntent = !mPendingPlayGame.isEmpty();
        // A queue known to be waiting or ready before this failure keeps polling alive below.
        boolean hadKnownQueue = mLastAuthority != null && ("WAITING".equals(mLastAuthority.getState())
                || "READY".equals(mLastAuthority.getState()));
        mLastAuthority = null;
        mDetailsRequest = null;
        mPendingPlayGame = "";
        if (hadIntent && mCallback != null) {
            mCallback.onQueueFailed(-1, ComBaseUtils.getString(R.string.gq_state_unavailable));
        }
        // The dialog or floating ball is restored only while queueing for the current session in
        // the foreground with a model to show.
        if (mIsQueueing && sessionCurrent() && ActivityManager.INSTANCE.isAppInForeground() && mGameQueueModel != null) {
            String message = ComBaseUtils.getString(R.string.gq_state_unavailable);
            QueueDialogManager dialog = QueueDialogManager.getInstance();
            FloatBallManager floatBall = FloatBallManager.getInstance();
            dialog.restoreRetainedQueueUi();
            if (!dialog.isShowing()) {
                floatBall.showFloatBallView();
            }
            dialog.updatePosition(mGameQueueModel.getPosition(), message);
            floatBall.updatePositionAndWaitTime(mGameQueueModel.getPosition(), message);
        }
        if (mIsQueueing || mCancelling || mQueueSuccess || mRemoteEntered || hadKnownQueue) {
            startQueuePolling();
        }
    }

    /**
     * When the stored account or token changed, all queue state is dropped and rebuilt for the new
     * owner from SharedPreferences.
     */
    private void reconcileSession() {
        long userId = ComSPHelper.getSpComUserAccountId();
        String token = ComSPHelper.getSPComToken();
        // An unchanged user id and token leave everything untouched.
        if (userId == mOwnerUserId && mOwnerToken.equals(token)) return;
        mPendingDecisionAllocation = null;
        GameQueueAlertDialogManager.getInstance().closedGameQueuAlert();
        // The epoch bump makes every callback of the old session stale.
        mQueueEpoch++;
        mStateRepository.invalidate();
        clearPendingQueueAlert();
        stopQueuePolling();
        QueueDialogManager.getInstance().dismiss();
        FloatBallManager.getInstance().removeFloatBallView();
        mOwnerUserId = userId;
        mOwnerToken = token == null ? "" : token;
        mLastAuthority = null;
        mAllocationId = "";
        mGameQueueModel = null;
        mDetailsRequest = null;
        mPendingPlayGame = "";
        mCurrentGameId = "";
        mIsQueueing = false;
        mQueueSuccess = false;
        mStarting = false;
        mEntryInFlight = false;
        mRemoteEntered = false;
        mPendingQueueCreationEpoch = -1;
        mStateValidated = false;
        QueueAdmission.clear();
        mRequirePlayAfterConflict = false;
        mAfterCancelGame = "";
        mCancelRequestInFlight = false;
        mLastCancelAttempt = 0;
        // A stored entry of another user is deleted together with the saved game info.
        GameQueueEntry current = GameQueueSPHelper.getCurrentQueueEntry();
        if (current != null && !String.valueOf(userId).equals(current.getGq_user_id())) {
            GameQueueSPHelper.clearCurrentQueueEntry();
            GameQueueSPHelper.putGameInfo("");
        }
        // An entry of this user restores a queueing model whose position is taken from the stored
        // number.
        if (current != null && String.valueOf(userId).equals(current.getGq_user_id())) {
            mCurrentGameId = current.getGq_game_id();
            mIsQueueing = true;
            mGameQueueModel = new GameQueueModel();
            mGameQueueModel.setGame_id(Long.parseLong(current.getGq_game_id()));
            mGameQueueModel.setRoom_id(current.getGq_room_id());
            mGameQueueModel.setPosition((int) current.getGq_game_queue_num());
            mGameQueueModel.setLine_level(current.getGq_game_level());
            mGameQueueModel.setFast_type(current.getGq_game_fasttype());
        }
        // A missing, unreadable or wrongly sized stored record falls back to the empty
        // three-element record.
        String raw = ComSPUtils.getString(mAppContext, "queue_abandoned_" + userId, "");
        try {
            mAbandoned = raw.isEmpty() ? new String[]{"", "", ""}
                    : ComGsonUtils.GsonToBean(raw, String[].class);
        } catch (RuntimeException ignored) {
            mAbandoned = new String[]{"", "", ""};
        }
        if (mAbandoned == null || mAbandoned.length < 3 || mAbandoned.length > 4)
            mAbandoned = new String[]{"", "", ""};
        // A stored cancellation resumes after restarts and account switches.
        mCancelling = !mAbandoned[0].isEmpty();
    }

    /**
     * The delivered model is not used; fresh server state decides.
     */
    private void handleQueueResult(GameQueueModel data) {
        refreshAuthoritativeState();
    }

    /**
     * Polling starts before the refresh so the queue is watched even if the first answer fails.
     */
    private void handleQueueStart(GameQueueModel data) {
        startQueuePolling();
        refreshAuthoritativeState();
    }

    /**
     * 处理WebSocket消息
     *
     * @param webSocketMsg WebSocket消息对象
     */
    private void handleWebSocketQueueMessage(ComEventBusMessage<Object> webSocketMsg) {
        // The message content is not read; any queue message only triggers a refresh.
        refreshAuthoritativeState();
    }


    /**
     * Arms the entry alert for a validated READY queue and, while the deadline lies ahead,
     * switches to the success state and starts entry handling.
     */
    private void handleQueueSuccess(Object queueData) {
        if (!mStateValidated || mCancelling || mEntryInFlight) return;
        if (!isQueueing()) {
            ComLoggerUtils.getInstance().DShort(TAG, "未在排队中，无需处理");
            return;
        }

        if (mIsInGame) {
            ComLoggerUtils.getInstance().DShort(TAG, "已进入游戏，无需再次进入");
            return;
        }

        long allocGpDuration = 0;

        // Only GameQueueModel and GQWSBodyModel carry a duration; any other object leaves it at 0.
        if (queueData instanceof GameQueueModel) {
            allocGpDuration = ((GameQueueModel) queueData).getAlloc_gp_duration();
        } else if (queueData instanceof GQWSBodyModel) {
            allocGpDuration = ((GQWSBodyModel) queueData).getAlloc_gp_duration();
        }
        // Bumping the generation makes alerts and callbacks from an earlier success stale.
        mPendingQueueAlertType = "ENTRY_GAME_QUEUE";
        mQueueConfirmationGeneration++;
        // With the deadline already past, the alert type stays set but nothing is shown here.
        if (mQueueEntryDeadline > SystemClock.elapsedRealtime()) {
            ComLoggerUtils.getInstance().DShort(TAG, "排队成功，准备自动进入游戏");
            stopQueuePolling();
            QueueDialogManager.getInstance().dismiss();
            FloatBallManager.getInstance().removeFloatBallView();
            stopQueueService();
            mIsQueueing = false;
            mQueueSuccess = true;
            mIsInGame = false;
            if (mCallback != null) mCallback.onQueueSuccess(allocGpDuration);
            showPendingQueueAlert();
        }
    }

    /**
     * Closes the pending alert, clears the deadline and bumps the generation so posted tasks and
     * open dialog callbacks for it do nothing.
     */
    private void clearPendingQueueAlert() {
        if (mPendingQueueAlertType != null) {
            GameQueueAlertDialogManager.getInstance().closedGameQueuAlert(mPendingQueueAlertType);
        }
        mPendingQueueAlertType = null;
        mQueueEntryDeadline = 0;
        mQueueConfirmationGeneration++;
    }

    private void showMissQueueAlert() {
        // Only a pending entry alert can turn into a missed alert.
        if (!"ENTRY_GAME_QUEUE".equals(mPendingQueueAlertType)) return;
        mPendingQueueAlertType = "MISS_GAME_QUEUE";
        mQueueSuccess = false;
        showPendingQueueAlert();
    }

    /**
     * Shows the pending alert on the current activity's UI thread; a still-valid entry alert is
     * answered by entering the game automatically rather than by a dialog.
     */
    private void showPendingQueueAlert() {
        Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || mPendingQueueAlertType == null) return;
        // Type, game, deadline and generation are captured so the posted task can tell whether the
        // alert was replaced meanwhile.
        String type = mPendingQueueAlertType;
        String game = mCurrentGameId;
        long deadline = mQueueEntryDeadline;
        long generation = mQueueConfirmationGeneration;
        // Posting to the decor view defers the work until the window can handle it; the checks are
        // repeated because state may change before it runs.
        activity.getWindow().getDecorView().post(() -> {
            if (ActivityManager.INSTANCE.getCurrentActivity() != activity || activity.isFinishing()
                    || activity.isDestroyed() || !isPendingQueueAlert(type, game, deadline, generation)
                    || GameQueueAlertDialogManager.getInstance().isShowing(activity)) return;
            long delay = mQueueEntryDeadline - SystemClock.elapsedRealtime();
            if ("ENTRY_GAME_QUEUE".equals(type)) {
                // Example: a deadline at 50 000 ms and a task running at 50 200 ms gives a delay
                // of -200, so the missed alert is shown instead.
                if (delay <= 0) {
                    mPendingQueueAlertType = "MISS_GAME_QUEUE";
                    mQueueSuccess = false;
                } else {
                    // Any condition against entry makes the task return without showing anything.
                    if (!mQueueSuccess || mIsInGame || mCallback == null
                            || !mStateValidated || mCancelling || mEntryInFlight || !sessionCurrent()) return;
                    // Admission is registered with the room, allocation and deadline; if it is
                    // rejected, onAdmissionRejected runs.
                    QueueAdmission.set(game, mGameQueueModel.getRoom_id(), mAllocationId, deadline,
                            this::onAdmissionRejected);
                    // Marking entry in flight before enterGame stops refreshes and new starts from
                    // interfering.
                    mEntryInFlight = true;
                    clearPendingQueueAlert();
                    ComLoggerUtils.getInstance().DShort(TAG, "排队成功，自动进入游戏");
                    mCallback.enterGame();
                    return;
                }
            }
            // Any open queue alert is closed first so only the new one remains.
            GameQueueAlertDialogManager.getInstance().closedGameQueuAlert();
            showQueueAlert(mPendingQueueAlertType, null);
        });
    }

    private boolean isPendingQueueAlert(String type, String game, long deadline, long generation) {
        // All four captured values must still match for an alert to count as the pending one.
        return type.equals(mPendingQueueAlertType) && game.equals(mCurrentGameId)
                && deadline == mQueueEntryDeadline && generation == mQueueConfirmationGeneration;
    }

    private void onAdmissionRejected() {
        // Only an entry this manager started can be rejected; stale calls do nothing.
        if (!mEntryInFlight) return;
        mEntryInFlight = false;
        mIsInGame = false;
        mQueueSuccess = false;
        // After a rejection the next READY state is only watched, and a refresh fetches it.
        mRequirePlayAfterConflict = true;
        refreshAuthoritativeState();
    }

    /**
     * Persists position, wait text, level and fast type, and pushes the position to the dialog,
     * the floating ball and the callback.
     */
    private void updateDatabasePosition(GameQueueModel queueModel) {
        if (mAppContext == null || queueModel == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Context或Model为空，无法更新SP位置");
            return;
        }

        try {
            // 从队列模型中提取信息
            String gameId = queueModel.getGame_id().toString();
            // The position is already the model value, one below the server position.
            long position = queueModel.getPosition();
            String waitStr = queueModel.getWait_str() != null ? queueModel.getWait_str() : "";
            int level = queueModel.getLine_level();
            int fastType = queueModel.getFast_type();

            ComLoggerUtils.getInstance().DShort(TAG,
                    "更新SP排队位置: gameId=" + gameId +
                            ", position=" + position +
                            ", level=" + level +
                            ", fastType=" + fastType);

            // 使用 GameQueueSPHelper 更新 SharedPreferences
            GameQueueSPHelper.updateQueuePosition(gameId, position, waitStr, level, fastType);

            // 更新对话框中的位置显示
            QueueDialogManager.getInstance().updatePosition((int) position, waitStr);

            // 更新悬浮球中的位置显示
            FloatBallManager.getInstance().updatePositionAndWaitTime((int) position, waitStr);
            ComLoggerUtils.getInstance().DShort(TAG, "已更新悬浮球位置");

            // 通知UI更新
            updateQueuePosition((int) position);

            ComLoggerUtils.getInstance().DShort(TAG, "SP排队位置更新完成");
        } catch (Exception e) {
            ComLoggerUtils.getInstance().DShort(TAG,
                    "更新SP排队位置失败: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Clears the cancellation record, resets all queue state, informs listeners, then starts the
     * deferred game or refreshes.
     */
    private void finishCancellation() {
        String nextGame = mAfterCancelGame;
        int nextType = mAfterCancelType;
        mAfterCancelGame = "";
        mCancelling = false;
        mLastCancelAttempt = 0;
        mAbandoned = new String[]{"", "", ""};
        saveAbandoned();
        resetState("Cancellation confirmed");
        if (mCallback != null) mCallback.onQueueCancelled();
        // The deferred game starts only for the current session in the foreground; otherwise it is
        // dropped.
        if (!nextGame.isEmpty() && sessionCurrent() && ActivityManager.INSTANCE.isAppInForeground()) startQueue(nextGame, nextType);
        else if (sessionCurrent() && ActivityManager.INSTANCE.isAppInForeground()) refreshAuthoritativeState();
    }

    /**
     * Drops the cancellation without resetting anything, because the server holds a different
     * ready queue that must stay visible but not be entered automatically.
     */
    private void discardCancellation() {
        mCancelRequestInFlight = false;
        mCancelling = false;
        mLastCancelAttempt = 0;
        mAfterCancelGame = "";
        mAbandoned = new String[]{"", "", ""};
        saveAbandoned();
        mRequirePlayAfterConflict = true;
    }

    private void startQueueServiceFromSP(int queueType) {
    }

    /**
     * 更新队列位置
     *
     * @param position 新的位置
     */
    private void updateQueuePosition(Integer position) {
        if (mCallback != null) {
            // A null position is reported as 0.
            mCallback.onQueuePositionUpdate(position != null ? position : 0);
        }
    }

    public void actionCheckUserGameQueue() {
        // Same as any refresh; the server state decides what is shown.
        refreshAuthoritativeState();
    }

    /**
     * 开始排队监听
     */
    private GameQueueCallback mGameQueueCallback = new GameQueueCallback() {
        @Override
        public void onGameQueueStart(GameQueueModel data) {
            // A start callback arriving after a success or while an alert is pending is ignored,
            // so the UI is not reopened.
            if (mQueueSuccess || mPendingQueueAlertType != null) return;
            ComLoggerUtils.getInstance().DShort(TAG, "排队开始回调: position=" + data.getPosition());

            // 设置排队状态为进行中
            mIsQueueing = true;
            ComLoggerUtils.getInstance().DShort(TAG, "设置正在排队标识为true");

            // 处理Model数据
            saveGameQueueInfoToDatabase(data);

            // 显示底部弹窗 - 从 SP 读取数据
            GameQueueEntry queueEntry = GameQueueSPHelper.getCurrentQueueEntry();
            // The dialog is fed from the entry just saved, so it shows nothing when no game info
            // was stored.
            if (queueEntry != null) {
                QueueDialogManager.getInstance().showWithEntry(queueEntry, "GameQueueManager");
                ComLoggerUtils.getInstance().DShort(TAG, "排队开始，已显示底部弹窗");
            }

            // 开始轮询并刷新排队状态
            handleQueueStart(data);

            // 更新队列状态
            updateGameQueueByGameService(data);
            updateQueuePosition(data.getPosition());
        }

        // Only reports the delivered position and refreshes; the result itself is not applied.
        @Override
        public void onGameQueueResult(GameQueueModel data) {
            ComLoggerUtils.getInstance().DShort(TAG, "排队结果回调: position=" + data.getPosition());
            updateQueuePosition(data.getPosition());
            handleQueueResult(data);
        }

        // Clears the queue flags, informs listeners and removes all queue UI and the service.
        @Override
        public void onGameQueueFail(int code, String msg) {
            ComLoggerUtils.getInstance().DShort(TAG, "排队失败: code=" + code + ", msg=" + msg);
            mIsQueueing = false;
            ComLoggerUtils.getInstance().DShort(TAG, "排队失败，设置正在排队标识为false");
            if (mCallback != null) {
                mCallback.onQueueFailed(code, msg);
            }
            mQueueSuccess = false;

            stopQueuePolling();
            // 关闭底部弹窗
            QueueDialogManager.getInstance().dismiss();

            // 移除悬浮球
            FloatBallManager.getInstance().removeFloatBallView();
            stopQueueService();
        }
    };

    /**
     * 保存游戏排队信息到本地
     *
     * @param queueModel 游戏排队模型
     */
    private void saveGameQueueInfoToDatabase(GameQueueModel queueModel) {
        // Persists the model as the current queue entry, enriched with name, picture and
        // orientation from saved game info.
        ComLoggerUtils.getInstance().DShort(TAG, "保存游戏排队信息到SP: " + ComGsonUtils.GsonString(queueModel));
        // The model is kept in memory even when it cannot be saved.
        this.mGameQueueModel = queueModel;

        if (mAppContext == null || queueModel == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Context或Model为空，无法保存到SP");
            return;
        }

        try {
            // 获取游戏详情以获取完整信息
            String gameInfo = GameQueueSPHelper.getGameInfo();

            // Without saved game info nothing is persisted, so applyAuthority fetches details
            // first.
            if (gameInfo != null && !gameInfo.isEmpty()) {
                // 解析游戏详情
                GameQueueGameDetailsModel gameDetails =
                        ComGsonUtils.GsonToBean(gameInfo, GameQueueGameDetailsModel.class);

                if (gameDetails == null) {
                    ComLoggerUtils.getInstance().DShort(TAG, "解析游戏详情信息失败");
                    return;
                }

                // 获取横竖屏信息
                boolean isLandscape = gameDetails.getVideo_width() >= gameDetails.getVideo_height();
                // Example: 1920 x 1080 gives "1" (landscape), 1080 x 1920 gives "0"; equal sizes
                // count as landscape.
                String gameAttr = isLandscape ? "1" : "0";

                if (isLandscape) {
                    ComLoggerUtils.getInstance().DShort("GameQueueNetManager", "游戏方向: 横屏");
                } else {
                    ComLoggerUtils.getInstance().DShort("GameQueueNetManager", "游戏方向: 竖屏");
                }

                // 获取游戏图片
                String gamePicUrl = "";
                // A picture with position type 2 is preferred; otherwise the first picture's URL
                // is used.
                if (gameDetails.getPics() != null && !gameDetails.getPics().isEmpty()) {
                    for (GameQueueGameDetailsModel.GamesPicsModel pic : gameDetails.getPics()) {
                        if (pic != null && pic.getPosition_type() == 2) {
                            gamePicUrl = pic.getUrl();
                            break;
                        }
                    }

                    if (gamePicUrl.isEmpty() && !gameDetails.getPics().isEmpty()) {
                        gamePicUrl = gameDetails.getPics().get(0).getUrl();
                    }
                }

                // 创建队列实体并保存到SP
                GameQueueEntry entry = new GameQueueEntry(
                        String.valueOf(ComSPHelper.getSpComUserAccountId()),  // 用户ID
                        queueModel.getGame_id().toString(),                   // 游戏ID
                        gameDetails.getName(),                                // 游戏名称
                        gamePicUrl,                                           // 游戏图片
                        queueModel.getPosition(),                             // 排队位置
                        queueModel.getWait_str(),                             // 排队等待时间字符串
                        gameAttr,                                             // 游戏方向（横竖屏）
                        queueModel.getRoom_id(),                              // 房间ID
                        queueModel.getLine_level(),                           // 线路级别
                        queueModel.getFast_type(),                            // 排队类型
                        ComGsonUtils.GsonString(queueModel.getFast_show_num()) // 显示数字
                );

                // 保存到SharedPreferences
                GameQueueSPHelper.putCurrentQueueEntry(entry);
                ComLoggerUtils.getInstance().DShort(TAG, "游戏排队信息已保存到SP");
            } else {
                ComLoggerUtils.getInstance().DShort(TAG, "游戏详情信息为空，无法保存到SP");
            }

        } catch (Exception e) {
            ComLoggerUtils.getInstance().DShort(TAG, "保存游戏排队信息到SP失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Besides a reset it forgets the owner, so sessionCurrent stays false until reconcileSession
     * sees a stored account.
     */
    public void onSessionCleared() {
        resetState("Account cleared");
        mPendingQueueCreationEpoch = -1;
        mOwnerUserId = 0;
        mOwnerToken = "";
        mCancelling = false;
        mLastQueueGame = "";
        mLastQueueUserId = 0;
        mAfterCancelGame = "";
        mCancelRequestInFlight = false;
    }

    private void invalidateQueueSession() {
        // Recorded before the reset so listeners learn of the loss only if something was running.
        boolean hadActivity = mIsQueueing || mQueueSuccess || mRemoteEntered
                || mEntryInFlight || mCancelling;
        HttpEventUtils.sendSessionInvalidated(ComRequestSession.capture());
        // Clearing the stored token makes the next reconcileSession treat the account as new.
        ComSPHelper.saveSPComToken("");
        onSessionCleared();
        ComArouteHBUtils.stopArouteModuleHBService();
        if (hadActivity && mCallback != null) mCallback.onQueueCancelled();
    }

    /**
     * 获取当前游戏ID
     *
     * @return 游戏ID，如果未排队则返回空字符串
     */
    public String getCurrentGameId() {
        return mCurrentGameId;
    }

    /**
     * 获取游戏方向（横屏/竖屏）
     * 从SP中读取保存的游戏方向属性
     *
     * @return 游戏方向 "1"横屏, "0"竖屏, 如果未找到则返回null
     */
    public String getGameDirection() {
        // 从 SP 中获取排队信息
        GameQueueEntry queueEntry = GameQueueSPHelper.getCurrentQueueEntry();

        // Without a stored entry no orientation is known and null is returned.
        if (queueEntry == null) {
            ComLoggerUtils.getInstance().DShort("tag_gq_service", "SP中没有排队信息，无法准备Intent");
            return null;
        }

        // 从 EntryBean 获取游戏方向属性
        return queueEntry.getGq_game_attr();
    }

    /**
     * 取消排队
     */
    public void cancelQueue() {
        // Starts a cancellation of the current queue, or retries one already running.
        reconcileSession();
        mPendingPlayGame = "";
        if (mCancelling) {
            cancelServerQueue();
            return;
        }
        // With no game, model or server state there is nothing to cancel.
        if (mCurrentGameId.isEmpty() && mGameQueueModel == null && mLastAuthority == null) return;
        mQueueEpoch++;
        mStateRepository.invalidate();
        mDetailsRequest = null;
        mStarting = false;
        QueueState authority = mLastAuthority;
        // The room id comes from the last server state when it is for the current game, else from
        // the model, else it is empty.
        String roomId = authority != null && mCurrentGameId.equals(String.valueOf(authority.getGame_id()))
                ? authority.getRoom_id()
                : mGameQueueModel != null ? mGameQueueModel.getRoom_id() : "";
        // Example: with no allocation id and no room id the record gets "*"; with a room id the
        // possibly empty allocation id is kept.
        String allocationId = !mAllocationId.isEmpty() || (roomId != null && !roomId.isEmpty())
                ? mAllocationId : "*";
        // The random UUID gives this cancellation its own identity, so reloadAbandoned never
        // adopts a record from another cancellation of the same game.
        mAbandoned = new String[]{mCurrentGameId, roomId == null ? "" : roomId, allocationId,
                UUID.randomUUID().toString()};
        saveAbandoned();
        mCancelling = true;
        clearPendingQueueAlert();
        mQueueSuccess = false;
        mStateValidated = false;
        // Polling keeps retrying the cancel every tick until the server confirms.
        cancelServerQueue();
        startQueuePolling();
    }

    public void onGameFinished() {
        // Resets only when a game was entered or entry was underway.
        if (!mIsInGame && !mEntryInFlight) return;
        resetState("Local game finished");
    }

    public void onGetPremiumClick() {
        if (mCallback != null) {
            mCallback.onGetPremiumClick();
        }
    }

    /**
     * 重新排队
     */
    public void reQueue() {
        reconcileSession();
        GameQueueEntry queueEntry = GameQueueSPHelper.getCurrentQueueEntry();

        // A stored entry of the current owner wins; the in-memory cache of the last queue is the
        // fallback.
        if (queueEntry != null && String.valueOf(mOwnerUserId).equals(queueEntry.getGq_user_id())) {
            startQueue(queueEntry.getGq_game_id(), queueEntry.getGq_game_fasttype());
        } else if (mLastQueueUserId == mOwnerUserId && !mLastQueueGame.isEmpty()) {
            startQueue(mLastQueueGame, mLastQueueType);
        } else {
            if (mCallback != null) {
                mCallback.onQueueFailed(-1, ComBaseUtils.getString(R.string.gq_error_no_last_queue_info));
            }
        }
    }

    /**
     * 重置排队状态信息
     */
    public void resetState(String reasonDesc) {
        // Clears all queue state, stored entry and UI; the cancellation flag and record are left
        // to finishCancellation and discardCancellation.
        mPendingDecisionAllocation = null;
        GameQueueAlertDialogManager.getInstance().closedGameQueuAlert();
        QueueAdmission.clear();
        // Bumping the epoch makes every outstanding callback stale.
        mQueueEpoch++;
        mStateRepository.invalidate();
        mStarting = false;
        mStateValidated = false;
        mLastAuthority = null;
        mAllocationId = "";
        mEntryInFlight = false;
        mRemoteEntered = false;
        mRequirePlayAfterConflict = false;
        mDetailsRequest = null;
        mPendingPlayGame = "";
        // 清空排队模型
        mGameQueueModel = null;
        clearPendingQueueAlert();

        GameQueueSPHelper.clearCurrentQueueEntry();

        ComLoggerUtils.getInstance().DShort(TAG, "清空排队信息" + reasonDesc);

        GameQueueSPHelper.putGameInfo("");

        // 重置状态
        mCurrentGameId = "";
        mCurrentQueueType = 0;
        mTargetGameId = "";
        mTargetQueueType = 0;
        mIsQueueing = false;
        mQueueSuccess = false;
        mIsInGame = false;

        // 停止排队定时器和服务
        stopQueuePolling();

        // 关闭所有弹框并清理资源
        QueueDialogManager.getInstance().dismiss();
        FloatBallManager.getInstance().removeFloatBallView();
        stopQueueService();
    }

    /**
     * 设置回调接口
     */
    public void setCallback(GameQueueManagerCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 检查是否正在排队
     *
     * @return 如果正在排队返回true，否则返回false
     */
    public boolean isQueueing() {
        return mIsQueueing;
    }

    /**
     * 获取当前游戏排队模型
     *
     * @return 游戏排队模型，如果未排队则返回null
     */
    public GameQueueModel getGameQueueModel() {
        return mGameQueueModel;
    }

    /**
     * 更新游戏排队状态
     *
     * @param queueModel 表示游戏排队信息的对象
     */
    private void updateGameQueueByGameService(GameQueueModel queueModel) {
        // Only forwards to updateDatabasePosition.
        updateDatabasePosition(queueModel);
    }

    /**
     * 取消排队服务
     */
    public void stopQueueService() {
        ComLoggerUtils.getInstance().DShort(TAG, "停止排队服务");
        GameQueueFlowServiceUtil.getInstance().stopGameQueueService();
    }

    /**
     * 重新排队方法
     *
     * @param gameId    游戏ID
     * @param queueType 排队类型
     */
    public void reQueue(String gameId, int queueType) {
        // Clears the success flag before startQueue so the new request is not treated as already
        // successful.
        ComLoggerUtils.getInstance().DShort(TAG, "开始重新排队: gameId=" + gameId + ", queueType=" + queueType);
        mQueueSuccess = false;
        startQueue(gameId, queueType);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resumed activity triggers a refresh, which its own guards may skip.
        refreshAuthoritativeState();
    }

    public void changeGame(String gameId, int queueType) {
        // The current game is already queued, so nothing changes.
        if (gameId.equals(mCurrentGameId)) return;
        // With no queue and no cancellation the game starts directly.
        if (mCurrentGameId.isEmpty() && !mCancelling) {
            startQueue(gameId, queueType);
            return;
        }
        // Otherwise the game is remembered and the current queue cancelled; finishCancellation
        // starts it after confirmation.
        mAfterCancelGame = gameId;
        mAfterCancelType = queueType;
        cancelQueue();
    }

    /**
     * Runs on the main thread, so these handlers share the manager's fields with UI callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGameQueueEvents(ComEventBusMessage<Object> eventBusMessage) {
        switch (eventBusMessage.getStrEventTag()) {
            case "WEBSOCKET_MAIN_LINE_TAG":
                ComLoggerUtils.getInstance().DShort(TAG, "WebSocket 排队信息");
                handleWebSocketQueueMessage(eventBusMessage);
                break;
            case "WEBSOCKET_USER_REGISTER_FAILS_TAG":
            case "WEBSOCKET_USER_EXITE_TAG":
                ComLoggerUtils.getInstance().DShort(TAG, "WebSocket 用户下线");
                // The socket reports the user as gone, so the whole session is dropped as on token
                // expiry.
                invalidateQueueSession();
                break;
            case "BUSINESS_SOCKET_BACKGROUND":
            case "BUSINESS_SOCKET_NETWORK_LOST":
                // Going to background or offline drops cached state, an undecided play intent,
                // polling and the floating ball; only a pending entry alert is cleared, a missed
                // alert stays pending.
                mStateRepository.invalidate();
                mStateValidated = false;
                mLastAuthority = null;
                mDetailsRequest = null;
                mPendingPlayGame = "";
                if ("ENTRY_GAME_QUEUE".equals(mPendingQueueAlertType)) clearPendingQueueAlert();
                stopQueuePolling();
                FloatBallManager.getInstance().removeFloatBallView();
                break;
            case "BUSINESS_SOCKET_NETWORK_READY":
            case "BUSINESS_SOCKET_FOREGROUND":
                refreshAuthoritativeState();
                break;
            case "BUSINESS_SOCKET_SESSION_CHANGED":
                // The account may have changed, so it is reconciled before refreshing.
                reconcileSession();
                refreshAuthoritativeState();
                break;
            case "WEBSOCKET_CONNECT_USER_TAG":
                refreshAuthoritativeState();
                ComLoggerUtils.getInstance().DShort(TAG, "WebSocket 连接成功");
                break;
            default:
                break;
        }
    }

    /**
     * Shows a queue alert and handles its answer, ignoring answers that come after the queue or
     * dialog was replaced.
     */
    public void showQueueAlert(String type, GameQueueAlerModel alerModel) {
        Activity context = ActivityManager.INSTANCE.getCurrentActivity();
        if (context == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Activity Context为空，无法显示排队弹窗");
            return;
        }
        ComLoggerUtils.getInstance().DShort(TAG, "显示排队弹窗: type=" + type);
        String gameId = mCurrentGameId;
        long epoch = mQueueEpoch;
        // The array's identity marks this dialog; applyAuthority may fill its element while the
        // dialog is open.
        String[] decisionAllocation = {mAllocationId};
        // Only exit and change dialogs are tracked; any other type clears the marker, so an open
        // exit or change dialog's answer is then ignored.
        mPendingDecisionAllocation = "EXIT_GAME_QUEUE".equals(type)
                || "CHANGE_GAME_QUEUE".equals(type) ? decisionAllocation : null;
        ComRequestSession session = ComRequestSession.capture();
        long deadline = mQueueEntryDeadline;
        long generation = mQueueConfirmationGeneration;
        GameQueueAlertDialogManager.getInstance().showGameQueueAlertByType(context, type, alerModel, new GameQueueAlertCallback() {
            @Override
            public void gameQueueAlertViewCallback(String type, int index) {
                if ("EXIT_GAME_QUEUE".equals(type) || "CHANGE_GAME_QUEUE".equals(type)) {
                    // The answer counts only if this dialog is still the tracked one, with the
                    // same epoch, session and game.
                    if (mPendingDecisionAllocation != decisionAllocation || epoch != mQueueEpoch
                            || !session.isCurrent() || !gameId.equals(mCurrentGameId)) return;
                    mPendingDecisionAllocation = null;
                    // Example: opened with "a1" while the server now reports "a2", so the answer
                    // is dropped and fresh state is requested.
                    if (!decisionAllocation[0].isEmpty() && !decisionAllocation[0].equals(mAllocationId)) {
                        mRequirePlayAfterConflict = true;
                        refreshAuthoritativeState();
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "弹窗操作回调: type=" + type + ", position=" + index);

                if ("ENTRY_GAME_QUEUE".equals(type)) {
                    // A stale entry alert does nothing.
                    if (!isPendingQueueAlert(type, gameId, deadline, generation)) return;
                    if (index == -1) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户取消");
                        clearPendingQueueAlert();
                        mQueueSuccess = false;
                        if (mCallback != null) {
                            mCallback.onQueueCancelled();
                        }
                    } else if (index == 0) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户确认，进入游戏");
                        // Confirming at or after the deadline shows the missed alert instead.
                        if (SystemClock.elapsedRealtime() >= mQueueEntryDeadline) {
                            showMissQueueAlert();
                            return;
                        }
                        // Entry only starts when the dialog's activity is still in front.
                        if (ActivityManager.INSTANCE.getCurrentActivity() == context) {
                            clearPendingQueueAlert();
                            if (mCallback != null) {
                                mCallback.enterGame();
                            } else {
                                ComLoggerUtils.getInstance().DShort(TAG, "回调接口为空，无法进入游戏");
                            }
                        }
                    }
                } else if ("EXIT_GAME_QUEUE".equals(type)) {
                    if (index == -1) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户取消退出排队");
                        // Declining to leave brings back the queue dialog and any pending alert.
                        QueueDialogManager.getInstance().showIfNeeded("EXIT_GAME_QUEUE");
                        showPendingQueueAlert();
                    } else if (index == 0) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户确认退出排队");
                        cancelQueue();
                    }
                } else if ("MISS_GAME_QUEUE".equals(type)) {
                    // A stale missed alert does nothing; a current one is cleared before handling
                    // the answer.
                    if (!isPendingQueueAlert(type, gameId, deadline, generation)) return;
                    clearPendingQueueAlert();
                    ComLoggerUtils.getInstance().DShort(TAG, "处理错过排队时间");
                    if (index == -1) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户取消");
                        if (mCallback != null) {
                            mCallback.onQueueCancelled();
                        }
                    } else if (index == 0) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户确认重新排队");
                        // Requeues the same game with queue type 0.
                        reQueue(gameId, 0);
                        if (mCallback != null) {
                            mCallback.onReQueue();
                        } else {
                            ComLoggerUtils.getInstance().DShort(TAG, "回调接口为空，无法通知重新排队");
                        }
                    }
                } else if ("TIMEOUT_GAME_QUEUE".equals(type)) {
                    if (index == -1) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户取消");
                    } else if (index == 0) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户确认重新排队");
                        reQueue();
                    }
                } else if ("CHANGE_GAME_QUEUE".equals(type)) {
                    if (index == -1) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户取消切换游戏");
                        showPendingQueueAlert();
                    } else if (index == 0) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户确认切换游戏");
                        // Switching needs a stored target; it is cleared after use.
                        if (!mTargetGameId.isEmpty()) {
                            changeGame(mTargetGameId, mTargetQueueType);
                            mTargetGameId = "";
                            mTargetQueueType = 0;
                        } else {
                            ComLoggerUtils.getInstance().DShort(TAG, "没有目标游戏ID，无法切换");
                        }
                    }
                }
            }

            @Override
            public void gameQueueAlertOtherCallback(String type, String type1) {
                ComLoggerUtils.getInstance().DShort(TAG, "弹窗其他回调: orType=" + type + ", desType=" + type1);
                // Another action on a current entry alert turns it into the missed alert.
                if ("ENTRY_GAME_QUEUE".equals(type)
                        && isPendingQueueAlert(type, gameId, deadline, generation)) showMissQueueAlert();
            }
        });
    }

    /**
     * 切换游戏排队
     * <p>
     * 当用户请求排队另一个游戏时，
     * 会记录目标游戏信息并显示切换确认弹框
     * </p>
     *
     * @param targetGameId 目标游戏ID
     * @param targetQueueType 目标游戏排队类型
     * @param targetGameName 目标游戏名称
     */
    public void changeGameQueue(String targetGameId, int targetQueueType, String targetGameName) {
        // startQueue passes the game id as the name, so the dialog may show an id rather than a
        // title.
        ComLoggerUtils.getInstance().DShort(TAG, "切换游戏排队，显示确认弹窗: gameId=" + targetGameId + ", queueType=" + targetQueueType + ", gameName=" + targetGameName);

        // 保存目标游戏信息
        mTargetGameId = targetGameId;
        mTargetQueueType = targetQueueType;

        // 显示切换游戏队列弹窗
        showQueueAlert("CHANGE_GAME_QUEUE", new GameQueueAlerModel(targetGameName));
    }
}
