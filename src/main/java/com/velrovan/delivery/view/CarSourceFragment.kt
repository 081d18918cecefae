/*
 * Lists vehicle sources page by page inside a fragment. initView creates the adapter and list,
 * initData loads the first page, and initListener wires pull-to-refresh to reset page to 1 and
 * load-more to advance it. Both gestures end in data(), which reads the shared page field to
 * decide whether the answer replaces the adapter's items or is appended to them. The adapter must
 * exist before any answer arrives, because both callbacks in data() use it.
 */
package com.velrovan.delivery.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velrovan.delivery.R
import com.velrovan.delivery.adapter.CarSourceAdapter
import com.velrovan.delivery.base.BaseViewFragment
import com.scrb.baselib.entity.CarSource
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.functions.Consumer

class CarSourceFragment : BaseViewFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_car_source
    }

    lateinit var carSourceAdapter: CarSourceAdapter
    /**
     * One-based page number sent to the server. On 1 the answer replaces the list; on any higher
     * number it is appended.
     */
    var page = 1
    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_title).text = "车源"
        requireView().findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        carSourceAdapter = CarSourceAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycle).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycle).adapter = carSourceAdapter
    }

    override fun initData() {
        super.initData()
        data()
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            // Example: with pages 1 and 2 shown, load-more sets page to 3 and the answer is
            // appended. If that request fails, page goes back to 2.
            page += 1
            data()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            page = 1
            data()
        }
    }

    /**
     * Both callbacks end both the refresh and the load-more animations, because one method serves
     * both gestures and does not track which one started it.
     */
    fun data() {
        RetrofitUtil.getInstance().Api().carS(page)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe(Consumer<CarSource> {
                if (page == 1) {
                    carSourceAdapter.setData(it.result)
                } else {
                    carSourceAdapter.addData(it.result)
                }
                // The view is gone when the user left before the answer came.
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadMore()
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh()
            }, Consumer {
                it.stackTrace
                // A failed load-more asks for the same page again next time.
                if (page > 1) page -= 1
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadMore()
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh()
                hideLoading()
            })
    }

}
