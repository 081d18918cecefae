// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.mvvm

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A fragment that MvmDriver sets up: its view from getLayoutId(), the BindViewModel fields, then
 * initView, initListener, initData and dataObserver. Loading is left to the fragment itself.
 */
interface IMvmFragment {
    fun getLayoutId(): Int
    fun initView() {}
    fun initListener() {}
    fun initData() {}
    fun dataObserver() {}
    fun showLoading() {}
    fun hideLoading() {}

    fun showToast(msg: String) {
        Toast.makeText((this as Fragment).requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /** Calls success with each value that liveData takes while the fragment's view lives. */
    fun <T> quickObserveSuccessF(liveData: LiveData<T>, success: (T?) -> Unit) {
        liveData.observe((this as Fragment).viewLifecycleOwner, Observer { success(it) })
    }
}
