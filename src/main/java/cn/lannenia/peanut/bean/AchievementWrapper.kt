/*
 * Writes nothing to a Parcel and reads back a fresh, empty instance, so an achievement passes
 * between screens with no data.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 个人主页的成就；页面只把它带在资料上，不读其中的内容。
 */
class AchievementWrapper : Parcelable {
    /**
     * The companion is itself the CREATOR Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<AchievementWrapper> {
        override fun createFromParcel(parcel: Parcel): AchievementWrapper {
            return AchievementWrapper()
        }

        override fun newArray(size: Int): Array<AchievementWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
