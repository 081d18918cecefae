package com.scrb.baselib.retrofit

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Holds the one BaseApi of the app. Its server is the system property [SERVER_SETTING] when it
 * is set, else [DEFAULT_BASE_URL].
 */
class RetrofitUtil private constructor() {
    private var api: BaseApi? = null

    fun initRetrofit() {
        val base = System.getProperty(SERVER_SETTING) ?: DEFAULT_BASE_URL
        api = Retrofit.Builder()
            .baseUrl(if (base.endsWith("/")) base else "$base/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BaseApi::class.java)
    }

    fun Api(): BaseApi {
        if (api == null) {
            initRetrofit()
        }
        return api!!
    }

    companion object {
        /** The setting that points both Retrofit layers at another server, e.g. http://127.0.0.1:8080 */
        const val SERVER_SETTING = "delivery.server"
        const val DEFAULT_BASE_URL = "http://203.0.113.10:81/"
        private val instance = RetrofitUtil()

        fun getInstance(): RetrofitUtil {
            return instance
        }
    }
}
