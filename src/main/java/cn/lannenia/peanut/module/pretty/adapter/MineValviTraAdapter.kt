/*
 * Binds each of the user's own numbers into a list row with its source icon, the number, a
 * remaining-time line and a renew action. convert drops null items. bindValviTra then decides
 * expiry once, by comparing the current time with expire_time, and passes that flag to
 * applyTextStyle for both text views. Items whose source is NOBLE are always styled as active and
 * show a fixed hint instead of a time.
 */
package cn.lannenia.peanut.module.pretty.adapter

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.datetime.DateUtils
import java.util.Date
import app.fileutil.StringUtils

class MineValviTraAdapter : BaseQuickAdapter<MineValviTraBean, DefaultViewHolder>(R.layout.item_pretty_num_mine) {
    override fun convert(helper: DefaultViewHolder, bean: MineValviTraBean?) {
        if (bean == null) return
        bindValviTra(helper, bean)
        bindRenewClick(helper)
    }

    private fun bindRenewClick(helper: DefaultViewHolder) {
        // Registers the renew text as a child-click target, so taps on it reach the adapter's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.renewValviTraTxt)
    }

    private fun bindValviTra(holder: DefaultViewHolder, bean: MineValviTraBean) {
        val icon = holder.getView<ImageView>(R.id.valviTraSourceIv)
        ImageLoader.getInstance().loadImage(icon.context, icon, bean.icon)
        // Renew visibility depends only on whether source equals NORMAL, and it is set on every
        // bind because rows are recycled.
        holder.setGone(R.id.renewValviTraTxt, "NORMAL".equals(bean.source))
        val curDate = Date(System.currentTimeMillis())
        val dateExpire = Date(bean.expire_time ?: 0)
        // A missing expire_time becomes 0, so such an item counts as expired, and an expire time
        // equal to now also counts as expired.
        val isExpired = curDate.time - dateExpire.time >= 0
        val isNoble = "NOBLE".equals(bean.source)
        holder.getView<TextView>(R.id.valviTraTxt)
            .apply {
                // The text is set before styling because applyTextStyle computes the gradient
                // width from the text length.
                text = "${bean.number}"
                applyTextStyle(this, if (isNoble) false else isExpired)
            }

        holder.getView<TextView>(R.id.expireDateTxt)
            .apply {
                val span =
                    if (isNoble) {
                        applyTextStyle(this, false, 1)
                        UiUtils.getResString(R.string.hint_pretty_num_noble_mine)
                    } else {
                        applyTextStyle(this, isExpired, 1)
                        if (isExpired) {
                            UiUtils.getResString(R.string.txt_already_expire_time_def)
                        } else {
                            // A non-empty span is wrapped into the remaining-time string, and an
                            // empty one falls back to a separate fixed string.
                            DateUtils.formatTimeSpan(
                                System.currentTimeMillis(),
                                bean.expire_time ?: 0, 3
                            )
                                .let {
                                    if (StringUtils.isEmpty(it)) {
                                        UiUtils.getResString(R.string.txt_already_expire_time_def_one)
                                    } else {
                                        context.getString(R.string.txt_already_expire_time, it)
                                    }
                                }
                        }
                    }
                text = span
            }
    }

    /**
     * @param index 样式下标，为 0 时设置渐变
     * @param expired 是否已经过期
     *
     * 设置文本颜色
     */
    private fun applyTextStyle(view: TextView, expired: Boolean, index: Int = 0) {
        // Index 0 styles the number with a shader, and any other index only changes the text
        // colour. The shader is cleared on expiry because a recycled row may still carry the
        // gradient from an active item.
        if (expired) {
            if (index == 0)
                view.paint.shader = null
            view.setTextColor(UiUtils.getResColor(R.color.color_8f8f8f))
        } else {
            if (index == 0)
                // The gradient runs horizontally from x=0 to the text size times the character
                // count, so 40px text showing "8888" ends at 160px, and CLAMP holds the end colour
                // beyond that.
                view.paint.shader =
                    LinearGradient(
                        0f,
                        0f,//渐变开始点
                        (view.paint.textSize * view.text.length),//渐变结束点
                        0f,
                        UiUtils.getResColor(R.color.color_ff30e2),//开始颜色
                        UiUtils.getResColor(R.color.color_8c01ff),//结束颜色
                        Shader.TileMode.CLAMP
                    )
            else {
                view.setTextColor(UiUtils.getResColor(R.color.color_4b0092))
            }
        }
    }

}
