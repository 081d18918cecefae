/*
 * Builds one RetrofitApi instance when it is first used and shares it across the app.
 */
package com.velrovan.delivery.http

import com.lielong.basemodule.http.RetrofitFactory

object SingleRetrofit {

    /**
     * With lazy's default synchronized mode, concurrent first callers still get the same instance.
     */
    val api: RetrofitApi by lazy {
        RetrofitFactory.create(
            RetrofitApi::class.java
        )
    }
}
