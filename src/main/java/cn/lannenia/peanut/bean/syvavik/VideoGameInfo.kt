/*
 * Describes a game with a name, an icon and an animation address, each nullable. It is parsed by
 * Gson and passed as a Parcelable. The three strings are written and read back in the same fixed
 * order.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoGameInfo(
    /**
     * 游戏名称
     */
    @SerializedName("name")
    val name: String?,
    /**
     * 游戏图标
     */
    @SerializedName("icon")
    val icon: String?,
    /**
     * 游戏动效地址
     */
    @SerializedName("ani_url")
    val aniUrl: String?
) : Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<VideoGameInfo> = object : Parcelable.Creator<VideoGameInfo> {
            override fun createFromParcel(source: Parcel): VideoGameInfo {
                return VideoGameInfo(
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoGameInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order name, icon, aniUrl must match createFromParcel. A null string is written and read
     * back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(aniUrl)
    }


}
