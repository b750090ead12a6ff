/*
 * Screen routed at /me/vip/buy. It hosts a VipPresenter fragment inside the shared fragment
 * activity, titles itself from a string resource, and reports a fixed analytics payload.
 */
package cn.lannenia.peanut.vip

import android.os.Bundle

import cn.lannenia.peanut.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route

import com.lannenia.base.fragment.BaseFragment
import lib.core.analytics.util.StatisticsUtils
import lib.core.feature.vip.VipPresenter

import org.json.JSONObject

@Route(path = "/me/vip/buy")
class VipActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.vip_member))
    }

    override fun createFragment(): BaseFragment {
        return VipPresenter()
    }

    override fun getStatisticsJson(): JSONObject {
        return StatisticsUtils.buildJSONObject(-11, 3)
    }
}
