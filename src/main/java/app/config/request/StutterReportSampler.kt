/*
 * Builds the JSON body of a stutter report from a seat selection, the report time, the RTC engine
 * type and an optional host performance snapshot. It can also stamp a task id onto that body
 * later. buildReportJson keeps only the selected seats and fills in device, app and network
 * fields, and any lookup that throws becomes JSON null. withTaskId reparses the finished string
 * and adds one key.
 */
package app.config.request

import android.os.Build
import app.room.seat.StutterSelection
import cn.lannenia.common.utils.DeviceRuntimeInfo
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.util.ChannelUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import lantaren.performance.LantaRenDiagnosticSnapshot

object StutterReportSampler {

    @Throws(JSONException::class)
    internal fun buildReportJson(
        selection: StutterSelection,
        reportTimeMs: Long,
        rtcEngineType: String?,
        hostSnapshot: LantaRenDiagnosticSnapshot?
    ): String {
        val appContext = MainApplication.getAppContext()
        // With no host snapshot, perf_info still appears as an object marking the data
        // unavailable, so every report carries the field.
        val perfInfo = hostSnapshot?.toJson()
            ?: JSONObject()
                .put("available", false)
                .put("reason", "host_unavailable")
        val selectedUser = JSONArray()
        // Seats keep the order of the snapshot, not of the selection. A selected index with no
        // matching seat adds nothing.
        selection.snapshot.seats
            .filter { seat -> seat.index in selection.seats }
            .forEach { seat ->
                selectedUser.put(
                    JSONObject()
                        .put("uid", seat.uid)
                        .put("role", seat.role)
                        .put("seat_id", seat.index)
                        .put("nickanme", seat.nickname)
                )
            }

        return JSONObject()
            .put("report_t", reportTimeMs)
            .put("uid", selection.snapshot.ownerId)
            .put("room_id", selection.snapshot.roomId)
            .put("selected_user", selectedUser)
            .put("issue_type", JSONArray(selection.issues.map { it.id }))
            .put("app_ver_code", 23900)
            .put("channel", runCatching { ChannelUtils.getUmengChannel(appContext) }.getOrNull() ?: JSONObject.NULL)
            .put("os_type", "Android")
            .put("os_ver", Build.VERSION.RELEASE)
            .put("model", Build.MODEL)
            .put(
                "network",
                runCatching { DeviceRuntimeInfo.getNetworkInfo(appContext).type }.getOrNull()
                    ?: JSONObject.NULL
            )
            .put("rtc_type", rtcEngineType ?: JSONObject.NULL)
            .put("remarks", selection.otherDescription)
            .put("perf_info", perfInfo)
            .toString()
    }

    /**
     * Throws JSONException if reportJson is not a JSON object. Any existing task_id is replaced.
     */
    fun withTaskId(reportJson: String, taskId: String): String {
        return JSONObject(reportJson).put("task_id", taskId).toString()
    }
}
