/*
 * Tracks how many loading operations are running and exposes one loading flag for them. Coroutines
 * are launched in viewModelScope with a shared exception handler. executeWithLoading raises the
 * counter before its block runs and lowers it afterwards. On an uncaught failure, the handler
 * clears the counter and passes the error to onError, which subclasses may override.
 */
package com.jz.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>(false)

    // Number of operations currently showing the loading indicator
    private var loadingCount = 0

    val loading: LiveData<Boolean> = loadingState

    private val errorHandler = CoroutineErrorHandler(this)

    protected fun showLoading() {
        loadingCount++
        if (loadingCount > 0) {
            loadingState.value = true
        }
    }

    protected fun hideLoading() {
        // The counter is decremented first and clamped at zero, so extra hide calls never push it
        // negative. For example, two shows and then one hide leave the count at 1 and the flag
        // true.
        if (--loadingCount <= 0) {
            loadingCount = 0
            loadingState.value = false
        }
    }

    fun resetLoading() {
        loadingCount = 0
        loadingState.value = false
    }

    protected fun launchWithErrorHandler(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(errorHandler) { block() }
    }

    protected fun executeWithLoading(block: suspend CoroutineScope.() -> Unit) {
        launchWithErrorHandler {
            showLoading()
            try {
                block()
            } finally {
                hideLoading()
            }
        }
    }

    open fun onError(throwable: Throwable) {
    }

    override fun onCleared() {
        resetLoading()
    }
}
