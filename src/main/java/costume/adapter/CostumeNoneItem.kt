/*
 * Renders the placeholder row of the costume list as view type 0 from item_costume_none. It never
 * reads the bound data and only sets the hint text colour: white_25 in night mode, color_D47E48_60
 * otherwise.
 */
package costume.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class CostumeNoneItem : BaseItemProvider<PersonalImageShowItemBean, DefaultViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_costume_none
    }

    override fun viewType(): Int {
        return 0
    }

    override fun convert(
        helper: DefaultViewHolder,
        data: PersonalImageShowItemBean?,
        position: Int
    ) {
        // The colour is chosen on every bind, so a recycled row follows the current night-mode
        // state.
        helper.getView<TextView>(R.id.costumeNoneHintTv).apply {
            setTextColor(
                ContextCompat.getColor(mContext,
                    if (UiUtils.isNightMode(mContext)) cn.lannenia.im.R.color.white_25 else cn.lannenia.im.R.color.color_D47E48_60)
            )
        }
    }
}
