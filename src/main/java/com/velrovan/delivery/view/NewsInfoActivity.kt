/*
 * Detail screen for one feed item: it reads a Ts passed under the "data" extra and shows its
 * title, typeZ tag and HTML content. Images in the HTML are fetched over HTTP into the same view,
 * and the back row finishes the screen.
 */
package com.velrovan.delivery.view

import android.widget.RelativeLayout
import android.widget.TextView
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.scrb.baselib.entity.Ts
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class NewsInfoActivity : BaseViewActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_news_info
    }

    override fun initListener() {
        super.initListener()

        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).setText("动态详情")
        // The caller must put a Ts under "data"; a missing or different extra makes this cast
        // throw.
        val s = intent.getSerializableExtra("data") as Ts
        findViewById<TextView>(R.id.tv_title_s).setText(s.title)
        findViewById<TextView>(R.id.tv_tag).setText(s.typeZ)
        // The image getter is bound to the same view, so images fetched from the HTML are drawn
        // into it.
        findViewById<HtmlTextView>(R.id.tv_content).setHtml(
            s.content, HtmlHttpImageGetter(
                findViewById<HtmlTextView>(R.id.tv_content)
            )
        )
    }
}
