package app.viewtags

import android.view.View
import androidx.core.view.Z_2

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
                        ThumbnailLoader().also {
                            child.setTag(poolingListenerTag, it)
                        }
                    }

                val listeners = wrapper.listeners
                val lastIndex = listeners.lastIndex
                if (lastIndex > -1) {
                    // A registered listener can never be cast to the listener type, so a non-empty holder always throws
                    listeners[lastIndex]!!
                    throw ClassCastException()
                }
            }
        }
    }
}
