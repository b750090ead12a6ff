/*
 * Binds a shared-trend card from a ShareTrendAttachment for all four share-trend providers, each
 * passing its own show and isNewStyle flags. The attachment's params JSON is parsed into
 * ImTrendDetailBean. Empty params, a failed parse or null content returns before any view is
 * touched. It then sets the title icon and text, picks a cover, toggles the voice row, and shows
 * the praise and gift row only when show is true.
 */
package chat.trend

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.im.R
import cn.lannenia.im.bean.trend.ImTrendDetailBean
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.trend.ShareTrendAttachment
import com.chad.library.adapter.base.BaseViewHolder
import app.json.JsonUtils

object ShareTrendItemConverter {

    fun bindShareContent(
        context: Context,
        helper: BaseViewHolder,
        model: IAttachmentBean?,
        show: Boolean,
        isNewStyle: Boolean,
    ) {
        if (model is ShareTrendAttachment) {
            val params = model.params
            if (params.isNullOrEmpty()) {
                return
            }
            val bean = JsonUtils.fromJsonParameterized<ImTrendDetailBean>(model.params, ImTrendDetailBean::class.java)
                ?: return
            val content = bean.content
                ?: return
            val isMusicTrend = bean.isMusicTrend

            helper.getView<ImageView>(R.id.imTrendTitleIv)?.setImageResource(
                if (isMusicTrend) R.drawable.im_share_trend_music else R.drawable.im_share_trend
            )

            helper.setText(
                R.id.imTrendContentTxt,
                if (content.content.isNullOrEmpty()) context.getString(R.string.hint_share_trend) else content.content
            )

            val imageIsEmpty = content.images.isNullOrEmpty()
            val coverIv = helper.getView<RoundedImageView>(R.id.imTrendCoverIv)
            // Only the four listed types have a dedicated cover; other types yield "", which sends
            // the lookup on to the image list.
            val coverUrl: String? = when (bean.type) {
                "POST_VIDEO" -> content.post_video?.video_cover
                "VIDEO" -> content.video?.video_cover
                "HIGHLIGHT_KTV" -> content.highlight_ktv?.song_cover
                "SONG_AI" -> content.song_ai?.song_cover
                else -> ""
            }
            // The image list is only a fallback. NORMAL with images [a, b] gives "" and then a's
            // url, while VIDEO with a non-empty video_cover ignores the images.
            val finalUrl = if (coverUrl.isNullOrEmpty() && !imageIsEmpty) {
                content.images?.getOrNull(0)?.url
            } else {
                coverUrl
            }
            // Blank counts as no cover, so a whitespace-only URL hides the cover and its frame
            // just as null does.
            val isCoverEmpty = finalUrl.isNullOrBlank()
            if (!isCoverEmpty) {
                ImageLoader.get().loadBasic(context, coverIv, finalUrl)
            }
            coverIv!!.visibility = if (isCoverEmpty) View.GONE else View.VISIBLE
            // setGone(id, true) makes a view visible. The play icon shows for music trends or
            // POST_VIDEO, and the cover frame follows the cover's visibility.
            helper.setGone(R.id.imTrendPlayIv, isMusicTrend || "POST_VIDEO" == bean.type)
            helper.setGone(R.id.imTrendCoverFl, coverIv.visibility == View.VISIBLE)

            val voiceBean = content.voice
            val voiceUrl = voiceBean?.voice_url
            val voiceIsEmpty = voiceUrl.isNullOrBlank()
            // The voice row shows only for a non-blank voice_url, and its duration text is set
            // only in that case.
            helper.getView<LinearLayout>(R.id.voiceCl)?.let {
                if (!voiceIsEmpty) {
                    helper.getView<TypeFontTextView>(R.id.timeTv)?.text = context.getString(R.string.txt_highlight_voice_time, content.voice?.voice_duration)
                }
                it.visibility = if (voiceIsEmpty) View.GONE else View.VISIBLE
            }
            val operatorLl = helper.getView<LinearLayout>(R.id.itemTrendBottomOperatorLl)
            if (show) {
                // The gift button appears only for music trends when isNewStyle is false. Praise
                // is marked selected only when praise_status equals 1.
                helper.setGone(R.id.imTrendSendGiftTxt, isMusicTrend && !isNewStyle)
                helper.getView<TextView>(R.id.imTrendPraiseTxt)?.isSelected = content.praise_status == 1
                operatorLl!!.visibility = View.VISIBLE
            } else {
                operatorLl!!.visibility = View.GONE
            }
            helper.addOnClickListener(R.id.imTrendRootCl, R.id.imTrendPraiseTxt, R.id.imTrendSendGiftTxt)
        }
    }
}
