/*
 * RecyclerView adapter that lists queue cards, each showing a count, name, description, icon and
 * one of two buttons. setUpdateSPCardData replaces the whole list and redraws every row.
 * onBindViewHolder fills a row and passes button taps to the callback with the row's position.
 */
package com.lorranex.cloudgame.gamequeue.spcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.Imageloader.ComGlideLoader
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueSPModel

class GameQueueSPAdapter(private val context: Context, val callback: GameQueueSPCardCallback) :
    RecyclerView.Adapter<GameQueueSPAdapter.MyViewHolder>() {
    private val mListSPCardData: MutableList<GameQueueSPModel> = java.util.ArrayList()

    override fun getItemCount(): Int {
        return if (mListSPCardData.isNotEmpty()) {
            mListSPCardData.size
        } else {
            0
        }
    }


    /**
     * Null or empty input leaves the list empty. addAll copies the elements into the adapter's own
     * list, so later changes to the caller's list do not show until the next call.
     */
    fun setUpdateSPCardData(spCardData: ArrayList<GameQueueSPModel>?) {
        mListSPCardData.clear()
        if (spCardData?.isNotEmpty()==true){
            mListSPCardData.addAll(spCardData)
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mListSPCardData[position]
        // A count of zero or less is hidden with INVISIBLE, not GONE, so the row keeps its layout
        // space.
        if (bean.num <= 0) {
            holder.mTV_sp_card_count.visibility = View.INVISIBLE
        } else {
            holder.mTV_sp_card_count.visibility = View.VISIBLE
            holder.mTV_sp_card_count.text = context.getString(AppResourceIds.string.gq_ui_quantity_format, bean.num)
        }
        holder.mTV_sp_card_name.text = bean.name
        holder.mTV_sp_card_des.text = bean.description
        // images must not be null here, or the !! throws during binding. Each entry with type "1"
        // starts a load into the same icon view.
        for (pic in bean.images!!) {
            if ("1" == pic.type) { //icon
                ComGlideLoader.comLoadImageByUrl(
                    context, pic.url, holder.mIV_sp_card_icon,
                    AppResourceIds.drawable.icon_place_1
                )
            }
        }
        // "mjk_1" always shows button 1. "mjk" shows button 2 only when num is exactly 0, so a
        // negative num shows button 1 with the count hidden. Any other type keeps whatever
        // visibility the recycled view had.
        if ("mjk_1" == bean.product_type) {
            holder.mBtn_sp_card_1.visibility = View.VISIBLE
            holder.mBtn_sp_card_2.visibility = View.GONE
        } else if ("mjk" == bean.product_type) {
            if (bean.num == 0) {
                holder.mBtn_sp_card_1.visibility = View.GONE
                holder.mBtn_sp_card_2.visibility = View.VISIBLE
            } else {
                holder.mBtn_sp_card_1.visibility = View.VISIBLE
                holder.mBtn_sp_card_2.visibility = View.GONE
            }
        }
        // The listeners capture the position at bind time, which is the index passed to the
        // callback.
        holder.mBtn_sp_card_1.setOnClickListener { callback.gameLineCardUse(position) }
        holder.mBtn_sp_card_2.setOnClickListener { callback.gameLineCardExChange(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val item = LayoutInflater.from(context)
            .inflate(AppResourceIds.layout.game_queue_spcard_item_layout, parent, false)
        return MyViewHolder(item!!)
    }

    /**
     * The row's views are looked up once when the holder is created, so each bind reuses them
     * without searching the view tree.
     */
    inner class MyViewHolder(sp_layout: View) : RecyclerView.ViewHolder(sp_layout) {
        val mTV_sp_card_layout: RelativeLayout
        val mIV_sp_card_icon: ImageView
        val mTV_sp_card_count: TextView
        val mTV_sp_card_name: TextView
        val mTV_sp_card_des: TextView
        val mBtn_sp_card_1: Button
        val mBtn_sp_card_2: Button

        init {
             mTV_sp_card_layout = sp_layout.findViewById(AppResourceIds.id.rl_sp_card_layout)
             mIV_sp_card_icon = sp_layout.findViewById(AppResourceIds.id.iv_sp_card_icon)
             mTV_sp_card_count = sp_layout.findViewById(AppResourceIds.id.tv_sp_card_count)
             mTV_sp_card_name = sp_layout.findViewById(AppResourceIds.id.tv_sp_card_name)
             mTV_sp_card_des = sp_layout.findViewById(AppResourceIds.id.tv_sp_card_name_des)
             mBtn_sp_card_1 = sp_layout.findViewById(AppResourceIds.id.btn_sp_card_1)
             mBtn_sp_card_2 = sp_layout.findViewById(AppResourceIds.id.btn_sp_card_2)
        }
    }


}
