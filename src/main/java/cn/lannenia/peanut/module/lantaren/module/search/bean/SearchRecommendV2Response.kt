/*
 * Holds the search recommendation response, with three optional lists that Gson fills from the
 * recent_watch_list, recommend_section and board_section keys. Parcelling is written by hand.
 * writeToParcel and CREATOR.createFromParcel go through the lists in the same fixed order: recent
 * watch, recommend, then board. Each list is written as a presence flag, then its size, then its
 * elements. Each element is parcelled by its own type: writeToParcel on the way out, and the
 * parcelize creator for that element type on the way in.
 */
package cn.lannenia.peanut.module.lantaren.module.search.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 搜索推荐接口返回（recent_watch_list / recommend_section / board_section）
 */
@Keep
data class SearchRecommendV2Response(
    @SerializedName("recent_watch_list")
    val recentWatchList: List<SearchRecommendBean>? = null,
    @SerializedName("recommend_section")
    val recommendSection: List<SearchRecommendBean>? = null,
    @SerializedName("board_section")
    val boardSection: List<SearchRecommendBoardSection>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // 每个列表先写 0/1 表示是否为 null，非 null 时再写长度和各元素
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then size 0, so null and empty
        // stay distinct after a round trip.
        if (recentWatchList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recentWatchList.size)
            // Elements are written without any class marker, so the reader must already know the
            // element type, which is why the creator reads with the concrete type's creator.
            recentWatchList.forEach { it.writeToParcel(dest, flags) }
        }
        if (recommendSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommendSection.size)
            recommendSection.forEach { it.writeToParcel(dest, flags) }
        }
        if (boardSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(boardSection.size)
            boardSection.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun toString(): String {
        return "SearchRecommendV2Response(recentWatchList=$recentWatchList, recommendSection=$recommendSection, boardSection=$boardSection)"
    }

    companion object CREATOR : Parcelable.Creator<SearchRecommendV2Response> {
        override fun createFromParcel(parcel: Parcel): SearchRecommendV2Response {
            // Reads must follow the exact write order; reading one field out of step would shift
            // every int that follows and corrupt the later lists.
            val recentWatchList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is pre-sized from the stored count, and repeat reads exactly that many
                // elements, so a size of 0 yields an empty list rather than null.
                ArrayList<SearchRecommendBean>(size).apply {
                    repeat(size) { add(parcelableCreator<SearchRecommendBean>().createFromParcel(parcel)) }
                }
            }
            val recommendSection = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<SearchRecommendBean>(size).apply {
                    repeat(size) { add(parcelableCreator<SearchRecommendBean>().createFromParcel(parcel)) }
                }
            }
            val boardSection = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<SearchRecommendBoardSection>(size).apply {
                    repeat(size) { add(parcelableCreator<SearchRecommendBoardSection>().createFromParcel(parcel)) }
                }
            }
            return SearchRecommendV2Response(
                recentWatchList = recentWatchList,
                recommendSection = recommendSection,
                boardSection = boardSection
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchRecommendV2Response?>(size)
    }
}
