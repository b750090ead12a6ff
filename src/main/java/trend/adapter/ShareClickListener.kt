/*
 * Opens the share content's scheme on click, with no extra route data.
 */
package trend.adapter

import android.view.View
import app.route.RouteScheme
import cn.lannenia.peanut.bean.trend.ShareWebContent

class ShareClickListener(val shareContent: ShareWebContent) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteScheme.navigate(shareContent.scheme, null)
    }
}
