/*
 * Holds the prop details nested in an award, filled by Gson from JSON and parceled with a
 * positional format. writeToParcel writes the eight fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that order. FeedAward writes these fields inline and
 * reads them back through this CREATOR, so any change here shifts that parent's parcel as well.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedPropInfo(
    @SerializedName("exposure_icon")
    val exposureIcon: String? = null, // 曝光图标
    @SerializedName("exposure_sort")
    val exposureSort: Int = 0, // 曝光排序
    @SerializedName("exposure_tab")
    val exposureTab: String? = null, // 曝光Tab
    @SerializedName("game_invite_type")
    val gameInviteType: String? = null, // 游戏邀请类型
    @SerializedName("gift_id")
    val giftId: Int = 0, // 关联礼物ID
    @SerializedName("heat")
    val heat: Int = 0, // 热度
    @SerializedName("recommend_tab")
    val recommendTab: Boolean = true, // 是否在推荐tab展示
    @SerializedName("type")
    val type: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exposureIcon)
        parcel.writeInt(exposureSort)
        parcel.writeString(exposureTab)
        parcel.writeString(gameInviteType)
        parcel.writeInt(giftId)
        parcel.writeInt(heat)
        // Parcel has no boolean slot here, so recommendTab is stored as the int 1 or 0.
        parcel.writeInt(if (recommendTab) 1 else 0)
        parcel.writeString(type)
    }

    /**
     * Reports no special contents, because nothing here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedPropInfo> {
        /**
         * The read order must match the writes exactly. Any nonzero int for recommendTab reads
         * back as true, so 1 gives true and 0 gives false.
         */
        override fun createFromParcel(parcel: Parcel): FeedPropInfo {
            return FeedPropInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with all entries null.
         */
        override fun newArray(size: Int): Array<FeedPropInfo?> {
            return arrayOfNulls(size)
        }
    }
}
