/*
 * Wraps an OkHttp body: content type and length come from the wrapped body, and reads pass through
 * a forwarding source.
 */
package app.network

import com.jz.common.network.ResponseInterceptor
import java.io.IOException
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** A response body whose read failures come out as the interceptor's mapped exception. */
class ErrorMappingResponseBody(
    private val body: ResponseBody,
    private val interceptor: ResponseInterceptor,
) : ResponseBody() {
    /**
     * Built on the first source() call and kept, so every caller reads one shared buffer.
     */
    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            override fun read(sink: Buffer, byteCount: Long): Long = try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                // wrapException runs in the interceptor's scope, and its result is thrown instead.
                throw with(interceptor) { e.wrapException() }
            }
        }.buffer()
    }

    override fun contentType() = body.contentType()

    override fun contentLength() = body.contentLength()

    override fun source(): BufferedSource = source
}
