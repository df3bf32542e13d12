/*
 * Snapshots the stored token and account id when a request is scheduled, so later code can tell
 * whether that same login is still active. capture and forCancellation read the current stored
 * values. asCancellation copies this snapshot into a cancellation variant, which can be tied to a
 * shared flag key and marker that cancellationIsCurrent compares with the stored string.
 */
package com.lorranex.cloudgame.common.network;

import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

/**
 * 请求所有者。请求被调度时捕获当前账号和 token；
 * 只有二者仍是当前账号和 token 时 {@link #isCurrent()} 才为真。
 */
public final class ComRequestSession
{
    public final String token;
    public final long userId;
    /** 此请求代表所有者发起的取消。 */
    public final boolean cancellation;
    /** 取消所绑定的共享标志键；为 null 则不做检查。非 null 时
     * {@link #cancellationIsCurrent()} 读取该键的值并与 cancellationMarker 比较。 */
    private final String cancellationKey;
    /**
     * The value recorded under cancellationKey when the variant was made. It is null together with
     * the key unless the two-string asCancellation was used.
     */
    private final String cancellationMarker;

    /**
     * Leaves the key and marker null, so cancellationIsCurrent always returns true for these
     * sessions.
     */
    private ComRequestSession(String token, long userId, boolean cancellation)
    {
        this(token, userId, cancellation, null, null);
    }

    public static ComRequestSession capture()
    {
        return new ComRequestSession(
                ComSPHelper.getSPComToken(),
                ComSPHelper.getSpComUserAccountId(),
                false);
    }

    /** 以当前认证身份创建的取消会话。 */
    public static ComRequestSession forCancellation()
    {
        return new ComRequestSession(
                ComSPHelper.getSPComToken(),
                ComSPHelper.getSpComUserAccountId(),
                true);
    }

    /** 以此会话的账号和 token 创建 cancellation 变体。 */
    public ComRequestSession asCancellation()
    {
        // Keeps the captured identity, unlike forCancellation, which reads the identity stored
        // now.
        return new ComRequestSession(token, userId, true);
    }

    /** 未绑定共享标志，或共享标志仍等于注册时记下的标记时为真。 */
    public boolean cancellationIsCurrent()
    {
        // With key "k" and marker "m1", the check passes only while the value stored under "k" is
        // still "m1".
        return cancellationKey == null
                || cancellationMarker.equals(
                        ComSPUtils.getString(ComBaseUtils.getAppContext(), cancellationKey, ""));
    }

    public boolean isCurrent()
    {
        // An id of 0 or below is never current. A session captured with id 42 turns false as soon
        // as the stored id or token differs.
        return userId > 0
                && userId == ComSPHelper.getSpComUserAccountId()
                && token != null
                && !token.isEmpty()
                && token.equals(ComSPHelper.getSPComToken());
    }

    private ComRequestSession(String token, long userId, boolean cancellation,
                              String cancellationKey, String cancellationMarker)
    {
        this.token = token;
        this.userId = userId;
        this.cancellation = cancellation;
        this.cancellationKey = cancellationKey;
        this.cancellationMarker = cancellationMarker;
    }

    /** 绑定共享标志的 cancellation 变体：记下标志键和注册时的标记。 */
    public ComRequestSession asCancellation(String cancellationKey, String cancellationMarker)
    {
        return new ComRequestSession(token, userId, true, cancellationKey, cancellationMarker);
    }
}
