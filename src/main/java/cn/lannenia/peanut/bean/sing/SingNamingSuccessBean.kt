/*
 * Carries the result shown in the popup after a song request succeeds, a wallet result plus popup
 * data, and moves it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because the parcel is read back in sequence.
 */
package cn.lannenia.peanut.bean.sing

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.SingNamingSuccessPopBean
import cn.lannenia.peanut.bean.WalletBean

/**
 * 点歌成功后弹窗
 */
data class SingNamingSuccessBean(
    val gift_result: WalletBean? = null,
    val pop: SingNamingSuccessPopBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int marks presence: 0 for null, or 1 followed by the wallet's own fields,
        // which createFromParcel reads back through WalletBean.CREATOR.
        if (gift_result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gift_result.writeToParcel(dest, flags)
        }
        dest.writeParcelable(pop, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SingNamingSuccessBean> = object : Parcelable.Creator<SingNamingSuccessBean> {

            override fun createFromParcel(source: Parcel): SingNamingSuccessBean {
                val giftResultIsNull = source.readInt() == 0
                val giftResult = if(giftResultIsNull) null else WalletBean.CREATOR.createFromParcel(source)
                val pop = source.readParcelable<SingNamingSuccessPopBean>(SingNamingSuccessBean::class.java.classLoader)

                return SingNamingSuccessBean(giftResult, pop)
            }

            override fun newArray(size: Int): Array<SingNamingSuccessBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
