/*
 * Shows one supply listing passed as a Serializable Result3 under the intent key "data", filling
 * the title, times, cost, places and item facts into text views; the back bar finishes the
 * activity.
 */
package com.velrovan.delivery.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.scrb.baselib.entity.Result3

class SupplyInfoAIctivity : BaseViewActivity() {
    override fun initListener() {
        super.initListener()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
    }
    override fun initView() {
        super.initView()
        // A missing extra or one of another type makes this cast throw, so callers must supply a
        // Result3.
        val data = intent.getSerializableExtra("data") as Result3
        findViewById<TextView>(R.id.tv_title).setText("货源详情")
        findViewById<TextView>(R.id.tv_zhuanghuo).text=data.pickupTime
        findViewById<TextView>(R.id.tv_time_xiehuo).text=data.receiveTime
        findViewById<TextView>(R.id.tv_price).text="￥${data.shippingCost}"
        findViewById<TextView>(R.id.tv_start).text=data.deliveryPlace
        findViewById<TextView>(R.id.tv_end).text=data.receivingLand
        findViewById<TextView>(R.id.tv_tag1).text="货物名称："+data.itemName
        findViewById<TextView>(R.id.tv_tag2).text="货物价值："+data.itemValue
        findViewById<TextView>(R.id.tv_tag3).text="货物重量："+data.itemWeight+"吨"
        findViewById<TextView>(R.id.tv_tag4).text="车辆需求："+data.vehicle
        // Only the first character of each name is kept, followed by 经理; e.g. a name starting with
        // 王 shows as 王经理, and an empty name makes substring throw.
        findViewById<TextView>(R.id.tv_shr).text="收货人："+data.consignee.substring(0,1)+"经理"
        findViewById<TextView>(R.id.tv_fhr).text="发货人："+data.shipper.substring(0,1)+"经理"
        findViewById<TextView>(R.id.btn_lx).visibility=View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supply_info_a_ictivity
    }
}
