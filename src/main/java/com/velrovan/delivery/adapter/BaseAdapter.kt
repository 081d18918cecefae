/*
 * Holds an owned list for a RecyclerView and inflates each row from one layout id, leaving binding
 * to subclasses; setData replaces the list and addData appends, each redrawing every row.
 */
package com.velrovan.delivery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(var layoutId: Int) :
    RecyclerView.Adapter<Holder>() {

    var dataList = ArrayList<T>()
    fun setData(dataList1: List<T>) {
        dataList.clear()
        dataList.addAll(dataList1)
        notifyDataSetChanged()
    }


    /**
     * Appends without clearing, so passing the same list twice shows each item twice.
     */
    fun addData(dataList1: List<T>) {
        dataList.addAll(dataList1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context).inflate(
                layoutId,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
