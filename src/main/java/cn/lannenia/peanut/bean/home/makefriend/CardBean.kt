/*
 * CardBean carries one user card's data, filled by Gson (SerializedName maps the snake_case JSON
 * keys switch_source and recommend_card) and passed between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order, so any change to one must be mirrored in the other. Nullable nested
 * objects and lists are written with an int presence flag ahead of their data.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.init.Sound
import cn.lannenia.peanut.bean.makefriend.UserTagsBean
import cn.lannenia.peanut.bean.trend.ContentBean
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.AccompanyTagVoListBean
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class CardBean(
    var accid: String?,
    var avatar: String?,
    var basic_info: String?,
    var card_content: String?,
    var card_tags: MutableList<AccompanyTagVoListBean>?,
    var nick_name: String?,
    val sex: Int,
    val age: Int,
    val user_constellation: String?,
    var status: String?,
    var uid: String,
    var user_tags: MutableList<UserTagsBean>?,
    var voice_room_id: String?,
    @SerializedName("switch_source")
    var switchSource: String? = "",
    var voice_duration: String?,
    var voice_url: String?,
    var scheme_url: String?,
    var room: RoomBean?,
    var isPlaying: Boolean = false,
    var currentDuration: Int,
    val sound_ray: Sound? = null,
    val current_room: FeedRoom? = null,
    val media_urls: List<String>? = null,
    val highlight_post: ContentBean? = null,
    @SerializedName("recommend_card")
    var recommendCardBean: RecommendCardBean? = null
) : Parcelable {


    /**
     * Values are read by position only, so a field added or reordered in writeToParcel without the
     * matching read here shifts every later value.
     */
    class Creator : Parcelable.Creator<CardBean> {
        override fun createFromParcel(parcel: Parcel): CardBean {
            return CardBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a 0 flag marks a null list, otherwise the size and the items follow
                if (parcel.readInt() == 0) null else {
                    // For a card with three tags, the writer emitted 1, 3 and then three
                    // parcelables, so the flag here is 1, size reads 3 and three items are read.
                    val size = parcel.readInt()
                    val list = ArrayList<AccompanyTagVoListBean>(size)
                    repeat(size) {
                        // readParcelable first reads the class name that writeParcelable stored,
                        // and the !! assumes no null item was written.
                        list.add(parcel.readParcelable(CardBean::class.java.classLoader)!!)
                    }
                    list
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserTagsBean>(size)
                    repeat(size) {
                        // User tags are written with item.writeToParcel, which stores no class
                        // name, so they must be read through UserTagsBean.CREATOR and not
                        // readParcelable.
                        list.add(UserTagsBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RoomBean.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(CardBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcelableCreator<FeedRoom>().createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ContentBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RecommendCardBean.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CardBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR to rebuild the object, and JvmField
         * exposes this property as that static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardBean> = Creator()
    }

    /**
     * 0 declares that the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accid)
        dest.writeString(avatar)
        dest.writeString(basic_info)
        dest.writeString(card_content)
        // Each tag goes through writeParcelable, which stores its class name before its data. This
        // matches the readParcelable call in the Creator.
        card_tags.let {
            if (it == null) {
                dest.writeInt(0)
                return@let
            }

            dest.writeInt(1)
            dest.writeInt(it.size)
            for (item in it) {
                dest.writeParcelable(item, flags)
            }
        }
        dest.writeString(nick_name)
        dest.writeInt(sex)
        dest.writeInt(age)
        dest.writeString(user_constellation)
        dest.writeString(status)
        // uid is non-null, which is why the Creator reads it back with !!.
        dest.writeString(uid)
        user_tags.let {
            if (it == null) {
                dest.writeInt(0)
                return@let
            }

            dest.writeInt(1)
            dest.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(voice_room_id)
        dest.writeString(switchSource)
        dest.writeString(voice_duration)
        dest.writeString(voice_url)
        dest.writeString(scheme_url)
        room.let {
            if (it == null) {
                dest.writeInt(0)
                return@let
            }

            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }
        // The Boolean is stored as 1 or 0 and read back as any non-zero value meaning true.
        dest.writeInt(if (isPlaying) 1 else 0)
        dest.writeInt(currentDuration)
        // No presence flag is written here, because writeParcelable records a null itself and
        // readParcelable then returns null.
        dest.writeParcelable(sound_ray, flags)
        current_room.let {
            if (it == null) {
                dest.writeInt(0)
                return@let
            }

            dest.writeInt(1)
            // FeedRoom is read back through kotlinx.parcelize's parcelableCreator, so its written
            // form has to match that generated creator.
            it.writeToParcel(dest, flags)
        }
        // writeStringList encodes a null list on its own, so createStringArrayList on the reading
        // side returns null without an extra flag.
        dest.writeStringList(media_urls)
        highlight_post.let {
            if (it == null) {
                dest.writeInt(0)
                return@let
            }

            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }
        // This is the last value written, and it matches the final argument read in
        // createFromParcel.
        recommendCardBean.let {
            if (it == null) {
                dest.writeInt(0)
                return@let
            }

            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }
    }


}
