/*
 * Shows the world chat feed and its headline banner, either standalone or inside a parent
 * LantaRenWorldMessageDialog. The fragment does not own the message list: refreshMessageList gives
 * the adapter the list held by LantaRenManager, and later changes reach the screen through
 * refreshAllMessages, refreshHeadLineItem or removeMessageAt, which notify the adapter.
 * refreshHeadLine rebuilds the banner from the manager's combined info, using bindHeadLine for
 * content and bindHeadLineClicks for click targets. Callers outside the fragment can still set the
 * banner's timer text and grab button. Actions that open dialogs go through showDialogOrInvoke, so
 * a parent dialog can hold them until it is ready.
 */
package cn.lannenia.peanut.module.lantaren.world

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.WorldHeadSysAttachment
import cn.lannenia.im.custom.danmu.GlobalDanMuMessageAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.danmu.ui.RelayDanMuDialog
import cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldMessageAdapter
import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import analytics2.AnalyticsReporter
import app.ui.binding.FragmentLantaRenWorldMessageBinding
import app.ui.binding.WorldHeadLinesBinding
import app.datetime.DateUtils
import app.util.JsonParams
import app.util.SystemUtils
import lantaren.helper.DialogHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.animation4.ImageLoader as BitmapLoader
import app.route.RouteUtil
import app.view.click.setDebouncedClickListener

/**
 * View state lives in binding, which is non-null only between onCreateView and onDestroyView;
 * methods that read it use safe calls or an early return, so calls arriving after the view is gone
 * do nothing.
 */
class LantaRenWorldMessageFragment : Fragment() {
    private var binding: FragmentLantaRenWorldMessageBinding? = null
    /**
     * Set in onResume and read in onPause; stays 0 until the first resume.
     */
    private var resumeTimeMillis: Long = 0L
    /**
     * The adapter is a fragment property, so the same instance survives view recreation and
     * setupViews attaches it again to each new RecyclerView.
     */
    private val messageAdapterLazy = lazy { WorldMessageAdapter() }
    val messageAdapter: WorldMessageAdapter
        get() = messageAdapterLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLantaRenWorldMessageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the adapter makes the RecyclerView unregister its observer, so the longer-lived
        // adapter no longer points at the destroyed view.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Measured from the last onResume; resuming at 10000 ms and pausing at 25000 ms reports a
        // duration of 15000.
        val duration = System.currentTimeMillis() - resumeTimeMillis
        val json = JsonParams().apply {
            put("duration", duration)
        }
        AnalyticsReporter.reportFragmentPageEndWithExtra(this, -20, 25, "", json.jsonObject.toString())
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        AnalyticsReporter.reportFragmentPageStart(this, -20, 25)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must attach the adapter before refreshMessageList fills it and posts the
        // scroll to the bottom.
        setupViews()
        bindClickListeners()
        refreshMessageList()
    }

    private fun setupViews() {
        val binding = binding ?: return
        binding.recyclerView.addItemDecoration(
            UiUtils.createSpaceItemDecoration(
                binding.root.context, 14, false
            )
        )
        binding.recyclerView.adapter = messageAdapter
        binding.headLineLayout.entranceImg.isVisible = false
        // Both calls read the parent dialog through isLantaNixFree, so the free tag and button
        // margins match the host at view creation.
        refreshFreeIndex()
        updateButtonMargins()
    }

    private fun bindClickListeners() {
        // Clicks within 1000 ms of the previous one are ignored; this button passes 0 as the
        // second argument of WorldMessageDialog.show, while the headline button and the grab image
        // pass 1.
        binding?.sendMsgTv?.setDebouncedClickListener(1000) {
            showDialogOrInvoke {
                activity?.let {
                    WorldMessageDialog.show(
                        it.supportFragmentManager, 0,
                        isLantaNixFree()
                    )?.apply { setSendCallback { refreshFreeIndex() } }
                }
            }
        }
        binding?.sendHeadLineTv?.setDebouncedClickListener(1000) {
            showDialogOrInvoke {
                activity?.let {
                    WorldMessageDialog.show(
                        it.supportFragmentManager,
                        1,
                        isLantaNixFree()
                    )
                }
            }
        }
        messageAdapter.setOnItemChildClickListener { _, view, position ->
            if (position < messageAdapter.data.size) {
                val message = messageAdapter.data[position] as IMessageWrapper
                when (view.id) {
                    R.id.world_message_nike_name_txt,
                    R.id.world_message_avatar_iv,
                    R.id.world_message_type_iv -> {
                        // When active3 is set, the parent dialog is dismissed before the profile
                        // opens; otherwise the profile opens and any parent dialog stays open.
                        if (LantaRenManager.getInstance().active3) {
                            UiUtils.runAction(
                                { dismissAndOpenUser(message) },
                                false
                            )
                        } else {
                            RouteUtil.openUserProfileById(message.getUid())
                        }
                    }

                    R.id.world_message_content_txt -> {
                        // KOC渠道不响应内容点击
                        if (!TextUtils.equals(ChannelUtils.getChannelOrDefault(context, ""), "KOC")) {
                            // A message that is not a ChatRoomMessageWrapper becomes null here,
                            // and onContentClick then does nothing.
                            onContentClick(message as? ChatRoomMessageWrapper)
                        }
                    }
                }

            }
        }
    }

    fun showDialogOrInvoke(showDialog: () -> Unit) {
        // 在父弹窗中时交由父弹窗执行
        val messageDialog = getWorldMessageDialog()
        if (messageDialog != null) {
            // When hosted in LantaRenWorldMessageDialog, the action is deferred until that dialog
            // reports it is ready.
            messageDialog.runWhenReady { showDialog.invoke() }
        } else {
            showDialog.invoke()
        }
    }

    /**
     * Only the direct parent fragment is checked; any other parent, or none, gives null, which
     * makes the callers act as standalone.
     */
    fun getWorldMessageDialog(): LantaRenWorldMessageDialog? {
        val parent = parentFragment?.takeIf {
            it is LantaRenWorldMessageDialog
        }
        return parent as? LantaRenWorldMessageDialog
    }

    fun updateButtonMargins() {
        // The bottom margin is 8 dp when isLantaNixFree() is true, otherwise 22 dp.
        val marginPx = UiUtils.dp2px(if (isLantaNixFree()) 8 else 22)
        (binding?.sendMsgTv?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = marginPx
            binding?.sendMsgTv?.layoutParams = it
        }
        (binding?.sendHeadLineTv?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = marginPx
            binding?.sendHeadLineTv?.layoutParams = it
        }
    }

    private fun isLantaNixFree(): Boolean {
        // This is false when the fragment is not inside LantaRenWorldMessageDialog.
        return getWorldMessageDialog()?.isLandscape ?: false
    }

    private fun dismissAndOpenUser(message: IMessageWrapper) {
        // dismissAllowingStateLoss avoids an exception when the host's state is already saved.
        getWorldMessageDialog()?.dismissAllowingStateLoss()
        RouteUtil.openUserProfileById(message.getUid())
    }

    fun hideHeadLine() {
        binding?.headLineLayout?.root?.isVisible = false
    }

    /**
     * The root opens the headline's room, the avatar opens the poster's profile and the grab image
     * opens the headline dialog; the avatar and grab views take their own clicks, so those do not
     * reach the root.
     */
    fun bindHeadLineClicks(
        headLineLayout: WorldHeadLinesBinding,
        headLines: WorldHeadLinesVoBean
    ) {
        headLineLayout.rootLayout.setOnClickListener { onHeadLineRoomClick(headLines, it) }
        headLineLayout.worldHeadAvatarImg.setOnClickListener {
            onHeadLineUserClick(
                headLines,
                it
            )
        }
        headLineLayout.worldHeadGrabImg.setOnClickListener { onGrabClick(headLineLayout, it) }
    }

    fun bindHeadLine(headLineLayout: WorldHeadLinesBinding, headLines: WorldHeadLinesVoBean) {
        headLineLayout.apply {
            // The grab button shows only when buffer_time is zero or negative; a buffer_time of 30
            // hides it.
            this.worldHeadGrabImg.isVisible = headLines.buffer_time <= 0
            ImageLoader.getInstance().loadImage(worldHeadAvatarImg.context, worldHeadAvatarImg,
                headLines.avatar, UiUtils.avatarImageOptions()
            )
            UiUtils.setColorfulNickName(
                worldHeadNickNameTxt,
                headLines.nick_name, headLines.colorful_nick
            )
            this.worldHeadDiamondsTxt.text = headLines.diamonds.toString()
            this.worldHeadContentTxt.apply {
                isSelected = true
                text = headLines.head_lines_text
            }
            // With a non-blank frameV2, the background comes from that image and the tag from
            // iconV2; otherwise the tag depends on vip_type alone.
            headLines.frameV2?.let { v2 ->
                if (!v2.isBlank()) {
                    BitmapLoader.loadBitmapDefault(
                        bgView.context,
                        v2,
                        object : BitmapLoader.EmptyImageCallback<Bitmap?>() {
                            override fun onSuccess(bitmap: Bitmap?, view: View?) {
                                // A recycled bitmap cannot be drawn, so the default background
                                // drawable is used instead, as it is on failure.
                                if (bitmap != null && !bitmap.isRecycled) {
                                    DialogHolder.setBackgroundBitmap(bgView, bitmap)
                                } else {
                                    bgView.setBackgroundResource(R.drawable.bg_world_head_line_content)
                                }
                            }

                            override fun onFail() {
                                bgView.setBackgroundResource(R.drawable.bg_world_head_line_content)
                            }
                        }
                    )
                    ImageLoader.getInstance().loadImage(
                        vipTagView.context, vipTagView,
                        headLines.iconV2,
                        ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                    // apply is inline, so this return leaves bindHeadLine itself and skips the
                    // vip_type branch below.
                    return
                }
            }
            if (TextUtils.equals(headLines.vip_type, "SSVIP")) {
                bgView.setBackgroundResource(R.drawable.bg_world_head_line_content)
                vipTagView.setImageResource(R.drawable.room_word_tag_cjwj)
            } else {
                bgView.setBackgroundResource(R.drawable.bg_world_head_line_content)
                // Setting resource 0 clears any tag left from an earlier headline, because the
                // views are reused across refreshes.
                vipTagView.setImageResource(0)
            }
        }
    }

    fun refreshMessageList() {
        // The adapter shares the manager's list, whose messages are all IMessageWrappers.
        @Suppress("UNCHECKED_CAST")
        messageAdapter.setNewData(LantaRenManager.getInstance().queuedMessages as MutableList<IMessageWrapper>)
        // The scroll is posted so it runs after the RecyclerView has laid out the new data.
        scrollToBottomLater()
        refreshHeadLine()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAllMessages() {
        // A full rebind, because the shared list may have changed anywhere since the last
        // notification.
        messageAdapter.notifyDataSetChanged()
        scrollToBottomLater()
    }

    fun refreshHeadLineItem(headLines: WorldHeadLinesVoBean) {
        var index = -1
        val data = messageAdapter.data
        // Searching from the end finds the last matching row; after previous() the cursor sits
        // before the returned element, so nextIndex() is that element's index. With five rows and
        // a match at index 3, previous() returns row 3 and nextIndex() gives 3.
        val iterator = data.listIterator(data.size)
        while (iterator.hasPrevious()) {
            val commandAttachment = CommandAttachmentUtil.getCommandAttachment(iterator.previous())
            if (commandAttachment?.data is WorldHeadSysAttachment) {
                val attach = commandAttachment.data as WorldHeadSysAttachment
                // Both ids must be non-null, so a headline without msgId never matches a row and
                // nothing is refreshed.
                if (attach.msgId != null && headLines.msgId != null && attach.msgId == headLines.msgId) {
                    index = iterator.nextIndex()
                    break
                }
            }
        }
        if (index >= 0) messageAdapter.notifyItemChanged(index)
    }

    fun refreshHeadLinePair(pair: Pair<WorldHeadLinesVoBean?, WorldHeadLinesVoBean?>) {
        // Each side is optional; each non-null headline refreshes only its own row.
        pair.first?.let { refreshHeadLineItem(it) }
        pair.second?.let { refreshHeadLineItem(it) }
    }

    // 按消息 id 移除对应消息
    @SuppressLint("NotifyDataSetChanged")
    fun scrollToMessage(messageId: String?) {
        if (messageId.isNullOrEmpty()) return
        val list = messageAdapter.data
        // The row index is found now, but the removal runs later, in a post on the root view.
        val index = list.indexOfFirst { TextUtils.equals(it.messageId, messageId) }
        if (index != -1) {
            binding?.root?.post {
                removeMessageAt(messageId, index)
            }
        }
    }

    private fun removeMessageAt(messageId: String, index: Int) {
        // The manager is asked to drop the message before the adapter is told the row at index is
        // gone.
        LantaRenManager.getInstance().removePendingMessage(messageId)
        messageAdapter.notifyItemRemoved(index)
    }

    private fun scrollToBottomLater() {
        binding?.recyclerView?.post { scrollToBottom() }
    }

    fun scrollToBottom() {
        // Skipped on an empty list, where the last position would be -1.
        if (messageAdapter.itemCount > 0) {
            binding?.recyclerView?.scrollToPosition(messageAdapter.itemCount - 1)
        }
    }

    fun refreshFreeIndex() {
        val freeIndexText = binding?.freeIndex ?: return
        val combineInfo = LantaRenManager.getInstance().combineInfo
        // 是否免费
        val isFreeBySendWorldMsg = combineInfo?.isFreeBySendWorldMsg == 1
        freeIndexText.isVisible = isFreeBySendWorldMsg
    }

    fun refreshHeadLine() {
        // Any exception while binding is caught and ignored, which leaves the banner in whatever
        // state it had reached.
        try {
            if (!SystemUtils.isContextAlive(context)) return
            val binding = binding ?: return
            val lantaRenManager = LantaRenManager.getInstance()
            if (DialogHolder.shouldHideHeadLine(requireContext())) {
                binding.headLineLayout.root.isGone = true
                return
            }
            lantaRenManager.combineInfo?.world_head_lines_vo?.apply {
                // The expiry is filled in only while it is still 0, so later refreshes keep the
                // same deadline instead of pushing it forward.
                if (effective_time > 0 && expired_effective_time == 0L) {
                    expired_effective_time = DateUtils.getFutureSeconds(effective_time)
                }
            }
            val headLines = lantaRenManager.getWorldHeadLines()
            // 头条已过期
            if (System.currentTimeMillis() / 1000 > (headLines?.expired_effective_time ?: 0L)) {
                binding.headLineLayout.root.isGone = true
                return
            }
            if (headLines != null) {
                binding.headLineLayout.root.isVisible = true
                bindHeadLine(binding.headLineLayout, headLines)
                bindHeadLineClicks(binding.headLineLayout, headLines)
                // The remaining seconds are scaled to milliseconds for the timer text; 95 seconds
                // is passed as 95000.
                val diff = DateUtils.getRemainingSeconds(headLines.expired_effective_time).toInt()
                val msg = Message().apply {
                    what = 1
                    arg1 = diff
                    arg2 = headLines.buffer_time.toInt()
                }
                binding.headLineLayout.worldHeadTimerTxt.text =
                    DateUtils.formatMinuteSecond(diff * 1000L)
                // A positive buffer_time, carried in arg2, hides the grab button, which agrees
                // with the rule in bindHeadLine.
                binding.headLineLayout.worldHeadGrabImg.isGone = (msg.arg2 > 0)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Lets an outside countdown overwrite the timer text between full refreshes.
     */
    fun setHeadLineTime(time: String) {
        binding?.headLineLayout?.worldHeadTimerTxt?.text = time
    }

    private fun onHeadLineRoomClick(headLines: WorldHeadLinesVoBean, view: View) {
        // KOC渠道不响应进房点击
        if (!TextUtils.equals(ChannelUtils.getChannelOrDefault(view.context, ""), "KOC")) {
            DialogHolder.switchRoom(
                headLines.voice_room_id, headLines.switchSource
            )
        }
    }

    private fun onHeadLineUserClick(headLines: WorldHeadLinesVoBean, view: View) {
        RouteUtil.openUserProfileById(headLines.uid)
    }

    private fun onGrabClick(headLineLayout: WorldHeadLinesBinding, view: View) {
        activity?.let {
            // The fragment manager is taken when the click happens, so a deferred action uses the
            // activity that was present at that moment.
            val supportFragmentManager = it.supportFragmentManager
            showDialogOrInvoke {
                showWorldMessageDialog(supportFragmentManager, headLineLayout)
            }
        }
    }

    private fun showWorldMessageDialog(
        supportFragmentManager: FragmentManager,
        headLineLayout: WorldHeadLinesBinding,
    ) {
        WorldMessageDialog.show(
            supportFragmentManager,
            1,
            isLantaNixFree()
        )
        // The click is reported after the dialog is shown.
        AnalyticsReporter.reportClickWithId(headLineLayout.worldHeadGrabImg.context, -805L, 25)
    }

    /**
     * Rebinds the free tag, the message list and the headline from the room's current data.
     */
    fun resetMessageFragmentState() {
        refreshFreeIndex()
        refreshMessageList()
        refreshHeadLine()
    }

    fun setGrabVisible(isVisible: Boolean) {
        binding?.headLineLayout?.worldHeadGrabImg?.isVisible = isVisible
    }

    fun onContentClick(message: ChatRoomMessageWrapper?) {
        message?.let {
            // A missing or non-numeric worldRoomId becomes room 0.
            var roomId = message.worldRoomId.toLongOrNull() ?: 0L
            val json = JsonParams()
            // Text messages report msg_type 1, and headline commands report msg_type 0 and use the
            // room from the attachment. A danmu attachment opens the relay dialog, and any other
            // custom message returns without entering a room. Any other message type enters
            // worldRoomId's room with no msg_type.
            if (message.messageType == MsgTypeEnum.text.value) {
                json.put("msg_type", 1)
            } else if (message.messageType == MsgTypeEnum.custom.value) {
                val attachment = CommandAttachmentUtil.getCommandAttachment(message)
                if (attachment?.data is WorldHeadSysAttachment) {
                    val data = attachment.data as WorldHeadSysAttachment
                    roomId = data.voice_room_id
                    json.put("msg_type", 0)
                } else {
                    activity?.let {
                        val data = attachment?.data
                        if (data is GlobalDanMuMessageAttachment) {
                            RelayDanMuDialog.show(it.supportFragmentManager, data)
                        }
                    }
                    return
                }
            }
            // Reached only for text, headline commands and types that are neither text nor custom;
            // room_id is reported after entering.
            DialogHolder.enterRoom(roomId)
            json.put("room_id", roomId)
            AnalyticsReporter.reportClickWithExtra(context, -19, 25, json.jsonObject.toString())
        }
    }
}
