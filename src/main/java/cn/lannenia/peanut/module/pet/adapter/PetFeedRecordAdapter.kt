/*
 * Binds feed history rows: an optional icon, a water or food description with the count, a
 * formatted time and the signed experience change. Images are cleared when a row is recycled so
 * reused rows drop pending loads.
 */
package cn.lannenia.peanut.module.pet.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.home.funny.setViewVisibility
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PetFeedRecordBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import kotlin.math.abs
import app.datetime.DateUtils

class PetFeedRecordAdapter(private val context: Context) :
    BaseQuickAdapter<PetFeedRecordBean, DefaultViewHolder>(R.layout.item_pet_feed_record) {
    override fun convert(holder: DefaultViewHolder, bean: PetFeedRecordBean?) {
        bean?.let {
            val iv = holder.getView<ImageView>(R.id.iv)
            if (it.icon.isNullOrEmpty()) {
                // INVISIBLE keeps the icon's layout space, so rows without an icon stay aligned.
                iv.visibility = View.INVISIBLE
            } else {
                iv.setViewVisibility(View.VISIBLE).loadBasic(context, iv, it.icon)
            }
            // Only a feedType equal to "WATER" picks the water text; any other value uses the food
            // text, and feedCount fills its format.
            holder.setText(
                R.id.tv_name, String.format(
                    UiUtils.getString(
                        if (it.feedType.equals(
                                "WATER"
                            )
                        ) R.string.txt_pet_feed_water_record else R.string.txt_pet_feed_food_record
                    ), bean.feedCount
                )
            )
            holder.setText(
                R.id.tv_time,
                DateUtils.formatTime(bean.createTime, "yyyy-MM-dd HH:mm")
            )
            // The sign is added by hand and then the absolute value follows: -15 shows "-15", 20
            // shows "+20", and 0 shows "+0", each followed by the experience unit text.
            holder.setText(
                R.id.tv_experience, (if (bean.actualExperience >= 0) "+" else "-") +
                        abs(bean.actualExperience) + UiUtils.getString(R.string.txt_experience_value)
            )
        }
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // Clears the image on the reused view so an earlier load cannot land in a new row.
        ImageLoader.getInstance().clearView(context, holder.getView(R.id.iv))
    }

}
