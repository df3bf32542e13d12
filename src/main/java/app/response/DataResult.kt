/*
 * Wraps an operation's state as success with data, as an error with an exception, or as loading.
 */
package app.response

sealed class DataResult<out T> {
    data class Success<T>(val data: T) : DataResult<T>()
    data class Error(val exception: Exception) : DataResult<Nothing>()
    object Loading : DataResult<Nothing>()

    val dataOrNull: T? get() = (this as? Success)?.data
}
