/*
 * Wraps a Kotlin function as a LiveData Observer and passes each change to it; equality and hash
 * follow the wrapped function, so two wrappers of one function compare equal.
 */
package com.jz.main.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val function: (Any?) -> Any?,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
