package com.scrb.baselib.entity

import java.io.Serializable

/**
 * One supply-chain company; companyName may be missing.
 */
class GongYingResult(
    val companyName: String?,
    val jianJie: String,
    val xphoto1: String,
    val createtime: String,
    val realName: String,
    val address: String,
    val service: String,
    val phone: String
) : Serializable
