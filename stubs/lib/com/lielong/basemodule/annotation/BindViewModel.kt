// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.annotation

/**
 * Marks a field of an IMvmActivity or IMvmFragment that is filled with its view-model before
 * initView runs.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindViewModel
