/*
 * Describes one task entry in the UserPetTaskInfo list, mapped from JSON by Gson and Parcelable
 * for passing between components.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only claimStatus, taskProgress and taskProgressText are var, so these three can be changed in
 * place after parsing.
 */
@Keep
@Parcelize
data class UserTaskInfo(
    @SerializedName("claim_status")
    var claimStatus: Int = 0,
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("task_desc")
    val taskDesc: String? = "",
    @SerializedName("task_type")
    val taskType: String? = "",
    @SerializedName("task_scheme")
    val taskScheme: String? = "",
    @SerializedName("task_progress")
    var taskProgress: Int = 0,
    @SerializedName("task_progress_text")
    var taskProgressText: String = "",
) : Parcelable
