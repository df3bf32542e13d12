/*
 * Shows a HandlerModifyButtonsView, inflated from a layout, in a full-screen dialog with the
 * navigation bar hidden. Save reads the edited button params, resets the view's tag and action
 * type, sends the params through actSendGameModifyBySave, clears the view model and dismisses.
 * Close makes the same reset without reading params, then notifies the OnDismissListener before
 * dismissing. Back also notifies the listener, but save does not.
 */
package com.lorranex.cloudgame.handler.view.modify

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.utils.ComNavigationBarUtil

class HandlerModifyButtonsDialog(context: Context) :
    Dialog(context, R.style.ComDialogStyle) {

    private lateinit var mView: View
    var modifyView: HandlerModifyButtonsView? = null
    private var listener: OnDismissListener? = null

    init {
        // The window size is set before initView sets the content, so the inflated layout fills
        // the screen.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        ComNavigationBarUtil.hideNavigationBar(window)
        initView()
    }

    private fun initView() {
        setCanceledOnTouchOutside(true)
        mView = LayoutInflater.from(context).inflate(
            R.layout.handler_dialog_modify_buttons_view,
            null,
        )
        modifyView = mView.findViewById(
            R.id.handler_modify_buttons_view,
        )
        modifyView?.isFirstInto = true
        val save = modifyView?.findViewById<TextView>(R.id.save)
        val close = modifyView?.findViewById<ImageView>(R.id.close)

        save?.setOnClickListener {
            // Params are read before the tag and action type are reset, and a null result is sent
            // as an empty string.
            val id = modifyView?.getButtonsViewParams()
            modifyView?.currentViewTag = "" // reset current view tag
            modifyView?.setActionType(4) // reset
            actSendGameModifyBySave(id ?: "")
            modifyView?.viewModel = null
            dismiss()
        }
        close?.setOnClickListener {
            modifyView?.currentViewTag = "" // reset current view tag
            modifyView?.setActionType(4) // reset
            modifyView?.viewModel = null
            listener?.onDismiss()
            dismiss()
        }
        setContentView(mView)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        listener?.onDismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Lays the editor out again whenever the dialog regains focus.
            modifyView?.requestLayout()
        }
    }

    fun setDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
