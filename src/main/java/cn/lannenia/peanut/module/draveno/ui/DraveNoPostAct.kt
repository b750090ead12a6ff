/*
 * Activity on the "/tree_hole/post" route that hosts one DraveNoPostFragment. It makes the status
 * bar transparent, hides the base title bar and status bar view, and lets the fragment intercept
 * back presses first.
 */
package cn.lannenia.peanut.module.draveno.ui

import analytics2.EventReporter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.peanut.util.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import app.log.LoggerUtil
import org.json.JSONObject

@Route(path = "/tree_hole/post")
class DraveNoPostAct : BaseFragmentActivity() {

    private var postFragment: DraveNoPostFragment? = null

    override fun createFragment(): Fragment? {
        val fragment = DraveNoPostFragment()
        // Kept so onBackPressed can ask this fragment before leaving.
        postFragment = fragment
        return fragment
    }

    override fun statusBarDark(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun getAutoTrackEventParams(): JSONObject? {
        return EventReporter.buildContentJson(-1040L, 35)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.makeStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        // If binding is null the error is only logged and both bars stay visible.
        binding?.apply {
            titleBar.root.visibility = View.GONE
            statusBarView.visibility = View.GONE
        } ?: LoggerUtil.error(TAG, "onCreate error binding == null")
    }

    override fun onBackPressed() {
        // true consumes the back press; false, or no fragment yet, falls through to the default
        // behaviour.
        if (postFragment?.confirmDiscardIfRecording() == true) return
        super.onBackPressed()
    }
}
