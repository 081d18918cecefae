/*
 * Collects a phone number and feedback text and, once they pass validation, shows a loading state
 * for one second before reporting success and closing. The submit button sits in the title bar's
 * right slot, which initView makes visible.
 */
package com.velrovan.delivery.view

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.velrovan.delivery.utlis.VerificationUtils
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseViewActivity() {

    override fun initView() {
        rl_right.visibility = View.VISIBLE
        tv_title.text = "意见反馈"
        tv_right.text = "提交"
        rl_right.setOnClickListener {
            if (checkForm()) {
                showLoading()
                // No request is sent; success is shown after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    hideLoading()
                    showToast("反馈成功")
                    finish()
                }, 1000)
            }
        }
        rl_back.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    // Checks the fields in order and stops at the first failure, showing that field's toast and
    // returning false. The phone must be non-empty, exactly 11 characters long and accepted by
    // VerificationUtils.matcherAccount, and the content must be non-empty.
    private fun checkForm(): Boolean {
        val phone = et_phone.text.toString()
        val content = et_content.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号")
            return false
        }
        if (phone.length != 11) {
            showToast("手机号格式不正确")
            return false
        }
        if (!VerificationUtils.matcherAccount(phone)) {
            showToast("手机号格式不正确")
            return false
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容")
            return false
        }
        return true
    }
}
