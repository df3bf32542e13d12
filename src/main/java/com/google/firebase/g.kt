/*
 * Each instance fetches an Executor under one qualifier from the container and wraps it in V_2.
 * The integer a picks the qualifier.
 */
package com.google.firebase

import components.ComponentFactory
import components.MagazineItemBinding
import components.ReviewSummaryLoader
import java.util.concurrent.Executor
import kotlinx.coroutines.V_2
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread

class g(@JvmField val a: Int) : ComponentFactory {

    override fun create(container: MagazineItemBinding): Any {
        // 0 selects Blocking, 1 Lightweight, 2 Background, and any other value UiThread.
        return when (a) {
            0 -> V_2(container.get(ReviewSummaryLoader(Blocking::class.java, Executor::class.java)) as Executor)
            1 -> V_2(container.get(ReviewSummaryLoader(Lightweight::class.java, Executor::class.java)) as Executor)
            2 -> V_2(container.get(ReviewSummaryLoader(Background::class.java, Executor::class.java)) as Executor)
            else -> V_2(container.get(ReviewSummaryLoader(UiThread::class.java, Executor::class.java)) as Executor)
        }
    }

    companion object {
        /**
         * The four shared instances cover cases 0 to 3 in that order.
         */
        @JvmField val b: g =
            g(0)
        @JvmField val c: g =
            g(1)
        @JvmField val d: g =
            g(2)
        @JvmField val e: g =
            g(3)
    }
}
