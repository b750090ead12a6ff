/*
 * Carries one CP reward entry (group, rank, score, texts, icons and an optional list of
 * CPRewardItem) and flattens it to an Android Parcel. writeToParcel writes the fields in
 * declaration order and hands each list item to CPRewardItem.writeToParcel.
 * CREATOR.createFromParcel reads them back in the same order and delegates each item to
 * CPRewardItem.CREATOR. Both methods must stay in lockstep: adding, removing or reordering a field
 * in one but not the other shifts every later read. Gson fills confessionIcon from the JSON key
 * conf_icon.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// CP奖励
data class CPReward(
    val receive_img: String?,// 接受的照片
    val group_id: Int,// 组id，表示类型
    val items: List<CPRewardItem>? = null,// 奖励CP列表
    val limit_relation_name: String? = null,//解除关系名字 #init
    val nameplate_icon: String? = null, // 勋章-活动等级对应这里的默认图标，
    val rank: Int,// 名次
    val score: Int,// 火力值
    val reward_desc: String?,//未达标提示描述 #init
    val congratulation_text: String?,// 主播表白奖励-达标，弹窗展示的恭喜文案 #init
    @SerializedName("conf_icon") var confessionIcon: String? = null,//表白标识
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CPReward> =
            object : Parcelable.Creator<CPReward> {
                override fun createFromParcel(source: Parcel): CPReward {
                    val receiveImg = source.readString()
                    val groupId = source.readInt()
                    // 0 marks a null list; otherwise the size follows, then each item
                    val items: ArrayList<CPRewardItem>?
                    if (source.readInt() == 0) {
                        items = null
                    } else {
                        val size = source.readInt()
                        items = ArrayList(size)
                        for (i in 0 until size) {
                            items.add(CPRewardItem.CREATOR.createFromParcel(source))
                        }
                    }
                    // The remaining arguments are read positionally, in the order writeToParcel
                    // writes them after the list, so their order here is the read order.
                    return CPReward(
                        receiveImg,
                        groupId,
                        items,
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<CPReward?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receive_img)
        dest.writeInt(group_id)
        val items = this.items
        // A null list writes only the 0 flag. Otherwise the flag 1 and the size come first: two
        // items write 1, 2, then both items' fields. An empty list writes 1, 0 and reads back as
        // an empty list, not as null.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(limit_relation_name)
        dest.writeString(nameplate_icon)
        dest.writeInt(rank)
        dest.writeInt(score)
        dest.writeString(reward_desc)
        dest.writeString(congratulation_text)
        dest.writeString(confessionIcon)
    }
}
