/*
 * Shows feedback labels as tappable chips whose look follows each model's isChecked flag: checked
 * rows get the selected background and accent text, the others the unselected background and plain
 * text. Callers replace the whole list through setData, which rebinds every row. Taps only report
 * the view and its position to the registered listener. The adapter never changes isChecked
 * itself, so the listener's owner has to update the models and refresh the adapter before a tap
 * shows on screen.
 */
package com.lorranex.cloudgame.game.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.game.model.GameFeedbackLabelModel

class GameFeedbackLabelItemAdapter(val context: Context) :
    RecyclerView.Adapter<GameFeedbackLabelItemAdapter.ViewHolder>() {

    /**
     * Stays null until setData runs; getItemCount reports 0 for null, so no row is bound and the
     * !! reads in onBindViewHolder are never reached.
     */
    var labels: List<GameFeedbackLabelModel>? = null

    override fun getItemCount(): Int {
        return labels?.size ?: 0
    }

    fun setData(data: List<GameFeedbackLabelModel>) {
        labels = data
        // Refreshes everything, since which labels changed is not tracked.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_label: TextView = itemView.findViewById(AppResourceIds.id.tv_label)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set background and color because holders are recycled and would otherwise
        // keep another row's styling.
        if (labels!![position].isChecked) {
            holder.tv_label.setBackgroundResource(AppResourceIds.drawable.game_feedback_label_bg_select)
            holder.tv_label.setTextColor(context.resources.getColor(AppResourceIds.color.jz_ui_accent))
        } else {
            holder.tv_label.setBackgroundResource(AppResourceIds.drawable.game_feedback_label_bg_unselect)
            holder.tv_label.setTextColor(context.resources.getColor(AppResourceIds.color.jz_ui_text))
        }
        holder.tv_label.text = labels!![position].title
        // Replaced on every bind; the position passed on is the one captured when this row was
        // bound.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(
                holder.itemView,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView =
            LayoutInflater.from(parent.context)
                .inflate(AppResourceIds.layout.game_feedback_label_item, parent, false)
        return ViewHolder(mView)
    }
}
