/*
 * Hosts a channel page. It reads the star, category and channel ids, the nick, the apply mode and
 * the owner flag from the intent, then shows the nick as the secondary title with a more icon. It
 * creates the channel fragment with a copy of all intent extras. While alive it listens for system
 * notifications and finishes when its own channel is removed, and it listens on the event bus to
 * refresh the title; both listeners are added in onCreate and removed in onDestroy.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.qchat.QChatServiceObserver
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification

import eventbus.EventBusHelper

import app.route.RouteUtil as PageTracker

import event.StarAvatarEvent

import bus.EventSubscribe

import threading.ThreadMode2

import channel.QChatChannelFragment

@Route(path = "/main/Q_CHAT_CHANNEL")
class QChatChannelActivity : BaseFragmentActivity() {

    /**
     * Ids default to 0 when the extra is missing; starId and channelId are matched against
     * incoming notifications.
     */
    private var starId: Long = 0L
    private var starCategoryId: Long = 0L
    private var channelId: Long = 0L
    private var nick: String = ""
    private var applyMode: Int = 0
    private var isOwner: Boolean = false
    /**
     * Kept in a field so the same observer instance is passed both when registering and when
     * removing.
     */
    private val notificationObserver = Observer<List<QChatSystemNotification>> {
        onSystemNotifications(it)
    }

    /**
     * The fragment gets every intent extra, not only the values parsed in onCreate.
     */
    override fun createFragment(): Fragment = QChatChannelFragment().apply {
        arguments = buildExtrasBundle()
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        // A null intent finishes the page, yet the listeners below are still registered, and
        // onDestroy removes them in either case.
        if (intent == null) {
            finish()
        } else {
            nick = intent.getStringExtra("nick") ?: ""
            starId = intent.getLongExtra("star_id", 0)
            starCategoryId = intent.getLongExtra("STAR_CATEGORY_ID", 0)
            channelId = intent.getLongExtra("channel_id", 0)
            applyMode = intent.getIntExtra("STAR_APPLY_MODE", 0)
            isOwner = intent.getBooleanExtra("STAR_OWNER", false)
            setSecondaryTextWithGravity(nick, 16)
            setRightIconRes(R.drawable.icon_star_img_gd_gray)
            setRightIconVisible(true)
            onBtnMoreRightClick {
                onMoreClick(it)
            }
        }
        observeSystemNotifications(true)
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        observeSystemNotifications(false)
        EventBusHelper.unregister(this)
    }

    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(event: StarAvatarEvent?) {
        // Null events are ignored. Otherwise the event's avatarUrl is stored in nick and set as
        // the secondary title, using the same call as onCreate.
        if (event == null) {
            return
        }
        nick = event.avatarUrl
        setSecondaryTextWithGravity(nick, 16)
    }

    private fun buildExtrasBundle(): Bundle {
        val bundle = Bundle()
        // Extras are copied into a fresh bundle, so the fragment and the details page each get
        // their own bundle rather than the intent's.
        if (intent.extras != null) {
            bundle.putAll(intent.extras)
        }
        return bundle
    }

    /**
     * Passing true registers and false removes the one shared observer.
     */
    private fun observeSystemNotifications(register: Boolean) {
        NIMClient.getService(QChatServiceObserver::class.java).observeReceiveSystemNotification(
            notificationObserver,
            register,
        )
    }

    private fun onSystemNotifications(systemNotifications: List<QChatSystemNotification>) {
        for (notification in systemNotifications) {
            val type = notification.type
            when (type) {
                QChatSystemNotificationType.CHANNEL_REMOVE -> {
                    // Only a removal of this exact server and channel closes the page; every other
                    // notification is ignored.
                    if (notification.serverId == starId &&
                        notification.channelId == channelId
                    ) {
                        finish()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Passes all extras on, so the details page receives the same ids as this page.
     */
    private fun onMoreClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        PageTracker.navigate("/main/CHANNEL_DETAILS", buildExtrasBundle())
    }
}
