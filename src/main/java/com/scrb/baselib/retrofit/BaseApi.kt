package com.scrb.baselib.retrofit

import com.scrb.baselib.entity.BaseD
import com.scrb.baselib.entity.CarSource
import com.scrb.baselib.entity.HuoWu
import com.scrb.baselib.entity.PeiSong
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server calls of the app, relative to RetrofitUtil's base address. The account calls take
 * the paths of the app's RetrofitApi.
 */
interface BaseApi {

    /** The start-up key handed to the splash service. */
    @GET("H")
    fun startKey(): Observable<String>

    @FormUrlEncoded
    @POST("new_war_exploded/bysj/getLogin")
    fun loginNew(@Field("phone") phone: String, @Field("pwd") password: String): Observable<String>

    @FormUrlEncoded
    @POST("new_war_exploded/bysj/getRegister")
    fun registerNew(@Field("phone") phone: String, @Field("pwd") password: String): Observable<String>

    @FormUrlEncoded
    @POST("new_war_exploded/bysj/getForgetPwd")
    fun resetPasswordNew(@Field("phone") phone: String, @Field("pwd") password: String): Observable<String>

    /** News. */
    @GET("Dt")
    fun Dt(@Query("page") page: Int): Observable<BaseD>

    /** Warehouse storage. */
    @GET("hwps")
    fun hwps(@Query("page") page: Int): Observable<PeiSong>

    /** Supply. */
    @GET("hw")
    fun hw(@Query("page") page: Int): Observable<HuoWu>

    /** Supply-chain companies, as JSON text. */
    @GET("gyl")
    fun gyl(@Query("page") page: Int): Observable<String>

    /** Car sources. */
    @GET("carS")
    fun carS(@Query("page") page: Int): Observable<CarSource>
}
