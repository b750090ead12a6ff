/*
 * Holds one family join or exit record that Gson fills from snake_case JSON keys. It turns
 * applyStatus into display text and carries the record across a Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order, one by one. Nullable numbers and the
 * tag list are written after a 0/1 flag, while strings are written directly. A new field must
 * therefore go into the same position on both sides.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import cn.lannenia.peanut.R

import com.google.gson.annotations.SerializedName
import com.lannenia.base.BaseApplication
import com.lannenia.work.bean.MakeFriendsTagBean

/**
 * 家族申请赋值model
 */
@Keep
data class FamilyMemberApplyListBean(
    @SerializedName("apply_id")
    var applyId: Long?,
    @SerializedName("apply_status")
    var applyStatus: String?,
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("create_time")
    var createTime: Long?,
    @SerializedName("nick_name")
    var nickName: String?,
    @SerializedName("record_type")
    var recordType: Int?,
    @SerializedName("tags")
    var tags: List<MakeFriendsTagBean>?,
    @SerializedName("uid")
    var uid: Long?,
    @SerializedName("operator_nick_name")
    var operatorNickName: String
) :
    Parcelable {
    //显示加入家族申请状态
    fun showResult(): String {
        // Each known status code picks a string resource through the application context. A null
        // or unrecognised status falls to else and returns an empty string, so the caller shows
        // nothing. For example, "KICK_EXIT" yields R.string.txt_kick_family.
        when (applyStatus) {
            "ACCEPTED" -> return BaseApplication.getApplication()
                .getString(R.string.txt_agree)

            "EXPIRED" -> return BaseApplication.getApplication()
                .getString(R.string.txt_already_expire)

            "REJECTED" -> return BaseApplication.getApplication()
                .getString(R.string.txt_refuse)

            "AUTO_JOIN" -> return BaseApplication.getApplication()
                .getString(R.string.txt_automatically_agreed)

            "WAIT_VERIFY" -> return BaseApplication.getApplication()
                .getString(R.string.txt_invite_wait)

            "VIEW_EXIT" -> return BaseApplication.getApplication()
                .getString(R.string.txt_exit_family)

            "VIEW_JOIN" -> return BaseApplication.getApplication()
                .getString(R.string.txt_join_the_family)

            "KICK_EXIT" -> return BaseApplication.getApplication()
                .getString(R.string.txt_kick_family)


            "CANCEL" -> return BaseApplication.getApplication()
                .getString(R.string.txt_cancel)
            else -> return ""
        }
    }

    //是否为待验证状态
    fun showWaitVerifyState(): Boolean {
        // TextUtils.equals accepts null, so a null applyStatus gives false instead of throwing.
        return TextUtils.equals(applyStatus, "WAIT_VERIFY")
    }

    override fun describeContents() = 0

    /**
     * The order of writes here is the order of reads in createFromParcel, so moving any one block
     * breaks decoding for every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // 可空值先写入标记：0 表示 null，1 表示后面跟着值
        val applyIdValue = applyId
        // The property is copied to a local val so it can be smart-cast to Long, because a var
        // property could change between the check and the write. For applyId = 42 this writes int
        // 1 then long 42; for null it writes a single int 0.
        if (applyIdValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(applyIdValue)
        }
        writeString(applyStatus)
        writeString(avatar)
        val createTimeValue = createTime
        if (createTimeValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(createTimeValue)
        }
        writeString(nickName)
        val recordTypeValue = recordType
        if (recordTypeValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(recordTypeValue)
        }
        val tagList = tags
        if (tagList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the elements so the reader knows how many readParcelable calls
            // to make. An empty list writes flag 1 and size 0, which keeps it distinct from null.
            writeInt(tagList.size)
            for (tag in tagList) {
                this.writeParcelable(tag, flags)
            }
        }
        val uidValue = uid
        if (uidValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(uidValue)
        }
        // operatorNickName is non-null and written last, matching the final readString()!! in
        // createFromParcel.
        writeString(operatorNickName)
    }

    /**
     * The companion is named CREATOR, which is the field name Android looks up to rebuild
     * Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<FamilyMemberApplyListBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FamilyMemberApplyListBean {
            // Constructor arguments are evaluated left to right, so the reads consume the parcel
            // in exactly the order writeToParcel produced it.
            return parcel.run {
                FamilyMemberApplyListBean(
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val list = ArrayList<MakeFriendsTagBean?>(size)
                        repeat(size) {
                            // This class's class loader is passed so the tag class can be resolved
                            // when the parcel is read.
                            list.add(readParcelable<MakeFriendsTagBean>(FamilyMemberApplyListBean::class.java.classLoader))
                        }
                        // This cast only changes the element type from nullable to non-null. It is
                        // unchecked, because generics are erased at runtime.
                        list as List<MakeFriendsTagBean>
                    },
                    if (readInt() == 0) null else readLong(),
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<FamilyMemberApplyListBean>(size)
    }
}
