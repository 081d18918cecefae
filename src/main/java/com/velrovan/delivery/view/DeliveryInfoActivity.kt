/*
 * Shows one warehouse delivery listing passed in through the launching intent: initView reads the
 * Result1 object, loads its banner image with Glide and fills the text views, and the contact
 * button opens the phone dialer with the listing's number. The base class drives the screen by
 * calling getLayoutId, initView and initListener.
 */
package com.velrovan.delivery.view

import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.scrb.baselib.entity.Result1
import kotlinx.android.synthetic.main.activity_delivery_info.*

class DeliveryInfoActivity : BaseViewActivity(){
    override fun initListener() {
        super.initListener()
        rl_back.setOnClickListener {
            finish()
        }
    }
    override fun initView() {
        super.initView()
        tv_title.text ="仓库配送详情"
        // The launcher must put a Result1 under the key "data"; if it is missing, the cast fails
        // and the screen crashes.
        val data = intent.getSerializableExtra("data") as Result1
        Glide.with(this)
            .load("http://www.delivery-images.example/"+data.image1)
            .into(iv_banner)
        tv_title_s.text = data.title
        tv_tag1.text="公司名称："+data.companyName
        tv_tag2.text="仓储地址："+data.city+data.province
        tv_tag3.text="详细地址："+data.address
        tv_tag4.text="仓库类型："+data.storageType
        tv_tag8.text="库房面积："+data.stackArea+"平方米"
        tv_tag5.text="库房层高："+data.layerNum
        tv_tag6.text="消费等级："+data.firefight+"级"
        tv_tag7.text="仓库结构："+data.structs
        // These four fields fall back to an empty string when null.
        tv_kcgl.text = data.carryTool?:""
        tv_fwxx.text = data.descriptions?:""
        tv_hj.text = data.ckIt?:""
        tv_ab.text = data.managerSystem?:""
        tv_ljlx.setOnClickListener {
            callPhone(data.phone)
        }
    }
    fun callPhone(phoneNum:String) {

        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)

        intent.data = Uri.parse("tel:$phoneNum")

        startActivity(intent)

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_delivery_info
    }
}
