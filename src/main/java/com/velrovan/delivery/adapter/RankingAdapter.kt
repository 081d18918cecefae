/*
 * Binds UserShop rows of a ranking whose rank comes from the list position. The first three rows
 * show a medal background with no text, later rows show their 1-based rank number, and then the
 * avatar, name and shop_num are filled in.
 */
package com.velrovan.delivery.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrovan.delivery.R
import com.velrovan.delivery.bean.UserShop
import com.makeramen.roundedimageview.RoundedImageView

class RankingAdapter : BaseAdapter<UserShop>(R.layout.item_ranking) {

    override fun onBindViewHolder(holder: Holder, position: Int) {

        val userShop = dataList[position]

        // The text is cleared first because holders are recycled, so a medal row would otherwise
        // keep a number from its previous binding.
        holder.itemView.findViewById<TextView>(R.id.tv_rank_num).text = ""
        if (position == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_rank_num)
                .setBackgroundResource(R.mipmap.icon_leader_one)
        } else if (position == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_rank_num)
                .setBackgroundResource(R.mipmap.icon_leader_two)
        } else if (position == 2) {
            holder.itemView.findViewById<TextView>(R.id.tv_rank_num)
                .setBackgroundResource(R.mipmap.icon_leader_three)
        } else {
            // Clearing the background removes a medal left on a recycled top-three row; for
            // example, position 3 shows "4".
            holder.itemView.findViewById<TextView>(R.id.tv_rank_num)
                .setBackgroundResource(0)
            holder.itemView.findViewById<TextView>(R.id.tv_rank_num).text =
                (position + 1).toString()
        }

        // nick_pic is loaded as given, with no host prefixed, unlike the image paths in the other
        // adapters.
        Glide.with(holder.itemView.context).load(userShop.nick_pic)
            .into(holder.itemView.findViewById<RoundedImageView>(R.id.iv_rounded))

        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
            userShop.name

        holder.itemView.findViewById<TextView>(R.id.tv_order_num).text =
            userShop.shop_num
    }
}
