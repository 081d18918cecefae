/*
 * A plain ViewHolder that caches no views; adapters look up children by id on each bind.
 */
package com.velrovan.delivery.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Holder(view: View) : RecyclerView.ViewHolder(view) {

}
