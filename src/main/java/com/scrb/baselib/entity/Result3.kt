package com.scrb.baselib.entity

import java.io.Serializable

/**
 * One supply entry: goods, route, price and the two parties.
 */
class Result3(
    val itemName: String,
    val itemValue: String,
    val itemWeight: Double,
    val deliveryPlace: String,
    val receivingLand: String,
    val pickupTime: String,
    val receiveTime: String,
    val shippingCost: String,
    val vehicle: String,
    val consignee: String,
    val shipper: String
) : Serializable
