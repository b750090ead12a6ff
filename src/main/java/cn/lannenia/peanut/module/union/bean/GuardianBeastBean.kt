/*
 * Holds the guild supply station's guardian beast data, made up of names, progress values, levels,
 * icons, animation URL lists and an optional nested tip, and makes it Parcelable by hand.
 * writeToParcel writes every field in a fixed order, and GuardianBeastCreator reads them back in
 * exactly that order, so the two must always be changed together. Nullable Ints and the nested
 * HighTipBean are each preceded by a 0/1 presence int. CREATOR is the entry point Android uses to
 * rebuild an instance.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 公会补给站-守护神兽
 */
@Keep
data class GuardianBeastBean(
    val name: String? = null,
    val stage: String? = null,
    val scheme: String? = null,
    val current_progress: Int? = null, //进度值
    val total_progress: Int? = null,
    val level_icon: String? = null, //等级图标
    val ani_urls: ArrayList<String>? = null,
    var high_feed_desc: ArrayList<String>? = null,
    val high_tip: HighTipBean? = null,
    @SerializedName("tip_url")
    val tipUrl: String? = null,
    @SerializedName("current_level")
    val currentLevel: Int? = null,
    @SerializedName("next_level")
    val nextLevel: Int? = null,
    @SerializedName("stage_level_icon")
    val stageLevelIcon: String? = null,
    @SerializedName("touch_ani_url")
    val touchAniUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the whole wire format, since nothing is keyed by name; adding a
     * field means inserting it at the same position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(stage)
        dest.writeString(scheme)
        // nullable ints are written as a presence flag followed by the value
        if (current_progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(current_progress)
        }
        if (total_progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total_progress)
        }
        dest.writeString(level_icon)
        // A null list is written with a null marker, and createStringArrayList turns that back
        // into null, so these lists need no extra flag.
        dest.writeStringList(ani_urls)
        dest.writeStringList(high_feed_desc)
        if (high_tip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The tip is written inline rather than through writeParcelable, so the reader must
            // call HighTipBean.CREATOR directly after checking the flag.
            high_tip.writeToParcel(dest, flags)
        }
        dest.writeString(tipUrl)
        if (currentLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentLevel)
        }
        if (nextLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nextLevel)
        }
        dest.writeString(stageLevelIcon)
        dest.writeString(touchAniUrl)
    }

    class GuardianBeastCreator : Parcelable.Creator<GuardianBeastBean> {
        override fun createFromParcel(parcel: Parcel): GuardianBeastBean {
            // Arguments are positional and follow the constructor's parameter order. For
            // current_progress, a written 0 yields null without reading a value, while 1 then 5
            // yields 5.
            return GuardianBeastBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else HighTipBean.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this to allocate typed arrays when unparcelling a list or array of beans.
         */
        override fun newArray(size: Int): Array<GuardianBeastBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuardianBeastBean> = GuardianBeastCreator()
    }
}
