/*
 * Registration for the screen: registerNew sends phone and password to
 * AccountRepository.registerNew via superLaunchRequest, with commonLiveData as the target for the
 * String result.
 */
package com.velrovan.delivery.viewmode

import com.velrovan.delivery.http.AccountRepository
import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData

class RegisterViewMode: BaseViewModel<AccountRepository>() {
    val commonLiveData = CommonLiveData<String>();

    /**
     * 注册
     */
    fun registerNew(phone:String,pwd:String){
        superLaunchRequest(commonLiveData){getRepository().registerNew(phone,pwd) }
    }
}
