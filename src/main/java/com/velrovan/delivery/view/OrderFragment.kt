/*
 * Fragment subclass of BaseViewFragment that declares only the layout hook.
 */
package com.velrovan.delivery.view

import com.velrovan.delivery.base.BaseViewFragment

class OrderFragment : BaseViewFragment() {


    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

}
