/*
 * Binds each avatar URL string into a result row: the image loader draws the avatar, and only the
 * row at layout position 0 shows the MVP tag, while every other row hides it.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader as ImageLoaderManager
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class ChorusResultMemberAvatarAdapter :
    BaseQuickAdapter<String, DefaultViewHolder>(R.layout.chorus_view_result_member) {
    override fun convert(helper: DefaultViewHolder, item: String?) {
        val avatarView = helper.getView<RoundedImageView>(R.id.chorusAvatarIv)
        ImageLoaderManager.getInstance().displayImage(avatarView.context, avatarView, item)

        val mvpTagIv = helper.getView<ImageView>(R.id.chorusMvpTagIv)
        // The MVP is decided by list order alone, so whoever is first in the data gets the tag.
        val isMvp = helper.layoutPosition == 0
        mvpTagIv.visibility = if (isMvp) View.VISIBLE else View.GONE
        if (isMvp) {
            mvpTagIv.setImageResource(R.drawable.chorus_result_img_mvp)
        } else {
            // Clearing the image keeps a recycled row from still holding the MVP drawable it had
            // at position 0.
            mvpTagIv.setImageResource(0)
        }
    }
}
