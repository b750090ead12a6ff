/*
 * Carries a type code, a text and a duration as a Parcelable, so it can travel in a Bundle or
 * Intent. writeToParcel and createFromParcel must keep the same field order.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Parcel
import android.os.Parcelable

class CPRoomGuideInfo(var type: Int, var content: String, var duration: Int) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(type)
    dest.writeString(content)
    dest.writeInt(duration)
  }

  class ParcelCreator : Parcelable.Creator<CPRoomGuideInfo> {
    override fun newArray(size: Int): Array<CPRoomGuideInfo?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): CPRoomGuideInfo {
      // Reads in the order writeToParcel wrote: int, string, int. A null string throws here,
      // because content is non-null.
      return CPRoomGuideInfo(parcel.readInt(), parcel.readString()!!, parcel.readInt())
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CPRoomGuideInfo> = ParcelCreator()
  }
}
