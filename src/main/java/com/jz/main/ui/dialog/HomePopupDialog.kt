/*
 * Shows a home popup whose HomePopupDataModel travels in the arguments as a Gson JSON string under
 * DATA, next to a HomePopupOwner. onCreate parses the JSON back, onViewCreated loads the image and
 * wires the clicks, and onStart and configuration changes size the window. A tap on the image
 * sends OPERATE 1 and the close button sends 2, both under RESULT and at most once per instance. A
 * dismissal while the host is started and not changing configuration also sends DISMISSED_RESULT
 * carrying the same owner and data, in addition to RestorableDialog's CLOSED signal.
 */
package com.jz.main.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jz.common.cache.ImageCachePolicy
import com.jz.common.cache.UnifiedImageLoader
import com.jz.main.R
import com.jz.main.data.model.HomePopupDataModel
import com.jz.main.data.model.HomePopupOwner

class HomePopupDialog : RestorableDialog() {
    private var popupData: HomePopupDataModel? = null
    /**
     * This flag lets a double tap, or an image tap followed by close, produce only one RESULT. It
     * is not saved in state, so a recreated instance starts at false.
     */
    private var operationSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataString = arguments?.getString(DATA)
        // If DATA is missing, popupData is null and onViewCreated returns before binding any view.
        popupData = if (dataString != null) Gson().fromJson(dataString, HomePopupDataModel::class.java) else null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_home_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = popupData ?: return
        val imageView = view.findViewById<ImageView>(R.id.iv_popup_image)
        val closeButton = view.findViewById<ImageButton>(R.id.btn_close)

        // With a null or empty image, the image view is hidden and only the close button stays
        // clickable.
        if (!data.image.isNullOrEmpty()) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val requestBuilder = Glide.with(this)
                .load(data.image)
                .signature(ImageCachePolicy.signature())
                .fitCenter()
                .placeholder(com.jz.common.R.drawable.default_placeholder)
                .error(com.jz.common.R.drawable.default_placeholder)
            UnifiedImageLoader.into(requestBuilder, imageView, data.image)
            imageView.visibility = View.VISIBLE
            imageView.setOnClickListener {
                // operate runs before dismiss, so RESULT is sent before the dismissal signals.
                operate(1)
                dismiss()
            }
        } else {
            imageView.visibility = View.GONE
        }

        closeButton.setOnClickListener {
            operate(2)
            dismiss()
        }
    }

    override fun onDestroyView() {
        // This runs before super so the image view can still be reached through view.
        view?.findViewById<ImageView?>(R.id.iv_popup_image)?.let(UnifiedImageLoader::clear)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // These are the same guards as in RestorableDialog. No DISMISSED_RESULT is sent while the
        // fragment is detached, while the activity is being recreated for a configuration change,
        // or while the host is below STARTED. super.onDismiss has already run by this point.
        if (!isAdded || activity?.isChangingConfigurations == true || activity?.lifecycle?.currentState?.let { it.isAtLeast(Lifecycle.State.STARTED) } != true) return
        val bundle = Bundle().apply {
            HomePopupOwner.from(arguments)?.putInto(this)
            putString(DATA, arguments?.getString(DATA))
            // The tag lets a listener tell which popup instance was dismissed.
            putString("tag", tag)
        }
        sendResult(DISMISSED_RESULT, "dismissed", bundle)
    }

    override fun onStart() {
        super.onStart()
        updateWindowBounds()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting delays the resize until after the view's pending work. isAdded is checked again
        // because the fragment may have been detached by the time the post runs.
        view?.post {
            if (isAdded) updateWindowBounds()
        }
    }

    private fun updateWindowBounds() {
        val metrics = resources.displayMetrics
        val visibleFrame = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
        // An empty visible frame, for example when there is no activity window, falls back to the
        // full display metrics.
        val width = visibleFrame.width().takeIf { it > 0 } ?: metrics.widthPixels
        val availableHeight = visibleFrame.height().takeIf { it > 0 } ?: metrics.heightPixels
        val density = metrics.density
        view?.findViewById<ImageView?>(R.id.iv_popup_image)?.let {
            // For example, 2000 px of available height at density 3 gives 2000 - 384 = 1616 px.
            // coerceAtLeast(1) keeps the value positive when the frame is shorter than 128 dp.
            it.maxHeight = (availableHeight - (128 * density).toInt()).coerceAtLeast(1)
        }

        // The image limit above is applied even when there is no dialog window.
        val window = dialog?.window ?: return
        val params = window.attributes
        // This uses the same 90%-or-480 dp rule as the other dialog, but it is based on the
        // visible frame width.
        params.width = minOf((width * 0.90f).toInt(), (480 * density).toInt())
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    private fun operate(operateValue: Int) {
        if (operationSent) return
        operationSent = true
        val bundle = Bundle().apply {
            HomePopupOwner.from(arguments)?.putInto(this)
            putString(DATA, arguments?.getString(DATA))
            // OPERATE is 1 for an image tap and 2 for the close button.
            putInt(OPERATE, operateValue)
        }
        sendResult(RESULT, "operate", bundle)
    }

    companion object {
        const val RESULT = "hyfun.popup.action"
        const val DISMISSED_RESULT = "hyfun.popup.dismissed"
        const val DATA = "popup"
        const val OPERATE = "operate"

        fun newInstance(
            popupData: HomePopupDataModel,
            owner: HomePopupOwner = HomePopupOwner.create()
        ): HomePopupDialog {
            return HomePopupDialog().apply {
                arguments = Bundle().apply {
                    // The model is stored as JSON so it fits in the Bundle as a String, and
                    // onCreate reads it back with Gson.
                    putString(DATA, Gson().toJson(popupData))
                    owner.putInto(this)
                }
            }
        }
    }
}
