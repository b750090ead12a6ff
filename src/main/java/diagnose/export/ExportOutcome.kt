package diagnose.export

import java.io.File

/**
 * What a log export hands back: the packed file, or why there is none.
 */
object ExportOutcome {

    enum class Status {
        SUCCESS,
        /** Nothing matched the request, so no file was written. */
        EMPTY,
        FAILED,
        CANCELLED
    }

    data class Result(val file: File? = null, val status: Status)
}
