/*
 * Binds KTVSongCategoryBean rows into the shared song item layout, showing song name, singer and a
 * click button that reflects the bean's status. A full bind goes through convert, while a partial
 * refresh tagged notify_state_song_click only redraws the button, so both paths share
 * bindClickButton.
 */
package cn.lannenia.peanut.module.lantaren.ktv.ui.adapter

import android.widget.TextView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVSongCategoryBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.lannenia.peanut.util.ToastUtils

import androidx.core.content.ContextCompat

class KtvSongCategoryListAdapter :
    BaseQuickAdapter<KTVSongCategoryBean, DefaultViewHolder>(R.layout.ktv_comm_song_item) {


    override fun convert(holder: DefaultViewHolder, item: KTVSongCategoryBean) {
        holder.setText(R.id.ktvSongNameTxt, item.song_name)
        holder.setText(R.id.ktvSongAuthorTxt, item.singer_name)
        bindClickButton(holder, item)
        holder.addOnClickListener(R.id.ktvClickSongTxt)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: KTVSongCategoryBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        // Each payload equal to notify_state_song_click redraws the button once more; payloads
        // with any other value are ignored here.
        payloads.forEach { payload ->
            if (payload == "notify_state_song_click") {
                bindClickButton(helper, bean)
            }
        }
    }

    fun bindClickButton(holder: DefaultViewHolder, bean: KTVSongCategoryBean?) {
        if (bean == null) return
        val btn = holder.getView<TextView>(R.id.ktvClickSongTxt)
        // Status 1 makes the button selected, with the already-clicked string and the check icon;
        // any other status, such as 0, shows the click-song string and the add icon.
        val isAlreadyClicked = bean.status == 1
        btn.isSelected = isAlreadyClicked
        btn.text = ToastUtils.getString(
            if (isAlreadyClicked) R.string.txt_already_click else R.string.txt_click_song
        )
        val rightIcon = if (isAlreadyClicked) R.drawable.icon_duigou_white_36 else R.drawable.icon_add_gray_36
        val drawable = ContextCompat.getDrawable(
            mContext, rightIcon
        )?.also {
            // setCompoundDrawablesRelative draws only with bounds already set, so the icon is
            // sized 12dp square and placed on the start side.
            it.setBounds(
                0, 0, ToastUtils.dp2px(12), ToastUtils.dp2px(12)
            )
        }
        btn.setCompoundDrawablesRelative(
            drawable, null, null, null
        )
    }
}
