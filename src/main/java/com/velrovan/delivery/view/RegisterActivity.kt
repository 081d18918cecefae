/*
 * Signs up a new account from a phone number and password. The login button runs checkInfo, which
 * validates the fields and then sends registerNew through Retrofit with the RxThreadUtil
 * schedulers. On success it stores the login state and phone, opens MainActivity and closes this
 * screen; on failure it only shows a toast.
 */
package com.velrovan.delivery.view

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.velrovan.delivery.MainActivity
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.velrovan.delivery.utlis.SpUtils
import com.velrovan.delivery.viewmode.RegisterViewMode
import com.lielong.basemodule.annotation.BindViewModel
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

class RegisterActivity : BaseViewActivity() {

    @BindViewModel
    lateinit var registerViewMode: RegisterViewMode
    /**
     * Kept as a field so the success callback saves the number that was validated and sent.
     */
    var phoneStr = ""


    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.iv_login).setOnClickListener {
            checkInfo()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Checks stop at the first failure with a toast and send nothing: empty phone, then a length
     * other than 11, then an empty password; a 10-digit number stops at the second check.
     */
    fun checkInfo() {
        phoneStr = findViewById<EditText>(R.id.et_phone).text.toString()
        if (phoneStr.isEmpty()) {
            showToast("请输入电话号码")
            return
        }
        if (phoneStr.length != 11) {
            showToast("请输入正确的电话号码")
            return
        }
        val passwd = findViewById<EditText>(R.id.et_password).text.toString()
        if (passwd.isEmpty()) {
            showToast("请输入密码")
            return
        }
        RetrofitUtil.getInstance().Api().registerNew(phoneStr,passwd)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe({
                hideLoading()
                SpUtils.saveLoginState(true, this)
                SpUtils.savePhone(phoneStr, this)
                showToast("注册成功")
                startActivity(Intent(this,MainActivity::class.java))
                finish()
            }, {
                it.stackTrace
                showToast("注册失败")
                hideLoading()
            })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }
}
