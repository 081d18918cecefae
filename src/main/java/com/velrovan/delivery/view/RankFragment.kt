/*
 * Shows a ranked list of UserShop entries with no back button: initView titles the page and
 * attaches a RankingAdapter to a vertical RecyclerView, initData asks RankingViewMode to load the
 * shops, and dataObserver hands each successful commonLiveData result to the adapter.
 */
package com.velrovan.delivery.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velrovan.delivery.R
import com.velrovan.delivery.adapter.RankingAdapter
import com.velrovan.delivery.base.BaseViewFragment
import com.velrovan.delivery.bean.UserShop
import com.velrovan.delivery.viewmode.RankingViewMode
import com.lielong.basemodule.annotation.BindViewModel

class RankFragment : BaseViewFragment() {
    lateinit var adapter: RankingAdapter

    @BindViewModel
    lateinit var rankingViewMode: RankingViewMode
    var dataList = ArrayList<UserShop>()
    override fun initView() {
        super.initView()
        requireView().findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_title).setText("排行")
        adapter = RankingAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun initData() {
        super.initData()
        rankingViewMode.getUserShop()
        hideLoading()
    }

    override fun dataObserver() {
        // Each success replaces the adapter's whole list, and notifyDataSetChanged redraws every
        // row; the adapter must already exist from initView when a result arrives.
        quickObserveSuccessF(rankingViewMode.commonLiveData, fun(result: ArrayList<UserShop>?) {
            hideLoading()
            adapter.setData(result!!)
            adapter.notifyDataSetChanged()
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_rank
    }
}
