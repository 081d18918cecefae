/*
 * Holds the server address named on the shared Retrofit interface.
 */
package com.velrovan.delivery.http

object API {
    const val BASE_URL = "http://203.0.113.10:81"
}
