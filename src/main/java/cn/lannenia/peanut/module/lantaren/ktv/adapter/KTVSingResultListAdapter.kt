/*
 * Binds each row of a KTV singing result list. A row shows a rank from its position, the avatar
 * and name, the like, dislike and hit-call counts, combo and experience texts, an extra VIP
 * experience line, a club badge chosen by club_type, and a divider that is hidden on the last row.
 * A null bean leaves the row as it was.
 */
package cn.lannenia.peanut.module.lantaren.ktv.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.KTVSingResultBean
import config.AppConfig
import cn.ralvitor.image.ImageLoader as ImageDisplayConfig

class KTVSingResultListAdapter(data: MutableList<KTVSingResultBean>?) :
    BaseQuickAdapter<KTVSingResultBean, DefaultViewHolder>(
        R.layout.item_ktv_sing_result,
        data
    ) {
    override fun convert(helper: DefaultViewHolder, bean: KTVSingResultBean?) {
        if (null != bean) {
            val dividerView = helper.getView<View>(R.id.view)
            val userRankingTv = helper.getView<TextView>(R.id.sing_user_ranking_tv)
            val userAvatarIv = helper.getView<RoundedImageView>(R.id.sing_user_avatar_iv)
            val userVIPBgIv = helper.getView<RoundedImageView>(R.id.vip_user_bg_iv)
            val userNameTv = helper.getView<TextView>(R.id.sing_user_name_tv)
            val userLikeTv = helper.getView<TextView>(R.id.sing_user_like_tv)
            val userDislikeTv = helper.getView<TextView>(R.id.sing_user_dislike_tv)
            val userComboTv = helper.getView<TextView>(R.id.sing_user_combo_tv)
            val userExperienceTv = helper.getView<TextView>(R.id.sing_user_experience_tv)
            val vipUserExperienceTv = helper.getView<TextView>(R.id.sing_user_vip_experience_tv)
            val hitCallTv = helper.getView<TextView>(R.id.hit_call_num_tv)

            // The rank starts at 1, so the row at position 0 shows 1.
            userRankingTv.text = (helper.position + 1).toString()
            ImageLoader.instance().displayImage(mContext,userAvatarIv,bean.avatar)
            userNameTv.text = bean.nick_name
            // A null count gives null text, which leaves the TextView empty.
            userLikeTv.text = bean.like?.toString()
            userDislikeTv.text = bean.dislike?.toString()
            hitCallTv.text = bean.call?.toString()
            // A missing combo or experience is formatted as 0.
            userComboTv.text = mContext.getString(R.string.selected_sing_gift_holder,bean.combo?:0)
            userExperienceTv.text = mContext.getString(R.string.txt_boost,bean.experience?:0L)
            val extraExp = bean.extra?:0L
            // Only a positive extra shows the VIP line; null, zero or a negative value hides it.
            // bean.extra is formatted directly, and it is non-null in this branch.
            if(extraExp > 0L){
                vipUserExperienceTv.visibility = View.VISIBLE
                vipUserExperienceTv.text = mContext.getString(R.string.txt_vip_boost,bean.extra)
            }else{
                vipUserExperienceTv.visibility = View.GONE
            }
            // A club_type that is null or unknown gives an empty url. An empty url hides the badge
            // and loads nothing.
            val url = when(bean.club_type){
                "COMMON" -> AppConfig.commonClubIcon()
                "ADVANCE" -> AppConfig.advanceClubIcon()
                else -> ""
            }
            userVIPBgIv.visibility = if(url.isNotEmpty()) View.VISIBLE else View.GONE
            if(url.isNotEmpty()){
                val options = ImageDisplayConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_XY)
                ImageLoader.instance().displayImageWithOptions(mContext,userVIPBgIv,url,options)
            }

            // With 5 items, the row at position 4 is last (4 + 1 == 5), so its divider becomes
            // INVISIBLE but keeps its space. All other rows show the divider.
            if (helper.position + 1 == data.size) {
                dividerView.visibility = View.INVISIBLE
            } else {
                dividerView.visibility = View.VISIBLE
            }
        }
    }
}
