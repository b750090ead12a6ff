/*
 * Carries a snapshot of a room's changing state, such as top users, heart rates, tips, ranks,
 * banners, heat and fans club, and sends it between Android components as a hand-written
 * Parcelable that is also Serializable. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order as constructor arguments. Nullable
 * lists, maps and nested beans get a 0 or 1 presence flag first, and collections then add a count.
 * The writer and reader must stay in lockstep, because one added, dropped or reordered read shifts
 * every later field.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.gson.NullableJsonObjectAdapter
import cn.lannenia.im.bean.room.InteractPlayJsonObjectParceler
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment
import cn.lannenia.peanut.bean.room.fans.FansClub
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable

/**
 * The interact_play key is read from JSON through NullableJsonObjectAdapter, while the other
 * properties are matched by their snake_case names.
 */
data class LantaRenDynamicData(
    var top_three_users: MutableList<IMUserInfo>? = null,
    var heart_rate: HeartRateBean? = null,
    var group_heart_rates: GroupHeartRatesBean? = null,
    var tip_info: GiftChatRoomClientAttachment? = null,
    var chat_tip_info: ChatTipInfo? = null,
    var ranks: List<BaseUser>? = null,
    var clean_message: MutableMap<String, Long>? = null,
    var version: Long = 0L,
    var dynamic_banner: MutableMap<String, DynamicBannerBean?>? = null,
    var hcm: Heat? = null,
    var me: MutableList<GiftTitle>? = null,
    val fans_club: FansClub? = null,
    var pass_flower: DalbeZoBean? = null,
    //玩法相关
    @JsonAdapter(NullableJsonObjectAdapter::class)
    @SerializedName(value = "interact_play")
    var interactPlay: JsonObject? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is flag 0 for null, otherwise flag 1, then the size, then each user through
        // writeParcelable, which records the class so readParcelable can rebuild it.
        if (top_three_users == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(top_three_users!!.size)
            for (user in top_three_users!!) dest.writeParcelable(user, flags)
        }
        if (heart_rate == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            heart_rate!!.writeToParcel(dest, flags)
        }
        if (group_heart_rates == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            group_heart_rates!!.writeToParcel(dest, flags)
        }
        // No presence flag is written here because writeParcelable encodes a null value itself,
        // and the reader mirrors it with a plain readParcelable.
        dest.writeParcelable(tip_info, flags)
        dest.writeParcelable(chat_tip_info, flags)
        if (ranks == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(ranks!!.size)
            for (rank in ranks!!) dest.writeParcelable(rank, flags)
        }
        if (clean_message == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(clean_message!!.size)
            // Each entry is written as its key and then its long value, so {"a":5} becomes 1, 1,
            // "a", 5. The reader fills a LinkedHashMap, which keeps the written order.
            for (entry in clean_message!!.entries) {
                dest.writeString(entry.key)
                dest.writeLong(entry.value)
            }
        }
        // Version is a non-null Long, so it is always written with no flag and read back with a
        // single readLong.
        dest.writeLong(version)
        if (dynamic_banner == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(dynamic_banner!!.size)
            for (entry in dynamic_banner!!.entries) {
                dest.writeString(entry.key)
                // Banner values may be null inside a non-null map, so each entry carries its own 0
                // or 1 flag after the key.
                if (entry.value == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    entry.value!!.writeToParcel(dest, flags)
                }
            }
        }
        if (hcm == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            hcm!!.writeToParcel(dest, flags)
        }
        if (me == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(me!!.size)
            // Titles are written without a class name, so the reader must rebuild them with
            // GiftTitle.CREATOR and not readParcelable.
            for (title in me!!) title.writeToParcel(dest, flags)
        }
        dest.writeParcelable(fans_club, flags)
        if (pass_flower == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            pass_flower!!.writeToParcel(dest, flags)
        }
        // interactPlay is written last by the shared parceler, and
        // InteractPlayJsonObjectParceler.create reads it as the final constructor argument.
        with(InteractPlayJsonObjectParceler) { interactPlay.write(dest, flags) }
    }

    class Creator : Parcelable.Creator<LantaRenDynamicData> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in write order. Each loop
         * range reads its count once. A null list element written by writeParcelable would make
         * the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): LantaRenDynamicData = LantaRenDynamicData(
            if (parcel.readInt() == 0) null else ArrayList<IMUserInfo>().also { list ->
                for (index in 0 until parcel.readInt()) list.add(
                    parcel.readParcelable(LantaRenDynamicData::class.java.classLoader)!!
                )
            },
            if (parcel.readInt() == 0) null else parcelableCreator<HeartRateBean>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else GroupHeartRatesBean.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(LantaRenDynamicData::class.java.classLoader),
            parcel.readParcelable(LantaRenDynamicData::class.java.classLoader),
            if (parcel.readInt() == 0) null else ArrayList<BaseUser>().also { list ->
                for (index in 0 until parcel.readInt()) list.add(
                    parcel.readParcelable(LantaRenDynamicData::class.java.classLoader)!!
                )
            },
            if (parcel.readInt() == 0) null else LinkedHashMap<String, Long>().also { map ->
                for (index in 0 until parcel.readInt()) map[parcel.readString()!!] = parcel.readLong()
            },
            parcel.readLong(),
            if (parcel.readInt() == 0) null else LinkedHashMap<String, DynamicBannerBean?>().also { map ->
                for (index in 0 until parcel.readInt()) map[parcel.readString()!!] =
                    if (parcel.readInt() == 0) null else DynamicBannerBean.CREATOR.createFromParcel(
                        parcel
                    )
            },
            if (parcel.readInt() == 0) null else parcelableCreator<Heat>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<GiftTitle>().also { list ->
                for (index in 0 until parcel.readInt()) list.add(
                    GiftTitle.CREATOR.createFromParcel(parcel)
                )
            },
            parcel.readParcelable(LantaRenDynamicData::class.java.classLoader),
            if (parcel.readInt() == 0) null else DalbeZoBean.CREATOR.createFromParcel(parcel),
            InteractPlayJsonObjectParceler.create(parcel)
        )

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<LantaRenDynamicData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks up the
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenDynamicData> = LantaRenDynamicData.Creator()
    }
}
