/*
 * Holds a user's profile and account settings as one mutable data class and carries it across
 * Android process and component boundaries by writing it to and reading it from a Parcel by hand.
 * Most camelCase properties take their JSON key from a Gson @SerializedName annotation; the
 * snake_case ones match their keys directly. writeToParcel emits every property in one fixed
 * sequence, and CREATOR.createFromParcel reads that same sequence back into the constructor, so
 * the two must always change together. The small predicate functions turn the raw Int and String
 * flags into booleans for callers.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.DressUp
import cn.lannenia.im.bean.Level
import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.im.bean.keep.DunInfo
import cn.lannenia.peanut.bean.init.Sound
import cn.lannenia.peanut.bean.my.VideoCardBean
import cn.lannenia.peanut.bean.noble.NobleInfo
import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowBean

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.bean.UserColorfulNickNameInfoBean
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so a partly filled JSON object or a no-argument call
 * still yields an instance. Every parameter is also read back, by name, in createFromParcel, so
 * adding a property here needs a matching write and read at the same position in both methods.
 * Properties declared with val cannot be reassigned after construction, while var ones can be
 * changed in place.
 */
data class UserInfo(
    var ad_code: String? = null,
    var address: String? = null,
    var age: Int = 0,
    var alias: String? = null,
    var avatar: String? = "",
    var birthday: String? = "",
    var city_key: String? = null,
    var create_time: Long = 0,
    var complete: Boolean = false,
    var im_account: ImAccountBean? = null,
    var nick_name: String? = "",
    var open_uid: String? = null,
    var phone: String? = null,
    var sex: Int = -1, // 0：女 1：男
    var uid: Long = 0,
    var vip_expire_time: Long = 0,
    var peanut_id: String? = null,
    var record_screen: Boolean = false,
    var moments: List<LiveVideo?>? = null,
    var new_admirers: Int = 0,
    var new_visitors: Int = 0,
    var new_attentions: Int = 0,
    var new_fans: Int = 0,
    var admirers: Int = 0,
    var visitors: Int = 0,
    var friends: Int = 0,
    var attentions: Int = 0,
    var fans: Int = 0,
    var medias: List<MediaBean?>? = null,
    var constellation: String? = null,
    var wallet: WalletBean? = null,
    var official: Int = 0,
    var signature: String? = "",
    var real_auth_pic: String? = "",
    var real_auth_status: String? = "", // DENY:未通过 PASS:已通过 PENDING:审核中
    var user_bind_info: UserBindInfo? = null, // 绑定相关
    var create_live_entrance: Int = 0, // 用户发起直播权限 1 开启 0关闭
    var dun_info: DunInfo? = null,
    var new_comer_pic: String? = "",
    var avatar_dress: String? = "",
    var setting_info: SettingInfo? = null,
    var welfare_status: Int = 0,
    var tags: List<MakeFriendsTagBean>? = null,// 个人资料标签
    var medals: List<MakeFriendsTagBean>? = null,// 勋章
    var cdn_tags: List<String>? = null,// 标签和勋章接口
    var gif_avatar_switch: Int = 0,// 1开启，0关闭
    var noble_info: NobleInfo? = null,
    var mystery: Int = 0, //1开启，0关闭
    var free_photos_count: Int = 0,
    var home_plus: String? = "",
    var home_plus_ani_layout: String? = "",
    var safe: Int = 0,
    var safe_gold: Int = 0,
    var safe_money: Int = 0,
    var gift_one_key: Int = 0,
    var popular_level: Level? = null,
    var inner: Int = 0,
    var safe_password: Int = 0,
    var account_type: Int = 0, // 0未知 1主账号 2小号
    var sign_in_status: Int = -1, // 签到状态 -1：未签到，0：已签到，大于0：注册天数
    var sound_ray: Sound? = null,   //声波
    var accompany: AccompanyBean? = null, // 声优接单状态接口
    var is_white_user: Boolean = false,
    var sollatix: Int = 0,  // 首次搭讪 不怕打扰开关 1开启 0：关闭
    var interactive_black: Boolean = false,//在他人的黑名单中
    var guild_id: String? = "", // 用户公会的guild_id
    var third_account: HashMap<String, String>? = null,
    var guild_user: Int = 0, // 是否是公会成员 1：是，0：否
    var colorful_nick: UserColorfulNickNameInfoBean? = null,  // 炫彩昵称实体类
    var dress_up: DressUp? = null,
    val level: Level? = null, // 新的魅力等级
    val loop_playback: Boolean = false, // 直播回放是否默认循环播放
    val vip_type: String? = null, // 会员标识 1：普通会员 2：超级会员 3：管理员
    var video_card_notice: Int = 0,// 视频名片提醒状态 1开启 0关闭
    val video_card_visit_auth: Int = 0, // 添加我的视频名片权限 1 开启 0 关闭
    val video_card_auth: Int = 0, // 授权给他人视频名片 1 开启 0 关闭
    var video_card: VideoCardBean? = null, // 视频名片
    var notice_setting: UserNoticeSetting? = null,
    var highlight_time: Int = 0,
    @SerializedName("show_fans") var showFans: Int = 0, //1公告在个人主页显示，否则不显示
    var number_type: Int = 0, // 0个性靓号登录，1超级靓号登录
    var number_bg: String? = "",
    var number_icon: String? = "",
    var number_color: String? = "",
    val my_fans_club: Int? = 0, // 粉丝团ID
    val safe_user_tags: ArrayList<String>? = null,
    val honour_club: VipClubInfoBean? = null, // 会员营地
    val honour_vip_setting: HonourVipSetBean? = null, // 会员首页装修
    val joined_group_nim_ids: ArrayList<String>? = null,// 会员加入的群列表
    val joined_family_group_nim_ids: ArrayList<String>? = null, // 公会下的家族群，不包含荣耀群
    var user_info_check: UserInfoCheck? = null, // 自定义公会标签
    val hidden_guild: Int? = 0, // 隐藏公会 1是隐藏，0为不隐藏
    val overseas: Int? = 0, // 是否是海外用户 1海外地区，0为国内地区
    val common: List<String>? = null, // 共同标签
    val accompany_tags: List<AccompanyTagInfo>? = null,
    val sound_ray_icon: String? = null,
    var reserve_icon: String? = null,

    var match_score: Int? = null, // 匹配得分
    @SerializedName("show_match_video") val showMatchVideo: Int? = 0, // 0屏蔽推荐 1无限制推荐

    val official_tag: MakeFriendsTagBean? = null,
    @SerializedName("video_switch") val videoSwitch: Int? = null, // 最终视频开关状态
    val is_pet_v2: Int? = 0, // 是否是开启宠物狗 0:关闭， 1开启
    @SerializedName("my_tab_red_dot") var myTabRedDot: Int = 0, // 我的tab红点 0不展示 1展示
    @SerializedName("float_screen_forbid_list") val floatScreenForbidList: ArrayList<String>? = null,//禁止3方SDK悬浮的权限
    @SerializedName("ai_agent_tip") val aiAgentTip: String? = "", // 交友官eg:我是你的朋友,我会在圈子很积极哦，来这里一起分享你的生活..
    @SerializedName("support_pwd_login") val supportPwdLogin: Int = 0, //是否支持密码登陆
    @SerializedName("using_personal_image_show") val usingPersonalImageShow: PersonalImageShowBean? = null,  //当前使用的才艺/3D

    @SerializedName("area_code") val areaCode: String? = "", // 手机号区号
    @SerializedName("teenager_tip") val teenagerTip: RegisterAgeConfig? = null,//未成年提示内容及年龄
    @SerializedName("register_age_config") val registerAgeConfig: RegisterAgeConfig? = null,//平台配置的禁止时间段／年龄内注册
    @SerializedName("vista_recommend_delete_auth") val vistaRecommendDeleteAuth: Int = 0,
    @SerializedName("audio_card_switch") val audioCardSwitch: Int = 0,
    val email: String = "",
    @SerializedName("notify_permission_check") val notifyPermissionCheck: Int = 0,// 0 不弹系统引导弹窗 1 弹系统引导弹窗
) : Parcelable {

    // Only the exact value 1 counts as having a safe password. The default 0, or any other number,
    // returns false.
    fun hasSafePassword(): Boolean {
        return safe_password == 1;
    }

    // The literal is on the left, so a null real_auth_status gives false instead of throwing. The
    // match is case-sensitive, so "pending" is not treated as pending.
    fun isRealAuthPending(): Boolean {
        return "PENDING" == real_auth_status
    }

    // Only official == 1 is true. The default 0, or any other value, is false.
    fun isOfficial(): Boolean {
        return official == 1
    }

    // guild_id 去除首尾空格后为正整数时视为公会用户
    fun isGuildUser(): Boolean {
        // Worked cases: " 12 " trims to "12", parses to 12 and gives true. "0" and "-5" fail the >
        // 0 test. "abc", and digits beyond the Long range, parse to null and give false. A null
        // guild_id becomes "" through orEmpty and gives false, as does the default "".
        return guild_id?.trim().orEmpty().let { id ->
            id.isNotEmpty() && id.toLongOrNull().let {
                it != null && it > 0
            }
        }
    }


    // Returns 0 because none of the written values is a file descriptor that would need the
    // special flag.
    override fun describeContents(): Int {
        return 0
    }

    // Writes each property in a fixed sequence that createFromParcel reads back one value at a
    // time. A Parcel carries no field names, so one missing, extra or reordered write shifts every
    // later read onto the wrong bytes. flags is passed on unchanged to the nested writers.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ad_code)
        dest.writeString(address)
        dest.writeInt(age)
        dest.writeString(alias)
        dest.writeString(avatar)
        dest.writeString(birthday)
        dest.writeString(city_key)
        dest.writeLong(create_time)
        // Booleans are stored as 1 or 0. The reader treats any non-zero Int as true.
        dest.writeInt(if (complete) 1 else 0)
        // Nullable nested beans are written as a presence marker, 0 for null or 1 for present,
        // followed by the bean's own fields. The reader checks that marker before calling the
        // matching CREATOR, so a null bean takes only one Int in the parcel.
        if (im_account == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            im_account!!.writeToParcel(dest, flags)
        }
        dest.writeString(nick_name)
        dest.writeString(open_uid)
        dest.writeString(phone)
        dest.writeInt(sex)
        dest.writeLong(uid)
        dest.writeLong(vip_expire_time)
        dest.writeString(peanut_id)
        dest.writeInt(if (record_screen) 1 else 0)
        // The list is written as a presence marker, then the size, then each element.
        // writeParcelable also records each element's class name, and null elements are allowed,
        // so the reader must use readParcelable with a class loader. A two-item list writes 1, 2
        // and then two parcelables.
        if (moments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(moments!!.size)
            for (item in moments!!) dest.writeParcelable(item as Parcelable?, flags)
        }
        dest.writeInt(new_admirers)
        dest.writeInt(new_visitors)
        dest.writeInt(new_attentions)
        dest.writeInt(new_fans)
        dest.writeInt(admirers)
        dest.writeInt(visitors)
        dest.writeInt(friends)
        dest.writeInt(attentions)
        dest.writeInt(fans)
        if (medias == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(medias!!.size)
            for (item in medias!!) dest.writeParcelable(item as Parcelable?, flags)
        }
        dest.writeString(constellation)
        if (wallet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            wallet!!.writeToParcel(dest, flags)
        }
        dest.writeInt(official)
        dest.writeString(signature)
        dest.writeString(real_auth_pic)
        dest.writeString(real_auth_status)
        // No separate marker is needed here, because writeParcelable records null itself and
        // readParcelable then returns null.
        dest.writeParcelable(user_bind_info, flags)
        dest.writeInt(create_live_entrance)
        dest.writeParcelable(dun_info, flags)
        dest.writeString(new_comer_pic)
        dest.writeString(avatar_dress)
        dest.writeParcelable(setting_info, flags)
        dest.writeInt(welfare_status)
        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tags!!.size)
            for (item in tags!!) dest.writeParcelable(item as Parcelable?, flags)
        }
        if (medals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(medals!!.size)
            for (item in medals!!) dest.writeParcelable(item as Parcelable?, flags)
        }
        // writeStringList writes a length of -1 for a null list, and createStringArrayList on the
        // reading side turns that back into null.
        dest.writeStringList(cdn_tags)
        dest.writeInt(gif_avatar_switch)
        dest.writeParcelable(noble_info, flags)
        dest.writeInt(mystery)
        dest.writeInt(free_photos_count)
        dest.writeString(home_plus)
        dest.writeString(home_plus_ani_layout)
        dest.writeInt(safe)
        dest.writeInt(safe_gold)
        dest.writeInt(safe_money)
        dest.writeInt(gift_one_key)
        dest.writeParcelable(popular_level, flags)
        dest.writeInt(inner)
        dest.writeInt(safe_password)
        dest.writeInt(account_type)
        dest.writeInt(sign_in_status)
        dest.writeParcelable(sound_ray, flags)
        if (accompany == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accompany!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (is_white_user) 1 else 0)
        dest.writeInt(sollatix)
        dest.writeInt(if (interactive_black) 1 else 0)
        dest.writeString(guild_id)
        // The map is written as a presence marker and the entry count, then the key and value of
        // each entry in turn. HashMap iteration order is not fixed, but the reader rebuilds a map,
        // so the order of the pairs does not matter.
        if (third_account == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(third_account!!.size)
            for (entry in third_account!!.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
        dest.writeInt(guild_user)
        dest.writeParcelable(colorful_nick, flags)
        dest.writeParcelable(dress_up, flags)
        dest.writeParcelable(level, flags)
        dest.writeInt(if (loop_playback) 1 else 0)
        dest.writeString(vip_type)
        dest.writeInt(video_card_notice)
        dest.writeInt(video_card_visit_auth)
        dest.writeInt(video_card_auth)
        if (video_card == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video_card!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(notice_setting, flags)
        dest.writeInt(highlight_time)
        dest.writeInt(showFans)
        dest.writeInt(number_type)
        dest.writeString(number_bg)
        dest.writeString(number_icon)
        dest.writeString(number_color)
        // Nullable Ints keep null apart from zero. A null value writes just 0. A value of 0 writes
        // 1 and then 0. Because this property is a val, the compiler lets it be used directly as
        // an Int without !!.
        if (my_fans_club == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(my_fans_club)
        }
        dest.writeStringList(safe_user_tags)
        if (honour_club == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            honour_club!!.writeToParcel(dest, flags)
        }
        if (honour_vip_setting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            honour_vip_setting!!.writeToParcel(dest, flags)
        }
        dest.writeStringList(joined_group_nim_ids)
        dest.writeStringList(joined_family_group_nim_ids)
        if (user_info_check == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user_info_check!!.writeToParcel(dest, flags)
        }
        if (hidden_guild == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hidden_guild)
        }
        if (overseas == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(overseas)
        }
        dest.writeStringList(common)
        // Unlike moments and medias, these elements are written through AccompanyTagInfo's own
        // writeToParcel, with no class name. The reader must therefore call
        // AccompanyTagInfo.CREATOR directly rather than readParcelable.
        if (accompany_tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accompany_tags.size)
            for (item in accompany_tags) (item as AccompanyTagInfo).writeToParcel(dest, flags)
        }
        dest.writeString(sound_ray_icon)
        dest.writeString(reserve_icon)
        // match_score is a var, so the compiler cannot smart-cast it after the null check, and !!
        // is used to get the Int.
        if (match_score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(match_score!!)
        }
        if (showMatchVideo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showMatchVideo)
        }
        dest.writeParcelable(official_tag, flags)
        if (videoSwitch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoSwitch)
        }
        if (is_pet_v2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(is_pet_v2)
        }
        dest.writeInt(myTabRedDot)
        dest.writeStringList(floatScreenForbidList)
        dest.writeString(aiAgentTip)
        dest.writeInt(supportPwdLogin)
        // usingPersonalImageShow is a val, so after the null check it is smart-cast and can be
        // written without !!.
        if (usingPersonalImageShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            usingPersonalImageShow.writeToParcel(dest, flags)
        }
        dest.writeString(areaCode)
        if (teenagerTip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            teenagerTip.writeToParcel(dest, flags)
        }
        if (registerAgeConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            registerAgeConfig.writeToParcel(dest, flags)
        }
        dest.writeInt(vistaRecommendDeleteAuth)
        dest.writeInt(audioCardSwitch)
        // email is a non-null String, so a string is always written here. The reader relies on
        // this when it applies !! to the value it reads.
        dest.writeString(email)
        dest.writeInt(notifyPermissionCheck)
    }

    // Holds the constant used by isAudioCardDetectionEnabled and the static CREATOR that Android
    // looks up to rebuild instances.
    companion object {
        /**
         * The audioCardSwitch value that means the switch is on.
         */
        private const val AUDIO_CARD_SWITCH_OPEN = 1

        @JvmField val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(
                    ad_code = parcel.readString(),
                    address = parcel.readString(),
                    age = parcel.readInt(),
                    alias = parcel.readString(),
                    avatar = parcel.readString(),
                    birthday = parcel.readString(),
                    city_key = parcel.readString(),
                    create_time = parcel.readLong(),
                    complete = parcel.readInt() != 0,
                    im_account = if (parcel.readInt() == 0) null else ImAccountBean.CREATOR.createFromParcel(parcel),
                    nick_name = parcel.readString(),
                    open_uid = parcel.readString(),
                    phone = parcel.readString(),
                    sex = parcel.readInt(),
                    uid = parcel.readLong(),
                    vip_expire_time = parcel.readLong(),
                    peanut_id = parcel.readString(),
                    record_screen = parcel.readInt() != 0,
                    moments = if (parcel.readInt() == 0) null else {
                        // Reads the size written after the presence marker, sizes the list to it
                        // up front, and then reads exactly len parcelables. Each element is
                        // resolved with UserInfo's class loader.
                        val len = parcel.readInt()
                        var i = 0
                        ArrayList<LiveVideo?>(len).also { list ->
                            while (i != len) {
                                list.add(parcel.readParcelable(UserInfo::class.java.classLoader))
                                i++
                            }
                        }
                    },
                    new_admirers = parcel.readInt(),
                    new_visitors = parcel.readInt(),
                    new_attentions = parcel.readInt(),
                    new_fans = parcel.readInt(),
                    admirers = parcel.readInt(),
                    visitors = parcel.readInt(),
                    friends = parcel.readInt(),
                    attentions = parcel.readInt(),
                    fans = parcel.readInt(),
                    medias = if (parcel.readInt() == 0) null else {
                        val len = parcel.readInt()
                        var i = 0
                        ArrayList<MediaBean?>(len).also { list ->
                            while (i != len) {
                                list.add(parcel.readParcelable(UserInfo::class.java.classLoader))
                                i++
                            }
                        }
                    },
                    constellation = parcel.readString(),
                    wallet = if (parcel.readInt() == 0) null else WalletBean.CREATOR.createFromParcel(parcel),
                    official = parcel.readInt(),
                    signature = parcel.readString(),
                    real_auth_pic = parcel.readString(),
                    real_auth_status = parcel.readString(),
                    user_bind_info = parcel.readParcelable(UserInfo::class.java.classLoader),
                    create_live_entrance = parcel.readInt(),
                    dun_info = parcel.readParcelable(UserInfo::class.java.classLoader),
                    new_comer_pic = parcel.readString(),
                    avatar_dress = parcel.readString(),
                    setting_info = parcel.readParcelable(UserInfo::class.java.classLoader),
                    welfare_status = parcel.readInt(),
                    tags = if (parcel.readInt() == 0) null else {
                        // The list is filled as ArrayList<MakeFriendsTagBean?> and then cast to
                        // the non-null element type. Because of type erasure, the cast checks only
                        // that the object is an ArrayList, not its elements.
                        val len = parcel.readInt()
                        var i = 0
                        ArrayList<MakeFriendsTagBean?>(len).also { list ->
                            while (i != len) {
                                list.add(parcel.readParcelable(UserInfo::class.java.classLoader))
                                i++
                            }
                        } as ArrayList<MakeFriendsTagBean>
                    },
                    medals = if (parcel.readInt() == 0) null else {
                        val len = parcel.readInt()
                        var i = 0
                        ArrayList<MakeFriendsTagBean?>(len).also { list ->
                            while (i != len) {
                                list.add(parcel.readParcelable(UserInfo::class.java.classLoader))
                                i++
                            }
                        } as ArrayList<MakeFriendsTagBean>
                    },
                    cdn_tags = parcel.createStringArrayList(),
                    gif_avatar_switch = parcel.readInt(),
                    noble_info = parcel.readParcelable(UserInfo::class.java.classLoader),
                    mystery = parcel.readInt(),
                    free_photos_count = parcel.readInt(),
                    home_plus = parcel.readString(),
                    home_plus_ani_layout = parcel.readString(),
                    safe = parcel.readInt(),
                    safe_gold = parcel.readInt(),
                    safe_money = parcel.readInt(),
                    gift_one_key = parcel.readInt(),
                    popular_level = parcel.readParcelable(UserInfo::class.java.classLoader),
                    inner = parcel.readInt(),
                    safe_password = parcel.readInt(),
                    account_type = parcel.readInt(),
                    sign_in_status = parcel.readInt(),
                    sound_ray = parcel.readParcelable(UserInfo::class.java.classLoader),
                    accompany = if (parcel.readInt() == 0) null else AccompanyBean.CREATOR.createFromParcel(parcel),
                    is_white_user = parcel.readInt() != 0,
                    sollatix = parcel.readInt(),
                    interactive_black = parcel.readInt() != 0,
                    guild_id = parcel.readString(),
                    third_account = if (parcel.readInt() == 0) null else {
                        // Rebuilds the map from len key-value pairs. In it[key] = value, Kotlin
                        // evaluates the index before the assigned value. So the first readString
                        // is the key and the second is the value, which matches the key-then-value
                        // order of the writer.
                        val len = parcel.readInt()
                        HashMap<String?, String?>(len).also {
                            for (i in 0 until len) {
                                it[parcel.readString()] = parcel.readString()
                            }
                        } as HashMap<String, String>
                    },
                    guild_user = parcel.readInt(),
                    colorful_nick = parcel.readParcelable(UserInfo::class.java.classLoader),
                    dress_up = parcel.readParcelable(UserInfo::class.java.classLoader),
                    level = parcel.readParcelable(UserInfo::class.java.classLoader),
                    loop_playback = parcel.readInt() != 0,
                    vip_type = parcel.readString(),
                    video_card_notice = parcel.readInt(),
                    video_card_visit_auth = parcel.readInt(),
                    video_card_auth = parcel.readInt(),
                    video_card = if (parcel.readInt() == 0) null else parcelableCreator<VideoCardBean>().createFromParcel(parcel),
                    notice_setting = parcel.readParcelable(UserInfo::class.java.classLoader),
                    highlight_time = parcel.readInt(),
                    showFans = parcel.readInt(),
                    number_type = parcel.readInt(),
                    number_bg = parcel.readString(),
                    number_icon = parcel.readString(),
                    number_color = parcel.readString(),
                    my_fans_club = if (parcel.readInt() == 0) null else parcel.readInt(),
                    safe_user_tags = parcel.createStringArrayList(),
                    honour_club = if (parcel.readInt() == 0) null else VipClubInfoBean.CREATOR.createFromParcel(parcel),
                    honour_vip_setting = if (parcel.readInt() == 0) null else HonourVipSetBean.CREATOR.createFromParcel(parcel),
                    joined_group_nim_ids = parcel.createStringArrayList(),
                    joined_family_group_nim_ids = parcel.createStringArrayList(),
                    user_info_check = if (parcel.readInt() == 0) null else UserInfoCheck.CREATOR.createFromParcel(parcel),
                    hidden_guild = if (parcel.readInt() == 0) null else parcel.readInt(),
                    overseas = if (parcel.readInt() == 0) null else parcel.readInt(),
                    common = parcel.createStringArrayList(),
                    accompany_tags = if (parcel.readInt() == 0) null else {
                        val len = parcel.readInt()
                        var i = 0
                        ArrayList<AccompanyTagInfo>(len).also { list ->
                            while (i != len) {
                                list.add(AccompanyTagInfo.CREATOR.createFromParcel(parcel))
                                i++
                            }
                        }
                    },
                    sound_ray_icon = parcel.readString(),
                    reserve_icon = parcel.readString(),
                    match_score = if (parcel.readInt() == 0) null else parcel.readInt(),
                    showMatchVideo = if (parcel.readInt() == 0) null else parcel.readInt(),
                    official_tag = parcel.readParcelable(UserInfo::class.java.classLoader),
                    videoSwitch = if (parcel.readInt() == 0) null else parcel.readInt(),
                    is_pet_v2 = if (parcel.readInt() == 0) null else parcel.readInt(),
                    myTabRedDot = parcel.readInt(),
                    floatScreenForbidList = parcel.createStringArrayList(),
                    aiAgentTip = parcel.readString(),
                    supportPwdLogin = parcel.readInt(),
                    usingPersonalImageShow = if (parcel.readInt() == 0) null else PersonalImageShowBean.CREATOR.createFromParcel(parcel),
                    areaCode = parcel.readString(),
                    teenagerTip = if (parcel.readInt() == 0) null else parcelableCreator<RegisterAgeConfig>().createFromParcel(parcel),
                    registerAgeConfig = if (parcel.readInt() == 0) null else parcelableCreator<RegisterAgeConfig>().createFromParcel(parcel),
                    vistaRecommendDeleteAuth = parcel.readInt(),
                    audioCardSwitch = parcel.readInt(),
                    email = parcel.readString()!!,
                    notifyPermissionCheck = parcel.readInt(),
                )
            }

            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract requires.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // True only when both number_bg and number_icon are non-null and non-empty. With their default
    // "" values it is false, and one of them alone is not enough.
    fun isSpecialID() = !number_bg.isNullOrEmpty() && !number_icon.isNullOrEmpty()

    // Only account_type 1 counts. Per the field comment, 0 (unknown) and 2 (secondary account)
    // both return false.
    fun isMainAccount() = account_type == 1

    // True whenever real_auth_status is none of the three exact strings. That includes null, the
    // default "", and differently cased text such as "pass".
    fun isRealAuthNone() = !isRealAuthPass() && !isRealAuthPending() && !isRealAuthDeny()

    fun isRealAuthPass() = "PASS" == real_auth_status

    fun isRealAuthDeny() = "DENY" == real_auth_status

    /**
     * 公会女主播标记。
     * guild_id 为正整数说明当前是公会用户
     * sex == 0 性别为女
     */
    fun isGuildFemaleAnchor(): Boolean {
        // The default sex of -1, or 1, returns false before isGuildUser is called.
        return sex == 0 && isGuildUser()
    }

    // Only the exact value 1 grants the permission. The default 0 does not.
    fun hasVistaRecommendDeleteAuth(): Boolean {
        return vistaRecommendDeleteAuth == 1
    }

    // Comparing an Int? with == 1 gives false for null instead of throwing. The two predicates
    // that follow work the same way.
    fun isPetV2Mode() = is_pet_v2 == 1 // 开启宠物狗模式
    fun isShowMatchVideo() = showMatchVideo == 1
    fun isOpenVideoSwitch() = videoSwitch == 1

    // A null or 0 overseas value returns false, which callers read as a domestic user.
    fun isOverseas() = overseas == 1

    // Only hidden_guild == 1 hides the guild. A null or 0 value leaves it shown.
    fun isHideGuild() = hidden_guild == 1

    // Compares against the named constant rather than a literal. With the default of 0, it returns
    // false.
    fun isAudioCardDetectionEnabled() = audioCardSwitch == AUDIO_CARD_SWITCH_OPEN

    // Only 1 turns the system guide dialog on. The default 0 leaves it off.
    fun isNotifyPermissionCheckEnabled() = notifyPermissionCheck == 1
}
