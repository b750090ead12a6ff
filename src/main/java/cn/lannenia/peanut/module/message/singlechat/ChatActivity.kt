/*
 * Single-chat screen that reads the peer's nickname, avatar, uid and IM id from the intent in
 * onCreate, closes itself when no IM id arrived, and registers with ContactHelper until it
 * finishes or is recreated. After creation it adds a title bar with name and avatar, then observes
 * the peer relation, which fills VIP styling, online status, a sex/age/constellation line and, for
 * non-friends, a dismissible tip banner. The more menu offers removing the friend and
 * report-and-block. A confirmed removal comes back through DeleteFriendListener into
 * observeDeleteFriendResult, and a submitted report posts a block request and closes the screen.
 */
package cn.lannenia.peanut.module.message.singlechat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.ui.SingleChatActivity
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.Relation
import cn.lannenia.peanut.bean.UserBlockOpResult
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.dialog.report.ReportDialog
import cn.lannenia.peanut.module.message.RecentContactFragmentEx
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.base.mvp.model.BaseModel
import contact.ChatActionListener
import contact.ContactHelper
import app.net.SignParams
import network.api.HttpClient
import app.route.RouteUtil
import strings.StringBuilderCache
import app.dialog.support.NetworkRequestHelper
import user.viewmodel.UserRelationViewModel

@Deprecated("Please use SingleChatExtActivity.")
class ChatActivity : SingleChatActivity(), ChatActionListener {

    var nickName: String? = ""
    var avatar: String? = ""
    /**
     * 0 means no uid was passed; reportOrBlock refuses to open the report dialog for it.
     */
    var uid: Long = 0
    var imId: String? = ""
    /**
     * Set only from the relation's friend flag; it decides whether the remove-friend item appears
     * in the more menu.
     */
    var isFriend: Boolean = false

    /**
     * With no intent the defaults stay; a missing string extra becomes null rather than the empty
     * default, and a missing uid becomes 0.
     */
    fun readIntentParams() {
        if (intent == null) return
        nickName = intent.getStringExtra("PARAMS_NICK_NAME")
        avatar = intent.getStringExtra("PARAMS_AVATAR")
        imId = intent.getStringExtra("PARAMS_IM_ID")
        uid = intent.getLongExtra("PARAMS_UID", 0)
    }

    fun onPlaceholder() {
    }

    /**
     * Runs after onCreate, so the intent fields used here for the name, the avatar and the profile
     * clicks are already read.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.include_im_title, this.findViewById(R.id.fl_contain))
        findViewById<TextView>(R.id.tv_name)?.run {
            text = nickName
            setOnClickListener { RouteUtil.openUserProfileById(uid) }
        }
        findViewById<NetImageView>(R.id.iv_avatar)?.run {
            setOnClickListener { RouteUtil.openUserProfileById(uid) }
            ImageLoader.getInstance().displayImage(
                this@ChatActivity,
                this,
                UiUtils.formatAvatarUrl(avatar),
                UiUtils.avatarPlaceholder()
            )
        }
        observeRelation()
    }

    /**
     * Uses the activity-scoped view model to fetch the relation for uid and sends each emitted
     * value to onRelationChanged.
     */
    fun observeRelation() {
        ViewModelProvider(this).get(UserRelationViewModel::class.java).fetchRelation(
            this,
            uid
        ).observe(this) { relation -> onRelationChanged(relation) }
    }

    /**
     * A null relation is ignored; friend == 1 is the only value treated as a friend, and any other
     * value shows the tip banner inside top_tips.
     */
    private fun onRelationChanged(relation: Relation?) {
        relation?.run {
            isFriend = this.friend == 1
            bindRelation(this)
            if (this.friend != 1) {
                layoutInflater.inflate(
                    R.layout.layout_im_super_like,
                    findViewById(R.id.top_tips)
                )
                findViewById<View>(R.id.iv_super_like_close).setOnClickListener {
                    dismissSuperLikeTips()
                }

                // The accept button takes no action on this screen
                findViewById<View>(R.id.tv_accept).setOnClickListener {
                }
            }
        }
    }

    /**
     * Removing every child of top_tips hides the banner inflated for non-friends.
     */
    private fun dismissSuperLikeTips() {
        val container = findViewById<ViewGroup>(R.id.top_tips)
        container.removeAllViews()
    }

    fun bindRelation(relation: Relation) {
        val name = findViewById<TextView>(R.id.tv_name)
        val vip = findViewById<ImageView>(R.id.iv_vip)
        // Both views must exist in the layout, since the non-null assertions throw otherwise.
        UiUtils.setVipNameStyle(name!!, relation.vip())
        UiUtils.setVipIcon(vip!!, relation.vip())
        findViewById<TextView>(R.id.tv_online_status)?.let {
            it.text = relation.active_status_desc
            // The label hides when the description is null or empty, so a relation without a
            // status text shows no badge.
            it.visibility = if (relation.active_status_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.setBackgroundResource(
                when (relation.active_status) {
                    1 -> R.drawable.shape_06d1b8_r8
                    else -> R.drawable.shape_d9d9d9_r8
                }
            )
        }
        // Borrows a shared builder, clears it before use in case it still holds text, and clears
        // it again afterwards. For example sex 2, age 0 and an empty constellation give only the
        // female string, while sex 1, age 22 and a constellation give male, the formatted age and
        // the constellation, joined by " | ".
        val b = StringBuilderCache.builder!!
        b.clear()
        b.append(if (relation.sex == 1) getString(R.string.male) else getString(R.string.female))
        if (relation.age != 0) {
            b.append(" | ")
            b.append(getString(R.string.age_holder, relation.age))
        }
        if (!relation.constellation.isNullOrEmpty()) {
            b.append(" | ")
            b.append(relation.constellation)
        }
        findViewById<TextView>(R.id.tv_user_info)?.let {
            it.text = b
        }
        b.clear()
    }


    /**
     * The remove-friend item is added only while isFriend is true; the report-and-block item is
     * always present.
     */
    override fun showMoreMenu() {
        val dialog = BottomDialog(this)
        if (isFriend) {
            dialog.addItem(getString(R.string.remove_friend), null, {
                deleteFriend()
            }, 0)
        }
        dialog.addItem(getString(R.string.txt_report_and_black), null, {
            reportOrBlock()
        }, 0)
        dialog.show()
    }

    /**
     * Confirming this dialog reaches observeDeleteFriendResult through DeleteFriendListener.
     */
    private fun deleteFriend() {
        val commonDialog = CommonDialog(this)
        commonDialog.titleStyle.text = getString(R.string.hint)
        commonDialog.messageStyle.text = getString(R.string.delete_friend_hint)
        commonDialog.messageStyle.center = true
        commonDialog.listener = DeleteFriendListener(this)
        commonDialog.show()
    }

    /**
     * Called only after the removal dialog is confirmed. It observes the view model's
     * isUserBlocked result for uid; any non-null emission clears isFriend, marks the imId
     * conversation read and closes the screen, while a null one leaves it open.
     */
    fun observeDeleteFriendResult() {
        ViewModelProvider(this).get(UserRelationViewModel::class.java).isUserBlocked(this, uid)
            .observe(this) {
                it?.run {
                    isFriend = false
                    RecentContactFragmentEx.markConversationRead(imId)
                    finish()
                }
            }
    }

    private fun reportOrBlock() {
        // A uid of 0 (no extra) or less never opens the report dialog.
        if (uid <= 0) return
        ReportDialog.show(
            System.currentTimeMillis(),
            supportFragmentManager,
            uid.toString(),
            "User",
            reportListener
        )
    }

    val reportListener: ReportDialog.ReportActionListener = object :
        ReportDialog.ReportActionListener {
        // blockUser must run before finish(), because blockUser returns early once the activity is
        // finishing and the request would then never be sent.
        override fun onSubmitted() {
            blockUser(imId)
            RecentContactFragmentEx.markConversationRead(imId)
            finish()
        }

        override fun onDismiss() {
        }
    }

    fun blockUser(toImId: String?) {
        // No request is sent once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        val params = SignParams.ParamsBuilder().build2(this)
        // The body's target_uid carries the IM id, not the numeric uid.
        val body = ReportParams.create("target_uid", toImId).json.toString()
        // The request is subscribed with this activity, and its result or error goes to a new
        // BlockOpObserver.
        BaseModel.subscribe(
            this,
            NetworkRequestHelper.requestWithClass(
                UserBlockOpResult::class.java,
                HttpClient.getInstance(),
                "api/auth/user/block",
                body, params
            ),
            BlockOpObserver()
        )
    }

    override fun onAccountChanged(account: String) {
    }

    /**
     * Removing the account closes the chat.
     */
    override fun onAccountRemoved(account: String) {
        finish()
    }

    override fun onMessageReceived(msg: IMMessage) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentParams()
        // finish() only schedules closing, so the ContactHelper registration below still runs for
        // an empty IM id.
        if (TextUtils.isEmpty(imId)) {
            finish()
        }

        ContactHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregisters only when the screen is finishing or being recreated, so the listener stays
        // registered across ordinary pauses.
        if (isFinishing || isChangingConfigurations) {
            ContactHelper.unregister(this)
        }
    }
}
