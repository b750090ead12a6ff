/*
 * Carries a user card's identity, card text and tags, voice clip data, sound profile and user
 * tags, and flattens it into a Parcel field by field. Because a Parcel stores no field names,
 * writeToParcel and createFromParcel must visit fields in exactly the same order. Nullable
 * numbers, both tag lists and the sound object are preceded by a 0/1 presence flag, and each list
 * also by its size, so the reader knows whether and how many values follow.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import com.lannenia.work.bean.AccompanyTagVoListBean
import com.lannenia.work.bean.MakeFriendsTagBean

import cn.lannenia.peanut.bean.SoundRay as SoundBean

/**
 * age, sex and luck are plain Ints with defaults (sex is -1) and are written without a presence
 * flag.
 */
class CPGuideBean(val accid: String?, val age: Int = 0,
                  val avatar: String?, val card_content: String?, val card_tags: List<AccompanyTagVoListBean>?,
                  val content_md5: String?, val content_size: Int?,
                  val nick_name: String?, val sex: Int = -1, val sound_ray: SoundBean?,
                  val uid: Long?, val voice_duration: Long?, val voice_room_id: Long?,
                  val voice_url: String?, val luck: Int = 0, val user_tags: ArrayList<MakeFriendsTagBean>?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accid)
        parcel.writeInt(age)
        parcel.writeString(avatar)
        parcel.writeString(card_content)
        // Nullable values are prefixed with 0 (null) or 1 (present)
        if (card_tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count after the flag tells the reader how many elements to read, e.g. flag 1,
            // count 2, then two parcelables.
            parcel.writeInt(card_tags.size)
            for (tag in card_tags) {
                // writeParcelable also records each element's class name, which readParcelable
                // uses with the given class loader to rebuild it.
                parcel.writeParcelable(tag, flags)
            }
        }
        parcel.writeString(content_md5)
        if (content_size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content_size)
        }
        parcel.writeString(nick_name)
        parcel.writeInt(sex)
        if (sound_ray == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // SoundBean writes its fields inline with no class name, so the reader must call
            // SoundBean.CREATOR directly instead of readParcelable.
            sound_ray.writeToParcel(parcel, flags)
        }
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        if (voice_duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(voice_duration)
        }
        if (voice_room_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(voice_room_id)
        }
        parcel.writeString(voice_url)
        parcel.writeInt(luck)
        // user_tags is the last field, so returning right after the null flag leaves nothing
        // unwritten.
        if (user_tags == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(user_tags.size)
        for (tag in user_tags) {
            parcel.writeParcelable(tag, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CPGuideBean> {
        override fun createFromParcel(parcel: Parcel): CPGuideBean {
            val accid = parcel.readString()
            val age = parcel.readInt()
            val avatar = parcel.readString()
            val cardContent = parcel.readString()
            val cardTags = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<AccompanyTagVoListBean>(size)
                for (index in 0 until size) {
                    // Elements come from a list of non-null tags, so the !! holds for data written
                    // by writeToParcel.
                    list.add(parcel.readParcelable<AccompanyTagVoListBean>(CPGuideBean::class.java.classLoader)!!)
                }
                list
            }
            val contentMd5 = parcel.readString()
            // The flag decides whether the next int belongs to this field: content_size 2048 is
            // stored as 1, 2048, while null is stored as only 0 and the next value read is
            // nick_name.
            val contentSize = if (parcel.readInt() == 0) null else parcel.readInt()
            val nickName = parcel.readString()
            val sex = parcel.readInt()
            // Reads the fields SoundBean wrote inline, matching the direct writeToParcel call in
            // the writer.
            val soundRay = if (parcel.readInt() == 0) null else SoundBean.CREATOR.createFromParcel(parcel)
            val uid = if (parcel.readInt() == 0) null else parcel.readLong()
            val voiceDuration = if (parcel.readInt() == 0) null else parcel.readLong()
            // This is the third flagged Long, written from voice_room_id, and is passed back into
            // that parameter.
            val lantaRenId = if (parcel.readInt() == 0) null else parcel.readLong()
            val voiceUrl = parcel.readString()
            val luck = parcel.readInt()
            val userTags = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<MakeFriendsTagBean>(size)
                for (index in 0 until size) {
                    list.add(parcel.readParcelable<MakeFriendsTagBean>(CPGuideBean::class.java.classLoader)!!)
                }
                list
            }
            // Arguments are positional in declaration order, so reordering the constructor would
            // silently swap same-typed fields such as the three Longs.
            return CPGuideBean(accid, age, avatar, cardContent, cardTags, contentMd5, contentSize, nickName, sex,
                    soundRay, uid, voiceDuration, lantaRenId, voiceUrl, luck, userTags)
        }

        override fun newArray(size: Int): Array<CPGuideBean?> {
            return arrayOfNulls(size)
        }
    }
}
