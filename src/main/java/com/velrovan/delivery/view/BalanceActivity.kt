/*
 * Shows the balance screen; beyond choosing the layout, it adds nothing to the base activity.
 */
package com.velrovan.delivery.view

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity

class BalanceActivity : BaseViewActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_balance
    }
}
