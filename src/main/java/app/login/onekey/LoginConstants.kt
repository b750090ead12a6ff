/*
 * Groups integer constants for login modes and states; the three nested annotations keep SOURCE
 * retention, so they mark parameters and fields only at compile time and leave nothing at runtime.
 */
package app.login.onekey

class LoginConstants {
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    annotation class ModeB {
        companion object {
            /**
             * ModeB is the only group here that includes a negative value.
             */
            const val OPTION_NEG = -1
            const val OPTION_0 = 0
            const val OPTION_1 = 1
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    annotation class ModeA {
        companion object {
            const val LEVEL_0 = 0
            const val LEVEL_1 = 1
            const val LEVEL_2 = 2
            const val LEVEL_3 = 3
            const val LEVEL_4 = 4
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    annotation class ModeC {
        companion object {
            const val FLAG_1 = 1
            const val FLAG_2 = 2
            const val FLAG_3 = 3
            const val FLAG_4 = 4
            const val FLAG_5 = 5
            const val FLAG_6 = 6
        }
    }

    companion object {
        /**
         * STATE_IDLE and STATE_UNSET are both 0, so a value compared against either one matches
         * the other as well.
         */
        const val STATE_FAILED = 11
        const val STATE_READY = 1
        const val STATE_RETRY = 5
        const val STATE_IDLE = 0
        const val STATE_UNSET = 0
    }
}
