/*
 * Binds Ts items into rows made of a picture, a title and a typeZ tag; tapping a row opens
 * NewsInfoActivity carrying that item.
 */
package com.velrovan.delivery.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrovan.delivery.R
import com.velrovan.delivery.view.NewsInfoActivity
import com.scrb.baselib.entity.Ts

class DynamicAdapter : BaseAdapter<Ts>(R.layout.item_dynamic) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var item = dataList[position]
        // The picture is loaded only when photo1 is non-empty; with an empty path the image view
        // is left as it was.
        if (item.photo1.length > 0) {
            Glide.with(holder.itemView.context)
                .load("http://www.logistics.example/" + item.photo1)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_pic))
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).text =
            item.title
        holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
            item.typeZ

        // The item goes whole under the "data" extra.
        holder.itemView.setOnClickListener {
            // The listener is set on each bind, so a recycled row opens the item now bound to it
            // rather than an earlier one.
            holder.itemView.context.startActivity(
                Intent(
                    holder.itemView.context,
                    NewsInfoActivity::class.java
                )
                    .putExtra("data", item)
            )
        }

    }
}
