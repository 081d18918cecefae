/*
 * Event payload carrying only an integer type code.
 */
package com.velrovan.delivery.bean

data class EventMsg(var type: Int)
