/*
 * Gson model of a generation reply carrying only the task id.
 */
package cn.lannenia.peanut.bean.tordevel

import com.google.gson.annotations.SerializedName

data class TordeVelGenerateResp(
    @SerializedName("task_id")
    val taskId: Long
)
