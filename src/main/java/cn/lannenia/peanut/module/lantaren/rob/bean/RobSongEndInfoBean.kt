/*
 * Carries the summary shown when a song round ends, and moves it between Android components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and SongEndInfoCreator reads
 * them back in that same order, so adding, removing or reordering a field means changing both
 * methods together. Each nullable number and list is written after an int marker: 0 for null, 1
 * for present. Lists write their size after the marker and then their elements. Nested beans are
 * written by their own writeToParcel and read back by their own CREATOR, so their formats must
 * match too.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean

import java.util.ArrayList

@Keep
data class RobSongEndInfoBean(

    val avatar: String? = "",

    val experience: Long? = 0,

    val level_icon: String? = "",

    val level_name: String? = "",

    val nick_name: String? = "",

    val experiences: ArrayList<ExperienceItemsBean>? = null,

    val range: ArrayList<Long>? = null,

    val rob_praise_users: ArrayList<RobPraiseUserBean>? = null,

    val send_praise_users: ArrayList<RobPraiseUserBean>? = null,

    val success: Int? = 0,

    val uid: Long? = 0,

    val rec_families: ArrayList<FamilyCommInfoBean>? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar)
        // A null experience writes only the int 0 and no long. For example, experience = 5 writes
        // int 1 and then long 5, while null writes just int 0.
        if (experience == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(experience)
        }
        out.writeString(level_icon)
        out.writeString(level_name)
        out.writeString(nick_name)
        // List layout is marker, size, then elements. Two items write 1, 2, item, item. An empty
        // list writes 1, 0 and reads back as an empty list, not as null.
        if (experiences == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(experiences.size)
            experiences.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (range == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(range.size)
            // The range values are written as raw longs, one per element, right after the size.
            range.forEach {
                out.writeLong(it)
            }
        }
        if (rob_praise_users == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rob_praise_users.size)
            rob_praise_users.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (send_praise_users == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(send_praise_users.size)
            send_praise_users.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // The success value goes in as an int, so the reader must use readInt and not readLong
        // here.
        if (success == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(success)
        }
        if (uid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(uid)
        }
        // rec_families is written last, so the reader must also read it last, after uid.
        if (rec_families == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rec_families.size)
            rec_families.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RobSongEndInfoBean> = SongEndInfoCreator()
    }

    class SongEndInfoCreator : Parcelable.Creator<RobSongEndInfoBean> {
        /**
         * Kotlin evaluates the constructor arguments left to right. Each `if (source.readInt() ==
         * 0)` first reads the null marker, and only then reads the value, which keeps the reads in
         * step with writeToParcel.
         */
        override fun createFromParcel(source: Parcel): RobSongEndInfoBean {
            return RobSongEndInfoBean(
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    val mExperiences: ArrayList<ExperienceItemsBean> = arrayListOf()
                    // repeat reads the size once and then reads that many elements. Each element
                    // is read by the nested CREATOR, which must read exactly as many bytes as that
                    // bean's writeToParcel wrote.
                    repeat(source.readInt()) {
                        mExperiences.add(ExperienceItemsBean.CREATOR.createFromParcel(source))
                    }
                    mExperiences
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    val mRange: ArrayList<Long> = arrayListOf()
                    repeat(source.readInt()) {
                        mRange.add(source.readLong())
                    }
                    mRange
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    val mRobPraiseUsers: ArrayList<RobPraiseUserBean> = arrayListOf()
                    repeat(source.readInt()) {
                        mRobPraiseUsers.add(RobPraiseUserBean.CREATOR.createFromParcel(source))
                    }
                    mRobPraiseUsers
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    val mSendPraiseUsers: ArrayList<RobPraiseUserBean> = arrayListOf()
                    repeat(source.readInt()) {
                        mSendPraiseUsers.add(RobPraiseUserBean.CREATOR.createFromParcel(source))
                    }
                    mSendPraiseUsers
                },
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) {
                    null
                } else {
                    val mRecFamilies: ArrayList<FamilyCommInfoBean> = arrayListOf()
                    repeat(source.readInt()) {
                        mRecFamilies.add(FamilyCommInfoBean.CREATOR.createFromParcel(source))
                    }
                    mRecFamilies
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RobSongEndInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
