/*
 * Routed screen at /thirdGame/h5 that shows the default header and hosts a ZegoGameFragment,
 * passing it the activity's extras as arguments. The fragment logs through the shared show
 * callback. Dismissing the fragment logs and then finishes the activity, so closing the game
 * closes the screen. Swipe-back is off.
 */
package cn.lannenia.peanut.module.game

import android.view.View

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import zegogame.ZegoGameFragment

import app.util.LogUtils2

@Route(path = "/thirdGame/h5")
class ZegoGameActivity : BaseFragmentActivity() {
    override fun createHeaderView(): View? {
        return createDefaultHeaderView()
    }

    override fun createFragment(): Fragment {
        return ZegoGameFragment().apply {
            arguments = getExtrasBundle()
            setOnShowListener(ZegoGameShowCallback)
            setOnDismissListener {
                LogUtils2.log("zego_page_tag", "ZegoGameFragment dismiss...")
                finish()
            }
        }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

}
