/*
 * Logs uncaught failures from the view model's coroutines when logging is enabled, then clears its
 * loading state and forwards the exception to its onError.
 */
package com.jz.common.viewmodel

import android.util.Log
import com.jz.common.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(private val viewModel: BaseViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val message = exception.message ?: "未知错误"
        if (LogUtils.loggingEnabled) {
            Log.e("BaseViewModel", message)
        }
        // Loading is cleared before onError runs, so the override already sees loading as false.
        viewModel.resetLoading()
        viewModel.onError(exception)
    }
}
