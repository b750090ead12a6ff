/*
 * A bottom-sheet dialog that shares one piece of content to in-app users, shown in three tabs of
 * ShareUserListFragment, and to third-party channels shown in a RecyclerView. The companion
 * launchers pack their inputs into the fragment arguments, and onViewCreated reads them back to
 * theme the sheet, build the tabs, choose the channel list and preload a share message. A channel
 * click fetches a ShareBean through requestShare, caches it in the field for that channel, then
 * runs the matching Runnable. The isSharing flag allows only one request at a time. A
 * ShareViewModel scoped to this dialog is observed for shareUserListChanged and receives the app
 * share bean.
 */
package cn.lannenia.peanut.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import app.json.JsonUtils
import app.observer.NetErrorSubscriber
import app.route.RouteUtil
import app.social.ShareModel
import message.ImageLoader
import message.MessageBuilder2
import app.ui.binding.ShareDialogBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.im.bean.ShareMessageBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.KtvHighlightListBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.module.share.ui.ShareUserListFragment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ShareHelper
import cn.lannenia.peanut.util.UiUtils
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.fenvavo.VeltaRiaInviteManager
import net.gardanex.ApiException
import org.json.JSONArray
import trend.ShareViewModel
import lantaren.interact.ShareRepository
import kotlin.math.max

/**
 *
 * @ClassName:      CommonShareDialog
 * @Description:    分享弹框
 */
class CommonShareDialog : BaseDialogFragment() {
    /**
     * from：分享类型; object：分享对象
     */

    companion object ShareDialogLauncher {
        /**
         * The single fragment tag used both to look up an existing instance and to show a new one,
         * so at most one of these dialogs is found per FragmentManager.
         */
        const val TAG = "CommonShareDialog"

        /**
         * Channel codes are compared against shareTypes[position].type in the click handler and
         * passed as the share type to shareBusiness; TYPE_DYNAMIC is only matched on click, while
         * TYPE_POST and TYPE_APP are only sent as request types.
         */
        const val TYPE_WX = "WX"
        const val TYPE_PYQ = "PYQ"
        const val TYPE_QQ = "QQ"
        const val TYPE_DYNAMIC = "DYNAMIC"
        const val TYPE_POST = "POST"
        const val TYPE_APP = "APP"
        const val TYPE_MESSAGE = "MESSAGE"
        /**
         * Argument key whose value is a JSON array string of channel codes; when present it
         * overrides the channel list derived from the from value.
         */
        const val SHOW_THIRD_SHARE = "show_third_share"

        /** The AI song detail shares its song under this name. */
        fun show(fragmentManager: FragmentManager, id: String?, title: String, from: Int?, obj: Any? = null) =
            showShareDialog(fragmentManager, id, title, from, obj)

        /**
         * Replaces any existing dialog rather than stacking, serializes obj to JSON for the tabs
         * and the highlight or trend parsing, and only logs any exception thrown while showing.
         */
        fun showShareDialog(fragmentManager: FragmentManager, id: String?, title: String, from: Int?, obj: Any? = null) {
            try {
                val fragment = fragmentManager.findFragmentByTag(TAG)
                (fragment as? CommonShareDialog)?.dismissAllowingStateLoss()
                val shareDialog = CommonShareDialog()
                val argument = bundleOf()
                argument.putString("id", id)
                argument.putString("title", title)
                // A null source becomes -1, which matches none of the special cases in
                // onViewCreated.
                argument.putInt("from", from ?: -1)
                argument.putString("object", JsonUtils.toJson(obj))
                shareDialog.arguments = argument
                shareDialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }

        /**
         * Unlike showShareDialog this passes no object but carries business_type, the third-share
         * code list and an explicit dark_mode flag.
         */
        fun showShareDialogWithParams(fragmentManager: FragmentManager, id: String?, businessType: String?, title: String?, from: Int, showThirdShare: String?, darkMode: Boolean) {
            try {
                val fragment = fragmentManager.findFragmentByTag(TAG)
                (fragment as? CommonShareDialog)?.dismissAllowingStateLoss()
                val shareDialog = CommonShareDialog()
                shareDialog.arguments = bundleOf(
                    "id" to id,
                    "title" to title,
                    "from" to from,
                    "business_type" to businessType,
                    SHOW_THIRD_SHARE to showThirdShare,
                    "dark_mode" to darkMode,
                )
                shareDialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }

        /**
         * Queue-invite mode: a positive group id disables the third-party channels and the
         * automatic app share, and both group values are forwarded to every tab.
         */
        fun showQueueInviteDialog(
            manager: FragmentManager,
            groupId: Long,
            groupNimId: String,
            title: String,
        ) {
            // Unlike the other launchers, an existing dialog is kept and this call does nothing;
            // it also returns early when state is saved, so showNow cannot be called after
            // onSaveInstanceState.
            if (groupId <= 0L || groupNimId.isBlank() || manager.isStateSaved || manager.findFragmentByTag(TAG) != null) {
                return
            }
            val shareDialog = CommonShareDialog()
            shareDialog.arguments = bundleOf(
                "title" to title,
                "from" to -1,
                "dark_mode" to false,
                "queue_invite_group_id" to groupId,
                "queue_invite_group_nim_id" to groupNimId,
            )
            // showNow adds the fragment synchronously, so a second call right after finds it by
            // tag and returns.
            shareDialog.showNow(manager, TAG)
        }

        /**
         * Preview mode: the non-blank action text hides the channel list, suppresses the automatic
         * app share and is passed to each tab.
         */
        fun showPreviewDialog(
            fragmentManager: FragmentManager,
            title: String,
            actionText: String,
        ) {
            if (actionText.isBlank() || fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            val shareDialog = CommonShareDialog()
            shareDialog.arguments = bundleOf(
                "title" to title,
                "from" to -1,
                "dark_mode" to false,
                "share_user_list_preview_action_text" to actionText,
            )
            shareDialog.showNow(fragmentManager, TAG)
        }
    }

    private lateinit var mShareBinding: ShareDialogBinding
    /**
     * Per-channel share data filled by requestShare; null means it has not been fetched yet, so
     * the next click on that channel requests it again.
     */
    private var wxShareBean: ShareBean? = null
    private var pyqShareBean: ShareBean? = null
    private var qqShareBean: ShareBean? = null
    private var appShareBean: ShareBean? = null
    private var h5ShareBean: ShareBean? = null
    /**
     * Set before a share request and cleared in both onNext and onError, so a second click during
     * a request only shows a toast.
     */
    private var isSharing: Boolean = false
    /**
     * elapsedRealtime timestamp of the last room tip; starting at zero, the first send is refused
     * only if the device booted less than a minute earlier.
     */
    private var lastRoomMsgTime: Long = 0L
    private var ktvHighlight: KtvHighlightListBean? = null
    private var trendDetail: TrendDetailBean? = null

    private val wxShareRunnable = Runnable { shareToWx() }
    private val pyqShareRunnable = Runnable { shareToPyq() }
    private val qqShareRunnable = Runnable { shareQq() }
    private val postShareRunnable = Runnable { shareH5() }
    /**
     * Does nothing until appShareBean is fetched; it then publishes the bean and sets sharing to
     * true on the ShareViewModel scoped to this dialog.
     */
    private val appShareRunnable = object : Runnable {
        override fun run() {
            if (appShareBean == null) return
            ViewModelProvider(this@CommonShareDialog)[ShareViewModel::class.java].let {
                it.shareBean.value = appShareBean
                it.sharing.value = true
            }
        }
    }

    /**
     * Each helper reads its cached bean at run time, so a Runnable passed as a callback sees the
     * bean stored just before it runs.
     */
    private fun shareToWx() = ShareHelper.shareToWeChat(context, "wx", wxShareBean)
    private fun shareToPyq() = ShareHelper.shareToWeChat(context, "PYQ", pyqShareBean)
    private fun shareQq() = ShareHelper.shareToQq(qqShareBean)
    private fun shareH5() = RouteUtil.openTrendPublishDirect("FROM_H5", h5ShareBean)
    private var contentId: String = ""
    private var from: Int = 0
    private var businessType: String? = null
    private var darkMode: Boolean = true

    /**
     * Divisor offset: widths are computed for 3.35 items across the container, so three full items
     * and part of a fourth are visible.
     */
    private val itemWidthRatio = 0.35f
    private var retryCount: Int = 0

    /**
     * Example, assuming dpToPx multiplies by 3: divider is 45 + 36*3 = 153 px; a 1080 px container
     * gives (1080 - 153) / 3.35 = 276.7, truncated to 276, which is above the 216 px floor of 72
     * dp.
     */
    private fun calculateItemWidth(containerWidth: Int): Int {
        // A width of zero means the view has not been laid out yet, so a fixed 100 dp is used.
        if (containerWidth <= 0) {
            return UiUtils.dpToPx(100)
        } else {
            val dividerWidth = UiUtils.dpToPx(15) + UiUtils.dpToPx(12) * 3
            return max(((containerWidth - dividerWidth) / (itemWidthRatio + 3)).toInt(), UiUtils.dpToPx(72))
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    /**
     * mShareBinding is lateinit and is first assigned here; onViewCreated depends on this running
     * before it.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        mShareBinding = ShareDialogBinding.inflate(inflater)
        return mShareBinding.root
    }

    /**
     * Click reporting applies only to source 100 and sends the content id and the channel name as
     * extra JSON.
     */
    private fun reportShareClick(shareTo: String) {
        if (from == 100) {
            JsonParams().also {
                it.put("from", contentId)
                it.put("share_to", shareTo)
            }.json.toString().let {
                AnalyticsReporter.reportClickWithExtra(
                    context,
                    -627,
                    30,
                    it,
                )
            }
        }
    }

    /**
     * Lazy so onDestroy can tell whether the invite manager was ever created and dispose it only
     * in that case.
     */
    private val helperLazy = lazy { createShareHelper() }

    val shareHelper: VeltaRiaInviteManager
        get() = helperLazy.value

    private fun createShareHelper() = VeltaRiaInviteManager()

    override fun onDestroy() {
        if (helperLazy.isInitialized()) shareHelper.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 曝光上报
        AnalyticsReporter.reportView(requireContext(), -620, 25)

        contentId = arguments?.getString("id") ?: ""
        val title = arguments?.getString("title")
        // getInt returns 0 when the key is missing, so the -1 fallback applies only when there are
        // no arguments at all.
        from = arguments?.getInt("from") ?: -1
        val obj = arguments?.getString("object")
        businessType = arguments?.getString("business_type")
        val showThirdShare = arguments?.getString(SHOW_THIRD_SHARE)
        val previewActionText = arguments?.getString("share_user_list_preview_action_text")
        // Likewise, a missing group id reads as 0, which leaves queue-invite mode off.
        val queueInviteGroupId = arguments?.getLong("queue_invite_group_id") ?: 0L
        // Without an explicit dark_mode argument, which showShareDialog never sets, the sheet is
        // dark for every source except 3.
        darkMode = if (arguments?.containsKey("dark_mode") == true) arguments?.getBoolean("dark_mode", false)
            ?: false else from != 3

        if (from == 100) {
            context?.let { ctx ->
                JsonParams().also { it.put("from", contentId) }.json.toString().let {
                    AnalyticsReporter.reportViewFull(
                        ctx,
                        -627,
                        30,
                        "",
                        it,
                        "",
                        0
                    )
                }
            }
        }

        mShareBinding.contentLayout.setBackgroundResource(if (darkMode) R.drawable.shape_191724_tr20 else R.drawable.shape_white_top_r20)
        mShareBinding.lineView.setBackgroundColor(ContextCompat.getColor(requireContext(), if (darkMode) R.color.white_5 else R.color.color_181818_5))
        mShareBinding.titleTv.text = title
        mShareBinding.titleTv.setTextColor(ContextCompat.getColor(requireContext(), if (darkMode) R.color.color_eeeeee else R.color.color_181818_90))
        val titles = resources.getStringArray(R.array.share_highlight_titles).asList()
        // Indexed in step with the string array titles; a titles array longer than three entries
        // would make types[index] throw.
        val types = listOf("PRIVATE_CHAT", "FRIEND", "FANS")
        mShareBinding.indicator.apply {
            TabIndicatorUtils.setupIndicator(
                requireContext(),
                this,
                mShareBinding.viewPager,
                titles,
                false,
                if (darkMode) R.color.white else R.color.color_181818,
                if (darkMode) R.color.color_9ea0b1 else R.color.color_181818_60,
                if (darkMode) R.color.color_white else R.color.color_181818,
                UiUtils.dpToPx(5),
                Typeface.DEFAULT_BOLD,
                R.dimen.dimen_15_dp,
                false
            )
        }
        // Every tab receives the same arguments except SHARE_LIST_TYPE, so list type is the only
        // difference between tabs.
        val infoList = FragmentTabBuilder.Builder(requireContext()).also {
            titles.forEachIndexed { index, s ->
                val b = Bundle()
                b.putString("SHARE_LIST_TYPE", types[index])
                b.putInt("COME_FROM_TYPE", from)
                b.putString("object", obj)
                b.putString("id", contentId)
                b.putString("business_type", businessType)
                b.putBoolean("dark_mode", darkMode)
                b.putString("share_user_list_preview_action_text", previewActionText)
                b.putLong("queue_invite_group_id", queueInviteGroupId)
                b.putString("queue_invite_group_nim_id", arguments?.getString("queue_invite_group_nim_id"))
                it.addTab(TabInfo(s, 1f, ShareUserListFragment::class.java.name, b))
            }
        }.tabs
        mShareBinding.viewPager.apply {
            // Keeping every page in memory means refreshShareUserLists can reach all tab fragments
            // and not just the visible one.
            offscreenPageLimit = titles.size
            adapter = TabPagerAdapter(childFragmentManager, infoList)
        }
        // Observed with the fragment as owner, not the view lifecycle. When the child lists report
        // a change with true, the app share is requested, except in preview or queue-invite mode.
        ViewModelProvider(this)[ShareViewModel::class.java].shareUserListChanged.observe(this) { shouldSendMessage ->
            if (shouldSendMessage && previewActionText == null && queueInviteGroupId <= 0L) {
                requestShare(TYPE_APP, appShareRunnable)
            }
        }

        // Source 2 parses a KTV highlight and sources 7 and 9 parse a trend; a parse failure is
        // only printed, leaving ktvHighlight or trendDetail null.
        if (obj != null) {
            try {
                when (from) {
                    // 分享高光时刻
                    2 -> {
                        ktvHighlight = JsonUtils.fromJsonParameterized(obj, KtvHighlightListBean::class.java)
                        // A missing highlight id is sent as 0.
                        val contentId = ktvHighlight?.id ?: 0L
                        requestShareMessage(contentId, ImageLoader.TYPE_KTV_HIGHLIGHT)
                    }

                    7, 9 -> {
                        trendDetail = JsonUtils.fromJsonParameterized(obj, TrendDetailBean::class.java)
                        val contentId = trendDetail?.content?.post_id ?: 0L
                        requestShareMessage(contentId, ImageLoader.TYPE_TREND)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A non-numeric id is sent as 0 rather than skipping the request.
        if (from == 100 && contentId.isNotEmpty()) {
            val shareContentId = contentId.toLongOrNull() ?: 0L
            requestShareMessage(shareContentId, ImageLoader.TYPE_BY_ID)
        }

        // Channel priority: none in preview or queue-invite mode; then the explicit code list,
        // falling back to the source-based list if the JSON is malformed; otherwise the source,
        // with POST_VIDEO trends treated as source 10.
        val shareTypes = if (previewActionText != null || queueInviteGroupId > 0L) {
            emptyList()
        } else if (!showThirdShare.isNullOrEmpty()) {
            try {
                val jsonArray = JSONArray(showThirdShare)
                val codes = mutableListOf<String>()
                for (index in 0 until jsonArray.length()) {
                    codes.add(jsonArray.getString(index))
                }
                ShareHelper.buildShareTypesFromCodes(codes)
            } catch (e: Exception) {
                ShareHelper.buildShareTypes(from)
            }
        } else {
            val thirdShareFrom = if (trendDetail?.type == "POST_VIDEO") 10 else from
            ShareHelper.buildShareTypes(thirdShareFrom)
        }

        mShareBinding.shareRecycler.isVisible = shareTypes.isNotEmpty()
        if (shareTypes.isNotEmpty()) {
            val adapter = ShareTypeAdapter(shareTypes.size, from, darkMode)
            // Third-party channels reuse a cached bean when present and request it otherwise;
            // DYNAMIC opens the highlight publisher for source 2, requests a POST share every time
            // for source 100, and does nothing for other sources.
            adapter.setOnItemClickListener { _, _, position ->
                when (shareTypes[position].type) {
                    TYPE_PYQ -> {
                        reportShareClick("wxzone")
                        if (pyqShareBean == null) {
                            requestShare(TYPE_PYQ, pyqShareRunnable)
                        } else {
                            pyqShareRunnable.run()
                        }
                    }

                    TYPE_WX -> {
                        reportShareClick("wechat")
                        if (wxShareBean == null) {
                            requestShare(TYPE_WX, wxShareRunnable)
                        } else {
                            wxShareRunnable.run()
                        }
                    }

                    TYPE_QQ -> {
                        reportShareClick("qq")
                        if (qqShareBean == null) {
                            requestShare(TYPE_QQ, qqShareRunnable)
                        } else {
                            qqShareRunnable.run()
                        }
                    }

                    TYPE_DYNAMIC -> {
                        reportShareClick("dynamic")
                        if (from == 2) {
                            ktvHighlight?.let {
                                RouteUtil.openTrendPublish("HIGHLIGHT_KTV", it)
                            }
                        } else if (from == 100) {
                            requestShare(TYPE_POST, postShareRunnable)
                        }
                    }
                }
            }
            mShareBinding.shareRecycler.apply {
                isVisible = true
                this.adapter = adapter
                // 三个及以下使用居中布局，四个及以上使用横向布局
                layoutManager = if (shareTypes.size <= 3) {
                    GridLayoutManager(activity, shareTypes.size)
                } else {
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                }
                addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10, false, false))

                // 设置相等宽度
                if (shareTypes.size > 3) {
                    // Posted so the measurement runs after layout, when the RecyclerView width is
                    // no longer zero.
                    post {
                        updateItemWidth(this, adapter)
                    }
                }

                // Data is set after the layout manager and width logic are configured.
                adapter.setNewData(shareTypes)
            }
        } else {
            mShareBinding.shareRecycler.isVisible = false
        }
    }

    /**
     * Reads the laid-out width and hands the computed item width to the adapter.
     */
    private fun updateItemWidth(recyclerView: RecyclerView, adapter: ShareTypeAdapter) {
        val containerWidth = recyclerView.width
        val newWidth = calculateItemWidth(containerWidth)
        adapter.setItemWidth(newWidth)
    }

    /**
     * Only child fragments that currently exist are refreshed.
     */
    fun refreshShareUserLists() {
        childFragmentManager.fragments.filterIsInstance<ShareUserListFragment>().forEach {
            it.onRefresh()
        }
    }

    // 每分钟最多向房间发送一次分享提示
    fun sendRoomShareMessage() {
        // Example: a call 45 000 ms after the last send returns early, while a call at 60 000 ms
        // or more sends and moves lastRoomMsgTime forward.
        val now = SystemClock.elapsedRealtime()
        if (now - lastRoomMsgTime < 60000L) {
            return
        }
        lastRoomMsgTime = now
        val content = getString(R.string.share_room_msg_holder, AccountManager.getNickName())
        val highLights = mutableListOf<HighLightBean>()
        val highLight = HighLightBean()
        highLight.text = AccountManager.getNickName()
        highLight.color = "#7BC0FF"
        // The nickname span links to the sender's profile by uid.
        highLight.schema = "wlpeanut://trend/user?uid=" + AccountManager.getUid()
        highLights.add(highLight)
        LantaRenManager.getInstance().sendChatRoomMessage(
            ChatRoomMultiTipAttachment(content, highLights),
            msgType = "COMMON_TEXT_SHARE_ROOM"
        )
    }

    // 请求分享
    private fun requestShare(type: String, callback: Runnable?) {
        // The guard covers all channel types together, so a pending WX request also blocks a QQ or
        // app request.
        if (isSharing) {
            UiUtils.showToast(this, getString(R.string.txt_shareing))
        } else {
            isSharing = true
            ShareRepository(null, this)

                .shareBusiness(contentId, resolveBusinessType(), type, object : NetErrorSubscriber<ShareBean>() {
                    override fun onNext(t: ShareBean?) {
                        isSharing = false
                        // The bean is cached before the callback runs, because each Runnable reads
                        // it from its field.
                        when (type) {
                            TYPE_PYQ -> pyqShareBean = t
                            TYPE_WX -> wxShareBean = t
                            TYPE_QQ -> qqShareBean = t
                            TYPE_APP -> appShareBean = t
                            TYPE_POST -> h5ShareBean = t
                        }
                        callback?.run()
                    }

                    override fun onError(t: ApiException?) {
                        super.onError(t)
                        // Clearing the flag on error lets the user retry the same channel.
                        isSharing = false
                    }
                })
        }
    }

    // 请求分享信息
    private fun requestShareMessage(contentId: Long, type: Int) {
        // On success the message is published to a MessageBuilder2 ViewModel scoped to this
        // dialog. On error it retries up to three more times, four attempts in total. retryCount
        // is shared by every call, so overlapping requests consume the same budget.
        ShareModel(null, this)
            .shareMessage(contentId, type, object : NetErrorSubscriber<ShareMessageBean>() {
                override fun onNext(t: ShareMessageBean?) {
                    retryCount = 0
                    ViewModelProvider(this@CommonShareDialog)[MessageBuilder2::class.java].shareMessage.value = t
                }

                override fun onError(t: ApiException?) {
                    // A ClassCastException cause stops retrying without resetting retryCount.
                    if (t?.cause is ClassCastException) {
                        return
                    }
                    if (retryCount < 3) {
                        retryCount++
                        requestShareMessage(contentId, type)
                    } else {
                        retryCount = 0
                    }
                }
            })
    }

    /**
     * A non-empty business_type argument wins; otherwise it follows the source, for example source
     * 7 gives "POST" and any unlisted source gives an empty string.
     */
    private fun resolveBusinessType(): String = businessType?.takeIf { it.isNotEmpty() } ?: when (from) {
        2 -> "HIGHLIGHT_KTV"
        3 -> "FAMILY"
        7, 9 -> "POST"
        else -> ""
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The sheet height is 63% of the screen, for example 1512 px on a 2400 px tall display.
        attributes.height = (resources.displayMetrics.heightPixels * 0.63).toInt()
    }

}
