/*
 * Ranking data for the screen: getUserShop calls AccountRepository.getShopUser through
 * superLaunchRequest, with commonLiveData, typed as a list of UserShop, as the target.
 */
package com.velrovan.delivery.viewmode

import com.velrovan.delivery.bean.UserShop
import com.velrovan.delivery.http.AccountRepository
import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData
import java.util.ArrayList

class RankingViewMode : BaseViewModel<AccountRepository>() {
    val commonLiveData = CommonLiveData<ArrayList<UserShop>>();


    fun getUserShop() {
        superLaunchRequest(commonLiveData) { getRepository().getShopUser() }
    }
}
