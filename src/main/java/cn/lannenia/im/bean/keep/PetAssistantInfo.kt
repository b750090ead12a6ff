package cn.lannenia.im.bean.keep

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The pet shown in the pet assistant's chat: its name, intro, level and pictures (a PAG among
 * images is played), the bar's tip, button text and background, and the scheme that the bar
 * opens. petDynamicShow and petDynamicSwitch decide whether its animation shows.
 */
@Parcelize
data class PetAssistantInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("intro")
    val intro: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("scheme")
    val scheme: String? = null,
    @SerializedName("pet_tip")
    val petTip: String? = null,
    @SerializedName("pet_btn_text")
    val petBtnText: String? = null,
    @SerializedName("pet_section_bg")
    val petSectionBg: String? = null,
    @SerializedName("pet_dynamic_show")
    val petDynamicShow: Int? = null,
    @SerializedName("pet_dynamic_switch")
    val petDynamicSwitch: Int? = null,
) : Parcelable
