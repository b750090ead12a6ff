/*
 * Opens the gift wall screen at route /me/gift_wall and hosts a PrinoLiaFragment. createFragment
 * compares the uid extra with the signed-in account and writes the result back into the intent as
 * is_myself, together with a position extra. When arg_gift_wall_from is non-empty, it also reports
 * a view event. onCreate marks page creation before the base setup, and onDestroy clears that page
 * log.
 */
package cn.lannenia.peanut.module.user.gift.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.text.TextUtils
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.peanut.module.user.gift.ui.wall.PrinoLiaFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import perf.PageLogger

@Route(path = "/me/gift_wall")
class PrinoLiaActivity : BaseFragmentActivity() {

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        // A missing uid reads as 0, so it counts as "myself" only if getUid4 also returns 0.
        val isMy = intent.getLongExtra("uid", 0L) == AccountManager.getUid4()
        intent.putExtra("is_myself", isMy)
        // The position is written back as a Long, defaulting to 0, so later reads always find the
        // extra.
        intent.putExtra("position", intent.getLongExtra("position", 0L))
        val fromStr = intent.getStringExtra("arg_gift_wall_from")
        if (!TextUtils.isEmpty(fromStr)) {
            AnalyticsReporter.reportViewFull(this, -2030, 24, "", ReportParams.createParams("from", fromStr).json.toString(), "", 0)
        }
        // The bundle stays empty; the flags above are set on the intent, not on the fragment
        // arguments.
        return PrinoLiaFragment().apply { arguments = bundle }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The mark comes before super.onCreate, so it is recorded before the base activity's setup
        // runs.
        PageLogger.mark(PageLogger.PageState.ACTIVITY_CREATE)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.bg_gift_wall)
        hideBottomLine()
    }

    override fun onDestroy() {
        super.onDestroy()
        PageLogger.clear()
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }
}
