/*
 * Home tab that fills a banner and two lists from two requests started in initData. The first
 * response gives up to five items, which become the banner's images and titles and also the
 * newsList shown in recycler1, so a slide tap can open the matching item. The second response
 * fills dataList for recycler with up to five entries. Shortcut taps either start an activity
 * directly or post an EventMsg on the default EventBus.
 */
package com.velrovan.delivery.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.velrovan.delivery.R
import com.velrovan.delivery.adapter.DynamicAdapter
import com.velrovan.delivery.adapter.FactoryStorageAdapter
import com.velrovan.delivery.base.BaseViewFragment
import com.velrovan.delivery.bean.EventMsg
import com.scrb.baselib.entity.BaseD
import com.scrb.baselib.entity.Result1
import com.scrb.baselib.entity.Ts
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import kotlinx.android.synthetic.main.fragment_main.*

import org.greenrobot.eventbus.EventBus

class MainFragment : BaseViewFragment(), OnBannerListener {
     /**
      * Keeps the last response from the first request; nothing else in this class reads it.
      */
     var baseD: BaseD? = null
    lateinit var dynamicAdapter: DynamicAdapter
    lateinit var factoryStorageAdapter: FactoryStorageAdapter
    /**
     * Up to five entries from the second request, shown by factoryStorageAdapter in recycler.
     */
    var dataList: ArrayList<Result1> = ArrayList()
    /**
     * Holds the first five (or fewer) Ts items from Dt in banner order; OnBannerClick indexes into
     * this list.
     */
    var newsList: ArrayList<Ts> = ArrayList()

    override fun initView() {
        tv_title.text ="首页"
        rl_back.visibility = View.GONE
        // Both adapters must exist before either response calls setData on them.
        dynamicAdapter = DynamicAdapter()
        factoryStorageAdapter = FactoryStorageAdapter()
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = factoryStorageAdapter
        recycler1.layoutManager = LinearLayoutManager(activity)
        recycler1.adapter = dynamicAdapter

    }

    override fun initListener() {
        super.initListener()
        ll_dt.setOnClickListener {
            // ll_dt and tv_more2 both post EventMsg(4), and ll_gh posts EventMsg(1); this fragment
            // only posts the number and does not handle it.
            EventBus.getDefault().post(EventMsg(4))
        }
        ll_ps.setOnClickListener {

            // ll_ps and tv_more1 open the same CcActivity; activity!! throws if the fragment is
            // detached when tapped.
            startActivity(Intent(activity!!,CcActivity::class.java))

        }
        ll_gh.setOnClickListener {
            EventBus.getDefault().post(EventMsg(1))
        }
        ll_gyl.setOnClickListener {
            startActivity(Intent(activity!!,GongYinLianActivity::class.java))
        }
        tv_more1.setOnClickListener {
            startActivity(Intent(activity!!,CcActivity::class.java))
        }
        tv_more2.setOnClickListener {
            EventBus.getDefault().post(EventMsg(4))
        }
    }

    override fun initData() {
        super.initData()

        RetrofitUtil.getInstance().Api().Dt(1)
                .compose(RxThreadUtil.rxObservableSchedulerHelper())
                .subscribe({
                    baseD = it

                    val images: MutableList<String> = ArrayList()
                    val titles: MutableList<String> = ArrayList()

                    // Takes the first five items, or all of a shorter list.
                    for (i in 0 until minOf(5, it.messageHelper.list.size)){
                        // Image i and title i come from the same item, so banner slides line up
                        // with newsList.
                        images.add("http://www.images.example/"+ it.messageHelper.list.get(i).photo1)
                        titles.add(it.messageHelper.list.get(i).title)
                    }

                    banner.setImageLoader(object : ImageLoader() {
                        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                            // Each path is a full URL string from images, loaded into the banner's
                            // own ImageView with Glide bound to the host activity.
                            Glide.with(activity!!).load(path).into(imageView!!)

                        }
                    })
                    // Images and titles are parallel lists, so slide i shows title i; slides
                    // advance every 2500 milliseconds.
                    banner.setImages(images)
                    banner.setBannerTitles(titles)
                    banner.setDelayTime(2500)
                    banner.setBannerStyle(5)
                    banner.setOnBannerListener(this)
                    banner.start()

                    val  dataList = it.messageHelper.list
                    // Clearing first stops a repeated initData from appending a second batch to
                    // the list that banner clicks read.
                    newsList.clear()
                    for (i in 0 until minOf(5, dataList.size)){
                        newsList.add(dataList.get(i))
                    }

                    // Example: eight items in the response give five slides and five rows; three
                    // items give three of each.
                    dynamicAdapter.setData(newsList)

                },{ e: Throwable ->
                    e.stackTrace
                    // On failure the banner and list keep what they showed before; only the
                    // loading state is cleared.
                    hideLoading()
                })



        RetrofitUtil.getInstance().Api().hwps(1)
                .compose(RxThreadUtil.rxObservableSchedulerHelper())
                .subscribe({
                    // This local dataList shadows the field, which is why the field is written as
                    // this.dataList below.
                    val  dataList = it.messageHelper.entity.result
                    // Same clear-then-take-five rule as newsList.
                    this.dataList.clear()
                    for (i in 0 until minOf(5, dataList.size)){
                        this.dataList.add(dataList.get(i))
                    }
                    factoryStorageAdapter.setData(this.dataList)

                },{ e: Throwable ->
                    e.stackTrace
                    hideLoading()
                })
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }




    override fun OnBannerClick(position: Int) {

        val intent = Intent(activity, NewsInfoActivity::class.java)
        // position is the slide index, which matches newsList because both were built from the
        // same five items in the same order.
        intent.putExtra("data", newsList[position])
        startActivity(intent)


    }


}
