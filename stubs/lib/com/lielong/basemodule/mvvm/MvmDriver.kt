// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.mvvm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lielong.basemodule.annotation.BindViewModel

/**
 * Drives every IMvmActivity and IMvmFragment of the app; MvmInitProvider registers it when the
 * app starts.
 */
object MvmDriver : Application.ActivityLifecycleCallbacks, FragmentManager.FragmentLifecycleCallbacks() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
        if (activity is IMvmActivity) {
            activity.setContentView(activity.getLayoutId())
            bindViewModels(activity, activity as ViewModelStoreOwner)
            activity.initView()
            activity.initListener()
            activity.initData()
            activity.dataObserver()
        }
    }

    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is IMvmFragment) {
            // Fragment's own onCreateView inflates its content layout id.
            val field = Fragment::class.java.getDeclaredField("mContentLayoutId")
            field.isAccessible = true
            field.setInt(f, f.getLayoutId())
        }
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f is IMvmFragment) {
            bindViewModels(f, f)
            f.initView()
            f.initListener()
            f.initData()
            f.dataObserver()
        }
    }

    private fun bindViewModels(target: Any, owner: ViewModelStoreOwner) {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(BindViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    val model = ViewModelProvider(owner).get(field.type as Class<ViewModel>)
                    field.isAccessible = true
                    field.set(target, model)
                }
            }
            type = type.superclass
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
