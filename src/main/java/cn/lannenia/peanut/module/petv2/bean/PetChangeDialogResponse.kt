package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The pets to switch to, and how many switches are still free.
 */
@Keep
data class PetChangeDialogResponse(
    @SerializedName("free_times")
    val freeTimes: Int = 0,
    @SerializedName("items")
    val items: MutableList<PetChangeItem>? = null,
)
