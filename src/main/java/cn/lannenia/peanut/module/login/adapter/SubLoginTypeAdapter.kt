/*
 * Binds compact login option icons along with a last-login marker. `phoneStyle` chooses both the
 * row layout and the icon priority. Icon loads are cleared on recycle so reused rows start empty.
 */
package cn.lannenia.peanut.module.login.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LoginBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 第三方登录注册列表图标
 */
class SubLoginTypeAdapter @JvmOverloads constructor(private val phoneStyle: Boolean = false) :
        BaseQuickAdapter<LoginBean, BaseViewHolder>(if (phoneStyle) R.layout.phone_item_sub_login_type else R.layout.item_sub_login_type) {

    companion object {
            const val MAX_LIMIT = 10
    }

    override fun convert(helper: BaseViewHolder, item: LoginBean?) {
        // Without `phoneStyle` the order is icon, then localIcon; with it, `inputIcon` comes
        // first, then icon, then localIcon.
        val data = if (!phoneStyle) {
            item?.icon ?: item?.localIcon
        } else {
            item?.inputIcon ?: item?.icon ?: item?.localIcon
        }
        ImageLoader.getInstance().loadWithOptions(mContext, helper.getView<ImageView>(R.id.iconIv), data, UiUtils.getDefaultImageOptions())
        // The marker is invisible rather than gone, so rows keep the same width.
        helper.setVisible(R.id.lastLoginIv, item?.isLastLogin == true)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clears the recycled row's image so it cannot flash the previous option's icon.
        ImageLoader.getInstance().clearView(mContext, holder.getView(R.id.iconIv))
    }
}
