/*
 * Holds the data behind a user's profile page and carries it between Android components as a
 * Parcelable. Properties are filled from JSON, and Gson's SerializedName gives the wire key
 * wherever it differs from the property name. A few small predicates turn integer flags into
 * booleans for callers. writeToParcel flattens every property in constructor order, and the nested
 * Creator reads the same sequence back by passing each read straight into the primary constructor
 * as a positional argument. Nothing but position links the two, so writer and reader must change
 * together, one property at a time, or every later value is read from the wrong bytes.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.CertificationTag
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowLevelRes

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.AccompanyTagVoListBean
import com.lannenia.work.bean.MakeFriendsTagBean
import kotlinx.parcelize.parcelableCreator

/**
 * 个人主页数据
 */
data class UserProfileBean(
    // 用户信息
    var user_info: UserInfo?,
    /**
     * 用户扩展信息
     */
    @SerializedName("user_ext_info")
    var userExtInfoBean: UserExtInfoBean? = null,
    // 当前与用户间的关系
    var relation: ProfileRelation? = null,
    // 房间资料卡标签
    var room_profile_tags: List<MakeFriendsTagBean>?,
    // 用户视角的标签
    var user_profile_tags: List<MakeFriendsTagBean>?,
    // 标签
    var tags: List<MakeFriendsTagBean>?,
    val achievement: AchievementWrapper?,
    val contract_info: List<ContractInfoWrapper>? = null,
    /**
     * 用户视角的关系信息
     */
    @SerializedName("relation_list")
    var relationList: List<RelationInfoWrapper>? = null,
    val gift_wall: PrinoLiaWrapper?,
    val show_progress: Int,
    val charm: Charm?,
    val wealth: Wealth?,
    val guard: Guard?,
    val voice_room_id: Long,
    val garage_icon_url: String?,
    val garage_name: String?,
    val voice_room: VRBaseInfo?,
    val new_frame: String? = "",
    val frame_type: String?,
    val frame_icon: String? = "",
    val accompany: AccompanyBean?,
    val gift_group_wall: GiftGroupWallBean?,
    val medal_wall: MedalWallWrapper?,
    val show_sing_list: Int?,
    val sing_show: SingShowBean?,
    // 宠物信息
    var pet: PetInfoBean?,
    // 认证标签
    val certification_tags: List<CertificationTag>? = null,
    val show_dy_id: Int?,
    val highlight_time_records: ArrayList<HighlightTimeRecordsBean>? = null,
    // 个人主页背景图
    val bg: String? = "",
    /**
     * 皮肤主题
     */
    @SerializedName("theme")
    val theme: UserProfileThemeBean? = null,
    /**
     * 高光时刻数据
     */
    val highlight_time: HighlightTimeRecordsBean? = null,
    // 印象
    val impressions: List<ImpressionBean>? = null,
    // 用户印象
    @SerializedName("user_impressions")
    val userImpressions: UserImpressionsBean? = null,
    // 个人主页勋章
    var user_medals: ArrayList<UserMedalsBean?>? = null,
    // 加入粉丝团
    val join_club: FendeTixListBean? = null,
    // ktv等级
    val ktv_level: String? = "",
    // 勋章馆
    val user_medal_hall: ArrayList<UserMedalHallBean>? = null,
    // cp关联关系
    val cp_relation: CPRelationBean? = null,
    // 联盟信息
    val alliance_info: AllianceInfoBean? = null,
    // 访客提示地址
    @SerializedName("guest_tips_url")
    val guestTip: String? = null,
    /*
    *  ip 归属城市
    * */
    val ip_city: String? = null,
    /*
    *   mbti测试结果
    * */
    @SerializedName("mbti_result")
    var MBTIResult: MBTIResultBean? = null,
    @SerializedName("my_mbti_result")
    var myMBTIResult: MBTIResultBean? = null,
    @SerializedName("garage_list")
    var garage: List<GarageCarWrap>? = null,
    @SerializedName("garage_level_res")
    var garageRarityRes: Map<String, GarageRarityResource>? = null,
    @SerializedName("personal_image_show")
    val personalImageShowList: List<PersonalImageShowItemBean?>? = null,
    @SerializedName("personal_image_show_level_res")
    val personalImageShowLevelRes: Map<String, PersonalImageShowLevelRes?>? = null,
    // 经典礼物组展示
    val classic_gift_group_exhibition: List<ClassicGiftOverview>? = null,
    // 是否展示联盟引导
    @SerializedName("alliance_guide")
    var allianceGuide: Int? = 0,
    // 是否展示常用功能引导
    @SerializedName("common_function_guide")
    val commonFunctionGuide: Int? = 0,
    // 是否展示联盟邀请
    @SerializedName("alliance_invite")
    val isShowAllianceInvite: Int? = 0,
    // 是否拉黑对方
    @SerializedName("block_other")
    var isInBlockList: Int? = 0,
    // 对方是否拉黑我
    @SerializedName("block_me")
    var isInBeBlockedList: Int? = 0,
    // 扩充标签列表
    @SerializedName("extension_tags")
    var extensionTags: List<AccompanyTagVoListBean>? = null,
    // 扩充标签提示
    @SerializedName("extension_tag_tips")
    var extensionTagTips: String? = null,
    // 模糊状态
    @SerializedName("blurred_status")
    var isBlurred: Int,
    // ai解锁引导文案
    @SerializedName("ai_unlock_tip")
    var aiUnlockTip: String?,
    // ai智能体IM账号
    @SerializedName("ai_agent_im_account")
    var aiAgentImAccount: String?,
    // 设置备注状态
    @SerializedName("set_alias_status")
    var setAliasStatus: Int? = 0,
    // 宠物页面样式配置
    @SerializedName("pet_h5_config")
    val petH5Config: PetH5Config? = null,
    // 形象秀开关
    @SerializedName("personal_image_show_btn_status")
    var personalImageShowBtnStatus: Int? = 0,
    // 小屋信息
    var hut_info: HutInfoBean? = null,
    // 游戏展示
    @SerializedName("game_show")
    val gameShow: GameShowConfig? = null,
    // 试音引导入口
    @SerializedName("can_check")
    val canCheck: Int = 0
) : Parcelable {
    /**
     * 是否可查看试音引导
     */
    fun canCheckAuditionGuide(): Boolean {
        // canCheck is a non-null Int that defaults to 0, so only the exact value 1 gives true. For
        // example, 0, 2 or a missing JSON key (left at the default) all return false.
        return canCheck == 1
    }

    /**
     * 是否可以设置别名备注
     */
    fun canSetAlias(): Boolean {
        // setAliasStatus is nullable, and comparing an Int? with 1 yields false for null. A flag
        // that is absent or explicitly null therefore reads as "cannot set alias", the same as 0.
        return setAliasStatus == 1
    }

    /**
     * 是否有游戏展示
     */
    fun hasGameShow() = !(gameShow?.icon.isNullOrEmpty() && gameShow?.preview.isNullOrEmpty())

    // Returns true only when personalImageShowBtnStatus is exactly 1. Null, 0 or any other value
    // returns false.
    fun isHideImageShow(): Boolean = personalImageShowBtnStatus == 1

    // Returns 0 because none of the values written below is flagged as carrying special objects
    // such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in the primary constructor's order, so Creator.createFromParcel can
    // read them back positionally. A nullable object goes out as an int marker: 0 with nothing
    // after it, or 1 followed by the object's own writeToParcel bytes with no class name. A
    // nullable list or map adds its size after the marker 1, then its elements. A non-null
    // primitive is written raw with no marker. Adding, removing or reordering a property here
    // without the matching change in Creator shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (user_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Marker 1 tells the reader to call UserInfo.CREATOR directly. That works only because
            // writeToParcel writes the body without a class-name header.
            user_info?.writeToParcel(dest, flags)
        }
        if (userExtInfoBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userExtInfoBean?.writeToParcel(dest, flags)
        }
        if (relation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            relation?.writeToParcel(dest, flags)
        }
        if (room_profile_tags == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            // The three tag lists use writeParcelable, which also writes the element's class name,
            // so the reader must use readParcelable with a class loader rather than a CREATOR. The
            // cast to Parcelable throws ClassCastException if an element is not Parcelable. An
            // empty list writes 1 then 0, so after the round trip it comes back as an empty list,
            // not null.
            dest.writeInt(room_profile_tags!!.size)
            val iterator = room_profile_tags!!.iterator()
            while (iterator.hasNext()) {
                dest.writeParcelable(iterator.next() as Parcelable, flags)
            }
        }
        if (user_profile_tags == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(user_profile_tags!!.size)
            val iterator = user_profile_tags!!.iterator()
            while (iterator.hasNext()) {
                dest.writeParcelable(iterator.next() as Parcelable, flags)
            }
        }
        if (tags == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(tags!!.size)
            val iterator = tags!!.iterator()
            while (iterator.hasNext()) {
                dest.writeParcelable(iterator.next() as Parcelable, flags)
            }
        }
        if (achievement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            achievement?.writeToParcel(dest, flags)
        }
        if (contract_info == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            // contract_info is a val, so the null check smart-casts it and no !! is needed.
            // Elements are written body-only, and the reader rebuilds them with
            // ContractInfoWrapper.CREATOR.
            dest.writeInt(contract_info.size)
            val iterator = contract_info.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        if (relationList == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            // relationList is a var, so the compiler cannot smart-cast it after the null check,
            // which is why each access uses !!. Elements are written body-only to match the
            // reader's parcelableCreator call.
            dest.writeInt(relationList!!.size)
            val iterator = relationList!!.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        if (gift_wall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gift_wall?.writeToParcel(dest, flags)
        }
        // show_progress is a non-null Int and is written raw. The reader takes it back with a
        // plain readInt and no marker.
        dest.writeInt(show_progress)
        if (charm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            charm?.writeToParcel(dest, flags)
        }
        if (wealth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            wealth?.writeToParcel(dest, flags)
        }
        if (guard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            guard?.writeToParcel(dest, flags)
        }
        // voice_room_id is written as a raw long. The two garage strings that follow use
        // writeString, which encodes null itself, so they need no separate marker.
        dest.writeLong(voice_room_id)
        dest.writeString(garage_icon_url)
        dest.writeString(garage_name)
        if (voice_room == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            voice_room?.writeToParcel(dest, flags)
        }
        // These three strings are written and read raw, and the reader passes them back
        // positionally, so the "" defaults never apply. A null written here comes back as null,
        // not "".
        dest.writeString(new_frame)
        dest.writeString(frame_type)
        dest.writeString(frame_icon)
        if (accompany == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accompany?.writeToParcel(dest, flags)
        }
        if (gift_group_wall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gift_group_wall?.writeToParcel(dest, flags)
        }
        if (medal_wall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            medal_wall?.writeToParcel(dest, flags)
        }
        // A nullable Int gets a marker so that null and 0 stay distinct. Null writes [0], while 0
        // writes [1, 0].
        if (show_sing_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(show_sing_list)
        }
        if (sing_show == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sing_show?.writeToParcel(dest, flags)
        }
        if (pet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pet?.writeToParcel(dest, flags)
        }
        if (certification_tags == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(certification_tags.size)
            val iterator = certification_tags.iterator()
            while (iterator.hasNext()) {
                dest.writeParcelable(iterator.next() as Parcelable, flags)
            }
        }
        // show_dy_id uses the same marker-then-value layout as show_sing_list. The reader's "if
        // marker is 0 then null else readInt" undoes it.
        if (show_dy_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(show_dy_id)
        }
        if (highlight_time_records == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(highlight_time_records.size)
            // Elements of highlight_time_records are non-null and written body-only. The reader
            // rebuilds each one through parcelableCreator<HighlightTimeRecordsBean>().
            for ( mData in highlight_time_records) {
                mData.writeToParcel(dest, flags)
            }
        }
        dest.writeString(bg)
        if (theme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            theme?.writeToParcel(dest, flags)
        }
        if (highlight_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            highlight_time?.writeToParcel(dest, flags)
        }
        if (impressions == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(impressions.size)
            val iterator = impressions.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        if (userImpressions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userImpressions?.writeToParcel(dest, flags)
        }
        // user_medals is a var, so !! is used after the null check, just as for relationList.
        if (user_medals == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(user_medals!!.size)
            for ( mData in user_medals!!) {
                // The list admits null elements, so each element gets its own marker after the
                // size. For example, [a, null] writes 1, 2, 1, a's bytes, 0.
                if (mData == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    mData.writeToParcel(dest, flags)
                }
            }
        }
        if (join_club == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            join_club?.writeToParcel(dest, flags)
        }
        // ktv_level is a raw string whose "" default, like the other string defaults, is not
        // restored when a null is read back.
        dest.writeString(ktv_level)
        if (user_medal_hall == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(user_medal_hall.size)
            for ( mData in user_medal_hall) {
                mData.writeToParcel(dest, flags)
            }
        }
        if (cp_relation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cp_relation?.writeToParcel(dest, flags)
        }
        if (alliance_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alliance_info?.writeToParcel(dest, flags)
        }
        // guestTip and ip_city are raw strings in this order, and the reader's two consecutive
        // readString calls follow the same order.
        dest.writeString(guestTip)
        dest.writeString(ip_city)
        if (MBTIResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            MBTIResult?.writeToParcel(dest, flags)
        }
        if (myMBTIResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            myMBTIResult?.writeToParcel(dest, flags)
        }
        if (garage == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(garage!!.size)
            val iterator = garage!!.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        if (garageRarityRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(garageRarityRes!!.size)
            // Each map entry is written as its key string followed by the value's bytes, in the
            // map's iteration order. The reader rebuilds entries into a LinkedHashMap, so that
            // order survives the round trip. Values here are non-null and carry no per-entry
            // marker.
            for ((key, value) in garageRarityRes!!) {
                dest.writeString(key)
                value.writeToParcel(dest, flags)
            }
        }
        if (personalImageShowList == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(personalImageShowList.size)
            val iterator = personalImageShowList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // personalImageShowList elements may be null, so each element is preceded by its
                // own 0 or 1 marker, mirrored by the reader's per-element check.
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        if (personalImageShowLevelRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(personalImageShowLevelRes.size)
            for ((key, value) in personalImageShowLevelRes) {
                dest.writeString(key)
                // Here the map values may be null, so each key is followed by a marker. An entry
                // key→null writes the key and then 0, with no value bytes.
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    value.writeToParcel(dest, flags)
                }
            }
        }
        if (classic_gift_group_exhibition == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(classic_gift_group_exhibition.size)
            val iterator = classic_gift_group_exhibition.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        // allianceGuide, commonFunctionGuide, isShowAllianceInvite, isInBlockList and
        // isInBeBlockedList each use the marker-then-value layout. The reader has five identical
        // conditional readInt calls, so these five must stay in this exact order. The var ones
        // need !!, while the val ones smart-cast.
        if (allianceGuide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allianceGuide!!)
        }
        if (commonFunctionGuide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commonFunctionGuide)
        }
        if (isShowAllianceInvite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isShowAllianceInvite)
        }
        if (isInBlockList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isInBlockList!!)
        }
        if (isInBeBlockedList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isInBeBlockedList!!)
        }
        if (extensionTags == null) {
            dest.writeInt(0)
        }   else {
            dest.writeInt(1)
            dest.writeInt(extensionTags!!.size)
            val iterator = extensionTags!!.iterator()
            while (iterator.hasNext()) {
                dest.writeParcelable(iterator.next() as Parcelable, flags)
            }
        }
        // extensionTagTips is written raw. It is followed by isBlurred, a non-null Int written
        // with no marker, and then the two AI strings.
        dest.writeString(extensionTagTips)
        dest.writeInt(isBlurred)
        dest.writeString(aiUnlockTip)
        dest.writeString(aiAgentImAccount)
        if (setAliasStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // setAliasStatus keeps null distinct from 0 through its marker, and canSetAlias treats
            // both as false.
            dest.writeInt(setAliasStatus!!)
        }
        if (petH5Config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            petH5Config?.writeToParcel(dest, flags)
        }
        if (personalImageShowBtnStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(personalImageShowBtnStatus!!)
        }
        if (hut_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hut_info?.writeToParcel(dest, flags)
        }
        if (gameShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gameShow?.writeToParcel(dest, flags)
        }
        // canCheck is the last value written and has no marker. It pairs with the final readInt in
        // createFromParcel.
        dest.writeInt(canCheck)
    }

    // Builds a UserProfileBean from a parcel produced by writeToParcel. It also builds an empty
    // array of the requested size when the framework asks for one.
    class Creator : Parcelable.Creator<UserProfileBean> {
        override fun createFromParcel(parcel: Parcel): UserProfileBean {
            // Every argument is a parcel read, and Kotlin evaluates arguments left to right, so
            // the read order is simply the parameter order. Every "readInt() == 0 then null" test
            // consumes the marker written for that property. The PetH5Config argument tests "!= 0"
            // with its branches swapped, which has the same meaning.
            return UserProfileBean(
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UserExtInfoBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProfileRelation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size is read after the marker, and the loop runs until index equals
                    // size, so a size of 0 gives an empty list. readParcelable uses this class's
                    // class loader to resolve the class name written by writeParcelable, and the
                    // !! throws NullPointerException if an element reads back as null.
                    val size = parcel.readInt()
                    val list = ArrayList<MakeFriendsTagBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcel.readParcelable<MakeFriendsTagBean>(UserProfileBean::class.java.classLoader)!!)
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<MakeFriendsTagBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcel.readParcelable<MakeFriendsTagBean>(UserProfileBean::class.java.classLoader)!!)
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<MakeFriendsTagBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcel.readParcelable<MakeFriendsTagBean>(UserProfileBean::class.java.classLoader)!!)
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else AchievementWrapper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // ContractInfoWrapper.CREATOR reads exactly the body-only bytes that each
                    // element's writeToParcel produced.
                    val size = parcel.readInt()
                    val list = ArrayList<ContractInfoWrapper>(size)
                    var index = 0
                    while (index != size) {
                        list.add(ContractInfoWrapper.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<RelationInfoWrapper>(size)
                    var index = 0
                    while (index != size) {
                        // parcelableCreator from kotlinx.parcelize fetches the CREATOR of the
                        // reified type. It reads the same body-only layout that writeToParcel
                        // wrote.
                        list.add(parcelableCreator<RelationInfoWrapper>().createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else PrinoLiaWrapper.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Charm.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Wealth.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Guard.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VRBaseInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AccompanyBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GiftGroupWallBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<MedalWallWrapper>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else SingShowBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PetInfoBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // certification_tags were written with writeParcelable, so here too they are
                    // read with readParcelable and the class loader rather than a CREATOR.
                    val size = parcel.readInt()
                    val list = ArrayList<CertificationTag>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcel.readParcelable<CertificationTag>(UserProfileBean::class.java.classLoader)!!)
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // This highlight list has no per-element markers, so every element the writer
                    // sent must be non-null.
                    val size = parcel.readInt()
                    val list = ArrayList<HighlightTimeRecordsBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcelableCreator<HighlightTimeRecordsBean>().createFromParcel(parcel))
                        index++
                    }
                    list
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserProfileThemeBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<HighlightTimeRecordsBean>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // impressions are rebuilt through ImpressionBean.CREATOR, one per counted
                    // element, matching the body-only writes.
                    val size = parcel.readInt()
                    val list = ArrayList<ImpressionBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(ImpressionBean.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else UserImpressionsBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserMedalsBean?>(size)
                    for (i in 0 until size) {
                        // A per-element marker of 0 puts a null into the list, which keeps the
                        // same positions as the written user_medals. For example, the bytes 1, 2,
                        // 1, a, 0 give [a, null].
                        val vOut = if (parcel.readInt() == 0) null else UserMedalsBean.CREATOR.createFromParcel(parcel)
                        list.add(vOut)
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcelableCreator<FendeTixListBean>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // user_medal_hall elements are read with parcelableCreator, mirroring the
                    // writer's loop, which writes only non-null elements.
                    val size = parcel.readInt()
                    val list = ArrayList<UserMedalHallBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcelableCreator<UserMedalHallBean>().createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcelableCreator<CPRelationBean>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AllianceInfoBean.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MBTIResultBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MBTIResultBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The garage list is read with no per-element markers. Its element count comes
                    // from the size written after the marker 1.
                    val size = parcel.readInt()
                    val list = ArrayList<GarageCarWrap>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcelableCreator<GarageCarWrap>().createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String, GarageRarityResource>(size)
                    for (i in 0 until size) {
                        val k = parcel.readString()
                        val v = parcelableCreator<GarageRarityResource>().createFromParcel(parcel)
                        // readString returns String?, so !! asserts that the key is present. The
                        // writer only ever writes non-null String keys from the map.
                        map.put(k!!, v)
                    }
                    map
                },
                if (parcel.readInt() == 0) null else {
                    // Each element of the image-show list is preceded by its own marker, and 0
                    // leaves a null slot in the list.
                    val size = parcel.readInt()
                    val list = ArrayList<PersonalImageShowItemBean?>(size)
                    for (i in 0 until size) {
                        val vOut = if (parcel.readInt() == 0) null else PersonalImageShowItemBean.CREATOR.createFromParcel(parcel)
                        list.add(vOut)
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String, PersonalImageShowLevelRes?>(size)
                    for (i in 0 until size) {
                        val k = parcel.readString()
                        // Each value has its own marker, so an entry can come back with a null
                        // value while its key is still present.
                        val v = if (parcel.readInt() == 0) null else PersonalImageShowLevelRes.CREATOR.createFromParcel(parcel)
                        map.put(k!!, v)
                    }
                    map
                },
                if (parcel.readInt() == 0) null else {
                    // ClassicGiftOverview elements come back in written order through their
                    // CREATOR.
                    val size = parcel.readInt()
                    val list = ArrayList<ClassicGiftOverview>(size)
                    var index = 0
                    while (index != size) {
                        list.add(ClassicGiftOverview.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // extensionTags mirrors the three tag lists near the top, read with
                    // readParcelable and a class loader because the writer used writeParcelable.
                    val size = parcel.readInt()
                    val list = ArrayList<AccompanyTagVoListBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(parcel.readParcelable<AccompanyTagVoListBean>(UserProfileBean::class.java.classLoader)!!)
                        index++
                    }
                    list
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) PetH5Config.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else HutInfoBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<GameShowConfig>().createFromParcel(parcel),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested length. The framework uses it to build typed
         * arrays before filling them.
         */
        override fun newArray(size: Int): Array<UserProfileBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field on UserProfileBean, which is where Android's
         * Parcel looks when a Parcelable is read by class name. The same field is reached through
         * parcelableCreator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileBean> = Creator()
    }
}
