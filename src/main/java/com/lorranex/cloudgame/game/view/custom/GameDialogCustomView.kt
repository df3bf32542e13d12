/*
 * Builds a modal dialog as a view tree and overlays it on the host Activity's content view, not a
 * Dialog window. The constructor copies the title, message, button texts and colours, inflates the
 * root and content views, fills the header, builds one or several buttons by style, and loads the
 * enter and exit animations. show() adds the root to the content view and plays the enter
 * animation. A button click runs dismiss(), whose exit animation removes the root when it ends;
 * the listener then gets the button's index.
 */
package com.lorranex.cloudgame.game.view.custom

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.alertview.AlertAnimateUtil
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.common.utils.ComStringUtils
import com.lorranex.cloudgame.game.utils.setOnClickListener2
import java.lang.ref.WeakReference

class GameDialogCustomView {


    /**
     * Held weakly; once the context is collected, view setup returns early and the animation
     * getters return null.
     */
    private var contextWeak: WeakReference<Context>? = null
    private var decorView: ViewGroup? = null

    private var rootView: ViewGroup? = null
    private var contentView: ViewGroup? = null

    private var llChildHeaderParent: LinearLayout? = null
    private var llChildViewParent: LinearLayout? = null


    /**
     * The BOTTOM gravity given here is always replaced by CENTER in initViews before these params
     * are used.
     */
    private val contentParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM
    )

    private var isShowing = false

    private var title: CharSequence? = null
    private var msg: CharSequence? = null
    private var gravity: Int

    private var tvButtons: MutableList<CharSequence> = ArrayList()
    /**
     * Matched to tvButtons by index; a missing entry or 0 leaves that button's default text
     * colour.
     */
    private var tvcolorButtons: MutableList<Int>? = ArrayList()

    private var style: Style = Style.SingleButton
    private var onItemClickListener: OnCustomItemClickListener? = null
    private var inAnim: Animation? = null
    private var outAnim: Animation? = null

    enum class Style {
        SingleButton,
        MultiButtons;
    }


    /**
     * Order matters: initData must run before initViews, because view setup reads the stored
     * title, message and texts, and gravity must be set before initAnim, because it picks the
     * animation resources. A null style keeps SingleButton.
     */
    constructor(
        title: CharSequence?,
        msg: CharSequence?,
        buttonTVContent: MutableList<CharSequence>,
        colors: MutableList<Int>?,
        context: Context,
        style: Style?,
        onItemClickListener: OnCustomItemClickListener?
    ) {
        contextWeak = WeakReference(context)
        gravity = Gravity.CENTER
        if (style != null) {
            this.style = style
        }
        this.onItemClickListener = onItemClickListener

        initData(
            title,
            msg,
            buttonTVContent,
            colors
        )
        initViews()
        initAnim()
    }

    private fun initAnim() {
        inAnim = inAnimation
        outAnim = outAnimation
    }

    private fun initData(
        title: CharSequence?,
        msg: CharSequence?,
        list: MutableList<CharSequence>,
        list1: MutableList<Int>?
    ) {
        this.title = title
        this.msg = msg
        tvButtons.clear()
        tvButtons.addAll(list)

        tvcolorButtons?.clear()
        if (list1 != null) tvcolorButtons?.addAll(list1)
    }

    /**
     * Loads a new Animation on each read, chosen from the current gravity with true for the
     * entering direction.
     */
    private val inAnimation: Animation?
        get() {
            val context = contextWeak!!.get() ?: return null
            return AnimationUtils.loadAnimation(
                context,
                AlertAnimateUtil.getAnimationResource(gravity, true)
            )
        }

    private val outAnimation: Animation?
        get() {
            val context = contextWeak!!.get() ?: return null
            return AnimationUtils.loadAnimation(
                context,
                AlertAnimateUtil.getAnimationResource(gravity, false)
            )
        }

    private fun initViews() {
        val context = contextWeak?.get() ?: return
        val inflater = LayoutInflater.from(context)
        // The context must be an Activity; the dialog is added to its android.R.id.content
        // container.
        val decorView = (context as Activity).window.decorView.findViewById<View>(
            android.R.id.content
        ) as ViewGroup
        this.decorView = decorView
        // Inflated without attaching so the parent can generate params, which are then replaced so
        // the root covers the whole container.
        rootView = inflater.inflate(
            AppResourceIds.layout.game_alert_dialog_layout,
            decorView,
            false
        ) as ViewGroup
        rootView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        contentView =
            rootView!!.findViewById<View>(AppResourceIds.id.fl_gd_content_container) as ViewGroup
        contentParams.gravity = Gravity.CENTER
        val displayMetrics =
            context.getResources().displayMetrics
        if (displayMetrics != null) {
            val w = displayMetrics.widthPixels
            // Centres a 360dp-wide content box with equal side margins; e.g. a 1440px screen at
            // density 3 gives (1440 − 1080) / 2 = 180px each side.
            val margin =
                (w - ComDeviceUtils.dip2px(context, 360.0f)) / 2
            contentParams.setMargins(margin, 0, margin, 0)
            contentView!!.setLayoutParams(contentParams)
        } else {
            // Without display metrics, the content gets a fixed 270dp width and no margins.
            contentParams.width = ComDeviceUtils.dip2px(context, 270f)
            contentView!!.setLayoutParams(contentParams)
        }
        gravity = Gravity.CENTER
        initDialogCustomViews(inflater)
    }

    private fun initDialogCustomHeaderViews(dialogCustomView: ViewGroup) {
        llChildHeaderParent = dialogCustomView
            .findViewById(AppResourceIds.id.ll_gd_header_parent)
        val tvTitle = dialogCustomView.findViewById<TextView>(AppResourceIds.id.tv_gd_title)
        val tvMessage = dialogCustomView.findViewById<TextView>(AppResourceIds.id.tv_gd_message)
        // A null or empty title or message hides its TextView, so the header only takes space for
        // text that exists.
        if (title == null || title!!.isEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }
        if (msg == null || msg!!.isEmpty()) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.text = msg
            tvMessage.visibility = View.VISIBLE
        }
    }

    private fun initDialogCustomViews(inflater: LayoutInflater) {
        val context = contextWeak?.get() ?: return
        // Given a parent and no attach flag, inflate attaches the layout and returns contentView
        // itself, so later lookups search the whole content container.
        val dialogCustomView = inflater.inflate(
            AppResourceIds.layout.game_alert_dialog_content_view,
            contentView
        ) as ViewGroup
        llChildViewParent = dialogCustomView.findViewById(AppResourceIds.id.ll_gd_content_bg_view_parent)
        initDialogCustomHeaderViews(dialogCustomView)
        when (style) {
            Style.SingleButton -> {
                val stubSingle =
                    dialogCustomView.findViewById<ViewStub>(AppResourceIds.id.view_single_button)
                stubSingle?.inflate()
                val tvSingleButton =
                    dialogCustomView.findViewById<TextView>(AppResourceIds.id.tv_gd_single_button)
                // SingleButton needs at least one button text; only the first is shown and its
                // callback index is always 0.
                tvSingleButton?.text = tvButtons[0]
                // Dismissal starts before the callback, so the listener runs while the exit
                // animation is playing.
                tvSingleButton?.setOnClickListener2 {
                    dismiss()
                    onItemClickListener?.onItemClick(it, 0)
                }
            }
            Style.MultiButtons -> {
                val stubMulti =
                    contentView?.findViewById<ViewStub>(AppResourceIds.id.view_multi_buttons)
                stubMulti?.inflate()
                val llButtonsMultiParent =
                    contentView?.findViewById<LinearLayout>(AppResourceIds.id.ll_gd_m_buttons_parent)
                // The total of the per-text counts from ComStringUtils, used to share the row
                // width in proportion to each label.
                var sumLength = 0.0
                for (text in tvButtons) {
                    sumLength += ComStringUtils.getChineCountByString(text.toString()).toDouble()
                }
                val size = tvButtons.size
                var index = -1
                for (text in tvButtons) {
                    index++
                    val partLength = ComStringUtils.getChineCountByString(text.toString())
                        .toDouble()
                    // Each button's share of the row as a percentage, used as its layout weight;
                    // e.g. counts 2 and 6 give 25 and 75.
                    var weightFloat = (partLength * 1.0f / sumLength * 100.0f).toFloat()

                    val mButtonView =
                        inflater.inflate(AppResourceIds.layout.game_alert_dialog_item_m_buttons_view, null)
                    val tvItemMultiButton = mButtonView.findViewById<TextView>(
                        AppResourceIds.id.tv_gd_item_multi_button
                    )
                    tvItemMultiButton.text = text
                    // The index is kept in the tag so the click listener can report which button
                    // was pressed.
                    tvItemMultiButton.tag = index
                    // A colours list shorter than the buttons, or a bad resource id, throws here;
                    // the error is logged and the button keeps its default colour.
                    try {
                        val tvColor = tvcolorButtons?.get(index)
                        if (tvColor != null && tvColor != 0) {
                            tvItemMultiButton.setTextColor(
                                context.getResources().getColor(tvColor)
                            )
                        }
                    } catch (e: Exception) {
                        ComLoggerUtils.getInstance()
                            .EShort("tag_custom_dialog", "exception:" + e.message)
                    }
                    tvItemMultiButton.setOnClickListener2 {
                        dismiss()
                        onItemClickListener?.onItemClick(it, it.tag.toString().toInt())
                    }

                    //  当文字所占比< 33、> 66，控制为33、 66百分比 start  >>>>>>>>>>
                    if (size == 2) {
                        if (weightFloat > 66f) {
                            weightFloat = 66f
                        } else if (weightFloat < 33f) {
                            weightFloat = 33f
                        }
                    }
                    //  当文字所占比< 33、> 66，控制为33、 66百分比 end  <<<<<<<<<<

                    llButtonsMultiParent?.addView(
                        mButtonView, LinearLayout.LayoutParams(
                            0,
                            ComDeviceUtils.dip2px(context, 48.0f), weightFloat
                        )
                    )

                    //  分割线
                    val divier = View(context)
                    // A divider follows every button, with a width taken from a dimension resource
                    // and the full row height.
                    divier.setBackgroundColor(context.getResources().getColor(AppResourceIds.color.gd_bg_divier_color))
                    llButtonsMultiParent?.addView(
                        divier,
                        LinearLayout.LayoutParams(
                            context.getResources()
                                .getDimension(AppResourceIds.dimen.gd_size_gd_divier).toInt(),
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
                // 去掉最后一条分割线
                val countDivier: Int? = llButtonsMultiParent?.getChildCount()
                // After the loop, the last child is always the trailing divider; the count check
                // keeps a lone child from being removed.
                if (countDivier != null && countDivier > 1 && llButtonsMultiParent != null) {
                    llButtonsMultiParent.removeViewAt(countDivier - 1)
                }
            }
            else -> {}
        }
    }


    /**
     * Adds the root before starting the enter animation on the inner content view, so only the
     * dialog box animates.
     */
    private fun onAttached(view: View) {
        isShowing = true
        decorView!!.addView(view)
        contentView?.startAnimation(inAnim)
    }

    private fun dismiss() {
        // The listener is attached here, so the view is removed only when the exit animation ends.
        outAnim!!.setAnimationListener(outAnimListener)
        contentView?.startAnimation(outAnim)
    }

    private val outAnimListener: AnimationListener = object : AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            dismissImmediately()
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }

    /**
     * Removes the overlay at once with no animation and clears the flag, so show() can add it
     * again later.
     */
    fun dismissImmediately() {
        decorView!!.removeView(rootView)
        isShowing = false
    }

    /**
     * Reports showing only when the root has a parent and the flag is set.
     */
    fun isShowing(): Boolean = rootView!!.parent != null && isShowing

    fun show() {
        // The guard stops a second addView, which the framework rejects for a view that already
        // has a parent.
        if (isShowing()) return
        onAttached(rootView!!)
    }



}
