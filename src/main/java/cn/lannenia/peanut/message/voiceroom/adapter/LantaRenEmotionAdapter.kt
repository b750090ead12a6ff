/*
 * Fills each emoticon cell of item_emotion_dialog with the icon loaded from icon_url and the
 * item's name as its label.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.widget.ImageView
import android.widget.TextView
import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.ralvitor.image.ImageLoader

class LantaRenEmotionAdapter(emotions: MutableList<EmoticonBean>) : BaseQuickAdapter<EmoticonBean, DefaultViewHolder>(R.layout.item_emotion_dialog, emotions) {
    override fun convert(baseViewHolder: DefaultViewHolder, emotionBean: EmoticonBean?) {
        val ivEmotion = baseViewHolder.getView<ImageView>(R.id.emotion_iv)
        val tvEmotionName = baseViewHolder.getView<TextView>(R.id.emotion_name_txt)
        // A null item skips binding, so a recycled cell keeps whatever icon and name it last
        // showed.
        if (null != emotionBean) {
            ImageLoader.getInstance().load(mContext, ivEmotion, emotionBean.icon_url)
            tvEmotionName.text = emotionBean.name
        }
    }

}
