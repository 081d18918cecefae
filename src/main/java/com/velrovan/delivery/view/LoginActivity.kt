/*
 * Validates phone, password and the consent box, then sends the credentials to the login endpoint.
 * On success it stores the logged-in flag and the phone number, then replaces itself with the main
 * screen. The other links open password recovery, registration and the two policy pages.
 */
package com.velrovan.delivery.view

import android.content.Intent

import com.velrovan.delivery.MainActivity
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.velrovan.delivery.utlis.SpUtils
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseViewActivity() {
    // Set by checkInfo before the request, so the success callback saves the same number that was
    // sent.
    var phoneStr = ""
    override fun initListener() {
        super.initListener()
        iv_login.setOnClickListener {
            checkInfo()
        }
        iv_back.setOnClickListener {
            finish()
        }
        tv_go_find.setOnClickListener {
            startActivity(Intent(this,FindPwdActivity::class.java))
        }

        tv_privacy.setOnClickListener {
            PrivacyActivity.startActivity(this,PrivacyActivity.TYPE_PRIVACY)
        }
        tv_agree.setOnClickListener {
            PrivacyActivity.startActivity(this,PrivacyActivity.TYPE_AGREEMENT)
        }

        tv_go_register.setOnClickListener {
            startActivity(Intent(this,RegisterActivity::class.java))
        }
    }

    // The checks run in order and stop at the first failure with a toast: empty phone, phone not
    // exactly 11 characters, empty password, then unchecked consent. The request is made only when
    // all of them pass.
    fun checkInfo() {
        phoneStr = et_phone.text.toString()
        if(phoneStr.isEmpty()){
            showToast("请输入电话号码")
            return
        }
        if(phoneStr.length!=11){
            showToast("请输入正确的电话号码")
            return
        }
        val passwordStr = et_password.text.toString()
        if(passwordStr.isEmpty()){
            showToast("请输入密码")
            return
        }

        if(!cb_agree.isChecked){
            showToast("请同意隐私政策和用户协议")
            return
        }

        RetrofitUtil.getInstance().Api().loginNew(phoneStr, passwordStr)
                .compose<String>(RxThreadUtil.rxObservableSchedulerHelper()).subscribe({

                    hideLoading()
                    // Both values are saved before MainActivity starts and this screen finishes,
                    // so the next screen can already read them.
                    SpUtils.saveLoginState(true,this)
                    SpUtils.savePhone(phoneStr, this)
                    showToast("登录成功")
                    startActivity(Intent(this,MainActivity::class.java))
                    finish()

                },{ e: Throwable ->
                    e.stackTrace
                    showToast("登录失败")
                    hideLoading()
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }
}
