// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.http

import com.lielong.basemodule.annotation.BaseUrl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates Retrofit interfaces at the address of their @BaseUrl. When the system property
 * delivery.server is set, every request, those with a full address included, goes to its
 * scheme, host and port instead.
 */
object RetrofitFactory {
    private const val SERVER_SETTING = "delivery.server"

    fun <T> create(service: Class<T>): T {
        val server = System.getProperty(SERVER_SETTING)
        val client = OkHttpClient.Builder()
        if (server != null) {
            val target = HttpUrl.get(server)
            client.addInterceptor { chain ->
                val url = chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        return Retrofit.Builder()
            .baseUrl(server ?: service.getAnnotation(BaseUrl::class.java)!!.value)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
