/*
 * Routed screen at /me/highlight_moment that hosts a HighlightMomentFragment. shouldShowTitleBar
 * and isSetStatusBar return false, and onCreate then styles the base title bar directly: back
 * button type 3, the highlight title, and light text on a dark background.
 */
package cn.lannenia.peanut.module.highlight

import android.os.Bundle

import android.view.View

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import highlightmoment.HighlightMomentFragment

import app.dialog.support.ScreenUtils

@Route(path = "/me/highlight_moment")
class HighlightMomentActivity : BaseFragmentActivity() {
    override fun shouldShowTitleBar(): Boolean = false

    override fun isSetStatusBar(): Boolean = false

    override fun createFragment(): Fragment {
        return HighlightMomentFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackButtonType(3)
        setTitleText(getString(R.string.txt_highlight))
        setTitleTextColor(R.color.color_EEEEEE)
        binding.titleBar.root.setBackgroundResource(R.color.color_191724)
        // Sizes the view_status_bar placeholder to the device's status bar height, read at runtime
        // after super.onCreate has run.
        findViewById<View>(R.id.view_status_bar).layoutParams.height = ScreenUtils.getStatusBarHeight(this)
    }
}
