/*
 * Models the home payload: Gson fills each property from the JSON key named in its SerializedName,
 * and Parcelize generates the Parcelable code so the whole tree of nested beans can be passed
 * through a Bundle or Intent.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only guideStatus has no default, and pet is the one var, so it can be replaced after parsing
 * while the other properties stay fixed.
 */
@Keep
@Parcelize
data class PetV2HomeBean(
    @SerializedName("guide_status") val guideStatus: Int,
    @SerializedName("user_info") val userInfo: PetUserInfoBean? = null,
    @SerializedName("pet") var pet: PetBean? = null,
    @SerializedName("pet_home_info") val petHomeInfo: PetHomeInfo? = null,
    @SerializedName("show") val show: Show? = null,
    @SerializedName("user_pet_task_info") val userPetTaskInfo: UserPetTaskInfo? = null,
    @SerializedName("pet_award_infos") val petAwardInfos: ArrayList<PetFeedRewardBean>? = null,
    @SerializedName("egg_url") val eggUrl: String? = "",
    @SerializedName("pet_dialog_btn_text") val petDialogBtnText: String? = "",
    @SerializedName("pet_dialog_btn_url") val petDialogBtnUrl: String? = "",
    @SerializedName("room") val room: PetRoomInfo? = null
) : Parcelable
