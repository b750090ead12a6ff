/*
 * Binds each emoticon to a grid cell. It loads the icon URL into the image view and shows the
 * name, recolouring the name when a colour was given. It also shows a lock image over emoticons
 * that cannot be sent.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description : 语音房表情选择界面
 */
class LantaRenEmotionAdapter(data: MutableList<EmoticonBean>, @ColorInt val textColor: Int? = null) : BaseQuickAdapter<EmoticonBean, DefaultViewHolder>(R.layout.item_emotion_dialog, data) {

    override fun convert(helper: DefaultViewHolder, item: EmoticonBean?) {
        val emotionImg = helper.getView<ImageView>(R.id.emotion_iv)
        val emotionLockImg = helper.getView<ImageView>(R.id.emotion_locked_iv)
        val emotionNameTxt = helper.getView<TextView>(R.id.emotion_name_txt)
        // When no colour is passed, the layout's own text colour stays.
        if (textColor != null) {
            emotionNameTxt.setTextColor(textColor)
        }

        if (item != null) {
            ImageLoader.getInstance().loadBasic(mContext, emotionImg, item.icon_url)
            emotionNameTxt.text = item.name
        }

        // This is worked out outside the null check, so a null item hides the lock instead of
        // keeping a recycled holder's earlier state.
        emotionLockImg.visibility = if (item != null && !item.canSend()) View.VISIBLE else View.GONE
    }
}
