/*
 * Holds a group's ids, display strings, counts and nested lists of guides, games, users, red
 * packets and tags, and passes it between Android components through a hand-written Parcel layout.
 * writeToParcel and createFromParcel form a strict pair: each nullable number or Boolean goes out
 * as a 0/1 presence flag followed by its value, and each list as a flag, a size and then its
 * elements. The reader must consume these in exactly the same order and widths. Nested beans add
 * their own layouts to this one.
 */
package cn.lannenia.peanut.module.union.chat.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.bean.ReportTip
import cn.lannenia.im.bean.keep.GamesBean
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.MakeFriendsTagBean
import kotlinx.parcelize.parcelableCreator

@Keep
class CommGroupDetailBean(
    var alliance_id: Long? = 0,
    var family_id: Long? = 0,
    val living_voice_room_id: Long? = 0,
    @SerializedName("switch_source")
    var switchSource: String? = "",
    val name: String? = "",
    val avatar: String? = "",
    val top_bg_img: String? = "",
    var group_nim_id: String? = "",
    val member_type: String? = "",
    val room_user_cnt: Int? = 0,//总在线人数
    val function_guides: ArrayList<FunctionGuideBean>? = null,
    val games: ArrayList<GamesBean>? = null,
    val room_users: ArrayList<OnLineUserBean>? = null,
    val red_packs: ArrayList<CanReceiveRedPacketBean>? = null,
    val dun_audio_business_id: String? = "",
    val dun_image_business_id: String? = "",
    val dun_text_business_id: String? = "",
    val online_user_cnt: Long? = 0,//在线人数
    val member_cnt: Long? = 0,//房间成员人数
    val wait_verify_apply_cnt: Long? = 0,
    val user_tags: ArrayList<MakeFriendsTagBean>? = null,
    //IM——扩展信息
    var isImChatDialog: Boolean? = false,
    var report_tip: ReportTip? = null,
    val is_display_red_package_enter: Int? = 1,
    @Transient
    var veltaRiaInfo: VeltaRiaGroupInfoBean? = null
) : Parcelable {

    /**
     * Values are written in constructor order. Strings go out without a flag because writeString
     * accepts null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: alliance_id 42 writes int 1 then long 42. Null writes only int 0, so the reader
        // sees 0 and does not read a long.
        val allianceId = alliance_id
        if (allianceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(allianceId)
        }
        val familyId = family_id
        if (familyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(familyId)
        }
        val livingLantaRenId = living_voice_room_id
        if (livingLantaRenId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(livingLantaRenId)
        }
        parcel.writeString(switchSource)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(top_bg_img)
        parcel.writeString(group_nim_id)
        parcel.writeString(member_type)
        // room_user_cnt is an Int and is written with writeInt, unlike the Long counts, so the
        // reader must use readInt at this position.
        val roomUserCnt = room_user_cnt
        if (roomUserCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roomUserCnt)
        }
        // Lists go out as flag, size, then elements. An empty list writes 1 then 0, so it comes
        // back empty rather than null.
        val functionGuides = function_guides
        if (functionGuides == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(functionGuides.size)
            for (item in functionGuides) {
                // Elements are written with their own writeToParcel and no class name, so the
                // reader must call FunctionGuideBean.CREATOR directly.
                item.writeToParcel(parcel, flags)
            }
        }
        val gamesList = games
        if (gamesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gamesList.size)
            for (item in gamesList) {
                // Games and user tags go through writeParcelable, which records each element's
                // class name so that readParcelable can find the matching creator.
                parcel.writeParcelable(item, flags)
            }
        }
        val roomUsers = room_users
        if (roomUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roomUsers.size)
            for (item in roomUsers) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Example: two packets with ids 5 and null write 1, 2, then 1, 5 for the first and 0 for
        // the second.
        val redPacks = red_packs
        if (redPacks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(redPacks.size)
            for (item in redPacks) {
                item.writeToParcel(parcel, flags)
            }
        }
        // These three ids are plain strings written without flags, between the red packets and the
        // Long counts.
        parcel.writeString(dun_audio_business_id)
        parcel.writeString(dun_image_business_id)
        parcel.writeString(dun_text_business_id)
        val onlineUserCnt = online_user_cnt
        if (onlineUserCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(onlineUserCnt)
        }
        val memberCnt = member_cnt
        if (memberCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(memberCnt)
        }
        val waitVerifyApplyCnt = wait_verify_apply_cnt
        if (waitVerifyApplyCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(waitVerifyApplyCnt)
        }
        val userTags = user_tags
        if (userTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userTags.size)
            for (item in userTags) {
                parcel.writeParcelable(item, flags)
            }
        }
        // A Boolean becomes two ints: true gives 1,1, false gives 1,0, and null gives 0 alone.
        val imChatDialog = isImChatDialog
        if (imChatDialog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (imChatDialog) 1 else 0)
        }
        // report_tip has no separate flag, because writeParcelable writes its own null marker and
        // class name.
        parcel.writeParcelable(report_tip, flags)
        // Although the constructor defaults this to 1, the parcel keeps whatever value was set,
        // null included.
        val displayRedPackageEnter = is_display_red_package_enter
        if (displayRedPackageEnter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayRedPackageEnter)
        }
        // The early return skips nothing only because this is the last value written, and
        // createFromParcel reads it last as well.
        val assistantsInfo = veltaRiaInfo
        if (assistantsInfo == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        assistantsInfo.writeToParcel(parcel, flags)
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommGroupDetailBean> {
        /**
         * Reads in writeToParcel's exact order. Any mismatch in order, or between int and long
         * width, shifts every read after it.
         */
        override fun createFromParcel(parcel: Parcel): CommGroupDetailBean {
            val allianceId = if (parcel.readInt() == 0) null else parcel.readLong()
            val familyId = if (parcel.readInt() == 0) null else parcel.readLong()
            val livingLantaRenId = if (parcel.readInt() == 0) null else parcel.readLong()
            val switchSource = parcel.readString()
            val name = parcel.readString()
            val avatar = parcel.readString()
            val topBgImg = parcel.readString()
            val groupNimId = parcel.readString()
            val memberType = parcel.readString()
            val roomUserCnt = if (parcel.readInt() == 0) null else parcel.readInt()
            val functionGuides: ArrayList<FunctionGuideBean>?
            if (parcel.readInt() == 0) {
                functionGuides = null
            } else {
                val size = parcel.readInt()
                functionGuides = ArrayList(size)
                for (i in 0 until size) {
                    // Each guide consumes three strings through its own CREATOR, matching how
                    // writeToParcel wrote it.
                    functionGuides.add(FunctionGuideBean.CREATOR.createFromParcel(parcel))
                }
            }
            val games: ArrayList<GamesBean>?
            if (parcel.readInt() == 0) {
                games = null
            } else {
                val size = parcel.readInt()
                // readParcelable returns a nullable value, so the list is built as nullable and
                // then cast to the non-null element type.
                val list = ArrayList<GamesBean?>(size)
                for (i in 0 until size) {
                    // This class's loader is passed so that readParcelable can resolve the element
                    // class named in the parcel.
                    list.add(parcel.readParcelable(CommGroupDetailBean::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                games = list as ArrayList<GamesBean>
            }
            val roomUsers: ArrayList<OnLineUserBean>?
            if (parcel.readInt() == 0) {
                roomUsers = null
            } else {
                val size = parcel.readInt()
                roomUsers = ArrayList(size)
                for (i in 0 until size) {
                    // parcelableCreator looks up OnLineUserBean's creator, which must read exactly
                    // what that bean's writeToParcel wrote.
                    roomUsers.add(parcelableCreator<OnLineUserBean>().createFromParcel(parcel))
                }
            }
            val redPacks: ArrayList<CanReceiveRedPacketBean>?
            if (parcel.readInt() == 0) {
                redPacks = null
            } else {
                val size = parcel.readInt()
                redPacks = ArrayList(size)
                for (i in 0 until size) {
                    // Each red packet reads its own flag and, when the flag is not 0, a long.
                    redPacks.add(CanReceiveRedPacketBean.CREATOR.createFromParcel(parcel))
                }
            }
            val dunAudioBusinessId = parcel.readString()
            val dunImageBusinessId = parcel.readString()
            val dunTextBusinessId = parcel.readString()
            val onlineUserCnt = if (parcel.readInt() == 0) null else parcel.readLong()
            val memberCnt = if (parcel.readInt() == 0) null else parcel.readLong()
            val waitVerifyApplyCnt = if (parcel.readInt() == 0) null else parcel.readLong()
            val userTags: ArrayList<MakeFriendsTagBean>?
            if (parcel.readInt() == 0) {
                userTags = null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<MakeFriendsTagBean?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CommGroupDetailBean::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                userTags = list as ArrayList<MakeFriendsTagBean>
            }
            // A flag of 0 gives null; otherwise any nonzero second int becomes true.
            val imChatDialog = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val reportTip = parcel.readParcelable<ReportTip>(CommGroupDetailBean::class.java.classLoader)
            val displayRedPackageEnter = if (parcel.readInt() == 0) null else parcel.readInt()
            // The CREATOR is called directly to mirror the direct writeToParcel call used for this
            // value.
            val assistantsInfo = if (parcel.readInt() == 0) null
            else VeltaRiaGroupInfoBean.CREATOR.createFromParcel(parcel)
            // All 25 arguments are positional in constructor order and all are passed, so a null
            // read stays null instead of falling back to a default such as 0 or 1.
            return CommGroupDetailBean(
                allianceId, familyId, livingLantaRenId, switchSource, name, avatar, topBgImg, groupNimId,
                memberType, roomUserCnt, functionGuides, games, roomUsers, redPacks, dunAudioBusinessId,
                dunImageBusinessId, dunTextBusinessId, onlineUserCnt, memberCnt, waitVerifyApplyCnt, userTags,
                imChatDialog, reportTip, displayRedPackageEnter, assistantsInfo
            )
        }

        /**
         * Parcel uses this to get a sized array of nulls when reading typed arrays.
         */
        override fun newArray(size: Int): Array<CommGroupDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
