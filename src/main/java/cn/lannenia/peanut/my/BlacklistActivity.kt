/*
 * Hosts the blacklist screen as a fragment activity whose content is a BlacklistFragment under a
 * transparent title bar. The title colour and back-button type are applied only after the base
 * class has finished its own setup.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import cn.lannenia.peanut.main.BaseFragmentActivity
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import e.c.c.h0.StatisticsUtils
import cn.lannenia.peanut.module.user.BlacklistFragment
import org.json.JSONObject

/**
 * 我的黑名单
 */
@Route(path = "/setting/blacklist")
class BlacklistActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("")
        setTitleColor(R.color.color_333333)
        setBackButtonType(1)
    }

    /**
     * Reports a fixed pair of statistics codes for this page to the base class.
     */
    override fun getStatisticsJson(): JSONObject? {
        return StatisticsUtils.buildJSONObject(-20, 6)
    }

    override fun createFragment(): BaseFragment {
        return BlacklistFragment()
    }

    override fun isTitleBarTransparent(): Boolean {
        return true
    }
}
