package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import cn.lannenia.im.bean.blind.MaxHeartUserBean
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.im.bean.group.union.YiDunInfoBean
import cn.lannenia.im.bean.guard.TellaLiaInfoBean
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.bean.keep.RoomNoblePrivileges
import cn.lannenia.im.bean.keep.LantaRenDynamicData
import cn.lannenia.im.bean.limit.LimitRelationJoinBean
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import cn.lannenia.peanut.bean.room.fans.FansClub
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.bean.world.WorldChatRoomBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.cyrevo.model.CyreVoEntryConfig
import cn.lannenia.peanut.module.union.bean.AllianceConfigBean
import cn.lannenia.peanut.module.union.bean.AllianceRoomInfoBean
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionLiveData
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastCallInfoBean

import com.google.gson.annotations.SerializedName

import java.util.Locale

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Room entry data read by Gson and passed between components as a Parcelable; micInfoBean is left
 * out of the parcel and rebuilt from micInfoList.
 */
@Parcelize
class LantaRenCombineInfo(
    val living: Boolean = false,
    val chat_room: VRChatRoomInfo?,             // Chat Room Information
    var live_record: LantaRenLiveBean?,        // current live record
    val no_live: LantaRenLiveBean?,
    var voice_room: VRBaseInfo?,
    val room_owner: IMUserInfo?,
    val ad_minor_list: ArrayList<BannerBean>?,
    val ad_major_v2_list: ArrayList<BannerBean>?,
    val ad_dynamic_list: ArrayList<BannerBean>?,    // dynamic list
    var ad_function_list: ArrayList<BannerBean>?,   // Interactive list
    val ad_activity_list: ArrayList<BannerBean>?,   // activity list
    @SerializedName(value = "ad_activity_categories")
    val adActivityCategories: ArrayList<AdActivityCategoryItem>?,
    var role_type: String?,                     // Current user role
    var auto_welcome: Int?,                     // Whether to automatically respond to large screens： 0：not respond 1：reply
    var show_income_animation: Boolean = false,
    var heart_rate_switch: Int = 0,             // Whether it supports showing heart rate 0：not support 1：support
    var heat: Long = 0L,                        // Live hot value
    var heat_rank: String?,                     // Live heat value ranking
    var guard_status_vo: TellaLiaInfoBean?,    // Room Guard Status Vo
    val world_chat_room: WorldChatRoomBean?,    // The world of public and private information
    var world_head_lines_vo: WorldHeadLinesVoBean?, // 个人手捧世界礼物信息
    val max_heart_user: MaxHeartUserBean?,      // User with top rank in heart rate
    var password: String? = "",                 // Entry password
    var voice_room_dynamic_data: LantaRenDynamicData? = null,
    var create: Boolean?,           // Is the room created
    var isGameInvite: Boolean? = false,  // Whether to enter the game from the room card
    var quickCreate: Boolean? = false,   // Enter the room quickly
    var quickCreateType: String? = "",   // Create Room Type
    var red_packets: List<RedPacketInfoBean>?,  // Current Cross Room Red Envelope Information
    var matching_info: PKMatchingInfoBean?,     // PK Matching Information
    var song: SingPickBean? = null,
    val stay_task: StayTaskResult?,             //Stay task
    val face_user: Int?,
    /**
     * 悬浮窗信息
     */
    var contract: ContractFloatBean? = null,
    val pure: Int?,                //  1 => 无气泡、无入场特效/ 小礼物特效。
    val first: Int,                //  Welcome to the studio 1 means first
    val medals: ArrayList<String>? = null,      // Medal List
    var fans_club: FansClub?,                   // Fan Group status
    /**
     * 粉丝团
     */
    @SerializedName(value = "fans_group")
    var welviLio: WelviLioEntryInfo? = null,
    val barrage: Int? = 0,
    val forbid_types: List<String>?,
    /**
     * 联盟信息
     */
    var alliance_info: AllianceRoomInfoBean? = null,
    var user_alliance_id: Long? = 0,
    var user_alliance_member_type: String? = "",
    val dun_info: YiDunInfoBean? = null,
    val apply_mike_bind_phone: Int? = 0,    // Apply for a microphone for new user verification of phone number, 1：Verify, 0：No authentication
    val input_bind_phone: Int? = 0, // Whether to display the entry verification code button, 1：Show,0：Do not display
    var limit_relation_joins: ArrayList<LimitRelationJoinBean>? = null, // 小窝， 状态会变化
    val solo_voice_detection_config: SoloVoiceDetectionConfigBean? = null,  // 独白
    /**
     * 家族直播间
     */
    var live_family: LiveFamilyBean? = null,
    val welcome_dun_bid: String? = "",
    /**
     * 老板麦
     */
    val boss_seat: Int? = 0,

    /**
     * 进房语音
     */
    @SerializedName(value = "entry_vocal_url")
    val enterRoomAudioUrl: String? = null,

    /**
     * 贡献榜地址
     */
    @SerializedName(value = "contribution_url")
    val contributionUrl: String? = null,

    //缺省值为 0，其他值为 1. 1=>打开发送世界消息弹窗
    @SerializedName(value = "all_world_open")
    val switchLantaNix: Int = 0,

    //是否开启发送世界消息免费
    @SerializedName(value = "top_line_free")
    var isFreeBySendWorldMsg: Int?,

    @SerializedName(value = "ext_info")
    var extInfo: LantaRenExtInfo?,  // 扩展信息

    /**
     * 小联盟信息
     */
    @SerializedName(value = "user_alliance_info")
    var userAlliance: AllianceConfigBean? = null,

    /**
     * 召唤兽相关信息
     */
    var guardian_beast_call_info: GuardianBeastCallInfoBean? = null,
    @SerializedName(value = "mic_infos")
    val micInfoList: List<Map<String, String>>? = null,

    @IgnoredOnParcel
    var micInfoBean: List<LantaRenSeat>? = null,

    val noble_privilege: RoomNoblePrivileges?,
    @SerializedName(value = "vp_ps")
    var vpPs: String? = "",

    /**
     * 宠物H5配置（宠物 Tab 链接等）
     */
    @SerializedName(value = "pet_h5_config")
    val petH5Config: PetH5Config? = null,

    /**
     * 3D 歌✌游戏最小版本号
     */
    @SerializedName(value = "soofun_game_min_ver_code")
    val sooFunGameMinVerCode: Int? = 0,

    /**
     * 第三方游戏最小版本号
     */
    @SerializedName(value = "third_party_game_min_ver_code")
    val mgssGameMinVerCode: Int? = 0,

    /**
     * 声卡信息
     */
    val audio_card_status: Int? = -1,

    /**
     * 切换房间刷新间隔
     */
    @SerializedName(value = "switch_room_refresh_interval_seconds")
    val switchRoomRefreshIntervalSeconds: Int? = null,

    /**
     * 拍卖数据
     */
    @SerializedName(value = "auction_data")
    var auctionData: AuctionLiveData? = null,
    @SerializedName(value = "room_h5_banner")
    val roomH5Banner: RoomH5BannerConfig? = null,

    /**
     * 主播等级
     */
    @SerializedName(value = "anchor_growth_entry")
    val cyreVoEntry: CyreVoEntryConfig? = null,
) : Parcelable {

    // A null flag is read as false.
    fun getIsGameInvite(): Boolean {
        return isGameInvite ?: false
    }

    // Returns null when the server gave no value, so callers can tell unknown apart from false.
    fun isCreate(): Boolean? {
        return create
    }

    fun isHeartRateOpen(): Boolean {
        // Only 1 means open; 0 and any other value mean closed.
        return (1 == heart_rate_switch)
    }

    fun setHeartRateOpen(isOpen: Boolean) {
        // Stored as 1 or 0 so that isHeartRateOpen reads the same value back.
        this.heart_rate_switch = if (isOpen) 1 else 0
    }

    /**
     * 解析麦上用户信息（Map -> LantaRenSeat）
     * - 解析成功且不为空时缓存到 micInfoBean
     */
    fun getMicInfosParsed(): List<LantaRenSeat>? {
        // Returns the cached seats first, so later changes to micInfoList are not seen until
        // micInfoBean is cleared. micInfoBean is not parceled, so after a parcel round trip it is
        // null and the seats are parsed again from micInfoList.
        this.micInfoBean?.let { return it }

        val list = this.micInfoList
        // A null or empty mic_infos gives null, and nothing is cached.
        if (list.isNullOrEmpty()) return null

        val parsed = mutableListOf<LantaRenSeat>()

        // Only the first value of each map is read as seat JSON, and its key is ignored. An entry
        // whose map is empty or whose JSON gives no seat is dropped, so the result can be shorter
        // than micInfoList.
        list.forEach { item ->
            val json = item.values.firstOrNull()
            if (json != null) {
                // A parse failure is swallowed so that one bad entry drops only its own seat, not
                // the whole list.
                try {
                    LantaRenSeat.fromJson(json)?.let(parsed::add)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        // Seats are put in order by their index field, whatever order the server sent them in; a
        // single seat needs no sort.
        if (parsed.size > 1) parsed.sortBy { it.index }

        // An empty result is returned as null and is not cached, so the next call tries to parse
        // micInfoList again.
        return parsed.takeIf { it.isNotEmpty() }?.also { this.micInfoBean = it }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 判断是否有新的精彩活动
     */
    fun hasMoreSetRedDot(): Boolean {
        // True as soon as any item in any category has show_unread equal to 1. Null categories,
        // null item lists and null items are skipped.
        adActivityCategories?.forEach { item ->
            item.items?.forEach { data ->
                if (data?.show_unread == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Determine whether the current user is the host
     *
     * @return true： yes false： no
     */
    @SuppressLint("DefaultLocale")
    fun isAnchor(): Boolean {
        // The role comparison ignores case, so "anchor" and "Anchor" both count; a null role_type
        // is never the anchor.
        return "ANCHOR" == role_type?.uppercase(Locale.getDefault())
    }

    /**
     * Determine if the current audience is the host or an administrator
     *
     * @return true：yes false：no
     */
    fun isAnchorOrManager(): Boolean {
        return isAnchor() || isManager()
    }

    /**
     * Determine whether the voice room forbids this function
     *
     * @param type Notice types. Play games 、PK
     * @return true  false
     */
    fun isForbid(type: String): Boolean {
        // A null or empty forbid_types forbids nothing; otherwise type must match an entry
        // exactly.
        forbid_types ?: return false
        return if (forbid_types.isEmpty()) {
            false
        } else forbid_types.contains(type)
    }

    /**
     * Determine whether the current user is an administrator
     *
     * @return true： yes false： no
     */
    fun isManager(): Boolean {
        return "MANAGER" == role_type?.uppercase(Locale.getDefault())
    }

    // Only an all_world_open value of 1 opens the dialog; the default 0 keeps it closed.
    fun isOpenWorldMsgDialog(): Boolean = switchLantaNix == 1

    fun needAutoJoinRtc(): Boolean {
        live_record?.let {
            // Auto join happens only when autoJoinRtc is exactly 1; a null live_record, a null
            // flag or any other value gives false.
            if (null != it.autoJoinRtc && it.autoJoinRtc == 1) {
                return true
            }
        }
        return false
    }

    // A null value is stored as it is and clears the free-send flag.
    fun setWorldMsgSendStatus(isFreeBySendWorldMsg: Int?) {
        this.isFreeBySendWorldMsg = isFreeBySendWorldMsg
    }
}
