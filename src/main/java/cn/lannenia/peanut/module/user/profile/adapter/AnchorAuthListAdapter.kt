/*
 * Binds each AnchorAuthBean to one row of R.layout.item_anchor_auth: icon, title, hint, a status
 * badge and a status text. Taps on the status text are reported through the adapter's child click
 * listener, so a host listening for R.id.auth_status_tv gets them from every row.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.text.TextUtils
import android.widget.TextView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AnchorAuthBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AnchorAuthListAdapter(list: List<AnchorAuthBean>?) : BaseQuickAdapter<AnchorAuthBean, BaseViewHolder>(R.layout.item_anchor_auth, list) {


    override fun convert(helper: BaseViewHolder, bean: AnchorAuthBean?) {
        if (bean == null) {
            return
        }
        val authTypeIv = helper.getView<RoundedImageView>(R.id.auth_type_iv)
        val authStatusTv = helper.getView<TextView>(R.id.auth_status_tv)
        authTypeIv.setImageResource(bean.icon)
        helper.setVisible(R.id.auth_status_iv, bean.status)
        helper.setText(R.id.auth_type_tv, bean.name)
        helper.setText(R.id.auth_hint_tv, bean.desc)
        // Only a bean whose type is exactly "DY_ID" shows its own showContent, or an empty string
        // when that is null. Every other type shows the authenticated or not-authenticated string,
        // chosen by status.
        var value = if (TextUtils.equals("DY_ID", bean.type)) {
            bean.showContent ?: ""
        } else {
            UiUtils.getResString(if (bean.status) R.string.txt_auth else R.string.txt_not_auth)
        }
        authStatusTv.text = value
        // The gray right arrow is set only when status is false; when status is true, every
        // compound drawable is cleared.
        authStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (bean.status) 0 else R.drawable.icon_arrow_right_gray, 0)
        helper.addOnClickListener(R.id.auth_status_tv)
    }
}
