/*
 * Sealed set of image load states: empty, loading, cancelled, success with a URL plus width and
 * height, or failure with an optional message and a tooLarge flag that defaults to false.
 */
package announcement.history

sealed class ImageLoadState {
    object EmptyState : ImageLoadState()

    object LoadingImageState : ImageLoadState()

    object CancelledState : ImageLoadState()

    data class SuccessState(
        val url: String,
        val width: Int,
        val height: Int
    ) : ImageLoadState() {
        override fun toString(): String = "Success(url=$url, width=$width, height=$height)"
    }

    data class FailureState(
        val message: String?,
        val tooLarge: Boolean = false
    ) : ImageLoadState() {
        override fun toString(): String = "Error(message=$message, tooLarge=$tooLarge)"
    }
}
