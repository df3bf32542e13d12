/*
 * A settings dialog shown over the game, built from the game_item_setting layout in the
 * constructor, that reports the user's choices through OnClickListener. Each button dismisses the
 * dialog before calling back. The listener is read at click time, so setClickListener may be
 * called after construction; with no listener set, the buttons only dismiss. The full-screen
 * button's label is kept in the static GameActivity.mGameDialog, so a newly built dialog shows the
 * mode chosen last.
 */
package com.lorranex.cloudgame.game.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.game.GameActivity

class GameDialogView(context: Context, game_landscape: Boolean) :
    AppCompatDialog(context, AppResourceIds.style.ComDialogStyle) {

    private var mView: View? = null
    private var listener: OnClickListener? = null

    init {
        initView(context, game_landscape)
    }

    private fun initView(context: Context, game_landscape: Boolean = false) {
        setCanceledOnTouchOutside(true)
        mView = LayoutInflater.from(context).inflate(
            AppResourceIds.layout.game_item_setting,
            null
        )

        val setting_rein = mView?.findViewById<TextView>(AppResourceIds.id.setting_rein)
        // The rein option is hidden when the game runs in landscape.
        setting_rein?.visibility = if (game_landscape) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val setting_exit = mView?.findViewById<TextView>(AppResourceIds.id.setting_exit)
        val setting_switch_full_screen = mView?.findViewById<TextView>(AppResourceIds.id.setting_switch_full_screen)
        val setting_close = mView?.findViewById<ImageView>(AppResourceIds.id.setting_close)

        // Restores the label chosen in an earlier dialog. A null or empty value keeps the layout's
        // own text.
        if (GameActivity.mGameDialog != null && GameActivity.mGameDialog != "" && setting_switch_full_screen != null) {
            setting_switch_full_screen.text = GameActivity.mGameDialog
        }
        setting_rein?.setOnClickListener {
            dismiss()
            listener?.onOpenShank()
        }

        // The exit label depends on the stored app review status.
        val exitText = ComBaseUtils.getString(
            if (ComSPHelper.getAppReviewStatus()) AppResourceIds.string.game_exit_computer
            else AppResourceIds.string.game_exit_game
        )
        setting_exit?.text = exitText
        setting_exit?.setOnClickListener {
            dismiss()
            listener?.onDismiss()
        }

        setting_close?.setOnClickListener {
            dismiss()
        }

        if (setting_switch_full_screen != null) {
            setting_switch_full_screen.setOnClickListener {
                dismiss()
                // The current label decides the mode. If it shows the full-screen text, it
                // switches to the fixed-screen text and calls onChange(1); any other text switches
                // it to full-screen and calls onChange(2).
                if (setting_switch_full_screen.text == context.getResources().getString(AppResourceIds.string.setting_full_screen)) {
                    setting_switch_full_screen.text = context.getResources()
                        .getString(AppResourceIds.string.setting_fixed_screen)
                    GameActivity.mGameDialog =
                        context.getResources().getString(AppResourceIds.string.setting_fixed_screen)
                    listener?.onChange(1)
                } else {
                    setting_switch_full_screen.text = context.getResources()
                        .getString(AppResourceIds.string.setting_full_screen)
                    GameActivity.mGameDialog =
                        context.getResources().getString(AppResourceIds.string.setting_full_screen)
                    listener?.onChange(2)
                }
            }
        }


        setContentView(mView!!)
    }


    /**
     * Back dismisses the dialog through the superclass and then reports onDismiss, the same
     * callback as the exit button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        listener?.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar?.hide()
    }

    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }


    interface OnClickListener {
        fun onDismiss()
        fun onOpenShank()
        fun onChange(int: Int)
    }
}
