/*
 * Activity that supplies activity_order_info as its layout to BaseViewActivity and adds nothing
 * else.
 */
package com.velrovan.delivery.view

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity

class OrderInfoActivity : BaseViewActivity() {


    override fun getLayoutId(): Int {
       return  R.layout.activity_order_info
    }

}
