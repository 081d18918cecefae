package com.velrovan.delivery.utlis

object VerificationUtils {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /** True for a mainland mobile number: 11 digits starting with 13 to 19. */
    fun matcherAccount(phone: String): Boolean {
        return MOBILE.matches(phone)
    }
}
