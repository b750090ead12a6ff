/*
 * Shows a centered, non-cancelable CP invite dialog for one CPAnnouncementAttachment that the
 * companion show() hands in. onViewCreated fills the avatars, gift details, card background and
 * body text from that attachment. A tap on accept or refuse goes through operateInvite to the
 * presenter's operateCPAnnouncement. The presenter answers through one of three view callbacks.
 * Success and invalid results post the handled invite id on EventBus and dismiss, while a failure
 * re-enables the buttons for a retry. The view-bound fields (binding, exposed) are reset in
 * onDestroyView, so asynchronous callbacks check them before touching views.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import analytics2.AnalyticsReporter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.command.CPAnnouncementAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.cp.dialog.CPAnnouncementAnimationDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.contract.view.CPRelationInviteView
import app.ui.binding.CpRelationInviteDialogBinding
import app.util.JsonParams
import event.CPInviteHandledEvent
import app.animation4.ImageLoader as BitmapLoader
import org.greenrobot.eventbus.EventBus
import app.contract.ContractPresenter
import app.route.RouteScheme
import ninepatch.NinePatchHelper

/**
 * CP 关系邀请弹窗。
 *
 * 展示邀请人与接收人的头像、礼物名称与钻石价格，可接受或拒绝邀请。
 *
 * 埋点：
 * - 展示：事件 -800932
 * - 点击：事件 -800933，extra JSON：`{"type": 0}` 拒绝 / `{"type": 1}` 接受 / `{"type": 2}` 关闭
 */
class CPRelationInviteDialog :
    MVPBaseDialogFragment<ContractPresenter, CPRelationInviteView>(),
    CPRelationInviteView {

    /**
     * Non-null only between onCreateView and onDestroyView; loadCardBackground compares against
     * the instance it captured to detect a replaced or destroyed view.
     */
    private var binding: CpRelationInviteDialogBinding? = null

    /**
     * Set only by show() on the instance and never put into arguments, so a dialog recreated by
     * the system has a null attachment and onViewCreated dismisses it.
     */
    private var attachment: CPAnnouncementAttachment? = null
    /**
     * Guards against a second accept or refuse while a request is in flight; only
     * onAnnouncementOperateFailed clears it.
     */
    private var submitted: Boolean = false
    /**
     * Limits the view report to once per view lifetime; onDestroyView clears it so a newly created
     * view reports again.
     */
    private var exposed: Boolean = false

    override fun getPresenterClass(): Class<ContractPresenter> = ContractPresenter::class.java

    override fun getViewClass(): Class<CPRelationInviteView> = CPRelationInviteView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Back press and outside taps do not dismiss; the close icon or an operation result is
        // what ends the dialog.
        setCancelable(false)
        binding = CpRelationInviteDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The dialog is 80% of the screen width, e.g. 1080 px wide gives 864 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after returning from the background, so the flag prevents repeat
        // reports; a null attachment means onViewCreated is already dismissing.
        if (!exposed && attachment != null && binding != null) {
            exposed = true
            AnalyticsReporter.reportView(context, -800932, 30)
        }
    }

    override fun onDestroyView() {
        exposed = false
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val attach = attachment ?: run {
            dismissAllowingStateLoss()
            return
        }
        val b = binding ?: return

        ImageLoader.getInstance().loadImage(context, b.senderAvatarIv, attach.inviteAvatar)
        ImageLoader.getInstance().loadImage(context, b.receiverAvatarIv, attach.receiverAvatar)
        attach.giftIcon?.let {
            ImageLoader.getInstance().loadImage(context, b.giftIconIv, it)
        }
        attach.cardBackground?.takeUnless { it.isBlank() }?.let {
            loadCardBackground(it)
        }

        // 正文中高亮邀请人昵称
        attach.content?.let { content ->
            val name = attach.inviteNickname ?: ""
            // indexOf returns 0 for an empty name, which is why the span also requires a non-empty
            // name; e.g. content "Amy invites you" with name "Amy" colors characters 0 to 3, and
            // only the first occurrence is colored.
            val spanStart = content.indexOf(name)
            b.contentTv.text = SpannableStringBuilder(content).apply {
                if (name.isNotEmpty() && spanStart >= 0 && context != null) {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context!!,
                                R.color.color_FF4EA1
                            )
                        ),
                        spanStart,
                        spanStart + name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        b.giftNameTv.text = attach.giftName.orEmpty()
        b.giftDiamondTv.text = attach.giftDiamond
        b.inviteTxt.text = attach.desc.orEmpty()

        // Reject and accept share operateInvite, while close only reports type 2 and dismisses
        // without any request.
        b.rejectTxt.setOnClickListener { operateInvite(false) }
        b.acceptTxt.setOnClickListener { operateInvite(true) }
        b.closeIv.setOnClickListener {
            trackClick(2)
            dismissAllowingStateLoss()
        }
    }

    /**
     * 接受 / 拒绝邀请。
     *
     * 每次弹窗只提交一次：点击后立即禁用按钮并忽略重复点击。
     */
    fun operateInvite(accept: Boolean) {
        if (submitted) return
        val attach = attachment ?: return
        // With a null attachment the method returns before this line, so nothing is reported or
        // sent and submitted stays false.
        submitted = true
        trackClick(if (accept) 1 else 0)
        setButtonsEnabled(false)
        presenter.operateCPAnnouncement(attach, accept)
    }

    /**
     * Does nothing once the view is destroyed, so presenter callbacks arriving late cannot touch
     * released views.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding?.let {
            it.rejectTxt.isEnabled = enabled
            it.acceptTxt.isEnabled = enabled
            it.rejectTxt.alpha = if (enabled) 1f else 0.6f
            it.acceptTxt.alpha = if (enabled) 1f else 0.6f
        }
    }

    // region CPRelationInviteView 回调

    override fun onAnnouncementOperated(isAccept: Boolean, uri: String?, bgImage: String?) {
        // Runs for both accept and refuse before any routing, so listeners learn the invite is
        // handled even if navigation fails.
        postInviteEvent()
        if (isAccept) {
            if (!uri.isNullOrBlank()) {
                RouteScheme.navigate(uri, null)
            }
            // 延迟展示 CP 公告动画
            Handler(Looper.getMainLooper()).postDelayed({
                CPAnnouncementAnimationDialog.showOnTopActivity(bgImage)
            }, ANNOUNCEMENT_DELAY_MS)
            UiUtils.showToast(this, getString(R.string.toast_contract_create_success))
        } else if (!uri.isNullOrBlank()) {
            RouteScheme.navigate(uri, null)
        }
        dismissAllowingStateLoss()
    }

    override fun onAnnouncementOperateFailed() {
        // 操作失败，恢复按钮以便重试。
        submitted = false
        // Reverses both the submitted flag and the dimmed, disabled buttons set by operateInvite,
        // allowing another tap.
        setButtonsEnabled(true)
    }

    override fun onAnnouncementInvalid() {
        postInviteEvent()
        dismissAllowingStateLoss()
    }

    // endregion

    /** 通过事件总线广播已处理邀请的 [CPAnnouncementAttachment.inviteId]。 */
    private fun postInviteEvent() {
        // A missing attachment or an id of zero or less posts nothing.
        val id = attachment?.inviteId ?: 0L
        if (id > 0) EventBus.getDefault().post(CPInviteHandledEvent(id))
    }

    /** 上报点击：`type` 为 1 接受 / 0 拒绝 / 2 关闭。 */
    private fun trackClick(type: Int) {
        // The extra is the JSON object built from JsonParams, e.g. {"type":1} for accept.
        AnalyticsReporter.reportClickWithExtra(
            context,
            -800933,
            30,
            JsonParams().apply { put("type", type) }.json.toString()
        )
    }

    /** 加载卡片背景图，若为 9-patch 图则转为 NinePatchDrawable。 */
    private fun loadCardBackground(url: String) {
        val b = binding ?: return
        BitmapLoader.loadBitmapDefault(
            b.root.context,
            url,
            object : BitmapLoader.EmptyImageCallback<Bitmap>() {
                override fun onSuccess(data: Bitmap?, target: View?) {
                    // Skips the result if the fragment is detached, the view was recreated
                    // (different binding instance), or the bitmap is missing or recycled.
                    if (!isAdded || binding !== b || data == null || data.isRecycled) return
                    // 图片解析出现任何异常时不设置背景
                    val drawable =
                        runCatching {
                            // A plain image becomes an ordinary BitmapDrawable; any other detected
                            // type gets a chunk and a redrawn bitmap and is wrapped as a
                            // NinePatchDrawable using the chunk's padding.
                            val info = NinePatchHelper.detectType(data)
                            if (info == NinePatchHelper.PlainImage) {
                                BitmapDrawable(resources, data)
                            } else {
                                val chunk = info.createChunk(data)
                                val drawn = info.createBitmap(resources, data, chunk)
                                NinePatchDrawable(
                                    resources, drawn, chunk.toBytes(), chunk.padding, url
                                )
                            }
                        }.getOrNull()
                    if (drawable != null) b.giftBgImg.background = drawable
                }
            }
        )
    }

    companion object {
        /** 接受邀请后延迟展示 CP 公告的时长（毫秒）。 */
        const val ANNOUNCEMENT_DELAY_MS = 800L

        fun show(manager: FragmentManager, attachment: CPAnnouncementAttachment) {
            // The class name is used as the fragment tag.
            CPRelationInviteDialog().apply { this.attachment = attachment }
                .show(manager, CPRelationInviteDialog::class.java.name)
        }
    }
}
