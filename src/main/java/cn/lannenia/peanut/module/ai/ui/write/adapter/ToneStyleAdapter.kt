/*
 * Binds timbre rows in four steps: the base binding, an optional fixed width, and then, for Timbre
 * items, the icon, a label and action link that depend on whether the row is the user's own
 * timbre, and a text colour based on selection. Full binds take the playing animation state from
 * the item, while partial refreshes with PLAY_PAYLOAD or NONE_PAYLOAD switch only the animation.
 */
package cn.lannenia.peanut.module.ai.ui.write.adapter

import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AIBaseConfig
import cn.lannenia.peanut.bean.ai.Timbre
import cn.lannenia.peanut.module.ai.bean.AiTimberDefaultBean
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import androidx.core.content.ContextCompat as ColorCompat

class ToneStyleAdapter(list: List<Timbre>?, val whiteStyle: Boolean = false, val width: Int = 0) :
    AIConfigBaseAdapter(R.layout.item_ai_config_tone, list) {

    companion object {
        const val PLAY_PAYLOAD = "play"
        const val NONE_PAYLOAD = "none"
        const val SELECTED_PAYLOAD = "selected"
    }

    override fun convert(helper: BaseViewHolder, item: AIBaseConfig) {
        super.convert(helper, item)
        // A width of 0 keeps the layout's own width; any other value forces each row to that many
        // pixels.
        if (width != 0) {
            helper.itemView.layoutParams?.let {
                it.width = width
            }
        }
        if (item is Timbre) {
            helper.getView<NetImageView>(R.id.iconIv)?.apply {
                ImageManager.getInstance().loadImage(mContext, this, item.ext?.icon)
            }
            val contentStr: String
            val isShowAdd: Boolean
            var noTimberRes = 0
            // The user's own timbre: show its default name, or a prompt to train one
            if (item.value == "OWN") {
                val timberBean: AiTimberDefaultBean? = item.extra?.timbre_default
                // With default_timbre_id 5 and total_timbre 3, the row shows the default name and
                // the switch link. With total_timbre 1 the link is hidden and its text stays
                // empty. An id of 0 or a missing bean falls through to the training prompt.
                if (timberBean != null && timberBean.default_timbre_id > 0) {
                    contentStr = timberBean.default_timbre_name ?: ""
                    isShowAdd = if (timberBean.total_timbre > 1) {
                        noTimberRes = R.string.txt_switch_timbre_self
                        true
                    } else {
                        false
                    }
                } else {
                    contentStr = item.configName
                    isShowAdd = true
                    noTimberRes = R.string.txt_to_tone_train
                }
            } else {
                contentStr = item.configName
                isShowAdd = false
            }
            // This overwrites the name the base binding set. Selected rows use color_6648f2; other
            // rows use color_181818 when whiteStyle is set and color_eeeeee when it is not.
            helper.setText(R.id.content_tv, contentStr)
                .setGone(R.id.toToneView, isShowAdd)
                .setTextColor(
                    R.id.content_tv,
                    if (item.isSelected) ColorCompat.getColor(
                        mContext, R.color.color_6648f2
                    ) else ColorCompat.getColor(
                        mContext, if (whiteStyle) R.color.color_181818 else R.color.color_eeeeee
                    )
                )
                .setText(
                    R.id.toToneView,
                    if (noTimberRes > 0) mContext.getString(noTimberRes) else ""
                )
            // Clicks on toToneView go to the adapter's child click listener, not to the row click.
            helper.addOnClickListener(R.id.toToneView)
            updatePlayingState(helper, item.playing)
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: AIBaseConfig, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (item !is Timbre) return
        // Payloads are applied in order, so if both play and none arrive the last one wins; any
        // other payload leaves the row unchanged.
        for (payload in payloads) {
            when (payload) {
                PLAY_PAYLOAD -> updatePlayingState(helper, true)
                NONE_PAYLOAD -> updatePlayingState(helper, false)
            }
        }
    }

    /**
     * Public so that a caller holding a row's holder can switch the animation without a rebind.
     * When playing, playingIv is shown and the bundled asset animation runs in animSVGA; otherwise
     * playingIv is hidden and the animation is stopped.
     */
    fun updatePlayingState(holder: BaseViewHolder, playing: Boolean) {
        holder.setGone(R.id.playingIv, playing)
        holder.getView<SVGAImageView>(R.id.animSVGA)?.let { animSvga ->
            if (playing) {
                ImageManager.getInstance().loadSvga(
                    animSvga.context,
                    animSvga,
                    "file:///android_asset/ktv_record_anim.svga",
                    null,
                    null
                )
            } else {
                ImageManager.getInstance().stopSvga(animSvga.context, animSvga)
            }
        }
    }
}
