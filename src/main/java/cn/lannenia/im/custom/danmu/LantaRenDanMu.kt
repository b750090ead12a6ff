/*
 * Holds one chat-room barrage message in mutable fields, hands it to BarrageView through the
 * BarrageData overrides, and turns it into a Parcel and back. writeToParcel and createFromParcel
 * must keep the same field order, because Parcel values are read back by position. The private
 * like flag changes only through setLike. It survives parceling, but setDanMu does not copy it.
 */
package cn.lannenia.im.custom.danmu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lannenia.work.view.barrage.BarrageView

/**
 * 语聊房弹幕消息
 */
open class LantaRenDanMu(
        var id: Long = 0,
        var uid: Long = 0,
        var nickname: String? = "",
        var avatar: String? = "",
        var message: String? = "",
        @SerializedName(value = "type") var nobelType: String? = "",
        var barrage_type: String? = "",
        var bg: String? = "",
        var replay: String? = "",
        var replay_avatar: String? = "",
        var replay_uid: Long = 0,
        var replay_nickname: String? = "",
        private var like: Boolean = false
) : BarrageView.BarrageData, Parcelable {

    fun getDanMu(): LantaRenDanMu {
        return this
    }

    /**
     * Copies every field from danMu except like, so a like state already set on this instance
     * stays after the copy. A field added to the constructor must also be added here if it should
     * be copied.
     */
    fun setDanMu(danMu: LantaRenDanMu) {
        this.id = danMu.id
        this.uid = danMu.uid
        this.nickname = danMu.nickname
        this.avatar = danMu.avatar
        this.message = danMu.message
        this.nobelType = danMu.nobelType
        this.barrage_type = danMu.barrage_type
        this.bg = danMu.bg
        this.replay = danMu.replay
        this.replay_avatar = danMu.replay_avatar
        this.replay_uid = danMu.replay_uid
        this.replay_nickname = danMu.replay_nickname
    }

    override fun getBarrageID(): Long {
        return id
    }

    /**
     * Returns false for this class, but the override is still open, so subclasses of this open
     * class may change it.
     */
    override fun isGlobal(): Boolean {
        return false
    }

    override fun getLike(): Boolean {
        return like
    }

    override fun getDanMuViewHolder(): Int {
        return 1
    }

    /**
     * Evaluates to 6000 for every instance.
     */
    override fun getDisplayTime(): Long {
        return (3 * 2000).toLong()
    }

    override fun setLike(like: Boolean) {
        this.like = like
    }

    override fun describeContents() = 0

    /**
     * Writes id, uid, eight strings, replay_uid, replay_nickname and then like. like is stored as
     * 1 or 0 because Parcel has no Boolean write here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(uid)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeString(message)
        dest.writeString(nobelType)
        dest.writeString(barrage_type)
        dest.writeString(bg)
        dest.writeString(replay)
        dest.writeString(replay_avatar)
        dest.writeLong(replay_uid)
        dest.writeString(replay_nickname)
        dest.writeInt(if (like) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<LantaRenDanMu> {
        override fun createFromParcel(parcel: Parcel): LantaRenDanMu {
            // Arguments are read positionally in the same order writeToParcel wrote them, so
            // moving one field on either side shifts every later value. Any nonzero int read last
            // becomes like = true.
            return LantaRenDanMu(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LantaRenDanMu?> {
            return arrayOfNulls(size)
        }
    }
}
