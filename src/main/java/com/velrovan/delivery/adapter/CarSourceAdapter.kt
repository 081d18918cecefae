/*
 * Binds one CarSourceResult per row: it loads the thumb path under a fixed host into a circular
 * image, fills the name and three tag texts, and wires two clicks. The call icon opens the dialer
 * with chezhumobile, and a tap on the row opens CarSourceInfoActivity carrying the entity.
 */
package com.velrovan.delivery.adapter

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrovan.delivery.R
import com.velrovan.delivery.view.CarSourceInfoActivity
import com.scrb.baselib.entity.CarSourceResult
import de.hdodenhof.circleimageview.CircleImageView

class CarSourceAdapter : BaseAdapter<CarSourceResult>(R.layout.item_car_source) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val carSourceResult = dataList[position]
        Glide.with(holder.itemView.context)
            .load("http://www.carsource.example/" + carSourceResult.thumb)
            .into(holder.itemView.findViewById<CircleImageView>(R.id.iv_pic))
        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
            carSourceResult.chezhuname

        holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
            carSourceResult.sportscode
        holder.itemView.findViewById<TextView>(R.id.tv_tag1).text =
            carSourceResult.svehiclemodel
        // Length and weight are turned into text and given a unit suffix, so a value of 12 shows
        // as "12" followed by the suffix.
        holder.itemView.findViewById<TextView>(R.id.tv_tag2).text =
            carSourceResult.svehiclelength.toString() + "米"
        holder.itemView.findViewById<TextView>(R.id.tv_tag3).text =
            carSourceResult.svehicleweight.toString() + "吨"

        // Listeners are set on every bind, so each lambda captures this row's entity and replaces
        // one left on a recycled holder.
        holder.itemView.findViewById<ImageView>(R.id.iv_call)
            .setOnClickListener {
                // ACTION_DIAL only fills in the dialer with the number; the user still places the
                // call, so no call permission is needed here.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + carSourceResult.chezhumobile)
                holder.itemView.context.startActivity(intent)
            }

        // The whole entity goes under the "data" extra.
        holder.itemView.setOnClickListener {
            // putExtra accepts the entity only because its type is Parcelable or Serializable, and
            // the receiver has to read it back under the same key.
            holder.itemView.context.startActivity(
                Intent(
                    holder.itemView.context,
                    CarSourceInfoActivity::class.java
                )
                    .putExtra("data", carSourceResult)
            )
        }
    }
}
