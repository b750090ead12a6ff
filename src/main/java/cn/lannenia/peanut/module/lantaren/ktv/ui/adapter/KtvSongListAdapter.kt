/*
 * Binds KtvSongBean rows into the same song item layout, with a restyled variant when the adapter
 * is built with from equal to chorus_song_list. convert sets the isChorus flag before it calls
 * bindClickButton, which reads the flag to choose between a white, centered button on a fixed
 * background and the start-side status icon. Payload refreshes tagged notify_state_song_click only
 * rerun bindClickButton and rely on the flag left by an earlier convert.
 */
package cn.lannenia.peanut.module.lantaren.ktv.ui.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.ktv.bean.KtvSongBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.lannenia.peanut.util.ToastUtils

import androidx.core.content.ContextCompat

class KtvSongListAdapter(val from: String = "") :
    BaseQuickAdapter<KtvSongBean, DefaultViewHolder>(R.layout.ktv_comm_song_item) {

    /**
     * Set on every convert from the constructor argument and read by bindClickButton; since from
     * never changes, every row of one adapter gets the same value.
     */
    private var isChorus = false

    override fun convert(holder: DefaultViewHolder, item: KtvSongBean) {
        isChorus = from == "chorus_song_list"
        // Padding, margins and background are applied only in chorus mode and never reverted;
        // every row shares the mode, so recycled views stay consistent.
        if (isChorus) {
            val root = holder.getView<ConstraintLayout>(R.id.commSongItemRootCl)
            root.setPadding(ToastUtils.dp2px(10), ToastUtils.dp2px(8), ToastUtils.dp2px(10), ToastUtils.dp2px(8))
            (root.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.setMargins(ToastUtils.dp2px(10), 0, ToastUtils.dp2px(10), 0)
                root.layoutParams = it
            }
            root.setBackgroundResource(R.drawable.shape_white10_b05_white30_r12)
        }
        holder.setText(R.id.ktvSongNameTxt, item.name)
        holder.setText(R.id.ktvSongAuthorTxt, item.singer)
        bindClickButton(holder, item)
        holder.addOnClickListener(R.id.ktvClickSongTxt)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder, bean: KtvSongBean?, payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach { payload ->
            if (payload == "notify_state_song_click") {
                bindClickButton(helper, bean)
            }
        }
    }

    fun bindClickButton(holder: DefaultViewHolder, bean: KtvSongBean?) {
        if (bean == null) return
        val btn = holder.getView<TextView>(R.id.ktvClickSongTxt)
        val isAlreadyClicked = bean.status == 1
        btn.isSelected = isAlreadyClicked
        btn.text = ToastUtils.getString(
            if (isAlreadyClicked) R.string.txt_already_click else R.string.txt_click_song
        )
        // In chorus mode no icon is set, so the status shows only through the text and the
        // selected state.
        if (isChorus) {
            btn.setTextColor(ToastUtils.getColor(R.color.white))
            btn.gravity = Gravity.CENTER
            btn.setBackgroundResource(R.drawable.chorus_song_list_bg_click_btn)
        } else {
            val rightIcon =
                if (isAlreadyClicked) R.drawable.icon_duigou_white_36 else R.drawable.icon_add_gray_36
            val drawable = ContextCompat.getDrawable(
                mContext, rightIcon
            )?.also {
                it.setBounds(
                    0, 0, ToastUtils.dp2px(12), ToastUtils.dp2px(12)
                )
            }
            btn.setCompoundDrawablesRelative(
                drawable, null, null, null
            )
        }
    }
}
