/*
 * Lists heart-beat notifications in a RecyclerView. convert fills each row with the avatar,
 * nickname, text, formatted time and a gradient "crush" label. bindViewClickListener paints the
 * chat button and attaches its click handler per holder. The handler looks up the item by the
 * holder's position at click time and opens a single chat with that user, unless fast-click or
 * pure-mode checks stop it first.
 */
package cn.lannenia.peanut.module.requestroom.adapter

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.route.RouteUtil as PageTracker

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.HeartBeatNotifyBean
import cn.lannenia.peanut.view.GradientTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.adapter.DefaultViewHolder

import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import ga.ActionDispatcher
import cn.lannenia.peanut.util.ToastUtils
import app.datetime.DateUtils as TimeFormatter
import app.util.Logger

import java.util.Date

class WishHouseHeartNoticeAdapter(private val activity: Activity) :
    BaseQuickAdapter<HeartBeatNotifyBean, DefaultViewHolder>(R.layout.adapter_wish_house_heart_notify) {

    /**
     * BaseQuickAdapter calls this when a holder is created, so the background and listener are set
     * once per holder rather than on every bind. That is why the item is resolved inside the click
     * instead of being captured here.
     */
    override fun bindViewClickListener(helper: DefaultViewHolder?) {
        super.bindViewClickListener(helper)
        helper?.run {
            this.getView<View>(R.id.tv_chat).background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    activity.getColor(R.color.color_b691ff),
                    activity.getColor(R.color.color_ff88b0),
                    activity.getColor(R.color.color_f091ff)
                )
            ).also {
                // The rounded corners use dimen_12_dp, resolved to whole pixels and then converted
                // to a float.
                it.cornerRadius = activity.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
            }
            this.getView<View>(R.id.tv_chat).setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                // 检测是否频繁操作
                if (ToastUtils.isFastClick(200)) {
                    return@setOnClickListener
                }
                // This dispatch runs before the pure-mode check, so it fires even when pure mode
                // then blocks the chat.
                ActionDispatcher.dispatch(activity, -107, 22)
                // 纯净模式返回
                if (AccountManager.isPureMode()) {
                    ToastUtils.showToastRes(R.string.pure_mode_tip)
                    return@setOnClickListener
                }
                // The position is read at click time so it follows moves after binding. If no item
                // exists at that position, the click ends silently.
                val position = this.bindingAdapterPosition
                val item = getItem(position) ?: return@setOnClickListener
                // The uid is passed both as a string and as its raw value, and the bundle marks
                // the entry point with from = 1.
                PageTracker.openSingleChat(
                    item.nick_name,
                    item.avatar,
                    item.uid.toString(),
                    item.uid,
                    bundle = Bundle().apply {
                        this.putInt("from", 1)
                    }
                )
            }
        }
    }

    override fun convert(helper: DefaultViewHolder, item: HeartBeatNotifyBean?) {
        item?.let {
            // When there is no avatar, no image load is issued for this row and only a log line is
            // written.
            if (!it.avatar.isNullOrEmpty()) {
                ImageLoader.getInstance().loadImage(
                    this@WishHouseHeartNoticeAdapter.activity, helper.getView<ImageView>(R.id.iv_avatar), it.avatar
                )
            } else {
                Logger.log(TAG, "convert no avatar it.avatar.isNullOrEmpty()")
            }
            helper.getView<TextView>(R.id.tv_nick).text = it.nick_name
            helper.getView<TextView>(R.id.tv_lover_voice).text = it.text
            // create_time is passed to Date as epoch milliseconds before formatting.
            helper.getView<TextView>(R.id.tv_time).text = TimeFormatter.formatTime(Date(it.create_time))
            helper.getView<GradientTextView>(R.id.tv_heart).setGradientColors(
                this@WishHouseHeartNoticeAdapter.activity.getString(R.string.have_crush_on_you),
                intArrayOf(
                    this@WishHouseHeartNoticeAdapter.activity.getColor(R.color.color_fb7ebf),
                    this@WishHouseHeartNoticeAdapter.activity.getColor(R.color.color_f188fb)
                )
            )
        }
    }
}
