/*
 * Shows store products as image tiles, loading each product's first image through ComGlideLoader
 * with a placeholder drawable. Taps on the image report the view and the row position to the
 * registered listener. productItems is a plain property, so the caller must notify the adapter
 * after replacing it.
 */
package com.lorranex.cloudgame.game.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.Imageloader.ComGlideLoader
import com.lorranex.cloudgame.game.net.model.game.GameProductItem

class GameStoreItemAdapter(val context: Context) : RecyclerView.Adapter<GameStoreItemAdapter.ViewHolder>() {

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
        val itemProduct: ImageView = itemView.findViewById(AppResourceIds.id.item_product)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! cannot hit a null list, because getItemCount returns 0 for null and no row is
        // then bound.
        val productItem = productItems?.get(position)
        // Yields null both when images is null and when it is empty, so a product without images
        // passes a null URL to the loader instead of throwing.
        val imgURL = productItem!!.images?.getOrNull(0)
        ComGlideLoader.comLoadImageByUrl(
            context,
            imgURL,
            holder.itemProduct,
            AppResourceIds.drawable.jiaozhi_holder
        )


        // Attached to the image, not the whole row, so only taps on the picture reach the
        // listener.
        holder.itemProduct.setOnClickListener {
            mOnItemClickListener?.onItemClick(
                it,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView = LayoutInflater.from(parent.context)
            .inflate(AppResourceIds.layout.game_setting_store_item, parent, false)
        return ViewHolder(mView)
    }
}
