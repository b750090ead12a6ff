/*
 * Keeps a ViewFlipper of medal badges in step with a list of medal ids, where each id is an image
 * or SVGA source. updateMedals first checks room state through shouldShowMedals and returns early
 * when the list is unchanged. It then drops views whose ids left the list, keeps the rest if they
 * are already in order, and otherwise re-adds them in the new order. medalIds holds the last
 * applied list and medalViews caches one inflated view per id, so createMedalView reuses a view
 * instead of inflating and loading again. clearAll empties both.
 */
package lantaren.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.opensource.svgaplayer.SVGAImageView
import cn.ralvitor.image.ImageLoader as ImageEngine
import lantaren.performance.loadLantaRenSvga

/** 勋章翻页显示管理器 */
class MedalFlipperManager(
    private val flipper: ViewFlipper,
    private val layoutInflater: LayoutInflater
) {

    private var medalIds: List<String> = emptyList()
    private val medalViews = mutableMapOf<String, View>()

    /**
     * Reads medals from the room's combineInfo, not from the list passed to updateMedals. It is
     * false when that list is null or empty, when any mute is on, or when "MEDALS" is forbidden.
     */
    fun shouldShowMedals(): Boolean {
        val manager = LantaRenManager.getInstance()
        val medals = manager.combineInfo?.medals
        if (medals.isNullOrEmpty()) return false
        if (manager.isAnyMuted()) return false
        if (manager.isForbidden("MEDALS")) return false
        return true
    }

    fun setFlipperVisible(visible: Boolean) {
        flipper.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Releases the image or SVGA load of every cached view before forgetting the views, so a later
     * update starts from an empty flipper.
     */
    fun clearAll() {
        val context = flipper.context
        medalViews.values.forEach { view ->
            view.findViewById<NetImageView>(R.id.medal_iv)?.let {
                ImageLoader.getInstance().clearView(context, it)
            }
            view.findViewById<SVGAImageView>(R.id.medal_svga)?.let {
                ImageLoader.getInstance().clearView(context, it)
            }
        }
        medalViews.clear()
        medalIds = emptyList()
        flipper.removeAllViews()
        flipper.stopFlipping()
    }

    fun reset() { clearAll() }

    fun updateMedals(medals: List<String>, force: Boolean = false) {
        // A true force always hides and clears, whatever the room state.
        if (!shouldShowMedals() || force) {
            setFlipperVisible(false)
            clearAll()
            return
        }

        // 快速 diff：如果新数据和当前一致，保持 showing 只更新可见性
        if (!force && medals == medalIds) {
            setFlipperVisible(true)
            return
        }

        setFlipperVisible(true)
        flipper.stopFlipping()
        flipper.setOnClickListener(null)

        val newMedalSet = medals.toSet()

        // 移除被替换或移除的勋章 view
        val viewsToRemove = mutableListOf<View>()
        // A child is stale when no cache entry points to it or its id is no longer wanted. For
        // example, children a, b, c with the new list a, c mark only b.
        for (i in 0..<flipper.childCount) {
            val child = flipper.getChildAt(i)
            val match = medalViews.entries.find { it.value == child }
            if (match == null || !newMedalSet.contains(match.key)) {
                viewsToRemove.add(child)
            }
        }
        viewsToRemove.forEach { view ->
            flipper.removeView(view)
            // The cache entry goes with the view, so an id that returns later is inflated and
            // loaded afresh.
            medalViews.entries.removeAll { isEntryOfView(view, it) }
        }

        // 如果位置完全一致，不重排直接更新
        if (medals.size == flipper.childCount) {
            // For example, after the removal above the children are a, c. The list a, c keeps them
            // as they are, while c, a falls through to the rebuild.
            var positionMatch = true
            for (i in medals.indices) {
                if (medalViews[medals[i]] != flipper.getChildAt(i)) {
                    positionMatch = false
                    break
                }
            }
            if (positionMatch) {
                for (id in medals) {
                    if (medalViews[id] == null || flipper.indexOfChild(medalViews[id]) < 0) {
                        createMedalView(id).also { flipper.addView(it); medalViews[id] = it }
                    }
                }
                medalIds = medals.toList()
                // Flipping runs only with two or more badges; a single badge stays still.
                if (flipper.childCount > 1) flipper.startFlipping()
                return
            }
        }

        // 顺序不同，重新排列
        flipper.removeAllViews()
        // createMedalView returns the cached view for ids still in medalViews, so a reorder moves
        // those views without loading them again.
        medals.forEach { id ->
            val view = createMedalView(id)
            flipper.addView(view)
            medalViews[id] = view
        }
        medalIds = medals.toList()
        if (flipper.childCount > 1) flipper.startFlipping()
    }

    /**
     * Returns the cached view when the id already has one. Otherwise it inflates a new view
     * without attaching it and starts its load, leaving the adding and caching to the caller.
     */
    fun createMedalView(medalId: String): View {
        val existing = medalViews[medalId]
        if (existing != null) return existing
        val view = layoutInflater.inflate(R.layout.item_voice_room_list_medal, flipper, false)
        val medalIv = view.findViewById<NetImageView>(R.id.medal_iv)
        val medalSvga = view.findViewById<SVGAImageView>(R.id.medal_svga)
        val context = flipper.context

        // The id is the image source itself. A name ending in .svga, in any case, plays through
        // loadLantaRenSvga. Anything else loads as a still image scaled to fit.
        if (medalId.endsWith(svgaSuffix, ignoreCase = true)) {
            medalIv.visibility = View.GONE
            medalSvga.visibility = View.VISIBLE
            ImageLoader.getInstance().loadLantaRenSvga(context, medalSvga, medalId, null, null)
        } else {
            medalSvga.visibility = View.GONE
            medalIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(
                context, medalIv, medalId,
                ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
        return view
    }

    private fun isEntryOfView(view: View, entry: Map.Entry<String, View>) = entry.value == view

    companion object {
        const val svgaSuffix: String = ".svga"
    }
}
