/*
 * Hosts DraveNoDetailFragment as the ARouter page at /tree_hole/detail. The page draws without
 * fitting system windows and without a bottom line, and it builds its auto-track event params from
 * the trend_id intent extra.
 */
package cn.lannenia.peanut.module.draveno.ui

import analytics2.EventReporter
import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.JsonParams
import org.json.JSONObject

@Route(path = "/tree_hole/detail")
class DraveNoDetailAct : BaseFragmentActivity() {

    override fun createFragment(): Fragment? {
        return DraveNoDetailFragment()
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getAutoTrackEventParams(): JSONObject? {
        val json = JsonParams().apply {
            // The value is read from the trend_id extra but reported under tree_id, and a missing
            // extra yields 0.
            put("tree_id", intent.getLongExtra("trend_id", 0L))
        }.json
        return EventReporter.buildContentJsonWithArgs(
            -1061L,
            35,
            json.toString()
        )
    }

    override fun isBottomLineVisible(): Boolean {
        return false
    }
}
