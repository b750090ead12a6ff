/*
 * Holds the live auction state that Gson fills from the JSON keys in each SerializedName, and
 * carries it between Android components as a Parcelable. writeToParcel writes the ten fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so the two
 * must always change together. The CREATOR companion sends unparcelling into that constructor.
 * Fields declared with var (theme, counts and ids) can be changed after the object is built.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.im.bean.keep.AuctionThemeData

import com.google.gson.annotations.SerializedName

/**
 * 拍卖实时数据
 */
@Keep
data class AuctionLiveData(

    @SerializedName("theme_data")
    var themeData: AuctionThemeData? = null,

    @SerializedName("animations")
    val animations: AuctionAnimationData? = null,

    // 规则说明跳转scheme
    @SerializedName("rule_scheme")
    val ruleScheme: String? = null,

    // 超时选项配置
    @SerializedName("over_time")
    val overtimeOptions: List<String>? = null,

    // 我的拍卖数
    @SerializedName("mine_auction_num")
    var mineAuctionNum: Int? = null,

    // 我申请的拍卖的id
    @SerializedName("apply_auction_id")
    var applyAuctionId: Long? = null,

    // 出价的拍品id
    @SerializedName("bid_auction_id")
    var bidAuctionId: Long? = null,

    // 竞拍拍品数量
    @SerializedName("auction_num")
    var auctionNum: Int? = null,

    // 竞拍时长
    @SerializedName("auction_duration")
    val auctionDurationSeconds: Long? = 180,

    // 超时时长
    @SerializedName("over_time_limit")
    val overtimeLimitSeconds: Long? = null

) : Parcelable {

    /**
     * Each readInt() == 0 test consumes the presence flag before the value, so a null Int or Long
     * takes one int on the parcel and a present one takes the flag plus the value. An explicit
     * null passed here overrides the 180 default, so a null duration stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<AuctionThemeData>(AuctionLiveData::class.java.classLoader),
        if (parcel.readInt() == 0) null else AuctionAnimationData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the class name, so the constructor's readParcelable with
        // this class loader can rebuild the theme, or null.
        parcel.writeParcelable(themeData, flags)
        val animations = this.animations
        if (animations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No class name is written here, so the constructor must read it through
            // AuctionAnimationData.CREATOR directly after a flag of 1.
            animations.writeToParcel(parcel, flags)
        }
        // writeString and writeStringList encode null themselves, so these two fields need no
        // presence flag.
        parcel.writeString(ruleScheme)
        parcel.writeStringList(overtimeOptions)
        // Copying the var into a local gives a stable value that Kotlin can smart-cast to non-null
        // in the else branch.
        val mineAuctionNum = this.mineAuctionNum
        if (mineAuctionNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mineAuctionNum)
        }
        val applyAuctionId = this.applyAuctionId
        if (applyAuctionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(applyAuctionId)
        }
        val bidAuctionId = this.bidAuctionId
        if (bidAuctionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(bidAuctionId)
        }
        val auctionNum = this.auctionNum
        if (auctionNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(auctionNum)
        }
        val auctionDurationSeconds = this.auctionDurationSeconds
        if (auctionDurationSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With the default duration this writes int 1 and then long 180.
            parcel.writeLong(auctionDurationSeconds)
        }
        val overtimeLimitSeconds = this.overtimeLimitSeconds
        if (overtimeLimitSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(overtimeLimitSeconds)
        }
    }

    /**
     * Android finds the Creator through the static CREATOR field, so the companion object must
     * keep this name.
     */
    companion object CREATOR : Parcelable.Creator<AuctionLiveData> {
        override fun createFromParcel(parcel: Parcel): AuctionLiveData = AuctionLiveData(parcel)

        /**
         * Makes the typed array that parcel code fills when it unpacks several of these objects.
         */
        override fun newArray(size: Int): Array<AuctionLiveData?> = arrayOfNulls(size)
    }
}
