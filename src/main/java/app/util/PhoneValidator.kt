package app.util

import app.fileutil.StringUtils

/**
 * Whether a number is a mainland mobile number, by StringUtils' phone pattern.
 */
object PhoneValidator {

    @JvmStatic
    fun isValid(phone: String?): Boolean = StringUtils.isPhone(phone)
}
