/*
 * Binds each supply record to a list row, showing its route, price, weight, name and contact.
 * Tapping a row opens the detail screen with that record.
 */
package com.velrovan.delivery.adapter

import android.content.Intent
import com.velrovan.delivery.R
import com.velrovan.delivery.view.SupplyInfoAIctivity
import com.scrb.baselib.entity.Result3
import kotlinx.android.synthetic.main.item_supply.view.*

class SupplyAdapter : BaseAdapter<Result3>(R.layout.item_supply) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        holder.itemView.tv_start.text = item.deliveryPlace
        holder.itemView.tv_end.text = item.receivingLand
        // The value follows a yuan sign, so 500 appears as "￥500"; weight below gets a "T" suffix,
        // as in "12T".
        holder.itemView.tv_price.text = "￥" + item.itemValue
        holder.itemView.tv_zl.text = item.itemWeight.toString() + "T"
        holder.itemView.tv_hwmc.text = item.itemName
        holder.itemView.tv_lxr.text = item.consignee

        holder.itemView.setOnClickListener {
            val intent =
                Intent(holder.itemView.context, SupplyInfoAIctivity::class.java)
            // The whole record is passed to the detail screen as the "data" extra.
            intent.putExtra("data", item)
            holder.itemView.context.startActivity(intent)
        }
    }
}
