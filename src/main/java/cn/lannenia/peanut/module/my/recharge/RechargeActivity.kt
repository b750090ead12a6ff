/*
 * Hosts RechargeFragment under a recharge title and adds a bold right-side title action that opens
 * the diamond-record page. Both the hardware back press and the title back button post a
 * RechargePageCloseEvent on the default EventBus after the base handling. Either way of leaving
 * the page therefore notifies subscribers.
 */
package cn.lannenia.peanut.module.my.recharge

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route

import cn.lannenia.peanut.bean.AccountInfo
import core.framework.app.event.RechargePageCloseEvent
import com.lannenia.base.fragment.BaseFragment
import core.framework.common.JsonBuilder
import core.framework.common.statistics.StatisticsUtils

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@Route(path = "/setting/recharge")
class RechargeActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tvTitleRight = findViewById<TextView>(R.id.tv_right_title)
        tvTitleRight.run {
            text = "钻石记录"
            typeface = Typeface.DEFAULT_BOLD
            visibility = View.VISIBLE
            // OpenWebClickListener is an object, so this view shares the same listener instance
            // with any other view it is set on.
            setOnClickListener(OpenWebClickListener)
        }
        setTitle(getString(R.string.recharge))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(RechargePageCloseEvent())
    }

    override fun clickBackToFinish(view: View?) {
        super.clickBackToFinish(view)
        EventBus.getDefault().post(RechargePageCloseEvent())
    }

    override fun createFragment(): BaseFragment {
        return RechargeFragment()
    }

    override fun getAutoTrackEventParams(): JSONObject? {
        val hashMap = JsonBuilder.create().apply {
            // Maps the account sex for tracking: getSex() returning 0 gives "2", and any other
            // value, for example 1, gives "1".
            put("sex", if (AccountInfo.getSex() == 0) "2" else "1")
        }
        return StatisticsUtils.buildJSONObjectWithArgs(-13, 6, hashMap.build().toString())
    }
}
