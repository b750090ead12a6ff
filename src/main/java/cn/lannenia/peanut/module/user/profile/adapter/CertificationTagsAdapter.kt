/*
 * Fills each certification tag row with a title, a secondary text, an icon, a background image
 * and, when the layout has one, an official watermark. The caller supplies the layout, so the same
 * binding serves several row designs, and useDetailBackground chooses which background field is
 * preferred. Taps on the secondary text are reported through the child click listener.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.anim.ImageUrls
import cn.ralvitor.image.ImageLoader.ImageOptions
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.CertificationTag
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CertificationTagsAdapter(@LayoutRes layoutResId: Int, list: List<CertificationTag>?, private val useDetailBackground: Boolean = false) : BaseQuickAdapter<CertificationTag, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: CertificationTag) {
        // A non-blank number wins over desc. A null or blank number falls back to desc, which may
        // itself be null.
        val desOrNumberText: String? = if (item.number?.isNotBlank() == true) {
            item.number
        } else {
            item.desc
        }
        //第三方抖音、微博账号未认证且无描述时显示未认证
        val changeDesText = if (item.isDouyinThirdAccountTag || item.isWeiboThirdAccountTag) {
            // A certified third-party account keeps its text even when that text is blank. Tags
            // that are not third-party accounts never get the placeholder.
            if (!item.isThirdAccountCertified && (desOrNumberText.isNullOrBlank())) {
                mContext.getString(R.string.txt_not_auth)
            } else desOrNumberText
        } else desOrNumberText
        helper.setText(R.id.des1_tv, item.title).setText(R.id.des2_tv, changeDesText)
                .addOnClickListener(R.id.des2_tv)
        ImageLoader.getInstance().loadBasic(mContext, helper.getView<ImageView>(R.id.icon_iv), item.icon)
        // With useDetailBackground, a null or blank detailBackground falls back to background.
        // Otherwise background is used directly, and the zeros mean no placeholder or error image
        // is given.
        ImageLoader.getInstance().loadInto(mContext, helper.getView<ImageView>(R.id.bg_iv), if (useDetailBackground) (item.detailBackground?.takeIf { it.isNotBlank() } ?: item.background) else item.background, ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP))
        // The safe call lets layouts without R.id.watermark skip the watermark load.
        helper.getView<ImageView>(R.id.watermark)?.let {
            ImageLoader.getInstance().loadBasic(mContext, it, ImageUrls.OFFICIAL_AUTH_ICON)
        }
    }

}
