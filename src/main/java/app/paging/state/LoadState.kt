/*
 * Describes a paging load status as one of four closed variants, each carrying whether the end of
 * pagination has been reached. Every variant defines value equality on that flag (and, for Error,
 * also on the throwable), so separately built instances with the same content compare equal and
 * hash alike. Construction is narrowed: from outside their own class, Loading and None can only be
 * made with the flag false, Error always passes false, and NotLoading exists only as two shared
 * companion instances.
 */
package app.paging.state

sealed class LoadState(
    public val endOfPaginationReached: Boolean,
) {
    class Loading private constructor(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {

        companion object {
            val DEFAULT = Loading(false)
        }

        override fun toString(): String {
            return "Loading(endOfPaginationReached=$endOfPaginationReached)"
        }

        override fun equals(other: Any?): Boolean {
            if (other is Loading) {
                return endOfPaginationReached == other.endOfPaginationReached
            }
            return false
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        /**
         * The public no-arg constructor always passes false, so callers outside the class cannot
         * build a Loading that reports the end reached; the result equals DEFAULT.
         */
        constructor() : this(false)
    }

    /**
     * The flag is fixed at false, so equality between two Errors rests on the error's own equals,
     * which Throwable itself leaves as identity.
     */
    class Error(val error: Throwable) : LoadState(false) {

        override fun equals(other: Any?): Boolean {
            if (other is Error) return endOfPaginationReached == other.endOfPaginationReached &&
                    error == other.error

            return false
        }

        override fun hashCode(): Int {
            // With the flag always false, this starts from Boolean's hash of false, 1237; adding
            // error.hashCode() wraps on Int overflow.
            var result = endOfPaginationReached.hashCode()
            result += error.hashCode()
            return result
        }

        override fun toString(): String {
            return "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
        }
    }

    class NotLoading
    private constructor(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        companion object {
            @JvmStatic
            val complete = NotLoading(true)

            @JvmStatic
            val incomplete = NotLoading(false)
        }

        override fun toString(): String {
            return "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
        }

        override fun equals(other: Any?): Boolean {
            if (other is NotLoading) {
                return endOfPaginationReached == other.endOfPaginationReached
            }
            return false
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }
    }
    class None private constructor(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        companion object {
            val DEFAULT = None(false)
        }

        override fun equals(other: Any?): Boolean {
            if (other is None) {
                return endOfPaginationReached == other.endOfPaginationReached
            }
            return false
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        override fun toString(): String {
            return "None(endOfPaginationReached=$endOfPaginationReached)"
        }

        /**
         * As with Loading, the public constructor fixes the flag at false, so any None built
         * outside the class equals DEFAULT.
         */
        constructor() : this(false)
    }
}
