package report

import app.log.LogReporter

/**
 * A tap on one of the backpack screen's mall entrances, reported to the log with the entrance's
 * type.
 */
object ProfileReporter {

    private const val MODULE = "profile"

    @JvmStatic
    fun reportClick(type: String?) {
        LogReporter.reportWithLevel(MODULE, "mall_entrance_click", LogReporter.LEVEL_INFO, mapOf("type" to type.orEmpty()))
    }
}
