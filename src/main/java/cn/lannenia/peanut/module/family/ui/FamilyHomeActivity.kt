/*
 * Shows one family's home page. It reads the family id and entry source from the intent, asks the
 * presenter for the home data, and fills the header, member strip, voice-room list and group-chat
 * entry from the returned FamilyHomeBean. The presenter answers through the FamilyApplyView
 * callbacks, and onFamilyHomeLoaded is where homeBean is stored and joinStatus, joinLimitType and
 * the role-based toolbar icons are derived from it. The bottom button either sends a join request
 * or offers to cancel a pending one, and the join and cancel callbacks change joinStatus locally
 * before redrawing that button. A FamilyRefreshEvent on the EventBus reloads the whole page; the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package cn.lannenia.peanut.module.family.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.ui.binding.FamilyHomeBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBody
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyChatBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyHomeBean
import cn.lannenia.peanut.module.family.bean.FamilyMember
import cn.lannenia.peanut.module.family.bean.FamilyRoomBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyChatListAdapter
import cn.lannenia.peanut.module.family.ui.adapter.FamilyRoomListAdapter
import cn.lannenia.peanut.module.family.ui.adapter.FamilyUserListAdapter
import cn.lannenia.peanut.module.family.ui.dialog.FamilyAnnouncementDialog
import cn.lannenia.peanut.module.family.ui.dialog.FamilyCommonDialog
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.lannenia.base.activity.MVPBaseActivity
import app.util.BlurTransformation
import app.util.ClickThrottle
import app.util.ParamMap
import app.util.SystemUtils
import event.FamilyRefreshEvent
import family.FamilyApplyPresenter
import family2.FamilyApplyView
import app.dialog.support.ConfirmDialogCallback
import cn.ralvitor.image.ImageLoader.ImageOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.RouteUtil

@Route(path = "/me/family_home")
class FamilyHomeActivity : MVPBaseActivity<FamilyApplyPresenter, FamilyApplyView>(),
    FamilyApplyView {

    /**
     * Inflated in onCreate before any other method runs; every view access below assumes that has
     * happened.
     */
    private lateinit var binding: FamilyHomeBinding

    // arguments
    private var pageFrom = 0
    /**
     * Read from the "family_id" extra and 0 when absent; it is passed as is to the presenter,
     * analytics and every route.
     */
    private var familyId = 0L

    // data
    private var joinStatus = 0 // 1:JOIN 2:JOINED 4:APPLYING
    /**
     * Forwarded to the settings page as family_join_type; stays 0 until the first successful load.
     */
    private var joinLimitType = 0
    /**
     * The three adapters are created on the first bind and reused afterwards, so each layout
     * manager and item decoration is added once and later loads only call setNewData.
     */
    private var userListAdapter: FamilyUserListAdapter? = null
    private var roomListAdapter: FamilyRoomListAdapter? = null
    private var chatListAdapter: FamilyChatListAdapter? = null
    /**
     * Latest home response, read by the click handlers at click time; while it is null, the "==
     * true" and "!= true" checks let the member-only actions through.
     */
    private var homeBean: FamilyHomeBean? = null
    private var taskUrl: String = ""

    /**
     * Content draws under the status bar; initViews sizes viewStatusBar to fill that space.
     */
    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras must be read before initData, which sends familyId to the presenter.
        pageFrom = intent.getIntExtra("from", 0)
        familyId = intent.getLongExtra("family_id", 0L)
        binding = FamilyHomeBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        initViews()
        initData()
        initListeners()
        // Unregistered in onDestroy so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so initData is called there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleRefreshFamilyInfoEvent(event: FamilyRefreshEvent) {
        initData()
    }

    /**
     * Pairs this activity with its view interface and presenter; mPresenter below is a
     * FamilyApplyPresenter.
     */
    override fun getViewClass(): Class<FamilyApplyView> {
        return FamilyApplyView::class.java
    }

    override fun getPresenterClass(): Class<FamilyApplyPresenter> {
        return FamilyApplyPresenter::class.java
    }

    private fun initViews() = with(binding) {
        // Needed because fitsSystemWindows returns false, so without this spacer the top bar would
        // sit under the status bar.
        viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(this@FamilyHomeActivity)
        applyJoinTv.setOnClickListener { onFamilyActionClick() }
        // Hides the pending-application hint once the list is opened; the next load shows it again
        // if wait_verify_apply_cnt is still above zero.
        familyApplyMessageIv.setOnClickListener {
            familyInfoHintTv.visibility = View.GONE
            val bundle = Bundle()
            bundle.putLong("family_id", familyId)
            RouteUtil.navigateTo("/me/family_member_apply", bundle)
        }
        familySetIv.setOnClickListener {
            val bundle = Bundle()
            bundle.putLong("family_id", familyId)
            bundle.putInt("family_join_type", joinLimitType)
            RouteUtil.navigateTo("/me/family_set", bundle)
        }
        btnBack.setOnClickListener { finish() }
    }

    private fun initListeners() = with(binding) {
        familyUserNumTv.setOnClickListener {
            // 仅已加入的家族可进入成员列表
            if (homeBean?.isNonFamilyUser() == true) return@setOnClickListener
            RouteUtil.openFamilyMemberList(familyId)
        }
        familyDescTv.setOnClickListener {
            // May be null before any data has loaded; it is handed to the dialog unchanged.
            val announcement = homeBean?.family_info?.announcement
            FamilyAnnouncementDialog.show(this@FamilyHomeActivity, announcement)
        }
    }

    /**
     * Only starts the request; the result arrives later in onFamilyHomeLoaded or an error
     * callback. Called on create, on FamilyRefreshEvent and after a direct join.
     */
    private fun initData() {
        mPresenter.getFamilyHome(familyId)
    }

    /**
     * homeBean is stored before the null check, so a null result clears it while the previously
     * bound views stay on screen.
     */
    override fun onFamilyHomeLoaded(result: FamilyHomeBean?) {
        homeBean = result
        if (result == null) return
        // Page-start analytics go out only when the caller passed a positive "from" extra, and
        // then on every successful load, including event reloads; is_member is 0 for non-members
        // and 1 otherwise.
        if (pageFrom > 0) {
            val params = ParamMap().apply {
                put("page_from", pageFrom)
                put("circle_id", familyId)
                put("is_member", if (homeBean?.isNonFamilyUser() == true) 0 else 1)
            }
            AnalyticsReporter.reportPageStartFull(
                this,
                -3,
                34,
                "",
                params.json.toString(),
                0
            )
        }
        taskUrl = homeBean?.family_task_url ?: ""
        joinLimitType = homeBean?.join_family_limit_type ?: 0
        bindFamilyInfo(result.family_info)
        bindFamilyMembers(result)
        bindFamilyRooms(result)
        bindFamilyChat(result)
        // Assigned after the bind calls but before updateApplyButton, which reads it.
        joinStatus = homeBean?.operate_type ?: 0
        updateApplyButton()
        // Members never see the apply bar whatever operate_type said: a member with operate_type 1
        // gets the bar shown by updateApplyButton, then hidden here.
        if (!result.isNonFamilyUser()) {
            binding.applyJoinLl.visibility = View.GONE
        }
        // Only OWNER and MANAGER may see the application icon and its hint, while the settings
        // icon is shown to OWNER alone.
        val hasPermission =
            TextUtils.equals(homeBean?.member_type, "OWNER") ||
                    TextUtils.equals(homeBean?.member_type, "MANAGER")
        binding.familyApplyMessageIv.visibility = if (hasPermission) View.VISIBLE else View.GONE
        // Example: a MANAGER with wait_verify_apply_cnt 3 sees icon and hint, with 0 only the
        // icon; any other member_type sees neither.
        binding.familyInfoHintTv.visibility =
            if ((homeBean?.wait_verify_apply_cnt ?: 0) > 0 && hasPermission) View.VISIBLE else View.GONE
        binding.familySetIv.visibility =
            if (TextUtils.equals(homeBean?.member_type, "OWNER")) View.VISIBLE else View.GONE
    }

    /**
     * Every field is read null-safely, so a missing family_info yields empty texts and null image
     * URLs for the loader.
     */
    private fun bindFamilyInfo(familyInfo: FamilyCommInfoBean?) = with(binding) {
        // The same avatar is drawn blurred as the cover and drawn plain in familyBgIv.
        ImageLoader.getInstance().displayBlurTransformationImage(
            this@FamilyHomeActivity,
            familyCoverIv,
            familyInfo?.avatar,
            ImageOptions.defaults(),
            BlurTransformation(25, 8)
        )
        bgViewIv.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(
            this@FamilyHomeActivity, familyBgIv, familyInfo?.avatar
        )
        familyNameTv.text = familyInfo?.name
        familyDescTv.text = familyInfo?.announcement
        familyNumberTv.text =
            this@FamilyHomeActivity.getString(R.string.txt_family_id, familyInfo?.family_flag)
    }

    private fun bindFamilyMembers(familyHomeBean: FamilyHomeBean) = with(binding) {
        // Non-members get the plain people-count string and members the family-member string, both
        // formatted with member_cnt; the arrow appears only for members, matching the click rule
        // on familyUserNumTv.
        familyUserNumTv.text = getString(
            if (familyHomeBean.isNonFamilyUser()) {
                R.string.txt_number_people
            } else {
                R.string.txt_family_user_number
            },
            familyHomeBean.member_cnt
        )
        familyUserNumIv.visibility =
            if (familyHomeBean.isNonFamilyUser()) View.GONE else View.VISIBLE
        // Copied to a local so the null check smart-casts; the first load builds the horizontal
        // list and later loads only replace its data.
        val adapter = userListAdapter
        if (adapter == null) {
            familyUserListRv.layoutManager = LinearLayoutManager(
                this@FamilyHomeActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            familyUserListRv.addItemDecoration(UiUtils.createSpaceDecoration(this@FamilyHomeActivity, 8))
            // Null entries are dropped when the adapter is first built.
            userListAdapter = FamilyUserListAdapter(familyHomeBean.family_members?.filterNotNullTo(ArrayList()))
            familyUserListRv.adapter = userListAdapter
            userListAdapter?.setOnItemClickListener { adapter1, _, position ->
                if (adapter1 != null) {
                    val item = adapter1.getItem(position)
                    if (item is FamilyMember) {
                        // A missing uid is passed as 0.
                        RouteUtil.openUserProfileById(item.uid ?: 0L)
                    }
                }
            }
        } else {
            adapter.setNewData(familyHomeBean.family_members)
        }
    }

    private fun bindFamilyRooms(familyHomeBean: FamilyHomeBean) = with(binding) {
        // With no rooms the section is hidden and an existing adapter keeps its old data.
        if (familyHomeBean.family_rooms.isNullOrEmpty()) {
            familyRoomTitleTv.visibility = View.GONE
            familyRoomListRv.visibility = View.GONE
        } else {
            familyRoomTitleTv.visibility = View.VISIBLE
            familyRoomListRv.visibility = View.VISIBLE
            if (roomListAdapter == null) {
                // Vertical scrolling is turned off so this list does not scroll on its own.
                familyRoomListRv.layoutManager = object : LinearLayoutManager(
                    this@FamilyHomeActivity, LinearLayoutManager.VERTICAL, false
                ) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                familyRoomListRv.addItemDecoration(
                    UiUtils.createSpaceDecoration(
                        this@FamilyHomeActivity,
                        7,
                        false
                    )
                )
                roomListAdapter = FamilyRoomListAdapter(familyHomeBean.family_rooms)
                familyRoomListRv.adapter = roomListAdapter
                roomListAdapter?.setOnItemClickListener { adapter, _, position ->
                    if (adapter == null) return@setOnItemClickListener
                    val item = adapter.getItem(position)
                    if (item is FamilyRoomBean) {
                        trackButtonClick("enterroom")
                        val bundle = Bundle()
                        bundle.putString("switch_source", item.switchSource)
                        JumpLantaRen.joinRoomById(
                            this@FamilyHomeActivity,
                            item.voice_room_id ?: 0L, bundle
                        )
                    }
                }
            } else {
                roomListAdapter?.setNewData(familyHomeBean.family_rooms)
            }

        }
    }

    private fun bindFamilyChat(familyHomeBean: FamilyHomeBean): Unit = with(binding) {
        // family_group_nim_id is a string; a missing, non-numeric or non-positive value becomes 0
        // and hides the chat section. Example: "12345" shows it, "abc" hides it.
        val nimGroupId = familyHomeBean.family_info?.family_group_nim_id?.toLongOrNull() ?: 0L
        if (nimGroupId <= 0L) {
            // 没有家族群时隐藏
            familyChatTitleTv.visibility = View.GONE
            familyChatListRv.visibility = View.GONE
            return
        } else {
            familyChatTitleTv.visibility = View.VISIBLE
            familyChatListRv.visibility = View.VISIBLE
        }
        var unreadCount = 0
        // Unread count comes from the NIM SDK's recent-contact record for this team session,
        // looked up by the group id as a string; no record gives 0.
        if (!familyHomeBean.isNonFamilyUser() && nimGroupId > 0L) {
            // 仅已经加入的家族显示未读消息数
            val recentContact = NIMClient.getService(MsgService::class.java)
                .queryRecentContact(nimGroupId.toString(), SessionTypeEnum.Team)
            unreadCount = recentContact?.unreadCount ?: 0
        }
        // The chat section is always a one-row list built from the family's avatar, name, member
        // count and unread count.
        val familyChatBean = FamilyChatBean(
            familyHomeBean.family_info?.avatar,
            familyHomeBean.family_info?.name,
            familyHomeBean.member_cnt,
            unreadCount
        )
        val chatList = mutableListOf<FamilyChatBean>()
        chatList.add(familyChatBean)
        if (chatListAdapter == null) {
            familyChatListRv.layoutManager = object : LinearLayoutManager(
                this@FamilyHomeActivity, LinearLayoutManager.VERTICAL, false
            ) {

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            familyChatListRv.addItemDecoration(
                UiUtils.createSpaceDecoration(
                    this@FamilyHomeActivity,
                    7,
                    false
                )
            )
            chatListAdapter = FamilyChatListAdapter(chatList)
            familyChatListRv.adapter = chatListAdapter
            chatListAdapter?.setOnItemClickListener { adapter, _, position ->
                if (adapter == null) return@setOnItemClickListener
                // Checked against the latest homeBean at click time, so a user who joins after the
                // list was built can open the chat without the adapter being rebuilt.
                if (homeBean?.isNonFamilyUser() == true) {
                    UiUtils.showToast(getString(R.string.txt_join_family_hint))
                    return@setOnItemClickListener
                }
                val item = adapter.getItem(position)
                if (item is FamilyChatBean) {
                    trackButtonClick("chatgroup")
                    // Unread is cleared locally and the row updated with a payload so the badge
                    // drops at once; the next load recomputes it from the SDK.
                    item.unread_count = 0
                    chatListAdapter?.notifyItemChanged(position, "payload_refresh_ead_hint")
                    RouteUtil.openGroupChat(familyId, "CHAT_GROUP_FAMILY")
                }
            }
        } else {
            chatListAdapter?.setNewData(chatList)
        }
    }

    private fun updateApplyButton(): Unit = with(binding) {
        // Statuses 2 and 3 both hide the bar; any value not listed, including 0 before a load,
        // leaves the bar in its current state.
        when (joinStatus) {
            1 -> { // JOIN
                applyJoinLl.visibility = View.VISIBLE
                applyJoinTv.text = getString(R.string.txt_apply_join)
                // isSelected marks the two visual states of the same TextView together with the
                // background swap.
                applyJoinTv.isSelected = false
                applyJoinTv.setBackgroundResource(R.drawable.shape_9f93ff_to_4864ec_r16)
            }
            2, 3 -> { // JOINED
                applyJoinLl.visibility = View.GONE
            }
            4 -> { // APPLYING
                applyJoinLl.visibility = View.VISIBLE
                applyJoinTv.text = getString(R.string.txt_apply_cancel)
                applyJoinTv.isSelected = true
                applyJoinTv.setBackgroundResource(R.drawable.shape_black10_r16)
            }
        }
    }

    private fun onFamilyActionClick() {
        // Taps repeated inside the throttle window are ignored.
        if (ClickThrottle.isRepeatClick()) return
        // Anyone not flagged as a non-member, including while homeBean is still null, goes
        // straight to the group chat.
        if (homeBean?.isNonFamilyUser() != true) {
            trackButtonClick("chatgroup")
            RouteUtil.openGroupChat(familyId, "CHAT_GROUP_FAMILY")
            return
        }
        // For non-members only statuses 1 and 4 act; any other value does nothing.
        when (joinStatus) {
            1 -> { // JOIN
                trackButtonClick("join")
                mPresenter.postApplyFamily(
                    FamilyApplyJoinBody(familyId)
                )
            }
            4 -> { // APPLYING
                val dialog = FamilyCommonDialog(this, 0)
                dialog.titleStyle.text = getString(R.string.txt_verify_warn)
                dialog.setTitleCenter(true)
                val familyName = homeBean?.family_info?.name
                val contentOption = dialog.messageStyle
                contentOption.text =
                    getString(R.string.txt_verify_cancel_apply_family, familyName)
                contentOption.center = true
                dialog.positiveText = getString(R.string.txt_i_think)
                dialog.negativeText = getString(R.string.txt_confirm)
                dialog.listener = object : ConfirmDialogCallback(0) {
                    override fun onCancelClick() {
                        trackButtonClick("cancel")
                        mPresenter.postCancelApplyFamily(FamilyApplyJoinBody(familyId))
                    }

                    override fun onConfirmClick() {}
                }
                dialog.cancelable = false
                dialog.show()
            }
        }

    }

    /**
     * join_status 1 means the user joined directly: joinStatus becomes 2, the page reloads to show
     * member views and the group chat opens. Any other value is handled as a pending application
     * and only switches the button to cancel mode.
     */
    override fun onApplyJoinResult(result: FamilyApplyJoinBean) {
        if (result.join_status == 1) {
            UiUtils.showToast(getString(R.string.txt_success_join_family))
            joinStatus = 2
            initData()
            RouteUtil.openGroupChat(familyId, "CHAT_GROUP_FAMILY")
        } else {
            // 审核中
            UiUtils.showToast(getString(R.string.txt_success_send_apply))
            joinStatus = 4
            updateApplyButton()
        }
    }

    override fun onCancelApplyResult(result: FamilyCancelApplyBean) {
        // Only an apply_status of CANCEL resets the button; any other status leaves joinStatus at
        // 4 and shows nothing.
        if (TextUtils.equals(("CANCEL"), result.apply_status)) {
            // 取消审核
            UiUtils.showToast(getString(R.string.txt_cancel_union_apply_success))
            joinStatus = 1
            updateApplyButton()
        }
    }

    /**
     * All three error callbacks show the server message or a generic one; only onRequestFailed
     * also closes the page, when the code equals "10006".
     */
    override fun onLoadError(errorMsg: String?) {
        UiUtils.showToast(errorMsg ?: getString(R.string.server_error))
    }

    override fun onLoadErrorWithCode(errorMsg: String?, code: String) {
        UiUtils.showToast(errorMsg ?: getString(R.string.server_error))
    }

    override fun onRequestFailed(errorMsg: String?, code: String?) {
        UiUtils.showToast(errorMsg ?: getString(R.string.server_error))
        if (TextUtils.equals("10006", code)) {
            finish()
        }
    }

    /**
     * Sends a click event with the family id and a button name such as join, cancel, enterroom or
     * chatgroup.
     */
    private fun trackButtonClick(button: String) {
        val params = ParamMap().apply {
            put("circle_id", familyId)
            put("button", button)
        }
        AnalyticsReporter.reportClickWithExtra(
            this,
            -301,
            34,
            params.json.toString()
        )
    }

}
