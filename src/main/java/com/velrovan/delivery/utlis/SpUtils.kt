/*
 * Reads and writes three values in the private "delivery" preferences file. Writes use apply, so
 * they reach the disk in the background, while reads made right after already see the new value.
 */
package com.velrovan.delivery.utlis

import android.content.Context
import android.content.SharedPreferences

/**
 * The login state, the logged-in phone and the first-launch flag, kept in SharedPreferences.
 */
object SpUtils {
    private const val LOGIN_STATE = "login_state"
    private const val PHONE = "phone"
    private const val FIRST = "first"

    private fun sp(context: Context?): SharedPreferences {
        // The context must not be null; a null one throws here, on every call.
        return context!!.getSharedPreferences("delivery", Context.MODE_PRIVATE)
    }

    fun saveLoginState(state: Boolean, context: Context?) {
        sp(context).edit().putBoolean(LOGIN_STATE, state).apply()
    }

    fun getLoginState(context: Context?): Boolean {
        return sp(context).getBoolean(LOGIN_STATE, false)
    }

    fun savePhone(phone: String, context: Context?) {
        sp(context).edit().putString(PHONE, phone).apply()
    }

    fun getPhone(context: Context?): String {
        // With no phone saved, the result is an empty string, never null.
        return sp(context).getString(PHONE, "") ?: ""
    }

    fun saveIsFirst(first: Boolean, context: Context?) {
        sp(context).edit().putBoolean(FIRST, first).apply()
    }

    /** True until the consent is given. */
    fun getFirst(context: Context?): Boolean {
        return sp(context).getBoolean(FIRST, true)
    }
}
