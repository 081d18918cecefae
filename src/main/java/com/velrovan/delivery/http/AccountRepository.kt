/*
 * Gives callers suspend calls for the shop-user list and for login, registration and password
 * reset. Each method passes its arguments unchanged to the method of the same name on
 * SingleRetrofit.api and returns that BaseBean as is, with no local checks.
 */
package com.velrovan.delivery.http

import com.velrovan.delivery.bean.BaseBean
import com.velrovan.delivery.bean.UserShop

import java.util.ArrayList

class AccountRepository {
    suspend fun getShopUser(): BaseBean<ArrayList<UserShop>> {
        return SingleRetrofit.api.getShopUser()
    }

    /**
     * Sends phone and pwd as form fields. Any check of the result, such as whether the login
     * worked, is left to the caller.
     */
    suspend fun loginNew(
        phone: String,
        pwd: String,
    ): BaseBean<String> {
        return SingleRetrofit.api.loginNew(phone, pwd)
    }

    suspend fun registerNew(
        phone: String,
        pwd: String,
    ): BaseBean<String> {
        return SingleRetrofit.api.registerNew(phone, pwd)
    }

    suspend fun findPwd(
        phone: String,
        pwd: String,
    ): BaseBean<String> {
        return SingleRetrofit.api.findPwd(phone, pwd)
    }

}
