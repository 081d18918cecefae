/*
 * Delivery list screen that loads pages from the hwps endpoint into a FactoryStorageAdapter inside
 * a SmartRefreshLayout, with the back row hidden. Refresh resets page to 1 and load-more raises it
 * by one before calling data(). The callback replaces the list for page 1 and appends for any
 * later page, then stops both indicators. On failure page is stepped back one, so the next
 * load-more asks for the same page, and the indicators and loading view are cleared.
 */
package com.velrovan.delivery.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrovan.delivery.R
import com.velrovan.delivery.adapter.FactoryStorageAdapter
import com.velrovan.delivery.base.BaseViewActivity
import com.scrb.baselib.entity.PeiSong
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer

/**
 * Paged delivery list; page starts at 1 and each load-more that doesn't fail raises it by one.
 */
class PeiSongActivity : BaseViewActivity() {
    /**
     * Read by data() both when the request is built and when the result is applied.
     */
    var page = 1
    /**
     * Assigned in initView, and data() writes into it from its callback.
     */
    lateinit var factoryStorageAdapter: FactoryStorageAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_pei_song
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).setText("货物配送")
        findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        factoryStorageAdapter = FactoryStorageAdapter()
        findViewById<RecyclerView>(R.id.recycle).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle).adapter = factoryStorageAdapter

    }

    override fun initData() {
        super.initData()
        data()
    }

    override fun initListener() {
        super.initListener()
        findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnLoadMoreListener { page = page + 1;data() }
        findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnRefreshListener { page = 1;data() }
    }


    fun data() {
        RetrofitUtil.getInstance().Api().hwps(page)
            .compose(RxThreadUtil.rxObservableSchedulerHelper()).subscribe(Consumer<PeiSong> {
            // The result list sits under messageHelper.entity.result here; page 1 replaces the
            // list, later pages extend it.
            if (page == 1) {
                factoryStorageAdapter.setData(it.messageHelper.entity.result)
            } else {
                factoryStorageAdapter.addData(it.messageHelper.entity.result)
            }
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        }, Consumer {
            it.stackTrace
            // A failed load-more asks for the same page again next time.
            if (page > 1) page = page - 1
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            hideLoading()
        })
    }

}
