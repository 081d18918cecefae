/*
 * Shows the details of one vehicle source, passed in the intent as a serializable CarSourceResult
 * under the key "data". It fills the avatar, name, tag fields and location from that object and
 * offers a dial action for chezhumobile. There are no network calls; everything comes from the
 * extra.
 */
package com.velrovan.delivery.view

import android.content.Intent
import android.net.Uri
import android.widget.RelativeLayout
import android.widget.TextView

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.scrb.baselib.entity.CarSourceResult
import com.scrb.baselib.util.GlideUtils

import de.hdodenhof.circleimageview.CircleImageView

class CarSourceInfoActivity : BaseViewActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_car_source_info
    }

    override fun initListener() {
        super.initListener()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        // The cast throws if the extra is missing or is another type, so any caller must put a
        // CarSourceResult under "data".
        val data = intent.getSerializableExtra("data") as CarSourceResult
        // thumb is treated as a path and appended to a fixed image host.
        GlideUtils.intoHead(
            this,
            "http://www.freight.example/" + data.thumb,
            findViewById<CircleImageView>(R.id.iv_pic)
        )
        findViewById<TextView>(R.id.tv_name).text = data.chezhuname
        findViewById<TextView>(R.id.tv_cp).text = data.sportscode
        findViewById<TextView>(R.id.tv_tag1).text = data.svehiclemodel
        // Units are added for display. For example, a svehiclelength of 9.6 shows as "9.6米"
        // (metres), and the weight gets "吨" (tonnes).
        findViewById<TextView>(R.id.tv_tag2).text = "${data.svehiclelength}米"
        findViewById<TextView>(R.id.tv_tag3).text = "${data.svehicleweight}吨"
        findViewById<TextView>(R.id.tv_tag4).text = data.transportcompany
        findViewById<TextView>(R.id.tv_tag5).text = data.strlocation
        findViewById<TextView>(R.id.tv_lx).setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + data.chezhumobile)
            startActivity(intent)
        }
    }
}
