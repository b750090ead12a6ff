/*
 * Binds one row of recommended alliances. Each row can show an optional pet animation, then the
 * avatar, name, announcement, level icon and member count, and a join button whose image depends
 * on auto_verify. The animation is bound on every bind and paused when the row is recycled. Only
 * the join button is registered for child clicks.
 */
package cn.lannenia.peanut.module.union.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.util.AnimViewHelper
import app.pet3.PetPagAnimator
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import java.util.ArrayList

class UnionGuideRecommendListAdapter(list: ArrayList<AllianceInfoBean>?) : BaseQuickAdapter<AllianceInfoBean, BaseViewHolder>(R.layout.item_union_guide_recommend_list, list) {

    override fun convert(helper: BaseViewHolder, item: AllianceInfoBean?) {
        if (item == null) return
        val petView = helper.getView<RendaLorImageView>(R.id.unionPetPagView)
        petView?.let {
            val aniUrl = item.guardian_beast?.ani_urls
            // With no animation URLs, the view is paused (errors ignored) and set to INVISIBLE,
            // which keeps its layout space.
            if (aniUrl.isNullOrEmpty()) {
                try { it.pause() } catch (e: Throwable) { }
            } else {
                // Builds a new PetPagAnimator on every bind, gives it the URL list and binds it to
                // the view.
                PetPagAnimator().apply { setPages(aniUrl) }.run { bindImage(it) }
            }
            it.visibility = if (aniUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        item.let {
            //头像
            val unionAvatarIv = helper.getView<RoundedImageView>(R.id.union_avatar_iv)!!
            ImageLoader.getInstance().loadUrl(unionAvatarIv.context, unionAvatarIv, it.avatar)

            helper.getView<TextView>(R.id.union_name_tv)!!.text = it.name
            helper.getView<TextView>(R.id.union_desc_tv)!!.text = it.announcement

            // 氏族等级
            val unionTagIv = helper.getView<RoundedImageView>(R.id.union_tag_iv)!!
            ImageLoader.getInstance().loadWithOptions(unionTagIv.context, unionTagIv, it.level_icon, ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            //成员数
            val unionUserNumTv = helper.getView<TextView>(R.id.union_user_num_tv)!!
            unionUserNumTv.text = unionUserNumTv.context.getString(R.string.txt_number_people, it.member_cnt)

            //按钮
            val unionGuideJoinIv = helper.getView<ImageView>(R.id.unionGuideJoinIv)!!
            // auto_verify equal to 1 shows the direct-join icon. A null or any other value shows
            // the apply-to-join icon.
            unionGuideJoinIv.setImageResource(if ((it.auto_verify ?: 0) == 1) R.drawable.icon_union_guide_join
            else R.drawable.icon_union_guide_apply_join)
        }
        helper.addOnClickListener(R.id.unionGuideJoinIv)
    }

    /**
     * Pauses the row's animation before the base recycling runs. Any exception is swallowed.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        try { AnimViewHelper.pause(holder.getView<RendaLorImageView>(R.id.unionPetPagView)) } catch (e: Throwable) { }
        super.onViewRecycled(holder)
    }
}
