// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.annotation

/**
 * The server address of a Retrofit interface that RetrofitFactory creates.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String)
