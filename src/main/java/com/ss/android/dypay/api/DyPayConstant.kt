/*
 * Shared keys and code values for the result maps returned to callers of the payment API.
 */
package com.ss.android.dypay.api

object DyPayConstant {
    const val KEY_RESULT_CODE = "resultCode"
    const val KEY_RESULT_MSG = "errorMsg"
    const val KEY_EXTRA_PARAMS = "extraParams"
    const val RESULT_CODE_SUCCESS = 0
    const val RESULT_CODE_CANCEL = 1
    const val RESULT_CODE_FAILED = 2
    const val RESULT_CODE_PROCESSING = 3

    const val DY_PAY_SDK_ACTIVITY_ADD_IN_ANIMATION_KEY = ""
    const val DY_PAY_SDK_ACTIVITY_FADE_IN_ANIMATION_KEY = ""
    const val DY_PAY_SDK_ACTIVITY_REMOVE_OUT_ANIMATION_KEY = ""
    const val DY_PAY_SDK_ACTIVITY_FADE_OUT_ANIMATION_KEY = ""

    const val RESULT_CODE_DUPLICATED_BLOCK = 103

    /**
     * Builds a failed result: getErrorResult("x") gives resultCode "2" and errorMsg "x". With no
     * argument, the message is an empty string.
     */
    fun getErrorResult(errorMsg: String = ""): Map<String, String> {
        return mapOf(
            KEY_RESULT_CODE to RESULT_CODE_FAILED.toString(),
            KEY_RESULT_MSG to errorMsg
        )
    }

    const val CJ_PAY_SDK_VERSION_ERROR = 100
}
