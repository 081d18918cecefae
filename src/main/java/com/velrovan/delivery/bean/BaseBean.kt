/*
 * Wraps a message and payload as a KResponse whose code is always 200 and whose success check
 * always passes, whatever msg holds.
 */
package com.velrovan.delivery.bean

import com.lielong.basemodule.bean.KResponse

data class BaseBean<T>(
    var msg: String,
    var data: T
) : KResponse<T> {
    override fun getCodeData(): Int {
        return 200
    }

    override fun isSuccess(): Boolean {
        return true
    }

    override fun getKData(): T {
        return data
    }

    override fun getKMessage(): String {
        return msg
    }
}
