package provider

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import app.route.RouteUtil as PageTracker

/**
 * The timbre list's other row (view type 1): the entry that opens the timbre recording page. In the
 * timbre-switch list ([fromSwitch]) it reads as switching to the user's own timbre.
 */
class TimbreSwitchItemProvider(private val fromSwitch: Boolean) : BaseItemProvider<Any, DefaultViewHolder>() {

    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_timbre_switch

    override fun convert(helper: DefaultViewHolder, data: Any?, position: Int) {
        helper.setText(
            R.id.content_tv,
            mContext.getString(if (fromSwitch) R.string.txt_switch_timbre_self else R.string.txt_record_timbre)
        )
    }

    override fun onClick(helper: DefaultViewHolder, data: Any?, position: Int) {
        PageTracker.openPage("wlpeanut://ai_music/timbre")
    }
}
