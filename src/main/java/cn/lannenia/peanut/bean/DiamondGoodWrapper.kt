/*
 * Carries recharge page data, whose JSON keys are mapped with Gson's SerializedName, between
 * Android components as a Parcelable through a hand-written writeToParcel and
 * CREATOR.createFromParcel. A Parcel stores no field names, so createFromParcel must read every
 * value in exactly the order writeToParcel wrote it. Most nullable lists, maps and numbers are
 * written as a 0/1 presence flag, then a size, then the elements. The strings, the string list and
 * the final parcelable rely on Parcel's own null handling instead. Adding a field means adding a
 * matching write and read at the same position in both methods.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.HighLightTextBean

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class DiamondGoodWrapper(
    val diamond: Long,
    val goods: List<DiamondGoodBean>?,
    val ad_list: List<BannerBean>?,
    val default_goods_id: Long,
    val charge_remind_tip: ChargeRemindTipBean?,       /*充值提示*/
    val trade_channel_actives: MutableMap<String, ChannelActives>?,
    val channels: List<String>?,
    @SerializedName(value = "pay_channels") val payChannels: List<PayChannelBean>?,       /*充值通道列表*/
    val fcm_tips: String? /*防沉迷提示*/,
    val today_diamond: Long? = 0L,
    val week_diamond: Long? = 0L,
    val tickets: ArrayList<RebateBean?>?,
    val payment_channels: List<PaymentChannel>?,
    @SerializedName(value = "payment_channels_v2") val paymentChannelsV2: List<PaymentChannel>?,
    @SerializedName(value = "peanut_country_type") val currentCountryType: String?,
    @SerializedName(value = "payment_overseas_countries") val paymentOverseasCountries: ArrayList<PaymentCountryBean>?,
    @SerializedName(value = "extra_pay_channels") val extraPayChannel: ArrayList<ExtraPayChannel>?,
    @SerializedName(value = "recharge_tip") val rechargeTip: HighLightTextBean?,
    ) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(diamond)
        // Flag 0 means the list is null. Flag 1 is followed by the size and then each bean's own
        // writeToParcel output, with no per-element flag. For example, two goods write 1, 2, item,
        // item.
        if (null == goods) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goods.size)
            val list = goods.iterator()
            // The iterator advances once per index, so the number of elements written matches the
            // size written just before.
            for (i in goods.indices) {
                list.next().writeToParcel(parcel, flags)
            }
        }
        if (null == ad_list) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_list.size)
            val list = ad_list.iterator()
            for (i in ad_list.indices) {
                // writeParcelable stores each element's class name before its data, so the reader
                // must use readParcelable here rather than a creator directly.
                parcel.writeParcelable(list.next(), flags)
            }
        }
        parcel.writeLong(default_goods_id)
        if (null == charge_remind_tip) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            charge_remind_tip.writeToParcel(parcel, flags)
        }
        if (null == trade_channel_actives) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the entry count, then key and value pairs in the map's iteration order. The
            // reader rebuilds a LinkedHashMap, which keeps that order.
            parcel.writeInt(trade_channel_actives.size)
            trade_channel_actives.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        }
        // No presence flag is written here; writeStringList encodes a null list itself, and
        // createStringArrayList restores it.
        parcel.writeStringList(channels)

        if (null == payChannels) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payChannels.size)
            val list = payChannels.iterator()
            for (i in payChannels.indices) {
                list.next().writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null directly, so this field needs no flag.
        parcel.writeString(fcm_tips)

        // The flag is what distinguishes a null value from a stored 0, since writeLong cannot
        // carry null.
        if (null == today_diamond) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(today_diamond)
        }
        if (null == week_diamond) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(week_diamond)
        }
        if (null == tickets) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = tickets.size
            parcel.writeInt(size)
            // Example: tickets [a, null] writes 1, 2, 1, a's data, 0.
            for (i in 0 until size) {
                val ticket = tickets[i]
                if (ticket == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    ticket.writeToParcel(parcel, flags)
                }
            }
        }
        if (null == payment_channels) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payment_channels.size)
            val list = payment_channels.iterator()
            for (i in payment_channels.indices) {
                list.next().writeToParcel(parcel, flags)
            }
        }

        if (null == paymentChannelsV2) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentChannelsV2.size)
            val list = paymentChannelsV2.iterator()
            for (i in paymentChannelsV2.indices) {
                list.next().writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(currentCountryType)
        if (null == paymentOverseasCountries) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = paymentOverseasCountries.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                paymentOverseasCountries[i].writeToParcel(parcel, flags)
            }
        }
        if (null == extraPayChannel) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = extraPayChannel.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                extraPayChannel[i].writeToParcel(parcel, flags)
            }
        }
        // writeParcelable handles null itself. As the last write, it must stay matched with the
        // last read in createFromParcel.
        parcel.writeParcelable(rechargeTip, flags)
    }

    companion object CREATOR : Parcelable.Creator<DiamondGoodWrapper> {
        // Values read back are not checked for null, like the written data.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DiamondGoodWrapper {
            // Each read below mirrors one write step above, in the same order; a skipped or extra
            // read shifts every later field.
            val diamond = parcel.readLong()
            var goods: ArrayList<DiamondGoodBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The size read from the parcel is used only as the initial capacity; the loop
                // adds exactly that many items.
                goods = ArrayList<DiamondGoodBean>(size)
                for (i in 0 until size) {
                    goods.add(parcelableCreator<DiamondGoodBean>().createFromParcel(parcel))
                }
            }
            var adList: ArrayList<BannerBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                adList = ArrayList<BannerBean?>(size)
                for (i in 0 until size) {
                    // readParcelable returns a nullable value, which is why this list is typed
                    // BannerBean? and then cast when the object is constructed.
                    adList.add(parcel.readParcelable<BannerBean>(DiamondGoodWrapper::class.java.classLoader))
                }
            }
            val default_goods_id = parcel.readLong()

            var charge_remind_tip: ChargeRemindTipBean? = null
            if (parcel.readInt() != 0) {
                charge_remind_tip = ChargeRemindTipBean.CREATOR.createFromParcel(parcel)
            }
            // Keys are typed String? because readString can return null. The map is cast to
            // MutableMap<String, ChannelActives> at construction.
            var trade_channel_actives: LinkedHashMap<String?, ChannelActives>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                trade_channel_actives = LinkedHashMap(size)
                for (i in 0 until size) {
                    trade_channel_actives.put(parcel.readString(), ChannelActives.CREATOR.createFromParcel(parcel))
                }
            }
            // Returns null when a null list was written, matching writeStringList.
            val channels = parcel.createStringArrayList()

            var payChannels: ArrayList<PayChannelBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                payChannels = ArrayList<PayChannelBean>(size)
                for (i in 0 until size) {
                    payChannels.add(PayChannelBean.CREATOR.createFromParcel(parcel))
                }
            }
            val fcm_tips = parcel.readString()

            // If the flag is 0, this stays null; the constructor's 0L default is not used.
            var today_diamond: Long? = null
            if (parcel.readInt() != 0) {
                today_diamond = parcel.readLong()
            }
            var week_diamond: Long? = null
            if (parcel.readInt() != 0) {
                week_diamond = parcel.readLong()
            }
            var tickets: ArrayList<RebateBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                tickets = ArrayList<RebateBean?>(size).apply {
                    for (i in 0 until size) {
                        // A 0 flag adds a null placeholder, so each ticket keeps its index.
                        if (parcel.readInt()==0){
                            this.add(null)
                        } else {
                            this.add(parcelableCreator<RebateBean>().createFromParcel(parcel))
                        }
                    }
                }
            }


            var paymentChannels: ArrayList<PaymentChannel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                paymentChannels = ArrayList<PaymentChannel>(size)
                for (i in 0 until size) {
                    paymentChannels.add(parcelableCreator<PaymentChannel>().createFromParcel(parcel))
                }
            }

            var paymentChannelsV2: ArrayList<PaymentChannel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                paymentChannelsV2 = ArrayList<PaymentChannel>(size)
                for (i in 0 until size) {
                    paymentChannelsV2.add(parcelableCreator<PaymentChannel>().createFromParcel(parcel))
                }
            }

            val currentCountryType = parcel.readString()

            var paymentOverseasCountries: ArrayList<PaymentCountryBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                paymentOverseasCountries = ArrayList<PaymentCountryBean>(size)
                for (i in 0 until size) {
                    paymentOverseasCountries.add(parcelableCreator<PaymentCountryBean>().createFromParcel(parcel))
                }
            }
            var extraPayChannel: ArrayList<ExtraPayChannel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                extraPayChannel = ArrayList<ExtraPayChannel>(size)
                for (i in 0 until size) {
                    extraPayChannel.add(parcelableCreator<ExtraPayChannel>().createFromParcel(parcel))
                }
            }
            // Reads the class name and data written by writeParcelable, loading the class through
            // this class's loader.
            val rechargeTip = parcel.readParcelable<HighLightTextBean?>(
                DiamondGoodWrapper::class.java.classLoader)

            // Arguments are positional and must follow the constructor's parameter order. The
            // casts are unchecked, which is why the warning is suppressed above.
            return DiamondGoodWrapper(
                diamond, goods, adList as List<BannerBean>?, default_goods_id, charge_remind_tip,
                trade_channel_actives as MutableMap<String, ChannelActives>?,
                channels, payChannels, fcm_tips, today_diamond, week_diamond, tickets, paymentChannels, paymentChannelsV2,
                currentCountryType, paymentOverseasCountries, extraPayChannel, rechargeTip)
        }

        /**
         * Required by Parcelable.Creator; returns an array of the requested size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<DiamondGoodWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
