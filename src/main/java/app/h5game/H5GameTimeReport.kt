/*
 * One play-time entry from GameTimeTracker, holding the seconds counted and the report type.
 */
package app.h5game

data class H5GameTimeReport(
    val gameId: String,
    val gameName: String?,
    val durationSeconds: Long,
    val type: ReportType
)
