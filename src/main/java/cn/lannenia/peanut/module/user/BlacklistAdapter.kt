/*
 * Binds each blocked account id to a row in the search-user layout, filling the name, avatar and
 * age from the user info that the NIM UserService has for that id. When the service has nothing,
 * the row falls back to showing the raw id. Each row's button is registered as a child click,
 * which BlacklistFragment handles to remove the block.
 */
package cn.lannenia.peanut.module.user

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView
import app.util.DensityUtils
import app.json.JsonUtils
import app.animation4.AvatarUrlUtils

class BlacklistAdapter : BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_search_user) {

    override fun convert(helper: DefaultViewHolder, item: String) {
        // Margins are set on every bind: 14dp left and right, 10dp bottom, none on top.
        val params: RecyclerView.LayoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams

        //设置外边距的大小
        params.setMargins(
            DensityUtils.dp2px(mContext, 14f), 0, DensityUtils.dp2px(mContext, 14f),
            DensityUtils.dp2px(mContext, 10f)
        )
        helper.itemView.layoutParams = params
        val iv_avatar = helper.getView<NetImageView?>(R.id.iv_avatar)
        val userInfo = NIMClient.getService<UserService?>(UserService::class.java).getUserInfo(item)

        // With no user info, the id stands in for the name and the avatar and description are
        // cleared, so a recycled row shows nothing from its previous user.
        if (userInfo == null) {
            iv_avatar?.setImageDrawable(null)
            UiUtils.setNickName(helper.getView<GradientMultiView>(R.id.tv_name), item, null, null)
            helper.setText(R.id.tv_desc, "")
            return
        }

        // The avatar URL is requested at a resized width of 60.
        ImageLoader.getInstance().loadImage(mContext, iv_avatar, AvatarUrlUtils.getResizedUrl(userInfo.avatar, 60))

        val tv_name = helper.getView<GradientMultiView>(R.id.tv_name)
        UiUtils.setNickName(tv_name, userInfo.name, null, null)

        //age
        var extension = userInfo.extension
        // Age is set only when the extension JSON parses. Otherwise tv_desc is cleared.
        var userExtonsionInfo = JsonUtils.fromJson(extension, IMExtension::class.java) as IMExtension?

        if (userExtonsionInfo != null) {
            helper.setText(
                R.id.tv_desc,
                mContext.getString(R.string.age_holder, userExtonsionInfo.age)
            )
        } else {
            helper.setText(R.id.tv_desc, "")
        }

        // The row layout is recycled, so every bind resets the button's text, color, drawables and
        // background.
        val button = helper.getView<TextView>(R.id.tv_button)
        button.setText(R.string.txt_user_profile_block_dialog_sure)
        button.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999))
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        helper.getView<View>(R.id.view_follow_button).setBackgroundResource(R.drawable.shape_f2f5fb_r16)
        // Clicks on this view reach BlacklistFragment.onItemChildClick along with the row's
        // position.
        helper.addOnClickListener(R.id.view_follow_button)
    }

}
