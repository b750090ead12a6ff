/*
 * Fills each chorus user list row from a ChorusMemberBean. The avatar and nickname are always set.
 * A tag icon is shown from the first tag only when tags exist. Taps on the avatar are routed to
 * the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader as ImageLoaderManager
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusMemberBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader

class ChorusUserListAdapter :
    BaseQuickAdapter<ChorusMemberBean, DefaultViewHolder>(R.layout.chorus_dialog_user_list_item) {
    override fun convert(helper: DefaultViewHolder, item: ChorusMemberBean?) {
        helper.apply {
            getView<RoundedImageView>(R.id.chorusSingerAvatarIv).let { siv ->
                ImageLoaderManager.getInstance().displayImageWithOptions(
                    siv.context, siv, item?.avatar,
                    ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
            setText(R.id.chorusSingerNickTxt, item?.nick_name)
            getView<ImageView>(R.id.chorusSingerTagIv).let { siv ->
                if (item?.tags.isNullOrEmpty()) {
                    // The image is cleared before hiding so a recycled row does not keep another
                    // member's tag.
                    ImageLoaderManager.getInstance().clearImage(siv.context, siv)
                    siv.visibility = View.GONE
                } else {
                    // Only the first tag's image is drawn, and any further tags are ignored.
                    ImageLoaderManager.getInstance().displayImageWithOptions(
                        siv.context, siv, item?.tags?.get(0)?.image_url,
                        ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                    siv.visibility = View.VISIBLE
                }
            }
            addOnClickListener(R.id.chorusSingerAvatarIv)
        }
    }
}
