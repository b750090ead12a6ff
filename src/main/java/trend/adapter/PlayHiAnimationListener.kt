/*
 * Reacts to events from the animation on pagView by updating the author's isPlayHi flag and
 * switching which of the play icon and the animation view is shown. Each handler first checks that
 * the view's R.id.pag_tag tag still equals pageTag. A recycled view now bound to another item
 * therefore ignores stale events. View changes are made only while the context is alive.
 * Exceptions are logged and not rethrown.
 */
package trend.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.log.LoggerUtil
import app.util.SystemUtils
import animation.listener.AnimationListenerAdapter
import animation.pag.AnimationType
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R

class PlayHiAnimationListener(
    val pagView: RendaLorImageView,
    val pageTag: String,
    val detailBean: TrendDetailBean,
    val context: Context,
    val playIcon: ImageView,
    val trendConvertHelper: TrendItemConvertHelper
) : AnimationListenerAdapter(0) {
    override fun onRepeat(animationType: AnimationType, repeatCount: Long) {
        try {
            // The tag check keeps a reused view from changing the wrong item's flag or visibility.
            if (pagView.getTag(R.id.pag_tag) == pageTag) {
                // The flag is set on every repeat, even when the context is no longer alive.
                detailBean.author?.isPlayHi = true

                if (SystemUtils.isContextAlive(context)) {
                    playIcon.visibility = View.INVISIBLE
                    pagView.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            LoggerUtil.error("TAG", "onAnimationStart 异常: ${e.message}")
        }
    }

    override fun onFinish(animationType: AnimationType, isEnd: Boolean) {
        if (pagView.getTag(R.id.pag_tag) == pageTag) {
            // Both branches clear the flag and restore visibility through the helper; only the
            // logged message differs.
            if (isEnd) {
                try {
                    detailBean.author?.isPlayHi = false

                    if (SystemUtils.isContextAlive(context)) {
                        trendConvertHelper.updatePagVisibility(context, playIcon, pagView)
                    }
                } catch (e: Exception) {
                    LoggerUtil.error("TAG", "onAnimationEnd 异常: ${e.message}")
                }
            } else {
                try {
                    detailBean.author?.isPlayHi = false

                    if (SystemUtils.isContextAlive(context)) {
                        trendConvertHelper.updatePagVisibility(context, playIcon, pagView)
                    }
                } catch (e: Exception) {
                    LoggerUtil.error("TAG", "onAnimationCancel 异常: ${e.message}")
                }
            }
        }
    }
}
