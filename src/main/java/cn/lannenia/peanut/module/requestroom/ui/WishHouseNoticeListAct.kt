/*
 * Hosts a NoticeListFragment and passes it the source page as its "from" argument. The title bar's
 * look then follows the fragment's notice-state callbacks. With show true, the bar loses its top
 * margin and the status bar is set to white and fits system windows. A status-bar-tall view is
 * then pinned to the top of the decor view, and the title becomes the wish-house text. With show
 * false, only the title text, alignment and colour change.
 */
package cn.lannenia.peanut.module.requestroom.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.util.SystemUtils as StatusBarUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import cn.lannenia.peanut.util.ToastUtils
import app.dialog.support.ScreenUtils

@Route(path = "/wish_house//message/notice")
class WishHouseNoticeListAct : BaseFragmentActivity() {
    // Source page, read from the launching intent
    @JvmField
    var fromType = 3

    // Top view added to the decor view while the notice state is shown
    private var noticePaddingTop: View? = null

    /**
     * Tracks the click, ignores it during the fast-click window, and otherwise finishes. The !!
     * throws if the shell binding is null.
     */
    fun bindBackClick() {
        getBinding()!!.titleBar.backButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            if (ToastUtils.isFastClick()) return@setOnClickListener
            finish()
        }
    }

    override fun isTranslucentBar(): Boolean {
        return false
    }

    override fun createContentFragment(): Fragment {
        val f = NoticeListFragment()
        f.arguments = Bundle().apply {
            // This uses fromType as it is at the moment the fragment is built. onCreate reads the
            // intent only after super.onCreate returns, so the value depends on when the base
            // class calls this method.
            putInt("from", fromType)
        }
        f.setNoticeStateListener(object : NoticeListFragment.NoticeStateListener {
            override fun onStateChanged(show: Boolean) {
                getBinding()!!.run {
                    if (show) {
                        titleBar.backButton.setButtonType(1)
                        (titleBar.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                            // This undoes the status-bar-height margin from onCreate; the spacing
                            // then comes from the immersion settings and the added top view.
                            topMargin = 0
                            titleBar.root.layoutParams = this
                        }
                        // The chain only configures the immersion bar, and init() applies all the
                        // settings at once.
                        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarColorTransform(statusBarColor).keyboardEnable(true, keyboardMode).init()
                        val f = window
                        // Extra view pinned to the top of the decor view
                        val paddingTop = View(this@WishHouseNoticeListAct)
                        // The added view is as tall as the status bar. Each call with show true
                        // replaces the one added before.
                        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this@WishHouseNoticeListAct)).apply {
                            this.gravity = Gravity.TOP
                        }
                        paddingTop.layoutParams = layoutParams
                        noticePaddingTop?.let { (f.decorView as ViewGroup).removeView(it) }
                        (f.decorView as ViewGroup).addView(paddingTop)
                        noticePaddingTop = paddingTop
                        titleBar.titleText.setText(R.string.wish_house)
                        titleBar.root.setBackgroundColor(getColor(R.color.white))
                    } else {
                        // The show branch's margin, status bar settings and added top view are not
                        // reverted here; they remain from any earlier show.
                        titleBar.titleText.setText(R.string.my_echo_crystal)
                        titleBar.titleText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                        titleBar.titleText.setTextColor(getColor(R.color.color_6648f2))
                    }
                }
            }
        })

        return f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding()!!.run {
            titleBar.backButton.setImageResource(R.drawable.ic_wish_house_back)
            background.setBackgroundResource(R.drawable.bg_wish_house_page)
            (titleBar.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                // Initial spacing under the status bar. A later show state resets it to 0.
                topMargin = StatusBarUtils.getStatusBarHeight(this@WishHouseNoticeListAct)
                titleBar.root.layoutParams = this
            }
        }
        // A null intent leaves fromType unchanged, and a missing extra yields 3.
        intent?.let { fromType = it.getIntExtra("from", 3) }
        bindBackClick()
    }
}
