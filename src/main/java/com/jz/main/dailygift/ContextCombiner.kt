/*
 * Implements several two-argument callbacks in one Function2, picked by the id fixed at
 * construction. The callbacks show a long toast, fold coroutine context elements into a text list
 * or a combined context, and count or find thread context elements. Each branch casts its
 * arguments to the types it expects, so a caller must pass matching values or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.dailygift

import android.app.Activity
import android.widget.Toast
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Two-argument callbacks selected by [id]. */
class ContextCombiner(private val id: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                val activity = first as Activity
                val text = second as String
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                return Unit
            }
            1 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Joins element strings with a comma and space, so folding A and then B from an
                // empty string gives "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            2 -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Folds one element into an accumulated context, replacing any element with the
                // same key and keeping a continuation interceptor last. For example, acc [Job,
                // Dispatcher] plus Name becomes Combined(Combined(Job, Name), Dispatcher).
                var result: CoroutineContext = element
                val removed = acc.minusKey(element.key)
                // If the element's key was the only entry in acc, the element alone is the result.
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    result = if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }
            3 -> return first as Boolean
            4 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            5 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            6 -> return (first as Int) + 1
            7 -> {
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator, such as an element returned by the zero case, counts
                    // as 1, so the next thread element gives 2.
                    val count = first as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                return first
            }
            8 -> {
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // Keeps the first thread context element found and ignores any later ones.
                return found ?: element as? ThreadContextElement<*>
            }
            else -> {
                val state = first as kotlinx.coroutines.internal.w_2
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Thread context elements cannot update this state
                    element as kotlinx.coroutines.internal.u_2
                    throw NullPointerException()
                }
                return state
            }
        }
    }
}
