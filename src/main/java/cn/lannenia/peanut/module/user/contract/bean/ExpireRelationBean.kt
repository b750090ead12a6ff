/*
 * Describes a relation with expiry timing: an id, a type, nested contract and limit-relation
 * beans, creation, duration and expiry times, and a tip text, passed between Android components as
 * a Parcelable. Every field is nullable, so each numeric or nested value is written as a 0/1
 * presence int followed by the value only when present, and the constructor reads them back in the
 * same order. It is a plain class, not a data class, so two instances compare equal only when they
 * are the same object.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
class ExpireRelationBean(//关系id
    val id: Long?,
    val relation_type: Int?,
    val contract: ContractItemBean?,
    val limit_relation: LimitRelationItemBean?,
    val create_time: Long?,
    val duration_ms: Long?,
    val expire_time: Long?,
    val together_tip: String?,
) : Parcelable {
    /**
     * Each read takes the flag first; if writer and reader differ in order or flagging, every
     * later field shifts and reads wrong values.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ContractItemBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LimitRelationItemBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For id = null and relation_type = 3 the parcel starts 0, then 1, 3.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (relation_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relation_type)
        }
        if (contract == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contract.writeToParcel(parcel, flags)
        }
        if (limit_relation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limit_relation.writeToParcel(parcel, flags)
        }
        if (create_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(create_time)
        }
        if (duration_ms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration_ms)
        }
        if (expire_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expire_time)
        }
        // together_tip needs no flag because writeString carries null itself.
        parcel.writeString(together_tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpireRelationBean> {
        override fun createFromParcel(parcel: Parcel): ExpireRelationBean {
            return ExpireRelationBean(parcel)
        }

        override fun newArray(size: Int): Array<ExpireRelationBean?> {
            return arrayOfNulls(size)
        }
    }
}
