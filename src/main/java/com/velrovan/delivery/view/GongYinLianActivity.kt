/*
 * Shows a paged supply-chain list. data() fetches the current page as a JSON string, parses it
 * with Gson, drops entries without a company name, and either replaces or extends the adapter's
 * list. The shared page counter ties the refresh and load-more listeners to data(): refresh resets
 * it to 1, and load-more advances it before fetching.
 */
package com.velrovan.delivery.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.velrovan.delivery.R
import com.velrovan.delivery.adapter.GylAdapter
import com.velrovan.delivery.base.BaseViewActivity
import com.google.gson.Gson
import com.scrb.baselib.entity.GongYin
import com.scrb.baselib.entity.GongYingResult
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import kotlinx.android.synthetic.main.activity_pei_song.*

class GongYinLianActivity : BaseViewActivity() {
    var page = 1
    lateinit var gylAdapter: GylAdapter
    override fun initView() {
        super.initView()
        tv_title.text = "供应链"
        rl_back.setOnClickListener {
            finish()
        }
        gylAdapter = GylAdapter()
        recycle.layoutManager = LinearLayoutManager(this)
        recycle.adapter = gylAdapter
    }

    override fun initData() {
        super.initData()
        data()
    }

    override fun initListener() {
        super.initListener()
        refresh.setOnLoadMoreListener {
            page++
            data()
        }
        refresh.setOnRefreshListener {
            page = 1
            data()
        }
    }

    // Page 1 replaces the list and any later page is appended, so a refresh discards earlier
    // pages.
    fun data() {
        RetrofitUtil.getInstance().Api()
            .gyl(page)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe({
                val data = Gson().fromJson(it, GongYin::class.java)
                val list = arrayListOf<GongYingResult>()
                // Keep only entries that have a company name
                data.messageHelper.entity.result.forEach {
                    // Null and empty names are both skipped, so a page may add fewer rows than the
                    // server returned.
                    if (it.companyName != null) {
                        if (it.companyName.length > 0)
                        list.add(it)
                    }
                }
                if (page == 1) {
                    gylAdapter.setData(list)
                } else {
                    gylAdapter.addData(list)
                }
                // Both finish calls run because the code does not track whether refresh or
                // load-more started the request.
                refresh.finishLoadMore()
                refresh.finishRefresh()
            }, {
                it.stackTrace
                // A failed load-more asks for the same page again next time.
                if (page > 1) page--
                refresh.finishLoadMore()
                refresh.finishRefresh()
                hideLoading()
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pei_song
    }
}
