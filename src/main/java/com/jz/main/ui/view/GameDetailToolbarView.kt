/*
 * Inflates the toolbar layout into this RelativeLayout and exposes its back, like and share
 * buttons and its tab layout as properties. setLikeState keeps the like button's icon, tint,
 * selected flag and spoken description in step. The three listener setters just forward to the
 * matching button.
 */
package com.jz.main.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import com.google.android.material.tabs.TabLayout
import com.jz.main.R

class GameDetailToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    val backButton: ImageView
    val likeButton: ImageView
    val shareButton: ImageView
    val tabLayout: TabLayout

    init {
        // Attaching to this view makes the inflated children direct children here, which is why
        // the findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_game_detail_toolbar, this, true)
        backButton = findViewById(R.id.btn_back)
        tabLayout = findViewById(R.id.tab_layout)
        likeButton = findViewById(R.id.btn_like)
        shareButton = findViewById(R.id.btn_share)
    }

    /**
     * Updates the icon, tint, selection and accessibility text together, so that screen readers
     * describe the action a tap would now take.
     */
    fun setLikeState(isLiked: Boolean) {
        val drawableRes = if (isLiked) R.drawable.favorite_heart_filled else R.drawable.ic_favorite_border
        likeButton.setImageResource(drawableRes)
        likeButton.imageTintList = ColorStateList.valueOf(
            context.getColor(if (isLiked) com.jz.common.R.color.color_primary else com.jz.common.R.color.color_text_primary),
        )
        likeButton.isSelected = isLiked
        likeButton.contentDescription = context.getString(
            if (isLiked) R.string.favorite_remove_action else R.string.favorite_add_action,
        )
    }

    fun setOnBackClickListener(listener: OnClickListener) {
        backButton.setOnClickListener(listener)
    }

    fun setOnLikeClickListener(listener: OnClickListener) {
        likeButton.setOnClickListener(listener)
    }

    fun setOnShareClickListener(listener: OnClickListener) {
        shareButton.setOnClickListener(listener)
    }
}
