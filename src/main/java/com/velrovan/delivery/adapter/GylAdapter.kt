/*
 * Uses the same item_factory layout and view ids as FactoryStorageAdapter but fills them from
 * GongYingResult: xphoto1 as the image, companyName as the title and jianJie after the fixed
 * label; tapping a row opens GyInfoActivity carrying the item.
 */
package com.velrovan.delivery.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrovan.delivery.R
import com.velrovan.delivery.view.GyInfoActivity
import com.scrb.baselib.entity.GongYingResult

class GylAdapter : BaseAdapter<GongYingResult>(R.layout.item_factory) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var item = dataList[position]
        Glide.with(holder.itemView.context)
            .load("http://www.logistics.example/" + item.xphoto1)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_pic))

        holder.itemView.findViewById<TextView>(R.id.tv_title).text =
            item.companyName

        // Because the layout is shared, renaming an id in item_factory affects both adapters.
        holder.itemView.findViewById<TextView>(R.id.tv_content).text =
            "服务介绍：" + item.jianJie


        // Opens GyInfoActivity with the item under "data".
        holder.itemView.setOnClickListener {
            // Passing the item through putExtra requires its type to be Parcelable or
            // Serializable.
            holder.itemView.context.startActivity(
                Intent(
                    holder.itemView.context,
                    GyInfoActivity::class.java
                )
                    .putExtra("data", item)
            )
        }

    }
}
