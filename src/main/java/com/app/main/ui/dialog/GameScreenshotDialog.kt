/*
 * Builds a full-screen screenshot gallery entirely in code. A header holds a back button, a
 * centred title and a spacer, followed by a separator and a scrolling column with a label, the
 * game name and one image per URL. create stores the game id, name, URLs and picture ids in the
 * arguments in the same order, and onCreateView reads them back, pairing the i-th URL with the
 * i-th id. onStart stretches the window over the whole screen.
 */
package com.app.main.ui.dialog

import com.jz.main.data.model.GamePic
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Space
import androidx.activity.ComponentDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.jz.main.ui.view.CommunityViews
import app.resources.ColorRes
import app.identity.AppConfig
import app.res2.StringResources

/**
 * Full-screen community game screenshot detail.
 */
class GameScreenshotDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A ComponentDialog with the application's theme and no title bar; its size is set later
        // in onStart.
        return ComponentDialog(requireContext(), requireContext().applicationInfo.theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val arguments = requireArguments()
        val root = CommunityViews.createVerticalColumn(context).apply {
            fitsSystemWindows = true
            setBackgroundColor(context.getColor(ColorRes.color_background_primary))
        }
        val header = CommunityViews.createHorizontalRow(context).apply {
            minimumHeight = CommunityViews.dpToPx(context, 70)
            setPadding(CommunityViews.dpToPx(context, 20), 0, CommunityViews.dpToPx(context, 20), 0)
        }
        header.addView(CommunityViews.createIconButton(context, "back", getString(StringResources.back)) { dismiss() }.apply {
            minWidth = CommunityViews.dpToPx(context, 44)
        })
        header.addView(CommunityViews.createTextView(context, getString(StringResources.community_gallery), 13F, 0).apply {
            gravity = android.view.Gravity.CENTER
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F))
        // This 44dp space matches the back button's minimum width, so the weighted title stays
        // centred between the two.
        header.addView(Space(context), LinearLayout.LayoutParams(CommunityViews.dpToPx(context, 44), 1))
        CommunityViews.addWithMargins(root, header)
        CommunityViews.addSeparator(root, 0)
        val pictures = CommunityViews.createVerticalColumn(context).apply {
            setPadding(
                CommunityViews.detailGutter(context),
                CommunityViews.dpToPx(context, 26),
                CommunityViews.detailGutter(context),
                CommunityViews.dpToPx(context, 28)
            )
        }
        CommunityViews.addWithMargins(pictures, CommunityViews.createAccentLabel(context, getString(StringResources.community_in_pictures), 10F), bottomMargin = 12)
        CommunityViews.addWithMargins(pictures, CommunityViews.createTitle(context, arguments.getString("name").orEmpty()))
        // Missing arguments fall back to an empty list and an empty array; no URLs means no images
        // are added.
        val screenshots = arguments.getStringArrayList("urls").orEmpty()
        val ids = arguments.getIntArray("ids") ?: IntArray(0)
        screenshots.forEachIndexed { index, url ->
            val image = AspectRatioImageView(context, null).apply {
                contentDescription = getString(StringResources.community_screenshot_number, index + 1)
                setBackgroundColor(context.getColor(ColorRes.color_background_secondary))
            }
            // Only a positive game id and picture id yield a cache key
            val key = ids.getOrNull(index)?.takeIf { arguments.getInt("game") > 0 && it > 0 }?.let {
                // A key is built only when both ids pass, so this IllegalStateException is thrown
                // only then, if AppConfig is not initialized.
                if (!AppConfig.initialized) {
                    throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
                }
                // The game id, AppConfig.keyPrefix, the picture id and the two segment strings go
                // into this call, and its result is the key passed to loadImage.
                com.google.android.gms.internal.location.c_2.k(arguments.getInt("game"), AppConfig.keyPrefix, it, ":game:", ":picture:")
            }
            CommunityViews.loadImage(context, image, url, key)
            CommunityViews.addWithMargins(pictures, image, spacing = 25)
        }
        root.addView(NestedScrollView(context).apply {
            addView(pictures, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F))
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The window background uses the same colour as the root view.
            setBackgroundDrawableResource(ColorRes.color_background_primary)
        }
    }

    companion object {
        /** The gallery of a game's screenshots, each with its picture id for the image cache key. */
        fun create(gameId: Int, name: String?, shots: List<GamePic>) = GameScreenshotDialog().apply {
            arguments = Bundle().apply {
                putInt("game", gameId)
                putString("name", name)
                // The URL list and the id array both follow the order of shots, which is what the
                // index pairing in onCreateView relies on.
                putStringArrayList("urls", ArrayList(shots.map { it.url }))
                putIntArray("ids", shots.map { it.id }.toIntArray())
            }
        }
    }
}
