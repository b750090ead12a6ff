/*
 * Binds one SingBean into a list row of view type 0, in a full or a compact style chosen by the
 * constructor flag. Compact rows are 38dp high, use their own text colours and hide the pick icon
 * and label. Full rows are 50dp high and show a pick state that follows isSelected. Both styles
 * show a naming image when a URL can be found, and they register taps on the pick icon and the
 * naming views for the adapter to handle.
 */
package lantaren.sing.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

import com.lannenia.base.adapter.DefaultViewHolder

import cn.ralvitor.image.ImageLoader

class SingChooseItem(val compact: Boolean = false) : SafeItemProvider<SingBean, DefaultViewHolder>() {

    override fun layout(): Int = cn.lannenia.sweet.R.layout.item_sing_choose

    override fun viewType(): Int = 0

    override fun onSafeConvert(helper: DefaultViewHolder, data: SingBean, position: Int) {
        val rootLl = helper.getView(R.id.rootLl) as LinearLayout
        if (compact) {
            // Every bind writes the height, so a recycled row that was last used in the other
            // style cannot keep the wrong height.
            rootLl.layoutParams.height = UiUtils.dpToPx(38)
        } else {
            rootLl.layoutParams.height = UiUtils.dpToPx(50)
        }
        val posTv = helper.getView(R.id.pos_tv) as TextView
        // The number comes from adapterPosition plus one, so the first row shows 1. The position
        // argument is not used for it.
        posTv.text = (helper.adapterPosition + 1).toString()
        posTv.setTextColor(ContextCompat.getColor(mContext, if (compact) cn.lannenia.im.R.color.color_181818_40 else cn.lannenia.im.R.color.white_25))
        val titleTv = helper.getView(R.id.title_tv) as TextView
        titleTv.text = data.title
        titleTv.setTextColor(ContextCompat.getColor(mContext, if (compact) cn.lannenia.im.R.color.color_181818 else cn.dorlalin.rtc.R.color.color_eeeeee))
        val iconPick: View = helper.getView(R.id.icon_pick)
        val pickTv = helper.getView(R.id.pick_tv) as TextView
        if (compact) {
            iconPick.visibility = android.view.View.GONE
            pickTv.visibility = android.view.View.GONE
        } else {
            // Visibility is set back explicitly because the holder may be recycled from a row
            // whose views were hidden.
            iconPick.visibility = View.VISIBLE
            pickTv.visibility = android.view.View.VISIBLE
            iconPick.setBackgroundResource(if (data.isSelected) cn.lannenia.sweet.R.drawable.bg_selector_choose_sing else cn.lannenia.sweet.R.drawable.bg_choose_sing)
            // A selected row shows the tick drawable with empty text, and an unselected row shows
            // the add drawable beside txt_click_song.
            val pick = if (data.isSelected) "" else mContext.getString(cn.lannenia.sweet.R.string.txt_click_song)
            pickTv.text = pick
            pickTv.setCompoundDrawablesWithIntrinsicBounds(if (data.isSelected) cn.lannenia.sweet.R.drawable.mus_icon_yes else cn.lannenia.sweet.R.drawable.mus_icon_add, 0, 0, 0)
        }
        val namingLl = helper.getView(R.id.namingLl) as LinearLayout
        val namingIv = helper.getView(R.id.namingIv) as RoundedImageView
        // Tag icon of the naming if present, otherwise the default naming image
        val url = if (data.naming?.tags == null) {
            if (data.default_naming_url.isNullOrEmpty()) null else data.default_naming_url
        } else {
            data.naming?.tags?.icon
        }
        // If the result is null or empty, both naming views are hidden. When a tags object exists,
        // only its icon is checked, so a tags object with an empty icon ends here without trying
        // default_naming_url.
        if (url.isNullOrEmpty()) {
            namingLl.visibility = android.view.View.GONE
            namingIv.visibility = android.view.View.GONE
        } else {
            namingLl.visibility = android.view.View.VISIBLE
            ImageLoaderProvider.get().loadInto(mContext, namingIv, url, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            namingIv.visibility = android.view.View.VISIBLE
        }
        // Hidden views in compact rows receive no taps, even though their ids stay registered
        // here.
        helper.addOnClickListener(R.id.icon_pick, R.id.namingLl, R.id.namingIv)
    }

}
