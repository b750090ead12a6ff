/*
 * Routed activity whose only content is a SlideCardFragment, created by the base activity through
 * createFragment; it supplies no header view and turns swipe-back off.
 */
package cn.lannenia.peanut.module.home.slidecard.ui

import android.view.View

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import slidecard.SlideCardFragment

@Route(path = "/main//slide_card_video")
class SlideCardVideoActivity : BaseFragmentActivity() {

    override fun createHeaderView(): View? {
        return null
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        return SlideCardFragment()
    }
}
