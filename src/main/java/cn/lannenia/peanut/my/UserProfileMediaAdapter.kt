/*
 * Binds profile media items; each row shows its frame image and a delete control only when
 * frame_url is set.
 */
package cn.lannenia.peanut.my

import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.MediaBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import lib.media.image.AvatarLoader
import cn.ralvitor.image.ImageLoader

class UserProfileMediaAdapter(medias: MutableList<MediaBean>?) : BaseQuickAdapter<MediaBean, DefaultViewHolder>(R.layout.layout_user_profile_media, medias) {
    override fun convert(helper: DefaultViewHolder, item: MediaBean?) {
        helper.apply {
            // Both views are hidden first on every bind, because recycled holders may keep an
            // earlier item's visibility.
            setGone(R.id.ivPhoto , false)
                    .setGone(R.id.ivDelete,false)
            item?.let {
                if (it.frame_url!=null){
                    val ivPhoto = getView<NetImageView>(R.id.ivPhoto)
                    ImageLoader.getInstance().load(mContext ,ivPhoto ,it.frame_url, AvatarLoader.Options(R.color.color_f2f1f4, R.color.color_f2f1f4))
                    setVisible(R.id.ivPhoto,true).setVisible(R.id.ivDelete,true)
                    // Registers ivDelete for the adapter's item-child click callback, so its taps
                    // go to that listener instead of the row's click.
                    addOnClickListener(R.id.ivDelete)
                }
            }
        }
    }
}
