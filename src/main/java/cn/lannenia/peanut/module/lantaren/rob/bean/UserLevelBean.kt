/*
 * Moves a user's level profile through a Parcel. Strings pass through writeString and readString,
 * which carry null themselves. The nullable numbers and the Long list each get an explicit int
 * flag first. The Parcel constructor mirrors the write order field by field, and CREATOR rebuilds
 * instances from it.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserLevelBean(
    val avatar: String? = "",
    val level_icon: String? = "",
    val level_name: String? = "",
    val next_level_name: String? = "",
    val nick_name: String? = "",
    val experience: Long? = 0,
    val own: Int? = 0,
    val range: ArrayList<Long>? = null,
    val uid: Long? = 0,
) : Parcelable {
  /**
   * The positional arguments follow the write order: five strings, then experience, own, range and
   * uid. For example, experience = 120 writes 1 and then 120, and a read flag of 1 returns 120.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readLong(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        ArrayList<Long>(size).apply {
          repeat(size) { add(parcel.readLong()) }
        }
      },
      if (parcel.readInt() == 0) null else parcel.readLong()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(avatar)
    parcel.writeString(level_icon)
    parcel.writeString(level_name)
    parcel.writeString(next_level_name)
    parcel.writeString(nick_name)
    // Each nullable non-string field is preceded by a presence flag (0 = null, 1 = present).
    val experience = this.experience
    if (experience == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(experience)
    }
    val own = this.own
    if (own == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(own)
    }
    val range = this.range
    if (range == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size comes before the elements so the reader knows how many longs to take. For
      // example, range [100, 200] writes 1, 2, 100, 200.
      parcel.writeInt(range.size)
      for (number in range) {
        parcel.writeLong(number)
      }
    }
    val uid = this.uid
    if (uid == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(uid)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserLevelBean> = object : Parcelable.Creator<UserLevelBean> {
      override fun createFromParcel(parcel: Parcel): UserLevelBean {
        return UserLevelBean(parcel)
      }

      override fun newArray(size: Int): Array<UserLevelBean?> {
        return arrayOfNulls(size)
      }
    }
  }
}
