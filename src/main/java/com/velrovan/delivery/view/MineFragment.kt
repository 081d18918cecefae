/*
 * Profile screen fragment that shows the stored phone number as the user name each time it resumes
 * and routes its rows to the about, privacy, agreement, feedback, statistics and balance screens.
 * The cache row shows a loading indicator for one second and then a completion toast. The logout
 * row opens a confirm dialog; confirming saves a logged-out state through SpUtils, switches the
 * name text to a login prompt and finishes the host activity.
 */
package com.velrovan.delivery.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.TextView
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewFragment
import com.velrovan.delivery.utlis.SpUtils
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.view.MyDialog

class MineFragment : BaseViewFragment() {
    /**
     * Starts true and is set false only when the logout dialog is confirmed; updateView reads it
     * to pick the name text.
     */
    private var isLogin = true

    override fun onResume() {
        super.onResume()
        // Read on every resume, so the name reflects the stored phone after returning from any
        // screen opened here.
        val mob = SpUtils.getPhone(activity)
        requireView().findViewById<TextView>(R.id.tv_name).text = mob
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<RelativeLayout>(R.id.rl_cache).setOnClickListener {
            showLoading()
            // Posting to the main looper keeps hideLoading and the toast on the UI thread after
            // the 1000 ms delay.
            Handler(Looper.getMainLooper()).postDelayed({
                hideLoading()
                showToast("清理完成")
            }, 1000)

        }

        requireView().findViewById<RelativeLayout>(R.id.rl_about).setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_privacy).setOnClickListener {
            // The type constant becomes the privacy screen's title and selects which text it
            // shows.
            PrivacyActivity.startActivity(activity!!, PrivacyActivity.TYPE_PRIVACY)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_agreement).setOnClickListener {
            PrivacyActivity.startActivity(activity!!, PrivacyActivity.TYPE_AGREEMENT)
        }


        requireView().findViewById<RelativeLayout>(R.id.rl_feedback).setOnClickListener {
            startActivity(Intent(activity, FeedbackActivity::class.java))
        }


        requireView().findViewById<RelativeLayout>(R.id.rl_logout).setOnClickListener {
            showExitDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_ddtj).setOnClickListener {
            startActivity(Intent(activity, StatisticsActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.sstj).setOnClickListener {
            startActivity(Intent(activity, BalanceActivity::class.java))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }


    private fun showExitDialog() {
        val dialog = MyDialog(
            activity, "确认要退出登录吗", DialogType.NORMAL_DIALOG
        )
        dialog.setDialogListener(object : MyDialog.OnDialogListener {
            override fun onSure(s: String) {
                // The logged-out state is saved before the activity finishes, so it persists after
                // this screen closes.
                SpUtils.saveLoginState(false, activity)
                isLogin = false
                updateView()
                showToast("退出成功")
                activity!!.finish()
            }

        })
        dialog.show()
    }

    /**
     * 更新界面(组建根据登录状态的显示变化)
     */
    private fun updateView() {
        // When isLogin is still true nothing changes and the phone number set in onResume stays.
        if (!isLogin) {
            requireView().findViewById<TextView>(R.id.tv_name).text = "马上登录"
        }
    }
}
