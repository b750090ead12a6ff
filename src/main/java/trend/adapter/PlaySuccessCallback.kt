/*
 * Handles the outcome of starting playback. It posts IntValueHolder2(1) on success and
 * IntValueHolder2(0) on failure through the default EventBus. On success it also hides the cover
 * and shows the play icon with the off drawable.
 */
package trend.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.util.ResultCallback
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.R
import cn.lannenia.peanut.bean.trend.ContentBean
import com.lannenia.base.adapter.DefaultViewHolder
import org.greenrobot.eventbus.EventBus
import app.models.IntValueHolder2

class PlaySuccessCallback(
    val coverView: RoundedImageView?,
    val trendConvertHelper: TrendItemConvertHelper,
    val context: Context,
    val holder: DefaultViewHolder,
    val playIcon: ImageView?,
    val contentBean: ContentBean
) : ResultCallback<Boolean> {
    /**
     * The event is posted before any view change, so subscribers are notified even if a later call
     * throws.
     */
    override fun onSuccess(result: Boolean) {
        EventBus.getDefault().post(IntValueHolder2(1))
        coverView?.visibility = View.INVISIBLE
        trendConvertHelper.refreshPlayState(context, holder, false)
        playIcon?.visibility = View.VISIBLE
        playIcon?.setImageResource(R.drawable.icon_new_play_off)
        // The same isHideProgress value drives three helper calls, for the progress bar, the
        // progress number and the play button.
        trendConvertHelper.setProgressVisible(holder, contentBean.isHideProgress)
        trendConvertHelper.setProgressNumVisible(holder, contentBean.isHideProgress)
        trendConvertHelper.setPlayButtonVisible(holder, contentBean.isHideProgress)
    }

    override fun onFail() {
        EventBus.getDefault().post(IntValueHolder2(0))
    }

}
