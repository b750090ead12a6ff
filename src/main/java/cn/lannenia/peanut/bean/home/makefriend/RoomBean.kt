/*
 * Describes one room entry parsed from JSON, where only switchSource has a custom Gson name and
 * the other fields use their property names. It copies itself to and from a Parcel. writeToParcel
 * and createFromParcel must walk the fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomBean(
        var authority_type: String?,
        var cover: String?,
        var heat: String?,
        var heat_show: String?,
        var start_color: String?,
        var end_color: String?,
        var rank_desc: String?,
        var interact_avatars: List<String>?,
        var interact_desc: String?,
        var room_type_icon: String?,
        var living: Boolean,
        var name: String?,
        var password: String?,
        var title: String?,
        var uid: String?,
        var room_type: String,
        var voice_room_id: String?,
        val matching: Int?,
        val room_tag_Image: String? = "",
        @SerializedName("switch_source") var switchSource: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authority_type)
        parcel.writeString(cover)
        parcel.writeString(heat)
        parcel.writeString(heat_show)
        parcel.writeString(start_color)
        parcel.writeString(end_color)
        parcel.writeString(rank_desc)
        parcel.writeStringList(interact_avatars)
        parcel.writeString(interact_desc)
        parcel.writeString(room_type_icon)
        // The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel turns any
        // non-zero int back into true.
        parcel.writeInt(if (living) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(password)
        parcel.writeString(title)
        parcel.writeString(uid)
        parcel.writeString(room_type)
        parcel.writeString(voice_room_id)
        // presence flag followed by the value
        if (matching == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null matching writes one int and a present value writes two, so 5 becomes 1 then
            // 5. The reader reads the second int only when the first one is non-zero.
            parcel.writeInt(matching)
        }
        parcel.writeString(room_tag_Image)
        parcel.writeString(switchSource)
    }

    companion object CREATOR : Parcelable.Creator<RoomBean> {
        override fun createFromParcel(parcel: Parcel): RoomBean {
            // room_type is declared non-null while readString returns a nullable String, so the !!
            // asserts the value the writer stored. The matching argument reads its presence int
            // first and then reads the value only if it is present.
            return RoomBean(parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RoomBean?> {
            return arrayOfNulls(size)
        }
    }
}
