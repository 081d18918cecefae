package com.scrb.baselib.entity

import java.io.Serializable

/**
 * One warehouse entry.
 */
class Result1(
    val title: String,
    val image1: String,
    val floor: String?,
    val companyName: String,
    val province: String,
    val city: String,
    val address: String,
    val storageType: String,
    val stackArea: String,
    val layerNum: String,
    val firefight: String,
    val structs: String,
    val carryTool: String?,
    val descriptions: String?,
    val ckIt: String?,
    val managerSystem: String?,
    val phone: String
) : Serializable
