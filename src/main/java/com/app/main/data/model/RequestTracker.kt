package com.app.main.data.model

/**
 * 请求令牌追踪器。
 *
 * - activeRequestId：当前待匹配的请求 ID
 * - loadingRequestId：当前正在执行的请求 ID
 * - waiting：是否处于等待状态
 */
class RequestTracker {
    /** 等待状态标志 */
    private var waiting = false

    /**
     * 当前待匹配请求 ID。
     */
    private var activeRequestId: String? = null

    /**
     * 当前正在执行的请求 ID。
     * waiting == false 时为 null。
     */
    private var loadingRequestId: String? = null

    /**
     * Both IDs take the same value and waiting starts, superseding any earlier request.
     */
    fun startRequest(requestId: String) {
        activeRequestId = requestId
        loadingRequestId = requestId
        waiting = true
    }

    /**
     * 清空两个请求 ID，并将 waiting 置为 true。
     */
    fun reset() {
        activeRequestId = null
        loadingRequestId = null
        // waiting stays true with a null loadingRequestId, so matchesActive rejects every ID until
        // startRequest.
        waiting = true
    }

    /**
     * 消费等待状态，返回是否有待匹配的请求。
     * - waiting=true + loadingRequestId 非空 → 消费等待态，清空 activeRequestId，返回 true
     * - 其他（不在等待状态 / 已消费过） → 清空 activeRequestId，返回 false
     */
    fun consumeWaiting(): Boolean {
        val canConsume = waiting && loadingRequestId != null
        activeRequestId = null
        // cancelLoading ends waiting, so an immediate second call returns false.
        if (canConsume) cancelLoading()
        return canConsume
    }

    /**
     * 完成一次请求。
     * @return true 表示 requestId 匹配且已清除，false 表示请求 ID 不匹配
     */
    fun finishRequest(requestId: String?): Boolean {
        // A null or stale ID leaves all state untouched, so late responses are ignored.
        if (requestId == null || requestId != loadingRequestId) return false
        loadingRequestId = null
        waiting = false
        return true
    }

    /**
     * Unlike finishRequest, this clears without checking which request is loading.
     */
    fun cancelLoading() {
        loadingRequestId = null
        waiting = false
    }

    /** A request is started and not yet finished, cancelled or consumed. */
    fun isRequestPending(): Boolean = waiting && loadingRequestId != null
    fun getActiveRequestId(): String? = activeRequestId
    fun isWaiting(): Boolean = waiting

    /**
     * 判断推送事件 requestId 是否与当前等待的请求匹配。
     * - waiting=true：要求 requestId 等于 loadingRequestId（当前请求专属）
     * - waiting=false：要求 requestId 等于 activeRequestId，或 activeRequestId 为 null（不限制）
     */
    fun matchesActive(requestId: String?): Boolean =
        if (waiting) requestId != null && requestId == loadingRequestId
        else activeRequestId == null || requestId == activeRequestId

    /**
     * 仅当 waiting=false 时才清除 activeRequestId。
     */
    fun clearActive() { if (!waiting) activeRequestId = null }
}
