/*
 * Fills one channel row from a ListBean: the cover image, the name, the description and the unread
 * count, with the last two shown or hidden by their values.
 */
package binder

import android.content.Context

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.ListBean

import cn.ralvitor.image.ImageLoader
import cn.ralvitor.image.ImageLoader.ImageOptions

import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 频道分组下的一个频道：封面、名称、简介和未读数，布局与 NavigationListAdapter 的相同。
 */
object ChannelChildBinder {

    @JvmStatic
    fun bind(context: Context, helper: DefaultViewHolder, item: ListBean) {
        val coverIv = helper.getView<RoundedImageView>(R.id.iv_channel_cover)
        // The same drawable is passed to both ImageOptions arguments, so both images it takes are
        // the default channel avatar.
        ImageLoader.getInstance().loadImageWithOptions(
            context, coverIv, item.icon, ImageOptions(
                R.drawable.icon_channel_avatar,
                R.drawable.icon_channel_avatar
            )
        )
        helper.setText(R.id.tv_channel_name, item.name)
        helper.setText(R.id.tv_channel_context, item.desc)
        // The test is on desc being non-null and non-empty, so a null desc gives false, the same
        // as an empty one.
        helper.setGone(R.id.tv_channel_context, item.desc?.isNotEmpty() == true)
        // The unread count shows only when there is something unread.
        helper.setText(R.id.tv_notice_count, item.number.toString())
        helper.setGone(R.id.tv_notice_count, item.number > 0)
    }
}
