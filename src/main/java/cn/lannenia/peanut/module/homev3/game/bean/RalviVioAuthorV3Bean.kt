/*
 * Lets an author record travel as a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * fields in exactly the same order. Each nullable number is preceded by a 0/1 presence flag, and
 * strings are written directly. The colorful nickname goes through writeParcelable, and the
 * relation is written inline behind its own flag.
 */
package cn.lannenia.peanut.module.homev3.game.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class RalviVioAuthorV3Bean(
        var uid: Long? = 0L,
        var sex: Int? = 0,
        var age: Int? = 0, //用户年龄
        var avatar: String? = "",
        var avatar_dress: String? = "",
        var nick_name: String? = "",
        var colorful_nick: UserColorfulNickNameInfoBean? = null,
        var relation: RalviVioRelationV3Bean? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copies the mutable property into a local so the null check smart-casts; for example uid
        // 5 writes 1 then 5L, while null writes a single 0.
        val uid = uid
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
        val sex = sex
        if (sex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sex)
        }
        val age = age
        if (age == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(age)
        }
        dest.writeString(avatar)
        dest.writeString(avatar_dress)
        dest.writeString(nick_name)
        dest.writeParcelable(colorful_nick, flags)
        // The relation is written inline with no class name, so it is read back through
        // RalviVioRelationV3Bean.CREATOR and not through readParcelable.
        val item = relation
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            item.writeToParcel(dest, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalviVioAuthorV3Bean> = object : Parcelable.Creator<RalviVioAuthorV3Bean> {
            // Arguments follow constructor order, which matches the write order, so each flag is
            // read just before its value.
            override fun createFromParcel(source: Parcel): RalviVioAuthorV3Bean = RalviVioAuthorV3Bean(
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readParcelable<UserColorfulNickNameInfoBean>(RalviVioAuthorV3Bean::class.java.classLoader),
                    if (source.readInt() == 0) null else parcelableCreator<RalviVioRelationV3Bean>().createFromParcel(source)
            )
            override fun newArray(size: Int): Array<RalviVioAuthorV3Bean?> = arrayOfNulls(size)
        }
    }

}
