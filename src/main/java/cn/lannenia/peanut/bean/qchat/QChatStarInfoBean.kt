/*
 * Carries one server's display data, such as its name, images, owner, member avatars and channel
 * list, and turns it into an Android Parcel so it can be passed between components. writeToParcel
 * writes the fields in constructor order, and the Parcel constructor reads them back in that same
 * order, so the two must always change together. Each nullable nested object or list is written
 * after a 0/1 presence flag, and lists also carry their size. The companion CREATOR is the entry
 * point Parcel uses to rebuild instances and arrays.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.UserTabItem

/**
 *@ProjectName:    peanut
 *@Package:        cn.lannenia.peanut.bean.qchat
 *@Description: 厅内移动端信息 包含多频道
 */
data class QChatStarInfoBean(
    var apply_mode: Int = 0,//加入频道的方式
    var cover: String = "",//封面图片（大图）
    var create_time: Long = 0L,//创建时间
    val friends: Int = -1,//好友状态
    var game_id: String = "",//动态频道ID
    var icon: String = "",//封面图片（ 小图）
    var introduction: String = "",//频道简介
    var invite_mode: Int = 0,//邀请方式
    var name: String = "",//频道名称
    var server_id: Long = 0L,//服务器 ID
    var share_url: String = "",//频道展示页地址
    var type: String = "",//服务器性质
    var uid: Long = 0L,//服务器的拥有者 ID
    var update_time: Long = 0L,//更新时间
    val owner: OwnerBean? = null,
    val function_items: List<UserTabItem>? = null,
    val member_avatars: List<String>? = null,//厅成员头像
    val member_number: Long = 0L,//成员数量
    val timestamp: Long = 0L,//服务器当前时间

    var isSelect: Boolean = false,// 是否显示蒙层
    var unread: Boolean = false,// 是否有未完成的卡片
    var channelList: MutableList<ListBean>? = null,
) : Parcelable {
    /**
     * Reads by position, one value per constructor parameter, in the order writeToParcel writes
     * them; adding or moving a field on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() != 0) OwnerBean.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ArrayList<UserTabItem>().apply {
            // The size is read once, right after the presence flag; for example, flag 1 then size
            // 2 leads to two readParcelable calls.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable(QChatStarInfoBean::class.java.classLoader))
            }
        } else null,
        parcel.createStringArrayList(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) ArrayList<ListBean>().apply {
            for (i in 0 until parcel.readInt()) {
                // ListBean entries are written without class names, so they are rebuilt directly
                // through ListBean.CREATOR.
                add(ListBean.CREATOR.createFromParcel(parcel))
            }
        } else null,
    ) {
    }


    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(apply_mode)
        out.writeString(cover)
        out.writeLong(create_time)
        out.writeInt(friends)
        out.writeString(game_id)
        out.writeString(icon)
        out.writeString(introduction)
        out.writeInt(invite_mode)
        out.writeString(name)
        out.writeLong(server_id)
        out.writeString(share_url)
        out.writeString(type)
        out.writeLong(uid)
        out.writeLong(update_time)
        // A 0 flag means null; a 1 flag means the OwnerBean's own layout follows inline.
        if (owner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            owner.writeToParcel(out, flags)
        }

        if (function_items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(function_items.size)
            function_items.forEach {
                // writeParcelable stores the class name before the data, which is why the reading
                // side uses readParcelable with a class loader.
                out.writeParcelable(it, flags)
            }
        }
        // writeStringList records null itself, so no flag is needed, and createStringArrayList
        // restores it.
        out.writeStringList(member_avatars)
        out.writeLong(member_number)
        out.writeLong(timestamp)
        // Booleans are stored as 1 or 0 and read back with != 0.
        out.writeInt(if (isSelect) 1 else 0)
        out.writeInt(if (unread) 1 else 0)
        if (channelList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // channelList is a var, so Kotlin cannot smart-cast it after the null check, which is
            // why the !! assertions are used.
            out.writeInt(channelList!!.size)
            channelList!!.forEach {
                it.writeToParcel(out, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<QChatStarInfoBean> {
        override fun createFromParcel(parcel: Parcel): QChatStarInfoBean {
            return QChatStarInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<QChatStarInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
