/*
 * Holds the account data returned at login or registration and carries it between Android
 * components as a Parcelable. Gson fills the constructor fields from JSON. writeToParcel writes
 * every field in a fixed order, and Creator.createFromParcel reads them back in that same order.
 * Nullable nested objects, except the two highlight texts, are preceded by an int flag that says
 * whether they are present. The companion CREATOR gives the framework access to Creator.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightTextBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class AccountInfo(
    var uid: Long = 0,
    var acctk: String? = "",
    var bind_phone: Boolean = false,
    var complete: Boolean = false,
    var user_info: UserInfo? = null,
    var is_grey: Int = 0,
    @Expose(deserialize = true, serialize = false)
    var random_nicks: ArrayList<String>? = null,
    @Expose(deserialize = true, serialize = false)
    var male_random_avatars: ArrayList<String>? = null,
    @Expose(deserialize = true, serialize = false)
    var female_random_avatars: ArrayList<String>? = null,
    @Expose(deserialize = true, serialize = false)
    var female_hl_text: HighLightTextBean? = null,
    @Expose(deserialize = true, serialize = false)
    var male_hl_text: HighLightTextBean? = null,
    var sub_account_cnt: Int = 0,
    var account_status: Int = 0,
    var warn_tip: String? = "",
    val real_name_ban_alert: MultiRealAccountAlert? = null,
    @Expose(deserialize = true, serialize = false)
    var male_random_nicks : ArrayList<String>? = null,
    @Expose(deserialize = true, serialize = false)
    var female_random_nicks : ArrayList<String>? = null,
    val login_ui_type: String? = null,
    @SerializedName("need_special_invite_code")
    val isSpecialUser: Int = 0,

    /**
     * 注册年龄管控
     */
    @SerializedName("register_age_config")
    val registerAgeConfig: RegisterAgeConfig? = null,

    @SerializedName("transfer_confirm")
    val transferDialogConfig: TransferDialogConfig? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AccountInfo> {
        override fun createFromParcel(source: Parcel): AccountInfo {
            // Arguments are positional, and each read must match the type and position of its
            // write in writeToParcel. A new field has to be added at the same spot in both places,
            // or every later field is read from the wrong bytes.
            return AccountInfo(
                source.readLong(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(source),
                source.readInt(),
                source.createStringArrayList(),
                source.createStringArrayList(),
                source.createStringArrayList(),
                source.readParcelable<HighLightTextBean?>(AccountInfo::class.java.classLoader),
                source.readParcelable<HighLightTextBean?>(AccountInfo::class.java.classLoader),
                source.readInt(),
                source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else parcelableCreator<MultiRealAccountAlert>().createFromParcel(source),
                source.createStringArrayList(),
                source.createStringArrayList(),
                source.readString(),
                source.readInt(),
                if (source.readInt() == 0) null else parcelableCreator<RegisterAgeConfig>().createFromParcel(source),
                if (source.readInt() == 0) null else parcelableCreator<TransferDialogConfig>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<AccountInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(acctk)
        // A Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt((if (bind_phone) 1 else 0))
        dest.writeInt((if (complete) 1 else 0))
        // The 0 or 1 flag tells the reader whether to call UserInfo.CREATOR or return null.
        // Without it, a null object could not be told apart from the bytes of the next field.
        if (null == user_info) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // user_info is a var, so it cannot be smart-cast after the null check, and !! is used
            // here.
            user_info!!.writeToParcel(dest, flags)
        }
        dest.writeInt(is_grey)
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null.
        dest.writeStringList(random_nicks)
        dest.writeStringList(male_random_avatars)
        dest.writeStringList(female_random_avatars)
        // writeParcelable writes the class name before the object, or a null marker, so
        // readParcelable handles null without a separate flag.
        dest.writeParcelable(female_hl_text, flags)
        dest.writeParcelable(male_hl_text, flags)
        dest.writeInt(sub_account_cnt)
        dest.writeInt(account_status)
        dest.writeString(warn_tip)
        if (null == real_name_ban_alert) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // real_name_ban_alert is a val, so the null check smart-casts it and no !! is needed.
            real_name_ban_alert.writeToParcel(dest, flags)
        }
        dest.writeStringList(male_random_nicks)
        dest.writeStringList(female_random_nicks)
        dest.writeString(login_ui_type)
        dest.writeInt(isSpecialUser)
        if (null == registerAgeConfig) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            registerAgeConfig.writeToParcel(dest, flags)
        }
        if (null == transferDialogConfig) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This is the last write in the parcel, and it matches the last argument read in
            // createFromParcel.
            transferDialogConfig.writeToParcel(dest, flags)
        }
    }
}
