/*
 * Hosts an AnchorFragment inside the shared fragment-activity shell and restyles that shell's
 * title bar. The page background, back icon, title alignment and colour are set, and the bar is
 * moved down by the status bar height. The "more" button is made visible and opens
 * WishHouseHeartCorpusAct. All of this runs only when the base binding exists; otherwise the error
 * is logged and the default shell look stays.
 */
package cn.lannenia.peanut.module.requestroom.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.SystemUtils as StatusBarUtils
import cn.AnchorFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.ft.sdk.FTAutoTrack
import com.ft.sdk.garble.utils.TrackLog
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import analytics.PageInfoProvider
import org.json.JSONObject

class WishHouseAnchorActivity : BaseFragmentActivity() {

    override fun isTranslucentBar() = false

    override fun getPageParams(): JSONObject? {
        return PageInfoProvider.getPageInfo(-29L, 27)
    }

    override fun createContentFragment(): Fragment {
        return AnchorFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.wish_house_heart_response_shed))
        // The block runs only for a non-null binding, and the elvis branch logs instead. The
        // block's last call returns Unit, so the log never fires after successful styling.
        getBinding()?.run {
            background.setBackgroundResource(R.drawable.bg_wish_house_page)
            titleBar.backButton.setImageResource(R.drawable.ic_wish_house_back)
            titleBar.titleText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            titleBar.titleText.setTextColor(getColor(R.color.color_6648f2))
            // Push the title bar below the status bar
            (titleBar.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = StatusBarUtils.getStatusBarHeight(this@WishHouseAnchorActivity)
                // The changed params object is assigned back so the view lays itself out again
                // with the new margin.
                titleBar.root.layoutParams = this
            }
            titleBar.moreButton.visibility = View.VISIBLE
            titleBar.moreButton.setImageResource(R.drawable.ic_wish_house_heart_corpus)
            titleBar.moreButton.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                // The click is tracked before this check, so a rapid second tap is still recorded
                // but opens nothing.
                if (ToastUtils.isFastClick()) return@setOnClickListener
                // The action is dispatched before the new activity starts.
                ActionDispatcher.dispatch(pageContext, -36, 27)
                val intent = Intent(this@WishHouseAnchorActivity, WishHouseHeartCorpusAct::class.java)
                startActivity(intent)
            }
        } ?: TrackLog.e(TAG, "onCreate error binding == null")
    }
}
