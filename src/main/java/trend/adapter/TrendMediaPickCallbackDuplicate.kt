/*
 * Does the same work as TrendMediaPickCallback: reports the click with the given params, then
 * opens the media viewer at the tapped position.
 */
package trend.adapter

import android.content.Context
import analytics2.AnalyticsReporter
import app.route.RouteUtil
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import com.lannenia.work.bean.MediaItemBean

class TrendMediaPickCallbackDuplicate(
    private val context: Context, params: String,
    private val contentBean: ContentBean,
    private val currentTabId: Int, private val author: AuthorBean?
) : TrendImageGrid.OnImageClickListener {
    /**
     * The params string is kept in an explicit private field assigned from the constructor
     * argument.
     */
    private val params: String = params
    override fun onImageClick(mediaList: java.util.ArrayList<MediaItemBean>, position: Int) {
        AnalyticsReporter.reportClickWithExtra(context, -136, 20, params)
        // A null author passes null uid and label; the final flag is true only when the content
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
