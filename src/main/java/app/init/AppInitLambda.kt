/*
 * Packs several small callbacks into one Function1 whose integer kind picks the branch that runs
 * when it is invoked. Each branch casts the captured value and the argument to the types that
 * branch expects, so a kind paired with the wrong objects fails with ClassCastException.
 */
package app.init

import android.graphics.Bitmap
import com.app.main.data.model.MemberPrivilege
import com.jz.main.data.model.PlayerReview
import com.jz.main.ui.adapter.FeatureTextFormatter
import com.jz.main.viewmodel.CommunityUiState
import java.io.OutputStream
import java.util.ArrayList
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class AppInitLambda(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val privilege = p1 as MemberPrivilege
                val title = privilege.title
                return (captured as FeatureTextFormatter).invoke(title)
            }

            3 -> {
                val state = p1 as CommunityUiState
                val review = captured as PlayerReview

                // The updated review replaces every copy with the same id in the list, myReview
                // and the open thread, and the list keeps its order.
                val newReviews = state.reviews.map { item ->
                    if (item.id == review.id) review else item
                }
                val currentMyReview = state.myReview
                // If myReview is null, the safe call yields null, which never equals a review id,
                // so myReview stays null.
                val newMyReview = if (currentMyReview?.id == review.id) review else currentMyReview
                val currentDetailReview = state.thread
                val newDetailReview = if (currentDetailReview?.id == review.id) review else currentDetailReview

                return state.copy(
                    reviews = newReviews,
                    myReview = newMyReview,
                    thread = newDetailReview
                )
            }

            4 -> {
                val stream = p1 as OutputStream
                // PNG is lossless, so the 100 quality value has no effect; the returned Boolean is
                // the compress success flag.
                return (captured as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, stream)
            }

            5 -> {
                // Identity, not equality, is checked so that a collection holding itself prints a
                // marker instead of recursing through its own toString.
                return if (p1 === captured) {
                    "(this Collection)"
                } else {
                    p1.toString()
                }
            }

            6 -> {
                val s = p1 as String
                @Suppress("UNCHECKED_CAST")
                (captured as ArrayList<String>).add(s)
                // Unit is returned rather than the add result, matching a callback with no value.
                return Unit
            }

            7 -> {
                return (captured as Function0<*>).invoke()
            }

            // Kinds 0, 2, 8 and 9 stand in MergedInitLambdas.
            else -> return null

        }
    }

}
