package com.velrovan.delivery.base

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.velrovan.delivery.view.MyLoading
import com.lielong.basemodule.mvvm.IMvmFragment

abstract class BaseViewFragment : Fragment(), IMvmFragment {
    private var dialog: Dialog? = null
    override fun showLoading() {
        super.showLoading()
        // Created only on the first call. hideLoading keeps the reference, so later calls show
        // this dialog again.
        if (dialog == null) {
            dialog = MyLoading.createLoadingDialog(this.activity, "")
        }
        dialog?.show()
    }

    override fun hideLoading() {
        super.hideLoading()
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

}
