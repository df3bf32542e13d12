/*
 * Shows recharge products as a single-choice list with name and price on each row. The row at
 * selectPosition is drawn highlighted and every other row plain. A tap moves selectPosition to
 * that row, redraws all rows, then tells the listener. productItems is a plain property, so
 * assigning it refreshes nothing until the caller notifies the adapter.
 */
package com.lorranex.cloudgame.game.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.game.net.model.game.GameProductItem

class GameRechargeItemAdapter(val context: Context) :
    RecyclerView.Adapter<GameRechargeItemAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first product is highlighted before any tap; it is not checked against
     * the list size, so a value past the end highlights no row.
     */
    var selectPosition = 0

    var productItems: List<GameProductItem>? = null


    override fun getItemCount(): Int {
        return productItems?.size ?: 0
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCharge: LinearLayout = itemView.findViewById(AppResourceIds.id.item_charge)
        val chargeName: TextView = itemView.findViewById(AppResourceIds.id.charge_name)
        val chargePrice: TextView = itemView.findViewById(AppResourceIds.id.charge_price)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every branch sets background and both text colors, since a recycled holder may carry the
        // previous row's state.
        if (selectPosition == position) {
            holder.itemCharge.setBackgroundResource(AppResourceIds.drawable.game_icon_select_pay_type_check_shape)
            holder.chargeName.setTextColor(context.resources.getColor(AppResourceIds.color.jz_ui_accent))
            holder.chargePrice.setTextColor(context.resources.getColor(AppResourceIds.color.jz_ui_accent))
        } else {
            holder.itemCharge.setBackgroundResource(AppResourceIds.drawable.game_icon_select_pay_type_un_check_shape)
            holder.chargeName.setTextColor(context.resources.getColor(AppResourceIds.color.jz_ui_text))
            holder.chargePrice.setTextColor(context.resources.getColor(AppResourceIds.color.jz_ui_text))
        }
        holder.chargeName.text = productItems!![position].name
        // The price follows the fixed prefix in the literal, so a price of 6 renders as 售价:￥6.
        holder.chargePrice.text = "售价:￥${productItems!![position].price}"
        holder.itemCharge.setOnClickListener {
            // The selection is stored before the full refresh so the rebind draws the new
            // highlight, and the listener runs last, when selectPosition already holds the tapped
            // row.
            selectPosition = position
            notifyDataSetChanged()
            mOnItemClickListener?.onItemClick(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView =
            LayoutInflater.from(parent.context)
                .inflate(AppResourceIds.layout.game_setting_recharge_item, parent, false)
        return ViewHolder(mView)
    }
}
