/*
 * Handles a tap in the trend image grid. It first reports a click with the params string supplied
 * by the caller. It then opens the media viewer at the tapped position, passing the post id, the
 * tab, and the author's uid and relation label.
 */
package trend.adapter

import android.content.Context
import analytics2.AnalyticsReporter
import app.route.RouteUtil
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import com.lannenia.work.bean.MediaItemBean

class TrendMediaPickCallback(private val context: Context, private val params: String,
                                      private val contentBean: ContentBean,
                                      private val currentTabId: Int, private val author: AuthorBean?) :
    TrendImageGrid.OnImageClickListener {
    override fun onImageClick(mediaList: java.util.ArrayList<MediaItemBean>, position: Int) {
        AnalyticsReporter.reportClickWithExtra(context, -136, 20, params)
        // A null author passes null uid and label; the last argument is true only when the content
        // has a use style.
        RouteUtil.openTrendMediaViewer(
            contentBean.getPost_id(),
            mediaList,
            position,
            currentTabId,
            author?.uid,
            author?.getRelationLabel(),
            false,
            contentBean.getUseStyle() != null
        )
    }

}
