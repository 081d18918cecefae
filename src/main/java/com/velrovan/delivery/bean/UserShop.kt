/*
 * Shop record with four string fields, none of them nullable.
 */
package com.velrovan.delivery.bean

data class UserShop(
    val id: String,
    val name: String,
    val nick_pic: String,
    val shop_num: String
)
