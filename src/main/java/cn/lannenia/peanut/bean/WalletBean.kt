/*
 * Carries wallet balances (display strings and diamond and bean counts) along with assorted
 * message, matching, contract and interaction payloads, read from JSON through Gson annotations
 * and passed between Android components as a Parcelable. equals and hashCode cover every
 * constructor property. writeToParcel and Creator.createFromParcel form a strict pair: they must
 * handle the same fields in the same order with the same encoding, or every field after the first
 * mismatch is read wrongly. isNeedSendMsg is the only logic beyond storage and serialization, and
 * it reads needSendMsg.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.gson.NullableJsonObjectAdapter
import cn.lannenia.im.bean.keep.GiftContractBean
import cn.lannenia.im.bean.keep.LantaRenDynamicData
import cn.lannenia.peanut.module.lantaren.module.player.god.bean.CommandWorldBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.MatchingResultInfoBean
import com.lannenia.work.bean.PridaTecOverBean

/**
 * Every property has a default, so an instance can be built with no arguments. Adding or
 * reordering a property means updating equals, hashCode, writeToParcel and createFromParcel
 * together, because the Creator passes values by position.
 */
data class WalletBean(
    var money_show: String? = null,
    var money_total_show: String? = null,
    var msg_id: String? = null,
    @SerializedName("need_send_msg")
    var needSendMsg: Int? = 1,
    var series_seconds: Int = 0,
    var series_id: String? = null,
    var voice_room_dynamic_data: LantaRenDynamicData? = null,
    var matching_infos: List<PridaTecOverBean>? = null,
    var matching_result: MatchingResultInfoBean? = null,
    var contract: GiftContractBean? = null,
    var supreme_worship: SupremeWorshipBean? = null,
    var command_world: CommandWorldBean? = null,
    var diamond: Long? = null,
    var bean: Long? = null,
    var anchor_buff: AnchorBuffBean? = null,
    var cp_pk: CPPKInfo? = null,
    val msg_card_count: Int? = 0,
    val banner_payload: String? = null,
    @SerializedName("wish_light")
    val wishLight: Int? = null,
    @SerializedName("tip_id")
    val tipId: Long? = null,
    @JsonAdapter(NullableJsonObjectAdapter::class)
    @SerializedName("interact_play")
    var interactPlay: JsonObject? = null,
) : Parcelable {
    /**
     * Compares all 22 properties in declaration order with ==, so nested beans, the list and the
     * JsonObject are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletBean) return false
        if (money_show != other.money_show) return false
        if (money_total_show != other.money_total_show) return false
        if (msg_id != other.msg_id) return false
        if (needSendMsg != other.needSendMsg) return false
        if (series_seconds != other.series_seconds) return false
        if (series_id != other.series_id) return false
        if (voice_room_dynamic_data != other.voice_room_dynamic_data) return false
        if (matching_infos != other.matching_infos) return false
        if (matching_result != other.matching_result) return false
        if (contract != other.contract) return false
        if (supreme_worship != other.supreme_worship) return false
        if (command_world != other.command_world) return false
        if (diamond != other.diamond) return false
        if (bean != other.bean) return false
        if (anchor_buff != other.anchor_buff) return false
        if (cp_pk != other.cp_pk) return false
        if (msg_card_count != other.msg_card_count) return false
        if (banner_payload != other.banner_payload) return false
        if (wishLight != other.wishLight) return false
        if (tipId != other.tipId) return false
        if (interactPlay != other.interactPlay) return false
        return true
    }

    /**
     * Folds each property into result with the usual 31 multiplier, and a null property counts as
     * 0. series_seconds is non-null and is added as is. An instance with every property null and
     * series_seconds 0 hashes to 0, and series_seconds 5 alone gives 5 multiplied by 31 fifteen
     * times.
     */
    override fun hashCode(): Int {
        var result = money_show?.hashCode() ?: 0
        result = 31 * result + (money_total_show?.hashCode() ?: 0)
        result = 31 * result + (msg_id?.hashCode() ?: 0)
        result = 31 * result + (needSendMsg?.hashCode() ?: 0)
        result = 31 * result + series_seconds
        result = 31 * result + (series_id?.hashCode() ?: 0)
        result = 31 * result + (voice_room_dynamic_data?.hashCode() ?: 0)
        result = 31 * result + (matching_infos?.hashCode() ?: 0)
        result = 31 * result + (matching_result?.hashCode() ?: 0)
        result = 31 * result + (contract?.hashCode() ?: 0)
        result = 31 * result + (supreme_worship?.hashCode() ?: 0)
        result = 31 * result + (command_world?.hashCode() ?: 0)
        result = 31 * result + (diamond?.hashCode() ?: 0)
        result = 31 * result + (bean?.hashCode() ?: 0)
        result = 31 * result + (anchor_buff?.hashCode() ?: 0)
        result = 31 * result + (cp_pk?.hashCode() ?: 0)
        result = 31 * result + (msg_card_count?.hashCode() ?: 0)
        result = 31 * result + (banner_payload?.hashCode() ?: 0)
        result = 31 * result + (wishLight?.hashCode() ?: 0)
        result = 31 * result + (tipId?.hashCode() ?: 0)
        result = 31 * result + (interactPlay?.hashCode() ?: 0)
        return result
    }

    /**
     * A missing flag counts as a request to send, so only a present value other than 1 turns it
     * off. For example, null gives true, 1 gives true, and 0 or 2 gives false.
     */
    fun isNeedSendMsg(): Boolean {
        return needSendMsg == null || needSendMsg == 1
    }

    /**
     * Nullable primitives and inline beans use a presence int: 0 for null, or 1 followed by the
     * value. Strings and writeParcelable calls carry their own null marker, so they get no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(money_show)
        dest.writeString(money_total_show)
        dest.writeString(msg_id)
        // The mutable property is copied to a local so Kotlin can smart-cast it to non-null for
        // writeInt.
        val needSendMsg = needSendMsg
        if (needSendMsg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(needSendMsg)
        }
        dest.writeInt(series_seconds)
        dest.writeString(series_id)
        dest.writeParcelable(voice_room_dynamic_data, flags)
        // The list is written as a flag, then its size, then each element through writeParcelable.
        // A two-item list writes 1, 2, item, item, and the reader relies on the size to know how
        // many items to read.
        val matching_infos = matching_infos
        if (matching_infos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(matching_infos.size)
            for (info in matching_infos) {
                dest.writeParcelable(info, flags)
            }
        }
        dest.writeParcelable(matching_result, flags)
        dest.writeParcelable(contract, flags)
        // These nested beans are written inline with their own writeToParcel and no class name.
        // The reader must therefore call the matching CREATOR directly instead of readParcelable.
        val supreme_worship = supreme_worship
        if (supreme_worship == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            supreme_worship.writeToParcel(dest, flags)
        }
        val command_world = command_world
        if (command_world == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            command_world.writeToParcel(dest, flags)
        }
        // diamond and bean are nullable Longs, so each gets a presence flag before writeLong.
        val diamond = diamond
        if (diamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(diamond)
        }
        val bean = bean
        if (bean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bean)
        }
        val anchor_buff = anchor_buff
        if (anchor_buff == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            anchor_buff.writeToParcel(dest, flags)
        }
        // writeParcelable writes a null marker itself, so cp_pk comes back as null from
        // readParcelable without an extra flag.
        dest.writeParcelable(cp_pk, flags)
        // msg_card_count, wishLight and tipId are vals, so the compiler smart-casts them without a
        // local copy.
        if (msg_card_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(msg_card_count)
        }
        dest.writeString(banner_payload)
        if (wishLight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wishLight)
        }
        if (tipId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(tipId)
        }
        // Written as JSON text and parsed back to a JsonObject, so both sides must stay the last pair
        // in the stream.
        dest.writeString(interactPlay?.toString())
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Each argument is read in the exact order writeToParcel wrote it. Every `if (parcel.readInt()
     * == 0)` consumes the presence flag before it decides whether to read a value.
     */
    class Creator : Parcelable.Creator<WalletBean> {
        override fun createFromParcel(parcel: Parcel): WalletBean {
            return WalletBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(WalletBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else {
                    // The loop condition is `count-- > 0`, so the body runs exactly count times. A
                    // count of 2 reads two elements and leaves count at -1, and a count of 0 reads
                    // none and gives an empty list rather than null.
                    var count = parcel.readInt()
                    val list = ArrayList<PridaTecOverBean?>(count)
                    while (count --> 0) {
                        list.add(parcel.readParcelable(WalletBean::class.java.classLoader))
                    }
                    // readParcelable returns a nullable type, so the list is built with nullable
                    // elements. The cast only relabels the type and does not check the elements.
                    @Suppress("UNCHECKED_CAST")
                    list as List<PridaTecOverBean>
                },
                parcel.readParcelable(WalletBean::class.java.classLoader),
                parcel.readParcelable(WalletBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else SupremeWorshipBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CommandWorldBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else AnchorBuffBean.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(WalletBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()?.let { JsonParser().parse(it).asJsonObject }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for array unmarshalling.
         */
        override fun newArray(size: Int): Array<WalletBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletBean> = Creator()
    }
}
