package app.event

/**
 * A one-shot value for LiveData: an observer that takes it sets [hasBeenHandled], so the value is
 * not handled again after a configuration change.
 */
class Event<out T>(val content: T) {
    var hasBeenHandled = false

    /** The content the first time it is asked for, null afterwards. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
