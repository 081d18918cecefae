/*
 * Login for the screen: loginNew passes phone and password to AccountRepository.loginNew inside
 * superLaunchRequest, with commonLiveData as the target for the String result.
 */
package com.velrovan.delivery.viewmode

import com.velrovan.delivery.http.AccountRepository
import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData

class LoginViewMode : BaseViewModel<AccountRepository>() {
    val commonLiveData = CommonLiveData<String>();

    /**
     * 登录
     */
    fun loginNew(phone: String, pwd: String) {
        superLaunchRequest(
            commonLiveData
        ) { getRepository().loginNew(phone, pwd) }

    }
}
