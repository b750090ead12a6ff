/*
 * Holds one gift's display data and the data of one send event, filled from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes every constructor field
 * in declaration order, and Creator.createFromParcel reads them back in that same order by
 * position. Adding, removing or reordering a field means changing both methods together. Nullable
 * nested objects carry an int flag before their own fields.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class GiftItemBean(
    val icon: String? = "",
    val gray_icon: String? = "",
    var id: Long = 0,
    val name: String = "",
    val tag_btn_text: String? = "",
    var receive_gift_num: Int = 0,
    val price: Long = 0,
    val min_num: Int = 0,
    val can_give: Boolean = false,
    val tag_icon: String? = "",
    val bg_url: String? = "",
    val wall_resource: ArrayList<String>? = null,

    var type: String = "",
    var content: String = "",
    var sender_avatar: String = "",
    var sender_name: String = "",
    var send_gift_num: Int = 0,
    var level: String = "",
    var first_avatar: String = "",
    var first_name: String ="",
    var originPrice: Long= 0,
    @SerializedName("first_hidden_user_info")
    var firstHiddenUserInfo: HiddenUserInfo? = null,
    @SerializedName("sender_hidden_user_info")
    var senderHiddenUserInfo: HiddenUserInfo? = null,
    @SerializedName("vip_tag")
    var vipTag: VipTagBean? = null
) : Parcelable {

    companion object {
        const val LEVEL_ORDINARY = "ORDINARY"

        @JvmField
        val CREATOR: Parcelable.Creator<GiftItemBean> = Creator()
    }

    class Creator : Parcelable.Creator<GiftItemBean> {
        override fun createFromParcel(source: Parcel): GiftItemBean {
            // Arguments are positional and must match the write order exactly. Non-null String
            // fields are unwrapped with !!, so a null read there throws instead of yielding a
            // default.
            return GiftItemBean(
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString()!!,
                source.readString(),
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                if (source.readInt() == 0) null else parcelableCreator<HiddenUserInfo>().createFromParcel(source),
                if (source.readInt() == 0) null else parcelableCreator<HiddenUserInfo>().createFromParcel(source),
                if (source.readInt() == 0) null else VipTagBean.CREATOR.createFromParcel(source)
            )
        }

        /**
         * Returns an empty array for the framework to fill when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<GiftItemBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(gray_icon)
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(tag_btn_text)
        dest.writeInt(receive_gift_num)
        dest.writeLong(price)
        dest.writeInt(min_num)
        // A Boolean is stored as an int, and the reader treats any non-zero value as true.
        dest.writeInt(if (can_give) 1 else 0)
        dest.writeString(tag_icon)
        dest.writeString(bg_url)
        // A null list is written as a -1 length, which createStringArrayList turns back into null.
        dest.writeStringList(wall_resource)
        dest.writeString(type)
        dest.writeString(content)
        dest.writeString(sender_avatar)
        dest.writeString(sender_name)
        dest.writeInt(send_gift_num)
        dest.writeString(level)
        dest.writeString(first_avatar)
        dest.writeString(first_name)
        dest.writeLong(originPrice)
        // The flag tells the reader whether nested fields follow. With first info present and the
        // other two null, the parcel gets 1, then first's fields, then 0 and 0.
        dest.writeInt(if (firstHiddenUserInfo == null) 0 else 1)
        firstHiddenUserInfo?.writeToParcel(dest, flags)
        dest.writeInt(if (senderHiddenUserInfo == null) 0 else 1)
        senderHiddenUserInfo?.writeToParcel(dest, flags)
        dest.writeInt(if (vipTag == null) 0 else 1)
        vipTag?.writeToParcel(dest, flags)
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }
}
