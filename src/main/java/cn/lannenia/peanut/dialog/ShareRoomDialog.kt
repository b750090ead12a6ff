/*
 * Shows a bottom-sheet dialog for sharing the current room to WeChat friends, WeChat Moments, QQ
 * or in-app contacts, then announces the share in the chat room. onViewCreated themes the views,
 * wires the platform taps unless sharing is restricted, builds two ShareUserListFragment tabs and
 * fetches the APP share info. Each platform's ShareBean is cached in its own field. A tap either
 * runs that platform's Runnable at once or first loads the bean through loadShareBeanThenRun,
 * which runs the Runnable when the request returns. isSharing allows only one such load at a time,
 * and lastTipTime limits the chat-room tip to one per minute.
 */
package cn.lannenia.peanut.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.module.share.ui.ShareUserListFragment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.tauth.DefaultUiListener
import app.ui.binding.DialogShareRoomBinding
import app.log.LogFormatter
import interact.ShareViewModel
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import template.ShareTemplateViewModel
import app.share.thirdparty.QqShareHelper
import app.share.thirdparty.WxShareHelper

class ShareRoomDialog : BaseDialogFragment() {
    /**
     * Cached share payload for one platform. Each is null until loadShareBeanThenRun stores the
     * server result for that platform, and a null result puts the field back to null.
     */
    private var wxShareBean: ShareBean? = null
    private var pyqShareBean: ShareBean? = null

    private var qqShareBean: ShareBean? = null
    private var appShareBean: ShareBean? = null
    /**
     * True while a loadShareBeanThenRun request is in flight. A second tap during that time only
     * shows a toast and starts no request.
     */
    private var isSharing = false
    /**
     * elapsedRealtime of the last tip that was sent. Starting at 0 lets the first tip through once
     * the device has been up for more than a minute.
     */
    private var lastTipTime = 0L
    /**
     * Counts consecutive failures of fetchShareBean. It is reset on success and when retrying
     * gives up, and all fetchShareBean calls share the same count.
     */
    private var retryCount = 0

    private var isDarkMode = true
    /**
     * Assigned in getView. applyTheme and every other use depend on that having run first, or the
     * lateinit access throws.
     */
    private lateinit var shareBinding: DialogShareRoomBinding

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        shareBinding = DialogShareRoomBinding.inflate(inflater)
        return shareBinding.root

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsReporter.reportView(
            requireContext(),
            -627,
            25
        )
        // If there is no context the result is false, so the third-party entries stay visible and
        // get their listeners.
        val showOtherPlatform = context?.let { UiUtils.isShareRestricted(it) } ?: false


        // When restricted, both the containers and the icons for all three platforms are hidden
        // and no listener is attached, which leaves only the in-app contact tabs.
        if (showOtherPlatform) {
            shareBinding.shareWeixinCl.visibility = View.GONE
            shareBinding.sharePyqCl.visibility = View.GONE
            shareBinding.shareQqCl.visibility = View.GONE
            shareBinding.shareWeixinIv.visibility = View.GONE
            shareBinding.sharePyqIv.visibility = View.GONE
            shareBinding.shareQqIv.visibility = View.GONE
        } else {
            shareBinding.shareWeixinIv.setOnClickListener {
                onWxShareClick(it)
            }
            shareBinding.sharePyqIv.setOnClickListener {
                onPyqShareClick(it)
            }
            shareBinding.shareQqIv.visibility = View.VISIBLE
            shareBinding.shareQqIv.setOnClickListener {
                onQqShareClick(it)
            }
        }

        // A missing argument, or no arguments at all, falls back to dark. show() always writes
        // this key, with false as its default.
        isDarkMode = arguments?.getBoolean("dark_mode", true) ?: true
        val isLightTheme = !isDarkMode

        shareBinding.shareContainer.setBackgroundResource(
            if (isLightTheme) {
                R.drawable.shape_white_top_r20
            } else {
                R.drawable.shape_191724_36334e_top_r12
            }
        )
        shareBinding.lineView.setBackgroundColor(
            UiUtils.getColor(
                if (isLightTheme) {
                    R.color.color_181818_5
                } else {
                    R.color.white_5
                }
            )
        )
        shareBinding.titleTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isLightTheme) {
                    R.color.color_181818_90
                } else {
                    R.color.color_D3D3D3
                }
            )
        )
        // Runs after the binding exists because applyTheme writes straight into shareBinding.
        applyTheme(isLightTheme)
        // The containers get listeners as well as the icons. Both routes lead to the same
        // load-then-share flow for each platform.
        if (!showOtherPlatform) {
            shareBinding.shareWeixinCl.setOnClickListener { onWxShareTap(it) }
            shareBinding.sharePyqCl.setOnClickListener { onPyqShareTap(it) }
            shareBinding.shareQqCl.visibility = View.VISIBLE
            shareBinding.shareQqCl.setOnClickListener { onQqShareTap(it) }
        }
        // Titles and listTypes are paired by index. A share_titles array with more than two
        // entries would make listTypes[index] throw.
        val titleList = resources.getStringArray(R.array.share_titles).asList()
        val listTypes = listOf(
            "PRIVATE_CHAT",
            "FRIEND",
        )
        TabIndicatorUtils.setupIndicator(
            requireContext(), shareBinding.indicator,
            shareBinding.viewPager, titleList, false,
            if (isLightTheme) R.color.color_181818 else R.color.white,
            if (isLightTheme) R.color.color_181818_60 else R.color.color_9ea0b1,
            if (isDarkMode) R.color.color_white else R.color.color_181818,
            UiUtils.dp2px(5.0f.toInt()),
            Typeface.DEFAULT_BOLD, R.dimen.dimen_15_dp, false
        )
        val fragmentTabBuilder = FragmentTabBuilder.Builder(requireContext())
        titleList.forEachIndexed { index, s ->
            val bundle = Bundle()
            bundle.putString("SHARE_LIST_TYPE", listTypes[index])
            bundle.putInt("COME_FROM_TYPE", 1)
            bundle.putBoolean("dark_mode", isDarkMode)
            fragmentTabBuilder.add(TabInfo(s, 1f, ShareUserListFragment::class.java.name, bundle))
        }
        // childFragmentManager nests the tab fragments inside this dialog, so they go away when it
        // is dismissed.
        shareBinding.viewPager.adapter =
            TabPagerAdapter(childFragmentManager, fragmentTabBuilder.items)
        // Fetches the APP payload on open. fetchShareBean retries by itself, and updateShareInfo
        // returns early if the dialog has been detached by the time the result arrives.
        fetchShareBean(ShareRoomDialog.APP_PLATFORM) { bean ->
            updateShareInfo(bean)
        }
        // Scoped to this dialog, so appShareRunnable resolves the same instance. The observer is
        // tied to the fragment's lifecycle, not to the view's.
        val shareViewModel = ViewModelProvider(this)[ShareViewModel::class.java]
        shareViewModel.shareAvailable.observe(this) {
            onShareAvailableChanged(it)
        }
    }

    /**
     * Each true value starts a fresh APP request even when appShareBean is already cached, and
     * then runs appShareRunnable. False is ignored.
     */
    private fun onShareAvailableChanged(available: Boolean) {
        if (available) {
            loadShareBeanThenRun(ShareRoomDialog.APP_PLATFORM, appShareRunnable)
        }
    }

    /**
     * 复制文案
     */
    private fun copyTextOnClick(text: String, view: View) {
        UiUtils.copyText(text)
    }

    /**
     * 微信好友分享逻辑
     */
    private val wxShareRunnable = object : Runnable {
        // Returns silently without a bean. Otherwise it loads the icon as a 100x100 bitmap, and
        // the actual share happens in onResourceReady once the image arrives.
        override fun run() {
            if (wxShareBean == null) return
            Glide.with(this@ShareRoomDialog).asBitmap()
                .load(wxShareBean!!.share_icon)
                .override(100, 100)
                .into(object : SimpleTarget<Bitmap>() {
                    // The "wx" scene string is the only difference from the Moments runnable,
                    // which passes "pyq".
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        WxShareHelper.getInstance().shareMessage(
                            requireContext(),
                            "wx",
                            wxShareBean!!.share_title,
                            wxShareBean!!.share_desc,
                            wxShareBean!!.share_link,
                            resource
                        )
                    }
                })
            // Runs as soon as the image load starts, without waiting for onResourceReady.
            sendShareTipMessage()
        }
    }

    /**
     * 朋友圈分享逻辑
     */
    private val pyqShareRunnable = object : Runnable {
        override fun run() {
            // Same flow as the WeChat runnable but for the Moments bean.
            pyqShareBean ?: return
            Glide.with(this@ShareRoomDialog).asBitmap()
                .load(pyqShareBean!!.share_icon)
                .override(100, 100)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        WxShareHelper.getInstance().shareMessage(
                            requireContext(),
                            "pyq",
                            pyqShareBean!!.share_title,
                            pyqShareBean!!.share_desc,
                            pyqShareBean!!.share_link,
                            resource
                        )
                    }
                })
            sendShareTipMessage()
        }
    }

    /**
     * QQ 分享逻辑
     */
    private val qqShareRunnable = Runnable { shareToQq() }

    /**
     * Passes the icon URL straight to QQ without loading a bitmap. With no bean, nothing is shared
     * and no tip is sent.
     */
    private fun shareToQq() {
        qqShareBean?.let { bean ->
            QqShareHelper.getInstance().shareToQq(
                requireActivity(),
                bean.share_title,
                bean.share_desc,
                bean.share_link,
                bean.share_icon,
                DefaultUiListener()
            )
            sendShareTipMessage()
        }
    }

    /**
     * ShareViewModel 分享逻辑
     */
    private val appShareRunnable = object : Runnable {
        // Hands the bean to the shared ShareViewModel and sets its trigger, so observers of that
        // view model take over the in-app share.
        override fun run() {
            if (appShareBean == null) return
            val shareVM = ViewModelProvider(this@ShareRoomDialog)[ShareViewModel::class.java]
            shareVM.appShareBean.value = appShareBean
            shareVM.shareAvailableTrigger.value = true
            sendShareTipMessage()
        }
    }

    /**
     * 加载分享信息，完成后执行对应的 afterLoad
     */
    private fun loadShareBeanThenRun(platform: String, afterLoad: Runnable?) {
        // While one load is pending, any other platform tap is rejected too, because the flag is
        // shared across platforms.
        if (isSharing) {
            UiUtils.showToast(this, getString(R.string.txt_shareing))
            return
        }
        isSharing = true
        LantaRenModel(null, this).fetchShareInfo(
            platform,
            object : NetErrorSubscriber<ShareBean>() {
                override fun onNext(data: ShareBean?) {
                    isSharing = false
                    // The platform string chooses which cache field receives the result. An
                    // unknown platform stores nothing, and null data clears the field, so the
                    // Runnable that follows returns early.
                    when (platform) {
                        ShareRoomDialog.PYQ_PLATFORM -> pyqShareBean = data
                        ShareRoomDialog.APP_PLATFORM -> appShareBean = data
                        ShareRoomDialog.WX_PLATFORM -> wxShareBean = data
                        ShareRoomDialog.QQ_PLATFORM -> qqShareBean = data
                    }
                    // Skipped if the dialog was dismissed during the request. The bean stays
                    // cached, but no share happens.
                    if (isAdded) afterLoad?.run()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // Clearing the flag lets the next tap try again. afterLoad is not run on
                    // failure.
                    isSharing = false
                }
            }
        )
    }

    /**
     * 分享QQ
     */
    private fun onQqShareClick(view: View) {
        // A cached bean shares at once. Otherwise the bean is loaded first and qqShareRunnable
        // runs after the response.
        AnalyticsReporter.reportClick(requireContext(), -623, 25)
        val bean = qqShareBean
        if (bean == null) {
            loadShareBeanThenRun(ShareRoomDialog.QQ_PLATFORM, qqShareRunnable)
            return
        }
        shareToQq()
    }

    /**
     * 分享朋友圈
     */
    private fun onPyqShareClick(view: View) {
        AnalyticsReporter.reportClick(
            requireContext(),
            -622,
            25
        )
        val bean = pyqShareBean
        if (bean == null) {
            loadShareBeanThenRun(ShareRoomDialog.PYQ_PLATFORM, pyqShareRunnable)
            return
        }

        pyqShareRunnable.run()
    }

    /**
     * 分享微信
     */
    private fun onWxShareClick(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -621, 25)
        val bean = wxShareBean
        if (bean == null) {
            loadShareBeanThenRun(ShareRoomDialog.WX_PLATFORM, wxShareRunnable)
            return
        }
        wxShareRunnable.run()
    }


    /**
     * Same flow as onWxShareClick. This one is bound to the container, while the click handler is
     * bound to the icon.
     */
    private fun onWxShareTap(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -621, 25)
        val bean = wxShareBean
        if (bean == null) {
            loadShareBeanThenRun(ShareRoomDialog.WX_PLATFORM, wxShareRunnable)
            return
        }
        wxShareRunnable.run()
    }

    private fun onPyqShareTap(view: View) {
        AnalyticsReporter.reportClick(
            requireContext(),
            -622,
            25
        )
        val bean = pyqShareBean
        if (bean == null) {
            loadShareBeanThenRun(ShareRoomDialog.PYQ_PLATFORM, pyqShareRunnable)
            return
        }
        pyqShareRunnable.run()
    }

    private fun onQqShareTap(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -623, 25)
        val bean = qqShareBean
        if (bean == null) {
            loadShareBeanThenRun(ShareRoomDialog.QQ_PLATFORM, qqShareRunnable)
            return
        }
        shareToQq()
    }

    /**
        发送分享提示消息
     */
    private fun sendShareTipMessage() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the throttle.
        // Example: a tip at 100000 ms, then shares at 130000 (difference 30000, skipped) and at
        // 170000 (difference 70000, sent).
        val currentTime = SystemClock.elapsedRealtime()
        // 一分钟内最多发送一次
        if (currentTime - lastTipTime < 60000L) return
        lastTipTime = currentTime
        // The nickname is filled into the message template and also highlighted separately below.
        val rawTip = getString(R.string.share_room_msg_holder, AccountManager.getNickName())
        val highLightList = mutableListOf<HighLightBean>()
        val highLight = HighLightBean()
        highLight.text = AccountManager.getNickName()
        highLight.color = "#7BC0FF"
        // The highlighted nickname carries a schema built from the current user's uid.
        highLight.schema = LogFormatter.format(
            "wlpeanut://trend/user?uid=",
            AccountManager.getUid4(),
            "&pop=1"
        )
        highLightList.add(highLight)
        val attach = ChatRoomMultiTipAttachment(rawTip, highLightList)
        // Sent to the current chat room with a message type that marks it as a room-share tip.
        LantaRenManager.getInstance().sendChatRoomMessage(
            attach,
            msgType = "COMMON_TEXT_SHARE_ROOM"
        )
    }

    /**
     * Colours the three platform items for the chosen theme. It needs shareBinding to be
     * initialised.
     */
    fun applyTheme(isLightMode: Boolean) {
        val itemBackground = if (isLightMode) {
            R.drawable.shape_181818_5_r25
        } else {
            R.drawable.shape_white5_r25
        }
        val itemTextColor = ContextCompat.getColor(
            requireContext(),
            if (isLightMode) R.color.color_181818 else R.color.color_eeeeee
        )
        shareBinding.shareWeixinCl.setBackgroundResource(itemBackground)
        shareBinding.sharePyqCl.setBackgroundResource(itemBackground)
        shareBinding.shareQqCl.setBackgroundResource(itemBackground)
        shareBinding.shareWeixinTv.setTextColor(itemTextColor)
        shareBinding.sharePyqTv.setTextColor(itemTextColor)
        shareBinding.shareQqTv.setTextColor(itemTextColor)
    }

    fun updateShareInfo(shareBean: ShareBean?) {
        // Returns when the fragment is detached or has no view, because the binding would refer to
        // views that are gone.
        if (!isAdded || view == null) return
        //文案
        val shareTitle = shareBean?.share_title
        val shareDesc = shareBean?.share_desc
        // Hides the copy-link row and removes its listener whatever the shareBean holds.
        shareBinding.llShareSpecCopyLink.visibility = View.GONE
        shareBinding.llShareCopy.setOnClickListener(null)
    }

    /**
     * Returns false on every call.
     */
    fun isCopyLinkAvailable(): Boolean = false

    /**
     * On success it resets the retry count, publishes the template to ShareTemplateViewModel only
     * while attached, and invokes the callback even when detached.
     */
    fun fetchShareBean(platform: String = "APP", callback: ((ShareBean?) -> Unit)? = null) {
        val lantaRenModel = LantaRenModel(null, this)
        lantaRenModel.fetchShareInfo(
            platform,
            object : NetErrorSubscriber<ShareBean>() {

                override fun onNext(shareInfo: ShareBean?) {
                    retryCount = 0
                    if (isAdded) {
                        ViewModelProvider(this@ShareRoomDialog)[ShareTemplateViewModel::class.java]
                            .shareTemplate.value = shareInfo?.shareTemplate
                    }
                    callback?.invoke(shareInfo)
                }

                override fun onError(errorException: ApiException?) {
                    // 失败时最多重试 3 次
                    if (retryCount < 3) {
                        retryCount++
                        fetchShareBean(platform, callback)
                    } else {
                        retryCount = 0
                        callback?.invoke(null)
                    }
                }
            }
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val display = resources.displayMetrics
        val height = display.heightPixels
        // Fixes the dialog height at 78% of the screen height. For example, 2400 px gives 1872 px.
        attributes.height = (height * 0.78).toInt()
    }

    companion object {
        const val WX_PLATFORM = "WX"
        const val PYQ_PLATFORM = "PYQ"
        const val QQ_PLATFORM = "QQ"
        const val APP_PLATFORM = "APP"
        const val ENCRYPTED_ROOM_TAG = "ENCRYPTED_ROOM"
        /**
         * Creates the dialog with dark_mode in its arguments and shows it under the class name as
         * its fragment tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            isDarkMode: Boolean = false,
            ) {
            val dlg = ShareRoomDialog()
            val args = Bundle().apply {
                putBoolean("dark_mode", isDarkMode)
            }
            dlg.arguments = args
            dlg.show(fragmentManager, ShareRoomDialog::class.java.name)
        }
    }
}
