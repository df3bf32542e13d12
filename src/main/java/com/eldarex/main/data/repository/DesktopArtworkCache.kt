package com.eldarex.main.data.repository

import java.lang.IllegalStateException

/**
 * Callers can read retryAfterMillis to decide when to try again.
 */
class DesktopArtworkCache {
    /** Thrown while artwork metadata is in temporary backoff. */
    class RetryLaterException(val retryAfterMillis: Long, cause: Exception) :
        IllegalStateException("Artwork metadata is in temporary backoff", cause)
}
