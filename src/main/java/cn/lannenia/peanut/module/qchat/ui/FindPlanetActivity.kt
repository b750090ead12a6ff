/*
 * Hosts a CreateStarFragment (via the BaseFragmentActivity createFragment hook) on a page titled
 * from string resources with the find_star_bg background. It shows a right-side title action that
 * opens the create-star route with no extra arguments.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.route.RouteUtil as PageTracker
import cn.lannenia.peanut.util.ToastUtils
import starpage.CreateStarFragment

@Route(path = "/planet/find")
class FindPlanetActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        return CreateStarFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(ToastUtils.getString(R.string.txt_planet_find))
        setTitleRightText(ToastUtils.getString(R.string.text_title_create_star))
        setTitleRightTextColor(R.color.color_666666)
        setRootBackgroundResource(R.drawable.find_star_bg)
        showTitleRight()
        onTitleRightClick {
            PageTracker.navigate("/main/CREATE_STAR", null)
        }
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }
}
