/*
 * Binds one reward row in a lucky-gift list: date title, a status icon, the gift image and a name
 * that is split into a gift name and a description.
 */
package cn.lannenia.peanut.module.newcomer.adapter

import android.widget.ImageView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LuckyGiftAdapter : BaseQuickAdapter<Rewards, BaseViewHolder>(R.layout.dialog_lucky_check_item) {

    override fun convert(helper: BaseViewHolder, rewards: Rewards?) {
        helper.setText(R.id.luckyDateTxt, rewards?.title)
        // Only status 1 counts as given; a null reward or any other status gives false.
        var isGiftGive = rewards?.status == 1
        // BaseViewHolder.setGone shows the view when the flag is true and hides it otherwise, so
        // the status icon appears only for given rewards.
        helper.setGone(R.id.luckyGiftGiveStatusIv, isGiftGive)

        var giftIv = helper.getView<ImageView>(R.id.luckyGiftIv)
        ImageLoader.getInstance().loadImage(giftIv.context, giftIv, rewards?.icon)

        // 名称按空格拆分：第一段为礼物名，第二段为描述
        var tempPosition = 0
        // Both texts are cleared first so that a recycled row whose reward has a null name does
        // not keep the previous reward's text.
        helper.setText(R.id.luckyGiftNameTxt, "")
        helper.setText(R.id.luckyGiftDescTxt, "")
        rewards?.name?.let {
            // Example: "Rose x1 today" sets name "Rose" and description "x1"; the third piece is
            // ignored. Consecutive spaces produce empty pieces that still take a slot.
            it.split(" ").forEach { giftText ->
                when (tempPosition) {
                    0 -> {
                        helper.setText(R.id.luckyGiftNameTxt, giftText)
                    }
                    1 -> {
                        helper.setText(R.id.luckyGiftDescTxt, giftText)
                    }
                }
                tempPosition++
            }
        }

    }
}
