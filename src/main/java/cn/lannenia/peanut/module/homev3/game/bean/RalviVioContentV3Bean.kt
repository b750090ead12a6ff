/*
 * Carries one feed entry's text, image list and default game icon and description, and turns them
 * into a Parcel and back. writeToParcel and CREATOR.createFromParcel must use the same field
 * order: id flag and value, content, images, icon, description. Changing one side without the
 * other shifts every later read.
 */
package cn.lannenia.peanut.module.homev3.game.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RalviVioContentV3Bean(
    var id: Long? = 0L,
    var content: String? = "",
    var images: ArrayList<String>? = null,
    var default_game_icon: String? = "",
    var default_game_desc: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null id, 1 a present one
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(content)
        // A null list is stored with its own marker, so createStringArrayList gives back null and
        // not an empty list.
        parcel.writeStringList(images)
        parcel.writeString(default_game_icon)
        parcel.writeString(default_game_desc)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RalviVioContentV3Bean> =
            object : Parcelable.Creator<RalviVioContentV3Bean> {

                // Reads fields in the order they were written. For example, an id of 5 arrives as
                // int 1 and then long 5, and the flag check consumes the 1 before readLong runs.
                override fun createFromParcel(parcel: Parcel) = RalviVioContentV3Bean(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    content = parcel.readString(),
                    images = parcel.createStringArrayList(),
                    default_game_icon = parcel.readString(),
                    default_game_desc = parcel.readString()
                )

                override fun newArray(size: Int): Array<RalviVioContentV3Bean?> = arrayOfNulls(size)
            }
    }
}
