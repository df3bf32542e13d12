/*
 * Builds the community screens' views in code: text styles, icons, buttons, rounded backgrounds,
 * dates, counts, the review-score summary, review items, and the loading, info and error blocks.
 * Most builders go through textView, which sets size, colour and font and then fixes line height.
 * The variants (label, headline, heading, score) change the font or size and then call
 * applyLineHeight again. The state and item builders append children to a caller's LinearLayout
 * and never clear it. The second half of the object is a set of alias functions that forward to
 * the same helpers under other names.
 */
package com.jz.main.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.EmptySignature
import com.jz.common.cache.ImageCache
import com.jz.main.data.model.PlayerReview
import com.app.main.data.model.ReviewStatistics

import androidx.core.content.res.ResourcesCompat

import app.res2.CountIds
import app.res2.StringResources
import app.res2.UiDimens
import app.res2.UiDrawables
import app.resources.ColorRes
import app.resources.FontRes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object CommunityViews {
    /** Loads artwork with Glide and hands the request to the image cache together with its fallbacks. */
    fun loadArtwork(context: Context, target: ImageView, primaryUrl: String?, fallbackUrl: String? = null, fallbackUrls: List<String> = emptyList(), useFitCenter: Boolean = true, signatureKey: String? = null) {
        // Scale mode and the Glide transform both follow useFitCenter, so the view and the request
        // crop the same way.
        target.scaleType = if (useFitCenter) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        // A blank primary URL goes to Glide as null, so the error placeholder shows. The same
        // placeholder covers loading and error. The fallback list puts fallbackUrl first and then
        // fallbackUrls, dropping a null fallbackUrl.
        ImageCache.load(Glide.with(context).load(primaryUrl?.takeIf { it.isNotBlank() }).signature(EmptySignature.obtain()).let { if (useFitCenter) it.fitCenter() else it.centerCrop() }.placeholder(UiDrawables.ui_browse_artwork_placeholder).error(UiDrawables.ui_browse_artwork_placeholder), target, primaryUrl, signatureKey = signatureKey, fallbackUrls = listOfNotNull(fallbackUrl) + fallbackUrls)
    }
    /**
     * Screens 370dp wide or less count as narrow. Many builders below use this to pick smaller
     * sizes and gaps.
     */
    fun isNarrowScreen(context: Context): Boolean = context.resources.configuration.screenWidthDp <= 370
    /**
     * Returns whole pixels, not dp; showLoading multiplies it directly.
     */
    fun getDetailGutter(context: Context): Int = context.resources.getDimensionPixelSize(UiDimens.community_detail_gutter)

    fun Context.color(colorRes: Int): Int = getColor(colorRes)

    /**
     * Truncates toward zero, so 3dp at density 1.5 gives 4px, not 5.
     */
    fun Context.dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Every text builder starts here. The font is Inter bold or regular, and font padding is off
     * so applyLineHeight controls the spacing.
     */
    fun textView(context: Context, text: CharSequence, size: Float = 14f, bold: Boolean = false, colorRes: Int = ColorRes.color_text_primary): TextView =
        TextView(context).apply {
            this.text = text
            textSize = size
            includeFontPadding = false
            setTextColor(context.color(colorRes))
            typeface = ResourcesCompat.getFont(context, if (bold) FontRes.ui_inter_bold else FontRes.ui_inter_regular)
            // This must run after textSize and typeface are set, because it reads both. Builders
            // that change either afterwards call it again.
            applyLineHeight(1.5f)
        }

    /**
     * Makes the line height equal to textSize times multiplier by adding the gap over the font's
     * natural spacing. For example, with textSize 42px, multiplier 1.5 and fontSpacing 49px, extra
     * is 63 - 49 = 14px. A multiplier below the natural ratio gives a negative extra, which pulls
     * lines closer together.
     */
    fun TextView.applyLineHeight(multiplier: Float) {
        val extra = (textSize * multiplier) - paint.fontSpacing
        setLineSpacing(extra, 1f)
    }

    /**
     * A semibold label (bold when asked) in the primary colour. Letter spacing is in ems, so
     * 2/size works out to about 2sp of tracking at any size; at 10sp that is 0.2em.
     */
    fun label(context: Context, text: String, size: Float, bold: Boolean = false, color: Int = ColorRes.color_primary) =
        textView(context, text, size, bold, color)
            .apply { setTypeface(ResourcesCompat.getFont(context, if (bold) FontRes.ui_inter_bold else FontRes.ui_inter_semibold)); letterSpacing = 2f / size; applyLineHeight(1.6f) }

    /**
     * A 10sp label.
     */
    fun sectionLabel(context: Context, text: String) = label(context, text, 10f)

    /**
     * Bold text with about 1.3sp of tightening whatever the size, and line height at 1.07 times
     * the size.
     */
    fun headline(context: Context, text: String, size: Float) =
        textView(context, text, size, true).apply { letterSpacing = -1.3f / size; applyLineHeight(1.07f) }

    /**
     * Maps an icon name to a drawable. Any other name, including "back", gives the back icon.
     */
    fun iconRes(name: String): Int = when (name) { "up" -> UiDrawables.community_up; "down" -> UiDrawables.community_down; "edit" -> UiDrawables.community_edit; "more" -> UiDrawables.community_more; "save" -> UiDrawables.community_save; "check" -> UiDrawables.community_check; "clock" -> UiDrawables.community_clock; "chevron" -> UiDrawables.community_chevron; "message" -> UiDrawables.community_message; else -> UiDrawables.community_back }

    /**
     * A decorative icon with a square size in dp, tinted with one colour and hidden from
     * accessibility.
     */
    fun Context.icon(name: String, size: Int, colorRes: Int): ImageView = ImageView(this).apply {
        setImageResource(iconRes(name))
        imageTintList = ColorStateList.valueOf(color(colorRes))
        layoutParams = LinearLayout.LayoutParams(dpToPx(size), dpToPx(size))
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * A TextView used as an icon button. The icon sits as the top compound drawable, and size 0
     * with no line spacing keeps the empty text from adding height, so the icon stays centred.
     * Narrow screens get a 33dp minimum width instead of 40dp.
     */
    fun Context.iconButton(name: String, description: String, action: () -> Unit): TextView = textView(this, "").apply {
        textSize = 0f; setLineSpacing(0f, 1f); contentDescription = description; gravity = Gravity.CENTER
        minWidth = dpToPx(if (isNarrowScreen(this@iconButton)) 33 else 40); minimumHeight = dpToPx(40)
        // mutate() keeps the tint and bounds from reaching other users of the same drawable. The
        // back icon is 22dp in the primary text colour; the others are 19dp in the secondary
        // colour. A missing drawable throws.
        val drawable = getDrawable(iconRes(name))!!.mutate()
            .also { val color = color(if(name == "back") ColorRes.color_text_primary else ColorRes.color_text_secondary); it.setTint(color); val size = dpToPx(if(name == "back") 22 else 19); it.setBounds(0,0,size,size); }
        setCompoundDrawables(null, drawable, null, null)
        setPadding(dpToPx(7), dpToPx(10), dpToPx(7), dpToPx(10))
        applyRipple(this); isClickable = true; isFocusable = true
        setOnClickListener { action() }
    }

    /**
     * The ripple has no content layer and uses a rounded() drawable as its mask, so only the
     * ripple itself draws, clipped to that shape.
     */
    fun applyRipple(view: View) {
        view.background = RippleDrawable(ColorStateList.valueOf(view.context.color(ColorRes.color_primary_30)), null, view.context.rounded())
    }

    /**
     * A LinearLayout that stacks its children vertically.
     */
    fun verticalGroup(context: Context) = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /**
     * Adds a child at full width and wrapped height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
     * The margins are in dp.
     */
    fun LinearLayout.add(child: View, top: Int = 0, bottom: Int = 0) {
        addView(child, LinearLayout.LayoutParams(-1, -2).apply { topMargin = context.dpToPx(top); bottomMargin = context.dpToPx(bottom) })
    }

    /**
     * A 1dp-stroked rectangle or oval. Both colours are resource ids that are resolved here.
     */
    fun Context.rounded(fill: Int = ColorRes.color_background_primary, stroke: Int = ColorRes.color_border, circle: Boolean = false) = GradientDrawable().apply {
        shape = if (circle) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        setColor(this@rounded.color(fill)); setStroke(this@rounded.dpToPx(1), this@rounded.getColor(stroke))
    }

    /**
     * A circular badge with the first character of the name in upper case; an empty name gives an
     * empty badge. Sizes under 30dp use 11sp text, larger ones 13sp.
     */
    fun initial(context: Context, name: String, size: Int) = textView(context, name.take(1).uppercase(Locale.getDefault()), if (size < 30) 11f else 13f, true, ColorRes.color_text_secondary).apply {
        gravity = Gravity.CENTER
        background = context.rounded(ColorRes.color_background_secondary, circle = true)
        layoutParams = LinearLayout.LayoutParams(context.dpToPx(size), context.dpToPx(size))
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * A flat button at least 50dp tall with no elevation or press animation. Primary buttons are
     * filled with the primary colour; the others have the page background and a border.
     */
    fun Context.button(text: String, primary: Boolean, action: () -> Unit): AppCompatButton = AppCompatButton(this, null).apply {
        setText(text); textSize=14f; isAllCaps=false; includeFontPadding=false
        typeface=ResourcesCompat.getFont(this@button, FontRes.ui_inter_bold); minHeight=dpToPx(50); minimumHeight=dpToPx(50); minWidth=0; minimumWidth=0; elevation=0f; stateListAnimator=null
        setPadding(dpToPx(20),dpToPx(12),dpToPx(20),dpToPx(12))
        background = rounded(if(primary) ColorRes.color_primary else ColorRes.color_background_primary,
            if(primary) ColorRes.color_primary else ColorRes.color_border).apply { cornerRadius = dpToPx(2).toFloat() }
        // AppCompatButton can tint its background; clearing the tint list keeps the
        // GradientDrawable's own colours.
        backgroundTintList = null
        setTextColor(color(if(primary) ColorRes.color_on_primary else ColorRes.color_text_primary))
        setOnClickListener { action() }
    }

    /**
     * A plain 1dp line in the divider colour, filled at full width.
     */
    fun divider(parent: LinearLayout, top: Int = 0) {
        val view = View(parent.context).apply { setBackgroundColor(context.color(ColorRes.color_divider)) }
        parent.addView(view, LinearLayout.LayoutParams(-1, parent.context.dpToPx(1)).apply { topMargin = parent.context.dpToPx(top) })
    }

    /**
     * Like divider but adds a DividerView, and the top margin defaults to 5dp.
     */
    fun addSeparator(parent: LinearLayout, top: Int = 5) {
        parent.addView(DividerView(parent.context), LinearLayout.LayoutParams(-1, parent.context.dpToPx(1)).apply { topMargin = parent.context.dpToPx(top) })
    }

    fun Context.heading(text: String) = heading(this, text)
    /**
     * Starts from headline, then switches to extra-bold with a fixed -0.05em letter spacing and
     * 1.05 line height.
     */
    fun heading(context: Context, text: String, size: Float = 32f) = headline(context, text, size).apply { setTypeface(ResourcesCompat.getFont(context, FontRes.ui_inter_extrabold)); letterSpacing = -.05f; applyLineHeight(1.05f) }

    /**
     * A horizontal row that centres its children vertically.
     */
    fun horizontal(context: Context) = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }

    /**
     * Returns an em dash for null or blank input. Input that neither the number path nor any
     * pattern can read is returned unchanged.
     */
    fun Context.formatDate(value: String?, skeleton: String): String {
        if (value.isNullOrBlank()) return "—"
        // Positive numbers are epoch timestamps; values below 1e11 are taken as seconds.
        val millis = value.toLongOrNull()?.takeIf { it > 0L }?.let { if (it < 100_000_000_000L) it * 1000 else it }
        // Text is tried against the patterns in order, in Locale.ROOT and non-lenient.
        // SimpleDateFormat.parse can stop before the end of the text, so longer patterns come
        // first, which keeps the time part from being dropped. For example, 1_000_000 is below
        // 1e11, so it becomes 1_000_000_000 ms.
        val date = millis?.let { Date(it) } ?: listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyy-MM")
            .firstNotNullOfOrNull { runCatching { SimpleDateFormat(it, Locale.ROOT).apply { isLenient = false }.parse(value) }.getOrNull() }
        // The output follows the device's first locale. getBestDateTimePattern puts the skeleton's
        // fields, such as "yMMMd", into that locale's order.
        val locale = resources.configuration.locales[0]
        val pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton)
        return date?.let { SimpleDateFormat(pattern, locale).format(it) } ?: value
    }

    /**
     * A clickable thumb-and-count pair. The selected state tints both parts with the primary
     * colour, and the view's selected flag is set too. The shown count is clamped at 0; the spoken
     * description adds the count as given.
     */
    fun addVoteAction(context: Context, helpful: Boolean, count: Int, selected: Boolean, action: () -> Unit): LinearLayout = horizontal(context).apply { minimumHeight=context.dpToPx(40); setPadding(0,0,context.dpToPx(15),0); isClickable=true; isFocusable=true; isSelected=selected
        contentDescription=context.getString(if(helpful) StringResources.community_helpful else StringResources.community_not_helpful) + ", $count"
        setOnClickListener { action() }
        addView(ImageView(context).apply { setImageResource(if(helpful) UiDrawables.community_up else UiDrawables.community_down); imageTintList=ColorStateList.valueOf(context.color(if(selected) ColorRes.color_primary else ColorRes.color_text_secondary)); importantForAccessibility=View.IMPORTANT_FOR_ACCESSIBILITY_NO }, LinearLayout.LayoutParams(context.dpToPx(16),context.dpToPx(16)))
        addView(textView(context, count.coerceAtLeast(0).toString(), 11f, false, if(selected) ColorRes.color_primary else ColorRes.color_text_secondary), LinearLayout.LayoutParams(-2,-2).apply { marginStart=context.dpToPx(6) })
    }

    /**
     * The left column takes the remaining width (weight 1) and holds the label, score and verdict
     * line. The right column has a fixed width of 100 or 109dp and holds the count, bar and
     * positive and negative lines. Score sizes are 55/24 when standalone; otherwise they are 59 or
     * 62 with 29, depending on screen width.
     */
    fun verdictBlock(context: Context, value: ReviewStatistics, standalone: Boolean): LinearLayout = horizontal(context).apply { gravity = Gravity.BOTTOM
        val main=verticalGroup(context); main.add(label(context, context.getString(StringResources.community_player_verdict), 9f)); main.add(score(context, value, if(standalone) 55f else if(isNarrowScreen(context)) 59f else 62f, if(standalone) 24 else 29))
        main.add(textView(context, context.getString(if(value.hasEnoughReviews) StringResources.community_recommend_game else StringResources.community_not_enough_ratings),12f,false,ColorRes.color_text_secondary), top=7)
        addView(main, LinearLayout.LayoutParams(0, -2, 1f))
        val chart=verticalGroup(context); chart.add(textView(context, reviewCount(context, value.count), 12f, true))
        val bar=FrameLayout(context).apply { setBackgroundColor(context.color(ColorRes.color_divider)); contentDescription=context.getString(StringResources.community_positive_count, value.positive)+", "+context.getString(StringResources.community_negative_count, value.negative) }
        bar.addView(View(context).apply{ setBackgroundColor(context.color(ColorRes.color_primary)) }, FrameLayout.LayoutParams(0,-1))
        // The filled part of the bar takes the positive share of the bar's width.
        bar.addOnLayoutChangeListener { _, left,_,right,_,_,_,_,_ -> (bar.getChildAt(0).layoutParams as FrameLayout.LayoutParams).width=((right-left)*value.percent/100).coerceIn(0,(right-left)); bar.requestLayout() }
        chart.addView(bar, LinearLayout.LayoutParams(-1,context.dpToPx(4)).apply { topMargin=context.dpToPx(12); bottomMargin=context.dpToPx(9) })
        chart.add(textView(context, context.getString(StringResources.community_positive_count, value.positive), 11f, false, ColorRes.color_text_secondary))
        chart.add(textView(context, context.getString(StringResources.community_negative_count, value.negative), 11f, false, ColorRes.color_text_secondary), top=4)
        addView(chart, LinearLayout.LayoutParams(context.dpToPx(if(isNarrowScreen(context))100 else 109),-2).apply{marginStart=context.dpToPx(if(isNarrowScreen(context))12 else 18)})
    }

    /**
     * An underlined link in the primary colour, at least 44dp tall, with the theme's standard
     * selectable background.
     */
    fun Context.textLink(text: String, action: () -> Unit) = textView(this, text, 12f, false, ColorRes.color_primary).apply {
        minimumHeight = dpToPx(44); gravity = Gravity.CENTER_VERTICAL; paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG; isClickable = true; isFocusable = true
        val outValue = TypedValue(); getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true); setBackgroundResource(outValue.resourceId); setOnClickListener { action() }
    }

    /**
     * Shows the percentage only when there are enough reviews, and an em dash otherwise.
     */
    fun score(context: Context, value: ReviewStatistics, baseSize: Float, percentSize: Int): TextView = textView(context, "", baseSize, true, ColorRes.color_primary).apply {
        typeface=ResourcesCompat.getFont(context, FontRes.ui_inter_extrabold)
        // Resizes only the last character of the formatted string to percentSize dp, leaving the
        // number at baseSize.
        text = if(value.hasEnoughReviews) SpannableString(context.getString(StringResources.community_percent, value.percent)).also { it.setSpan(AbsoluteSizeSpan(percentSize,true), it.length-1, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) } else "—"
        // Sizes above 40 get about 4sp of tightening, smaller ones about 1.4sp.
        letterSpacing = (if(baseSize>40) -4f else -1.4f)/baseSize; applyLineHeight(1.1f)
    }

    /**
     * Negative counts are clamped to 0 both for choosing the plural form and for the number shown;
     * the same holds for the two lines below.
     */
    fun replyCount(context: Context, count:Int)=context.resources.getQuantityString(CountIds.community_reply_count,count.coerceAtLeast(0),count.coerceAtLeast(0))
    fun reviewCount(context: Context, count:Int)=context.resources.getQuantityString(CountIds.community_review_count,count.coerceAtLeast(0),count.coerceAtLeast(0))
    fun saveCount(context: Context, count:Int)=context.resources.getQuantityString(CountIds.community_save_count,count.coerceAtLeast(0),count.coerceAtLeast(0))

    /**
     * Appends three grey placeholder blocks, 190, 14 and 14dp tall, each with a 16dp gap below,
     * then a loading caption. The third block is nine gutters wide; the others fill the width.
     */
    fun showLoading(parent: LinearLayout) { val context=parent.context; intArrayOf(190,14,14).forEachIndexed{i,h->parent.addView(View(context).apply{setBackgroundColor(context.color(ColorRes.color_background_secondary))},LinearLayout.LayoutParams(if(i==2)getDetailGutter(context)*9 else -1,context.dpToPx(h)).apply{bottomMargin=context.dpToPx(16)})}; parent.add(textView(context,context.getString(StringResources.community_loading),12f,false,ColorRes.color_text_secondary)) }
    /**
     * A retry button, in the secondary style, is added only when an action is given; it calls that
     * action.
     */
    fun showInfo(parent: LinearLayout, text: String, action: (()->Unit)?) { val c=parent.context; parent.add(textView(c,text,13f,false,ColorRes.color_text_secondary),top=15); action?.let{parent.add(c.button(c.getString(StringResources.community_retry),false,it),top=12)} }
    /**
     * Builds a block at least 270dp tall: a connection label, a headline from the title resource
     * id, the message and a primary retry button.
     */
    fun showError(parent: LinearLayout, title: Int, message: String, retry: () -> Unit) { val c=parent.context; parent.add(verticalGroup(c).apply{minimumHeight=c.dpToPx(270)}.also{it.add(label(c,c.getString(StringResources.community_connection),10f),35,12); it.add(headline(c,c.getString(title),30f),bottom=15); it.add(textView(c,message,13f,false,ColorRes.color_text_secondary).apply{applyLineHeight(1.8f)},bottom=24); it.add(c.button(c.getString(StringResources.community_retry),true,retry),bottom=30) }) }
    /**
     * Appends three parts to parent: a header row, a recommendation line and the review text.
     */
    fun addReviewItem(parent: LinearLayout, review: PlayerReview, own: Boolean, onMore: () -> Unit) { val c=parent.context
        // The badge uses the raw user name, so a blank name gives an empty badge while the name
        // line shows the fallback.
        val head=horizontal(c); head.addView(initial(c,review.user_name.orEmpty(),if(isNarrowScreen(c))30 else 35))
        val name = review.user_name.orEmpty().ifBlank { c.getString(StringResources.community_player) }
        // For the reader's own review, the "you" marker follows two spaces and is styled at 9dp in
        // the primary colour. The spans start at name.length + 2, so for a three-letter name the
        // marker begins at index 5.
        val main: CharSequence = if(own) SpannableString("$name  ${c.getString(StringResources.community_you)}").also{it.setSpan(AbsoluteSizeSpan(9,true),name.length+2,it.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); it.setSpan(ForegroundColorSpan(c.color(ColorRes.color_primary)),name.length+2,it.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)} else name
        // Play time below 60 is shown as minutes; from 60 on it is hours with one decimal, so 90
        // gives 1.5. The review date is formatted with the "yMMMd" skeleton.
        val meta=verticalGroup(c); meta.add(textView(c,main,13f,true)); meta.add(textView(c,(if(review.play_time<60)c.getString(StringResources.community_play_minutes,review.play_time.coerceAtLeast(0)) else c.getString(StringResources.community_play_hours,String.format(Locale.getDefault(),"%.1f",review.play_time/60.0)))+" · "+c.formatDate(review.comment_time,"yMMMd"),if(isNarrowScreen(c))9f else 10f,false,ColorRes.color_text_secondary),top=4)
        // The name column takes the free width between the badge and the "more" button, which
        // calls onMore.
        head.addView(meta, LinearLayout.LayoutParams(0,-2,1f).apply{marginStart=c.dpToPx(if(isNarrowScreen(c))8 else 10)}); head.addView(c.iconButton("more",c.getString(StringResources.community_options),onMore)); parent.add(head)
        // Only is_recommend equal to 1 counts as recommended; every other value shows the
        // not-recommended icon, text and colour.
        parent.add(horizontal(c).also{val color=if(review.is_recommend==1)ColorRes.color_primary else ColorRes.color_text_secondary; it.addView(c.icon(if(review.is_recommend==1)"up"else"down",15,color)); it.addView(textView(c,c.getString(if(review.is_recommend==1)StringResources.community_recommended else StringResources.community_not_recommended),11f,false,color),LinearLayout.LayoutParams(-2,-2).apply{marginStart=c.dpToPx(7)})},top=18)
        // The content is shown only when status is 1; any other status shows the unavailable text.
        parent.add(textView(c,if(review.status==1)review.content.orEmpty() else c.getString(StringResources.community_reply_unavailable),if(isNarrowScreen(c))13f else 14f,false).apply{applyLineHeight(1.75f)},top=12,bottom=9)
    }

    // The same helpers under the names the screens call them by.
    @JvmName("dpToPxOf")
    fun dpToPx(context: Context, value: Int): Int = context.dpToPx(value)
    fun dp(context: Context, value: Int): Int = context.dpToPx(value)
    fun gutter(context: Context): Int = getDetailGutter(context)
    fun detailGutter(context: Context): Int = getDetailGutter(context)
    fun narrow(context: Context): Boolean = isNarrowScreen(context)
    /**
     * A member extension in an object takes its receiver as the first JVM parameter, so
     * Context.color and this function would have the same JVM signature. The JvmName keeps them
     * apart, and the other JvmName annotations here do the same.
     */
    @JvmName("colorOf")
    fun color(context: Context, colorRes: Int): Int = context.color(colorRes)
    /** A colour of 0 keeps the primary text colour. */
    fun createTextView(context: Context, text: CharSequence, size: Float = 14f, colorRes: Int = 0): TextView =
        textView(context, text, size, false, if (colorRes == 0) ColorRes.color_text_primary else colorRes)
    fun createBodyText(context: Context, text: CharSequence, size: Float, colorRes: Int): TextView = createTextView(context, text, size, colorRes)
    fun createHeadlineText(context: Context, text: String, size: Float): TextView = headline(context, text, size)
    fun createTitle(context: Context, text: String): TextView = heading(context, text)
    fun createAccentLabel(context: Context, text: String, size: Float): TextView = label(context, text, size)
    fun kicker(context: Context, text: String, size: Float = 10f): TextView = label(context, text, size)
    fun createCaptionCase(context: Context, text: String): TextView = sectionLabel(context, text)
    fun createHorizontalRow(context: Context): LinearLayout = horizontal(context)
    fun row(context: Context): LinearLayout = horizontal(context)
    fun createVerticalColumn(context: Context): LinearLayout = verticalGroup(context)
    fun column(context: Context): LinearLayout = verticalGroup(context)
    fun createIconButton(context: Context, name: String, description: String, action: () -> Unit): TextView = context.iconButton(name, description, action)
    fun createIcon(context: Context, name: String, size: Int, colorRes: Int): ImageView = context.icon(name, size, colorRes)
    /**
     * Same as createIcon, but the colour defaults to the secondary text colour.
     */
    @JvmName("iconOf")
    fun icon(context: Context, name: String, size: Int, colorRes: Int = ColorRes.color_text_secondary): ImageView = context.icon(name, size, colorRes)
    fun createButton(context: Context, text: String, primary: Boolean, action: () -> Unit): AppCompatButton = context.button(text, primary, action)
    /**
     * A primary button unless primary is set to false.
     */
    @JvmName("buttonOf")
    fun button(context: Context, text: String, primary: Boolean = true, onClick: () -> Unit): AppCompatButton = context.button(text, primary, onClick)
    fun createTextLink(context: Context, text: String, action: () -> Unit): TextView = context.textLink(text, action)
    /**
     * Forwards the circle flag too; createBackground and box always give a rectangle.
     */
    fun createRoundedBackground(context: Context, fill: Int, stroke: Int = ColorRes.color_border, circle: Boolean = false): GradientDrawable = context.rounded(fill, stroke, circle)
    fun createBackground(context: Context, fill: Int = ColorRes.color_background_primary, strokeColor: Int = ColorRes.color_border): GradientDrawable = context.rounded(fill, strokeColor)
    fun createLabel(context: Context, text: CharSequence, size: Float, colorRes: Int): TextView = createTextView(context, text, size, colorRes)
    /**
     * The five-argument form, which also takes bold and passes the colour through as given.
     */
    fun createTextView(context: Context, text: CharSequence, size: Float, bold: Boolean, colorRes: Int): TextView = textView(context, text, size, bold, colorRes)
    @JvmName("formatDateIn") fun formatDate(context: Context, value: String?, skeleton: String): String = context.formatDate(value, skeleton)
    fun formatSaveCount(context: Context, count: Int): String = saveCount(context, count)
    fun box(context: Context, fill: Int = ColorRes.color_background_primary, stroke: Int = ColorRes.color_border): GradientDrawable = context.rounded(fill, stroke)
    fun createInitialBadge(context: Context, name: String, size: Int): TextView = initial(context, name, size)
    fun createVoteButton(context: Context, isUp: Boolean, count: Int, selected: Boolean, action: () -> Unit): LinearLayout = addVoteAction(context, isUp, count, selected, action)
    fun buildRatingSummary(context: Context, value: ReviewStatistics, standalone: Boolean): LinearLayout = verdictBlock(context, value, standalone)
    fun formatReplyCount(context: Context, count: Int): String = replyCount(context, count)
    fun formatReviewCount(context: Context, count: Int): String = reviewCount(context, count)
    fun line(view: TextView, multiplier: Float) = view.applyLineHeight(multiplier)
    @JvmName("applyLineHeightOf")
    fun applyLineHeight(view: TextView, multiplier: Float) = view.applyLineHeight(multiplier)
    fun feedback(view: View) = applyRipple(view)
    fun applyRippleFeedback(view: View) = applyRipple(view)
    fun addDivider(parent: LinearLayout) = divider(parent)
    /** Margins in dp: [side] on both ends. */
    fun add(parent: LinearLayout, child: View, top: Int = 0, bottom: Int = 0, side: Int = 0) {
        val c = parent.context
        parent.addView(child, LinearLayout.LayoutParams(-1, -2).apply { topMargin = c.dpToPx(top); bottomMargin = c.dpToPx(bottom); marginStart = c.dpToPx(side); marginEnd = c.dpToPx(side) })
    }
    fun addWithSpacing(parent: LinearLayout, child: View, top: Int = 0, bottom: Int = 0) = parent.add(child, top, bottom)
    /**
     * The bottom margin comes from spacing, which defaults to bottomMargin, which in turn defaults
     * to bottom.
     */
    fun addWithMargins(parent: LinearLayout, child: View, top: Int = 0, bottom: Int = 0, bottomMargin: Int = bottom, spacing: Int = bottomMargin) = parent.add(child, top, spacing)
    /** [key] names the picture in the image cache. */
    fun loadImage(context: Context, target: ImageView, url: String?, key: String?) = loadArtwork(context, target, url, signatureKey = key)
    fun loading(parent: LinearLayout) = showLoading(parent)
    fun addLoadingState(parent: LinearLayout) = showLoading(parent)
    fun addInfoState(parent: LinearLayout, text: String, action: (() -> Unit)?) = showInfo(parent, text, action)
    /**
     * Without an action, only the text is added.
     */
    fun notice(parent: LinearLayout, text: String, action: (() -> Unit)? = null) = showInfo(parent, text, action)
    fun failure(parent: LinearLayout, title: Int, message: String, retry: () -> Unit) = showError(parent, title, message, retry)
    fun addErrorState(parent: LinearLayout, title: Int, message: String, retry: () -> Unit) = showError(parent, title, message, retry)
}
