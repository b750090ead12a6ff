/*
 * Carries a title, a progress string and an optional list of ImpressionBean through Android
 * Parcels; writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * title, light_progress, then the list flag and items.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class UserImpressionsBean(
    val title: String? = null,
    val light_progress: String? = null,
    val impressions: MutableList<ImpressionBean>? = null
) : Parcelable {

    class Creator : Parcelable.Creator<UserImpressionsBean> {
        /**
         * Each item is read by ImpressionBean.CREATOR, so it must use up exactly what
         * ImpressionBean.writeToParcel wrote, or every later read in the parcel is shifted.
         */
        override fun createFromParcel(source: Parcel): UserImpressionsBean {
            val title = source.readString()
            val lightProgress = source.readString()
            // A leading 0 marks a null list; otherwise the size and the items follow
            val impressions = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<ImpressionBean>(size)
                repeat(size) {
                    list.add(ImpressionBean.CREATOR.createFromParcel(source))
                }
                list
            }
            return UserImpressionsBean(title, lightProgress, impressions)
        }

        override fun newArray(size: Int): Array<UserImpressionsBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(light_progress)
        if (impressions == null) {
            dest.writeInt(0)
            return
        }
        // Writing 1 before the size lets a present but empty list come back as an empty list
        // instead of null.
        dest.writeInt(1)
        dest.writeInt(impressions.size)
        for (impression in impressions) {
            impression.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
