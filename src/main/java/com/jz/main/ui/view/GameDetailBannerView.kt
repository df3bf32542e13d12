package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.identity.AppConfig
import app.resources.ColorRes
import com.jz.main.data.model.GamePic
import com.google.android.gms.internal.location.c_2

/**
 * The game detail's picture banner: a looping pager of the game's pictures, a placeholder until
 * pictures arrive and a row of page dots.
 */
class GameDetailBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val adapter = Adapter()
    val viewPager: ViewPager2 = ViewPager2(context).also { it.adapter = adapter }
    val placeholder: View = View(context).apply { setBackgroundColor(context.getColor(ColorRes.color_divider)) }
    private val indicator = LinearLayout(context).apply { gravity = Gravity.CENTER }

    init {
        val height = CommunityViews.dp(context, 200)
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, height))
        addView(placeholder, LayoutParams(LayoutParams.MATCH_PARENT, height))
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
            bottomMargin = CommunityViews.dp(context, 8)
        })
    }

    fun updateImages(images: List<GamePic>, gameId: Int) {
        adapter.gameId = gameId
        adapter.images = images
        adapter.notifyDataSetChanged()
        placeholder.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The pager starts in the middle of its looping range, so it can be swiped both ways. */
    fun setToMiddlePosition() {
        if (adapter.realImageCount > 0) viewPager.setCurrentItem(Int.MAX_VALUE / 2, false)
    }

    /** One dot per picture (none for a single one), the current one in the primary colour. */
    fun updateIndicator(position: Int, count: Int) {
        if (indicator.childCount != count) {
            indicator.removeAllViews()
            if (count > 1) repeat(count) {
                val size = CommunityViews.dp(context, 6)
                indicator.addView(View(context), LinearLayout.LayoutParams(size, size).apply {
                    marginStart = size / 2
                    marginEnd = size / 2
                })
            }
        }
        for (index in 0 until indicator.childCount) {
            indicator.getChildAt(index).background = CommunityViews.createRoundedBackground(
                context, if (index == position) ColorRes.color_primary else ColorRes.color_divider,
            )
        }
    }

    class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var images: List<GamePic> = emptyList()
        var gameId = 0
        private var onImageClicked: (() -> Unit)? = null

        val realImageCount: Int get() = images.size

        fun setOnImageClicked(listener: () -> Unit) {
            onImageClicked = listener
        }

        fun getRealPosition(position: Int): Int = if (images.isEmpty()) 0 else position % images.size

        // More than one picture loops: the pager then has (almost) endless pages.
        override fun getItemCount(): Int = if (images.size > 1) Int.MAX_VALUE else images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            val picture = images[getRealPosition(position)]
            image.setOnClickListener { onImageClicked?.invoke() }
            // The cache key needs both ids; otherwise the picture loads without one.
            val key = picture.id.takeIf { gameId > 0 && it > 0 }?.let { c_2.k(gameId, AppConfig.appKey, it, ":game:", ":picture:") }
            CommunityViews.loadImage(image.context, image, picture.url, key)
        }
    }
}
