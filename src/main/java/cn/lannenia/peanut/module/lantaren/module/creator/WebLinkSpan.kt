/*
 * A clickable span, coloured and optionally underlined through ColorUnderlineSpan, that on click
 * opens the web activity route with the BIND_AGREEMENT address from ApiUrls.
 */
package cn.lannenia.peanut.module.lantaren.module.creator

import android.view.View
import app.keys2.RouteArgs
import cn.lannenia.common.span.ColorUnderlineSpan
import app.net.ApiUrls
import app.route.RouteUtil

class WebLinkSpan @JvmOverloads constructor(color: Int, needUnderLine: Boolean = false) : ColorUnderlineSpan(color, needUnderLine) {

    override fun onClick(widget: View) {
        RouteUtil.navigateTo(
            "/web/activity",
            RouteArgs.webArgs(ApiUrls.GuildRouteConstants.BIND_AGREEMENT)
        )
    }

}
