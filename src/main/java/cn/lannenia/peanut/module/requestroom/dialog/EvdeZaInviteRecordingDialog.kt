/*
 * Shows a positioned popup inviting the user to record, filled from an EvdeZaInviteAttachment with
 * a title image, avatar, nickname and text. onCreate logs a view, dismisses at once if there is no
 * attachment, then finds views, starts a six-second auto-dismiss timer, wires two tap targets and
 * binds data. Each tap logs a click carrying a button value.
 */
package cn.lannenia.peanut.module.requestroom.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.xpopup.core.PositionPopupView
import cn.lannenia.im.custom.command.EvdeZaInviteAttachment
import cn.lannenia.peanut.R
import click.ClickUtils
import cn.ralvitor.image.ImageLoader.ImageOptions
import page.PageTracker
import ga.ActionDispatcher
import app.util.AppContextHolder
import json.JsonBuilder2 as JsonBuilder

/**
 * 愿望屋: 邀请录制弹窗
 */
class EvdeZaInviteRecordingDialog(
    context: Context, private var attachment: EvdeZaInviteAttachment? = null,
) : PositionPopupView(context) {

    companion object {
        const val TAG = "EvdeZaInviteRecordDialog"
        const val DISMISS_DELAY_MILLIS = 6000L
    }

    /**
     * Uses the application context and leaves attachment null, so a dialog built this way
     * dismisses itself in onCreate.
     */
    constructor() : this(AppContextHolder.getContext())

    private var contentLayout: View? = null
    private var titleImg: ImageView? = null
    private var avatarImg: ImageView? = null
    private var nickNameTv: TextView? = null
    private var contentTv: TextView? = null
    private var closeImg: ImageView? = null
    /**
     * Posted on contentLayout so the popup closes itself after DISMISS_DELAY_MILLIS, 6000 ms,
     * unless it is dismissed earlier.
     */
    private val hideRunnable = Runnable {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        ActionDispatcher.trackView(context, -120, 21)
        dismissIfEmpty()
        initViews()
        bindClickListeners()
        bindAttachment()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_wishing_house_invite_recording

    private fun dismissIfEmpty() {
        if (attachment == null) {
            dismiss()
        }
    }

    private fun initViews() {
        contentLayout = findViewById(R.id.contentLayout)
        titleImg = findViewById(R.id.titleImg)
        avatarImg = findViewById(R.id.avatarImg)
        nickNameTv = findViewById(R.id.nickNameTv)
        contentTv = findViewById(R.id.contentTv)
        closeImg = findViewById(R.id.closeImg)
        contentLayout?.postDelayed(hideRunnable, DISMISS_DELAY_MILLIS)
    }

    private fun bindAttachment() {
        attachment?.apply {
            ImageLoader.getInstance().loadImage(
                context, titleImg, title,
                ImageOptions.Config(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            // The avatar passes icon_avatar_default for both config drawables, while the title
            // image passes 0 for both.
            ImageLoader.getInstance().loadImage(
                context, avatarImg, avatar,
                ImageOptions.Config(
                    R.drawable.icon_avatar_default, R.drawable.icon_avatar_default,
                    ImageView.ScaleType.FIT_CENTER
                )
            )
            nickNameTv?.text = nickname
            contentTv?.text = content
        }
    }

    private fun bindClickListeners() {
        contentLayout?.let { layout ->
            ClickUtils.setOnIntervalClickListener(layout, 1000, View.OnClickListener {
                // When the attachment or its schema is null, a content tap does nothing, not even
                // dismiss.
                attachment?.run {
                    schema?.run {
                        // Builds JSON with button set to 1 for a content tap; the close button
                        // sends 2 through the same trackEvent.
                        val param = JsonBuilder.build().add("button", 1).create().toString()
                        trackEvent(param)
                        PageTracker.handleSchema(this)
                        dismiss()
                    }
                }
            })
        }
        closeImg?.let { close ->
            ClickUtils.setOnIntervalClickListener(close, 1000, View.OnClickListener {
                val param = JsonBuilder.build().add("button", 2).create().toString()
                trackEvent(param)
                dismiss()
            })
        }
    }

    private fun trackEvent(params: String) {
        ActionDispatcher.trackClickWithArgs(context, -121, 21, params)
    }

    /**
     * Cancels the pending hideRunnable, so after a tap or an empty-attachment close the timer does
     * not call dismiss a second time.
     */
    override fun dismiss() {
        super.dismiss()
        contentLayout?.removeCallbacks(hideRunnable)
    }

}
