/*
 * Shows a community review list in a RecyclerView as one header row, one row per review and one
 * footer row. All three kinds share a single view type, and every bind clears and rebuilds the
 * holder's vertical LinearLayout. Callers set items and state and then notify the adapter. The
 * state flags (reviewsLoaded, reviewLoading, reviewError, reviewMore, myReview, busy, order)
 * decide which header and footer variant is drawn. User actions go out through the constructor
 * callbacks, and selectedReviewId is the only state the adapter changes itself, to toggle one
 * review's options row.
 */
package com.jz.main.ui.adapter

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import app.res2.StringResources
import app.resources.ColorRes
import androidx.core.content.res.ResourcesCompat
import app.resources.FontRes
import com.jz.main.data.model.PlayerReview as Review
import com.jz.main.ui.fragment.DeferredStateAction
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityUiState
import java.util.Locale

/**
 * vote receives 1 for like and 2 for dislike, the same codes as is_like. options receives "edit",
 * "delete" or "report". sort receives 1 for popular and 0 for latest. refresh and more are invoked
 * as plain functions.
 */
internal class CommunityReviewAdapter(
    private val write: () -> Unit,
    private val refresh: DeferredStateAction,
    private val sort: (Int) -> Unit,
    private val more: DeferredStateAction,
    private val open: (Review) -> Unit,
    private val vote: (Review, Int) -> Unit,
    val options: (Review, String) -> Unit
) : RecyclerView.Adapter<LinearViewHolder>() {
    /**
     * Holds only the reviews, so review i sits at adapter position i+1. Assigning this does not
     * notify the adapter.
     */
    var items:List<Review> = emptyList()
    var state:CommunityUiState =CommunityUiState()

    /**
     * At most one review shows its options row at a time, and null hides them all.
     */
    var selectedReviewId:Int?=null

    init{
        // The header and footer ids are Long.MIN_VALUE and Long.MAX_VALUE, which no Int review id
        // widened to Long can equal.
        setHasStableIds(true)
    }

    // One header row before the reviews and one footer row after them.
    override fun getItemCount():Int=items.size+2

    /**
     * With 3 items, itemCount is 5: position 0 is the header, position 4 is the footer, and
     * position 2 maps to items[1].id.
     */
    override fun getItemId(position:Int):Long{
        if (position==0)return Long.MIN_VALUE
        if (position==itemCount-1)return Long.MAX_VALUE
        return items[position-1].id.toLong()
    }

    override fun onCreateViewHolder(parent:ViewGroup,viewType:Int):LinearViewHolder{
        val context=parent.context
        return LinearViewHolder(LinearLayout(context).apply{
            orientation=LinearLayout.VERTICAL
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            layoutParams= RecyclerView.LayoutParams(-1,-2)
        })
    }

    override fun onBindViewHolder(holder:LinearViewHolder,position:Int){
        val layout=holder.root
        val context=layout.context
        // A recycled holder may have held any row kind, so old children are removed and padding is
        // reset before drawing.
        layout.removeAllViews()
        layout.setPadding(
            CommunityViews.getDetailGutter(context),
            0,
            CommunityViews.getDetailGutter(context),
            0
        )

        if (position==0){
            layout.setPadding(
                CommunityViews.getDetailGutter(context),
                CommunityViews.dpToPx(context,27),
                CommunityViews.getDetailGutter(context),
                0
            )
            val reviewError=state.reviewError
            // An error replaces the header only before the first successful load. After that,
            // errors appear in the footer instead.
            if (!state.reviewsLoaded&&reviewError!=null){
                CommunityViews.addErrorState(
                    layout,
                    StringResources.community_reviews_still_there,
                    reviewError,
                    { refresh() }
                )
                return
            }
            if (!state.reviewsLoaded&&state.reviewLoading){
                CommunityViews.addLoadingState(layout)
                return
            }
            CommunityViews.addWithSpacing(layout,CommunityViews.createAccentLabel(context,context.getString(StringResources.community_from_players_kicker),10f),bottom=12)
            CommunityViews.addWithSpacing(layout,CommunityViews.createHeadlineText(context,context.getString(StringResources.community_review_heading),32f),bottom=18)
            // Copies the statistics field by field into the model type that buildRatingSummary
            // takes.
            CommunityViews.addWithSpacing(layout,CommunityViews.buildRatingSummary(context,state.statistics.let { com.app.main.data.model.ReviewStatistics(it.count, it.percent, it.positive, it.negative) },false))
            CommunityViews.addSeparator(layout,24)
            // The invite block appears only when the user has no review of their own.
            if (state.myReview==null){
                val creator=CommunityViews.createVerticalColumn(context).apply{
                    setPadding(0,CommunityViews.dpToPx(context,20),0,CommunityViews.dpToPx(context,23))
                }
                val loggedIn=UserSession.isLoggedIn()
                // alreadyPlayed is true only for a logged-in user after loading when canReview is
                // false. Logged-out users always get the invite and a login-labelled button that
                // still calls write.
                val alreadyPlayed=loggedIn&&state.reviewsLoaded&&!state.canReview
                CommunityViews.addWithSpacing(creator,CommunityViews.createBodyText(context,context.getString(if (alreadyPlayed) StringResources.community_play_first_heading else StringResources.community_invite_heading),16f,0))
                CommunityViews.addWithMargins(creator,CommunityViews.createBodyText(context,context.getString(if (alreadyPlayed) StringResources.community_play_first else StringResources.community_invite_body),12f,ColorRes.color_text_secondary).also{
                    CommunityViews.applyLineHeight(it,1.6f)
                },7,if (alreadyPlayed) 0 else 16)
                if (!alreadyPlayed){
                    val button=CommunityViews.createButton(context,context.getString(if (loggedIn) StringResources.community_write_review else StringResources.community_login_review),false,write).apply{
                        textSize=13f
                        minimumHeight=CommunityViews.dpToPx(context,45)
                        minHeight=CommunityViews.dpToPx(context,45)
                        // The button stays disabled while state.busy or state.reviewLoading is
                        // true.
                        isEnabled=!state.busy&&!state.reviewLoading
                    }
                    CommunityViews.addWithSpacing(creator,button)
                }
                CommunityViews.addWithSpacing(layout,creator)
                CommunityViews.addSeparator(layout,0)
                // Without an own review, the sort bar goes in the header. Otherwise it goes under
                // the own review's row.
                if (items.isNotEmpty())addSortBar(layout)
            }
            // The empty state is drawn only after loading has finished with zero reviews, not
            // while the first load is still pending.
            if (state.reviewsLoaded&&items.isEmpty()){
                val empty=CommunityViews.createVerticalColumn(context).apply{
                    setPadding(0,CommunityViews.dpToPx(context,35),0,CommunityViews.dpToPx(
                        context,30))
                    minimumHeight=CommunityViews.dpToPx(context,270)
                    gravity=Gravity.CENTER_VERTICAL
                }
                CommunityViews.addWithSpacing(empty,CommunityViews.createAccentLabel(context,context.getString(StringResources.community_first_word),10f),bottom=12)
                CommunityViews.addWithSpacing(empty,CommunityViews.createHeadlineText(context,context.getString(StringResources.community_empty_reviews),30f),bottom=15)
                CommunityViews.addWithSpacing(empty,CommunityViews.createBodyText(context,context.getString(StringResources.community_empty_reviews_body),13f,ColorRes.color_text_secondary).also{
                    CommunityViews.applyLineHeight(it,1.8f)
                })
                CommunityViews.addWithSpacing(layout,empty)
                return
            }
            return
        }

        // Footer: only the first matching branch is drawn, in this order: loading more, error with
        // retry, show-more button, caught-up note.
        if (position==itemCount-1){
            val reviewError=state.reviewError
            if (state.reviewLoading&&state.reviewsLoaded){
                CommunityViews.addWithSpacing(layout,CommunityViews.createBodyText(context,context.getString(StringResources.community_loading),13f,ColorRes.color_text_secondary),top=20)
            } else if (reviewError!=null&&state.reviewsLoaded){
                CommunityViews.addInfoState(layout,reviewError) { refresh() }
            } else if (state.reviewMore){
                CommunityViews.addWithSpacing(layout,CommunityViews.createButton(context,context.getString(StringResources.community_show_more),false) { more() },top=23)
            } else if (state.reviewsLoaded&&items.isNotEmpty()){
                CommunityViews.addWithMargins(layout,CommunityViews.createBodyText(context,context.getString(StringResources.community_caught_up),11f,ColorRes.color_text_secondary).apply{gravity=Gravity.CENTER},24,24)
            }
            val operationError=state.operationError
            // operationError is added on top of the branch above, but only while state.dialog is
            // null.
            if (operationError!=null&&state.dialog==null)CommunityViews.addInfoState(layout,operationError,null)
            // An empty view with 10 bottom spacing pads the end of the list.
            CommunityViews.addWithSpacing(layout,View(context),bottom=10)
            return
        }

        val review=items[position-1]
        // This is false whenever myReview is null.
        val ownReview=state.myReview?.id==review.id
        layout.setPadding(
            CommunityViews.getDetailGutter(context),
            CommunityViews.dpToPx(context,23),
            CommunityViews.getDetailGutter(context),
            0
        )
        if (ownReview)CommunityViews.addWithSpacing(layout,CommunityViews.createAccentLabel(context,context.getString(StringResources.community_your_review).uppercase(Locale.ROOT),10f),bottom=12)
        // The options button opens this review's options row, or closes it when it is open.
        CommunityViews.addReviewItem(layout,review,ownReview){
            // Tapping the same review clears the selection. Tapping another review moves the
            // selection to it, because only one id is stored.
            selectedReviewId=if (selectedReviewId==review.id) null else review.id
            // A full rebind is needed because the previously selected row must also be redrawn
            // without its options row.
            notifyDataSetChanged()
        }

        val actions=CommunityViews.createHorizontalRow(context)
        // Each vote button is shown as active when is_like equals its code: 1 for like, 2 for
        // dislike.
        actions.addView(CommunityViews.createVoteButton(context,true,review.like_num,review.is_like==1){vote(review,1)})
        actions.addView(CommunityViews.createVoteButton(context,false,review.dislike_num,review.is_like==2){vote(review,2)})
        // The weighted empty Space pushes the reply-count link to the row's end.
        actions.addView(Space(context),LinearLayout.LayoutParams(0,1,1f))
        actions.addView(CommunityViews.createHorizontalRow(context).apply{
            minimumHeight=CommunityViews.dpToPx(context,40)
            isClickable=true
            isFocusable=true
            CommunityViews.applyRippleFeedback(this)
            setOnClickListener { open(review) }
            addView(CommunityViews.createIcon(context,"message",16,ColorRes.color_text_secondary))
            addView(CommunityViews.createBodyText(context,CommunityViews.formatReplyCount(context,review.reply_num),11f,ColorRes.color_text_secondary),LinearLayout.LayoutParams(-2,-2).apply{
                marginStart=CommunityViews.dpToPx(context,7)
            })
        })
        CommunityViews.addWithSpacing(layout,actions)
        if (selectedReviewId==review.id){
            CommunityViews.addDivider(layout)
            CommunityViews.addWithSpacing(layout,CommunityViews.createHorizontalRow(context).apply{
                // The own review offers edit and delete, while any other review offers only
                // report. The second value of each pair is the action key passed to options.
                val menuEntries=if (ownReview) listOf(StringResources.community_edit_review to "edit",StringResources.community_delete_review to "delete")else listOf(StringResources.community_report to "report")
                menuEntries.forEach{(labelRes,action)->
                    addView(CommunityViews.createTextLink(context,context.getString(labelRes)){options(review,action)}.apply{
                        // Delete is the only entry drawn in the error color.
                        if (action=="delete")setTextColor(context.getColor(ColorRes.color_error))
                    },LinearLayout.LayoutParams(-2,-2).apply{
                        marginEnd=CommunityViews.dpToPx(context,20)
                    })
                }
                addView(CommunityViews.createTextLink(context,context.getString(StringResources.community_close_options)){
                    selectedReviewId=null
                    notifyDataSetChanged()
                })
            },top=8)
        }
        CommunityViews.addSeparator(layout,18)
        // The sort bar follows the own review only when other reviews exist. With items.size 1,
        // just the own review is listed, so no bar is drawn.
        if (ownReview&&items.size>1)addSortBar(layout)
    }

    /**
     * The count label uses state.statistics.count, not items.size. The link whose order equals
     * state.order is drawn selected, in primary color and bold.
     */
    private fun addSortBar(layout:LinearLayout){
        val context=layout.context
        CommunityViews.addWithSpacing(layout,CommunityViews.createHorizontalRow(context).apply{
            setPadding(0,CommunityViews.dpToPx(context,15),0,CommunityViews.dpToPx(context,15))
            addView(CommunityViews.createBodyText(context,CommunityViews.formatReviewCount(context,state.statistics.count),12f,ColorRes.color_text_secondary),LinearLayout.LayoutParams(0,-2,1f))
            listOf(StringResources.community_popular to 1,StringResources.community_latest to 0).forEach{(labelRes,order)->
                addView(CommunityViews.createTextLink(context,context.getString(labelRes)){sort(order)}.apply{
                    // Clears only the underline bit of the paint flags and keeps the others.
                    paintFlags=paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    minimumHeight=CommunityViews.dpToPx(context,34)
                    isSelected=state.order==order
                    setTextColor(context.getColor(if (isSelected)ColorRes.color_primary else ColorRes.color_text_secondary))
                    typeface=ResourcesCompat.getFont(context,if (isSelected)FontRes.ui_inter_bold else FontRes.ui_inter_regular)
                },LinearLayout.LayoutParams(-2,-2).apply{
                    marginStart=CommunityViews.dpToPx(context,17)
                })
            }
        })
        CommunityViews.addSeparator(layout,0)
    }
}
