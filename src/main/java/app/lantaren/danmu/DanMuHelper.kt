package app.lantaren.danmu

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.lannenia.im.custom.danmu.UserTagDanMu
import cn.lannenia.peanut.bean.TrendRoomDanMuInfoBean
import cn.lannenia.peanut.bean.trend.MusicTrendDanMu
import com.lannenia.work.view.barrage.BarrageView

/**
 * Puts barrage items on a [BarrageView] one at a time as they arrive (comments on a trend, a room's
 * barrage), each as its text, and clears what is still queued or flying.
 */
class DanMuHelper {

    private var barrageView: BarrageView? = null

    private val textAdapter = object : BarrageView.ItemAdapter<Any> {
        override fun createView(context: Context, item: Any, position: Int): View {
            return TextView(context).apply {
                text = textOf(item)
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setShadowLayer(2f, 0f, 1f, Color.BLACK)
                maxLines = 1
            }
        }

        override fun onItemClick(itemObject: Any, itemView: View) {
        }

        override fun onRecycle() {
        }

        override fun getViewType(): Int = 0
    }

    fun showOnBarrage(view: BarrageView, item: Any) {
        barrageView = view
        view.addBarrage(item, textAdapter)
    }

    fun clearAll() {
        barrageView?.clear()
    }

    private fun textOf(item: Any): String? = when (item) {
        is MusicTrendDanMu -> item.message
        is TrendRoomDanMuInfoBean -> item.content
        is UserTagDanMu -> item.tag
        else -> item.toString()
    }
}
