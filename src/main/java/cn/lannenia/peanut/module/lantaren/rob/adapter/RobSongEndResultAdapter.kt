/*
 * Binds experience entries to score rows: an icon, a line formatted from type and num, and the
 * experience value. The line's colour comes from the entry's txt_color when it is set, otherwise
 * from the white_70 resource.
 */
package cn.lannenia.peanut.module.lantaren.rob.adapter

import android.text.TextUtils
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.rob.bean.ExperienceItemsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.core.content.ContextCompat
import java.util.ArrayList

/**
 * 抢唱结束展示内容适配器
 *
 */
class RobSongEndResultAdapter(list: ArrayList<ExperienceItemsBean>?) : BaseQuickAdapter<ExperienceItemsBean, BaseViewHolder>(R.layout.layout_rob_song_score, list) {
    override fun convert(helper: BaseViewHolder, bean: ExperienceItemsBean?) {
        bean?.let {
            val typeIconIV = helper.getView<RoundedImageView>(R.id.score_type_iv)
            val typeNameTV = helper.getView<TextView>(R.id.score_name_tv)
            val typeNumTV = helper.getView<TextView>(R.id.score_num_tv)

            ImageLoader.getInstance().loadImage(mContext, typeIconIV, it.icon)
            // Uses the same string resource and arguments as RobSongExperienceAdapter, so both
            // lists word an entry the same way.
            typeNameTV.text = mContext.getString(R.string.rob_song_hit_call_tv, bean.type, bean.num)
            // A colour is set on both branches, so a recycled row does not keep a colour from its
            // earlier entry.
            if (!TextUtils.isEmpty(it.txt_color)) {
                typeNameTV.setTextColor(CommonUtils.parseColor(it.txt_color))
            } else {
                typeNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.white_70))
            }

            typeNumTV.text = bean.experience
        }
    }
}
