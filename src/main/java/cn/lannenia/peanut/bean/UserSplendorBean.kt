/*
 * Holds a user's splendour score, rank text, show image and grouped dress-up entries, which Gson
 * fills through the SerializedName keys, and makes them Parcelable. writeToParcel writes the
 * score, rank and image, then the list as a presence flag, a size and each UserSplendorDressUp
 * written by that class itself. createFromParcel reads in the same order and hands each element to
 * UserSplendorDressUp.CREATOR, so the two classes' layouts must stay in step.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 个人形象
 * @param splendourScore 显贵分数
 * @param splendourScoreRank 显贵分数名次
 * @param personalImageShowImg 展示图
 * @param dressUpList 数据列表
 */
data class UserSplendorBean(
    @SerializedName("splendour_score")
    var splendourScore: Int,
    @SerializedName("splendour_score_rank")
    var splendourScoreRank: String,
    @SerializedName("personal_image_show_img")
    var personalImageShowImg: String? = null,
    @SerializedName("dress_up_list")
    var dressUpList: List<UserSplendorDressUp>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(splendourScore)
        parcel.writeString(splendourScoreRank)
        parcel.writeString(personalImageShowImg)
        // null marker, then size followed by each item
        val list = dressUpList
        if (list == null) {
            parcel.writeInt(0)
            // The early return works only because the list is the last field, so any field added
            // after it would also have to be written before this return.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserSplendorBean> {
        override fun createFromParcel(parcel: Parcel): UserSplendorBean {
            val splendourScore = parcel.readInt()
            val splendourScoreRank = parcel.readString()
            val personalImageShowImg = parcel.readString()
            val dressUpList: ArrayList<UserSplendorDressUp>?
            if (parcel.readInt() == 0) {
                dressUpList = null
            } else {
                val size = parcel.readInt()
                dressUpList = ArrayList(size)
                var index = 0
                // Example: size 2 reads two dress-up groups one after another. Size 0 gives an
                // empty list, which differs from the null that flag 0 produces.
                while (index != size) {
                    dressUpList.add(UserSplendorDressUp.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            // The rank is asserted non-null because the constructor needs a String, so a parcel
            // that carried a null rank makes this throw.
            return UserSplendorBean(
                splendourScore,
                splendourScoreRank!!,
                personalImageShowImg,
                dressUpList
            )
        }

        override fun newArray(size: Int): Array<UserSplendorBean?> {
            return arrayOfNulls(size)
        }
    }
}
