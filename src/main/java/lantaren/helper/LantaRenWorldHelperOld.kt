/*
 * Runs the room screen's message panels and its world headline banner for the activity, with
 * shared state read from the LantaRenManager singleton. setupMessageLists binds the room, world
 * and group lists to their adapters, and setupTabs builds the tab titles and the pager.
 * updateTabVisibility then shows the layout for the selected page, so its index rules must match
 * the tab order built in setupTabs. updateWorldHeadLines decides whether the banner may show,
 * binds it and posts a Message with what 1 to worldHandler. onCountdownTick handles such a
 * message: it reposts every second until the time runs out, then clears the banner.
 */
package lantaren.helper

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.chat.RoomMessageSpaceFragment
import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.LantaRenActivityBinding
import app.ui.binding.WorldHeadLinesBinding2
import app.datetime.DateUtils
import decoration.DividerDecorations
import app.h5game.H5GameMode
import cn.ralvitor.image.ImageLoader as ImageDisplay
import player.listener.LogUtil
import org.greenrobot.eventbus.EventBus
import pager.PageChangeListener
import app.route.RouteUtil
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter
import java.util.ArrayList

const val defaultTab = 1

/**
 * A null roomId becomes room 0. The source is passed in the event bundle under switch_source and
 * defaults to an empty string.
 */
private fun enterRoomWithSource(roomId: Long?, switchSource: String = "") {
    EventBus.getDefault().post(NewRoom(roomId ?: 0L, bundleOf("switch_source" to switchSource)))
}

/**
 * Decrements both counters on the delivered message and sends a fresh Message instead of the
 * delivered one, because Android recycles a Message after dispatch. Example: arg1 5 and arg2 2
 * gives remain 4 and buffer 1, so the grab icon is hidden and (4, 1) is sent after one second.
 */
fun onCountdownTick(
    binding: LantaRenActivityBinding,
    worldHeadBind: WorldHeadLinesBinding2,
    worldHandler: Handler,
    msg: Message,
) {
    // arg1 为头条剩余秒数，arg2 为可抢占前的缓冲秒数
    val remainSeconds = msg.arg1 - 1
    msg.arg1 = remainSeconds
    val bufferSeconds = msg.arg2 - 1
    msg.arg2 = bufferSeconds
    val nextMsg = Message()
    nextMsg.arg1 = remainSeconds
    // The buffer keeps counting below zero on the delivered message but is clamped in the next
    // one. Example: arg2 0 gives bufferSeconds -1, and nextMsg carries 0, so every later tick also
    // sees -1.
    nextMsg.arg2 = if (bufferSeconds >= 0) bufferSeconds else 0
    // The timer text is updated before the what check, so it changes for any message passed in,
    // not only what 1.
    worldHeadBind.timerText.text = DateUtils.formatMinuteSecond(remainSeconds * 1000L)
    if (msg.what == 1) {
        if (remainSeconds > 0) {
            // The grab icon appears on the first tick where the buffer has reached zero. The
            // visibility checks avoid setting a value it already has.
            if (bufferSeconds <= 0 && !worldHeadBind.worldHeadGrabIv.isVisible) {
                worldHeadBind.worldHeadGrabIv.isVisible = true
            }
            if (bufferSeconds > 0 && worldHeadBind.worldHeadGrabIv.isVisible) {
                worldHeadBind.worldHeadGrabIv.isVisible = false
            }
            // The manager only receives non-negative buffer values, so once the clamped ticks
            // start it keeps its last value, which is 0.
            if (bufferSeconds >= 0) {
                LantaRenManager.getInstance().setWorldHeadBufferTime(bufferSeconds)
            }
            nextMsg.what = 1
            worldHandler.sendMessageDelayed(nextMsg, 1000L)
            return
        }
        // When remainSeconds is zero or less, no further message is posted, which ends the chain.
        // The banner views and the manager's headline are then cleared.
        binding.lantaRenWorldHeadFl.removeAllViews()
        LantaRenManager.getInstance().clearWorldHeadLines()
    }
}

/**
 * Divider decorations are added only while none exist, so calling this again does not stack
 * dividers. Old scroll listeners are cleared before a new one is added, so only one listener is
 * left per list.
 */
@SuppressLint("NotifyDataSetChanged")
fun LantaRenActivity.setupMessageLists(binding: LantaRenActivityBinding) {
    val instance = LantaRenManager.getInstance()
    val messageRecyclerView = binding.rvMessage
    if (messageRecyclerView.itemDecorationCount == 0) {
        val decoration = DividerDecorations.builder(messageRecyclerView.context)
        decoration.size(8, 1)
        decoration.color(0)
        decoration.hideLastDivider = true
        messageRecyclerView.addItemDecoration(decoration.build())
        // Runs only on the first setup, together with the divider decoration.
        DialogHolder.setupMessageRecyclerView(messageRecyclerView)
    }
    lantaRenAdapter.setOnItemChildClickListener(this)
    lantaRenAdapter.setOnItemChildLongClickListener(this)
    lantaRenAdapter.setNewData(instance.roomMessages)
    messageRecyclerView.adapter = lantaRenAdapter
    messageRecyclerView.clearOnScrollListeners()
    messageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Hides the new-message tip once scrolling stops at the bottom, where the list can no
            // longer move down.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                binding.newMessageTipView.visibility = View.GONE
            }
        }
    })
    // Posted so the scroll runs after the list has taken its new adapter and laid out.
    messageRecyclerView.post { scrollLantaRenListToEnd(binding, this) }
    // When the world message feature is forbidden, the world list gets no adapter or click
    // handling.
    if (!instance.isForbidden("WORLD_MESSAGE")) {
        val worldRecyclerView = binding.lantaRenMessageWorldRv
        if (worldRecyclerView.itemDecorationCount == 0) {
            val decoration = DividerDecorations.builder(worldRecyclerView.context)
            decoration.size(10, 1)
            decoration.color(0)
            decoration.hideLastDivider = true
            worldRecyclerView.addItemDecoration(decoration.build())
        }
        lantaRenWorldAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleWorldMessageItemClick(worldRecyclerView, adapter, view, position)
        }
        lantaRenWorldAdapter.setNewData(instance.worldMessages)
        // Removing the item animator turns off change animations for this list.
        worldRecyclerView.itemAnimator = null
        worldRecyclerView.adapter = lantaRenWorldAdapter
    }
    if (instance.isAllianceRoom) {
        if (instance.combineInfo?.alliance_info?.isTourist() == true) {
            // A tourist in an alliance room gets no group list. This return ends the whole setup,
            // and the group list is the last step anyway.
            return
        }
        val groupRecyclerView = binding.lantaRenMessageGroupRv
        if (groupRecyclerView.itemDecorationCount == 0) {
            val decoration = DividerDecorations.builder(groupRecyclerView.context)
            decoration.size(10, 1)
            decoration.color(0)
            decoration.hideLastDivider = true
            groupRecyclerView.addItemDecoration(decoration.build())
        }
        lantaRenGroupAdapter.setOnItemChildClickListener(this)
        lantaRenGroupAdapter.setOnItemChildLongClickListener(this)
        lantaRenGroupAdapter.setNewData(instance.groupMessages)
        groupRecyclerView.adapter = lantaRenGroupAdapter
        groupRecyclerView.clearOnScrollListeners()
        groupRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    binding.newMessageTipView.visibility = View.GONE
                }
            }
        })
        groupRecyclerView.post { scrollGroupListToEnd(binding, this) }
    }
}

/**
 * Does nothing if the list has no layout manager yet. Otherwise it jumps to the last adapter
 * position.
 */
private fun scrollLantaRenListToEnd(binding: LantaRenActivityBinding, activity: LantaRenActivity) {
    val manager = binding.rvMessage.layoutManager ?: return
    manager.scrollToPosition(activity.lantaRenAdapter.itemCount - 1)
}

private fun LantaRenActivity.handleWorldMessageItemClick(
    recyclerView: RecyclerView,
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int,
) {
    // The position is checked against the world adapter's data before the item is cast to
    // IMessageWrapper.
    if (position < lantaRenWorldAdapter.data.size) {
        val wrapper = lantaRenWorldAdapter.data[position] as IMessageWrapper
        when (view.id) {
            R.id.world_message_avatar_iv -> {
                RouteUtil.openUserProfileById(wrapper.uid)
            }

            R.id.world_message_parent_cl -> {
                if (!TextUtils.equals(
                        ChannelUtils.getChannelOrDefault(recyclerView.context, ""),
                        "KOC",
                    )
                ) {
                    // A wrapper that is not a ChatRoomMessageWrapper, or a worldRoomId that is not
                    // a number such as "abc", gives null. That null is then posted as room 0.
                    enterRoomWithSource((wrapper as? ChatRoomMessageWrapper)?.worldRoomId?.toLongOrNull())
                }
            }
        }
    }
}

private fun scrollGroupListToEnd(binding: LantaRenActivityBinding, activity: LantaRenActivity) {
    val manager = binding.lantaRenMessageGroupRv.layoutManager ?: return
    manager.scrollToPosition(activity.lantaRenGroupAdapter.itemCount - 1)
}

/**
 * Page listeners are cleared first so that repeated calls do not stack selection handlers. A
 * forbidden world message feature removes the pager adapter and the indicator entirely.
 */
fun LantaRenActivity.setupTabs(binding: LantaRenActivityBinding) {
    val instance = LantaRenManager.getInstance()
    binding.lantaRenMessageViewPager.clearOnPageChangeListeners()
    if (instance.isForbidden("WORLD_MESSAGE")) {
        binding.lantaRenMessageViewPager.adapter = null
        binding.lantaRenMessageIndicator.navigator = null
        binding.lantaRenMessageIndicator.visibility = View.GONE
        return
    }
    binding.lantaRenMessageIndicator.isVisible = !instance.isOwnerMode
    val context = binding.lantaRenMessageIndicator.context
    val mMessageTabRunnable = Runnable { updateTabVisibility(binding, instance, context) }
    binding.lantaRenMessageViewPager.addOnPageChangeListener(object : PageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {

        }

        override fun onPageSelected(position: Int) {
            mMessageTabRunnable.run()
            // Page 0 reports one click id and every other page reports the other, both with the
            // same third argument.
            val eventId = if (position == 0) -804 else -803
            AnalyticsReporter.reportClickWithId(
                context,
                eventId.toLong(),
                25
            )
        }
    })
    // In portrait H5 mode the room tab exists only in alliance rooms. Example: a portrait room
    // that is not an alliance room gets an empty list, and neither later step adds anything, so
    // there are no tabs.
    val tabList: ArrayList<String?> = if (H5GameMode.isPortrait()) {
        if (instance.isAllianceRoom) {
            arrayListOf(context.getString(R.string.txt_room))
        } else {
            arrayListOf()
        }
    } else {
        arrayListOf(context.getString(R.string.txt_room))
    }
    // This condition must stay identical to hasWorldTab in updateTabVisibility, or page indexes
    // will point at the wrong layouts.
    if (!AccountManager.isPureMember() && !instance.isKtvRoom && !H5GameMode.isPortrait()) tabList.add(
        UiUtils.getResString(R.string.txt_world_head_lines_0)
    )

    // The anchor, manager and member roles each add the same group chat tab. Any other alliance
    // role gets none.
    if (instance.isAllianceRoom) {
        if (instance.combineInfo?.alliance_info?.isAnchor() == true) {
            tabList.add(context.getString(R.string.txt_group_chat))
        } else if (instance.combineInfo?.alliance_info?.isManager() == true) {
            tabList.add(context.getString(R.string.txt_group_chat))
        } else if (instance.combineInfo?.alliance_info?.isMember() == true) {
            tabList.add(context.getString(R.string.txt_group_chat))
        }
    }

    val builder =
        FragmentTabBuilder.Builder(context)
    for (title in tabList) {
        LogUtil.log("title: ", title, "voice_room_bottom_tab_tag")
        // Every title is backed by the same RoomMessageSpaceFragment class. Which content shows is
        // decided by updateTabVisibility, not by the fragment.
        builder.add(title, RoomMessageSpaceFragment::class.java)
    }
    TabIndicatorUtils.setup(
        binding.lantaRenMessageIndicator.context,
        binding.lantaRenMessageIndicator,
        binding.lantaRenMessageViewPager,
        tabList,
        false,
        cn.lannenia.im.R.color.white_90,
        -0x1,
        cn.lannenia.im.R.color.white_60,
        cn.lannenia.im.R.color.white_90,
        0,
        Typeface.DEFAULT,
        cn.lannenia.im.R.dimen.dimen_7_5_dp,
        true,
        13.0f,
        13.0f
    )
    binding.lantaRenMessageViewPager.setAdapter(
        TabPagerAdapter(
            supportFragmentManager,
            builder.tabs
        )
    )
    binding.lantaRenMessageViewPager.setCurrentItem(0)
    // Runs the visibility update directly, so the layouts match page 0 whether or not selecting
    // page 0 fires onPageSelected.
    mMessageTabRunnable.run()
}

fun updateTabVisibility(
    binding: LantaRenActivityBinding,
    manager: LantaRenManager,
    context: Context,
) {
    val currentItem = binding.lantaRenMessageViewPager.currentItem
    // Visibility is keyed by page index: 0 shows the room layout, 1 the world layout when that tab
    // exists, and the group layout follows it (index 1 when there is no world tab).
    val hasWorldTab = !AccountManager.isPureMember() && !manager.isKtvRoom && !H5GameMode.isPortrait()
    // Example: a world tab gives the pages room 0, world 1 and group 2. Without it, such as in a
    // portrait alliance room, the pages are room 0 and group 1.
    val groupIndex = if (hasWorldTab) 2 else 1
    // The manager records whether the room page is selected, and other code reads it as shared
    // state.
    manager.isRoomTab = currentItem == 0
    binding.roomMessageLayout.visibility = if (currentItem == 0) View.VISIBLE else View.GONE
    binding.worldMessageLayout.visibility = if (hasWorldTab && currentItem == 1) View.VISIBLE else View.GONE
    binding.groupMessageLayout.visibility = if (currentItem == groupIndex) View.VISIBLE else View.GONE
    // Only on the KOC channel does the page decide the banner: it is hidden on page 0 and shown on
    // every other page.
    if (TextUtils.equals(ChannelUtils.getChannelOrDefault(context, ""), "KOC")) {
        binding.lantaRenWorldHeadFl.isVisible = currentItem != 0
    }
}

/**
 * The listeners are replaced on each bind, so each click uses the headline bean passed in most
 * recently.
 */
private fun bindHeadLinesClickListeners(
    worldHeadBind: WorldHeadLinesBinding2,
    fm: FragmentManager,
    worldHeadLine: WorldHeadLinesVoBean,
) {
    worldHeadBind.container.setOnClickListener { view ->
        joinRoomFromHeadLines(worldHeadLine, view)
    }
    worldHeadBind.avatarImage.setOnClickListener { view ->
        openUserProfile(worldHeadLine, view)
    }
    worldHeadBind.worldHeadGrabIv.setOnClickListener { view ->
        showWorldMessageDialog(fm, worldHeadBind, view)
    }
}

private fun joinRoomFromHeadLines(worldHeadLine: WorldHeadLinesVoBean, view: View) {
    // The KOC channel never joins a room from the banner.
    if (!TextUtils.equals(
            ChannelUtils.getChannelOrDefault(view.context, ""),
            "KOC"
        )
    ) {
        enterRoomWithSource(worldHeadLine.voice_room_id, worldHeadLine.switchSource)
    }
}

private fun openUserProfile(worldHeadLine: WorldHeadLinesVoBean, view: View) {
    RouteUtil.openUserProfileById(worldHeadLine.uid)
}

private fun showWorldMessageDialog(fm: FragmentManager, worldHeadBind: WorldHeadLinesBinding2, view: View) {
    // Opens the dialog with argument 1 and reports the grab click.
    WorldMessageDialog.show(fm, 1)
    AnalyticsReporter.reportClickWithId(
        worldHeadBind.worldHeadGrabIv.context, -805L, 25
    )
}

private fun bindHeadLinesView(worldHeadBind: WorldHeadLinesBinding2, worldHeadLine: WorldHeadLinesVoBean) {
    // 抢夺图标显示/隐藏
    worldHeadBind.worldHeadGrabIv.visibility =
        if (worldHeadLine.buffer_time > 0) View.GONE else View.VISIBLE

    // 头像
    ImageLoader.getInstance().load(worldHeadBind.avatarImage.context, worldHeadBind.avatarImage, worldHeadLine.avatar, UiUtils.getDefaultAvatar())

    // 昵称
    UiUtils.setColorfulNick(worldHeadBind.worldHeadNikeNameTxt, worldHeadLine.nick_name, worldHeadLine.colorful_nick)

    // 钻石数量
    worldHeadBind.diamondsText.text = worldHeadLine.diamonds.toString()

    // 内容文本（滚动）
    worldHeadBind.contentText.apply {
        // The selected state is what lets a marquee TextView scroll.
        isSelected = true
        text = worldHeadLine.head_lines_text
    }

    // 背景和VIP标签
    if (!worldHeadLine.frame.isNullOrBlank()) {
        ImageLoader.getInstance().load(worldHeadBind.backgroundView.context, worldHeadBind.backgroundView, worldHeadLine.frame, ImageDisplay.Options(0, 0, ImageView.ScaleType.FIT_CENTER))
        ImageLoader.getInstance().load(worldHeadBind.vipTag.context, worldHeadBind.vipTag, worldHeadLine.icon, ImageDisplay.Options(0, 0, ImageView.ScaleType.FIT_CENTER))
    } else if (TextUtils.equals(worldHeadLine.vip_type, "SSVIP")) {
        worldHeadBind.backgroundView.setImageResource(R.drawable.bg_world_head_lines_cjwj)
        worldHeadBind.vipTag.setImageResource(R.drawable.room_word_tag_cjwj)
    } else {
        worldHeadBind.backgroundView.setImageResource(R.drawable.bg_world_head_lines)
        // Resource 0 clears the tag image, so a tag from an earlier headline does not remain.
        worldHeadBind.vipTag.setImageResource(0)
    }
}

/**
 * Any one blocking flag empties and hides the banner. The flags cover a forbidden headline
 * feature, the KOC channel, a closed screen, a pure member, operator rights, suppressed world
 * messages, owner mode and a hidden toolbar. Otherwise the banner is bound and a new countdown
 * chain is started.
 */
fun updateWorldHeadLines(
    binding: LantaRenActivityBinding,
    worldHeadBind: WorldHeadLinesBinding2,
    combineInfo: LantaRenCombineInfo?,
    worldHandler: Handler,
    fm: FragmentManager,
    toolBarHidden: Boolean = false,
) {
    val instance = LantaRenManager.getInstance()
    val isKoc = TextUtils.equals(
        ChannelUtils.getChannelOrDefault(
            binding.lantaRenWorldHeadFl.context, ""
        ),
        "KOC"
    )
    if (instance.isForbidden("WORLD_HEAD_LINES") || isKoc || instance.isScreenClosed ||
        AccountManager.isPureMember() || instance.canOperate() ||
        instance.isWorldMsgSuppressed() || instance.isOwnerMode || toolBarHidden
    ) {
        binding.lantaRenWorldHeadFl.removeAllViews()
        binding.lantaRenWorldHeadFl.visibility = View.GONE
        return
    }
    combineInfo?.world_head_lines_vo?.let {
        // expired_effective_time is set only once, while it is still 0, from effective_time. It is
        // later compared with the current epoch seconds.
        if (it.effective_time > 0 && it.expired_effective_time == 0L) {
            it.expired_effective_time = DateUtils.toFutureSeconds(it.effective_time)
        }
    }
    val worldHeadLine = instance.worldHeadLines
    // A null headline, or an expiry of 0, counts as expired because the current epoch seconds are
    // always greater. This hides the banner.
    if (System.currentTimeMillis() / 1000 > (worldHeadLine?.expired_effective_time
            ?: 0)
    ) {
        if (binding.lantaRenWorldHeadFl.childCount > 0) {
            binding.lantaRenWorldHeadFl.removeAllViews()
        }
        binding.lantaRenWorldHeadFl.visibility = View.GONE
        return
    }
    DialogHolder.updateHeadLinesLayout(
        binding,
        instance.isConcertShowing
    )
    // The first time, the banner is attached along with a listener that cancels pending ticks when
    // the view leaves the window and then removes itself. On later calls, pending ticks are
    // cancelled here instead, so only one countdown chain runs.
    if (binding.lantaRenWorldHeadFl.childCount == 0) {
        binding.lantaRenWorldHeadFl.visibility = View.VISIBLE
        binding.lantaRenWorldHeadFl.addView(worldHeadBind.root)
        worldHeadBind.root.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                worldHandler.removeCallbacksAndMessages(null)
                v.removeOnAttachStateChangeListener(this)
            }
        })
    } else {
        worldHandler.removeCallbacksAndMessages(null)
    }
    if (worldHeadLine == null) return
    bindHeadLinesView(worldHeadBind, worldHeadLine)
    bindHeadLinesClickListeners(worldHeadBind, fm, worldHeadLine)
    // arg1 is the number of seconds left until expiry and arg2 is the buffer. Example: 90 seconds
    // left and buffer 30 shows 90 seconds now, and the first tick one second later shows 89 with
    // buffer 29.
    val msg = Message()
    msg.also {
        it.what = 1
        it.arg1 = DateUtils.getRemainingSeconds(
            worldHeadLine.expired_effective_time
        ).toInt()
        worldHeadLine.let { bean ->
            it.arg2 = bean.buffer_time.toInt()
        }
        worldHeadBind.timerText.text = DateUtils.formatMinuteSecond(msg.arg1 * 1000L)
    }
    worldHandler.sendMessageDelayed(
        msg,
        1000
    )
    // If the banner is already visible, the rest is skipped. Otherwise it becomes visible and the
    // grab icon follows the same buffer rule as bindHeadLinesView.
    if (binding.lantaRenWorldHeadFl.visibility == View.VISIBLE) return
    binding.lantaRenWorldHeadFl.visibility = View.VISIBLE
    worldHeadBind.worldHeadGrabIv.visibility =
        if (worldHeadLine.buffer_time.toInt() > 0) View.GONE else View.VISIBLE
}
