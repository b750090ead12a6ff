package cn.lannenia.peanut.module.home.funny.match

import android.os.Bundle
import cn.lannenia.peanut.module.home.funny.match.ui.MatchFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

/**
 * The user match screen: hosts [MatchFragment], which runs the match and closes this screen on a
 * result, a failure or a cancel. Extras are handed on as the fragment's arguments.
 */
@Route(path = "/main/match")
class MatchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            val fragment = MatchFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, MatchFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }
}
