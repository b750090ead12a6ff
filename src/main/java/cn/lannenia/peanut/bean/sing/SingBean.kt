/*
 * Holds one song entry and flattens it into an Android Parcel. writeToParcel writes the fields in
 * declaration order, and CREATOR reads them back in that same order. Each nullable number or
 * nested object gets a leading int flag: 0 for null, 1 for present.
 */
package cn.lannenia.peanut.bean.sing

import android.os.Parcel
import android.os.Parcelable
import com.lannenia.work.bean.Selected

/**
 * Every parameter has a default, so a bare SingBean() is valid. Its type starts as SELECT, which
 * picks the layout to show.
 */
class SingBean(
    var title: String = "",
    var id: Long = 0,//歌曲id
    var type: String = "SELECT",//根据此字段来显示是点歌中完成的布局还是排队布局
    var sing_play_list_id: Long? = 0,
    var sing_play_list_name: String? = "",//发布歌曲后的排队名称
    var sing_play_list_type: String? = "",//WAIT(等待中)  SKIPPED(已跳过)
    var naming: SingNamingBean? = null,//发布歌曲时设置的昵称
    var default_naming_url: String? = "",//默认的昵称
    val sing_pick_status: Int? = 0//选择音色弹窗：0 不可选择，1 可选择
) : Selected(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(id)
        parcel.writeString(type)
        // Null-marker pattern: null writes only int 0, while 5 writes int 1 and then long 5. This
        // tells the reader whether a long follows.
        if (sing_play_list_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sing_play_list_id!!)
        }
        parcel.writeString(sing_play_list_name)
        parcel.writeString(sing_play_list_type)
        // The nested naming object writes its own fields inline, right after the flag. The reader
        // passes the same parcel position to SingNamingBean.CREATOR.
        if (naming == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            naming!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(default_naming_url)
        if (sing_pick_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sing_pick_status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingBean> =
            object : Parcelable.Creator<SingBean> {
                override fun createFromParcel(parcel: Parcel): SingBean {
                    // Arguments are read by position in the exact write order, so any write added,
                    // removed or reordered without a matching read shifts every later field. title
                    // and type use !! because they were written from non-null Strings.
                    return SingBean(
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SingNamingBean.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<SingBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
