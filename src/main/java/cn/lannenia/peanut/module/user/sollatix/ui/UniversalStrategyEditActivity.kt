/*
 * Hosts UniversalStrategyEditFragment in the shared fragment activity shell, without fitting
 * system windows or showing the bottom line, and does nothing with the launching intent.
 */
package cn.lannenia.peanut.module.user.sollatix.ui

import android.content.Intent

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * describe：通用搭讪管理
 */
@Route(path = "/me/universal_strategy_edit")
class UniversalStrategyEditActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment? {
        // Returns a new fragment instance each time the base activity asks.
        return UniversalStrategyEditFragment()
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun isBottomLineVisible(): Boolean {
        return false
    }

    override fun handleIntent(intent: Intent) {

    }
}
