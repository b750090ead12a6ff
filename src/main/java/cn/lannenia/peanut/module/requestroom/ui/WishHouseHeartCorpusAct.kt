/*
 * Hosts a HeartCorpusFragment in the shared fragment-activity shell with a translucent bar and a
 * white page background. onCreate sets the title text, the top bar colour and a white title bar.
 */
package cn.lannenia.peanut.module.requestroom.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.HeartCorpusFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import analytics.PageInfoProvider
import org.json.JSONObject

class WishHouseHeartCorpusAct : BaseFragmentActivity() {
    override fun isTranslucentBar() = true

    override fun getPageParams(): JSONObject? {
        return PageInfoProvider.getPageInfo(-34L, 27)
    }

    override fun getBackgroundColorRes() = R.color.white

    override fun createContentFragment(): Fragment {
        return HeartCorpusFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.wish_house_my_heart_corpus))
        setTopBarColor(R.color.color_f4f8fb)
        // The title bar row is painted white, apart from the colour given to the top bar on the
        // line above.
        getBinding().titleBar.root.setBackgroundColor(getColor(R.color.white))
    }
}
