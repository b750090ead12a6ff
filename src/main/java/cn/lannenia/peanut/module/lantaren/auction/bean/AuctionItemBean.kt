/*
 * Carries one auction record parsed by Gson from snake_case keys and passed between Android
 * components as a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Each nullable Long and each nested AuctionUserBean is preceded by an
 * int flag, 0 for null and 1 for present, while Strings go straight through writeString and
 * readString. The CREATOR companion builds instances from that stream, and isAuctioning and
 * isDealt classify the status string.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class AuctionItemBean(
    @SerializedName("auction_id") val auctionId: Long? = null,
    //轮次ID
    @SerializedName("round_id") val roundId: Long? = null,
    @SerializedName("applicant") val applicant: AuctionUserBean? = null,
    //关系类型
    @SerializedName("relation_type") val relationType: String? = null,
    //关系等级
    @SerializedName("relation_level") val relationLevel: String? = null,
    //关系位ID
    @SerializedName("relation_slot_id") val relationSlotId: String? = null,
    //关系名称
    @SerializedName("relation_name") val relationName: String? = null,
    //关系图标
    @SerializedName("relation_icon") val relationIcon: String? = null,
    //设定有效期
    @SerializedName("relation_duration_seconds") val relationDurationSeconds: Long? = null,
    //礼物ID
    @SerializedName("gift_id") val giftId: Long? = null,
    @SerializedName("gift_name") val giftName: String? = null,
    @SerializedName("gift_icon") val giftIcon: String? = null,
    //成交金额
    @SerializedName("gift_amount") val giftAmount: Long? = null,
    //状态
    @SerializedName("status") val status: String? = null,
    @SerializedName("winner") val winner: AuctionUserBean? = null,
    @SerializedName("final_amount") val finalAmount: Long? = null,
    @SerializedName("created_at") val createdAt: Long? = null,
    //失败，取消 时结束时间
    @SerializedName("finished_at") val finishedAt: Long? = null,
    //成功时 消费时间
    @SerializedName("consumption_at") val consumptionAt: Long? = null,
    //关系等级图标
    @SerializedName("level_icon") val levelIcon: String? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field. Each run block reads the flag first and reads the
     * value only when the flag is non-zero, so a null field uses up only its flag. The nested
     * users are written by calling their writeToParcel directly, with no class name, so they are
     * rebuilt through AuctionUserBean's creator, which must read exactly what that writer writes.
     */
    constructor(parcel: Parcel) : this(
        auctionId = parcel.run { if (this.readInt() == 0) null else this.readLong() },
        roundId = parcel.run { if (readInt() == 0) null else readLong() },
        applicant = parcel.run { if (readInt() == 0) null else parcelableCreator<AuctionUserBean>().createFromParcel(this) },
        relationType = parcel.readString(),
        relationLevel = parcel.readString(),
        relationSlotId = parcel.readString(),
        relationName = parcel.readString(),
        relationIcon = parcel.readString(),
        relationDurationSeconds = parcel.run { if (readInt() == 0) null else readLong() },
        giftId = parcel.run { if (readInt() == 0) null else readLong() },
        giftName = parcel.readString(),
        giftIcon = parcel.readString(),
        giftAmount = parcel.run { if (readInt() == 0) null else readLong() },
        status = parcel.readString(),
        winner = parcel.run { if (readInt() == 0) null else parcelableCreator<AuctionUserBean>().createFromParcel(this) },
        finalAmount = parcel.run { if (readInt() == 0) null else readLong() },
        createdAt = parcel.run { if (readInt() == 0) null else readLong() },
        finishedAt = parcel.run { if (readInt() == 0) null else readLong() },
        consumptionAt = parcel.run { if (readInt() == 0) null else readLong() },
        levelIcon = parcel.readString(),
        )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, an auctionId of 42 writes 1 and then 42, while a null auctionId writes only
        // 0. Adding, dropping or reordering a field here without the same change in the Parcel
        // constructor shifts every later read.
        if (auctionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(auctionId)
        }
        if (roundId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(roundId)
        }
        if (applicant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            applicant.writeToParcel(dest, flags)
        }
        // Strings need no flag, because Parcel.writeString records null itself and readString
        // returns it as null.
        dest.writeString(relationType)
        dest.writeString(relationLevel)
        dest.writeString(relationSlotId)
        dest.writeString(relationName)
        dest.writeString(relationIcon)
        if (relationDurationSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(relationDurationSeconds)
        }
        if (giftId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(giftId)
        }
        dest.writeString(giftName)
        dest.writeString(giftIcon)
        if (giftAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(giftAmount)
        }
        dest.writeString(status)
        // The winner uses the same flag-then-inline scheme as the applicant and is written right
        // after status.
        if (winner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            winner.writeToParcel(dest, flags)
        }
        if (finalAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(finalAmount)
        }
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        if (finishedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(finishedAt)
        }
        if (consumptionAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(consumptionAt)
        }
        // levelIcon is the last value in the stream, so a new field must go in the same position
        // on both the write side and the read side.
        dest.writeString(levelIcon)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name when
     * unparcelling, and AuctionListBean passes it to createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<AuctionItemBean> {
        override fun createFromParcel(parcel: Parcel): AuctionItemBean {
            return AuctionItemBean(parcel)
        }

        override fun newArray(size: Int): Array<AuctionItemBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 是否竞价中
     */
    fun isAuctioning(): Boolean {
        // Both BIDDING and SETTLING count as in progress, and any other status, including null,
        // returns false.
        return status == "BIDDING" || status == "SETTLING"
    }

    /**
     * 是否成交
     */
    fun isDealt(): Boolean {
        // Only the exact string SUCCESS counts as a deal, and a null status gives false.
        return status == "SUCCESS"
    }
}
