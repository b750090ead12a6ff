/*
 * Defines error-type codes as compile-time string constants in a companion object, so they are
 * read as ErrorType.ERROR_1 without creating an instance.
 */
package com.tencent.rdelivery.report

class ErrorType {
    companion object {
        /**
         * Each value is the decimal number in the constant's name, held as a string, and the
         * numbers skip values.
         */
        const val ERROR_1 = "1"
        const val ERROR_2 = "2"
        const val ERROR_3 = "3"
        const val ERROR_10 = "10"
        const val ERROR_20 = "20"
        const val ERROR_21 = "21"
        const val ERROR_22 = "22"
        const val ERROR_23 = "23"
        const val ERROR_30 = "30"
        const val ERROR_31 = "31"
        const val ERROR_40 = "40"
        const val ERROR_50 = "50"
        const val ERROR_60 = "60"
        const val ERROR_70 = "70"
        const val ERROR_80 = "80"
        const val ERROR_90 = "90"
    }
}
