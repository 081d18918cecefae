package com.velrovan.delivery.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velrovan.delivery.R
import com.velrovan.delivery.adapter.SupplyAdapter
import com.velrovan.delivery.base.BaseViewFragment
import com.scrb.baselib.entity.Result3
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SupplyFragment : BaseViewFragment() {
    /**
     * Starts at 1 like the other lists, so the first fetch from initData replaces the list and
     * the first load-more asks for page 2.
     */
    var page = 1
    lateinit var supplyAdapter: SupplyAdapter
    var dataList = ArrayList<Result3>()
    override fun initView() {
        super.initView()

        requireView().findViewById<TextView>(R.id.tv_title).setText("货源")
        requireView().findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        supplyAdapter = SupplyAdapter()
        requireView().findViewById<RecyclerView?>(R.id.recycler).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView?>(R.id.recycler).adapter = supplyAdapter

    }
    override fun initData() {
        super.initData()
        data()
    }
    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh).setOnLoadMoreListener(OnLoadMoreListener {
            // Incremented before fetching. After a refresh on page 1, the next load-more asks for
            // page 2.
            page++
            data()
        })
        requireView().findViewById<SmartRefreshLayout?>(R.id.refresh).setOnRefreshListener(OnRefreshListener {
            // Page 1 makes the response replace the whole list instead of appending.
            page = 1
            data()
        })
    }

    fun data() {
        // Runs the base initData on every fetch, including each refresh and load-more.
        super.initData()
        RetrofitUtil.getInstance().Api().hw(page)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe({
                // Page 1 replaces the list, any other page is appended
                if (page == 1)
                    supplyAdapter.setData(it.messageHelper.entity.result)
                else
                    supplyAdapter.addData(it.messageHelper.entity.result)
                // Both indicators are finished, because data() serves both gestures and doesn't
                // know which one started it. The error path does the same.
                // The view is gone when the user left before the answer came.
                view?.findViewById<SmartRefreshLayout?>(R.id.refresh)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout?>(R.id.refresh)?.finishLoadMore()
            }, {
                it.stackTrace
                // A failed load-more asks for the same page again next time.
                if (page > 1) page--
                view?.findViewById<SmartRefreshLayout?>(R.id.refresh)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout?>(R.id.refresh)?.finishLoadMore()
                hideLoading()
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_supply
    }
}
