/*
 * Tracks at most one live sign-in attempt, identified by a nonzero token and a weakly held owner
 * object. begin hands out the token, owns and current let callbacks check whether they still
 * belong to that attempt, and finish, cancel or cancelAll release it. All methods synchronize on
 * the gate.
 */
package com.jz.platform.jz.login.google;

import java.lang.ref.WeakReference;

public final class GoogleLoginAttemptGate {
    private WeakReference<Object> owner = new WeakReference<>(null);
    private long activeToken;
    private long sequence;

    public synchronized long begin(Object candidateOwner) {
        // A new attempt is refused only while a token is set and its owner is still reachable, so
        // an attempt whose owner was garbage-collected stops blocking.
        if (activeToken != 0 && owner.get() != null) return 0;
        owner = new WeakReference<>(candidateOwner);
        // Tokens start at 1 and never repeat, so a callback from attempt 1 fails owns once attempt
        // 2 begins.
        activeToken = ++sequence;
        return activeToken;
    }

    public synchronized void cancel(Object candidateOwner) {
        if (owner.get() == candidateOwner) cancelAll();
    }

    public synchronized void cancelAll() {
        activeToken = 0;
        owner.clear();
    }

    public synchronized long current(Object candidateOwner) {
        return activeToken != 0 && owner.get() == candidateOwner ? activeToken : 0;
    }

    public synchronized boolean finish(Object candidateOwner, long token) {
        if (!owns(candidateOwner, token)) return false;
        activeToken = 0;
        owner.clear();
        return true;
    }

    public synchronized boolean owns(Object candidateOwner, long token) {
        return token != 0 && activeToken == token && owner.get() == candidateOwner;
    }
}
