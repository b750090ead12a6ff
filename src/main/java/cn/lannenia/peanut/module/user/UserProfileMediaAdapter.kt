/*
 * Binds profile media items into a grid of thumbnails, each with a delete button.
 */
package cn.lannenia.peanut.module.user

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.MediaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

class UserProfileMediaAdapter(data: MutableList<MediaBean>?) : BaseQuickAdapter<MediaBean, DefaultViewHolder>(R.layout.layout_user_profile_media,data) {

    override fun convert(helper: DefaultViewHolder, item: MediaBean?) {
        // Both views are hidden first because holders are reused; only an item with a frame_url
        // loads its thumbnail with a color placeholder, shows both views and registers ivDelete
        // for item child clicks.
        helper.setGone(R.id.ivPhoto,false).setGone(R.id.ivDelete,false)
        item?.let { bean ->
            bean.frame_url?.let {
                ImageLoader.getInstance().loadImage(mContext, helper.getView<NetImageView>(R.id.ivPhoto), it, ImageConfig.ImageOptions(R.color.color_f2f1f4,R.color.color_f2f1f4))
                helper.setVisible(R.id.ivPhoto,true).setVisible(R.id.ivDelete,true)
                helper.addOnClickListener(R.id.ivDelete)
            }
        }

    }
}
