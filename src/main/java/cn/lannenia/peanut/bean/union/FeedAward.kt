/*
 * Holds one award item that Gson fills from JSON by the serialized names and that Android passes
 * between components as a Parcelable, with @Keep keeping it from being removed or renamed by code
 * shrinking. writeToParcel and CREATOR.createFromParcel form a positional format: fields are
 * written in declaration order and read back in the same order straight into the constructor. The
 * nested FeedPropInfo is written inline after a presence flag, so its own format is part of this
 * one.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedAward(
    @SerializedName("award_id")
    val awardId: Int = 0, // 物品id
    @SerializedName("object_type")
    val objectType: String? = null, // 物品类型
    @SerializedName("name")
    val name: String? = null, // 物品名
    @SerializedName("object_icon")
    val objectIcon: String? = null, // 物品图标
    @SerializedName("amount")
    val amount: Int = 0, // 物品数量
    @SerializedName("valid_time_desc")
    val validTimeDesc: String? = null, // 时间描述
    @SerializedName("worth_diamonds")
    val worthDiamonds: Int = 0, // 价值多少钻石
    @SerializedName("ani_url")
    val aniUrl: String? = null, // 动画地址
    @SerializedName("extend_info")
    val extendInfo: String? = null, // 扩展信息
    @SerializedName("no")
    val no: Int = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("valid_days")
    val validDays: Int = 0, // 有效天数
    @SerializedName("prop_info")
    val propInfo: FeedPropInfo? = null,
    @SerializedName("bottom_left_icon")
    val bottomLeftIcon: String? = null, // 左下角小图标
    @SerializedName("top_right_icon")
    val topRightIcon: String? = null, // 右上角小图标
    @SerializedName("top_right_bg_colors")
    val topRightBgColors: List<String>? = null, // 右上角背景颜色

    ) : Parcelable {

    /**
     * The write order is the format. Each write must match the read at the same position in
     * createFromParcel. Swapping the writes of amount and worthDiamonds would not fail, because
     * both are ints, but their values would quietly change places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(awardId)
        parcel.writeString(objectType)
        parcel.writeString(name)
        parcel.writeString(objectIcon)
        parcel.writeInt(amount)
        parcel.writeString(validTimeDesc)
        parcel.writeInt(worthDiamonds)
        parcel.writeString(aniUrl)
        parcel.writeString(extendInfo)
        parcel.writeInt(no)
        parcel.writeString(type)
        parcel.writeInt(validDays)
        // A leading int marks whether prop info is present. 0 means null and nothing follows. 1
        // means the eight FeedPropInfo fields follow, written by its own writeToParcel, so no
        // class name is stored.
        if (propInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            propInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(bottomLeftIcon)
        parcel.writeString(topRightIcon)
        // A null list survives the round trip: writeStringList records it as null, and
        // createStringArrayList gives null back.
        parcel.writeStringList(topRightBgColors)
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedAward> {
        /**
         * The sixteen reads mirror the writes one for one. For the thirteenth argument, the flag
         * is read first. Only when the flag is nonzero does FeedPropInfo.CREATOR consume the
         * nested fields from the same parcel position, so the remaining reads stay aligned.
         */
        override fun createFromParcel(parcel: Parcel): FeedAward {
            return FeedAward(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else FeedPropInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Gives Parcel a typed array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<FeedAward?> {
            return arrayOfNulls(size)
        }
    }
}
