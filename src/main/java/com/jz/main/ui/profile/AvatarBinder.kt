package com.jz.main.ui.profile

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.res2.ProfileAssets
import com.bumptech.glide.Glide
import com.jz.common.cache.ImageCache

/**
 * Shows a profile avatar: a preset id (1-based index into the avatar asset array) wins, then an
 * uploaded avatar url; with neither the view is left empty.
 */
object AvatarBinder {
    fun bindAvatar(view: ImageView, avatarId: Int?, avatarUrl: String?) {
        val presets = view.resources.obtainTypedArray(ProfileAssets.profile_avatar_assets)
        val preset = try {
            avatarId?.takeIf { it in 1..presets.length() }?.let { presets.getResourceId(it - 1, 0) }
        } finally {
            presets.recycle()
        }
        ImageCache.clear(view)
        when {
            preset != null -> view.setImageDrawable(AppCompatResources.getDrawable(view.context, preset))
            !avatarUrl.isNullOrBlank() ->
                ImageCache.load(Glide.with(view).load(avatarUrl).circleCrop(), view, avatarUrl)
            else -> view.setImageDrawable(null)
        }
    }
}
