/*
 * Shows a cancelable home popup whose content arrives as JSON in the "popup" argument and is
 * parsed into HomePopupDataModel in onCreate. The image, when present, gets a
 * HomePopupClickListener with operate code 1, and the close button gets one with code 0.
 * sendAction reports an operate code once under "hyfun.popup.action", and onDismiss reports a
 * dismissal under "hyfun.popup.dismissed". Both results carry the owner data and the raw JSON.
 * adjustSize fits the window width and image height to the visible frame, on start and after
 * configuration changes.
 */
package com.app.main.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.EmptySignature
import com.google.gson.Gson
import com.jz.common.cache.ImageCache
import com.app.main.data.model.HomePopupDataModel
import com.app.main.data.model.HomePopupOwner
import app.resources.DrawableRes
import app.res2.LayoutIds
import app.res2.ViewIds
import com.jz.main.ui.activity.AbstractPopupDialog

class HomePopupDialog : RestorableDialog() {
    /**
     * Stays null when there is no "popup" argument, in which case onViewCreated leaves the
     * inflated views untouched.
     */
    private var popupInfo: HomePopupDataModel? = null
    /**
     * Makes sendAction report at most once per instance. It is a plain field, so a recreated
     * fragment starts again at false.
     */
    private var actionSent = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the view's queue so the resize runs after the configuration change has been
        // handled rather than during it.
        view?.post { adjustSize() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("popup")?.let {
            // Gson throws on malformed JSON here.
            popupInfo = Gson().fromJson(it, HomePopupDataModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialog_home_popup, container, false)
    }

    override fun onDestroyView() {
        view?.findViewById<ImageView>(ViewIds.iv_popup_image)?.let {
            ImageCache.clear(it)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        adjustSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = popupInfo ?: return
        val imageView = view.findViewById<ImageView>(ViewIds.iv_popup_image)
        val closeButton = view.findViewById<ImageButton>(ViewIds.btn_close)
        // A null or empty image hides the image view, so only the close button is clickable.
        if (info.image.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageCache.load(Glide.with(this)
                .load(info.image)
                .signature(EmptySignature.obtain())
                .fitCenter()
                .placeholder(DrawableRes.default_placeholder)
                .error(DrawableRes.default_placeholder), imageView, info.image)
            imageView.visibility = View.VISIBLE
            imageView.setOnClickListener(HomePopupClickListener(this, 1))
        }
        closeButton.setOnClickListener(HomePopupClickListener(this, 0))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal is reported only while attached, not during an activity configuration change,
        // and while the activity is at least STARTED. This keeps rotation and teardown from
        // emitting it.
        if (isAdded && activity?.isChangingConfigurations != true && activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            val intent = Bundle()
            HomePopupOwner.from(arguments)?.putInto(intent)
            intent.putString("popup", arguments?.getString("popup"))
            intent.putString("tag", tag)
            // The popup id is added only when the JSON was parsed; otherwise the key is absent
            // from the result.
            popupInfo?.let { intent.putLong(AbstractPopupDialog.RESULT_DISMISSED_POPUP_ID, it.id) }
            sendResult("hyfun.popup.dismissed", "dismissed", intent)
        }
    }

    fun sendAction(operate: Int) {
        if (actionSent) return
        actionSent = true
        val intent = Bundle()
        HomePopupOwner.from(arguments)?.putInto(intent)
        intent.putString("popup", arguments?.getString("popup"))
        // The operate code is whatever the caller passes; in this class the listeners are created
        // with 1 for the image and 0 for close.
        intent.putInt("operate", operate)
        sendResult("hyfun.popup.action", "operate", intent)
    }

    internal fun adjustSize() {
        val visibleFrame = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
        val display = resources.displayMetrics
        // An empty visible frame, for example when there is no activity window, falls back to the
        // full display size.
        val width = if (visibleFrame.width() > 0) visibleFrame.width() else display.widthPixels
        val height = if (visibleFrame.height() > 0) visibleFrame.height() else display.heightPixels
        val density = display.density
        // Leaves 128dp for the rest of the popup, with a floor of 1 px. For example, a height of
        // 2000 px at density 3 gives 2000 - 384 = 1616 px.
        view?.findViewById<ImageView>(ViewIds.iv_popup_image)?.maxHeight = (height - (128 * density).toInt()).coerceAtLeast(1)
        dialog?.window?.apply {
            val layoutParams = attributes
            // The width is 90% of the visible width, capped at 480dp. For example, 1440 px at
            // density 3.5 gives min(1296, 1680) = 1296 px.
            layoutParams.width = minOf((width * 0.90F).toInt(), (480 * density).toInt())
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }
}
