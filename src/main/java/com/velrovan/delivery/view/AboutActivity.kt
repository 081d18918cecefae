/*
 * Shows the about screen: it sets the title and closes on back. The update row shows a loading
 * indicator for one second, then hides it and shows a "no updates for now" toast. No network
 * request is made.
 */
package com.velrovan.delivery.view

import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.TextView

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity

class AboutActivity : BaseViewActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_update).setOnClickListener {
            showLoading()
            // Posting to the main looper keeps hideLoading and the toast on the UI thread. The
            // 1000 ms delay only shapes how the fake check looks.
            Handler(Looper.getMainLooper()).postDelayed({
                hideLoading()
                showToast("暂无更新")
            }, 1000)
        }
    }
}
