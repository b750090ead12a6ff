/*
 * Closed set of upload states: idle, loading, success holding a nullable AnnouncementUseResponse,
 * or error with an optional message. This is a separate type from the ucloud UploadResult that
 * AnnouncementViewModel imports.
 */
package announcement.history

import announcement.response.AnnouncementUseResponse

sealed class UploadResult {
    object IdleUpload : UploadResult()

    object LoadingUpload : UploadResult()

    data class SuccessUpload(
        val response: AnnouncementUseResponse?
    ) : UploadResult() {
        override fun toString(): String = "Success(response=$response)"
    }

    data class ErrorUpload(
        val message: String?
    ) : UploadResult() {
        override fun toString(): String = "Error(message=$message)"
    }
}
