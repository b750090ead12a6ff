/*
 * Binds each MedalWallBean into a medal wall cell, and the string data_status drives most of the
 * styling. A full bind sets the in-use tag, the icon, the name and the expiry text. A payload bind
 * redoes all of these except the icon, so the image is not reloaded on a partial refresh.
 * "NEVER_HAD" picks the grey or desaturated icon and fixed text. "EXPIRE" gives a half-opaque
 * icon, a faded name and fixed text. Any other status shows the animated or normal icon with the
 * server's expire_tip. loadIcon is shared by the medal icon and the in-use tag image.
 */
package cn.lannenia.peanut.module.user.medal.adapter

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.medal.MedalWallBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageEngine

class MedalAdapter : BaseQuickAdapter<MedalWallBean, DefaultViewHolder>(R.layout.item_medal_wall) {

    override fun convert(helper: DefaultViewHolder, bean: MedalWallBean?) {
        bean?.let {
            bindUseTag(it, helper)
            bindIcon(it, helper)
            bindName(helper, it)
            bindExpireStatus(helper, it)
        }
    }

    /**
     * Payload contents are ignored: each entry in payloads repeats the same three binds, and an
     * empty list binds nothing.
     */
    override fun convertPayloads(helper: DefaultViewHolder, bean: MedalWallBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        bean?.let { data ->
            payloads.forEach { _ ->
                bindUseTag(data, helper)
                bindName(helper, data)
                bindExpireStatus(helper, data)
            }
        }
    }

    fun loadIcon(
        url: String?,
        helper: DefaultViewHolder,
        viewId: Int
    ): Unit? {
        // A null url issues no load, so the view keeps whatever image it already held; the return
        // value is null in that case.
        return url?.let {
            val option = ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.CENTER)
            ImageLoader.instance().loadInto(
                helper.itemView.context, helper.getView<ImageView>(viewId), it, option
            )
        }
    }

    fun applyStatusStyle(
        helper: DefaultViewHolder,
        bean: MedalWallBean
    ) {
        val icon = helper.getView<ImageView>(R.id.medalIconIv)

        // Expired medals are drawn at half opacity. Alpha and filter are reset first so a reused
        // cell starts clean.
        icon.alpha = 1f
        icon.colorFilter = null
        // Statuses other than these two keep the reset state, which is full opacity and no filter.
        when (bean.data_status) {
            "EXPIRE" -> icon.alpha = 0.5f
            // Without a grey icon, a medal never owned is shown desaturated
            "NEVER_HAD" -> if (TextUtils.isEmpty(bean.gray_icon_url)) {
                icon.colorFilter = ColorMatrix().apply {
                    // Saturation 0 turns the matrix into a greyscale conversion, so the colour
                    // icon_url (used as fallback in bindIcon) is shown grey.
                    setSaturation(0f)
                }.let { ColorMatrixColorFilter(it) }
            }
        }

    }

    fun bindIcon(
        bean: MedalWallBean,
        helper: DefaultViewHolder
    ) {
        // For "NEVER_HAD", gray_icon_url is used, or icon_url if it is empty. Otherwise
        // svga_anim_url is used, or icon_url if it is empty. For example, an owned medal whose
        // svga_anim_url is "" loads icon_url.
        val data = when (TextUtils.equals(bean.data_status, "NEVER_HAD")) {
            true -> {
                if (TextUtils.isEmpty(bean.gray_icon_url)) bean.icon_url else bean.gray_icon_url
            }

            else -> {
                if (bean.svga_anim_url.isNullOrEmpty()) bean.icon_url else bean.svga_anim_url
            }
        }

        loadIcon(data, helper, R.id.medalIconIv)
        // Styling is reapplied on every icon bind, so a reused cell's alpha and filter always
        // match the current bean.
        applyStatusStyle(helper, bean)
    }

    fun bindName(
        helper: DefaultViewHolder,
        bean: MedalWallBean
    ) {
        helper.getView<TextView>(R.id.medalNameTxt).apply {
            text = bean.name

            // Only "EXPIRE" gets the faded name colour; "NEVER_HAD" keeps the normal colour.
            setTextColor(
                UiUtils.getColor(if (TextUtils.equals("EXPIRE", bean.data_status)) R.color.color_333333_50 else R.color.color_333333)
            )
        }
    }


    fun bindExpireStatus(
        helper: DefaultViewHolder,
        bean: MedalWallBean
    ) {
        helper.getView<TextView>(R.id.medalExpireStatusTxt).apply {
            // The two fixed statuses use local strings; any other status shows the server-supplied
            // expire_tip.
            text = when (bean.data_status) {
                "NEVER_HAD" -> UiUtils.getString(R.string.txt_never_have)
                "EXPIRE" -> UiUtils.getString(R.string.txt_already_expire)
                else -> bean.expire_tip
            }

            setTextColor(
                if (!TextUtils.isEmpty(bean.expire_tip_rgb)) {
                    // This colour overrides the text colour for every status, fixed strings
                    // included. Color.parseColor throws IllegalArgumentException on a non-empty
                    // value it cannot parse, such as one missing the leading '#'.
                    Color.parseColor(bean.expire_tip_rgb)
                } else {
                    UiUtils.getColor(R.color.color_999999)
                }
            )
        }
    }

    fun bindUseTag(
        bean: MedalWallBean,
        helper: DefaultViewHolder
    ) {
        helper.getView<NetImageView>(R.id.medalUseIv).apply {
            if (TextUtils.isEmpty(bean.status_tag)) {
                // The bitmap is cleared so a reused cell drops the previous tag image. INVISIBLE
                // rather than GONE keeps the tag's layout space.
                setImageBitmap(null)
                visibility = View.INVISIBLE
            } else {
                loadIcon(bean.status_tag, helper, R.id.medalUseIv)
                visibility = View.VISIBLE
            }
        }
    }
}
