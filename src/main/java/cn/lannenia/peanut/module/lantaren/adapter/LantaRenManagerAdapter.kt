/*
 * Binds each manager entry to a row with an avatar, a nickname and a remove button. Taps on that
 * button are reported through the adapter's child-click callback.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LantaRenManagerAdapter(data: MutableList<IMManagerInfo>) :
        BaseQuickAdapter<IMManagerInfo, BaseViewHolder>(R.layout.item_voice_room_manager, data) {

    override fun convert(helper: BaseViewHolder, item: IMManagerInfo?) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val removeIv = helper.getView<ImageView>(R.id.iv_remove)
        val tvNick = helper.getView<TextView>(R.id.tv_nick)
        // Returning early on null leaves the views as the recycled holder was last bound.
        if (item == null) {
            return
        }
        ImageLoader.getInstance().loadInto(
                mContext,
                ivAvatar,
                UiUtils.formatAvatarUrl(item.avatar),
                UiUtils.defaultAvatarOptions())
        tvNick.text = item.nick
        // Only a positive uid shows the remove button and registers its click. For a uid of zero
        // or below, the button is hidden.
        if (item.uid > 0) {
            removeIv.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.iv_remove)
        } else {
            removeIv.visibility = View.GONE
        }
    }
}
