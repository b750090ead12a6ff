/*
 * Binds record rows with an avatar, a nickname and content text. convert passes the avatar view to
 * loadAvatar. loadAvatar asks isAnonymous whether to load the image through a blur transformation
 * or plainly, and both paths use the default avatar options.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.WelviLioRecordInfo
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.BlurTransformation

class OwnerWelviLioRecordAdapter : BaseQuickAdapter<WelviLioRecordInfo, BaseViewHolder>(R.layout.item_owner_fans_group_record) {

    override fun convert(helper: BaseViewHolder, item: WelviLioRecordInfo) {
        loadAvatar(helper.getView(R.id.iv_record_avatar), item)
        helper.setText(R.id.tv_record_name, item.nickName)
            .setText(R.id.tv_record_content, item.content)
    }

    fun loadAvatar(imageView: ImageView, item: WelviLioRecordInfo) {
        // Anonymous records show a blurred avatar
        if (isAnonymous(item)) {
            ImageLoader.getInstance().loadTransformed(
                mContext,
                imageView,
                item.avatar,
                UiUtils.defaultAvatarOptions(),
                BlurTransformation(10, 3, true)
            )
            // Returning here keeps the plain load below from replacing the blurred request.
            return
        }
        ImageLoader.getInstance().loadInto(mContext, imageView, item.avatar, UiUtils.defaultAvatarOptions())
    }

    fun isAnonymous(item: WelviLioRecordInfo): Boolean {
        // A null anonymize counts as 0, so only an explicit 1 blurs the avatar; 0, 2 or null show
        // it plainly.
        return (item.anonymize ?: 0) == 1
    }
}
