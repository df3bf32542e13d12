/*
 * Wraps an okio source so that read and close handle failures according to kind and owner, both
 * fixed at construction. The second constructor always uses kind 1 with a c_2 owner.
 */
package app.network

import com.jz.common.network.ResponseInterceptor
import java.io.IOException
import okhttp3.c_2
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.k_2
import retrofit2.u_2

/**
 * [kind] tells what [owner] is: 0 a [ResponseInterceptor], 1 an okhttp [c_2],
 * 2 a retrofit [u_2]; any other value just forwards.
 */
class GuardedSource : ForwardingSource {
    val owner: Any
    val kind: Int

    constructor(owner: Any, source: k_2, kind: Int) : super(source) {
        this.owner = owner
        this.kind = kind
    }

    constructor(source: Source, response: c_2) : super(source) {
        owner = response
        kind = 1
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return when (kind) {
            0 -> try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                // Under kind 0, a failed read throws whatever wrapException returns for it, and
                // the original exception is not rethrown.
                throw (owner as ResponseInterceptor).wrapException(e)
            }

            2 -> try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                val resultRef = owner as u_2
                // Kind 2 stores the failure on the owner and then rethrows the same exception. An
                // owner of any other type fails the cast.
                resultRef.d = e
                throw e
            }

            else -> super.read(sink, byteCount)
        }
    }

    override fun close() {
        when (kind) {
            0 -> try {
                super.close()
            } catch (e: IOException) {
                throw (owner as ResponseInterceptor).wrapException(e)
            }

            1 -> {
                val response = owner as c_2
                // Kind 1 closes the response's b_2 first; if that throws, super.close is never
                // reached.
                response.b_2.close()
                super.close()
            }

            else -> super.close()
        }
    }
}
