/*
 * Describes a parcelable room type whose select state is stored as an integer and exposed as a
 * boolean, with seat types and auction themes read from snake_case JSON keys through Gson.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import cn.lannenia.peanut.bean.room.RoomSeatTypeBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LantaRenType(
    val name: String,
    var value: String,
    val cid: Long,
    private var select: Int,
    var bg_img: String? = "",
    @SerializedName(value = "seat_types")
    val seatTypes: ArrayList<RoomSeatTypeBean>? = null,
    val support_lock: Int? = 0,
    @SerializedName(value = "auction_theme")
    val auctionThemes: ArrayList<AuctionTheme>? = null
) : Parcelable {

    /**
     * 判断是否聊天室
     */
    fun isChatType(): Boolean = "CHAT" == value

    fun isSelected(): Boolean = select == 1

    /**
     * Gives the themeType of the first selected auction theme, or null when the list is null,
     * empty or has no selected entry.
     */
    fun selectedAuctionThemeType(): String? = auctionThemes?.firstOrNull { it.isSelected() }?.themeType

    /**
     * Writes 1 or 0, so isSelected, which tests for exactly 1, reads it back.
     */
    fun setSelected(isSelect: Boolean) {
        select = if (isSelect) 1 else 0
    }
}
