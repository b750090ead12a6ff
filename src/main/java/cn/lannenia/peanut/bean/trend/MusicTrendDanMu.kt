/*
 * Models one barrage item with avatar, message and bg strings plus a mutable like flag. It is
 * exposed to BarrageView through BarrageData and sent through a Parcel by writing and reading its
 * four fields in the same order.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import com.lannenia.work.view.barrage.BarrageView

class MusicTrendDanMu(
    val avatar: String? = "",
    val message: String? = "",
    val bg: String? = "",
    private var like: Boolean = false
) : BarrageView.BarrageData, Parcelable {

    companion object CREATOR : Parcelable.Creator<MusicTrendDanMu> {
        override fun createFromParcel(parcel: Parcel): MusicTrendDanMu {
            return MusicTrendDanMu(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MusicTrendDanMu?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(avatar)
        parcel.writeString(message)
        parcel.writeString(bg)
        parcel.writeInt(if (like) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every instance reports id 0.
     */
    override fun getBarrageID(): Long {
        return 0
    }

    override fun getDanMuViewHolder(): Int {
        return 2
    }

    override fun getDisplayTime(): Long {
        // Fixed at 6 * 1000 = 6000 for every item.
        return 6 * 1000
    }

    override fun isGlobal(): Boolean {
        return false
    }

    override fun getLike(): Boolean {
        return like
    }

    /**
     * like is the only field that changes after construction, and writeToParcel stores its current
     * value.
     */
    override fun setLike(like: Boolean) {
        this.like = like
    }
}
