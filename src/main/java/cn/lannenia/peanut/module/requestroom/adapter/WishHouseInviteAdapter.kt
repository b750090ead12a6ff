/*
 * Lists wish-house invite records, each with a live countdown to its expiry. convert binds the
 * avatar and texts, styles the record button, and starts the row's Chronometer with base set to
 * expired_at, or stops it and shows "expired". The per-holder tick listener reads that base back
 * and passes it through buildCountdownStatus, replacing the chronometer text on every tick and
 * restyling the button so that it turns grey once time runs out. Expiry is always compared against
 * System.currentTimeMillis, so expired_at is treated as wall-clock milliseconds. The record button
 * opens the record page only while the invite is unexpired.
 */
package cn.lannenia.peanut.module.requestroom.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView

import app.route.RouteUtil as PageTracker

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.WishHouseRecordInviteBean
import cn.lannenia.peanut.module.requestroom.ui.WishHouseRecordAct

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.adapter.DefaultViewHolder

import cn.ralvitor.image.ImageLoader
import ga.ActionDispatcher
import cn.lannenia.peanut.util.ToastUtils
import app.datetime.DateUtils as TimeFormatter
import app.util.Logger

class WishHouseInviteAdapter(val activity: Activity) :
    BaseQuickAdapter<WishHouseRecordInviteBean, DefaultViewHolder>(R.layout.adapter_wish_house_invite_record) {

    /**
     * This runs once per created holder. It sets the initial gradient, the click handler and the
     * tick listener, and each of these later reads per-row data from the current item or the
     * chronometer base.
     */
    override fun bindViewClickListener(helper: DefaultViewHolder?) {
        super.bindViewClickListener(helper)
        helper?.run {
            this.getView<View>(R.id.tv_record).background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    activity.getColor(R.color.color_b691ff),
                    activity.getColor(R.color.color_ff88b0),
                    activity.getColor(R.color.color_f091ff)
                )
            ).also {
                it.cornerRadius = activity.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
            }
            this.getView<View>(R.id.tv_record).setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                val position = this.bindingAdapterPosition
                val item = getItem(position) ?: return@setOnClickListener
                // 已经过期
                if (buildCountdownStatus(item.expired_at).first) {
                    return@setOnClickListener
                }
                // 检测是否频繁操作
                if (ToastUtils.isFastClick(200)) {
                    return@setOnClickListener
                }
                ActionDispatcher.dispatch(activity, -106, 22)
                // The record page receives the requirement id and text of the tapped invite, with
                // FROM_KEY set to 5.
                PageTracker.navigate(
                    "/wish_house//record",
                    bundle = Bundle().apply {
                        this.putLong(WishHouseRecordAct.REQUIREMENT_ID_KEY, item.requirement_id)
                        this.putString(WishHouseRecordAct.TEXT_KEY, item.text)
                        this.putInt(WishHouseRecordAct.FROM_KEY, 5)
                    }
                )
            }
            // getView is typed as nullable here, so a layout without tv_time simply gets no tick
            // listener.
            val countdown = this.getView<Chronometer?>(R.id.tv_time)
            countdown?.let { chronometer ->
                chronometer.onChronometerTickListener = Chronometer.OnChronometerTickListener {
                    // The chronometer's base holds expired_at, as set in convert. A null
                    // chronometer falls back to 0, which buildCountdownStatus reports as expired.
                    val (isExpired, content) = buildCountdownStatus(it?.base ?: 0L)
                    chronometer.text = content
                    // The button is restyled on each tick, so it switches to the expired look as
                    // soon as the countdown status flips.
                    this.getView<TextView>(R.id.tv_record).styleRecordButton(isExpired)
                }
            }
        }
    }

    override fun convert(helper: DefaultViewHolder, item: WishHouseRecordInviteBean?) {
        item?.let {
            if (!it.avatar.isNullOrEmpty()) {
                ImageLoader.getInstance().loadImage(
                    this@WishHouseInviteAdapter.activity, helper.getView<ImageView>(R.id.iv_avatar), it.avatar
                )
            } else {
                Logger.log(TAG, "convert no avatar it.avatar.isNullOrEmpty()")
            }
            helper.getView<TextView>(R.id.tv_nick).text = it.nick_name
            helper.getView<TextView>(R.id.tv_lover_voice).text = it.text
            // This value is computed once at bind time. After that, the tick listener keeps the
            // button up to date.
            val isExpired = it.expired_at <= System.currentTimeMillis()
            val recordView = helper.getView<TextView>(R.id.tv_record)
            recordView.styleRecordButton(isExpired)
            val countdown = helper.getView<Chronometer?>(R.id.tv_time)
            countdown?.run {
                this.base = it.expired_at
                // A future expiry starts ticking. Otherwise the chronometer is stopped and
                // "expired" replaces its text, because no tick will refresh it.
                if (this.base > System.currentTimeMillis()) {
                    this.start()
                } else {
                    this.stop()
                    this.text = this@WishHouseInviteAdapter.activity.getString(R.string.expired)
                }
            }
        }
    }

    /**
     * Returns a pair of isExpired and the display text. If now >= expiredAt, the result is (true,
     * "expired"). Otherwise the remaining milliseconds go to formatCountdown, and a positive
     * remain gives (false, remain_time formatted with content). For example, expiredAt = now +
     * 90000 passes 90000 ms. A non-positive remain is also treated as expired.
     */
    private fun buildCountdownStatus(expiredAt: Long): Pair<Boolean, String> {
        return if (System.currentTimeMillis() >= expiredAt) {
            true to activity.getString(R.string.expired)
        } else {
            val (remain, content) = TimeFormatter.formatCountdown(
                this.activity,
                expiredAt - System.currentTimeMillis()
            )
            if (remain > 0) {
                false to String.format(
                    activity.getString(R.string.remain_time), content
                )
            } else {
                true to activity.getString(R.string.expired)
            }
        }
    }

    /**
     * An expired invite gets a flat color_f6f6f6 fill with color_d4d4d4 text. A live invite gets
     * the same three-color left-to-right gradient used in bindViewClickListener, with white text.
     * Both variants use the dimen_12_dp corner radius.
     */
    private fun TextView.styleRecordButton(isExpired: Boolean) {
        this.background = (if (isExpired) {
            GradientDrawable().apply { setColor(ColorStateList.valueOf(activity.getColor(R.color.color_f6f6f6))) }
        } else {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    activity.getColor(R.color.color_b691ff),
                    activity.getColor(R.color.color_ff88b0),
                    activity.getColor(R.color.color_f091ff)
                )
            )
        }).also {
            it.cornerRadius = activity.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
        }
        this.setTextColor(activity.getColor(if (isExpired) R.color.color_d4d4d4 else R.color.white))
    }
}
