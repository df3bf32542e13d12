/*
 * Builds strings by appending arguments in a fixed order to a new or passed StringBuilder, fills
 * HandlerButtonDataParams through setters, releases resources by type, and creates or throws
 * ClassCastException. Methods that take a builder mutate the caller's builder, so text already in
 * it stays at the front of the result. StringBuilder.append writes a null String or object as the
 * text "null", so null pieces are never rejected. The methods share no state.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.utils.LogUtils
import com.lorranex.cloudgame.handler.model.HandlerButtonDataParams
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics

object a_2
{

    // Appends the four pieces in order and returns the builder's whole content: a builder holding
    // "x" with pieces "a", null, "b", "c" gives "xanullbc".
    @JvmStatic
    fun o(
        builder: StringBuilder,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?
    ): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }
    @JvmStatic
    fun w(params: HandlerButtonDataParams, keyCode: IntArray, name: String, width: Int, height: Int) {
        params.setKeyCode(keyCode)
        params.setName(name)
        params.setDefaultWidth(width)
        params.setDefaultHeight(height)
    }
    // Any non-null AutoCloseable is closed by the first branch. The executor branch shuts down and
    // then waits in one-day steps until termination. TypedArray, MediaMetadataRetriever and
    // MediaDrm are recycled or released. A null argument matches no branch and ends in
    // IllegalArgumentException.
    @JvmStatic
    @Throws(Exception::class)
    fun x(closeable: AutoCloseable?)
    {
        if (closeable is AutoCloseable)
        {
            closeable.close()
        }
        else if (closeable is ExecutorService)
        {
            // Shutting down the common ForkJoinPool has no effect, so it is left alone.
            if (closeable !== ForkJoinPool.commonPool())
            {
                var terminated: Boolean = closeable.isTerminated
                if (!terminated)
                {
                    closeable.shutdown()
                    var interrupted = false
                    while (!terminated)
                    {
                        try
                        {
                            terminated =
                                closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException)
                        {
                            // Only the first interrupt calls shutdownNow; the loop keeps waiting,
                            // so the method returns only after termination.
                            if (!interrupted)
                            {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted)
                    {
                        // Restores the interrupt status that the catch swallowed, so callers still
                        // see it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        } else
        {
            when (closeable)
            {
                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                is MediaDrm -> closeable.release()
                else ->
                {
                    throw IllegalArgumentException()
                }
            }
        }
    }

    // The non-null parameter makes a null argument fail before the exception is created
    @JvmStatic
    fun c(obj: Any): ClassCastException
    {
        // The exception is returned, not thrown, so the caller decides where to throw it.
        return ClassCastException()
    }

    // Returns normally only for null; a non-null value of any type throws ClassCastException.
    @JvmStatic
    fun y(obj: Any?)
    {
        if (obj != null)
            throw ClassCastException()
    }

    // Computes (value - oldMin) * newMax + newMin with no clamping, so a(3, 1, 2, 5) gives (3 - 1)
    // * 2 + 5 = 9.
    @JvmStatic
    fun a(value: Float, oldMin: Float, newMax: Float,newMin: Float): Float {
        return ((value - oldMin) * newMax + newMin)
    }

    // Multiplies before dividing, and the division truncates toward zero: b(7, 3, 2, 1) gives 21 /
    // 2 + 1 = 11. A newMax of zero throws ArithmeticException, and a large product can overflow
    // Int before the division.
    @JvmStatic
    fun b(value: Int, oldMin: Int, newMax: Int,newMin: Int): Int {
        return ((value * oldMin) / newMax + newMin)
    }

    @JvmStatic
    fun d(first: Int, second: Int, prefix: String, separator: String?): String {
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    @JvmStatic
    fun e(value: Int, prefix: String, suffix: String?): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun f(l: Long, s: String): String
    {
        val builder = StringBuilder(s)
        builder.append(l)
        return builder.toString()
    }

    @JvmStatic
    fun B(builder: StringBuilder, a: Int, str: String?, b: String?, c: String?)
    {
        builder.append(a)
        builder.append(str)
        builder.append(b)
        builder.append(c)
    }

    @JvmStatic
    fun g(view: RecyclerView, builder: StringBuilder): String
    {
        // The view's label as RecyclerView's own error messages give it.
        builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
        return builder.toString()
    }

    @JvmStatic
    fun v(params: HandlerButtonDataParams, x: Int, y: Int, alpha: Float, visible: Int) {
        params.setDefaultPositionX(x)
        params.setDefaultPositionY(y)
        params.setDefaultAlpha(alpha)
        params.setDefaultVisible(visible)
    }

    @JvmStatic
    fun z(prefix: String, text: String?, tag: String?)
    {
        LogUtils.logError(tag.orEmpty(), StringBuilder(prefix).append(text).toString())
    }

    @JvmStatic
    inline fun u(prefix: String, str1: String?, mid: String?, str2: String?, str3: String?): StringBuilder {
        return StringBuilder(prefix).apply {
            append(str1)
            append(mid)
            append(str2)
            append(str3)
        }
    }

    // The int separator goes after mid, so r(3, "p", 7, "-", "x") builds "p3-7x".
    @JvmStatic
    inline fun r(count: Int, prefix: String, separator: Int, mid: String?, str1: String?): StringBuilder {
        return StringBuilder(prefix).apply {
            append(count)
            append(mid)
            append(separator)
            append(str1)
        }
    }

    @JvmStatic
    inline fun s(value: Int, str1: String, str2: String?): StringBuilder {
        return StringBuilder(str1).apply {
            append(value)
            append(str2)
        }
    }

    @JvmStatic
    inline fun t(base: String, str1: String?, str2: String?): StringBuilder {
        return StringBuilder(base).apply {
            append(str1)
            append(str2)
        }
    }

    // Only the first length elements are formatted, because copyOf pads with nulls or drops the
    // excess. With three elements and length 2, a third specifier gets null. A negative length
    // throws NegativeArraySizeException.
    @JvmStatic
    inline fun q(
        array: Array<Any?>,
        length: Int,
        format: String,
        resultDescription: String?
    ): String {
        val formatted = String.format(format, *array.copyOf(length))
        Intrinsics.checkNotNullExpressionValue(formatted, resultDescription)
        return formatted
    }

    // The given locale is only checked for null, throwing NullPointerException if it is null.
    // Lowercasing uses targetLocale, so "TITLE" with Locale.ROOT returns "title".
    @JvmStatic
    inline fun p(
        locale: Locale?,
        localeDescription: String?,
        str1: String,
        targetLocale: Locale,
        resultDescription: String?
    ): String {
        Intrinsics.checkNotNullExpressionValue(locale, localeDescription)
        val intermediate = str1.lowercase(targetLocale)
        Intrinsics.checkNotNullExpressionValue(intermediate, resultDescription)
        return intermediate
    }

    @JvmStatic
    inline fun h(obj: Any?, str: String): String {
        return StringBuilder(str).append(obj).toString()
    }

    @JvmStatic
    inline fun A(builder: StringBuilder, a: Int, str: String?, b: Int, c: String?) {
        builder.apply {
            append(a)
            append(str)
            append(b)
            append(c)
        }
    }

    @JvmStatic
    inline fun m(builder: StringBuilder, str: String?, c: Char): String {
        return builder.apply {
            append(str)
            append(c)
        }.toString()
    }

    @JvmStatic
    inline fun n(builder: StringBuilder, a: String?, b: String?, c: String?): String {
        return builder.apply {
            append(a)
            append(b)
            append(c)
        }.toString()
    }

    @JvmStatic
    inline fun l(builder: StringBuilder, value: Long, str: String?): String {
        return builder.apply {
            append(value)
            append(str)
        }.toString()
    }

    @JvmStatic
    inline fun i(str: String, f: Fragment?, title: String?): String
    {
        return StringBuilder(str).append(f).append(title).toString()
    }

    // A null piece becomes the text "null", so C(null, "a", null) is "nullanull".
    @JvmStatic
    inline fun C(s1: String?, s2: String?, s3: String?): String {
        return s1 + s2 + s3
    }

    @JvmStatic
    inline fun k(s1: String, s2: String?, s3: String?): String
    {
        val builder = StringBuilder(s1)
        builder.append(s2)
        builder.append(s3)
        return builder.toString()
    }

    @JvmStatic
    inline fun j(s1: String?, s2: String?): String
    {
        return s1 + s2
    }


}
