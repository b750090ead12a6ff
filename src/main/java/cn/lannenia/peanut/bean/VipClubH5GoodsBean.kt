/*
 * Carries a diamond amount, three optional channel lists and an optional highlighted recharge tip,
 * with Gson mapping two of the lists and the tip from snake_case JSON keys. The object is
 * flattened into a Parcel by writeToParcel and rebuilt by CREATOR.createFromParcel. The reader
 * must take every field in exactly the order and shape the writer used, so adding or reordering a
 * field means changing both methods together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.HighLightTextBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class VipClubH5GoodsBean(
    val diamond: Long? = 0,
    val channels: ArrayList<GoodChannelBean>? = null,
    val payment_channels: List<PaymentChannel>? = null,
    @SerializedName("pay_channels")
    val payChannels: List<PayChannelBean>? = null,
    @SerializedName("recharge_tip")
    val rechargeTip: HighLightTextBean? = null
) : Parcelable {

    // Nullable values and lists are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (diamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(diamond)
        }
        if (channels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements so the reader knows how many to loop over. For
            // example, two channels produce 1, then 2, then two element payloads, while a null
            // list produces a single 0.
            dest.writeInt(channels.size)
            for (channel in channels) {
                // Elements are written inline without a class name, so the reader has to use the
                // concrete creator of the same element type.
                channel.writeToParcel(dest, flags)
            }
        }
        if (payment_channels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(payment_channels.size)
            for (channel in payment_channels) {
                channel.writeToParcel(dest, flags)
            }
        }
        if (payChannels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(payChannels.size)
            for (channel in payChannels) {
                channel.writeToParcel(dest, flags)
            }
        }
        // writeParcelable records the tip's class name before its fields and handles a null tip
        // itself, so no separate presence flag is written here.
        dest.writeParcelable(rechargeTip, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VipClubH5GoodsBean> {
        override fun createFromParcel(parcel: Parcel): VipClubH5GoodsBean {
            val diamond = if (parcel.readInt() == 0) null else parcel.readLong()
            val channels = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<GoodChannelBean>(size)
                repeat(size) { list.add(GoodChannelBean.CREATOR.createFromParcel(parcel)) }
                list
            }
            val paymentChannels = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PaymentChannel>(size)
                // Gets PaymentChannel's creator through the parcelize helper rather than a named
                // CREATOR field, and reads each element to match the writeToParcel calls made for
                // this list.
                repeat(size) { list.add(parcelableCreator<PaymentChannel>().createFromParcel(parcel)) }
                list
            }
            val payChannels = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PayChannelBean>(size)
                repeat(size) { list.add(PayChannelBean.CREATOR.createFromParcel(parcel)) }
                list
            }
            // The class loader lets the framework resolve the class name that writeParcelable
            // recorded.
            val rechargeTip = parcel.readParcelable<HighLightTextBean>(VipClubH5GoodsBean::class.java.classLoader)
            return VipClubH5GoodsBean(diamond, channels, paymentChannels, payChannels, rechargeTip)
        }

        override fun newArray(size: Int): Array<VipClubH5GoodsBean?> = arrayOfNulls(size)
    }
}
