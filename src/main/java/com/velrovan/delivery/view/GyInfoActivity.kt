/*
 * Shows one company record handed over by the launching screen: it fills the detail views from the
 * object, loads its photo and lets the user open the dialer with the record's phone number.
 */
package com.velrovan.delivery.view

import android.content.Intent
import android.net.Uri

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.scrb.baselib.entity.GongYingResult
import com.scrb.baselib.util.GlideUtils

import kotlinx.android.synthetic.main.activity_gy_info.*

class GyInfoActivity : BaseViewActivity() {

    override fun initView() {
        super.initView()
        // The launcher must put a GongYingResult under the key "data"; the cast throws if the
        // extra is missing or of another type.
        val data = intent.getSerializableExtra("data") as GongYingResult
        tv_title.text = "详情"

        rl_back.setOnClickListener{
            finish()
        }
        tv_name.text = data.companyName
        tv_time.text = "认证时间："+data.createtime
        tv_lxr.text = data.realName
        tv_xxdz.text = data.address
        tv_tag4.text = data.service
        tv_tag5.text = data.jianJie
        GlideUtils.intoHead(this,"http://www.images.example/"+data.xphoto1,iv_pic)

        tv_lx.setOnClickListener {
            //用intent启动拨打电话
            val intent =  Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only pre-fills the dialer, and the user still places the call.
            val uri = Uri.parse("tel:" + data.phone)
            intent.setData(uri)
            startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gy_info
    }
}
