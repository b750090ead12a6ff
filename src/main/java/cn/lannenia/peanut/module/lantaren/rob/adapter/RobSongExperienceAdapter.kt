/*
 * Binds experience entries to plain text rows. One view gets a line formatted from type and num,
 * the other gets the experience value. Null entries are skipped and leave the row unchanged.
 */
package cn.lannenia.peanut.module.lantaren.rob.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.rob.bean.ExperienceItemsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class RobSongExperienceAdapter(list: ArrayList<ExperienceItemsBean>?) : BaseQuickAdapter<ExperienceItemsBean, BaseViewHolder>(R.layout.layout_rob_song_experience_item, list) {
    override fun convert(helper: BaseViewHolder, bean: ExperienceItemsBean?) {
        bean?.let {
            val hitCallTV = helper.getView<TextView>(R.id.hit_call_tv)
            val hitCallNumTV = helper.getView<TextView>(R.id.hit_call_num_tv)

            hitCallTV.text = mContext.getString(R.string.rob_song_hit_call_tv, bean.type, bean.num)
            hitCallNumTV.text = bean.experience
        }
    }
}
