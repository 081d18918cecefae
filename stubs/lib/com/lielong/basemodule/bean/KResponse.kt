// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves: only the
// members that the app calls.
package com.lielong.basemodule.bean

/**
 * A server answer: whether it succeeded, its code, message and data.
 */
interface KResponse<T> {
    fun getCodeData(): Int
    fun isSuccess(): Boolean
    fun getKData(): T
    fun getKMessage(): String
}
