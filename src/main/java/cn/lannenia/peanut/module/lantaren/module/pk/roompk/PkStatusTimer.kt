/*
 * Drives the PK status header once per second for either the fight or the punishment phase, chosen
 * by isPunishing. Each tick rewrites the time text and title by PK version, switches to sprint
 * presentation in the last three minutes unless PridaTecManager hides the push, then refreshes
 * kill-mode and stay tips from PridaTecManager's kill info. onFinish closes the phase by resetting
 * after punishment or scheduling a refresh after fighting.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import app.datetime.DateUtils
import app.lantaren.pk.PridaTecManager

class PkStatusTimer(millisInFuture: Long, private val isPunishing: Boolean, private val pkView: PridaTecViewImpl
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val manager = LantaRenManager.getInstance()
        if (isPunishing) {
            pkView.showPunishState()
            // Version one shows the bare countdown plus a punishment title image; other versions
            // embed the countdown in a punish-time string.
            if (manager.isPkVersionOne()) {
                pkView.viewHolder.pkTimeTextView().text = DateUtils.formatCountDown(millisUntilFinished)
                (pkView.viewHolder.pkTitleView() as ImageView?)?.setImageResource(R.drawable.img_room_pk_title_punishment_v2)
            } else {
                pkView.viewHolder.pkTimeTextView().text = pkView.context.getString(R.string.txt_voice_room_pk_punish_time, DateUtils.formatCountDown(millisUntilFinished))
            }
            pkView.viewHolder.pkStateIconView()?.apply {
                visibility = View.GONE
                setImageResource(0)
            }
        } else {
            if (manager.isPkVersionOne()) {
                pkView.viewHolder.pkTimeTextView().text = DateUtils.formatCountDown(millisUntilFinished)
                // 180,000 ms is three minutes; e.g. 179,000 ms left with no addition task and push
                // not hidden gives the sprint title.
                val isSuperStateClick = millisUntilFinished <= 3 * 60 * 1000 && manager.getAdditionTask() == null
                (pkView.viewHolder.pkTitleView() as ImageView?)?.setImageResource(if (isSuperStateClick && !PridaTecManager.isRoomPkHidePush()) {
                    R.drawable.img_room_pk_title_sprint_v2
                } else {
                    R.drawable.img_room_pk_title_v2
                })
            } else {
                // Outside version one the home-stretch wording ignores the addition task, and
                // exactly 180,000 ms already selects it.
                val id = if (millisUntilFinished <= 3 * 60 * 1000 && !PridaTecManager.isRoomPkHidePush()) {
                    R.string.txt_voice_room_pk_home_stretch_time
                } else {
                    R.string.txt_voice_room_pk_ing_time
                }
                pkView.viewHolder.pkTimeTextView().text = pkView.context.getString(id, DateUtils.formatCountDown(millisUntilFinished))
            }
            // Strictly under three minutes, so at exactly 180,000 ms the text can read home
            // stretch while the sprint state is not yet shown.
            if (millisUntilFinished < 3 * 60 * 1000) {
                if (!PridaTecManager.isRoomPkHidePush()) {
                    when (manager.isPkVersionOne()) {
                        // A pending addition task under version one returns here, so the kill and
                        // stay tips below skip this tick.
                        true -> if (manager.getAdditionTask() != null) return
                        else -> Unit
                    }

                    pkView.showSprintState()
                    // onHide fires only while shouldNotifyHide is true; clearing it makes this a
                    // one-time call until the flag is set again.
                    pkView.shouldNotifyHide.takeIf { it }?.let {
                        pkView.pkListener?.onHide()
                    }
                    pkView.shouldNotifyHide = false
                }
            }
        }
        // applySpan() applies the style of the pending text before the next text is set
        PridaTecManager.getKillInfo()?.takeIf { it.isKillPrepare }?.let { _ ->
            (pkView.killCountdownSeconds()).takeIf { it > 0 }?.let {
                // Reached only while the kill is being prepared and its countdown is above zero; a
                // countdown of 0 leaves the tip unchanged.
                pkView.updateKillView()
                // Open kill mode reads kill-mode text, highlighted seconds, then after-open text;
                // otherwise about-to-start text followed by the seconds.
                if (pkView.isKillModeOpen()) {
                    pkView.viewHolder.killTipTextView()?.text = SpannableStringUtils.Builder().apply {
                        applySpan()
                        text = UiUtils.getString(R.string.txt_kill_mode)
                        applySpan()
                        text = " ${it}s"
                        foregroundColor = UiUtils.getColor(R.color.color_FEFE11)
                        applySpan()
                        text = UiUtils.getString(R.string.txt_after_open)
                        applySpan()
                    }.spannable
                } else {
                    pkView.viewHolder.killTipTextView()?.text = SpannableStringUtils.Builder().apply {
                        applySpan()
                        text = UiUtils.getString(R.string.txt_about_to_start_time)
                        applySpan()
                        text = " ${it}s"
                        foregroundColor = UiUtils.getColor(R.color.color_FEFE11)
                        applySpan()
                    }.spannable
                }
            }
        }
        // Same pattern for stay status: the format resource depends on whether self is leading and
        // receives the seconds.
        PridaTecManager.getKillInfo()?.takeIf { it.isStayStatus }?.let { _ ->
            (pkView.killCountdownSeconds()).takeIf { it > 0 }?.let {
                pkView.viewHolder.stayTipTextView()?.text = SpannableStringUtils.Builder().apply {
                    applySpan()
                    text = String.format(UiUtils.getString(pkView.stayTipResId(PridaTecManager.isSelfLeading())), it)
                    foregroundColor = UiUtils.getColor(R.color.color_FFE375)
                    applySpan()
                }.spannable
            }
        }
    }

    override fun onFinish() {
        pkView.viewHolder.pkTimeTextView().text = pkView.context.getString(R.string.txt_init_time)
        if (isPunishing) {
            // Ending punishment clears PK state before the holder and listener are told to show
            // the normal view again.
            PridaTecManager.resetPkState()
            pkView.viewHolder.onPunishFinished()
            pkView.pkListener?.onShow()
        } else {
            // Ending the fight schedules refreshTask after 10,000 ms on the container view rather
            // than refreshing immediately.
            pkView.viewHolder.containerView().postDelayed(pkView.refreshTask, 10 * 1000)
        }
    }
}
