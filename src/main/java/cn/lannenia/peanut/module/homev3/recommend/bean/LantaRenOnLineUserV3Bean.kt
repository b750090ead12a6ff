/*
 * Carries one online user's avatar URL string as an Android Parcelable, so it can travel in an
 * Intent or Bundle; writeToParcel and createFromParcel stay in step by writing and reading that
 * single string.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LantaRenOnLineUserV3Bean(
    val avatar: String? = "",
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(avatar)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<LantaRenOnLineUserV3Bean> {
    override fun createFromParcel(parcel: Parcel): LantaRenOnLineUserV3Bean {
      // readString gives back null when null was written, which replaces the empty-string default.
      return LantaRenOnLineUserV3Bean(parcel.readString())
    }

    override fun newArray(size: Int): Array<LantaRenOnLineUserV3Bean?> {
      return arrayOfNulls(size)
    }
  }
}
