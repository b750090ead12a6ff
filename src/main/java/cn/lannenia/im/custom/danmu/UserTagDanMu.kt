package cn.lannenia.im.custom.danmu

import android.os.Parcelable
import com.lannenia.work.view.barrage.BarrageView
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.random.Random

/**
 * @Description 我的标签弹幕
 */
@Parcelize
open class UserTagDanMu(val tag: String?, override var like: Boolean = false) : BarrageView.BarrageItem,Parcelable {
    /**
     * This field is not written to the parcel, so an unparcelled item uses the default Random.
     */
    @IgnoredOnParcel
    val random: Random = Random.Default

    @IgnoredOnParcel
    private val barrageId: Long = random.nextLong(Long.MAX_VALUE)

    fun getDanMu(): UserTagDanMu = this

    override fun getBarrageID(): Long {
        return barrageId
    }

    override fun getDisplayTime(): Long = 6000L

    override fun getDanMuViewHolder(): Int = 4

    override fun isGlobal(): Boolean = false
}
