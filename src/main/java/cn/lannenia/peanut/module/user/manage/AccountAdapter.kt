/*
 * Binds one account record into a row of layout_item_account. It fills the avatar, nickname, "ID:"
 * label, main or sub badge and sex icon, and sets the cancel label's visibility; subclasses
 * override convert and call super to add per-screen styling.
 */
package cn.lannenia.peanut.module.user.manage

import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.account.AccountInfos
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

open class AccountAdapter : BaseQuickAdapter<AccountInfos, BaseViewHolder>(R.layout.layout_item_account) {

    override fun convert(helper: BaseViewHolder, item: AccountInfos) {
        ImageLoader.getInstance().displayImage(mContext, helper.getView<ImageView>(R.id.avatar_iv), item.avatar, UiUtils.getAvatarOptions())
        // account_type 1 alone marks a main account: it gets the main-account text, white text and
        // gradient background, while every other value gets the sub-account text, grey text and
        // flat grey background.
        helper.setText(R.id.account_name_tv, item.nick_name)
            .setText(R.id.account_id_tv, "ID:" + item.peanut_id)
            .setText(
                R.id.account_type_tv,
                mContext.getString(if (item.account_type == 1) R.string.main_account else R.string.sub_account)
            )
            .setTextColor(
                R.id.account_type_tv,
                ContextCompat.getColor(mContext, if (item.account_type == 1) R.color.white else R.color.color_898989)
            )
            .setBackgroundRes(
                R.id.account_type_tv,
                if (item.account_type == 1) R.drawable.shape_gradient_button_r6 else R.drawable.shape_ebebeb_r6
            )
            .setImageResource(R.id.sex_iv, UiUtils.getSexIconRes(item.sex))
            .setGone(R.id.account_cancel_tv, item.account_status != 0)
    }
}
