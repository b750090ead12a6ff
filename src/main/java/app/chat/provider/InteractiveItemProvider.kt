/*
 * Binds one row of InteractiveAdapter's normal view type. It shows the sender's avatar, nickname,
 * formatted time and description. When the bean carries a voice comment with a URL, it also shows
 * a voice bar with the comment's length. Clicks on the avatar, the content area and the voice bar
 * are registered as child clicks, so the adapter's child click listener handles them.
 */
package app.chat.provider

import android.view.View
import android.widget.ImageView
import app.datetime.DateUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.InteractiveBean
import cn.lannenia.peanut.module.message.adapter.InteractiveAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 互动消息：点赞、评论、收藏的人，时间与描述；语音评论另有播放条
 */
class InteractiveItemProvider : BaseItemProvider<InteractiveBean, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_interactive

    override fun viewType(): Int = InteractiveAdapter.TYPE_NORMAL

    override fun convert(helper: BaseViewHolder, item: InteractiveBean, position: Int) {
        ImageLoader.getInstance().loadImage(
            mContext, helper.getView<ImageView>(R.id.iv_avatar), UiUtils.getAvatarUrl(item.avatar),
            UiUtils.getAvatarOptions()
        )
        helper.setText(R.id.tv_name, item.nick_name)
        helper.setText(R.id.tv_time, DateUtils.formatMessageTime(item.create_time))
        // An empty desc hides the line; set back to visible for a recycled row.
        helper.setGone(R.id.tv_content, !item.desc.isNullOrEmpty())
        helper.setText(R.id.tv_content, item.desc)
        // The voice bar shows only for a voice comment, with its length in seconds.
        val voice = item.voiceCommentBean
        // A missing voice bean and an empty URL both hide the bar. The visibility is set on every
        // bind, so a recycled row never keeps the bar from a voice comment.
        helper.getView<View>(R.id.voiceLayout).visibility = if (voice?.voiceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Integer division drops the remainder, so 5300 ms shows 5". With no voice bean the text
        // reads 0", though the bar is then hidden.
        helper.setText(R.id.voiceDurationTv, "${(voice?.voiceDuration ?: 0L) / 1000}\"")
        helper.addOnClickListener(R.id.iv_avatar, R.id.content_cl, R.id.voiceLayout)
    }
}
