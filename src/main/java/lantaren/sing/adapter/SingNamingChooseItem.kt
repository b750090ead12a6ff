/*
 * Binds a SingBean that carries naming details into a list row of view type 1. The background,
 * song title, naming user's avatar and name, effective date, gift icon and gift count all come
 * from data.naming. pickMode hides the pick and rob actions, and the rob action additionally needs
 * a naming whose tag key is not EXCLUSIVE_NAMING. Taps on rob, pick and the avatar are registered
 * for the adapter to handle.
 */
package lantaren.sing.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

import com.lannenia.base.adapter.DefaultViewHolder

import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader

class SingNamingChooseItem(val pickMode: Boolean) : SafeItemProvider<SingBean, DefaultViewHolder>() {

    override fun layout(): Int = cn.lannenia.sweet.R.layout.item_sing_naming_choose

    override fun viewType(): Int = 1

    override fun onSafeConvert(helper: DefaultViewHolder, data: SingBean, position: Int) {
        // The spacer shows above every row except the first in the adapter.
        helper.setVisible(R.id.space, helper.adapterPosition > 0)
        val singNamingBgIv = helper.getView(R.id.singNamingBgIv) as RoundedImageView
        ImageLoaderProvider.get().loadBasic(mContext, singNamingBgIv, data.naming?.tags?.bg_url)
        val singNameTv = helper.getView(R.id.singNameTv) as TextView
        singNameTv.text = data.title
        val namingUserAvatarIv = helper.getView(R.id.namingUserAvatarIv) as RoundedImageView
        ImageLoaderProvider.get().loadInto(mContext, namingUserAvatarIv, data.naming?.naming_avatar, UiUtils.getAvatarOptions())
        val namingUserNameTv = helper.getView(R.id.namingUserNameTv) as TextView
        namingUserNameTv.text = data.naming?.naming_user_name
        val namingTimeTv = helper.getView(R.id.namingTimeTv) as TextView
        // If naming or effect_time is missing, the date is formatted from 0 millis rather than
        // being hidden.
        val timeStr = DateUtils.formatMillis(data.naming?.effect_time ?: 0, "yyyy-MM-dd")
        namingTimeTv.text = mContext.getString(cn.lannenia.sweet.R.string.naming_effect_time, timeStr)
        val namingGiftIv = helper.getView(R.id.namingGiftIv) as RoundedImageView
        ImageLoaderProvider.get().loadBasic(mContext, namingGiftIv, data.naming?.gift_icon)
        val namingGiftNumIv = helper.getView(R.id.namingGiftNumIv) as TextView
        // When naming is missing, a null gift_num is passed to the gift_count_holder format.
        namingGiftNumIv.text = mContext.getString(cn.lannenia.sweet.R.string.gift_count_holder, data.naming?.gift_num)

        val namingIv = helper.getView(R.id.namingIv) as RoundedImageView
        val tagUrl = data.naming?.tags?.icon
        // Only the tag icon is used here, with no fallback to default_naming_url as in the choose
        // row.
        if (tagUrl.isNullOrEmpty()) {
            namingIv.isVisible = false
        } else {
            namingIv.isVisible = true
            ImageLoaderProvider.get().loadInto(mContext, namingIv, tagUrl, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        val pickTv = helper.getView(R.id.pick_tv) as TextView
        pickTv.isVisible = !pickMode
        val robTv = helper.getView(R.id.robTv) as TextView
        // For example, with pickMode false, a tag key of EXCLUSIVE_NAMING hides rob. A naming with
        // no tags gives a null key, which does not equal that string, so rob shows.
        robTv.isVisible = !pickMode && data.naming != null
                && data.naming?.tags?.key != "EXCLUSIVE_NAMING"
        helper.addOnClickListener(
            R.id.robTv, R.id.pick_tv,
            R.id.namingUserAvatarIv
        )
    }

}
