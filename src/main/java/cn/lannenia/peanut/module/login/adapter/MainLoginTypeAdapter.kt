/*
 * Binds each login option's icon, name and last-login marker into a row. It also clears the icon
 * load when a row is recycled, so reused views do not show stale images.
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
class MainLoginTypeAdapter : BaseQuickAdapter<LoginBean, BaseViewHolder>(R.layout.item_main_login_type) {

    override fun convert(helper: BaseViewHolder, item: LoginBean?) {
        // The remote `icon` wins, and `localIcon` is used only when `icon` is null.
        ImageLoader.getInstance().loadWithOptions(mContext, helper.getView<ImageView>(R.id.iconIv), item?.icon
            ?: item?.localIcon, UiUtils.getDefaultImageOptions())
        helper.setText(R.id.nameTv, item?.name)
        // A null item or false flag hides the marker but keeps its space.
        helper.setVisible(R.id.lastLoginIv, item?.isLastLogin == true)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Stops or clears the image in the recycled row so the next binding starts empty.
        ImageLoader.getInstance().clearView(mContext, holder.getView(R.id.iconIv))
    }
}
