/*
 * Lists factory storage entries page by page inside an activity. initView creates the adapter and
 * list, initData loads page 1, and the refresh and load-more gestures change the shared page field
 * before calling data(). Each answer's entries replace the list when page is 1 and are appended
 * otherwise. The adapter has to be created before the first answer arrives.
 */
package com.velrovan.delivery.view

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

class CcActivity : BaseViewActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_cc
    }

    lateinit var factoryStorageAdapter: FactoryStorageAdapter
    /**
     * One-based page number sent to hwps. Its value picks between replacing the list and appending
     * to it.
     */
    var page = 1
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "厂库储存"
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        factoryStorageAdapter = FactoryStorageAdapter()
        findViewById<RecyclerView>(R.id.recycle).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle).adapter = factoryStorageAdapter
    }

    override fun initData() {
        super.initData()
        data()
    }

    override fun initListener() {
        super.initListener()
        // Example: with pages 1 to 3 shown, load-more requests page 4 and appends it. A failure
        // sets page back to 3, so the next load-more tries page 4 again.
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            page += 1
            data()
        }
        // Refresh always starts again from page 1, so the answer replaces all items loaded
        // earlier.
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            page = 1
            data()
        }
    }

    /**
     * One method serves both gestures, so each callback finishes both the refresh and the
     * load-more animations.
     */
    fun data() {
        RetrofitUtil.getInstance().Api().hwps(page)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe(Consumer<PeiSong> {
                if (page == 1) {
                    // The entries sit two levels down in the response, under
                    // messageHelper.entity.result.
                    factoryStorageAdapter.setData(it.messageHelper.entity.result)
                } else {
                    factoryStorageAdapter.addData(it.messageHelper.entity.result)
                }
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }, Consumer {
                it.stackTrace
                // A failed load-more asks for the same page again next time.
                if (page > 1) page -= 1
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                hideLoading()
            })

    }

}
