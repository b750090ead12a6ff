/*
 * Bundles three optional parts of a reminder, a close config, a user side and an anchor side,
 * parsed from JSON by Gson and passed as a Parcelable. Each part is written behind an int flag, 0
 * for null and 1 for present, and is followed by that part's own writeToParcel output.
 * createFromParcel reads the flags and parts back in the same order and hands each present part to
 * that type's CREATOR. The two methods must therefore change together whenever a field is added or
 * moved.
 */
package cn.lannenia.peanut.module.message.braridex.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BraridexReminderBean(
        @SerializedName("close_config")
        val closeConfig: CloseConfigBean? = null,
        @SerializedName("user_side")
        val userSide: UserSideBean? = null,
        @SerializedName("anchor_side")
        val anchorSide: AnchorSideBean? = null
) : Parcelable {
    /**
     * For example, with only anchorSide set, the parcel holds 0, 0 and 1, followed by the anchor
     * side's own bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.closeConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.closeConfig.writeToParcel(parcel, flags)
        }
        if (this.userSide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.userSide.writeToParcel(parcel, flags)
        }
        if (this.anchorSide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.anchorSide.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BraridexReminderBean> = object : Parcelable.Creator<BraridexReminderBean> {
            override fun createFromParcel(source: Parcel): BraridexReminderBean { // 从序列化后的对象中创建原始对象
                // Constructor arguments are evaluated left to right, so these three run blocks
                // read their flags in exactly the order writeToParcel wrote them.
                return BraridexReminderBean(run {
                    var closeConfig: CloseConfigBean? = null
                    if (source.readInt() != 0) {
                        // 不为null
                        closeConfig = CloseConfigBean.CREATOR.createFromParcel(source)
                    }
                    closeConfig
                } // closeConfig
                        , run {
                    var userSide: UserSideBean? = null
                    if (source.readInt() != 0) {
                        // 不为null
                        userSide = UserSideBean.CREATOR.createFromParcel(source)
                    }
                    userSide
                } // userSide
                        , run {
                    var anchorSide: AnchorSideBean? = null
                    if (source.readInt() != 0) {
                        // 不为null
                        anchorSide = AnchorSideBean.CREATOR.createFromParcel(source)
                    }
                    anchorSide
                } // anchorSide
                )
            }

            override fun newArray(size: Int): Array<BraridexReminderBean?> { // 创建指定长度的原始对象数组
                return arrayOfNulls(size)
            }
        }
    }
}
