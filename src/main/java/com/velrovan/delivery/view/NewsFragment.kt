/*
 * Feed screen that loads pages from the Dt endpoint into a DynamicAdapter list inside a
 * SmartRefreshLayout. Pull-to-refresh resets page to 1 and load-more raises it by one, and both
 * then call data(). data() replaces the adapter contents when the result is for page 1 and appends
 * otherwise, then stops both refresh and load-more indicators. On error it steps page back so the
 * same page is requested next time, and stops the indicators and the loading view. page is shared
 * state: data() reads it when building the request and again in the callback to choose replace or
 * append.
 */
package com.velrovan.delivery.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrovan.delivery.R
import com.velrovan.delivery.adapter.DynamicAdapter
import com.velrovan.delivery.base.BaseViewFragment
import com.scrb.baselib.entity.BaseD
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer

/**
 * Paged list: page starts at 1 and grows by one on each load-more that doesn't fail.
 */
class NewsFragment : BaseViewFragment() {
    /**
     * Assigned in initView; data() uses it in its callback, so it must be set before any load
     * result arrives.
     */
    lateinit var dynamicAdapter: DynamicAdapter
    var page = 1
    override fun getLayoutId(): Int {
        return R.layout.fragment_newssss
    }


    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_title).setText("动态")
        requireView().findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        dynamicAdapter = DynamicAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycle).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycle).adapter = dynamicAdapter

    }

    override fun initData() {
        super.initData()
        data()
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnLoadMoreListener {
                // Example: at page 2, load-more sets page to 3 and requests page 3; if that fails
                // page drops back to 2.
                page = page + 1;data()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnRefreshListener {
                // Resetting to 1 makes the callback replace the whole list instead of appending.
                page = 1;data()
            }
    }


    fun data() {
        // page is read here when the request is built, and read again in the callback below.
        RetrofitUtil.getInstance().Api().Dt(page).compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe(Consumer<BaseD> {
                // Page 1 means a first load or a refresh, so the list is replaced; any higher page
                // is appended.
                if (page == 1){
                    dynamicAdapter.setData(it.messageHelper.list)
                }else{
                    dynamicAdapter.addData(it.messageHelper.list)
                }
                // One callback serves both refresh and load-more, so both indicators are stopped,
                // unless the user left and the view is gone.
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)
                    ?.finishRefresh()
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)
                    ?.finishLoadMore()

            }, Consumer {
                it.stackTrace
                // A failed load-more asks for the same page again next time.
                if (page > 1) page = page - 1
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)
                    ?.finishRefresh()
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)
                    ?.finishLoadMore()

                // Only the error path clears the loading view; the success path stops just the two
                // refresh indicators.
                hideLoading()
            })
    }
}
