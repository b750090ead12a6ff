/*
 * Binds family entries to cards, each with a cover image, a name and a type icon loaded
 * fit-centre. The visibility of the leading and trailing spacer views is set by whether the row is
 * first or last, judged against the list kept at construction.
 */
package cn.lannenia.peanut.module.lantaren.rob.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import java.util.ArrayList

class RobSongEndRecommendedBrandAdapter(list: ArrayList<FamilyCommInfoBean>?) :
    BaseQuickAdapter<FamilyCommInfoBean, BaseViewHolder>(R.layout.layout_rob_song_recommended_family, list) {

    /**
     * Kept only to get the item count for the last-position check; a null list gives a count of 0.
     */
    val familyList: ArrayList<FamilyCommInfoBean>?

    init {
        familyList = list
    }

    override fun convert(helper: BaseViewHolder, bean: FamilyCommInfoBean?) {
        bean?.let {
            try {
                // setGone gets true for startSpace only at position 0, and true for endSpace only
                // at position size - 1. With three items, that is position 2. Any exception here
                // is swallowed, and image binding goes on.
                helper.setGone(R.id.startSpace, helper.layoutPosition == 0)
                val max = familyList?.size ?: 0
                helper.setGone(R.id.endSpace, helper.layoutPosition == max - 1)
            } catch (exception: Exception) {

            }

            val familyCover = helper.getView<RoundedImageView>(R.id.family_cover_iv)
            ImageLoader.getInstance().loadImage(mContext, familyCover, bean.avatar)

            val familyName = helper.getView<TextView>(R.id.family_name_tv)
            familyName.text = bean.name

            val familyType = helper.getView<RoundedImageView>(R.id.family_type_iv)
            ImageLoader.getInstance().loadImageWithOptions(
                mContext, familyType, bean.kind_icon,
                ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }
}
