/*
 * Hosts MyPackageFragment as the content of a fragment activity reachable through the router path
 * "/me/back_pack". It styles the window with a dark background, an empty white title and an
 * immersive status bar with dark-style icons.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import cn.lannenia.peanut.main.BaseFragmentActivity
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import lib.app.common.stats.StatisticsUtils
import org.json.JSONObject

@Route(path = "/me/back_pack")
class MyPackageActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.color_17132b)
        setTitleText("")
        setTitleColor(R.color.white)
        setBackButtonType(3)
    }

    /**
     * Builds a new fragment on each call and hands it an empty argument bundle.
     */
    override fun createFragment(): BaseFragment? {
        val bundle = Bundle()
        intent.getLongExtra("uid", 0)
        val fragment = MyPackageFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * False keeps light status bar icons on the dark background set in onCreate.
     */
    override fun isLightStatusBar(): Boolean = false

    override fun isImmersive(): Boolean = true

    override fun getStatisticsJson(): JSONObject = StatisticsUtils.buildJSONObject(-20, 6)
}
