/*
 * Song-title input that limits length to 48 and filters emoji. After each edit, it enables a view
 * linked through a tag only while the text is non-empty. It also writes the text into the title of
 * a song linked through a second tag.
 */
package cn.lannenia.peanut.module.lantaren.sing.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.ISing
import filter.EmojiInputFilter
import filter.MaxLengthInputFilter

/**
 *@Desc 歌名输入框
 */
class SingEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs), TextWatcher {
    init {
        filters = arrayOf<InputFilter>(MaxLengthInputFilter(48), EmojiInputFilter())
    }

    fun setNewText(text: String?) {
        // Detaching the watcher first means this text neither toggles the linked view nor
        // overwrites the song title. Because the watcher is attached only here, edits are watched
        // only after setNewText has been called once.
        removeTextChangedListener(this)
        setText(text)
        addTextChangedListener(this)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val view = getTag(R.id.tag_text_changed_view)
        if (view is View) view.isEnabled = !(s.isNullOrEmpty())
        val content = getTag(R.id.tag_text_changed_content)
        if (content is ISing) {
            content.title = s
        }
    }
}
