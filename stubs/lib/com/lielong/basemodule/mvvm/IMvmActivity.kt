// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.mvvm

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import android.widget.Toast
import java.util.WeakHashMap

private val loadings = WeakHashMap<Activity, Dialog>()

/**
 * A screen that MvmDriver sets up when it is created: the layout of getLayoutId(), the
 * BindViewModel fields, then initView, initListener, initData and dataObserver.
 */
interface IMvmActivity {
    fun getLayoutId(): Int
    fun initView() {}
    fun initListener() {}
    fun initData() {}
    fun dataObserver() {}

    fun showToast(msg: String) {
        Toast.makeText(this as Activity, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoading() {
        val activity = this as Activity
        val dialog = loadings.getOrPut(activity) {
            Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                setCancelable(false)
            }
        }
        dialog.show()
    }

    fun hideLoading() {
        loadings[this as Activity]?.dismiss()
    }
}
