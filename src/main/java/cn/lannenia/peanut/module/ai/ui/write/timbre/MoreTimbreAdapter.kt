/*
 * Binds each AiTimbreBean into a list row: name, hot tag, cover, avatar, nickname with a sex-based
 * icon and tint, and use count, with colors and backgrounds chosen by whiteStyle. A full bind goes
 * through convert, which ends by calling setPlaying and bindSelected. A payload rebind goes
 * through convertPayloads and calls only those two methods, so callers can toggle playback or
 * selection without reloading images.
 */
package cn.lannenia.peanut.module.ai.ui.write.timbre

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.bean.AiTimbreBean
import cn.lannenia.peanut.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

import androidx.core.content.ContextCompat as ContextColors

import cn.ralvitor.image.ImageLoader as DisplayConfig

/**
 * whiteStyle is fixed for the adapter's life: true selects the 181818 text colors and black-tinted
 * outlines, false selects the eeeeee and white-tinted ones. The list starts with null data.
 */
class MoreTimbreAdapter(layout: Int, private val whiteStyle: Boolean) : BaseQuickAdapter<AiTimbreBean, BaseViewHolder>(layout, null) {

    override fun convert(helper: BaseViewHolder, item: AiTimbreBean) {
        val rootV = helper.getView<View>(R.id.rootV2View)
        rootV?.setBackgroundResource(if (whiteStyle) R.drawable.shape_trans_s_black10_r12 else R.drawable.shape_trans_s_white10_r12)
        helper.setText(R.id.content_tv, item.name)
            .setTextColor(
                R.id.content_tv, ContextColors.getColor(
                    mContext,
                    if (whiteStyle) R.color.color_181818
                    else R.color.color_eeeeee
                )
            )

        helper.getView<NetImageView>(R.id.tipIcon)?.run {
            // DisplayConfig is an import alias of ImageLoader, so ImageOptions is its nested type.
            // Only the hot tag gets FIT_CENTER options; cover and avatar use the default display
            // call.
            ImageLoader.getInstance().display(
                mContext, this, item.hotTagUrl, DisplayConfig.ImageOptions(
                    0, 0, ImageView.ScaleType.FIT_CENTER
                )
            )
        }
        helper.getView<NetImageView>(R.id.iconIv)?.run {
            ImageLoader.getInstance().display(mContext, this, item.cover)
        }

        helper.getView<NetImageView>(R.id.avatarIv)?.run {
            ImageLoader.getInstance().display(mContext, this, item.avatar)
        }

        helper.getView<TextView>(R.id.nickTv)?.run {
            setTextColor(ContextColors.getColor(mContext, if (whiteStyle) R.color.color_181818 else R.color.color_eeeeee))
            text = item.nickname
            // sex 1 gets the boy drawable and blue tint; any other value, including 0, gets the
            // girl drawable and pink tint.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.sex == 1) R.drawable.icon_funny_boy else R.drawable.icon_funny_girl, 0)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(Color.parseColor(if (item.sex == 1) "#5897FC" else "#FF4EA1")))
        }

        helper.getView<TextView>(R.id.useNumTv)?.run {
            setTextColor(ContextColors.getColor(mContext, if (whiteStyle) R.color.color_181818_60 else R.color.white_45))
            setBackgroundResource(if (whiteStyle) R.drawable.shape_181818_5_r4 else R.drawable.shape_white10_r4)
            text = mContext.getString(R.string.use_count_holder, item.referenceNum)
        }

        // Clicks on useView reach the adapter's item-child click listener, not its item click
        // listener.
        helper.addOnClickListener(R.id.useView)
        // Only playStatus 1 starts the animation; any other value stops it, so a recycled row does
        // not keep the previous item's animation.
        setPlaying(helper, item.playStatus == 1)
        bindSelected(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: AiTimbreBean, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Payloads are applied in order, so a list of "play" then "none" ends stopped. Unknown
        // payloads are ignored.
        payloads.forEach {
            if (it == "selected") {
                bindSelected(helper, item)
            } else if (it == "play") {
                setPlaying(helper, true)
            } else if (it == "none") {
                setPlaying(helper, false)
            }
        }
    }

    fun setPlaying(holder: BaseViewHolder, play: Boolean) {
        // The visibility of playingIv is set from the play flag, and the asset SVGA animation is
        // started or stopped to match.
        holder.setGone(R.id.playingIv, play)
        holder.getView<SVGAImageView>(R.id.animSVGA)?.let {
            if (play) {
                ImageLoader.getInstance().playSvga(it.context, it, "file:///android_asset/ktv_record_anim.svga", null, null)
            } else {
                ImageLoader.getInstance().stopSvga(it.context, it)
            }
        }
    }


    fun bindSelected(holder: BaseViewHolder, bean: AiTimbreBean) {
        // The item view's selected state and selectedView are both driven by the same flag.
        holder.itemView.isSelected = bean.isSelected()
        holder.setGone(R.id.selectedView, bean.isSelected())
    }
}
