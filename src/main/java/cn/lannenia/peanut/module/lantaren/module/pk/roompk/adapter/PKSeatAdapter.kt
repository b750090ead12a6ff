/*
 * Base adapter for PK room seats. For one PKSeat, convert fills in the seat label, avatar, result
 * animation, boss-mode seat art and bezel, name and speaking wave, in that order. Seat i values 0
 * and 10000 get the host and boss titles, and any other i is shown as its number. Callers can send
 * VOLUME_PAYLOAD to refresh only the speaking wave, and onViewRecycled clears the avatar and
 * result views. Boss mode is read from LantaRenManager's shared combineInfo on every bind.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.anim.SvgaUrls
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import cn.ralvitor.image.ImageLoader as ImageEngine
import svga.loadVoiceRoomSvga

/**
 * PK房麦位适配器
 */
abstract class PKSeatAdapter(@LayoutRes layoutResId: Int, list: List<PKSeat>?) :
    BaseQuickAdapter<PKSeat, BaseViewHolder>(layoutResId, list) {

    /** The fold and expand adapters' form; the flags are not read. */
    constructor(@LayoutRes layoutResId: Int, list: List<PKSeat>?, flags: Int) : this(layoutResId, list)

    override fun convert(helper: BaseViewHolder, item: PKSeat) {
        helper.setText(
            R.id.index_tv, when (item.i) {
                0 -> mContext.getString(R.string.host)
                10000 -> mContext.getString(R.string.center_seat_title_boss)
                else -> item.i.toString()
            }
        )
        val ivAvatar = helper.getView<RoundedImageView>(R.id.avatar_iv)
        val svgaImageView = helper.getView<SVGAImageView>(R.id.pk_result_svga)
        // An empty a resets the avatar to the empty-seat drawable and hides the result animation,
        // so a recycled holder keeps no image from an earlier seat.
        if (item.a.isNullOrEmpty()) {
            ImageLoader.getInstance().clearView(mContext, ivAvatar)
            ivAvatar.setImageResource(R.drawable.room_pk_empty_seat)
            svgaImageView?.let {
                it.visibility = View.GONE
            }
        } else {
            // room_pk_empty_seat is passed as both Options drawables, and HIGH priority is handed
            // to Glide.
            ImageLoader.getInstance().loadSequential(
                mContext,
                ivAvatar,
                ToastUtils.formatImageUrl(item.a),
                ImageEngine.Options(R.drawable.room_pk_empty_seat, R.drawable.room_pk_empty_seat),
                Priority.HIGH
            )
            svgaImageView?.run {
                // The result animation shows only when s is non-empty and u is above zero.
                if (item.s.isNullOrEmpty() || item.u <= 0) {
                    svgaImageView.visibility = View.GONE
                } else {
                    svgaImageView.visibility = View.VISIBLE
                    ImageLoader.getInstance()
                        .loadVoiceRoomSvga(mContext, svgaImageView, item.s, null, null)
                }
            }
        }
        val combineInfo = LantaRenManager.getInstance().combineInfo
        val matchInfoBean = combineInfo?.matching_info
        // A missing combineInfo or matching_info counts as boss_seat 0, so boss mode is off.
        val isBoss = (matchInfoBean?.boss_seat ?: 0) == 1
        var bezelResId = 0
        if (isBoss) {
            var seatBgResId = R.drawable.room_pk_empty_seat
            when (item.i) {
                0 -> {
                    seatBgResId = R.drawable.c_show_zw
                    bezelResId = R.drawable.icon_seat_bezel_zc
                }
                10000 -> {
                    seatBgResId = R.drawable.c_boss_zw
                    bezelResId = R.drawable.icon_seat_bezel_boss
                }
            }
            // This runs after the avatar block, so in boss mode it replaces the plain empty-seat
            // drawable with host or boss art for empty seats; other empty seats get
            // room_pk_empty_seat again.
            if (item.a.isNullOrEmpty()) {
                ivAvatar.setImageResource(seatBgResId)
            }
        }
        helper.getView<ImageView>(R.id.seatBezel)?.run {
            // bezelResId stays 0 outside boss mode and for seats other than 0 and 10000. The
            // drawable is cleared as well as hidden, so a reused view drops an old bezel.
            if (bezelResId == 0) {
                setImageResource(0)
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageResource(bezelResId)
            }
        }

        helper.getView<TextView>(R.id.name_tv)?.run {
            text = if (item.n.isNullOrEmpty()) {
                when (item.i) {
                    0 -> mContext.getString(R.string.host)
                    10000 -> mContext.getString(R.string.center_seat_title_boss)
                    else -> mContext.getString(R.string.seat_num, item.i)
                }
            } else {
                item.n
            }
        }
        bindVolumeAnimation(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: PKSeat, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Each payload equal to VOLUME_PAYLOAD reruns bindVolumeAnimation, and this loop ignores
        // all other payloads.
        for (mutableInteger in payloads) {
            when (mutableInteger) {
                VOLUME_PAYLOAD -> {
                    bindVolumeAnimation(helper, item)
                }
            }
        }
    }

    fun bindVolumeAnimation(helper: BaseViewHolder, item: PKSeat) {
        val personSvgaView = helper.getView<SVGAImageView>(R.id.lottie_active)
        // Any non-zero volume, even a negative one, starts the wave. A g of 1 picks the male wave
        // URL, and every other g picks the default one.
        if (item.volume != 0) {
            val urlPath = if (item.g == 1) {
                SvgaUrls.SPEAKING_WAVE_MALE
            } else {
                SvgaUrls.SPEAKING_WAVE_DEFAULT
            }
            ImageLoader.getInstance().loadVoiceRoomSvga(personSvgaView.context, personSvgaView, urlPath, null, null)
        } else {
            ImageLoader.getInstance().clearView(personSvgaView.context, personSvgaView)
        }
    }


    /**
     * lottie_active is not cleared here; it is cleared only when a bind sees volume 0.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<View>(R.id.avatar_iv)?.let {
            ImageLoader.getInstance().clearView(it.context, it)
        }
        holder.getView<View>(R.id.pk_result_svga)?.let {
            ImageLoader.getInstance().clearView(it.context, it)
        }
    }

    companion object {
        const val VOLUME_PAYLOAD = "volume"
    }
}
