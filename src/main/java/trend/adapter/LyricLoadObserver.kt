/*
 * Takes lyric text from a network subscription, caches it in IxtaRix under the given key, and
 * parses it into a ZGKTVLyric. It then binds that lyric to the view on the UI thread. The context
 * is held only weakly, so a closed screen gets no update. The companion bindLyric reads no
 * observer state, so code that already has a parsed lyric can call it directly.
 */
package trend.adapter

import android.app.Activity
import android.content.Context
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import com.lannenia.base.adapter.DefaultViewHolder
import app.observer.NetErrorSubscriber
import ixtarix.IxtaRix
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import java.lang.ref.WeakReference

class LyricLoadObserver(weakReference: WeakReference<Context>, key: String, lyricView: ZegoLyricView, showLyricType: Int?, startTime: Long?, endTime: Long?, trendConvertHelper: TrendItemConvertHelper, holder: DefaultViewHolder) : NetErrorSubscriber<String>(0) {

    private val contextReference: WeakReference<Context> = weakReference
private val lyricKey: String = key
private val lyricView: ZegoLyricView = lyricView
private val showLyricType: Int? = showLyricType
private val startTime: Long? = startTime
private val endTime: Long? = endTime
private val trendConvertHelper: TrendItemConvertHelper = trendConvertHelper
private val holder: DefaultViewHolder = holder

    override fun onNext(t: String?) {
        // If the context has been collected, the result is dropped before caching, so nothing is
        // stored for this key.
        val context = contextReference.get() ?: return
        // A null body goes through the elvis fallback, so putLyric always receives a non-null
        // String.
        IxtaRix.putLyric(lyricKey, t ?: "")
        lyricView.tag = t
        val lyricInfo = ZGKTVLyric()
        lyricInfo.setLrcFormat(t)

        // 切换到主线程更新歌词
        if (context is Activity) {
            // When the context is not an Activity, the lyric is cached and parsed but never bound
            // to the view.
            context.runOnUiThread {
                bindLyric(lyricView, lyricInfo, showLyricType, startTime, endTime, trendConvertHelper, holder)
            }
        }
    }

    companion object {
        fun bindLyric(
            lyricView: ZegoLyricView,
            lyricInfo: ZGKTVLyric,
            showLyricType: Int?,
            startTime: Long?,
            endTime: Long?,
            trendConvertHelper: TrendItemConvertHelper,
            holder: DefaultViewHolder
        ) {
            lyricView.setupLyric(lyricInfo)
            // A range applies only for type 1 with both times above zero; for example, type 1 with
            // start 0 and end 5000 skips setRange and keeps the full lyric.
            if (showLyricType != null && showLyricType == 1 && (startTime ?: 0) > 0 && (endTime ?: 0) > 0) {
                lyricView.setRange(startTime ?: 0, endTime ?: 0)
            }
            // The time is read after setupLyric and any setRange call, so the helper gets the
            // value the view holds after both.
            trendConvertHelper.setLyricTime(holder, lyricView.lyricTime)
        }
    }
}
