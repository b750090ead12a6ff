/*
 * Holds the pet task panel data that Gson maps from snake_case JSON keys through @SerializedName,
 * including a nullable list of UserTaskInfo entries, and is Parcelable so it can pass between
 * Android components.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserPetTaskInfo(
    @SerializedName("user_fragment_cnt")
    val userFragmentCnt: Int = 0,
    @SerializedName("need_fragment_cnt")
    val needFragmentCnt: Int = 0,
    @SerializedName("user_task_infos")
    val userTaskInfos: List<UserTaskInfo>? = null,
    @SerializedName("task_title")
    val taskTitle: String? = "",
    @SerializedName("rule_desc")
    val ruleDesc: String? = "",
    @SerializedName("rule_url")
    val ruleUrl: String? = "",
    @SerializedName("btn_title")
    val btnTitle: String? = "",
    @SerializedName("btn_scheme")
    val btnScheme: String? = "",
    @SerializedName("btn_status")
    val btnStatus: Int = 0,
    @SerializedName("popup_info")
    val popupInfo: PopupInfoBean? = null
) : Parcelable
