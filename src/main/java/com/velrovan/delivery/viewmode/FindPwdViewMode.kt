/*
 * Password reset for the screen: findPwd runs AccountRepository.findPwd through superLaunchRequest
 * and passes commonLiveData as the target for its String result.
 */
package com.velrovan.delivery.viewmode

import com.velrovan.delivery.http.AccountRepository
import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData

class FindPwdViewMode: BaseViewModel<AccountRepository>() {
    val commonLiveData = CommonLiveData<String>();

    /**
     * 找回密码
     */
    fun findPwd(phone:String,pwd:String){
        superLaunchRequest(commonLiveData){getRepository().findPwd(phone,pwd) }
    }
}
