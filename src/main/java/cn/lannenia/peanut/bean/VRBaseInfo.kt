/*
 * Holds one voice room's settings and state: Gson's SerializedName maps its JSON keys, and it
 * travels between Android components as a Parcelable. The Creator rebuilds an object by reading
 * values back in exactly the order writeToParcel wrote them. Each nullable number, boolean or
 * object list starts with an int presence marker, 0 for null and 1 otherwise. Lists then carry
 * their size before their items. equals, hashCode and toString are written out by hand over every
 * constructor property, so they must change together with the constructor, createFromParcel and
 * writeToParcel. A few small query methods turn raw server flags into booleans or pick the
 * selected auction theme type.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.keep.AuctionThemeData
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.im.bean.keep.LantaRenDynamicData
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

data class VRBaseInfo(
    @SerializedName(value = "voice_room_id", alternate = ["id"])
    val voice_room_id: Long = 0,
    var room_name: String?,
    var room_desc: String?,
    var cover_img: String?,
    var collect_status: Boolean,
    var cur_background: String?,
    var voice_room_flag: String?,
    var room_announcement: String?,
    var room_type: String?,
    val room_types: ArrayList<LantaRenType>?,
    @SerializedName("chat_type")
    var chatType: String?,
    @SerializedName("chat_types")
    val chatTypes: ArrayList<LantaRenType>?,
    @SerializedName("guild_id")
    val guildId: Long?,
    var voice_room_type: String?,
    var voice_room_type_name: String?,
    var room_bg_img: String? = "",
    var dynamic_bg_img: String? = "",
    val room_bg_img_list: List<String>?,
    val nine_room_bg_img_list: List<String>?,
    val five_room_bg_img_list: List<String>?,
    var room_bg_img_md5: String?,
    var welcome_msg: String?,
    var serving_type: String?,
    var manager_user_list: ArrayList<IMManagerInfo>?,
    var authority_type: String?,
    var password: String?,
    var seat_type: String?,
    var topic: String?,
    var game_type: String?,
    var hat_type_vo_list: ArrayList<HatTypeBean>?,
    var voice_room_dynamic_data: LantaRenDynamicData?,
    var custom_bg_img: String? = "",
    var dynamic_bg_img_list: ArrayList<LantaRenBgBean>?,
    var close_screen: Int? = 0,
    val quick_messages: ArrayList<String>?,
    val interactive_black: Boolean? = false,
    var is_guild_room: Int? = 0,
    val cp_fight_room_bg_img_list: ArrayList<LantaRenBgBean>?,
    var screen_blind_box: Int? = 0,
    var screen_lottery: Int? = 0,
    val is_good_id: Boolean?,
    val score: Long = 0,
    val ktv_room_bg_img_list: ArrayList<LantaRenBgBean>?,
    val type_icon: String?,
    val rob_room_bg_img_list: ArrayList<LantaRenBgBean>?,
    var hide: Int? = 0,
    val alliance_room_bg_img_list: ArrayList<LantaRenBgBean>?,
    var solo_type: String? = "",
    val solo_types: ArrayList<SoloTypeBean>? = null,
    val boss_seat: Int? = 0,
    @SerializedName(value = "switch_source")
    var switchSource: String? = "",
    var song_cseat_mode_switch: Int? = 0,
    /**串台模式开关*/
    @SerializedName(value = "stage_flag")
    var stageSwitch: Int = 0,
    @SerializedName(value = "announcement")
    var announcement: Announcement? = null,
    @SerializedName(value = "theme_data")
    val themeData: AuctionThemeData? = null
) : Parcelable {
    // A missing guildId and a zero guildId both count as no guild: null gives false, 0 gives
    // false, and 12 gives true.
    fun hasGuild(): Boolean {
        return null != guildId && 0L != guildId
    }

    // The three GAME_TYPE constants are plain strings, and no method in this class compares
    // game_type against them.
    companion object {

        // 常规
        const val GAME_TYPE_NORMAL = "NORMAL"

        // 语音cp战
        const val GAME_TYPE_CP_FIGHT = "CP_FIGHT"

        // 语音相亲
        const val GAME_TYPE_BLIND = "BLIND_DATE"

        @JvmField
        val CREATOR: Parcelable.Creator<VRBaseInfo> = Creator()
    }

    // Reads the stream in exactly the sequence writeToParcel produces. Values carry no field tags,
    // so a single skipped or extra read shifts every later value and yields wrong data or an
    // exception.
    class Creator : Parcelable.Creator<VRBaseInfo> {

        /**
         * Needed for the manager list, which is built as ArrayList<IMManagerInfo?> because
         * readParcelable returns a nullable value and is then cast to the non-null element type.
         * Generics are erased, so the cast does no check at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): VRBaseInfo {
            // Arguments are positional and map one to one onto the constructor parameters. Every
            // parameter gets a value read from the parcel, so the constructor defaults are never
            // used here.
            return VRBaseInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The size comes straight from the stream after the presence marker. A size of
                    // 0 gives an empty but non-null list, which differs from the null encoded by a
                    // leading 0 marker.
                    val size = parcel.readInt()
                    val list = ArrayList<LantaRenType>(size)
                    // Items were written with writeToParcel and no class-name header, so they are
                    // rebuilt by calling the creator directly. parcelableCreator fetches the
                    // static CREATOR of the reified type.
                    repeat(size) { list.add(parcelableCreator<LantaRenType>().createFromParcel(parcel)) }
                    list
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // chatTypes has the same marker, size and items layout as room_types and uses
                    // the same item creator.
                    val size = parcel.readInt()
                    val list = ArrayList<LantaRenType>(size)
                    repeat(size) { list.add(parcelableCreator<LantaRenType>().createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<IMManagerInfo?>(size)
                    // Manager items were written with writeParcelable, which puts the class name
                    // first. They are therefore read with readParcelable and this class's loader,
                    // not with a creator.
                    repeat(size) { list.add(parcel.readParcelable(VRBaseInfo::class.java.classLoader)) }
                    // The cast only changes the static element type and returns the same list
                    // instance.
                    list as ArrayList<IMManagerInfo>
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<HatTypeBean>(size)
                    // Hat items also lack a header, so each one is read through the HatTypeBean
                    // creator.
                    repeat(size) { list.add(parcelableCreator<HatTypeBean>().createFromParcel(parcel)) }
                    list
                },
                parcel.readParcelable(VRBaseInfo::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<LantaRenBgBean>(size)
                    // Every background list read below uses this exact shape and calls
                    // LantaRenBgBean.CREATOR directly. Each one must stay in step with its
                    // matching loop in writeToParcel.
                    repeat(size) { list.add(LantaRenBgBean.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<LantaRenBgBean>(size)
                    repeat(size) { list.add(LantaRenBgBean.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<LantaRenBgBean>(size)
                    repeat(size) { list.add(LantaRenBgBean.CREATOR.createFromParcel(parcel)) }
                    list
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<LantaRenBgBean>(size)
                    repeat(size) { list.add(LantaRenBgBean.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<LantaRenBgBean>(size)
                    repeat(size) { list.add(LantaRenBgBean.CREATOR.createFromParcel(parcel)) }
                    list
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<SoloTypeBean>(size)
                    // Solo types are read through SoloTypeBean.CREATOR, matching the header-less
                    // item writes.
                    repeat(size) { list.add(SoloTypeBean.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<Announcement>().createFromParcel(parcel),
                parcel.readParcelable(VRBaseInfo::class.java.classLoader)
            )
        }

        /**
         * Returns an array of the requested length with every slot null for the Parcel code to
         * fill; for example, size 3 gives [null, null, null].
         */
        override fun newArray(size: Int): Array<VRBaseInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0, so no special contents such as file descriptors are reported for this object.
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 是否开启新的点歌模式
     */
    fun isOpenSongNewVersion(): Boolean {
        // A null switch falls through the elvis to false; 1 gives true, and 0 or 2 gives false.
        return song_cseat_mode_switch?.let {
            return@let it == 1
        } ?: false
    }

    // The lint suppression silences the locale warning. Uppercasing makes "freedom", "Freedom" and
    // "FREEDOM" all match. A null serving_type makes the safe call yield null, so the comparison
    // is false.
    @SuppressLint("DefaultLocale")
    fun isSeatFreedom(): Boolean {
        return "FREEDOM" == serving_type?.uppercase(Locale.getDefault())
    }

    // Only exactly 1 turns stage mode on. stageSwitch is a non-null Int that defaults to 0, so
    // there is no null case.
    fun isStageModeOn(): Boolean {
        return stageSwitch == 1
    }

    // Compares all 55 constructor properties one by one in declaration order. Lists compare
    // element by element, so two distinct list instances holding equal items in the same order
    // count as equal. Nested types rely on their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VRBaseInfo) return false

        if (voice_room_id != other.voice_room_id) return false
        if (room_name != other.room_name) return false
        if (room_desc != other.room_desc) return false
        if (cover_img != other.cover_img) return false
        if (collect_status != other.collect_status) return false
        if (cur_background != other.cur_background) return false
        if (voice_room_flag != other.voice_room_flag) return false
        if (room_announcement != other.room_announcement) return false
        if (room_type != other.room_type) return false
        if (room_types != other.room_types) return false
        if (chatType != other.chatType) return false
        if (chatTypes != other.chatTypes) return false
        if (guildId != other.guildId) return false
        if (voice_room_type != other.voice_room_type) return false
        if (voice_room_type_name != other.voice_room_type_name) return false
        if (room_bg_img != other.room_bg_img) return false
        if (dynamic_bg_img != other.dynamic_bg_img) return false
        if (room_bg_img_list != other.room_bg_img_list) return false
        if (nine_room_bg_img_list != other.nine_room_bg_img_list) return false
        if (five_room_bg_img_list != other.five_room_bg_img_list) return false
        if (room_bg_img_md5 != other.room_bg_img_md5) return false
        if (welcome_msg != other.welcome_msg) return false
        if (serving_type != other.serving_type) return false
        if (manager_user_list != other.manager_user_list) return false
        if (authority_type != other.authority_type) return false
        if (password != other.password) return false
        if (seat_type != other.seat_type) return false
        if (topic != other.topic) return false
        if (game_type != other.game_type) return false
        if (hat_type_vo_list != other.hat_type_vo_list) return false
        if (voice_room_dynamic_data != other.voice_room_dynamic_data) return false
        if (custom_bg_img != other.custom_bg_img) return false
        if (dynamic_bg_img_list != other.dynamic_bg_img_list) return false
        if (close_screen != other.close_screen) return false
        if (quick_messages != other.quick_messages) return false
        if (interactive_black != other.interactive_black) return false
        if (is_guild_room != other.is_guild_room) return false
        if (cp_fight_room_bg_img_list != other.cp_fight_room_bg_img_list) return false
        if (screen_blind_box != other.screen_blind_box) return false
        if (screen_lottery != other.screen_lottery) return false
        if (is_good_id != other.is_good_id) return false
        if (score != other.score) return false
        if (ktv_room_bg_img_list != other.ktv_room_bg_img_list) return false
        if (type_icon != other.type_icon) return false
        if (rob_room_bg_img_list != other.rob_room_bg_img_list) return false
        if (hide != other.hide) return false
        if (alliance_room_bg_img_list != other.alliance_room_bg_img_list) return false
        if (solo_type != other.solo_type) return false
        if (solo_types != other.solo_types) return false
        if (boss_seat != other.boss_seat) return false
        if (switchSource != other.switchSource) return false
        if (song_cseat_mode_switch != other.song_cseat_mode_switch) return false
        if (stageSwitch != other.stageSwitch) return false
        if (announcement != other.announcement) return false
        if (themeData != other.themeData) return false
        return true
    }

    /**
     * 当前房间的主题类型
     * */
    fun selectedAuctionThemeType(): String? {
        // The comparison is exact and case-sensitive, unlike isSeatFreedom, so a room_type of
        // "auction" or null returns null here.
        if (room_type != "AUCTION") {
            return null
        }
        // find returns the first entry whose value is "AUCTION". A null room_types or no matching
        // entry gives null, and the result of the method is then null as well.
        val lantaRenType = room_types?.find { it.value == "AUCTION" }
        // The theme type itself comes from that LantaRenType entry.
        return lantaRenType?.selectedAuctionThemeType()
    }

    // Covers the same properties as equals, so equal objects get equal hashes. Each step computes
    // result = 31 * result + h, with null counting as 0. For example, voice_room_id 1 gives 1, a
    // null room_name then gives 31 * 1 + 0 = 31, and a room_desc of "a" (hash 97) gives 31 * 31 +
    // 97 = 1058. Int overflow simply wraps around.
    override fun hashCode(): Int {
        var result = voice_room_id.hashCode()
        result = 31 * result + (room_name?.hashCode() ?: 0)
        result = 31 * result + (room_desc?.hashCode() ?: 0)
        result = 31 * result + (cover_img?.hashCode() ?: 0)
        // collect_status is non-null, so it is hashed directly: true gives 1231 and false gives
        // 1237.
        result = 31 * result + collect_status.hashCode()
        result = 31 * result + (cur_background?.hashCode() ?: 0)
        result = 31 * result + (voice_room_flag?.hashCode() ?: 0)
        result = 31 * result + (room_announcement?.hashCode() ?: 0)
        result = 31 * result + (room_type?.hashCode() ?: 0)
        result = 31 * result + (room_types?.hashCode() ?: 0)
        result = 31 * result + (chatType?.hashCode() ?: 0)
        result = 31 * result + (chatTypes?.hashCode() ?: 0)
        result = 31 * result + (guildId?.hashCode() ?: 0)
        result = 31 * result + (voice_room_type?.hashCode() ?: 0)
        result = 31 * result + (voice_room_type_name?.hashCode() ?: 0)
        result = 31 * result + (room_bg_img?.hashCode() ?: 0)
        result = 31 * result + (dynamic_bg_img?.hashCode() ?: 0)
        result = 31 * result + (room_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (nine_room_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (five_room_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (room_bg_img_md5?.hashCode() ?: 0)
        result = 31 * result + (welcome_msg?.hashCode() ?: 0)
        result = 31 * result + (serving_type?.hashCode() ?: 0)
        result = 31 * result + (manager_user_list?.hashCode() ?: 0)
        result = 31 * result + (authority_type?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (seat_type?.hashCode() ?: 0)
        result = 31 * result + (topic?.hashCode() ?: 0)
        result = 31 * result + (game_type?.hashCode() ?: 0)
        result = 31 * result + (hat_type_vo_list?.hashCode() ?: 0)
        result = 31 * result + (voice_room_dynamic_data?.hashCode() ?: 0)
        result = 31 * result + (custom_bg_img?.hashCode() ?: 0)
        result = 31 * result + (dynamic_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (close_screen?.hashCode() ?: 0)
        result = 31 * result + (quick_messages?.hashCode() ?: 0)
        result = 31 * result + (interactive_black?.hashCode() ?: 0)
        result = 31 * result + (is_guild_room?.hashCode() ?: 0)
        result = 31 * result + (cp_fight_room_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (screen_blind_box?.hashCode() ?: 0)
        result = 31 * result + (screen_lottery?.hashCode() ?: 0)
        result = 31 * result + (is_good_id?.hashCode() ?: 0)
        result = 31 * result + score.hashCode()
        result = 31 * result + (ktv_room_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (type_icon?.hashCode() ?: 0)
        result = 31 * result + (rob_room_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (hide?.hashCode() ?: 0)
        result = 31 * result + (alliance_room_bg_img_list?.hashCode() ?: 0)
        result = 31 * result + (solo_type?.hashCode() ?: 0)
        result = 31 * result + (solo_types?.hashCode() ?: 0)
        result = 31 * result + (boss_seat?.hashCode() ?: 0)
        result = 31 * result + (switchSource?.hashCode() ?: 0)
        result = 31 * result + (song_cseat_mode_switch?.hashCode() ?: 0)
        // stageSwitch is non-null, so it needs no elvis fallback, unlike the nullable Ints around
        // it.
        result = 31 * result + stageSwitch.hashCode()
        result = 31 * result + (announcement?.hashCode() ?: 0)
        result = 31 * result + (themeData?.hashCode() ?: 0)
        return result
    }

    // Lists every property in declaration order. Null values print as "null", and lists and nested
    // objects use their own toString.
    override fun toString(): String {
        return "VRBaseInfo(" +
            "voice_room_id=$voice_room_id, " +
            "room_name=$room_name, " +
            "room_desc=$room_desc, " +
            "cover_img=$cover_img, " +
            "collect_status=$collect_status, " +
            "cur_background=$cur_background, " +
            "voice_room_flag=$voice_room_flag, " +
            "room_announcement=$room_announcement, " +
            "room_type=$room_type, " +
            "room_types=$room_types, " +
            "chatType=$chatType, " +
            "chatTypes=$chatTypes, " +
            "guildId=$guildId, " +
            "voice_room_type=$voice_room_type, " +
            "voice_room_type_name=$voice_room_type_name, " +
            "room_bg_img=$room_bg_img, " +
            "dynamic_bg_img=$dynamic_bg_img, " +
            "room_bg_img_list=$room_bg_img_list, " +
            "nine_room_bg_img_list=$nine_room_bg_img_list, " +
            "five_room_bg_img_list=$five_room_bg_img_list, " +
            "room_bg_img_md5=$room_bg_img_md5, " +
            "welcome_msg=$welcome_msg, " +
            "serving_type=$serving_type, " +
            "manager_user_list=$manager_user_list, " +
            "authority_type=$authority_type, " +
            "password=$password, " +
            "seat_type=$seat_type, " +
            "topic=$topic, " +
            "game_type=$game_type, " +
            "hat_type_vo_list=$hat_type_vo_list, " +
            "voice_room_dynamic_data=$voice_room_dynamic_data, " +
            "custom_bg_img=$custom_bg_img, " +
            "dynamic_bg_img_list=$dynamic_bg_img_list, " +
            "close_screen=$close_screen, " +
            "quick_messages=$quick_messages, " +
            "interactive_black=$interactive_black, " +
            "is_guild_room=$is_guild_room, " +
            "cp_fight_room_bg_img_list=$cp_fight_room_bg_img_list, " +
            "screen_blind_box=$screen_blind_box, " +
            "screen_lottery=$screen_lottery, " +
            "is_good_id=$is_good_id, " +
            "score=$score, " +
            "ktv_room_bg_img_list=$ktv_room_bg_img_list, " +
            "type_icon=$type_icon, " +
            "rob_room_bg_img_list=$rob_room_bg_img_list, " +
            "hide=$hide, " +
            "alliance_room_bg_img_list=$alliance_room_bg_img_list, " +
            "solo_type=$solo_type, " +
            "solo_types=$solo_types, " +
            "boss_seat=$boss_seat, " +
            "switchSource=$switchSource, " +
            "song_cseat_mode_switch=$song_cseat_mode_switch, " +
            "stageSwitch=$stageSwitch, " +
            "announcement=$announcement, " +
            "themeData=$themeData" +
            ")"
    }

    // Writes every property in constructor order, in the layout the Creator expects. Non-null
    // primitives and strings are written bare. Nullable numbers and booleans get a 0 or 1 marker
    // first. Object lists get a marker, then a size, then the items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // voice_room_id goes first as a raw long. No header names the class, so only this Creator
        // can read the stream back.
        parcel.writeLong(voice_room_id)
        parcel.writeString(room_name)
        parcel.writeString(room_desc)
        parcel.writeString(cover_img)
        // Written as 1 or 0. The reader's readInt() != 0 turns any nonzero value back into true.
        parcel.writeInt(if (collect_status) 1 else 0)
        parcel.writeString(cur_background)
        parcel.writeString(voice_room_flag)
        parcel.writeString(room_announcement)
        parcel.writeString(room_type)
        // room_types is a val, so the compiler can smart-cast it directly. The var lists further
        // down are first copied into locals for the same purpose.
        if (room_types == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(room_types.size)
            // Items carry no class header, so the reader must use LantaRenType.CREATOR in the
            // same position.
            for (item in room_types) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(chatType)
        if (chatTypes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(chatTypes.size)
            for (item in chatTypes) item.writeToParcel(parcel, flags)
        }
        // A present guildId of 0 is written as 1 then 0 and comes back as 0L, distinct from null,
        // although hasGuild treats both as no guild.
        if (guildId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(guildId)
        }
        parcel.writeString(voice_room_type)
        parcel.writeString(voice_room_type_name)
        parcel.writeString(room_bg_img)
        parcel.writeString(dynamic_bg_img)
        // writeStringList handles null itself by writing a length of -1, which
        // createStringArrayList turns back into null, so these lists need no separate marker.
        parcel.writeStringList(room_bg_img_list)
        parcel.writeStringList(nine_room_bg_img_list)
        parcel.writeStringList(five_room_bg_img_list)
        parcel.writeString(room_bg_img_md5)
        parcel.writeString(welcome_msg)
        parcel.writeString(serving_type)
        // manager_user_list is a var, so it is copied to a local. This allows a smart cast and
        // keeps the null check, size and loop on one value.
        val managerUserList = manager_user_list
        if (managerUserList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(managerUserList.size)
            // writeParcelable puts the class name before each item, which matches readParcelable
            // on the reading side. The other lists write items bare instead.
            for (item in managerUserList) parcel.writeParcelable(item, flags)
        }
        parcel.writeString(authority_type)
        parcel.writeString(password)
        parcel.writeString(seat_type)
        parcel.writeString(topic)
        parcel.writeString(game_type)
        val hatTypeVoList = hat_type_vo_list
        if (hatTypeVoList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hatTypeVoList.size)
            for (item in hatTypeVoList) item.writeToParcel(parcel, flags)
        }
        // writeParcelable accepts null and writes a null marker, from which readParcelable returns
        // null.
        parcel.writeParcelable(voice_room_dynamic_data, flags)
        parcel.writeString(custom_bg_img)
        val dynamicBgImgList = dynamic_bg_img_list
        if (dynamicBgImgList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(dynamicBgImgList.size)
            for (item in dynamicBgImgList) item.writeToParcel(parcel, flags)
        }
        // For close_screen, a present 0 is written as 1 then 0, so the reader gets 0 back rather
        // than null.
        val closeScreen = close_screen
        if (closeScreen == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(closeScreen)
        }
        parcel.writeStringList(quick_messages)
        // interactive_black has three states, encoded as null → 0, false → 1 then 0, and true → 1
        // then 1.
        if (interactive_black == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (interactive_black) 1 else 0)
        }
        val isGuildRoom = is_guild_room
        if (isGuildRoom == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(isGuildRoom)
        }
        if (cp_fight_room_bg_img_list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(cp_fight_room_bg_img_list.size)
            for (item in cp_fight_room_bg_img_list) item.writeToParcel(parcel, flags)
        }
        val screenBlindBox = screen_blind_box
        if (screenBlindBox == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(screenBlindBox)
        }
        val screenLottery = screen_lottery
        if (screenLottery == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(screenLottery)
        }
        if (is_good_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_good_id) 1 else 0)
        }
        // score is a non-null Long, so it is written raw with no presence marker.
        parcel.writeLong(score)
        if (ktv_room_bg_img_list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(ktv_room_bg_img_list.size)
            for (item in ktv_room_bg_img_list) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(type_icon)
        if (rob_room_bg_img_list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(rob_room_bg_img_list.size)
            for (item in rob_room_bg_img_list) item.writeToParcel(parcel, flags)
        }
        val hideValue = hide
        if (hideValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hideValue)
        }
        if (alliance_room_bg_img_list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(alliance_room_bg_img_list.size)
            for (item in alliance_room_bg_img_list) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(solo_type)
        if (solo_types == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(solo_types.size)
            for (item in solo_types) item.writeToParcel(parcel, flags)
        }
        if (boss_seat == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(boss_seat)
        }
        parcel.writeString(switchSource)
        val songCseatModeSwitch = song_cseat_mode_switch
        if (songCseatModeSwitch == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(songCseatModeSwitch)
        }
        // stageSwitch is non-null and written as a bare int with no marker, matching the plain
        // readInt on the reading side.
        parcel.writeInt(stageSwitch)
        val announcementValue = announcement
        if (announcementValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // announcement is written without a class header, so the reader rebuilds it through
            // parcelableCreator<Announcement>. Switching to writeParcelable here would need the
            // matching change in the Creator.
            announcementValue.writeToParcel(parcel, flags)
        }
        // themeData comes last and is written with its class name, matching the final
        // readParcelable call in the Creator.
        parcel.writeParcelable(themeData, flags)
    }
}
