/*
 * Screen whose only own code supplies the activity_statistics layout to BaseViewActivity.
 */
package com.velrovan.delivery.view

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity

class StatisticsActivity : BaseViewActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_statistics
    }
}
