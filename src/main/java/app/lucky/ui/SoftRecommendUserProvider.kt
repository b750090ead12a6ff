/*
 * Fills one recommended-user row from adapter data: the avatar, a sound-ray thumbnail, the
 * nickname, basic info, a nested tag list and a button image with a click listener. The provider
 * returns view type 1 and its layout, which routes matching items from the multi-type adapter
 * here.
 */
package app.lucky.ui

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.peanut.module.newcomer.adapter.RecommendUserTagAdapter
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

import garratia.User

import cn.ralvitor.image.ImageLoader

class SoftRecommendUserProvider : BaseItemProvider<Any, DefaultViewHolder>() {
    override fun convert(helper: DefaultViewHolder, data: Any?, position: Int) {
        val user = data as? User ?: return
        ImageManager.getInstance().loadBasic(mContext, helper.getView<ImageView>(R.id.ivCover), user.avatar)
        // If soundRay is null, a null source is passed to the loader for the thumbnail.
        ImageManager.getInstance().loadInto(mContext, helper.getView<ImageView>(R.id.userSoundRayIv), user.soundRay?.thumbIcon, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        helper.setText(R.id.nicknameTv, user.nickname)
        helper.setText(R.id.userInfoTv,user.basicInfo)
        // The nested list's adapter is created and attached only on the first bind. Later binds
        // reuse it and just replace its data. The cast below assumes any adapter already on rvTag
        // is a RecommendUserTagAdapter.
        val tagAdapter = helper.getView<RecyclerView>(R.id.rvTag).run {
           this.adapter ?: RecommendUserTagAdapter().also {
                this.adapter = it
            }
        }
        (tagAdapter as RecommendUserTagAdapter).setNewData(user.userTags)
        ImageManager.getInstance().loadInto(mContext,helper.getView<ImageView>(R.id.btnBg), user.btnImg, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        // Button clicks are reported to the host adapter's child-click callback.
        helper.addOnClickListener(R.id.btnBg)
    }

    override fun layout(): Int {
        return R.layout.item_soft_recommend_user
    }

    override fun viewType(): Int {
        return 1
    }
}
