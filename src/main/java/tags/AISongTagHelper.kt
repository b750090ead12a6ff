package tags

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AISongDetail

/**
 * The AI song's tags on its detail: its style and its mood, each that the song has.
 */
object AISongTagHelper {

    @JvmStatic
    fun bindTags(container: LinearLayout, detail: AISongDetail) {
        container.removeAllViews()
        listOf(detail.song_style_name, detail.emotion_name).filter { !it.isNullOrEmpty() }.forEach {
            val tag = LayoutInflater.from(container.context).inflate(R.layout.item_ai_song_tag, container, false) as TextView
            tag.text = it
            container.addView(tag)
        }
    }
}
