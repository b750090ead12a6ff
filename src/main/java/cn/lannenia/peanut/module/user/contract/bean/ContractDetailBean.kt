/*
 * Holds one contract relation between a left and a right user: its type and display flags, oath,
 * level, tasks, CP fight stats, nameplates, a force-removal wait value and several image strings,
 * and carries all of it through an Android Parcel. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must always change together. Nullable
 * non-string fields are preceded by an int marker, 0 for null and 1 for present; lists add a size
 * after the marker; strings are written bare.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.ContractLevelBean

@Keep
data class ContractDetailBean(
    val contract_type: Int? = 0,
    val create_time: Long? = 0,
    val id: Long? = 0,
    /**
     * 是否是默认 0 默认 1 非默认
     */
    var is_default: Int? = 0,
    /**
     * 是否隐藏用户信息 0 不隐藏  1 隐藏
     */
    var is_hide: Int? = 0,
    /**
     * 等级是否展示 0 展示  1 隐藏
     */
    var is_level_hide: Int? = 0,
    /**
     * 宣言
     */
    var oath: String? = "",
    val level: ContractLevelBean? = null,
    val left_user: ContractUserBean? = null,
    val right_user: ContractUserBean? = null,
    val tasks: ArrayList<ContractTaskBean>? = null,
    /**
     * 头像是否展示 0 展示  1 隐藏
     */
    var is_priority_show: Int? = 0,
    /**
     * 强制断契等待超时时间
     */
    val force_remove: Int = 100,
    /**
     * CP专属战斗力
     */
    val cp_fight_stat: CPFightStatBean? = null,
    /**
     * CP专属爱情关系称号
     */
    val limit_relation_stat: ArrayList<NamePlateBean>? = null,
    /**
     * 关系卡片背景图
     */
    val bg_img: String? = "",
    /**
     * 中间心跳图标
     */
    val icon: String? = "",
    /**
     * 亲密度等级背景图
     */
    val level_icon: String? = "",
    /**
     * 称号底图
     */
    val nameplate_icon: String? = "",
    /**
     * 亲密度功能数据底图
     */
    val stat_bg_img_android: String? = "",
    /**
     * CP专属战斗力标题背景图
     */
    val cp_fight_stat_title_img: String? = "",
    /**
     * E情关系称号标题背景图
     */
    val limit_relation_stat_title_img: String? = "",
    /**
     * 亲密度功能数据表格背景图
     */
    val stat_item_img: String? = "",
    /**
     * CP专属战斗力数据底图
     */
    val cp_fight_stat_bg_img_android: String? = "",
    /**
     * 头像背景（需要与透视层叠加制作）头像透视生效为背景		选择默认头像生效为2
     */
    val bg_rgb: String? = ""
) : Parcelable {

    /**
     * 是否有cp关系
     */
    fun isCPRelation() = contract_type != null && contract_type in 7..9

    /**
     * True only when is_priority_show is exactly 0; null, 1 or any other value gives false.
     */
    fun isPriorityShow() = is_priority_show != null && is_priority_show == 0

    /**
     * Each nullable read first consumes the marker int and reads the value only when it is
     * non-zero. For example, a null contract_type was written as a single 0, so the next readInt
     * already belongs to create_time. One read out of order shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ContractLevelBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContractUserBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContractUserBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // Size-prefixed list without per-element null markers
            val size = parcel.readInt()
            // The size read from the parcel becomes the initial capacity. A list written empty
            // arrives as an empty non-null list, unlike a null list, which has marker 0 and no
            // size.
            ArrayList<ContractTaskBean>(size).apply {
                // Elements carry no null marker of their own, matching the writer's loop, which
                // passes each task straight to writeToParcel.
                repeat(size) { add(ContractTaskBean.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else CPFightStatBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // limit_relation_stat uses the same marker, size and elements layout as tasks.
            val size = parcel.readInt()
            ArrayList<NamePlateBean>(size).apply {
                repeat(size) { add(NamePlateBean.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Field order here is the wire format that the Parcel constructor above replays.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (contract_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contract_type)
        }
        if (create_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(create_time!!)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        // is_default is a var, so the null check does not smart-cast it, and !! asserts non-null
        // at the write.
        if (is_default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_default!!)
        }
        if (is_hide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_hide!!)
        }
        if (is_level_hide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_level_hide!!)
        }
        // writeString encodes null itself, so oath needs no marker, and a null oath comes back as
        // null rather than "".
        parcel.writeString(oath)
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            level.writeToParcel(parcel, flags)
        }
        if (left_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            left_user.writeToParcel(parcel, flags)
        }
        if (right_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            right_user.writeToParcel(parcel, flags)
        }
        // A present list writes 1, then its size, then each element, so an empty list writes 1
        // followed by 0.
        if (tasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasks.size)
            for (task in tasks) {
                task.writeToParcel(parcel, flags)
            }
        }
        if (is_priority_show == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_priority_show!!)
        }
        // force_remove is non-null, so it is written without a marker and read back with a plain
        // readInt at the same position.
        parcel.writeInt(force_remove)
        if (cp_fight_stat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cp_fight_stat.writeToParcel(parcel, flags)
        }
        if (limit_relation_stat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit_relation_stat.size)
            for (namePlate in limit_relation_stat) {
                namePlate.writeToParcel(parcel, flags)
            }
        }
        // These ten strings must stay in the same order as the ten readString calls that end the
        // constructor.
        parcel.writeString(bg_img)
        parcel.writeString(icon)
        parcel.writeString(level_icon)
        parcel.writeString(nameplate_icon)
        parcel.writeString(stat_bg_img_android)
        parcel.writeString(cp_fight_stat_title_img)
        parcel.writeString(limit_relation_stat_title_img)
        parcel.writeString(stat_item_img)
        parcel.writeString(cp_fight_stat_bg_img_android)
        parcel.writeString(bg_rgb)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<ContractDetailBean> {
        override fun createFromParcel(parcel: Parcel): ContractDetailBean {
            return ContractDetailBean(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<ContractDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
