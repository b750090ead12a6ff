/*
 * Binds game banner items as tappable tiles whose width, exposure data and image depend on three
 * display flags. The owner sets the flags through setDisplayState, and every later bind reads
 * them, so the flags apply to all rows at once. Each row gets a thumbnail and a click listener on
 * its exposure layout.
 */
package cn.lannenia.peanut.module.homev3.recommend.adapter.game

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams

class GamePlayerListAdapter : BaseQuickAdapter<BannerItemV3Bean, DefaultViewHolder>(R.layout.v3_item_recommend_game_play) {
    private var expanded = true
    private var compact = false
    private var tabSelected = false

    /**
     * Only stores the flags, so rows already on screen change only after the owner triggers a
     * rebind. A null tabSelected is treated as false.
     */
    fun setDisplayState(expanded: Boolean, compact: Boolean, tabSelected: Boolean? = false) {
        this.expanded = expanded
        this.compact = compact
        this.tabSelected = tabSelected ?: false
    }

    override fun convert(helper: DefaultViewHolder, item: BannerItemV3Bean) {
        val etadLayout = helper.getView<ETADLayout>(R.id.gamePlayETADL)
        // When a tab is selected and the row is not compact, this branch sets no exposure data,
        // width, image or click listener.
        if (tabSelected && !compact) {

        } else {
            // A missing or null item id is reported as 0. The second argument is 28 in compact
            // mode and 21 otherwise.
            etadLayout.setEventData(item.id?.toLong() ?: 0L, if (compact) 28 else 21, 0)
            val jsonParams = JsonParams().apply {
                // The "expend" value is reversed from the flag: expanded sends 0 and collapsed
                // sends 1.
                put("expend", if (expanded) 0 else 1)
            }
            etadLayout.setExtraData("", "", jsonParams.json.toString())
            val tabPlay = helper.getView<ConstraintLayout>(R.id.gameTabPlayCl)
            // Expanded tiles get a fixed width of 75 dp, and collapsed tiles fill the parent's
            // width.
            if (expanded) {
                tabPlay.layoutParams.width = UiUtils.dpToPx(75)
            } else {
                tabPlay.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            }
            val tabPlayIv = helper.getView<ImageView>(R.id.gameTabPlayIv)
            // The placeholder is left out when the view's context is no longer valid.
            ImageLoader.getInstance().loadInto(
                tabPlayIv.context,
                tabPlayIv,
                UiUtils.getThumbUrl(item.image, 80),
                if (UiUtils.isContextInvalid(tabPlayIv.context)) null else UiUtils.defaultPlaceholder()
            )
            helper.addOnClickListener(R.id.gamePlayETADL)
        }
    }
}
