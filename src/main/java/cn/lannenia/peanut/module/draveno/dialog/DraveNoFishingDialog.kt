/*
 * Shows one fished tree-hole post from a DraveNoFishingResp in a fixed-width dialog and lets the
 * user hug it, greet or find its author, open its detail or comments, and fish another post.
 * openDialog passes the post in the arguments, onCreate reads it into fishingData, and
 * onViewCreated builds the view and fills it through updateUI. Network calls go through the
 * DraveNoRepository presenter. Bus events and successful requests change fishingData in place.
 * Every view-touching callback checks binding first, because binding is nulled in onDestroyView
 * while requests or delayed tasks may still complete.
 */
package cn.lannenia.peanut.module.draveno.dialog

import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import user.tags.Logger2 as BusProvider
import app.chat.send.MessageSender
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.command.DraveNoCardAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.im.view.DraveNoVoiceView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.draveno.DraveNoFishingResp
import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq
import cn.lannenia.peanut.bean.draveno.DraveNoOperateType
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.utils.ActivityUtils
import databinding.TreeHoleFishingBinding
import event.TreeHoleHugEvent as HugSuccessEvent
import event.TreeHoleSayHelloEvent
import app.log.LoggerUtil
import app.net.HttpObserver
import app.route.RouteUtil
import rxbus.RxProducer as BusSubscribe
import threading.ThreadMode2 as BusThread
import app.draveno.DraveNoHelper
import app.draveno.DraveNoRepository
import app.util.ParamMap
import app.util.ResultCallback

/**
 * 钓树洞操作弹窗
 */
class DraveNoFishingDialog : BaseDialogFragment() {
    /**
     * TAG serves both as the FragmentManager tag used to find an open instance and as the log tag.
     */
    companion object {
        const val TAG = "DraveNoFishingDialog"

        private const val ARG_TREE_HOLE_DATA = "PARAM_TREE_HOLE_DATA"

        /**
         * Any instance already shown under TAG is dismissed first, so each call replaces the
         * visible dialog with a new one. The post travels as a Parcelable argument, so it is kept
         * when the fragment is recreated.
         */
        fun openDialog(data: DraveNoFishingResp, fragmentManager: FragmentManager) {
            val fragment: DraveNoFishingDialog? =
                fragmentManager.findFragmentByTag(TAG) as? DraveNoFishingDialog
            fragment?.dismissAllowingStateLoss()

            val dialog = DraveNoFishingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TREE_HOLE_DATA, data)
                }
            }
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView. Async callbacks treat null as "view
     * gone" and stop.
     */
    private var binding: TreeHoleFishingBinding? = null
    /**
     * Created with each view. cancelAll is called on it in onDestroyView.
     */
    private var presenter: DraveNoRepository? = null

    /**
     * The post currently displayed. fetchAnotherFishing replaces it, and the bus handlers, sendHug
     * and the find flow change its fields in place.
     */
    private var fishingData: DraveNoFishingResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, a toast is shown and fishingData stays null. onViewCreated then takes
        // its error branch and binds no listeners.
        arguments?.let {
            fishingData = it.getParcelable(ARG_TREE_HOLE_DATA)
        } ?: UiUtils.showToast(this, getString(R.string.net_gardanex))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TreeHoleFishingBinding.inflate(inflater)
        presenter = DraveNoRepository()

        // Registration here pairs with unregister in onDestroyView, so bus events arrive only
        // while a view exists.
        BusProvider.impl.register(this)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback is stopped while binding is still set. After the next lines, the voice view can
        // no longer be reached.
        binding?.voiceView?.stopPlayback()
        BusProvider.impl.unregister(this)
        presenter?.cancelAll()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Stops audio whenever the dialog leaves the foreground, not only when its view is
        // destroyed.
        binding?.voiceView?.stopPlayback()
    }

    @BusSubscribe(thread = BusThread.MAIN_THREAD)
    fun onDraveNoHugSuccessEvent(hugEvent: HugSuccessEvent) {
        fishingData?.let {
            if (hugEvent.id == it.tree_hole_id) {
                it.hug_flag = 1
                it.hug_num += 1
                binding?.ivHug?.setImageResource(R.drawable.btn_tree_hole_hugged)
            }
        }
    }

    @BusSubscribe(thread = BusThread.MAIN_THREAD)
    fun onDraveNoSayHelloSuccessEvent(needSayHelloEvent: TreeHoleSayHelloEvent) {
        fishingData?.let {
            if (needSayHelloEvent.id == it.tree_hole_id) {
                it.find_user_status = 1
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView styles the views, bindListeners wires them, and updateUI fills
        // them from fishingData. In the null branch, none of these run, and the dialog stays open
        // with an error toast.
        fishingData?.let {
            val paramMap = ParamMap()
            paramMap.put("tree_id", it.tree_hole_id)
            AnalyticsReporter.reportViewWithExtra(
                requireContext(),
                -1050,
                35,
                paramMap.map.toString()
            )
            initView()
            bindListeners()
            updateUI()
        } ?: run {
            UiUtils.showToastRes(this, R.string.server_error)
            LoggerUtil.log(TAG, "init fishingData == null")
        }
    }

    /**
     * Backgrounds are built in code. The find button and label get a left-to-right two-colour
     * gradient, and the talk button gets a solid fill. Corner radii come from the 30, 20 and 12 dp
     * dimens.
     */
    private fun initView() {
        binding ?: return

        val btnIconDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                resources.getColor(R.color.color_ffe837),
                resources.getColor(R.color.color_ffff00)
            )
        )
        btnIconDrawable.cornerRadius =
            resources.getDimensionPixelSize(R.dimen.dimen_30_dp).toFloat()
        binding?.btnFind?.background = btnIconDrawable
        val sayHelloBtnDrawable = GradientDrawable()
        sayHelloBtnDrawable.color =
            ColorStateList.valueOf(resources.getColor(R.color.color_fff890))
        sayHelloBtnDrawable.cornerRadius =
            resources.getDimensionPixelSize(R.dimen.dimen_20_dp).toFloat()
        binding?.btnTalk?.background = sayHelloBtnDrawable
        val labelBgDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                resources.getColor(R.color.color_ffe100),
                resources.getColor(R.color.color_ffff00)
            )
        )
        labelBgDrawable.cornerRadius =
            resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
        binding?.tvLabel?.background = labelBgDrawable
        binding?.hugPagView?.setScaleType(SmartPagView.ScaleType.CENTER_CROP)
    }

    private fun bindListeners() {
        binding?.let { vb ->
            // 动画层消费点击事件
            vb.hugPagView.setOnClickListener { }
            vb.ivHug.setOnClickListener(this::onHugClick)
            vb.btnClose.setOnClickListener(this::onCloseClick)
            vb.clContent.setOnClickListener(this::onDetailClick)
            vb.btnFind.setOnClickListener(this::onFindClick)
            vb.btnLook.setOnClickListener(this::onLookClick)
            vb.btnAgain.setOnClickListener(this::onAgainClick)
            // Talk opens the detail screen and dismisses the dialog, so it is debounced against
            // repeated taps. The other buttons use plain listeners.
            vb.btnTalk.setOnClickListener(DebouncedClickListener(this::onTalkClick))
            // The play listener only reports a "listen" click for the current post. Playback
            // itself is handled by the voice view.
            vb.voiceView.listener = object : DraveNoVoiceView.PlayListener {
                override fun onPlay() {
                    fishingData?.let {
                        val paramMap = ParamMap()
                        paramMap.put("tree_id", it.tree_hole_id)
                        paramMap.put("button", "listen")
                        AnalyticsReporter.reportClickWithExtra(
                            requireContext(), -1051,
                            35, paramMap.map.toString()
                        )
                    }
                }
            }
            // Guests can tap the avatar, but nothing happens.
            vb.ivAvatar.setOnClickListener {
                if (!AccountManager.isGuestUser()) {
                    showProfile()
                }
            }
        }
    }

    /**
     * Because setAttributes makes the dialog non-cancelable, this button is the direct way for the
     * user to close it.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Tapping the content card opens the post detail for non-guests and leaves the dialog open.
     */
    private fun onDetailClick(view: View) {
        if (!AccountManager.isGuestUser()) {
            fishingData?.let {
                RouteUtil.openDraveNoDetail(it.tree_hole_id)
            }
        }
    }

    /**
     * Same destination as onDetailClick, but it also reports a "look" click first.
     */
    private fun onLookClick(view: View) {
        if (!AccountManager.isGuestUser()) {
            fishingData?.let {
                val paramMap = ParamMap()
                paramMap.put("tree_id", it.tree_hole_id)
                paramMap.put("button", "look")
                AnalyticsReporter.reportClickWithExtra(
                    requireContext(), -1051,
                    35, paramMap.map.toString()
                )
                RouteUtil.openDraveNoDetail(it.tree_hole_id)
            }
        }
    }

    /**
     * Guests return before anything is reported. The report carries the id of the post being left,
     * and fetchAnotherFishing is then called with no id.
     */
    private fun onAgainClick(view: View) {
        if (AccountManager.isGuestUser()) return
        fishingData?.let {
            val paramMap = ParamMap()
            paramMap.put("tree_id", it.tree_hole_id)
            paramMap.put("button", "again")
            AnalyticsReporter.reportClickWithExtra(
                requireContext(), -1051,
                35, paramMap.map.toString()
            )
        }
        fetchAnotherFishing()
    }

    /**
     * The detail opens with the comment section requested, and the dialog is closed before the
     * click is reported.
     */
    private fun onTalkClick(view: View) {
        fishingData?.let {
            RouteUtil.openDraveNoDetail(it.tree_hole_id, showComm = true)
            dismissAllowingStateLoss() // 打开进入树洞看到直接到评论，关闭钓树洞

            val paramMap = ParamMap()
            paramMap.put("tree_id", it.tree_hole_id)
            paramMap.put("button", "talk")
            AnalyticsReporter.reportClickWithExtra(
                requireContext(), -1051,
                35, paramMap.map.toString()
            )
        }
    }

    /**
     * The "find" click is reported even for one's own post. The return inside let is a non-local
     * return from onFindClick, so nothing below it runs for one's own post.
     */
    private fun onFindClick(view: View) {
        fishingData?.let {
            val paramMap = ParamMap()
            paramMap.put("tree_id", it.tree_hole_id)
            paramMap.put("button", "find")
            AnalyticsReporter.reportClickWithExtra(
                requireContext(), -1051,
                35, paramMap.map.toString()
            )
            if (it.uid == AccountManager.getUid()) {
                UiUtils.showToastRes(this, R.string.txt_tree_hole_find_self_tip)
                return
            }

            // The card carries the author and content fields of the post so the chat message can
            // render it without another lookup.
            val attachment = DraveNoCardAttachment()
            attachment.hole_id = it.tree_hole_id
            attachment.avatar = it.avatar
            attachment.nick_name = it.nick_name
            attachment.voice_url = it.voice_url
            attachment.voice_duration = it.voice_duration
            attachment.text_content = it.text
            attachment.age = it.age
            attachment.sex = it.sex

            // Anonymous posts, and posts already greeted here or through TreeHoleSayHelloEvent, go
            // through DraveNoHelper.sayHello. Only the first greeting of a named post sends the
            // HI operation and then the card.
            if (it.anonymous_status == 1 || it.find_user_status == 1) {
                DraveNoHelper.sayHello(
                    this, it.tree_hole_id, it.uid, it.nick_name ?: "",
                    it.anonymous_status == 1, it.find_user_status == 1,
                    attachment, childFragmentManager
                )
            } else {
                // The loading view is shown here and hidden on every failure path. On success,
                // sendCard hides it after the chat check and the send.
                binding?.loadingView?.showWithBackground()
                val req = DraveNoOperateReq(it.tree_hole_id, DraveNoOperateType.HI.type, null)
                presenter?.operateDraveNo(req, object : HttpObserver<Any?>() {
                    override fun onNext(value: HttpResponse<Any?>) {
                        super.onNext(value)
                        // Nothing more runs if the view was destroyed while the HI request was in
                        // flight.
                        binding ?: return

                        checkChatPermission(it.uid.toString(), "") { chatCheck ->
                            it.find_user_status = 1
                            // The send uses source value 3, matching the "from" value that
                            // sendCard puts in the chat params.
                            MessageSender.sendAttachmentWithCallback(
                                it.uid.toString(),
                                "",
                                attachment,
                                3,
                                chatCheck,
                                object : MessageHelper.SendCallback {
                                    override fun onFail() {
                                        binding?.loadingView?.hide()
                                        UiUtils.showToastRes(this@DraveNoFishingDialog, R.string.txt_send_fail)
                                    }

                                    override fun onSuccess() {
                                        // Opening the chat is delayed 1000 ms on the main looper.
                                        // sendCard re-checks that the activity is alive, because
                                        // it may have closed in that time.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            sendCard(it, attachment)
                                        }, 1000)
                                    }
                                })
                        }
                    }

                    // A non-empty throwable message is shown as is. A null or empty message falls
                    // back to the generic server error string.
                    override fun onError(throwable: Throwable) {
                        binding?.loadingView?.hide()
                        super.onError(throwable)
                        binding ?: return

                        throwable.message?.takeIf { msg -> msg.isNotEmpty() }?.let { msg ->
                            UiUtils.showToast(this@DraveNoFishingDialog, msg)
                        } ?: UiUtils.showToast(this@DraveNoFishingDialog, getString(R.string.server_error))
                    }
                })
            }
        }
    }

    /**
     * Runs the chat permission check for a numeric user id and calls the callback only when chat
     * is enabled. runCatching absorbs exceptions thrown while starting the check, such as toLong
     * on a non-numeric id; in that case no callback or toast follows.
     */
    private fun checkChatPermission(
        targetId: String,
        extra: String,
        callback: ((messageCheck: MessageCheck?) -> Unit)? = null
    ) {
        kotlin.runCatching {
            UiUtils.checkChatPermission(
                this@DraveNoFishingDialog,
                targetId.toLong(),
                targetId,
                extra,
                0,
                object : ResultCallback<MessageCheck?> {
                    override fun onSuccess(check: MessageCheck?) {
                        binding ?: return

                        // A null check counts as refused. The toast prefers the server-supplied
                        // chatToast text, or the send-failed text when the check is null.
                        if (check == null || !check.enableChat()) {
                            binding?.loadingView?.hide()
                            UiUtils.showToast(
                                this@DraveNoFishingDialog,
                                check?.chatToast() ?: getString(R.string.txt_send_fail)
                            )
                            return
                        }
                        callback?.invoke(check)
                    }

                    // A failed check hides the loading view and shows the send-failed toast,
                    // unless the view is already gone.
                    override fun onFail() {
                        binding ?: return

                        binding?.loadingView?.hide()
                        UiUtils.showToastRes(this@DraveNoFishingDialog, R.string.txt_send_fail)
                    }
                })
        }
    }

    /**
     * Ends the find flow by opening a single chat with the post author. The name comes from the
     * post and the avatar from the card. The Bundle marks the source as 3 and carries the author
     * uid as to_uid.
     */
    private fun sendCard(bean: DraveNoFishingResp, attachment: DraveNoCardAttachment) {
        if (!ActivityUtils.isActivityAlive(activity)) return

        binding?.loadingView?.hide()

        val showName = bean.nick_name
        val showImg = attachment.avatar
        val targetId = bean.uid.toString()
        val params = Bundle().apply {
            putInt("from", 3)
            putLong("to_uid", bean.uid)
        }
        RouteUtil.openSingleChatWithSource(
            showName,
            showImg,
            targetId,
            bean.uid,
            "TREE_HOLE",
            params
        )
    }

    /**
     * Redraws every field from fishingData. It runs on first show and after each successful fetch,
     * so each branch sets both the shown and the hidden or other state.
     */
    fun updateUI() {
        binding ?: return

        fishingData?.let {
            binding?.clContent?.visibility = View.VISIBLE

            if (it.hug_flag == 1) {
                binding?.ivHug?.setImageResource(R.drawable.btn_tree_hole_hugged)
            } else {
                binding?.ivHug?.setImageResource(R.drawable.btn_tree_hole_hug)
            }
            // With no avatar URL, only a log line is written and ivAvatar is left unchanged.
            if (!it.avatar.isNullOrEmpty()) {
                ImageLoader.getInstance().display(
                    activity, binding?.ivAvatar, it.avatar, UiUtils.defaultAvatar()
                )
            } else {
                LoggerUtil.log(TAG, "updateUI avatar.isNullOrEmpty()")
            }
            // sex == 1 gets the blue boy icon and tint. Every other value, including 0, gets the
            // red girl style.
            if (it.sex == 1) {
                binding?.tvAge?.setCompoundDrawablesWithIntrinsicBounds(
                    resources
                        .getDrawable(R.drawable.ic_gender_boy_blue), null, null, null
                )
                val drawable = GradientDrawable()
                drawable.color = ColorStateList.valueOf(
                    resources.getColor(R.color.color_5897fc_10)
                )
                drawable.cornerRadius =
                    resources.getDimensionPixelSize(R.dimen.dimen_8_dp).toFloat()
                binding?.tvAge?.background = drawable
                binding?.tvAge?.setTextColor(resources.getColor(R.color.color_5897fc))
            } else {
                binding?.tvAge?.setCompoundDrawablesWithIntrinsicBounds(
                    resources
                        .getDrawable(R.drawable.ic_gender_girl_red), null, null, null
                )
                val drawable = GradientDrawable()
                drawable.color = ColorStateList.valueOf(
                    resources.getColor(R.color.color_ff4ea1_10)
                )
                drawable.cornerRadius =
                    resources.getDimensionPixelSize(R.dimen.dimen_8_dp).toFloat()
                binding?.tvAge?.background = drawable
                binding?.tvAge?.setTextColor(resources.getColor(R.color.color_FF4EA1))
            }

            binding?.tvAge?.text = it.age.toString()
            binding?.tvNickName?.text = it.nick_name
            // The label is hidden for a null or empty label_text.
            if (!it.label_text.isNullOrEmpty()) {
                binding?.tvLabel?.visibility = View.VISIBLE
                binding?.tvLabel?.text = it.label_text
            } else {
                binding?.tvLabel?.visibility = View.GONE
            }
            binding?.tvContent?.text = it.text

            // Voice is shown only with a non-empty URL and a duration of at least 1000. For
            // example, 999 hides the player and 1000 shows it.
            if (!it.voice_url.isNullOrEmpty() && it.voice_duration >= 1000) {
                binding?.voiceView?.visibility = View.VISIBLE
                binding?.voiceView?.setData(it.voice_url, it.voice_duration, true)
            } else {
                binding?.voiceView?.visibility = View.GONE
            }
        }
    }

    /**
     * The anonymous flag is passed along so DraveNoHelper.openChat can treat anonymous authors
     * differently.
     */
    fun showProfile() {
        fishingData?.let {
            DraveNoHelper.openChat(
                requireContext(),
                it.uid,
                it.anonymous_status == 1
            )
        }
    }

    /**
     * An id of null (the default) is passed straight to fishDraveNo. On success, the returned post
     * replaces fishingData and the UI is redrawn. Each callback does nothing when the view is
     * already destroyed.
     */
    fun fetchAnotherFishing(draveNoId: Long? = null) {
        binding?.loadingView?.showWithBackground()
        presenter?.fishDraveNo(draveNoId, object : HttpObserver<DraveNoFishingResp>() {
            override fun onResponseSuccess(bean: DraveNoFishingResp?) {
                binding?.let { vb ->
                    vb.loadingView.hide()
                    bean?.let { d ->
                        fishingData = d
                        updateUI()
                    } ?: run {
                        LoggerUtil.log(TAG, "fishingAnother onResponseSuccess bean == null")
                        UiUtils.showToast(this@DraveNoFishingDialog, getString(R.string.server_error))
                    }
                }
            }

            // The server's desc is shown when present, otherwise the generic server error. The
            // code is only logged.
            override fun onResponseError(desc: String?, code: String?) {
                binding?.let { vb ->
                    UiUtils.showToast(
                        this@DraveNoFishingDialog,
                        desc ?: getString(R.string.server_error)
                    )
                    vb.loadingView.hide()
                    LoggerUtil.log(TAG, "fishingAnother desc: $desc, code: $code")
                }
            }

            override fun onNetworkError() {
                binding?.let { vb ->
                    LoggerUtil.log(TAG, "fishingAnother onNetworkError")
                    vb.loadingView.hide()
                    UiUtils.showToast(this@DraveNoFishingDialog, getString(R.string.server_error))
                }
            }
        })
    }

    /**
     * Sends a HUG for the given post. On success, hug_flag is set on that post object, even if
     * another post has been fetched meanwhile. hug_num is not changed here.
     */
    fun sendHug(bean: DraveNoFishingResp) {
        val req = DraveNoOperateReq(bean.tree_hole_id, DraveNoOperateType.HUG.type, null)
        presenter?.operateDraveNo(req, object : HttpObserver<Any?>() {
            override fun onNext(value: HttpResponse<Any?>) {
                binding?.apply {
                    loadingView.hide()
                    super.onNext(value)
                    bean.hug_flag = 1
                    // The identity checks before and after the animation make sure the animation
                    // and the hugged icon are applied only while this same post is still
                    // displayed.
                    if (fishingData === bean) {
                        hugPagView.visibility = View.VISIBLE
                        hugPagView.loadAndPlay("tree_hole_hug_anim.pag", false)
                        hugPagView.setOnPagPlayListener(object : SmartPagView.PagPlayListener {
                            override fun onAnimationEnd() {
                                if (fishingData === bean) {
                                    binding?.ivHug?.setImageResource(R.drawable.btn_tree_hole_hugged)
                                }
                                // The animation layer is hidden after playing, so the
                                // click-consuming overlay no longer blocks the buttons.
                                binding?.hugPagView?.visibility = View.GONE
                            }
                        })
                    }
                }
            }

            // Errors are handled like the HI request: hide loading, then toast the message or the
            // server error.
            override fun onError(throwable: Throwable) {
                binding?.loadingView?.hide()
                super.onError(throwable)
                binding ?: return

                throwable.message?.takeIf { msg -> msg.isNotEmpty() }?.let { msg ->
                    UiUtils.showToast(this@DraveNoFishingDialog, msg)
                } ?: UiUtils.showToast(this@DraveNoFishingDialog, getString(R.string.server_error))
            }
        })
    }

    /**
     * The "hug" click is always reported. A request is sent only when the post is not yet hugged
     * and the user is not a guest, which prevents duplicate hugs.
     */
    private fun onHugClick(view: View?) {
        fishingData?.let {
            val paramMap = ParamMap()
            paramMap.put("tree_id", it.tree_hole_id)
            paramMap.put("button", "hug")
            AnalyticsReporter.reportClickWithExtra(
                requireContext(), -1051,
                35, paramMap.map.toString()
            )
            if (it.hug_flag != 1 && !AccountManager.isGuestUser()) {
                sendHug(it)
            }
        }
    }

    /**
     * The width is 90% of the screen, for example 1080 px becomes 972 px. Back presses and outside
     * touches do not close the dialog, so it closes through btnClose or the code paths that
     * dismiss it.
     */
    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

}
