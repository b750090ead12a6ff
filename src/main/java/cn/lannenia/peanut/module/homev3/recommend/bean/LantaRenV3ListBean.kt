/*
 * Holds one voice-room entry of the recommend list, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel writes nine strings, two string lists and then
 * an optional tag. createFromParcel reads them back positionally in exactly the same order, since
 * a Parcel stores no field names.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.RecommendTagBean

import com.google.gson.annotations.SerializedName

@Keep
data class LantaRenV3ListBean(
    val cover: String? = "",
    val name: String? = "",
    val scheme: String? = "",
    val voice_room_id: String? = "",
    val room_type: String? = "",
    @SerializedName("switch_source") var switchSource: String? = "",
    val mike_avatars: ArrayList<String>? = null,
    val member_count_str: String? = "",//人数
    val guide_bubble_tips: String? = "",
    val room_type_icon: String? = "", // 语音房标签icon
    val room_tags: ArrayList<String>? = null,
    @SerializedName("recommend_tag")
    val recommendTag: RecommendTagBean? = null,
) : Parcelable {

  /**
   * The write order is the read contract. Adding, removing or reordering a field here without the
   * same change in createFromParcel shifts every later read onto the wrong value.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(cover)
    parcel.writeString(name)
    parcel.writeString(scheme)
    parcel.writeString(voice_room_id)
    parcel.writeString(room_type)
    parcel.writeString(switchSource)
    parcel.writeStringList(mike_avatars)
    parcel.writeString(member_count_str)
    parcel.writeString(guide_bubble_tips)
    parcel.writeString(room_type_icon)
    parcel.writeStringList(room_tags)
    // A 0 or 1 flag comes before the tag so the reader knows whether the tag's own fields follow.
    // The null lists above need no flag because writeStringList records null by itself.
    if (recommendTag == null){
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        recommendTag.writeToParcel(parcel,flags)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<LantaRenV3ListBean> {
    override fun createFromParcel(parcel: Parcel): LantaRenV3ListBean {
      return LantaRenV3ListBean(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.createStringArrayList(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.createStringArrayList(),
          // a leading 0 marks an absent recommend tag
          if (parcel.readInt() == 0) null else RecommendTagBean.CREATOR.createFromParcel(parcel),
      )
    }

    override fun newArray(size: Int): Array<LantaRenV3ListBean?> {
      return arrayOfNulls(size)
    }
  }
}
