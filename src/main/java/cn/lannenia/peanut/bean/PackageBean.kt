/*
 * Holds one item record parsed from JSON through Gson, with SerializedName mapping some JSON keys
 * onto camel-case properties, and carries it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must stay in step: every property is written and read
 * back in constructor order, so adding, removing or reordering a property means editing both in
 * the same way. The kind checks upper-case data_type and compare it with the companion constants,
 * and canUseOnSelf combines several of them.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cn.lannenia.common.bean.HighLightTextBean
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * The constructor order is the parcel order. Parcel fields have no names, so createFromParcel
 * passes values positionally to these parameters.
 */
data class PackageBean(
    val amount: Int,
    val amount_tip: String?,
    val desc_tip: HighLightTextBean?,
    val desc: String?,//装扮描述
    var expire_tip: String?,//剩余期限时间
    val icon_url: String?,
    val id: Long,
    val item_kind: String?,
    /**
     * 限时动态头像
     */
    @SerializedName("limit_time_dynamic_avatar")
    var limitTimeDynamicAvatar: String?,
    val name: String?,
    var operate_btn_tip: String?,
    val operate_btn_tip_left: String?,
    val data_type: String?,
    val thumb_url: String?,
    var data_status: String?,
    val give_status: Int,//是否可以赠送用户
    val merge_status: Int,//是否可以背包合并
    val scheme_url: String?,//更多跳转
    val has_review: Boolean,//是否有评论
    val svga_anim_url: String?,//SVGA动画地址
    val expire_color: String?,//过期的文字颜色
    /**
     * 过期时间文字颜色十六进制
     */
    @SerializedName("expire_tip_rgb")
    val expireTipRgb: String?,
    val tag: String?,//标签
    val width: String?,//宽度
    val height: String?,//高度
    val status_tag: String?,
    val bg_icon: String?,
    val price: Int,//价格
    val data_extra: String,
    @SerializedName("vocal_url")
    val enterAudioUrl: String?,//入场音效
    var localType: String?,
    /**
     * 语音室皮肤使用的接口版本，1 表示新版接口
     */
    @SerializedName("use_version_status")
    var useVersionStatus: Int? = null,
    /**
     * 用于展示等级图标
     */
    @SerializedName("level_icon")
    var levelIcon: String? = null,
    @Transient
    var isPlaying: Boolean = false,
    /**
     * 临时头像地址
     */
    var tempAvatarUrl: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each property in declaration order. A Boolean goes out as an Int of 1 or 0, because
     * the read side turns it back with readInt() != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(amount_tip)
        parcel.writeParcelable(desc_tip, flags)
        parcel.writeString(desc)
        parcel.writeString(expire_tip)
        parcel.writeString(icon_url)
        parcel.writeLong(id)
        parcel.writeString(item_kind)
        parcel.writeString(limitTimeDynamicAvatar)
        parcel.writeString(name)
        parcel.writeString(operate_btn_tip)
        parcel.writeString(operate_btn_tip_left)
        parcel.writeString(data_type)
        parcel.writeString(thumb_url)
        parcel.writeString(data_status)
        parcel.writeInt(give_status)
        parcel.writeInt(merge_status)
        parcel.writeString(scheme_url)
        // has_review true is written as 1 and read back as true, since any non-zero value counts
        // as true.
        parcel.writeInt(if (has_review) 1 else 0)
        parcel.writeString(svga_anim_url)
        parcel.writeString(expire_color)
        parcel.writeString(expireTipRgb)
        parcel.writeString(tag)
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(status_tag)
        parcel.writeString(bg_icon)
        parcel.writeInt(price)
        parcel.writeString(data_extra)
        parcel.writeString(enterAudioUrl)
        parcel.writeString(localType)
        // 先写入是否为空的标记，再写入数值
        val versionStatus = useVersionStatus
        // An Int cannot be written as null, so a flag comes first. For useVersionStatus = 2 this
        // writes 1 then 2, and the reader sees 1 and reads 2. For null it writes only 0, and the
        // reader returns null without consuming a second Int.
        if (versionStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionStatus)
        }
        parcel.writeString(levelIcon)
        // isPlaying is @Transient, which keeps it out of Gson's JSON by default, yet it is still
        // copied through the parcel so the flag survives passing between components.
        parcel.writeInt(if (isPlaying) 1 else 0)
        parcel.writeString(tempAvatarUrl)
    }

    /**
     * 是否能赠送
     */
    fun canSendDressUp(): Boolean {
        // Only a give_status of exactly 1 allows giving. Every other number, including 0, returns
        // false.
        return give_status == 1
    }

    /**
     * 是否能赠送给他人
     */
    @SuppressLint("DefaultLocale")
    fun canSendToOther(): Boolean {
        // The comparison ignores the case of data_type, so "gift" matches GIFT. A null data_type
        // makes the left side null, which never equals the constant, so the result is false.
        return GIFT == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否可以给自己使用
     */
    fun canUseOnSelf(): Boolean {
        // True for eleven kinds: the ten checked by the helper calls plus ROOM_PROFILE_FRAME,
        // which is compared inline. GIFT, PROP, ROOM_ENTRY_VOCAL and the other remaining kinds
        // return false. The checks are independent of each other, so their order does not change
        // the result.
        return isTrendBgDecoration
                || isAvatarDecoration()
                || isIncomeDecoration
                || isIncomeBG()
                || isChatBubble()
                || isMikeHalo()
                || isHomePlus
                || isTailLight()
                || isMedal()
                || TextUtils.equals(
            PROFILE_FRAME,
            data_type?.uppercase(Locale.getDefault())
        )
                || isColorName()
    }

    /**
     * 是否是头像装扮
     */
    @SuppressLint("DefaultLocale")
    fun isAvatarDecoration(): Boolean {
        return AVATAR_DRESS == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是聊天气泡装扮
     */
    fun isChatBubble(): Boolean {
        return CHAT_BUBBLE == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是彩色昵称装饰
     */
    fun isColorName(): Boolean {
        return COLORFUL_NICK_NAME == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * Uses the same pattern as the other kind checks: data_type is upper-cased, and a null
     * data_type gives false.
     */
    val isHomePlus: Boolean get() {
        return HOME_PLUS == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是进场背景
     */
    @SuppressLint("DefaultLocale")
    fun isIncomeBG(): Boolean {
        return INCOME_BG == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是进场动画
     */
    @get:SuppressLint("DefaultLocale")
    val isIncomeDecoration: Boolean get() {
        return INCOME_ANIMATION == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是限时动态头像
     */
    val isLimitTimeDynamicAvatar: Boolean get() {
        return LIMIT_TIME_DYNAMIC_AVATAR == data_type?.uppercase(Locale.getDefault())
    }

    fun isMedal(): Boolean {
        return MEDAL == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是麦环装扮
     */
    fun isMikeHalo(): Boolean {
        return MIKE_HALO == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是房间道具
     */
    val isProp: Boolean get() {
        return PROP == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是房间进场语音
     */
    fun isRoomEnterAudio(): Boolean {
        return ROOM_ENTER_AUDIO == data_type?.uppercase(Locale.getDefault())
    }

    fun isTailLight(): Boolean {
        return TAIL_LIGHT == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 是否是动态背景装饰
     */
    @get:SuppressLint("DefaultLocale")
    val isTrendBgDecoration: Boolean get() {
        return TREND_BG == data_type?.uppercase(Locale.getDefault())
    }

    /**
     * 判断语音室皮肤使用是否新版接口
     */
    val isUseV2: Boolean get() {
        // The value is null when the JSON has no use_version_status, and that yields false just
        // like 0 does.
        return useVersionStatus == 1
    }

    /**
     * 是否正在使用
     */
    @get:SuppressLint("DefaultLocale")
    val isUsing: Boolean get() {
        // Checks data_status, not data_type, so it reports whether the item is in use rather than
        // what kind it is. Here uppercase() takes no locale argument, unlike the kind checks.
        return "USING" == data_status?.uppercase()
    }

    /**
     * The kind checks compare these values with the upper-cased data_type, so the values must stay
     * upper case or no item will ever match them.
     */
    companion object {
        const val AVATAR_DRESS = "AVATAR_DRESS"//头像装扮
        const val BG_ANIMATION = "BG_ANIMATION"//上麦动画
        const val CHAT_BUBBLE = "CHAT_BUBBLE"//聊天气泡
        const val COLORFUL_NICK_NAME = "COLORFUL_NICK_NAME"//彩色昵称
        const val CORNER_MARK = "CORNER_MARK"//尖角标
        const val FRAME = "FRAME"//头像框
        const val GIFT = "GIFT"
        const val HOME_PLUS = "HOME_PLUS"//首页PLUS
        const val INCOME_ANIMATION = "INCOME_ANIMATION"
        const val INCOME_BG = "INCOME_BG"
        const val MEDAL = "MEDAL"//勋章
        const val MIKE_HALO = "MIKE_HALO"
        const val LIMIT_TIME_DYNAMIC_AVATAR = "LIMIT_TIME_DYNAMIC_AVATAR"
        const val PROP = "PROP"
        /**
         * The constant name and its value differ. Matching uses the value "ROOM_PROFILE_FRAME".
         */
        const val PROFILE_FRAME = "ROOM_PROFILE_FRAME"
        /**
         * The constant name and its value differ here as well. isRoomEnterAudio matches data_type
         * "ROOM_ENTRY_VOCAL".
         */
        const val ROOM_ENTER_AUDIO = "ROOM_ENTRY_VOCAL"
        const val TAIL_LIGHT = "TAIL_LIGHT"
        const val TREND_BG = "TREND_BG"
        const val PERSONAL_IMAGE_SHOW = "PERSONAL_IMAGE_SHOW"
        const val ROOM_ENTRY_STRIP = "ROOM_ENTRY_STRIP"//房间进场条

        @JvmField
        val CREATOR: Parcelable.Creator<PackageBean> = Creator()
    }

    class Creator : Parcelable.Creator<PackageBean> {
        /**
         * Reads back the values in the order writeToParcel wrote them. The !! on data_extra holds
         * because writeToParcel writes that non-null property as a non-null string. The desc_tip
         * class loader comes from PackageBean's class.
         */
        override fun createFromParcel(parcel: Parcel): PackageBean {
            return PackageBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable<HighLightTextBean>(PackageBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcelable mechanism
         * fills in afterward.
         */
        override fun newArray(size: Int): Array<PackageBean?> {
            return arrayOfNulls(size)
        }
    }
}
