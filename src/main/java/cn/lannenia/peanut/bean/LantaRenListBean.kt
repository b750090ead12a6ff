/*
 * Holds one room entry for a list, filled from JSON by Gson and carried between Android components
 * as a Parcelable. The secondary constructor and writeToParcel must handle every property in the
 * same order with the same encoding, because a Parcel has no field names and each read simply
 * takes the next value. Nullable numbers, booleans and nested objects are written as a presence
 * int (0 for null, 1 for present) followed by the value. Nullable lists also put an element count
 * before the elements. CREATOR is how the platform rebuilds an instance, and it does so by calling
 * that constructor.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.peanut.module.homev3.recommend.bean.GameInfoV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RedPacketV3ItemBean

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Properties with a SerializedName annotation take their JSON key from it, and the rest take it
 * from their own names. Default values only apply when a caller leaves the argument out. The
 * Parcel constructor passes every argument, so red_packets, for example, comes back null rather
 * than an empty list if it was null when written.
 */
data class LantaRenListBean(
    val cover: String?,
    val heat_show: String?,
    val room_type: String?,
    val room_type_id: String?,
    val welcome_msg: String?,
    val uid: Long,
    val name: String?,
    val icon: String?,
    val collect_status: Boolean?,
    val special_type: Int?,
    val heat: Float,
    val recommended_conner_marker: String?,
    val has_red_packet: Int = 0,
    val dress_up_details: DressUpDetails?,
    val matching: Int? = 0,
    val room_tag_image: String? = "",
    @SerializedName("room_tag_text")
    val room_tag_text: String? = "",
    val room_desc: String? = "",
    val room_desc_icon: String? = "",
    val solo_type: String? = "",
    val solo_type_icon: String? = "",
    val mike_avatars: ArrayList<String>?,//房间麦位信息
    val popup: PopupBean? = null,
    val recommender: RecommenderBean? = null, //推荐主播
    val tag: String? = "",
    @SerializedName("tag_text")
    var tagText: String? = "", //标签
    @SerializedName("recommend_tag")
    val recommendTag: RecommendTagBean? = null, //标签
    val create_room_toast: String? = "", // 创建房间文案
    val create_room_type: String? = "",
    val create_status: Int? = 0,
    val optimal_anchor_ui: Int? = 0,
    val alliance_level_medal_img: String? = "", // 盟会等级勋章图片链接地址
    val cultivation_icon: String? = "", // 主播修为图标地址
    val weight_score: Int?,
    val room_user_count: Int?,
    val chat_type: String?,
    val chat_type_icon: String?,
    val background: String?,
    val room_tag_desc: String?,
    val room_tag_icon: String?,
    var itemType: Int = 0,
    var isCollectData: Boolean,
    var categoryId: Long,
    val family_badge: FamilyBadgeBean? = null, //家族标识
    val room_owner: IMUserInfo?,
    val rtmp_pull_url: String? = "",
    var dan_mu_list: ArrayList<TrendRoomDanMuInfoBean>? = null,
    var playStatus: Int? = 0,
    var red_packets: ArrayList<RedPacketV3ItemBean>? = arrayListOf(),
    var game_type: String? = "",
    val game_info: GameInfoV3Bean? = null,
    val recommend_game_style: Int? = 0, //游戏房推荐类型
    val button_desc: String? = null, // 按钮文案
    val count_down: Int? = 0, // 倒计时
    val title: String? = null,
    val user: RandomPopUser? = null,
    val user_list: MutableList<RandomPopUser>? = null,
    val voice_room_hot: String? = null,
    val voice_room_icon: String? = null,
    val voice_room_type: String? = "",
    val voice_room_sub_type: String? = "",
    val line_icon: String? = null,
    val button_color: String? = null,
    val show_close: Boolean? = false,
    val room_pop_bg: String? = "",
    @SerializedName("room_pop_bg_name")
    val roomPopBgNam: String? = "",
    @SerializedName("tag_info")
    var tag_info: RoomTagInfo? = null,
    var tips_icon: String? = null,
    var authority_type: String?,
) : Room(), Parcelable {
    // Reads values back in writeToParcel's order, one argument per property. Non-null primitives
    // such as uid, heat, itemType and categoryId are read raw. Nullable ones first read the
    // presence flag and read the value only when the flag is nonzero, so a null special_type takes
    // one int, while a value of 5 takes two (1, then 5). Strings rely on readString returning null
    // for a string written as null. If an argument is added, removed or reordered without the same
    // change in writeToParcel, every later value is read from the wrong position.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readFloat(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else DressUpDetails.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else PopupBean.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else RecommenderBean.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else RecommendTagBean.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<FamilyBadgeBean>().createFromParcel(parcel) },
        parcel.readParcelable(LantaRenListBean::class.java.classLoader),
        parcel.readString(),
        parcel.readInt().let {
            // A nonzero flag means writeToParcel found a list. An empty list is written as flag 1
            // and size 0, so it comes back as an empty list, not null.
            if (it == 0) null else {
                // Element count followed by the elements
                val size = parcel.readInt()
                ArrayList<TrendRoomDanMuInfoBean>(size).apply {
                    // Elements are read with a known creator because the writer calls each
                    // element's writeToParcel directly, which puts no class name into the parcel.
                    repeat(size) { add(parcelableCreator<TrendRoomDanMuInfoBean>().createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            // Same flag, count and elements layout as dan_mu_list, mirroring the red_packets block
            // in writeToParcel.
            if (it == 0) null else {
                val size = parcel.readInt()
                ArrayList<RedPacketV3ItemBean>(size).apply {
                    repeat(size) { add(RedPacketV3ItemBean.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else GameInfoV3Bean.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<RandomPopUser>().createFromParcel(parcel) },
        parcel.readInt().let {
            // user_list is declared as a MutableList, but when present it always comes back from a
            // parcel as an ArrayList.
            if (it == 0) null else {
                val size = parcel.readInt()
                ArrayList<RandomPopUser>(size).apply {
                    repeat(size) { add(parcelableCreator<RandomPopUser>().createFromParcel(parcel)) }
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else RoomTagInfo.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // Writes every property in the constructor's read order. Flags is only passed on to the nested
    // writeToParcel calls and to writeParcelable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(heat_show)
        parcel.writeString(room_type)
        parcel.writeString(room_type_id)
        parcel.writeString(welcome_msg)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(icon)
        // A nullable Boolean takes two ints when present: false writes 1 then 0, true writes 1
        // then 1, and null writes a single 0.
        parcel.writeInt(if (collect_status == null) 0 else 1)
        collect_status?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (special_type == null) 0 else 1)
        special_type?.let { parcel.writeInt(it) }
        parcel.writeFloat(heat)
        parcel.writeString(recommended_conner_marker)
        // Non-null, so it is written with no presence flag, and the reader takes it back with a
        // bare readInt.
        parcel.writeInt(has_red_packet)
        parcel.writeInt(if (dress_up_details == null) 0 else 1)
        // The nested object writes its fields inline with no class name, so the reader must
        // rebuild it with DressUpDetails.CREATOR. The same holds for popup, recommender,
        // recommendTag, game_info, user and tag_info.
        dress_up_details?.writeToParcel(parcel, flags)
        parcel.writeInt(if (matching == null) 0 else 1)
        matching?.let { parcel.writeInt(it) }
        parcel.writeString(room_tag_image)
        parcel.writeString(room_tag_text)
        parcel.writeString(room_desc)
        parcel.writeString(room_desc_icon)
        parcel.writeString(solo_type)
        parcel.writeString(solo_type_icon)
        // writeStringList accepts null, and createStringArrayList on the read side turns that back
        // into null, so no separate flag is written here.
        parcel.writeStringList(mike_avatars)
        parcel.writeInt(if (popup == null) 0 else 1)
        popup?.writeToParcel(parcel, flags)
        parcel.writeInt(if (recommender == null) 0 else 1)
        recommender?.writeToParcel(parcel, flags)
        parcel.writeString(tag)
        parcel.writeString(tagText)
        parcel.writeInt(if (recommendTag == null) 0 else 1)
        recommendTag?.writeToParcel(parcel, flags)
        parcel.writeString(create_room_toast)
        parcel.writeString(create_room_type)
        parcel.writeInt(if (create_status == null) 0 else 1)
        create_status?.let { parcel.writeInt(it) }
        parcel.writeInt(if (optimal_anchor_ui == null) 0 else 1)
        optimal_anchor_ui?.let { parcel.writeInt(it) }
        parcel.writeString(alliance_level_medal_img)
        parcel.writeString(cultivation_icon)
        parcel.writeInt(if (weight_score == null) 0 else 1)
        weight_score?.let { parcel.writeInt(it) }
        parcel.writeInt(if (room_user_count == null) 0 else 1)
        room_user_count?.let { parcel.writeInt(it) }
        parcel.writeString(chat_type)
        parcel.writeString(chat_type_icon)
        parcel.writeString(background)
        parcel.writeString(room_tag_desc)
        parcel.writeString(room_tag_icon)
        parcel.writeInt(itemType)
        // isCollectData becomes 1 or 0 and is read back as readInt() != 0.
        parcel.writeInt(if (isCollectData) 1 else 0)
        parcel.writeLong(categoryId)
        parcel.writeInt(if (family_badge == null) 0 else 1)
        // family_badge is read back through parcelableCreator, so its writeToParcel output must
        // match the layout that creator reads.
        family_badge?.writeToParcel(parcel, flags)
        // writeParcelable records the concrete class along with the data. The read side resolves
        // it with LantaRenListBean's class loader.
        parcel.writeParcelable(room_owner, flags)
        parcel.writeString(rtmp_pull_url)
        // The layout is flag, then size, then each element, so a list with three items writes 1, 3
        // and then three element bodies.
        parcel.writeInt(if (dan_mu_list == null) 0 else 1)
        dan_mu_list?.let { list ->
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (playStatus == null) 0 else 1)
        playStatus?.let { parcel.writeInt(it) }
        parcel.writeInt(if (red_packets == null) 0 else 1)
        red_packets?.let { list ->
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(game_type)
        parcel.writeInt(if (game_info == null) 0 else 1)
        game_info?.writeToParcel(parcel, flags)
        parcel.writeInt(if (recommend_game_style == null) 0 else 1)
        recommend_game_style?.let { parcel.writeInt(it) }
        parcel.writeString(button_desc)
        parcel.writeInt(if (count_down == null) 0 else 1)
        count_down?.let { parcel.writeInt(it) }
        parcel.writeString(title)
        parcel.writeInt(if (user == null) 0 else 1)
        user?.writeToParcel(parcel, flags)
        parcel.writeInt(if (user_list == null) 0 else 1)
        user_list?.let { list ->
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(voice_room_hot)
        parcel.writeString(voice_room_icon)
        parcel.writeString(voice_room_type)
        parcel.writeString(voice_room_sub_type)
        parcel.writeString(line_icon)
        parcel.writeString(button_color)
        // show_close defaults to false in the constructor, yet a null value still survives as null
        // through the flag.
        parcel.writeInt(if (show_close == null) 0 else 1)
        show_close?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(room_pop_bg)
        parcel.writeString(roomPopBgNam)
        parcel.writeInt(if (tag_info == null) 0 else 1)
        tag_info?.writeToParcel(parcel, flags)
        parcel.writeString(tips_icon)
        // This is the last value written and pairs with the final readString in the constructor,
        // so new properties belong after it on both sides.
        parcel.writeString(authority_type)
    }

    // Returns 0, declaring no special objects such as file descriptors in the written data.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the companion becomes the static CREATOR field that Android's Parcel reads
    // look up for this class.
    companion object CREATOR : Parcelable.Creator<LantaRenListBean> {
        override fun createFromParcel(parcel: Parcel): LantaRenListBean {
            // Delegates to the Parcel constructor, which reads the values in the order
            // writeToParcel wrote them.
            return LantaRenListBean(parcel)
        }

        override fun newArray(size: Int): Array<LantaRenListBean?> {
            // Returns an array of nulls for the caller to fill, used when a Parcel reads an array
            // of this type.
            return arrayOfNulls(size)
        }
    }
}
