/*
 * Resets a password from a phone number and a password entered twice. checkInfo validates the
 * form, then sends both values through the shared Retrofit API. On success the screen closes; on
 * failure it stays open and shows a toast.
 */
package com.velrovan.delivery.view

import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import kotlinx.android.synthetic.main.activity_find_pwd.*

class FindPwdActivity : BaseViewActivity() {
    var phoneStr: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_find_pwd
    }

    override fun initListener() {
        super.initListener()
        iv_login.setOnClickListener {
            checkInfo()
        }
        iv_back.setOnClickListener {
            finish()
        }
    }

    // Validation stops at the first problem: an empty phone, a phone that is not 11 characters, an
    // empty first or second password, or two passwords that differ. Only the first password is
    // sent to the server.
    fun checkInfo() {
        phoneStr = et_phone.text.toString()
        if (phoneStr.isEmpty()) {
            showToast("请输入电话号码")
            return
        }
        if (phoneStr.length != 11) {
            showToast("请输入正确的电话号码")
            return
        }
        val passwordStr = et_password.text.toString()
        if (passwordStr.isEmpty()) {
            showToast("请输入密码")
            return
        }
        val passwordStr2 = et_pwd_two.text.toString()
        if (passwordStr2.isEmpty()) {
            showToast("请再次输入密码")
            return
        }
        if (passwordStr2 != passwordStr) {
            showToast("两次密码输入不一致")
            return
        }

        RetrofitUtil.getInstance().Api()
            .resetPasswordNew(phoneStr,passwordStr)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe({
                hideLoading()
                showToast("找回密码成功")
                // The screen closes only after the server call succeeds.
                finish()
            }, {
               it.stackTrace
                showToast("找回密码失败")
                hideLoading()
            })
    }
}
