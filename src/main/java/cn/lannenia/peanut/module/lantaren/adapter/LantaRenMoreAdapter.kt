/*
 * Binds each LantaRenSetWrapper to a grid cell. It loads the icon from a resource id or a URL and
 * sets the title, plus an accessibility label for the smooth-mode entry. It also shows a "new"
 * tag, a count hint and an unread dot, and configures the ad layout when the wrapper carries a
 * banner with a positive id. In debug builds each bind first compares the resource URIs resolved
 * through the adapter context and through the application context. When showExposure is true,
 * every bind reports a view event carrying the item's title.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.net.DebugFlags
import app.util.JsonParams
import analytics2.AnalyticsReporter

/**
 * Voice room more/play mode icon item adapter.
 */
class LantaRenMoreAdapter(data: MutableList<LantaRenSetWrapper>, val showExposure: Boolean)
    : BaseQuickAdapter<LantaRenSetWrapper, DefaultViewHolder>(R.layout.item_voice_room_more, data) {

    // Debug check: logs when the resource URI resolved through the adapter context
    // differs from the one resolved through the application context.
    fun checkResourceUri(icon: Icon?) {
        // Returns at once outside debug builds or for URL icons, so only resource icons are
        // checked.
        if (!DebugFlags.isDebug() || icon !is Icon.Res) return
        // Any exception thrown while resolving the resource names, such as an id the resources
        // don't know, is swallowed by the empty catch.
        try {
            val resName = icon.resId
            val uri = Uri.parse("android.resource://${mContext.resources.getResourcePackageName(resName)}/${mContext.resources.getResourceTypeName(resName)}/${mContext.resources.getResourceEntryName(resName)}")
            val applicationUri = Uri.parse("android.resource://${MainApplication.getAppContext().resources.getResourcePackageName(resName)}/${MainApplication.getAppContext().resources.getResourceTypeName(resName)}/${MainApplication.getAppContext().resources.getResourceEntryName(resName)}")
            uri.toString()
            applicationUri.toString()
            // A mismatch means the two contexts resolve one id to different names; it is only
            // logged and does not change binding.
            if (uri != applicationUri) {
                Log.e("LantaRenMoreAdapter", "error!, model: ${resName}, uriFromContext: $uri, uriFromApplication: $applicationUri")
            }
        } catch (_: Exception) {
        }
    }

    public override fun convert(helper: DefaultViewHolder, item: LantaRenSetWrapper) {
        // The debug check runs on every bind, before any view is touched.
        checkResourceUri(item.icon)
        val iconIv = helper.getView<ImageView>(R.id.iv_icon)
        val newIconIv = helper.getView<ImageView>(R.id.hint_icon_iv)
        val redTipsView = helper.getView<View>(R.id.red_dot_view)
        val adLayout = helper.getView<ETADLayout>(R.id.lantaRenMoreAdLayout)

        // Resource icons load by their id and URL icons load by their value string.
        when (val icon = item.icon) {
            is Icon.Res -> ImageLoader.getInstance().displayRes(mContext, iconIv, icon.resId)
            is Icon.Url -> ImageLoader.getInstance().displayUrl(mContext, iconIv, icon.value)
        }
        helper.setText(R.id.tv_name, item.title)
        // Only the item whose subtitle is "smooth_mode" gets a description. The "on" drawable
        // means enabled; any other icon, including a URL icon that the safe cast turns into null,
        // means disabled. Every other item gets null, which clears any description left on a
        // recycled view.
        helper.itemView.contentDescription = if (item.subtitle == "smooth_mode") {
            val icon = item.icon as? Icon.Res
            mContext.getString(if ((icon as? Icon.Res)?.resId == R.drawable.ic_voice_room_smooth_mode_on) R.string.voice_room_smooth_mode_enabled else R.string.voice_room_smooth_mode_disabled)
        } else {
            null
        }
        // Clears any earlier load on the tag view first, so a recycled holder doesn't keep the
        // previous item's tag image.
        ImageLoader.getInstance().clear(mContext, newIconIv)
        if (item.hasVisibleTag()) {
            // A null or empty bannerNewTag falls back to the bundled new-gift drawable; any other
            // value is loaded as an image and scaled to fit the view.
            if (item.bannerNewTag == null || item.bannerNewTag!!.isEmpty()) {
                newIconIv.setImageResource(R.drawable.icon_diy_gift_new)
            } else {
                ImageLoader.getInstance().displayWithOptions(mContext, newIconIv, item.bannerNewTag, UiUtils.defaultImageOptions().apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                })
            }
            newIconIv.visibility = View.VISIBLE
        } else {
            newIconIv.visibility = View.GONE
        }
        // The text is set even when the hint is hidden. A countOrMinusOne of -1 hides the hint,
        // while 0 or more shows it; for example, 3 shows txt_second_rate formatted with 3.
        helper.getView<TextView>(R.id.countHintTxt)?.apply {
            text = UiUtils.getString(R.string.txt_second_rate, item.countOrMinusOne)
            visibility = if (item.countOrMinusOne > -1) View.VISIBLE else View.GONE
        }
        redTipsView.visibility = if (item.isBannerUnread) View.VISIBLE else View.GONE

        item.banner.run {
            val id = this?.id ?: 0L
            // A missing banner maps to id 0, which hides the ad layout; only a positive id shows
            // the layout and configures it.
            adLayout.visibility = if (id > 0) View.VISIBLE else View.GONE
            if (id > 0) {
                val extJson = JsonParams().apply {
                    put("name", item.title ?: "")
                    // The params object, which already holds the title, is handed to
                    // LantaRenManager with the key "room_id" before it is serialized into the ad
                    // extras.
                    LantaRenManager.getInstance().addSingClickListener(this, "room_id")
                }.json.toString()
                adLayout.setAdInfo(id, 25, 0)
                adLayout.setExtras("", "", extJson)
            }
        }

        // The exposure event fires on every bind, so a cell that scrolls back into view is
        // reported again.
        if (showExposure) {
            val extJson = JsonParams().apply {
                put("name", item.title)
            }.json.toString()
            AnalyticsReporter.reportViewWithExtra(
                mContext,
                -501,
                25,
                extJson
            )
        }
    }
}
