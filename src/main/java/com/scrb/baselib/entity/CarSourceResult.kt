package com.scrb.baselib.entity

import java.io.Serializable

/**
 * One car source: the truck, its owner and where it stands.
 */
class CarSourceResult(
    val chezhuname: String,
    val chezhumobile: String,
    val thumb: String,
    val sportscode: String,
    val svehiclemodel: String,
    val svehiclelength: Double,
    val svehicleweight: Double,
    val transportcompany: String,
    val strlocation: String
) : Serializable
