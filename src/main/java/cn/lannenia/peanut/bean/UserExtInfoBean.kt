/*
 * Holds a user's extended profile data parsed from JSON through Gson's key mapping: counters and
 * their "new" counterparts, preformatted count strings, noble level, recharge and wallet blocks,
 * and three item lists. It can be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in declaration order, and the Parcel constructor reads them back in exactly
 * that order, so any change to one must be mirrored in the other. Nested objects and list elements
 * delegate to their own parcel code, and the CREATOR companion is the entry point Android uses to
 * rebuild instances.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class UserExtInfoBean(
    @SerializedName("admirers")
    var admirers: Int?,
    @SerializedName("attentions")
    var attentions: Int?,
    @SerializedName("attention_count_str")
    var attentionCountStr: String?,
    @SerializedName("fans")
    var fans: Int?,
    @SerializedName("fans_count_str")
    var fansCountStr: String?,
    @SerializedName("friends")
    var friends: Int?,
    @SerializedName("new_admirers")
    var newAdmirers: Int?,
    @SerializedName("new_attentions")
    var newAttentions: Int?,
    @SerializedName("new_fans")
    var newFans: Int?,
    @SerializedName("new_friends")
    var newFriends: Int?,
    @SerializedName("new_visitors")
    var newVisitors: Int?,
    @SerializedName("noble_level_info")
    var nobleLevelInfo: NobleLevelInfo?,
    @SerializedName("recharge")
    var recharge: Recharge?,
    @SerializedName("wallet")
    var wallet: Recharge?,
    @SerializedName("sub_items")
    var subItems: List<SubItem?>?,
    @SerializedName("top_items")
    var topItems: List<TopItem?>?,
    @SerializedName("more_service_items")
    var moreServiceItems: List<SubItem?>?,
    @SerializedName("visitors")
    var visitors: Int?,
    @SerializedName("visitor_count_str")
    var visitorCountStr: String?
) : Parcelable {
    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<NobleLevelInfo>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<Recharge>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<Recharge>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else MutableList(parcel.readInt()) { if (parcel.readInt() == 0) null else SubItem.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else MutableList(parcel.readInt()) { if (parcel.readInt() == 0) null else TopItem.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else MutableList(parcel.readInt()) { if (parcel.readInt() == 0) null else SubItem.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    )

    /**
     * Writes exactly what the Parcel constructor reads, field by field, in declaration order.
     * Moving, adding or removing a field here without the same edit in the constructor shifts
     * every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written before the value, so a null Int costs one int and a present one
        // costs two. For example, admirers = 5 writes 1 then 5, and admirers = null writes only 0.
        if (admirers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(admirers!!)
        }
        if (attentions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(attentions!!)
        }
        // Strings carry no separate flag here, because Parcel.writeString encodes null itself and
        // readString returns it as null.
        parcel.writeString(attentionCountStr)
        if (fans == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(fans!!)
        }
        parcel.writeString(fansCountStr)
        if (friends == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(friends!!)
        }
        if (newAdmirers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(newAdmirers!!)
        }
        if (newAttentions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(newAttentions!!)
        }
        if (newFans == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(newFans!!)
        }
        if (newFriends == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(newFriends!!)
        }
        if (newVisitors == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(newVisitors!!)
        }
        // Nested objects write their own fields straight after the flag and are not
        // length-prefixed. The reader must therefore consume exactly the same number of values
        // that the nested writeToParcel produces.
        if (nobleLevelInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            nobleLevelInfo!!.writeToParcel(parcel, flags)
        }
        if (recharge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            recharge!!.writeToParcel(parcel, flags)
        }
        if (wallet == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            wallet!!.writeToParcel(parcel, flags)
        }
        // Lists use two levels of flags: one for the list itself, then a size, then a per-element
        // flag. For example, subItems = [a, null] writes 1, 2, 1, then a's fields, then 0. An
        // empty list writes 1, 0, which reads back as an empty list and not as null.
        if (subItems == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(subItems!!.size)
            // The element loop must emit exactly size entries, because the reader's
            // MutableList(size) calls its builder that many times.
            for (item in subItems!!) {
                if (item == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        if (topItems == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(topItems!!.size)
            for (item in topItems!!) {
                if (item == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        if (moreServiceItems == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(moreServiceItems!!.size)
            for (item in moreServiceItems!!) {
                if (item == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        // visitors sits after the lists, so it is read only after every list element has been
        // fully consumed.
        if (visitors == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(visitors!!)
        }
        parcel.writeString(visitorCountStr)
    }

    /**
     * Returning 0 declares that the flattened form contains no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserExtInfoBean> {
            override fun createFromParcel(parcel: Parcel): UserExtInfoBean {
                return UserExtInfoBean(parcel)
            }

            // Returns an array of the requested size with every slot null, for the caller to fill.
            override fun newArray(size: Int): Array<UserExtInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
