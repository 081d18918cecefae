/*
 * Binds Result1 items into the item_factory layout: image1 loads under a fixed host, title fills
 * the heading, and the content line is a fixed label followed by floor; tapping a row opens
 * DeliveryInfoActivity carrying the item.
 */
package com.velrovan.delivery.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrovan.delivery.R
import com.velrovan.delivery.view.DeliveryInfoActivity
import com.scrb.baselib.entity.Result1

class FactoryStorageAdapter : BaseAdapter<Result1>(R.layout.item_factory) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var result1 = dataList[position]
        Glide.with(holder.itemView.context)
            .load("http://www.logistics.example/" + result1.image1)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_pic))

        holder.itemView.findViewById<TextView>(R.id.tv_title).text =
            result1.title

        // The text is the label plus floor, so an empty floor shows the label alone.
        holder.itemView.findViewById<TextView>(R.id.tv_content).text =
            "服务介绍：" + result1.floor


        // Opens DeliveryInfoActivity with the item under "data".
        holder.itemView.setOnClickListener {
            // Set per bind so the captured result1 always matches the row; the item type must be
            // Parcelable or Serializable for putExtra to accept it.
            holder.itemView.context.startActivity(
                Intent(
                    holder.itemView.context,
                    DeliveryInfoActivity::class.java
                )
                    .putExtra("data", result1)
            )
        }

    }
}
