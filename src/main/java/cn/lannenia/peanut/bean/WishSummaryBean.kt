/*
 * Holds a progress summary (done and total counts, icon, title, type, completion) and packs it
 * into an Android Parcel by hand. writeToParcel and createFromParcel must list the fields in the
 * same order, because the Parcel is read back by position. Each nullable Int is preceded by a
 * presence flag, so null comes back as null instead of 0.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @param current_progress 已完成数量
 * @param icon icon
 * @param title 标题
 * @param total_progress 总数量
 * @param type 类型
 * @param complete 进度
 */
data class WishSummaryBean(
        val current_progress: Int? = 0,
        val icon: String? = "",
        val title: String? = "",
        val total_progress: Int? = 0,
        val type: String? = "",
        val complete: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for null, otherwise 1 and then the value; a count of 5 is written as 1, 5.
        if (current_progress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(current_progress)
        }
        parcel.writeString(icon)
        parcel.writeString(title)
        if (total_progress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(total_progress)
        }
        parcel.writeString(type)
        if (complete == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(complete)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WishSummaryBean> {
        override fun createFromParcel(parcel: Parcel): WishSummaryBean {
            // Each flag read decides whether the next Int is consumed, so these reads must mirror
            // the writes exactly.
            return WishSummaryBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<WishSummaryBean?> {
            return arrayOfNulls(size)
        }
    }
}
