/*
 * Binds InteractiveAdapter's notice view type from the bean's timbreNotice: its avatar, its cover
 * and its name. The avatar and name fall back to the bean's own avatar and nickname when the
 * notice or those fields are null. The time and description always come from the bean. Clicks on
 * the avatar and the content area go to the adapter's child click listener.
 */
package app.chat.provider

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
 * 音色提醒：音色的头像、名称与封面，点开去音色详情
 */
class TimbreNoticeProvider : BaseItemProvider<InteractiveBean, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_interactive_timbre_notice

    override fun viewType(): Int = InteractiveAdapter.TYPE_NOTICE

    override fun convert(helper: BaseViewHolder, item: InteractiveBean, position: Int) {
        val notice = item.timbreNotice
        ImageLoader.getInstance().loadImage(
            mContext, helper.getView<ImageView>(R.id.iv_avatar),
            UiUtils.getAvatarUrl(notice?.avatar ?: item.avatar), UiUtils.getAvatarOptions()
        )
        // The cover has no fallback from the bean, so a null notice passes a null URL to the
        // loader.
        ImageLoader.getInstance().loadImage(mContext, helper.getView<ImageView>(R.id.iv_cover), notice?.cover)
        helper.setText(R.id.tv_name, notice?.name ?: item.nick_name)
        helper.setText(R.id.tv_time, DateUtils.formatMessageTime(item.create_time))
        helper.setText(R.id.tv_content, item.desc)
        // No voice bar is bound or registered for clicks in this row type.
        helper.addOnClickListener(R.id.iv_avatar, R.id.content_cl)
    }
}
