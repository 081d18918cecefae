/*
 * Declares the HTTP calls that the account repository forwards to. Each method's path is a full
 * URL, which Retrofit uses in place of any base URL, so these calls do not depend on the host
 * named in BaseUrl. The three POST calls send phone and pwd as form-encoded fields, and each gets
 * back a BaseBean wrapping a String.
 */
package com.velrovan.delivery.http

import com.velrovan.delivery.bean.BaseBean
import com.velrovan.delivery.bean.UserShop
import com.lielong.basemodule.annotation.BaseUrl

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@BaseUrl(API.BASE_URL)
interface RetrofitApi {


    /**
     * The body is parsed into a BaseBean holding a list of UserShop.
     */
    @GET("http://mock-api.com/YOUR_MOCK_ID.mock/user_shop")
    suspend fun getShopUser(): BaseBean<ArrayList<UserShop>>


    @FormUrlEncoded
    @POST("http://203.0.113.20:8080/new_war_exploded/bysj/getLogin")
    suspend fun loginNew(
        @Field("phone") phone: String,
        @Field("pwd") password: String,
    ): BaseBean<String>

    @FormUrlEncoded
    @POST("http://203.0.113.20:8080/new_war_exploded//bysj/getRegister")
    suspend fun registerNew(
        @Field("phone") phone: String,
        @Field("pwd") password: String,
    ): BaseBean<String>

    @FormUrlEncoded
    @POST("http://203.0.113.20:8080/new_war_exploded/bysj/getForgetPwd")
    suspend fun findPwd(
        @Field("phone") phone: String,
        @Field("pwd") password: String,
    ): BaseBean<String>


}
