/*
 * Renders rows of music candidates for upload, each showing the name with the singer, the
 * formatted size and an upload-status indicator.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter

import android.view.View
import android.widget.ImageView
import app.datetime.SizeFormatUtils
import app.text.MessageFormatter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.InquireMusicBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UploadMusicAdapter(data: List<InquireMusicBean>) : BaseQuickAdapter<InquireMusicBean, BaseViewHolder>(R.layout.layout_item_select_music, data) {
    override fun convert(helper: BaseViewHolder, bean: InquireMusicBean?) {
        if (bean == null) return
        // The singer is always wrapped in parentheses, with no check for an empty or unknown
        // value.
        helper.setText(R.id.music_title_tv, mContext.getString(R.string.txt_bgmusic_title, bean.name, MessageFormatter.concat("(", bean.singer, ")")))
        helper.setText(R.id.music_desc_tv, SizeFormatUtils.formatSize(bean.size))
        val rightImg = helper.getView<ImageView>(R.id.music_select_icon_iv)
        val uploadicon = helper.getView<LottieAnimationView>(R.id.icon_upload_music_iv)

        // Status 0 shows the not-uploaded icon. Status 1 hides that icon and plays the upload
        // animation. Status 2 stops the animation and shows the uploaded icon. Any other value
        // leaves the views as a recycled holder last had them.
        when (bean.status) {
            0 -> {
                rightImg.visibility = View.VISIBLE
                uploadicon.cancelAnimation()
                uploadicon.visibility = View.GONE
                rightImg.setImageResource(R.drawable.icon_music_no_upload)
            }
            1 -> {
                // INVISIBLE keeps the icon's space in the layout while the animation is shown.
                rightImg.visibility = View.INVISIBLE
                uploadicon.visibility = View.VISIBLE
                uploadicon.playAnimation()
            }
            2 -> {
                rightImg.visibility = View.VISIBLE

                uploadicon.cancelAnimation()
                uploadicon.visibility = View.GONE

                rightImg.setImageResource(R.drawable.icon_music_upload)
            }
        }
    }
}
