/*
 * Releases pooling-container listeners for each view that Z_2.f returns. It reads or creates the
 * holder stored under a view tag, then calls onRelease on every listener in it.
 */
package app.viewtags

import android.view.View
import androidx.core.view.Z_2
import androidx.customview.poolingcontainer.PoolingContainerListener

abstract class ViewTagHelper {
    companion object {
        @JvmField
        val poolingListenerTag: Int = ViewTagIds.pooling_container_listener_holder_tag
        @JvmField
        val isPoolingTag: Int = ViewTagIds.is_pooling_container_tag

        @JvmStatic
        fun disposeViewTree(view: View) {
            Z_2.f(view).forEach { child ->
                val wrapper = child.getTag(poolingListenerTag) as ThumbnailLoader?
                    ?: run {
                        // A view without a holder gets an empty one stored under the tag, so later
                        // lookups reuse it.
                        ThumbnailLoader().also {
                            child.setTag(poolingListenerTag, it)
                        }
                    }

                val listeners = wrapper.listeners
                val lastIndex = listeners.lastIndex
                // Listeners are released in reverse index order, last added first.
                for (i in lastIndex downTo 0) {
                    (listeners[i] as PoolingContainerListener).onRelease()
                }
            }
        }
    }
}
