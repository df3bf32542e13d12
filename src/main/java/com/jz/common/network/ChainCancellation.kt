package com.jz.common.network

import java.io.InterruptedIOException
import okhttp3.Interceptor

/** Tells whether the call of an interceptor chain was canceled (or its thread interrupted). */
internal class ChainCancellation(private val canceled: () -> Boolean) : () -> Boolean {
    override fun invoke(): Boolean = canceled()

    fun throwIfCancelled() {
        if (canceled() || Thread.currentThread().isInterrupted) throw InterruptedIOException("Canceled")
    }

    companion object {
        fun from(chain: Interceptor.Chain) = ChainCancellation { chain.call().isCanceled() }
    }
}
