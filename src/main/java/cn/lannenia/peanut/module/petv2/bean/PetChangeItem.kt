package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A pet that can be switched to: its key, name, cover and badges, the tip shown instead of the
 * confirm buttons when it can't be taken, and the actions that preview it. isSelected is the
 * list's own state.
 */
@Keep
data class PetChangeItem(
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("son_tag")
    val sonTag: String? = "",
    @SerializedName("pet_tip")
    val petTip: String? = "",
    @SerializedName("pet_action_infos")
    val petActionInfos: List<PetActionInfo>? = null,
    var isSelected: Boolean = false,
)
