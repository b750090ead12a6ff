/*
 * Renders each blacklisted account, keyed by its ID string, in the search-user row layout. The
 * profile comes from the NIM user service lookup and supplies the avatar, the name and, from the
 * profile's JSON extension, the age. The follow button is restyled as a grey remove action, and
 * its clicks go to the adapter's child-click listener.
 */
package cn.lannenia.peanut.my

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import cn.ralvitor.image.ImageLoader
import e.c.c.DpUtils
import app.json.JsonUtils
import e.c.c.b0.ImageResize

class BlacklistAdapter : BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_search_user) {
    override fun convert(helper: DefaultViewHolder, item: String) {
        // Margins are rewritten on every bind: 14 dp on the left and right and 10 dp below,
        // converted to pixels for this context.
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        params.setMargins(DpUtils.dpToPx(mContext, 14f), 0, DpUtils.dpToPx(mContext, 14f), DpUtils.dpToPx(mContext, 10f))
        helper.itemView.layoutParams = params

        val avatarView = helper.getView<NetImageView>(R.id.iv_avatar)
        val info =
            NIMClient.getService(UserService::class.java).getUserInfo(item) ?: return
        ImageLoader.getInstance()
            .load(mContext, avatarView, ImageResize.getResizedUrl(info.avatar, 60))
        helper.setText(R.id.tv_name, info.name)
        // The age text is set only when the extension parses; otherwise tv_desc keeps whatever it
        // held before.
        val extension = JsonUtils.parseObject(info.extension, IMExtension::class.java)
        extension?.run {
            helper.setText(R.id.tv_desc, "$age")
        }
        helper.getView<TextView>(R.id.tv_button).run {
            setText(R.string.blacklist_remove)
            setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            // Clears compound drawables from the shared layout so the button shows text only.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        helper.getView<View>(R.id.view_follow_button).run {
            setBackgroundResource(R.drawable.shape_f2f5fb_r16)
        }
        helper.addOnClickListener(R.id.view_follow_button)
    }
}
