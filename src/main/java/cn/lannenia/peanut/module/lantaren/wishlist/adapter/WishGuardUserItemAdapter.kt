/*
 * Shows one avatar slot per HelperBean. Each slot shows either the helper's avatar, blurred when
 * vague is true, or an empty-avatar placeholder.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import android.view.View
import android.widget.ImageView

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.HelperBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.ralvitor.image.ImageLoader

import app.util.BlurTransformation

/**
 * 守护列表
 */
class WishGuardUserItemAdapter(data: ArrayList<HelperBean>?, private val vague: Boolean) :
    BaseQuickAdapter<HelperBean, DefaultViewHolder>(R.layout.new_wish_guard_user_item, data) {

    override fun convert(helper: DefaultViewHolder, item: HelperBean?) {
        val avatarIv = helper.getView<RoundedImageView>(R.id.avatar_iv)
        val emptyAvatarIv = helper.getView<ImageView>(R.id.empty_avatar_iv)
        // A null item or null uid counts as 0, so only a positive uid counts as a real helper.
        val apply: Boolean = (item?.uid ?: 0L) > 0
        // The avatar is shown only when both checks pass, so a helper with uid 5 but an empty
        // avatar still gets the placeholder.
        if (apply && !item?.avatar.isNullOrEmpty()) {
            avatarIv.visibility = View.VISIBLE
            emptyAvatarIv.visibility = View.GONE
            // When vague is set, the avatar is loaded with a BlurTransformation instead of being
            // shown plainly.
            if (vague) {
                ImageLoaderProvider.getInstance().loadWithTransform(
                    mContext, avatarIv, item?.avatar, ImageLoader.Options.defaultOptions(), BlurTransformation()
                )
            } else {
                ImageLoaderProvider.getInstance().displayImage(mContext, avatarIv, item?.avatar)
            }
        } else {
            avatarIv.visibility = View.GONE
            emptyAvatarIv.visibility = View.VISIBLE
        }
    }
}
