/*
 * Builds a spannable copy of the content in which each occurrence of every highlight word becomes
 * a coloured span that hands its schema to onSchemeClick. applyHighlightSpans first has parse turn
 * hlText into HighLightBean objects, then scans the content once per bean. When hlText is not a
 * JSON array, parse treats the whole of it as one plain word.
 */
package cn.lannenia.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import app.json.JsonUtils
import app.util.ClickCallback
import cn.lannenia.common.bean.HighLightBean
import com.google.gson.reflect.TypeToken

/**
 * 高亮文字：服务端在 hl_text 里给出一组 HighLightBean（json 数组：text、color、schema），
 * 正文里每处出现的 text 都标成可点的颜色，点击时把 schema 交给 onSchemeClick。
 */
object HighlightTextUtils {

    fun applyHighlightSpans(
        context: Context,
        content: String?,
        hlText: String?,
        defaultColorRes: Int,
        onSchemeClick: (String) -> Unit
    ): CharSequence {
        // Null content yields an empty string, and an empty bean list returns the content
        // unstyled.
        val text = content ?: return ""
        val beans = parse(hlText)
        if (beans.isEmpty()) return text
        val builder = SpannableStringBuilder(text)
        val defaultColor = ContextCompat.getColor(context, defaultColorRes)
        val callback = ClickCallback { schema -> onSchemeClick(schema) }
        beans.forEach { bean ->
            val part = bean.text
            if (part.isNullOrEmpty()) return@forEach
            // A colour that fails to parse, or that parses to 0 (transparent black), falls back to
            // defaultColor.
            val color = bean.color?.parseColorOrZero()?.takeIf { it != 0 } ?: defaultColor
            var start = text.indexOf(part)
            while (start >= 0) {
                builder.setSpan(SchemaClickSpan(callback, bean, color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the end of each match, so matches never overlap: "aa"
                // in "aaa" gets a span only over 0..2.
                start = text.indexOf(part, start + part.length)
            }
        }
        return builder
    }

    private fun parse(hlText: String?): List<HighLightBean> {
        if (hlText.isNullOrEmpty()) return emptyList()
        return try {
            JsonUtils.getGson().fromJson<List<HighLightBean>>(hlText, object : TypeToken<List<HighLightBean>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            // 不是 json 时整段当作一个没有跳转的高亮词
            listOf(HighLightBean(hlText, null))
        }
    }
}
