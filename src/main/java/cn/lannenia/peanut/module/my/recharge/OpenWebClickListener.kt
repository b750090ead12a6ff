/*
 * A stateless singleton listener that, on any click, routes to the web activity with the
 * diamond-record URL.
 */
package cn.lannenia.peanut.module.my.recharge

import android.view.View

import app.keys2.RouteArgs
import app.net.ApiUrls
import app.route.RouteUtil

// 打开钻石明细
object OpenWebClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.GuildRouteConstants.DIAMOND_RECORD_URL))
    }
}
