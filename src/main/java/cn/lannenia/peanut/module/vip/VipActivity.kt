/*
 * Routed screen that hosts the VipBuyFragment returned by createFragment. After the base setup
 * runs, it sets its title to the VIP member string.
 */
package cn.lannenia.peanut.module.vip

import android.os.Bundle

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment

import vipbuy.VipBuyFragment

@Route(path = "/me/vip/buy")
class VipActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.vip_member))
    }

    override fun createFragment(): BaseFragment {
        return VipBuyFragment()
    }
}
