/*
 * Builds a fixed entry row entirely in code: a tinted 43dp square holding a centred save icon, a
 * text column with a title and a body line, and a trailing chevron. All children are created once
 * in init, and the view keeps no state and has no methods afterwards. The title and body text come
 * from string resources, so changing the copy needs no code change here.
 */
package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.jz.common.R

class GameDetailSaveEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // The 22dp icon centred in the 43dp square leaves about 10.5dp of tinted surface on
            // each side, so both sizes must change together to keep it centred.
            val iconSurface = FrameLayout(context).apply { background = CommunityViews.box(context, R.color.color_primary_30) }
            iconSurface.addView(
                CommunityViews.icon(context, "save", 22, R.color.color_primary),
                FrameLayout.LayoutParams(CommunityViews.dp(context, 22), CommunityViews.dp(context, 22), Gravity.CENTER),
            )
            addView(iconSurface, LayoutParams(CommunityViews.dp(context, 43), CommunityViews.dp(context, 43)))

            val text = CommunityViews.column(context)
            // The title drops from 19 to 17 when the screen is narrow, so that the line can fit
            // beside the icon and chevron.
            CommunityViews.add(
                text,
                CommunityViews.label(
                    context,
                    context.getString(com.jz.main.R.string.community_save_entry),
                    if (CommunityViews.narrow(context)) 17f else 19f,
                    true,
                ).apply {
                    letterSpacing = -0.025f
                },
            )
            CommunityViews.add(
                text,
                CommunityViews.label(
                    context,
                    context.getString(com.jz.main.R.string.community_save_entry_body),
                    12f,
                    color = R.color.color_text_secondary,
                ).apply {
                    CommunityViews.line(this, 1.6f)
                },
                6,
            )
            // Width 0 with weight 1 gives the text column all the space left after the fixed
            // square and the chevron, which keeps the chevron pinned to the end edge; the 14dp
            // margins separate the text from both.
            addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = CommunityViews.dp(context, 14)
                marginEnd = CommunityViews.dp(context, 14)
            })
            addView(CommunityViews.icon(context, "chevron", 17))

    }
}
