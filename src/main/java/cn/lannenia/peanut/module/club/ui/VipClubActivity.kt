/*
 * Routed screen at /vip/club that hosts a VipClubFragment with the title bar hidden and swipe-back
 * disabled. Its back-press override only calls the base behavior, so back handling is unchanged.
 */
package cn.lannenia.peanut.module.club.ui

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import vipclub.VipClubFragment

@Route(path = "/vip/club")
class VipClubActivity : BaseFragmentActivity() {
    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        return VipClubFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
