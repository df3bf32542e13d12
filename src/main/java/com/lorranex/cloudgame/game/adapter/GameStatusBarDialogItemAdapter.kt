/*
 * Builds the tab strip of the in-game settings dialog: controls, graphics and audio tabs, plus a
 * modifier tab when GameNativeParamsUtils.getGameMenuModifierParams() returns true. The flag is
 * read again on every count and bind call, so both must see the same value for the labels to line
 * up with the row count. The chosen tab lives in selectPosition; a tap on a different tab or a
 * call to select() stores the new index and calls the listener. Neither path calls a notify
 * method, so the highlight moves on screen only when the owner triggers a rebind.
 */
package com.lorranex.cloudgame.game.adapter


import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils

class GameStatusBarDialogItemAdapter(context: Context) :
    RecyclerView.Adapter<GameStatusBarDialogItemAdapter.ViewHolder>() {
    /**
     * Defaults to 0, which makes the controls tab selected on first display.
     */
    var selectPosition = 0

    // The modifier tab is only shown when it is enabled
    override fun getItemCount(): Int {
        // With the flag on there are four rows, indices 0 to 3, the last being the modifier tab;
        // with it off, three.
        return if (GameNativeParamsUtils.getGameMenuModifierParams()) {
            4
        } else {
            3
        }
    }

    /**
     * Used for choosing a tab from code; unlike a tap, it calls the listener even when the
     * position is already selected.
     */
    fun select(position: Int) {
        selectPosition = position
        mOnItemClickListener?.onItemClick(position)
    }

    /**
     * Declared as a fun interface so a Kotlin lambda can be passed to setOnItemClickListener.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val optionName: TextView = itemView.findViewById(AppResourceIds.id.itemOptionName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Picks the start icon by position; a resource id of 0 means no drawable, so the modifier
        // tab and the other three sides show none.
        holder.optionName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            when (position) {
                0 -> AppResourceIds.drawable.game_settings_nav_controls
                1 -> AppResourceIds.drawable.game_settings_nav_graphics
                2 -> AppResourceIds.drawable.game_settings_nav_audio
                else -> 0
            }, 0, 0, 0
        )
        holder.optionName.text = position.toString()
        // Position 3 only exists when this flag is on, so the else branches fall back to the
        // controls label only for indices the count never produces.
        if (GameNativeParamsUtils.getGameMenuModifierParams()) {
            holder.optionName.text =
                when (position) {
                    0 -> ComBaseUtils.getString(AppResourceIds.string.menu_control)
                    1 -> ComBaseUtils.getString(AppResourceIds.string.menu_graphics)
                    2 -> ComBaseUtils.getString(AppResourceIds.string.menu_audio)
                    3 -> ComBaseUtils.getString(AppResourceIds.string.menu_modifier)
                    else -> ComBaseUtils.getString(AppResourceIds.string.menu_control)
                }
        } else {
            holder.optionName.text =
                when (position) {
                    0 -> ComBaseUtils.getString(AppResourceIds.string.menu_control)
                    1 -> ComBaseUtils.getString(AppResourceIds.string.menu_graphics)
                    2 -> ComBaseUtils.getString(AppResourceIds.string.menu_audio)
                    else -> ComBaseUtils.getString(AppResourceIds.string.menu_control)
                }
        }

        // The selected tab gets the selected nav drawable, accent color and bold font; others get
        // a transparent color background, muted color and regular font. All three are set in both
        // branches because holders are recycled.
        if (selectPosition == position) {
            holder.optionName.setBackgroundResource(AppResourceIds.drawable.game_settings_nav_selected)
            holder.optionName.setTextColor(
                holder.itemView.resources.getColor(
                    AppResourceIds.color.jz_ui_accent
                )
            )
            holder.optionName.typeface = ResourcesCompat.getFont(
                holder.itemView.context,
                AppResourceIds.font.ui_inter_bold
            )
        } else {
            holder.optionName.setBackgroundResource(AppResourceIds.color.com_color_00000000)
            holder.optionName.setTextColor(
                holder.itemView.resources.getColor(
                    AppResourceIds.color.jz_ui_muted
                )
            )
            holder.optionName.typeface = ResourcesCompat.getFont(
                holder.itemView.context,
                AppResourceIds.font.ui_inter_regular
            )
        }
        // Mirrors the selection in the view's selected state as well.
        holder.optionName.isSelected = selectPosition == position

        holder.optionName.setOnClickListener {
            // Taps on the tab that is already selected are ignored, so the listener fires only on
            // a change.
            if (selectPosition != position) {
                selectPosition = position
                mOnItemClickListener?.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView =
            LayoutInflater.from(parent.context)
                .inflate(AppResourceIds.layout.game_status_bar_dialog_item, parent, false)
        return ViewHolder(mView)
    }
}
