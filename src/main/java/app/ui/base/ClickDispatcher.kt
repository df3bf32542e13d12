package app.ui.base

import android.view.View
import android.widget.Button
import android.widget.TextView
import android.os.Bundle
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.app.main.data.model.RecommendItem
import com.app.main.data.model.GameRankItem
import com.app.main.data.model.GameHistoryItem
import com.app.main.data.model.SearchGameItem
import com.app.main.data.model.MemberPlanPresentation
import com.app.main.data.model.SimilarGame
import com.app.main.data.model.SubscribeGameItem
import com.app.main.data.model.MemberGame
import com.app.main.data.model.MemberPriceData
import com.app.main.data.model.BannerItem
import com.app.main.data.model.MemberPurchaseItem
import com.app.main.data.model.MenuItem
import com.app.main.data.model.DirectPurchaseItem
import com.app.main.data.model.Review
import com.jz.main.ui.activity.SearchActivityCallback
import com.jz.main.ui.activity.GameHistoryClickHandler
import com.jz.main.ui.adapter.MultiTypeGameAdapter
import com.jz.main.ui.adapter.Group
import com.jz.main.ui.adapter.CommunitySavesAdapter
import com.jz.main.ui.adapter.BannerSimilarGameAdapter
import com.jz.main.ui.adapter.HomeSingleGameCard
import com.jz.main.ui.adapter.MemberPurchaseAdapter
import com.jz.main.ui.adapter.SubscribeGameAdapter
import com.jz.main.ui.adapter.MemberPurchaseAdapter2
import com.jz.main.ui.adapter.CommunityDetailAdapter
import com.jz.main.ui.adapter.MultiTypeAdapter
import com.jz.main.ui.adapter.CommunityReviewAdapter
import com.app.main.ui.dialog.GameTimeInsufficientDialog
import com.app.main.ui.dialog.RestorableDialog
import com.app.main.ui.dialog.StartGameRemindDialog
import com.jz.main.ui.fragment.CategoryFragmentCallback
import com.jz.main.ui.fragment.MineFragmentObserver
import com.jz.main.ui.fragment.FragmentActionHandler
import com.jz.main.ui.fragment.GameListActions
import com.jz.main.ui.fragment.HomeFragmentDispatcher
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsView

/**
 * One listener class serves many views. `type` picks the case, and that case casts `target` and
 * `data` to fixed types, so a type paired with the wrong objects throws ClassCastException on
 * click. Any type outside 0..22 falls to the keycode-button branch, which also receives the
 * clicked view.
 */
class ClickDispatcher(
    val target: Any?,
    val type: Int,
    val data: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // A null callback falls back to the back dispatcher, so for type 0 `data` must be
                // a BaseActivity whenever `target` is null.
                val onBackAction = target as (() -> Unit)?
                if (onBackAction != null) {
                    onBackAction.invoke()
                } else {
                    (data as BaseActivity).onBackPressedDispatcher.onBackPressed()
                }
            }

            // In these cases the adapter only carries the callback. The click is forwarded through
            // the adapter field that the case casts, so that field must hold that listener type.
            1 -> (target as MultiTypeAdapter).let {
                val listener = it.dataSource as CategoryFragmentCallback
                listener.invoke(data as GameItem)

            }

            2 -> (target as MemberPurchaseAdapter2).let {
                it.onSelect(data as DirectPurchaseItem)

            }

            3 -> (target as CommunityDetailAdapter).let {
                it.dialog?.invoke(data as GameItem)

            }

            4 -> (target as MultiTypeAdapter).let {
                val listener = it.dataSource as GameHistoryClickHandler
                listener.invoke((data as GameHistoryItem).id.toString())

            }

            5 -> (target as MultiTypeGameAdapter).let {
                val listener = it.items as (GameListItem) -> Unit
                listener.invoke(data as GameListItem)

            }

            6 -> (target as GameListActions).let {
                val listener = it
                listener.invoke(data as GameListItem)

            }

            7 -> (target as MultiTypeGameAdapter).let {
                val listener = it.listener as FragmentActionHandler
                listener.invoke(data as GameRankItem)

            }

            8 -> (target as MultiTypeAdapter).let {
                val listener = it.items as HomeFragmentDispatcher
                listener.invoke(data as RecommendItem)

            }

            9 -> (target as CommunityReviewAdapter).let {
                it.onOpenReview(data as Review)

            }

            10 -> (target as CommunitySavesAdapter).let {
                it.expandAction(((data as Group).key))

            }

            11 -> (target as BannerSimilarGameAdapter).let {
                it.onItemClick(data as BannerItem)

            }

            12 -> {
                val target = target as MultiTypeAdapter
                val listener = target.dataSource as (HomeSingleGameCard) -> Unit
                listener.invoke((data as HomeSingleGameCard))
            }

            13 -> (target as MultiTypeAdapter).let {
                // A null listener makes the click a no-op instead of throwing.
                val listener = it.items as ((MemberGame) -> Unit)?
                if (listener != null) {
                    listener.invoke(data as MemberGame)
                }

            }

            14 -> (target as MemberPurchaseAdapter).let {
                val itemData = (data as MemberPurchaseItem).memberBuyItem.id
                // The selection is stored before notifyDataSetChanged so the redraw already shows
                // the new item.
                it.selectedItemId = itemData
                // selectedPeriod changes only when a rank is found; a null rank keeps the previous
                // period.
                MemberPlanPresentation.getTierRank(
                    data,
                    target.memberPriceData.value as MemberPriceData?
                )?.let { rank ->
                    it.selectedPeriod = rank
                }
                // The item click is reported only after the adapter state and redraw are updated.
                it.notifyDataSetChanged()
                it.onItemClick(data)

            }

            15 -> (target as MultiTypeAdapter).let {
                val listener = it.dataSource as MineFragmentObserver
                listener.invoke(data as MenuItem)

            }

            16 -> (target as MultiTypeAdapter).let {
                val listener = it.items as SearchActivityCallback
                listener.invoke(data as GameListItem)

            }

            17 -> (target as MultiTypeAdapter).let {
                val listener = it.items as SearchActivityCallback
                listener.invoke(data as SearchGameItem)

            }

            18 -> (target as BannerSimilarGameAdapter).let {
                val listener = it.onItemClick
                listener?.invoke(data as SimilarGame)

            }

            19 -> (target as SubscribeGameAdapter).let {
                val listener = it.onItemClick
                listener?.invoke(data as SubscribeGameItem)

            }

            // The button is disabled first, so a second tap cannot start the activity again or
            // publish the result twice.
            20 -> (data as GameTimeInsufficientDialog).let {
                (target as Button).isEnabled = false
                it.startActivity(
                    com.google.common.util.concurrent.e_2.g(
                        (it.requireContext())
                    )
                )
                RestorableDialog.publishResultSimple(
                    it,
                    "hyfun.time.action",
                    "membership"
                )
                it.dismiss()
            }

            21 -> (target as TextView).let {
                it.isEnabled = false
                // If the dialog has no arguments, or a key is missing, each numeric field falls
                // back to -1, so receivers must treat -1 as absent.
                val result = Bundle().apply {
                    putString("gameId", (data as StartGameRemindDialog).arguments?.getString("gameId"))
                    putBoolean("checked", data.checked)
                    putLong("generation", data.arguments?.getLong("generation", -1) ?: -1)
                    putLong("userId", data.arguments?.getLong("userId", -1) ?: -1)
                }
                (data as StartGameRemindDialog).publishResult("hyfun.remind.action", "confirm", result)
                (data as StartGameRemindDialog).dismiss()
            }

            22 -> (target as HomeFragmentDispatcher).let {
                val listener = it
                listener.invoke(data as GameHistoryItem)

            }

            else -> HandlerModifyButtonsView.addKeycodeButton(
                (target as HandlerModifyButtonsView),
                (data as HandlerButtonParams),
                v
            )

        }

    }

}
