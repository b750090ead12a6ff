/*
 * Modal match card that plays two SVGA animations, shows text from the VideoSendCardAttachment
 * passed under "content", and runs an optional countdown. The close icon cancels the match and
 * dismisses, while the call animation starts the match and leaves the dialog open. The dialog
 * closes when the countdown ends while still waiting, or when a CrushCallMatchEvent arrives on the
 * EventBus; it registers for that event in onViewCreated and unregisters in onDestroyView. Views
 * and button presses are reported to analytics with the attachment scene as type.
 */
package cn.lannenia.peanut.module.syvavik.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.media.view.SimpleAnimationCallback
import app.anim.SvgaAssets
import click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.VideoSendCardAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.e_2
import syvavik.SyvaVikMatchUtil
import app.util.JsonParams
import app.util.SystemUtils
import eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import callback.SvgaLoadListener
import event.CrushCallMatchEvent as AddSingClickListener
import app.ui.binding.SyvaVikMatchDialogBinding

/**
 * 发送匹配时的弹窗
 */
class SyvaVikMatchDialog : BaseDialogFragment() {
  companion object {
    const val TAG = "SyvaVikMatchDialog"
  }

  lateinit var mBinding: SyvaVikMatchDialogBinding
  private var countDownTimer: CountDownTimer? = null
  /**
   * Stays true until the call animation is tapped; the countdown's onFinish dismisses only while
   * it is true.
   */
  private var waitingForCall = true
  private var attachment: VideoSendCardAttachment? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    mBinding = SyvaVikMatchDialogBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    EventBus.getDefault().register(this)
    this.isCancelable = false

    val attachment = arguments?.getSerializable("content") as? VideoSendCardAttachment
    this.attachment = attachment

    bindInfo(attachment)
    startCountdown(attachment?.dialogShowTime)
    setupClickListeners()
    reportView()
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.apply {
      gravity = Gravity.CENTER
      // Width is 91% of the screen width, e.g. 1080 px gives 982 px; height follows content.
      width = (resources.displayMetrics.widthPixels * 0.91).toInt()
      height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
  }

  @SuppressLint("SetTextI18n")
  fun bindInfo(attachment: VideoSendCardAttachment?) {
    ImageLoader.getInstance().loadSvga(
      requireContext(), mBinding.callSvga, SvgaAssets.CRUSH_CALL_SVGA, UiUtils.defaultTarget(), null
    )
    mBinding.descTv.text = CommonUtils2.applyHighlightSpans(
      requireContext(), attachment?.desc, attachment?.hl_texts, R.color.white, null
    )

    ImageLoader.getInstance().loadSvga(
      requireContext(),
      mBinding.avatarSvga,
      SvgaAssets.CRUSH_AVATAR_SVGA,
      UiUtils.defaultTarget(),
      object : SvgaLoadListener() {
        // Once the avatar animation is loaded, the callback fills its image slots with avatar URLs
        // when playback starts.
        override fun onLoadReady(videoItem: e_2?) {
          mBinding.avatarSvga.setCallback(SvgaDrawableCallback(this@SyvaVikMatchDialog))
        }

        override fun onLoadFailed() {}
      })
  }

  @SuppressLint("SetTextI18n")
  fun startCountdown(dialogShowTime: Long?) {
    mBinding.timeTv.visibility = View.GONE
    // A null, zero or negative time keeps the timer hidden and starts no countdown, so only the
    // close icon or the event dismisses the dialog.
    if (dialogShowTime != null && dialogShowTime > 0) {
      mBinding.timeTv.visibility = View.VISIBLE

      countDownTimer?.cancel()
      // Time is in seconds: 10 gives 10000 ms with ticks every second, and the label shows whole
      // seconds left, e.g. 9500 ms displays 9s.
      countDownTimer = object : CountDownTimer(dialogShowTime * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
          mBinding.timeTv.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
          mBinding.timeTv.visibility = View.GONE
          if (waitingForCall) dismissAllowingStateLoss()
        }
      }.also { it.start() }
    }
  }

  private fun setupClickListeners() {
    mBinding.closeIv.setOnClickListener {
      SyvaVikMatchUtil.cancelMatch("MANUAL_REJECT")
      reportButtonClick(2)
      dismissAllowingStateLoss()
    }

    // Repeated taps within 1000 ms are ignored; the dialog is not dismissed here.
    mBinding.callSvga.setDebouncedClickListener(1000) {
      cancelMatching()
      reportButtonClick(1)
    }
  }

  fun cancelMatching() {
    waitingForCall = false
    SyvaVikMatchUtil.startMatch()
  }

  private fun reportView() {
    JsonParams().apply {
      // The type field is added only when an attachment was parsed.
      attachment?.let { put("type", it.scene) }
    }.json.toString().let {
      AnalyticsReporter.reportViewWithExtra(requireContext(), -8712, 30, it)
    }
  }

  /**
   * button is 1 for the call animation and 2 for the close icon, matching the listeners above.
   */
  private fun reportButtonClick(button: Int) {
    JsonParams().apply {
      put("button", button)
      attachment?.let { put("type", it.scene) }
    }.json.toString().let {
      AnalyticsReporter.reportClickWithExtra(requireContext(), -8713, 30, it)
    }
  }

  /**
   * 动画开始时把头像图片填入动画
   */
  private class SvgaDrawableCallback(val dialog: SyvaVikMatchDialog) :
      SimpleAnimationCallback() {
    override fun onStart() {
      // Skips filling unless the context is alive and the fragment is still added.
      if (SystemUtils.isContextAlive(dialog.context) && dialog.isAdded) {
        if (dialog.mBinding.avatarSvga.drawable is SVGADrawable) {
          val imgDrawable = dialog.mBinding.avatarSvga.drawable
          // The image URL list is chosen by account gender and placed into SVGA keys numbered from
          // 1, so the first URL goes to key "1".
          val svgaAnimationDrawable = (imgDrawable as SVGADrawable).dynamicItem
          (if (!AccountManager.isFemale()) InitInfoHolder.getOtherImageUrls() else InitInfoHolder.getExtraAvatarUrls()).forEachIndexed { i, url ->
            UiUtils.setSvgaImage(url, (i + 1).toString(), svgaAnimationDrawable)
          }
        }
      }
    }

    override fun onFinished() {}

    override fun onRepeat() {}
  }

  override fun onDestroyView() {
    // Unregisters from the EventBus and cancels the timer, so neither the event handler nor
    // further ticks run against this destroyed view.
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
    countDownTimer?.cancel()
  }

  /**
   * Dismisses on any CrushCallMatchEvent, imported here under the alias AddSingClickListener,
   * delivered on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSyvaVikMatchOrPreCallEvent(event: AddSingClickListener) {
    if (SystemUtils.isContextAlive(requireContext())) {
      dismissAllowingStateLoss()
    }
  }
}
