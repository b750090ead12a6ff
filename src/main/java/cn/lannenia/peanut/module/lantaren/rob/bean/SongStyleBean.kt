/*
 * Carries an optional list of PlayListBean and an optional UserLevelBean across Android Parcel
 * boundaries. writeToParcel and the private Parcel constructor must stay in lockstep: the list
 * flag, the size, each element, then the user-level flag and its body. CREATOR is how the
 * framework rebuilds an instance.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SongStyleBean(
    val play_lists: ArrayList<PlayListBean>? = null,
    val user_level: UserLevelBean?,
) : Parcelable {

  /**
   * Reads in exactly the order writeToParcel writes; reordering either side breaks every later
   * read.
   */
  private constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        // A size of 0 gives an empty non-null list, which differs from the null flag.
        ArrayList<PlayListBean>(size).apply {
          repeat(size) { add(PlayListBean.CREATOR.createFromParcel(parcel)) }
        }
      },
      if (parcel.readInt() != 0) UserLevelBean.CREATOR.createFromParcel(parcel) else null)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present).
    val playLists = play_lists
    if (playLists == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(playLists.size)
      for (bean in playLists) {
        bean.writeToParcel(parcel, flags)
      }
    }
    val userLevel = user_level
    if (userLevel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      userLevel.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SongStyleBean> = object : Parcelable.Creator<SongStyleBean> {
      override fun createFromParcel(parcel: Parcel): SongStyleBean {
        return SongStyleBean(parcel)
      }

      override fun newArray(size: Int): Array<SongStyleBean?> {
        return arrayOfNulls(size)
      }

    }
  }
}
