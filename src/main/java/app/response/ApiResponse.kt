package app.response

import com.jz.common.base.model.BaseResponse

/**
 * The response envelope (code, msg, detail, data) that the app's response classes implement: a
 * [BaseResponse] under the name they use, with the static message helpers their callers call.
 */
interface ApiResponse<out T> : BaseResponse<T> {
    companion object Errors {
        /** The text of a failed response: detail, or msg when detail is empty. */
        fun errorMessage(response: BaseResponse<*>): String = response.errorMessage

        fun messageOf(response: BaseResponse<*>): String = response.errorMessage

        fun message(response: BaseResponse<*>): String = response.errorMessage
    }
}
