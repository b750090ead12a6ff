/*
 * Renders each LocaleEntry as a row showing its name, and marks the row whose type matches the
 * active locale with an icon and the selected state.
 */
package cn.lannenia.peanut.dialog.language.adapter

import android.view.View
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.locale.LocaleEntry
import app.locale.LocaleManager

class LanguageListAdapter(languageList: List<LocaleEntry>) : BaseQuickAdapter<LocaleEntry, DefaultViewHolder>(R.layout.dialog_language_item, languageList)  {
    /**
     * Read once at construction and never updated here, so the mark stays on the old row until a
     * new adapter is built.
     */
    private var selectedType = LocaleManager.supportedLocale?.type

    override fun convert(helper: DefaultViewHolder, item: LocaleEntry) {
        helper.setText(R.id.itemLanguageTxt, item.name)
        helper.setVisible(R.id.itemLanguageIconIv, item.type == selectedType)
        helper.getView<View>(R.id.itemLanguageTxt).isSelected = item.type == selectedType
    }

}
