/*
 * Holds one alliance's profile data and can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and CREATOR.createFromParcel rebuilds
 * them by reading the parcel in that same order. So any field added, removed or reordered must
 * change both methods together. equals and hashCode cover the same fields, so two copies that have
 * crossed a parcel still compare as equal.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AllianceInfoBean(
    val avatar: String? = "",
    val name: String? = "",
    val point_amount: Long? = 0,
    val alliance_id: Long? = 0,
    val member_cnt: Int? = 0,
    val level_icon: String? = "",
    val announcement: String? = "",
    val remind_tip: String? = "",
    val member_type: String? = "",
    val modify_name_cost_point_amount: Long? = 0,
    val guardian_beast: GuardianBeastBean? = null,
    val auto_verify: Int? = 0,
    val tag: UnionUserTagBean? = null,
    val flow_tip: String? = ""
) : Parcelable {


    /**
     * 判断公会是否有流水提示.
     */
    fun isHasFlowTip(): Boolean {
        // Null, empty and whitespace-only values all count as no tip, so "  " gives false.
        return !flow_tip.isNullOrBlank()
    }

    /**
     * 判断公会是否有会员标签
     */
    fun isHasUserTag(): Boolean {
        // Checks only that a tag object is present, not whether its contents are filled in.
        return null != tag
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllianceInfoBean> {
            override fun createFromParcel(parcel: Parcel): AllianceInfoBean {
                // Arguments are read in exact write order. Each nullable number or nested bean is
                // preceded by an int flag, where 0 means null and the value is skipped. Strings
                // carry their own null marker, so they need no flag.
                return AllianceInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else GuardianBeastBean.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else UnionUserTagBean.CREATOR.createFromParcel(parcel),
                    parcel.readString())
            }

            // Used by the platform when it unparcels arrays of this bean.
            override fun newArray(size: Int): Array<AllianceInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AllianceInfoBean

        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (point_amount != other.point_amount) return false
        if (alliance_id != other.alliance_id) return false
        if (member_cnt != other.member_cnt) return false
        if (level_icon != other.level_icon) return false
        if (announcement != other.announcement) return false
        if (remind_tip != other.remind_tip) return false
        if (member_type != other.member_type) return false
        if (modify_name_cost_point_amount != other.modify_name_cost_point_amount) return false
        if (guardian_beast != other.guardian_beast) return false
        if (auto_verify != other.auto_verify) return false
        if (tag != other.tag) return false
        // Compares all fourteen fields; keep it in step with hashCode so equal beans hash alike.
        return !(flow_tip != other.flow_tip)
    }

    override fun hashCode(): Int {
        // Combines each field's hash with the usual multiply-by-31 step, and a null field
        // contributes 0.
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (point_amount?.hashCode() ?: 0)
        result = 31 * result + (alliance_id?.hashCode() ?: 0)
        // An Int's hash is the value itself, so member_cnt is added directly, and null adds 0.
        result = 31 * result + (member_cnt ?: 0)
        result = 31 * result + (level_icon?.hashCode() ?: 0)
        result = 31 * result + (announcement?.hashCode() ?: 0)
        result = 31 * result + (remind_tip?.hashCode() ?: 0)
        result = 31 * result + (member_type?.hashCode() ?: 0)
        result = 31 * result + (modify_name_cost_point_amount?.hashCode() ?: 0)
        result = 31 * result + (guardian_beast?.hashCode() ?: 0)
        result = 31 * result + (auto_verify ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (flow_tip?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(name)
        // For example, a null point_amount writes a single 0, while 5 writes 1 and then 5L;
        // createFromParcel reads the flag first to tell these apart.
        if (point_amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(point_amount)
        }
        if (alliance_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(alliance_id)
        }
        if (member_cnt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(member_cnt)
        }
        dest.writeString(level_icon)
        dest.writeString(announcement)
        dest.writeString(remind_tip)
        dest.writeString(member_type)
        if (modify_name_cost_point_amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(modify_name_cost_point_amount)
        }
        if (guardian_beast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested bean writes its fields inline in this parcel, and
            // GuardianBeastBean.CREATOR reads them back at the same position.
            guardian_beast.writeToParcel(dest, flags)
        }
        if (auto_verify == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(auto_verify)
        }
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
        // flow_tip is written last, so createFromParcel must keep it as the last argument it
        // reads.
        dest.writeString(flow_tip)
    }
}
