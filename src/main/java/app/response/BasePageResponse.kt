/*
 * Envelope pairing a status code, message and detail with optional paged data.
 */
package app.response

data class BasePageResponse<T>(
    val code: Int,
    val data: PageData<T>?,
    val msg: String,
    val detail: String
)
