/*
 * Renders a game's review section as one RecyclerView list: a header row, one row per review, then
 * a footer row. submit stores the latest CommunityUiState and review list and rebuilds every row,
 * and every user action is passed up through the constructor callbacks rather than handled here.
 * The only state the adapter changes on its own is menu, the id of the one review whose options
 * panel is open. The header covers load failure, the loading spinner, the score, the invite or
 * login prompt, sorting and the empty state, and the footer covers paging, errors and the end of
 * the list.
 */
package com.jz.main.ui.adapter

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.R
import com.jz.common.sp.UserManager
import com.jz.main.data.model.PlayerReview
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityUiState

/**
 * Each lambda is one user action; the adapter calls it and waits for a new state to arrive through
 * submit.
 */
class GameReviewsAdapter(
    private val write: () -> Unit,
    private val play: () -> Unit,
    private val refresh: () -> Unit,
    private val sort: (Int) -> Unit,
    private val more: () -> Unit,
    private val open: (PlayerReview) -> Unit,
    private val vote: (PlayerReview, Boolean) -> Unit,
    private val options: (PlayerReview, String) -> Unit,
) : RecyclerView.Adapter<GameReviewsAdapter.Holder>() {
    /**
     * All three row kinds share this one holder type, so its column is emptied and refilled on
     * every bind.
     */
    class Holder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    private var reviews: List<PlayerReview> = emptyList()
    private var state = CommunityUiState()
    /**
     * Id of the review whose options panel is open, or null when none is open.
     */
    private var menu: Int? = null

    init {
        // Stable ids need getItemId, which the header and footer can't take from reviews.
        setHasStableIds(true)
    }

    // Header and footer rows get fixed ids at the extremes of the id range.
    override fun getItemId(position: Int): Long {
        // itemCount is at least 2, so positions 0 and itemCount - 1 never match the same row, even
        // when there are no reviews.
        return when (position) {
            0 -> Long.MIN_VALUE
            itemCount - 1 -> Long.MAX_VALUE
            else -> reviews[position - 1].id.toLong()
        }
    }

    fun submit(value: CommunityUiState) {
        state = value
        // The user's own review goes first, and distinctBy keeps the first copy of each id;
        // myReview 7 with reviews [3, 7, 9] gives [7, 3, 9].
        reviews = (listOfNotNull(value.myReview) + value.reviews).distinctBy { it.id }
        // Closes the options panel if the review it belonged to is no longer in the list.
        if (reviews.none { it.id == menu }) menu = null
        // A full refresh is used because the header and footer depend on the whole state, not only
        // on the reviews.
        notifyDataSetChanged()
    }

    /**
     * One extra row for the header and one for the footer.
     */
    override fun getItemCount() = reviews.size + 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = CommunityViews.column(parent.context).apply {
            layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return Holder(root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = with(CommunityViews) {
        // A reused holder may still hold views from another row kind, so it is cleared before
        // building.
        holder.root.removeAllViews()
        val context = holder.root.context
        // Resets the padding, because bindHeader and bindReview replace the top padding with their
        // own.
        holder.root.setPadding(gutter(context), 0, gutter(context), 0)
        when (position) {
            0 -> bindHeader(holder.root)
            itemCount - 1 -> bindFooter(holder.root)
            else -> {
                val review = reviews[position - 1]
                bindReview(holder.root, review)
            }
        }
    }

    private fun bindHeader(root: LinearLayout) = with(CommunityViews) {
        val context = root.context
        root.setPadding(gutter(context), dp(context, 27), gutter(context), 0)
        // The full-section error appears only before the first load; after that, errors go to the
        // footer.
        if (!state.reviewsLoaded && state.reviewError != null) {
            failure(
                root,
                com.jz.main.R.string.community_reviews_still_there,
                state.reviewError!!,
                refresh,
            )
            return@with
        }
        // The spinner also appears only for the first load, and paging shows a text line in the
        // footer instead.
        if (!state.reviewsLoaded && state.reviewLoading) {
            loading(root)
            return@with
        }
        add(
            root,
            kicker(context, context.getString(com.jz.main.R.string.community_from_players_kicker)),
            bottomMargin = 12,
        )
        add(
            root,
            heading(
                context,
                context.getString(com.jz.main.R.string.community_review_heading),
            ),
            bottomMargin = 18,
        )
        add(root, score(context, state.statistics))
        divider(root, topMargin = 24)

        // The invite panel appears only while the user has no review of their own.
        if (state.myReview == null) {
            val panel = column(context).apply {
                setPadding(0, dp(context, 20), 0, dp(context, 23))
            }
            val authenticated = UserManager.isUserLoggedIn()
            val canWrite = authenticated && state.canReview
            // The "play first" wording is used only once reviews have loaded, the user is logged
            // in and canReview is false.
            val heading = if (state.reviewsLoaded && !state.canReview && UserManager.isUserLoggedIn()) {
                com.jz.main.R.string.community_play_first_heading
            } else {
                com.jz.main.R.string.community_invite_heading
            }
            add(panel, label(context, context.getString(heading), 16f, true))
            val body = if (state.reviewsLoaded && !state.canReview && UserManager.isUserLoggedIn()) {
                com.jz.main.R.string.community_play_first
            } else {
                com.jz.main.R.string.community_invite_body
            }
            val invite = label(
                context,
                context.getString(body),
                12f,
                color = R.color.color_text_secondary,
            ).apply { line(1.6f) }
            add(panel, invite, topMargin = 7, bottomMargin = 16)
            // The first matching case wins. A logged-out user gets the login text, a logged-in
            // user who can't review gets the start-game text, and every other case gets the write
            // text.
            val text = when {
                !authenticated -> com.jz.main.R.string.community_login_review
                state.reviewsLoaded && !canWrite -> com.jz.main.R.string.start_game
                else -> com.jz.main.R.string.community_write_review
            }
            val action = button(
                context,
                context.getString(text),
                action = if (state.reviewsLoaded && !canWrite && UserManager.isUserLoggedIn()) {
                    play
                } else {
                    write
                },
            ).apply {
                textSize = 13f
                minimumHeight = dp(context, 45)
                minHeight = dp(context, 45)
                // The button is disabled while an operation is running or reviews are loading.
                isEnabled = !state.busy && !state.reviewLoading
            }
            add(panel, action)
            add(root, panel)

            divider(root)
            // Without their own review, the user sees the sort row under the invite panel. With
            // one, the row follows their review instead.
            if (reviews.isNotEmpty()) sorting(root)
        }

        // The empty state appears only after a load, so it is not shown while the first request is
        // still pending.
        if (state.reviewsLoaded && reviews.isEmpty()) {
            val empty = column(context).apply {
                setPadding(0, dp(context, 35), 0, dp(context, 30))
                minimumHeight = dp(context, 270)
                gravity = Gravity.CENTER_VERTICAL
            }
            add(
                empty,
                kicker(context, context.getString(com.jz.main.R.string.community_first_word)),
                bottomMargin = 12,
            )
            add(
                empty,
                heading(context, context.getString(com.jz.main.R.string.community_empty_reviews), 30f),
                bottomMargin = 15,
            )
            val body = label(
                context,
                context.getString(com.jz.main.R.string.community_empty_reviews_body),
                13f,
                color = R.color.color_text_secondary,
            ).apply { line(1.8f) }
            add(empty, body)
            add(root, empty)
        }
    }

    private fun sorting(root: LinearLayout) = with(CommunityViews) {
        val context = root.context
        val row = row(context).apply {
            setPadding(0, dp(context, 15), 0, dp(context, 15))
        }
        row.addView(
            label(
                context,
                reviewCount(context, state.statistics.count),
                12f,
                color = R.color.color_text_secondary,
            ),
            LinearLayout.LayoutParams(0, -2, 1f),
        )
        // The number paired with each label is what goes to sort and what state.order is compared
        // with, so 1 means popular and 0 means latest.
        listOf(1 to com.jz.main.R.string.community_popular, 0 to com.jz.main.R.string.community_latest).forEach { (order, text) ->
            val item = link(context, context.getString(text)) { sort(order) }.apply {
                // Clears only the underline bit and leaves the other paint flags as they are.
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                minimumHeight = dp(context, 34)
                isSelected = state.order == order
                setTextColor(color(context, if (isSelected) R.color.color_primary else R.color.color_text_secondary))
                typeface = ResourcesCompat.getFont(
                    context,
                    if (isSelected) R.font.ui_inter_bold else R.font.ui_inter_regular,
                )
            }
            row.addView(
                item,
                LinearLayout.LayoutParams(-2, -2).apply { marginStart = dp(context, 17) },
            )
        }
        add(root, row)
        divider(root)
    }

    private fun bindFooter(root: LinearLayout) = with(CommunityViews) {
        val context = root.context
        // Only the first matching case is shown. A page still loading beats an error, an error
        // beats the show-more button, and the show-more button beats the caught-up line.
        when {
            state.reviewLoading && state.reviewsLoaded -> add(
                root,
                label(
                    context,
                    context.getString(com.jz.main.R.string.community_loading),
                    13f,
                    color = R.color.color_text_secondary,
                ),
                topMargin = 20,
            )

            state.reviewError != null && state.reviewsLoaded -> notice(root, state.reviewError!!, refresh)
            state.reviewMore -> add(
                root,
                button(context, context.getString(com.jz.main.R.string.community_show_more), action = more),
                topMargin = 23,
            )

            state.reviewsLoaded && reviews.isNotEmpty() -> add(
                root,
                label(
                    context,
                    context.getString(com.jz.main.R.string.community_caught_up),
                    11f,
                    color = R.color.color_text_secondary,
                ).apply { gravity = Gravity.CENTER },
                topMargin = 24,
                bottomMargin = 24,
            )
        }
        // The operation error is left out while a dialog is open.
        if (state.operationError != null && state.dialog == null) {
            notice(root, state.operationError!!)
        }
        // An empty view that adds 10dp of space below the list.
        add(root, View(context), bottomMargin = 10)
    }

    private fun bindReview(root: LinearLayout, review: PlayerReview) = with(CommunityViews) {
        val context = root.context
        // Matches by id, because the review in reviews may be a different object from
        // state.myReview.
        val mine = state.myReview?.id == review.id

        root.setPadding(gutter(context), dp(context, 23), gutter(context), 0)
        if (mine) {
            add(
                root,
                kicker(context, context.getString(com.jz.main.R.string.community_your_review).uppercase()),
                bottomMargin = 12,
            )
        }
        // Tapping the review body toggles its options menu.
        reviewBody(root, review, mine) {
            // Only one panel can be open at a time: tapping the open review closes it, and tapping
            // another review moves the panel there.
            menu = if (menu == review.id) null else review.id
            notifyDataSetChanged()
        }

        val actions = row(context)
        actions.addView(
            vote(context, true, review.like_num, review.is_like == 1) {
                // Votes are dropped while state.busy is set. The highlight flag is true when
                // is_like is 1 for this button and 2 for the one below.
                if (!state.busy) this@GameReviewsAdapter.vote(review, true)
            },
        )
        actions.addView(
            vote(context, false, review.dislike_num, review.is_like == 2) {
                if (!state.busy) this@GameReviewsAdapter.vote(review, false)
            },
        )
        // A flexible spacer with weight 1 pushes the reply button to the row's end.
        actions.addView(Space(context), LinearLayout.LayoutParams(0, 1, 1f))
        val reply = row(context).apply {
            minimumHeight = dp(context, 40)
            isClickable = true
            isFocusable = true
            feedback()
            setOnClickListener { open(review) }
        }
        reply.addView(icon(context, "message", 16))
        reply.addView(
                label(
                    context,
                    replyCount(context, review.reply_num),
                    11f,
                    color = R.color.color_text_secondary,
                ),
                LinearLayout.LayoutParams(-2, -2).apply { marginStart = dp(context, 7) },
            )
        actions.addView(reply)
        add(root, actions)

        if (menu == review.id) {
            dashedDivider(root)
            val panel = row(context)
            // The user's own review offers edit and delete, and any other review offers only
            // report.
            val items = if (mine) {
                listOf(com.jz.main.R.string.community_edit_review to "edit", com.jz.main.R.string.community_delete_review to "delete")
            } else {
                listOf(com.jz.main.R.string.community_report to "report")
            }
            // The string paired with each label is the action name passed to options.
            items.forEach { (text, value) ->
                val item = link(context, context.getString(text)) {
                    // Clears the open panel before handing the action to options.
                    menu = null
                    options(review, value)
                }
                if (value == "delete") item.setTextColor(color(context, R.color.color_error))
                panel.addView(
                    item,
                    LinearLayout.LayoutParams(-2, -2).apply { marginEnd = dp(context, 20) },
                )
            }
            panel.addView(
                link(context, context.getString(com.jz.main.R.string.community_close_options)) {
                    // Closing the panel clears menu and redraws the list so the panel disappears.
                    menu = null
                    notifyDataSetChanged()
                },
            )
            add(root, panel, topMargin = 8)
        }
        divider(root, topMargin = 18)
        // The own review is always in reviews, so a size above 1 means other reviews exist to
        // sort.
        if (mine && reviews.size > 1) sorting(root)
    }
}
