/*
 * Tracks one game session's ability to survive a broken transport and drives its reconnection.
 * begin and end bracket a session, and both bump epoch and transportAttempt so that callbacks,
 * threads and posted UI updates from an earlier session or transport drop themselves. The first
 * online response records whether the server offers recovery, with its window and id. A later
 * onFailure starts a background recover loop that restarts the transport until an acknowledged
 * online reply and a displayed frame arrive, or until a terminal reply or the deadline. All fields
 * are guarded by the instance monitor, with wait and notifyAll linking the callback threads to
 * that loop.
 */
package com.lorranex.cloudgame.game.core;

import app.messages.ClientOnlineResponse;
import app.messages.LoginRequest;
import app.messages.LoginRequestBuilder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class SessionRecovery {
    private static final String DIAG = "SessionRecoveryDiag";
    /**
     * Created eagerly, so get() always returns the same instance for the whole process.
     */
    private static final SessionRecovery INSTANCE = new SessionRecovery();
    private Context context;
    /**
     * Recovery window in milliseconds, taken from the server and capped at 60000 in onOnline.
     */
    private long window;
    /**
     * Absolute SystemClock.elapsedRealtime() time at which the whole recovery gives up.
     */
    private long deadline;
    /**
     * Session identity, incremented by begin and end; threads and posts compare their captured
     * copy against it and stop on mismatch.
     */
    private long epoch;
    /**
     * Incremented by begin, end and each recovery restart; transport callbacks pass it back so
     * replies from a replaced transport are ignored.
     */
    private long transportAttempt;
    /**
     * Long.MAX_VALUE means no frame has been submitted since the current attempt was acknowledged.
     */
    private long firstRecoveryFramePts = Long.MAX_VALUE;
    private boolean enabled = true;
    private boolean supported;
    private boolean running;
    private boolean recovering;
    /**
     * Keeps a disabled-mode failure from starting more than one stop thread per session.
     */
    private boolean disabledFailurePending;
    private boolean retry;
    private boolean firstFrame;
    private boolean acked;
    private boolean terminal;
    private String sessionId = "";
    private UiState uiState = UiState.IDLE;
    /**
     * Held weakly so a registered UI does not keep its activity reachable.
     */
    private WeakReference<UiListener> uiListener = new WeakReference<>(null);

    public enum UiState { IDLE, RECONNECTING, FAILED }

    public interface UiListener { void onRecoveryUiState(UiState state); }

    private SessionRecovery() {}
    public static SessionRecovery get() { return INSTANCE; }

    /**
     * Resets every per-session flag, so recovery support must be learned again from this session's
     * first online response.
     */
    public synchronized void begin(Context appContext) {
        epoch++;
        transportAttempt++;
        running = true;
        supported = recovering = retry = firstFrame = acked = terminal = false;
        disabledFailurePending = false;
        window = 0;
        sessionId = "";
        context = appContext.getApplicationContext();
        setUiState(UiState.IDLE);
    }

    /**
     * notifyAll wakes a waiting recover loop, which then sees running false and returns without
     * stopping the session itself.
     */
    public synchronized void end() {
        epoch++;
        transportAttempt++;
        running = supported = recovering = false;
        disabledFailurePending = false;
        notifyAll();
        setUiState(UiState.IDLE);
    }

    /**
     * enabled must be chosen before begin, because it is read throughout the running session.
     */
    public synchronized void setEnabled(boolean value) {
        if (running) throw new IllegalStateException("Configure recovery before starting a game");
        enabled = value;
    }

    public synchronized boolean isEnabled() { return enabled; }
    public synchronized long epoch() { return epoch; }
    public synchronized long attempt() { return transportAttempt; }
    public synchronized boolean active() { return enabled && supported && running; }
    public synchronized boolean recovering() { return recovering && running; }
    public synchronized boolean owns(long sessionEpoch) { return running && epoch == sessionEpoch; }
    public synchronized boolean inputAllowed() { return !recovering; }

    public synchronized void setUiListener(UiListener listener) {
        uiListener = new WeakReference<>(listener);
        publishUiState();
    }

    /**
     * Clears only when the caller is the current listener, so a newer UI is not detached by an
     * older one closing.
     */
    public synchronized void clearUiListener(UiListener listener) {
        if (uiListener.get() == listener) uiListener.clear();
    }

    /**
     * While recovering, the login carries the reconnect flag and the stored recovery id, so the
     * server can resume rather than start fresh.
     */
    public synchronized void decorate(LoginRequestBuilder request) {
        if (!enabled) return;
        request.clearSessionRecoverVersion();
        if (recovering) {
            request.setBReconnect();
            request.setSessionRecoverId(sessionId);
        }
    }

    /**
     * Returns true when this class takes over the failure. With recovery disabled, it stops the
     * session once; during recovery, it cuts the current attempt short; otherwise it starts
     * recovery, e.g. window 30000 at elapsed time 1000 gives a deadline of 31000.
     */
    public synchronized boolean onFailure() {
        if (!enabled && running) {
            if (disabledFailurePending) return true;
            disabledFailurePending = true;
            long failureEpoch = epoch;
            new Thread(() -> stopDisabledSession(failureEpoch), "gs-disabled-session-stop").start();
            return true;
        }
        if (!active()) return false;
        // retry makes the waiting loop end this attempt early and restart the transport.
        if (recovering) { retry = true; notifyAll(); return true; }
        recovering = true;
        deadline = SystemClock.elapsedRealtime() + window;
        setUiState(UiState.RECONNECTING);
        Log.i(DIAG, "recovery begin: windowMs=" + window + " attempt=" + transportAttempt);
        long recoveryEpoch = epoch;
        new Thread(() -> recover(recoveryEpoch), "gs-session-recovery").start();
        return true;
    }

    /**
     * A failure reported by a transport that has since been replaced returns false and starts
     * nothing.
     */
    public synchronized boolean onFailure(long expectedAttempt) {
        return expectedAttempt == transportAttempt && onFailure();
    }

    /**
     * Returns true when the reply is stale or belongs to recovery, and false when it is a normal
     * first reply, or when recovery is disabled.
     */
    public synchronized boolean onOnline(long expectedAttempt, ClientOnlineResponse response) {
        if (!running || expectedAttempt != transportAttempt) return true;
        if (!enabled) return false;
        if (!recovering) {
            // Recovery counts as supported only with a zero error code, the supported flag,
            // version 2, a positive window and a non-empty id.
            supported = response.getErrorCode().value == 0
                    && response.isSessionRecoverSupported()
                    && response.getSessionRecoverVersion() == 2
                    && response.getSessionRecoverWindowMs() > 0
                    && !response.getSessionRecoverId().isEmpty();
            if (supported) {
                // A window of 90000 becomes 60000; one of 20000 stays 20000.
                window = Math.min(response.getSessionRecoverWindowMs(), 60000L);
                sessionId = response.getSessionRecoverId();
            }
            return false;
        }
        // During recovery, a reply matching the stored id acknowledges it, result 1 asks for
        // another attempt, and anything else ends recovery.
        if (response.getErrorCode().value == 0 && response.isSessionRecoverSupported()
                && response.getSessionRecoverVersion() == 2
                && sessionId.equals(response.getSessionRecoverId())) {
            acked = true;
        } else if (response.getSessionRecoverResult() == 1) {
            retry = true;
        } else {
            terminal = true;
        }
        Log.i(DIAG, "online response: code=" + response.getErrorCode().value
                + " acked=" + acked + " retry=" + retry + " terminal=" + terminal);
        notifyAll();
        return true;
    }

    /**
     * Remembers the lowest pts submitted on the acknowledged current transport, so onFrame can
     * tell new frames from leftovers.
     */
    public synchronized void onVideoSubmitted(long expectedAttempt, long pts) {
        if (recovering && acked && transportAttempt == expectedAttempt) {
            firstRecoveryFramePts = Math.min(firstRecoveryFramePts, pts);
        }
    }

    /**
     * A frame at or past the first submitted pts shows that video flows again, which with acked
     * completes the attempt.
     */
    public synchronized void onFrame(long pts) {
        if (recovering && acked && firstRecoveryFramePts != Long.MAX_VALUE && pts >= firstRecoveryFramePts) {
            firstFrame = true;
            notifyAll();
        }
    }

    /**
     * Runs on its own thread. Each pass restarts the transport, then waits up to 10 seconds (never
     * past the overall deadline) for acked plus firstFrame. A retry or timeout leads to a backoff
     * and another pass; a terminal reply, the deadline, an interrupt or a runtime exception stops
     * the session.
     */
    void recover(long recoveryEpoch) {
        for (int attempt = 0; ; attempt++) {
            try {
                synchronized (this) {
                    // The session was ended or replaced, so this loop leaves without touching it.
                    if (!running || epoch != recoveryEpoch) return;
                    if (terminal || SystemClock.elapsedRealtime() >= deadline) break;
                    // A new attempt number makes callbacks from the previous transport fail their
                    // attempt check.
                    transportAttempt++;
                    retry = firstFrame = acked = false;
                    firstRecoveryFramePts = Long.MAX_VALUE;
                }
                Log.i(DIAG, "transport restart begin: attempt=" + transportAttempt);
                // Called outside the monitor so the synchronized callbacks can run while the
                // transport restarts.
                GameController.getInstance().restartTransportForRecovery(context, recoveryEpoch);
                Log.i(DIAG, "transport restart complete: attempt=" + transportAttempt);
                long attemptDeadline = Math.min(deadline, SystemClock.elapsedRealtime() + 10000);
                synchronized (this) {
                    // wait(100) rechecks the clock at least every 100 ms even when no notifyAll
                    // arrives.
                    while (running && epoch == recoveryEpoch && !terminal && !retry
                            && (!acked || !firstFrame)
                            && SystemClock.elapsedRealtime() < attemptDeadline) wait(100);
                    if (!running || epoch != recoveryEpoch) return;
                    if (acked && firstFrame) {
                        Log.i(DIAG, "recovery complete: attempt=" + transportAttempt);
                        recovering = false;
                        setUiState(UiState.IDLE);
                        return;
                    }
                    Log.i(DIAG, "attempt incomplete: acked=" + acked
                            + " firstFrame=" + firstFrame + " retry=" + retry + " terminal=" + terminal);
                    // A terminal reply ends the loop at once; otherwise the pause below is 500 ms
                    // after the first pass, 1000 after the second and 2000 after each later one.
                    if (terminal) break;
                    // Back off before the next transport restart.
                    wait(Math.min(2000L, 500L << Math.min(attempt, 2)));
                }
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag, then treats the interrupt as a failed recovery.
                Thread.currentThread().interrupt();
                break;
            } catch (RuntimeException exception) {
                Log.e(DIAG, "recovery exception: " + exception.getClass().getName());
                StackTraceElement[] stackTrace = exception.getStackTrace();
                for (int i = 0; i < Math.min(8, stackTrace.length); i++) {
                    Log.e(DIAG, "at " + stackTrace[i]);
                }
                break;
            }
        }
        Log.w(DIAG, "recovery failed; stopping original session, no new allocation");
        long releaseEpoch = GameController.getInstance().stopAfterRecovery(recoveryEpoch);
        // A negative result leaves nothing to report; otherwise FAILED is shown from the main
        // thread.
        if (releaseEpoch < 0) return;
        new Handler(Looper.getMainLooper()).post(() -> recoverFailed(releaseEpoch));
    }

    /**
     * Runs off the main thread when recovery is disabled and the transport fails, stopping the
     * session the same way a failed recovery does.
     */
    void stopDisabledSession(long failureEpoch) {
        long releaseEpoch = GameController.getInstance().stopAfterRecovery(failureEpoch);
        if (releaseEpoch < 0) return;
        new Handler(Looper.getMainLooper()).post(() -> checkStopDisabledSession(releaseEpoch));
    }

    void checkStopDisabledSession(long checkedEpoch) {
        synchronized (this) {
            // FAILED is shown only while no session is running and the epoch still matches, so a
            // newly begun game is not covered by it.
            if (!running && epoch == checkedEpoch) setUiState(UiState.FAILED);
        }
    }

    void recoverFailed(long failedEpoch) {
        synchronized (this) {
            if (!running && epoch == failedEpoch) setUiState(UiState.FAILED);
        }
    }

    private void setUiState(UiState value) {
        uiState = value;
        publishUiState();
    }

    /**
     * Captures epoch and state, then delivers on the main thread only if neither, nor the
     * listener, changed meanwhile, so superseded states are dropped.
     */
    private void publishUiState() {
        UiListener listener = uiListener.get();
        if (listener == null) return;
        long publishedEpoch = epoch;
        UiState publishedState = uiState;
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (SessionRecovery.this) {
                if (epoch == publishedEpoch && uiState == publishedState && uiListener.get() == listener) {
                    listener.onRecoveryUiState(publishedState);
                }
            }
        });
    }
}
