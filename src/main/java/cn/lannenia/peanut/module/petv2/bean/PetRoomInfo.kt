package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The live room of PetV2HomeBean: its id and whether the pet's room has changed. */
@Keep
@Parcelize
data class PetRoomInfo(
    @SerializedName("room_id") val roomId: Long = 0,
    @SerializedName("room_changed") val roomChanged: Boolean = false
) : Parcelable
