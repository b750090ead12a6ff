/*
 * Wraps an optional HonourClubRewardBean so it can pass through a Parcel. writeToParcel writes a
 * presence flag followed by the reward's own fields, and CREATOR reads them back by delegating to
 * HonourClubRewardBean.CREATOR on the same parcel.
 */
package cn.lannenia.peanut.module.club.bean.bingo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.HonourClubRewardBean

@Keep
class VipClubBingoResultBean(
    val reward: HonourClubRewardBean? = null,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether reward is present
        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipClubBingoResultBean> {
        override fun createFromParcel(parcel: Parcel): VipClubBingoResultBean {
            // The reward's fields follow the flag inline with no length, so HonourClubRewardBean
            // must read exactly what it wrote.
            return VipClubBingoResultBean(
                if (parcel.readInt() == 0) null else HonourClubRewardBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VipClubBingoResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
