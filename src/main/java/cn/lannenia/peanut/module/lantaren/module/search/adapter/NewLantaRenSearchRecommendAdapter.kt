/*
 * Binds search-recommendation items into cards sized so about 4.2 fit across the screen, with an
 * optional analytics wrapper per card. For each item, convert fills the ad layout's event data
 * when showAdLayout is on, then resets the card's margin and width. It then loads the cover and
 * shows the room-type views and the tag image only when their strings are non-empty.
 */
package cn.lannenia.peanut.module.lantaren.module.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader as ImageConfig
import kotlin.math.roundToInt

class NewLantaRenSearchRecommendAdapter(val showAdLayout: Boolean = false) :
    BaseQuickAdapter<SearchRecommendBean, DefaultViewHolder>(R.layout.item_new_voice_room_search_recommend) {

    override fun convert(helper: DefaultViewHolder, item: SearchRecommendBean) {
        val adLayout = helper.getView<ETADLayout>(R.id.ad_layout)
        adLayout.visibility = if (showAdLayout) View.VISIBLE else View.GONE
        if (showAdLayout) {
            // Only set when the layout is shown; when showAdLayout is false the layout is just
            // hidden.
            adLayout.setEventData(-181801L, 21, 0)
            val params = JsonParams().apply {
                put("id", item.id)
            }
            // The item id is passed through the third event argument, and the first two are left
            // empty.
            adLayout.setEventArgs("", "", params.values.toString())
        }
        // Falls back to wrap-content margin params when the view has none. Only the card at
        // adapterPosition 0 gets a 15dp start margin; all others are reset to 0, so a recycled
        // view never keeps a first-card margin.
        val layoutParams = helper.itemView.layoutParams ?: ViewGroup.MarginLayoutParams(-2, -2)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
            if (helper.adapterPosition == 0) UiUtils.dpToPx(15) else 0
        // about 4.2 items fit into the screen width
        layoutParams.width =
            ((ScreenUtil.getScreenWidth(mContext) - UiUtils.dpToPx(15) - UiUtils.dpToPx(24)) / 4.2f).roundToInt()
        // Reassigning applies the new width and margin. For example, a 1080px screen at 3x density
        // gives (1080 - 45 - 72) / 4.2 ≈ 229px per card.
        helper.itemView.layoutParams = layoutParams
        val coverIv = helper.getView<RoundedImageView>(R.id.coverIv)
        ImageLoader.getInstance().loadInto(coverIv.context, coverIv, item.img, ImageConfig.ImageOptions(
            R.drawable.cover_holder, R.drawable.cover_holder
        ))
        helper.setText(R.id.titleTv, item.name)
        // A null type name becomes empty, which hides both the type layout and the lottie view.
        val roomTypeName = item.lantaRenTypeName ?: ""
        helper.getView<TextView>(R.id.tv_room_type).text = roomTypeName
        helper.getView<LinearLayout>(R.id.roomTypeLayout)?.visibility =
            if (UiUtils.isNotEmpty(roomTypeName)) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.room_list_ing_lottie).visibility =
            if (UiUtils.isNotEmpty(roomTypeName)) View.VISIBLE else View.GONE

        // The tag is loaded as an image source. The view is hidden for an empty tag, so a reused
        // view does not show a stale image, and loading happens only when the tag is shown.
        val isExitTv = UiUtils.isNotEmpty(item.tag)
        helper.getView<View>(R.id.rightTagTv).visibility = if (isExitTv) View.VISIBLE else View.GONE
        if (isExitTv) {
            ImageLoader.getInstance().loadInto(
                mContext, helper.getView<ImageView>(R.id.rightTagTv), item.tag,
                UiUtils.defaultImageOptions()
            )
        }
    }

}
