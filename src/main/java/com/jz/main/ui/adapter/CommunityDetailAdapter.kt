/*
 * Drives a RecyclerView in one of two modes fixed at construction: mode 0 shows a list of GameItem
 * cards, and mode 1 shows a community review thread and its replies inside a GameCommunityDialog.
 * The untyped fields data, selection and dialog change meaning with the mode, and each bind casts
 * them to match. In mode 1 every row is a plain vertical LinearLayout that onBindViewHolder clears
 * and refills. Position 0 holds the game summary, the review and the conversation header, the last
 * position holds loading, error or show-more controls, and the positions between map to replies.
 * The reply options button toggles selection and rebuilds every row; other taps go to action
 * objects built with the dialog or the adapter.
 */
package com.jz.main.ui.adapter

import app.account.UserSession
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.databinding.ItemGameCardAdaptiveBinding
import com.jz.main.utils.CornerMarkUtils
import com.jz.common.ui.dialog.DeferredAction
import com.jz.main.data.model.GameItem
import com.jz.main.viewmodel.CommunityDialogMode
import com.app.main.ui.dialog.AdapterUpdateAction
import com.app.main.ui.dialog.GameCommunityAction
import com.app.main.ui.dialog.GameCommunityAction2
import com.app.main.ui.dialog.GameCommunityDialog
import com.app.main.ui.dialog.RootViewHolder
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityUiState
import app.res2.StringResources
import app.res2.UiDimens
import app.resources.ColorRes
import app.resources.DimenRes
import textformat.TextFormatter

class CommunityDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 when built from an item list, 1 when built from a GameCommunityDialog; every override
     * branches on it.
     */
    @JvmField
    val mode: Int

    /**
     * Mode 1 setup: data starts as a freshly constructed CommunityUiState, while compact and
     * selection keep their defaults of false and null.
     */
    constructor(dialog: GameCommunityDialog) {
        this.mode = 1
        this.dialog = dialog
        this.data = CommunityUiState()
    }

    /**
     * A List of GameItem in mode 0 and a CommunityUiState in mode 1; a value of the other type
     * makes the casts in getItemCount and onBindViewHolder throw.
     */
    @JvmField
    var data: Any

    /**
     * In mode 0 it chooses the card width in onCreateViewHolder; in mode 1 it decides whether the
     * review's options row is built under the vote buttons.
     */
    @JvmField
    var compact: Boolean = false

    /**
     * In mode 0 it is the title template, or null to hide titles; in mode 1 it is the reply_id
     * whose options row is open, or null when none is.
     */
    @JvmField
    var selection: Any? = null

    /**
     * The item click callback in mode 0 and the GameCommunityDialog in mode 1, which supplies
     * strings, the view model and the game summary.
     */
    @JvmField
    val dialog: Any?

    // Bit 2 of flags selects the compact layout, bit 4 drops the title.
    constructor(items: List<*>, title: String?, onItemClick: Function1<*, *>?, flags: Int) : super() {
        this.mode = 0
        this.data = items
        this.compact = (flags and 2) != 0
        // A null selection makes onBindViewHolder hide tvTitle on every card.
        this.selection = if ((flags and 4) != 0) null else title
        this.dialog = onItemClick
    }

    override fun getItemCount(): Int = when (mode) {
        // One extra row for the header at position 0 and one for the footer at the end; with 3
        // replies there are 5 rows and the footer is at position 4, and with none there are still
        // 2.
        0 -> (data as List<*>).size
        else -> (data as CommunityUiState).replies.size + 2
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // onCreateViewHolder always returns a TabViewHolder in mode 0, so this cast holds.
                val holder = viewHolder as TabViewHolder
                val item = (data as List<GameItem>)[position]
                holder.binding.apply {
                    tvName.text = item.name
                    // The title is formatted per item with that item's tags, and only when
                    // selection is a String.
                    val title = (selection as? String)?.let { t -> TextFormatter.formatTitle(t, item.tags) }
                    tvTitle.text = title
                    tvTitle.visibility = if (title != null) View.VISIBLE else View.GONE
                    CornerMarkUtils.setVipCornerMark(ivVipCornerMark, item.corner_mark)
                    imgCover.loadArtwork(item.id, item.pics)
                }
                // In mode 0 dialog holds the item click callback.
                @Suppress("UNCHECKED_CAST")
                holder.binding.root.setOnClickListener { (dialog as ((GameItem) -> Any?)?)?.invoke(item) }
            }
            else -> {
                // Holders are recycled between header, reply and footer positions, so the content
                // is rebuilt on each bind instead of relying on what was there before.
                val holder = viewHolder as RootViewHolder
                val root = holder.root
                val context = root.context
                // Clearing first stops views from the previous position this holder showed from
                // staying in the row.
                root.removeAllViews()
                // Restores the default padding set in onCreateViewHolder (gutter on both sides, 19
                // dp on top), because the header branch sets it to zero and a recycled holder
                // would keep that.
                root.setPadding(
                    context.resources.getDimensionPixelSize(UiDimens.community_detail_gutter),
                    (19 * context.resources.displayMetrics.density).toInt(),
                    context.resources.getDimensionPixelSize(UiDimens.community_detail_gutter),
                    0,
                )
                if (position == 0) {
                    // The header runs edge to edge so the game summary spans the full width; the
                    // article below gets its own gutter and a 50 dp top padding.
                    root.setPadding(0, 0, 0, 0)
                    (dialog as GameCommunityDialog).addGameSummary(root)
                    val article = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        setPadding(
                            context.resources.getDimensionPixelSize(UiDimens.community_detail_gutter),
                            (50 * context.resources.displayMetrics.density).toInt(),
                            context.resources.getDimensionPixelSize(UiDimens.community_detail_gutter),
                            0,
                        )
                    }
                    (data as CommunityUiState).thread?.let { thread ->
                        val gameDialog = dialog as GameCommunityDialog
                        val state = data as CommunityUiState
                        // Prefer the user's own or a listed copy of the thread's review.
                        val shownReview = if (thread.status == 1) {
                            state.myReview?.takeIf { it.id == thread.id }
                                ?: state.reviews.firstOrNull { review -> review.id == thread.id }
                                ?: thread
                        } else {
                            // When the thread's status is not 1, it is shown as received, with no
                            // lookup of another copy.
                            thread
                        }
                        // True only when myReview exists and has the same id as the review shown;
                        // a null myReview gives null, which is not equal to true.
                        val isMyReview = (data as CommunityUiState).myReview?.let { review ->
                            shownReview.id == review.id
                        } == true

                        // The more action is an AdapterUpdateAction with code 0; codes 1 and 2 go
                        // to the close-options links further down.
                        CommunityViews.addReviewItem(
                            parent = article,
                            review = shownReview,
                            own = isMyReview,
                            onMore = AdapterUpdateAction(this@CommunityDetailAdapter, 0),
                        )

                        // Up and down votes: is_like 1 marks the up button selected, 2 marks the
                        // down button, and any other value selects neither; the action index is 0
                        // for up and 1 for down.
                        val likeRow = CommunityViews.createHorizontalRow(context).apply {
                            addView(
                                CommunityViews.createVoteButton(
                                    context = context,
                                    isUp = true,
                                    count = shownReview.like_num,
                                    selected = shownReview.is_like == 1,
                                    action = GameCommunityAction2(this@CommunityDetailAdapter, gameDialog, shownReview, 0),
                                ),
                            )
                            addView(
                                CommunityViews.createVoteButton(
                                    context = context,
                                    isUp = false,
                                    count = shownReview.dislike_num,
                                    selected = shownReview.is_like == 2,
                                    action = GameCommunityAction2(this@CommunityDetailAdapter, gameDialog, shownReview, 1),
                                ),
                            )
                        }

                        CommunityViews.addWithMargins(article, likeRow)

                        // This only leaves the thread block, so the separator and the conversation
                        // header below are still added when compact is false.
                        if (!compact) {
                            return@let
                        }

                        CommunityViews.addDivider(article)

                        val actionRow = CommunityViews.createHorizontalRow(context).apply {
                            // The author of the review gets edit and delete links; anyone else
                            // gets a report link, and every case ends with a close-options link.
                            if (isMyReview) {
                                addView(
                                    CommunityViews.createTextLink(
                                        context = context,
                                        text = gameDialog.getString(StringResources.community_edit_review),
                                        action = GameCommunityAction(gameDialog, 6)::invoke,
                                    ),
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                    ).apply {
                                        marginEnd = CommunityViews.dpToPx(context, 20)
                                    },
                                )
                                addView(
                                    CommunityViews.createTextLink(
                                        context = context,
                                        text = gameDialog.getString(StringResources.community_delete_review),
                                        action = { gameDialog.viewModel.openDialog(CommunityDialogMode.DELETE, shownReview.id) },
                                    ).apply {
                                        // The delete link uses the error color to set it apart
                                        // from the other links.
                                        setTextColor(context.getColor(ColorRes.color_error))
                                    },
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                    ).apply {
                                        marginEnd = CommunityViews.dpToPx(context, 20) },
                                )
                            } else {
                                addView(
                                    CommunityViews.createTextLink(
                                        context = context,
                                        text = gameDialog.getString(StringResources.community_report),
                                        action = GameCommunityAction2(gameDialog, shownReview, this@CommunityDetailAdapter),
                                    ),
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                    ).apply { marginEnd = CommunityViews.dpToPx(context, 20) },
                                )
                            }
                            addView(
                                CommunityViews.createTextLink(
                                    context = context,
                                    text = gameDialog.getString(StringResources.community_close_options),
                                    action = AdapterUpdateAction(this@CommunityDetailAdapter, 1),
                                ),
                            )
                        }
                        CommunityViews.addWithMargins(article, actionRow, top = 8)
                    }
                    CommunityViews.addSeparator(article, top = 18)
                    CommunityViews.addWithMargins(
                        parent = article,
                        child = CommunityViews.createHorizontalRow(context).apply {
                            addView(
                                CommunityViews.createHeadlineText(
                                    context,
                                    (dialog as GameCommunityDialog).getString(StringResources.community_conversation),
                                    24f,
                                ),
                                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
                            )
                            // The count uses replyTotal when it is set, otherwise the number of
                            // replies loaded; with replyTotal null and 3 replies loaded it shows
                            // 3.
                            addView(CommunityViews.createTextView(context, CommunityViews.formatReplyCount(context, (data as CommunityUiState).replyTotal ?: (data as CommunityUiState).replies.size), 11f, ColorRes.color_text_secondary))
                        },
                        top = 25,
                    )
                    CommunityViews.addWithMargins(root, article)
                    // The empty message appears only when there are no replies, nothing is loading
                    // and there is no error; otherwise the header ends here.
                    if ((data as CommunityUiState).replies.isNotEmpty() || (data as CommunityUiState).replyLoading || (data as CommunityUiState).replyError != null) return
                    CommunityViews.addWithMargins(
                        root,
                        CommunityViews.createTextView(context, (dialog as GameCommunityDialog).getString(StringResources.community_no_replies), 13f, ColorRes.color_text_secondary),
                        top = 20,
                    )
                } else if (position == itemCount - 1) {
                    val state = data as CommunityUiState
                    val replyError = state.replyError
                    when {
                        state.replyLoading -> CommunityViews.addWithMargins(
                            root,
                            CommunityViews.createTextView(context, (dialog as GameCommunityDialog).getString(StringResources.community_loading), 13f, ColorRes.color_text_secondary),
                        )
                        // The error state's retry calls GameCommunityAction with code 4; show-more
                        // below uses code 5.
                        replyError != null -> CommunityViews.addInfoState(
                            root,
                            replyError,
                            GameCommunityAction(dialog as GameCommunityDialog, 4)::invoke,
                        )
                        state.replyMore -> CommunityViews.addWithMargins(
                            root,
                            CommunityViews.createButton(
                                context = context,
                                text = (dialog as GameCommunityDialog).getString(StringResources.community_show_more),
                                primary = false,
                                action = GameCommunityAction(dialog as GameCommunityDialog, 5)::invoke,
                            ),
                        )
                    }
                    // The 20 dp bottom spacer is added in every footer case.
                    CommunityViews.addWithMargins(root, Space(context), bottom = 20)
                } else {
                    // Position 0 is the header, so reply rows are shifted down by one.
                    val reply = (data as CommunityUiState).replies[position - 1]
                    CommunityViews.addWithMargins(
                        root,
                        CommunityViews.createHorizontalRow(context).apply {
                            addView(CommunityViews.createInitialBadge(context, reply.user_name.orEmpty(), 29))
                            addView(
                                CommunityViews.createTextView(context, reply.user_name.orEmpty().ifBlank { (dialog as GameCommunityDialog).getString(StringResources.community_player) }, 12f, 0),
                                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = CommunityViews.dpToPx(context, 9) },
                            )
                            addView(CommunityViews.createTextView(context, CommunityViews.formatDate(context, reply.reply_time, "MMMd"), 10f, ColorRes.color_text_secondary))
                            // Options are offered only for visible (status 1) replies by someone
                            // else; when nobody is signed in the comparison is against null, so
                            // any reply with a non-null user_id gets the button.
                            if (reply.status == 1 && reply.user_id != UserSession.instance.currentUser?.userId) {
                                addView(
                                    CommunityViews.createIconButton(context, "more", (dialog as GameCommunityDialog).getString(StringResources.community_reply_options), {
                                        // Tapping the open reply again closes its options.
                                        selection = if (selection == reply.reply_id) null else reply.reply_id
                                        // Rebuilds every row, so a reply whose options were open
                                        // loses its options row; selection holds one id, so at
                                        // most one reply shows options at a time.
                                        notifyDataSetChanged()
                                    }),
                                )
                            }
                        },
                    )
                    CommunityViews.addWithMargins(
                        root,
                        CommunityViews.createTextView(
                            context = context,
                            text = when {
                                // Status 2 shows the deleted text, and any other status besides 1
                                // shows the hidden text instead of the content.
                                reply.status != 1 -> (dialog as GameCommunityDialog).getString(if (reply.status == 2) StringResources.community_reply_deleted else StringResources.community_reply_hidden)
                                else -> buildString {
                                    // A non-blank reply_user_name is prefixed as a mention;
                                    // reply_user_name "x" with content "ok" gives "@x ok".
                                    reply.reply_user_name?.takeIf { it.isNotBlank() }?.let { append("@").append(it).append(" ") }
                                    append(reply.content.orEmpty())
                                }
                            },
                            size = 13f,
                            colorRes = 0,
                        ).apply { CommunityViews.applyLineHeight(this, 1.75f) },
                        top = 12,
                    )
                    CommunityViews.addWithMargins(
                        root,
                        CommunityViews.createHorizontalRow(context).apply {
                            // The reply link exists only for visible replies and takes the
                            // remaining width through weight 1, pushing the count link to the end.
                            if (reply.status == 1) {
                                addView(
                                    CommunityViews.createTextLink(
                                        context,
                                        (dialog as GameCommunityDialog).getString(StringResources.community_reply),
                                        DeferredAction(context, dialog as GameCommunityDialog, reply, 3),
                                    ).apply {
                                        textSize = 11f
                                        minimumHeight = CommunityViews.dpToPx(context, 34)
                                    },
                                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
                                )
                            }
                            // Takes the larger of the reported count and the sub-replies already
                            // attached; reply_num 0 with 2 attached gives 2, and 0 with none hides
                            // the link.
                            val subReplyCount = maxOf(
                                reply.reply_num,
                                reply.reply_reply?.size ?: 0,
                            )
                            if (subReplyCount > 0) {
                                addView(
                                    CommunityViews.createTextLink(
                                        context,
                                        CommunityViews.formatReplyCount(context, subReplyCount),
                                        {
                                            // Opens the reply's own thread: its sub-replies load in place of the review's.
                                            (dialog as GameCommunityDialog).viewModel.let {
                                                // Taps are ignored while the game state is busy.
                                                if (!it.gameState.busy) {
                                                    // Cancelling the running reply load first stops a
                                                    // page for the old thread from landing in the reset
                                                    // state.
                                                    it.repliesJob?.cancel()
                                                    // Paging is reset for the child thread; replyTotal
                                                    // keeps reply_num only when it is positive,
                                                    // otherwise it is null and the header falls back to
                                                    // the loaded count.
                                                    it.updateState { state ->
                                                        state.copy(childThread = reply.reply_id, replies = emptyList(), replyPage = 0, replyMore = false,
                                                            replyError = null, replyTo = null, replyTotal = reply.reply_num.takeIf { count -> count > 0 })
                                                    }
                                                    it.loadReplies(false)
                                                }
                                            }
                                        },
                                    ),
                                )
                            }
                        },
                    )
                    // The options row is shown only under the reply whose id matches selection.
                    if (selection == reply.reply_id) {
                        CommunityViews.addDivider(root)
                        CommunityViews.addWithMargins(
                            root,
                            CommunityViews.createHorizontalRow(context).apply {
                                // Report goes through a DeferredAction with code 4, and the close
                                // link is an AdapterUpdateAction with code 2.
                                addView(
                                    CommunityViews.createTextLink(
                                        context,
                                        (dialog as GameCommunityDialog).getString(StringResources.community_report_reply),
                                        DeferredAction(this@CommunityDetailAdapter, dialog as GameCommunityDialog, reply, 4),
                                    ).apply {
                                        textSize = 11f
                                        minimumHeight = CommunityViews.dpToPx(context, 34)
                                    },
                                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                        .apply { marginEnd = CommunityViews.dpToPx(context, 20) },
                                )
                                addView(
                                    CommunityViews.createTextLink(
                                        context,
                                        (dialog as GameCommunityDialog).getString(StringResources.community_close_options),
                                        AdapterUpdateAction(this@CommunityDetailAdapter, 2),
                                    ).apply {
                                        textSize = 11f
                                        minimumHeight = CommunityViews.dpToPx(context, 34)
                                    },
                                )
                            },
                            top = 8,
                        )
                    }
                    // Each reply row ends with a separator 19 dp below it.
                    CommunityViews.addSeparator(root, top = 19)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not used: every row in a mode shares one holder type, and mode 1 rows differ
        // only in what onBindViewHolder adds.
        return when (mode) {
            0 -> {
                val binding = ItemGameCardAdaptiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.width = if (compact) {
                        val metrics = parent.context.resources
                        val density = metrics.displayMetrics.density
                        // Compact cards are sized so about 2.2 fit across the screen after two
                        // page gutters and 14 dp are taken off; at 360 dp, density 2 and a 32 px
                        // gutter, (720 - 64 - 28) / 2.2 gives 285 px, with a floor of 1.
                        val width = ((metrics.configuration.screenWidthDp * density - 2 * metrics.getDimension(DimenRes.ui_page_gutter) - 14 * density) / 2.2f)
                            .toInt()
                            .coerceAtLeast(1)
                        width
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    // Compact cards keep their end margin and drop the bottom margin; full-width
                    // cards keep the bottom margin and drop the end margin.
                    if (compact) params.bottomMargin = 0 else params.marginEnd = 0
                }
                TabViewHolder(this, binding)
            }
            else -> RootViewHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    // Full width with wrapping height, so each row grows with whatever
                    // onBindViewHolder adds.
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT,
                    )
                    // The same padding that onBindViewHolder restores before each bind.
                    setPadding(
                        context.resources.getDimensionPixelSize(UiDimens.community_detail_gutter),
                        (19 * context.resources.displayMetrics.density).toInt(),
                        context.resources.getDimensionPixelSize(UiDimens.community_detail_gutter),
                        0,
                    )
                },
            )
        }
    }
}
