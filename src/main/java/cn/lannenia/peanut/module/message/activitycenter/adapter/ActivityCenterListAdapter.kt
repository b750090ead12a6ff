/*
 * Binds each activity-center entry into the item_activity_center layout. It loads the first banner
 * image into the cover and sets the name. It shows either a date range or a weekly schedule as the
 * time text. It then writes tracking data onto the item's ETADLayout through bindTrackInfo, which
 * also runs for a null entry.
 */
package cn.lannenia.peanut.module.message.activitycenter.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ActivityCenterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.JsonParams
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader as ImageConfig

class ActivityCenterListAdapter :
    BaseQuickAdapter<ActivityCenterBean, BaseViewHolder>(R.layout.item_activity_center) {

    override fun convert(helper: BaseViewHolder, bean: ActivityCenterBean?) {
        // A null entry skips all view binding but still gets tracking data, with event id 0 and a
        // null dex.
        if (bean == null) {
            bindTrackInfo(helper, bean)
            return
        }
        val activityCover = helper.getView<RoundedImageView>(R.id.activity_cover_iv)
        val activityName = helper.getView<TextView>(R.id.activity_name_tv)
        val activityTime = helper.getView<TextView>(R.id.activity_time_tv)


        // Only the first banner URL is used, center-cropped; when the list is null or empty no
        // image load is started.
        if (!bean.banner.isNullOrEmpty()) {
            ImageLoader.getInstance().loadImage(
                mContext, activityCover, bean.banner!![0],
                ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
            )
        }
        activityName.text = bean.name
        // An empty or null week_launch gives the start–end range as yyyy.MM.dd, with a missing
        // time treated as 0 millis; otherwise week_launch is placed into the weekly string.
        activityTime.text = when {
            bean.week_launch.isNullOrEmpty() -> mContext.getString(
                R.string.txt_activity_time,
                DateUtils.formatMillis(bean.start_time ?: 0, "yyyy.MM.dd"),
                DateUtils.formatMillis(bean.end_time ?: 0, "yyyy.MM.dd")
            )
            else -> mContext.getString(R.string.txt_activity_time_week, bean.week_launch)
        }

        bindTrackInfo(helper, bean)
    }


    /**
     * 绑定埋点信息
     */
    fun bindTrackInfo(holder: BaseViewHolder, bean: ActivityCenterBean?) {
        val elAct = holder.getView<ETADLayout>(R.id.activity_center_el)
        val params = JsonParams()
        params.add("dex", bean?.dex)
        val dataStr = params.builder.toString()
        val dex = bean?.id ?: 0L
        elAct.setEventData(dex, 30, 0)
        elAct.setEventArgs("", "", dataStr)
    }

}
