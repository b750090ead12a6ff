/*
 * Shows a room's info card as a dialog: a bottom sheet in portrait, a half-width panel from the
 * right in landscape. onViewCreated reads the arguments, applies the orientation layout, binds the
 * collect button and fan-group entry from the "from" source, then requests the card data. The
 * response fills the cover, id, host and guest, alliance, PK record, family and announcement
 * sections, and any request error shows a toast and closes the dialog. The `collected` field
 * drives the collect button and is flipped only after an add or cancel request succeeds. If the
 * card is for a room other than the current one, the button instead offers to join it by posting a
 * NewRoom event.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import analytics2.AnalyticsReporter
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.net.ApiUrls
import app.net.SignParams
import user.tags.Logger2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.welvilio.dialog.OwnerWelviLioHomeDialog
import cn.lannenia.peanut.module.lantaren.welvilio.dialog.LantaRenWelviLioDialog
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter.FamilyMemberAvatarAdapter
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.bean.RoomPkMatchBean
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.bean.RoomPkMatchLevelBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.mvp.model.BaseModel
import app.anim.ImageUrls
import app.ui.binding.RoomInfoCardDialogBinding
import net.gardanex.ApiException
import app.pk.TimedFlag
import lantaren.helper.VoiceFamilyHelper
import app.social.HttpRequest
import cn.ralvitor.image.ImageLoader as ImageEngine
import app.util.JsonParams
import io.reactivex.Observable
import navigator.ActivityNavigator
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import org.greenrobot.eventbus.EventBus
import roomparams.RoomParamsHelper
import app.route.RouteScheme
import support.CommonDialogListener
import app.dialog.support.NetworkRequestHelper

/**
 * 房间信息卡片弹窗
 */
class RoomInfoCardDialog : BaseDialogFragment() {

    /**
     * Read from arguments in initData. Sent as room_id for the card request and as voice_room_id
     * for collecting, compared with the current room, and posted by JoinPkConfirmListener.
     */
    private var lantaRenId = 0L

    /**
     * Seeded by bindHomeCollect or bindRoomCollect, flipped after each successful toggleCollect,
     * and read by refreshCollectButton to pick the label and selected state.
     */
    private var collected: Boolean = false

    /**
     * Assigned in onCreateView. Every binder and network callback below reads it, so none may run
     * before the view is inflated.
     */
    private lateinit var binding: RoomInfoCardDialogBinding

    /**
     * Lives only while the view exists. The family apply click calls it through ?., so after
     * onDestroyView that click does nothing.
     */
    private var presenter: VoiceFamilyHelper? = null

    /**
     * Shown as the room name directly; the card response does not supply the name.
     */
    private var lantaRenName: String = ""
    /**
     * Only forwarded in the NewRoom bundle when the user confirms joining another room.
     */
    private var switchSource: String = ""

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    /**
     * 设置状态栏显示与隐藏，横屏时隐藏
     */
    private fun setStatusBarVisible(isLandscape: Boolean) {
        // Returns quietly when there is no dialog or window yet, so calls that come too early do
        // nothing.
        val decorView = dialog?.window?.decorView ?: return
        WindowCompat.getInsetsController(dialog?.window ?: return, decorView)?.let {
            if (isLandscape) {
                // In landscape the status bar is hidden but can be revealed briefly by a swipe.
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                it.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                it.show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    /**
     * Re-applies both the status bar and the layout, so rotating while open switches between the
     * side panel and the bottom sheet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 根据方向设置状态栏显示与隐藏
        setStatusBarVisible(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)

        applyOrientationLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * 根据方向设置布局，横竖方向弹窗不同，需要调整
     */
    private fun applyOrientationLayout(isLandscape: Boolean) {
        // Uses the current display size, e.g. a 2400px-wide landscape screen gives a 1200px panel.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        if (isLandscape) {
            // 横向方向宽度为窗口的1/2，从右侧弹出
            binding.contentLayout.setBackgroundResource(R.drawable.shape_white_r20_left)
            dialog!!.window!!.apply {
                setWindowAnimations(R.style.dialogWindowRightAnim)
                attributes.gravity = Gravity.RIGHT
                // -1 is MATCH_PARENT, so the side panel fills the full height.
                setLayout(width / 2, -1)
            }

            // 横向方向，分割线修改
            binding.infoListLayout.dividerDrawable = resources.getDrawable(R.drawable.divider_h_5)

            // The type check guards the cast; with other params the button bar keeps its height.
            if (binding.bottomOperatorLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = binding.bottomOperatorLayout.layoutParams as ViewGroup.MarginLayoutParams
                // 横向方向时，调整按钮栏高度
                marginLayoutParams.height = resources.getDimensionPixelSize(R.dimen.dimen_56_dp)
                binding.bottomOperatorLayout.layoutParams = marginLayoutParams
            }

            // Sets a 15dp top margin on the operator area; the portrait branch uses 20dp.
            setDialogTopMargin(true)

            binding.contentLayout.setPadding(
                0, 0, 0, resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
            )
        } else {
            binding.contentLayout.setBackgroundResource(R.drawable.dialog_base_background)
            dialog!!.window!!.apply {
                setWindowAnimations(R.style.dialogWindowBottomAnim)
                attributes.gravity = Gravity.BOTTOM
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, matching
                // setAttributes.
                setLayout(-1, -2)
            }
            // 竖向方向，分割线修改
            binding.infoListLayout.dividerDrawable = resources.getDrawable(R.drawable.divider_h_10)

            // 竖向方向，关注按钮的高度还原
            if (binding.bottomOperatorLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                // 竖向方向时，调整按钮栏高度
                val marginLayoutParams = binding.bottomOperatorLayout.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.height = resources.getDimensionPixelSize(R.dimen.dimen_58_dp)
                binding.bottomOperatorLayout.layoutParams = marginLayoutParams
            }

            setDialogTopMargin(false)

            binding.contentLayout.setPadding(
                0, 0, 0, resources.getDimensionPixelSize(R.dimen.dimen_20_dp)
            )
        }

        // updateWelviLioEntry also requires portrait, so both paths keep the entry hidden in
        // landscape.
        if (isLandscape) {
            // 横向方向，隐藏粉丝团入口
            binding.roomWelviLioOperatorTxt.visibility = View.GONE
            // Clears the listener too, so the hidden entry keeps no stale fan-group info.
            binding.roomWelviLioOperatorTxt.setOnClickListener(null)
        } else {
            // In portrait the entry is shown only for the FROM_ROOM source and the current room,
            // so it may stay hidden here as well.
            updateWelviLioEntry(arguments?.getString("from"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the passed inflater, and creates
        // the presenter so its lifetime matches the view.
        binding = RoomInfoCardDialogBinding.inflate(layoutInflater)
        presenter = VoiceFamilyHelper()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the helper before dropping it, so pending family work is released together with
        // the view.
        presenter?.reset()
        presenter = null
    }

    /**
     * Sets the initial window to a full-width, content-height bottom sheet; applyOrientationLayout
     * later replaces this in landscape.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Runs on every start, so the status bar matches the orientation again after returning from
     * the background.
     */
    override fun onStart() {
        super.onStart()

        val isLandScape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // 根据方向设置状态栏显示与隐藏
        setStatusBarVisible(isLandScape)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: the layout, source binding and request all read lantaRenId or the
        // arguments.
        initData()

        // 不用状态栏判断是否是横竖向，使用配置信息判断
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Must run after initData. In portrait it calls updateWelviLioEntry, which compares
        // lantaRenId against the current room.
        applyOrientationLayout(isLandscape)

        // Runs after the layout pass, so in portrait updateWelviLioEntry runs a second time. It
        // resets visibility and the listener each time, so repeating it is harmless.
        bindFromSource()

        // Last step: the card sections stay as laid out until the asynchronous response arrives.
        loadRoomPkMatch()
    }

    /**
     * 获取传递参数
     */
    private fun initData() {
        // With no arguments the fields keep 0L and empty strings, and the request is then made for
        // room 0.
        arguments?.let {
            // getLong returns 0 when the key is absent.
            lantaRenId = it.getLong(BUNDLE_VOICE_ROOM_ID)
            lantaRenName = it.getString(BUNDLE_VOICE_ROOM_NAME) ?: ""
            switchSource = it.getString("switch_source") ?: ""
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
    }

    /**
     * 接口数据接收
     */
    private fun loadRoomPkMatch() {
        // Captured before the request so the callback binds with the same context.
        val context = binding.root.context
        val params = SignParams.ParamsBuilder().apply {
            params["room_id"] = lantaRenId
        }
        BaseModel.subscribe(this,
            HttpRequest.generateRequest(
                RoomPkMatchBean::class.java,
                HttpClient.getInstance(),
                ApiUrls.ROOM_INFO_CARD,
                params.build2(context)
            ), object : NetErrorSubscriber<RoomPkMatchBean>() {
                override fun onNext(bean: RoomPkMatchBean?) {
                    // A null body is ignored and the card stays unfilled; the dialog remains open.
                    bean?.let { bindRoomPkMatch(context, bean) }
                }

                // Any failure closes the card after the toast. dismissAllowingStateLoss also works
                // after the state has been saved.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showToast(this@RoomInfoCardDialog, e?.message)
                    dismissAllowingStateLoss()
                }
            })
    }

    /**
     * 根据来源绑定收藏按钮和粉丝团入口
     */
    private fun bindFromSource() {
        // Only FROM_ROOM and FROM_HOME bind the collect button. For other values such as
        // FROM_HISING or a null source, roomCollectTv keeps its layout defaults and gets no click
        // handler.
        when (arguments?.getString("from")) {
            FROM_ROOM -> {
                bindRoomCollect()
            }
            FROM_HOME -> {
                bindHomeCollect()
            }
        }
        updateWelviLioEntry(arguments?.getString("from"))
    }

    /**
     * 首页入进房时的收藏状态
     */
    private fun bindHomeCollect() {
        // A missing "COLLECT" argument or missing arguments both count as not collected.
        collected = arguments?.getBoolean("COLLECT", false) ?: false
        binding.roomCollectTv.run {
            text = if (collected) {
                UiUtils.getString(R.string.collected)
            } else {
                UiUtils.getString(R.string.txt_collect_hint)
            }
            isSelected = collected
            setOnClickListener {
                // Disabled until toggleCollect's request finishes. Both its success and error
                // callbacks re-enable it, so a double tap sends one request.
                isEnabled = false
                toggleCollect()
            }
        }
    }

    /**
     * 在房间内打开时的收藏状态
     */
    private fun bindRoomCollect() {
        val manager = LantaRenManager.instance
        // Collecting is only possible for the room the user is in; for any other room the button
        // becomes a join button.
        val same = manager.isCurrentLantaRen(lantaRenId)
        // Read from the current room's info even when this card is for another room; in that case
        // the value is used for nothing visible.
        collected = manager.combineInfo?.voice_room?.collect_status == true
        val collectText = if (same) {
            if (collected) UiUtils.getString(R.string.collected) else UiUtils.getString(R.string.txt_collect_hint)
        } else UiUtils.getString(R.string.txt_join_room)
        binding.roomCollectTv.run {
            text = collectText
            // Example: viewing another room shows txt_join_room, unselected, and a tap opens the
            // join confirmation instead of collecting.
            isSelected = if (same) collected else false
            setOnClickListener {
                if (!same) {
                    showJoinPkDialog(context)
                } else {
                    isEnabled = false
                    toggleCollect()
                }
            }
        }
    }

    /**
     * 绑定粉丝团入口信息和点击事件
     */
    private fun updateWelviLioEntry(fromType: String?) {
        val manager = LantaRenManager.instance
        val entryInfo = manager.combineInfo?.welviLio
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        // All four must hold: portrait, the FROM_ROOM source, this card's room equal to the
        // current room, and a fan-group id above 0. A missing entry counts as id 0, so the entry
        // is hidden.
        val shouldShowEntry = isPortrait
                && fromType == FROM_ROOM
                && manager.isCurrentLantaRen(lantaRenId)
                && (entryInfo?.welviLioId ?: 0L) > 0L

        // 处理粉丝团入口显示
        binding.roomWelviLioOperatorTxt.apply {
            isVisible = shouldShowEntry
            // The null check lets the compiler treat entryInfo as non-null inside this branch.
            if (shouldShowEntry && entryInfo != null) {
                text = getWelviLioButtonText(entryInfo)
                setOnClickListener { openWelviLioDialog(entryInfo) }
            } else {
                setOnClickListener(null)
            }
        }
    }

    /**
     * 绑定房卡数据
     */
    private fun bindRoomPkMatch(context: Context, matchInfo: RoomPkMatchBean) {
        // Each binder handles its own missing data. Alliance mode is detected separately by both
        // bindDefaultRoomInfo and bindAllianceInfo, so their order does not matter.
        bindRoomCard(context, matchInfo)
        bindDefaultRoomInfo(matchInfo)
        bindAllianceInfo(matchInfo)
        bindPkLevel(context, matchInfo.level)
        bindFamilyInfo(matchInfo)
        // A null or empty announcement shows the placeholder text.
        binding.roomAnnouncementTv.text = if (!TextUtils.isEmpty(matchInfo.room_announcement)) {
            matchInfo.room_announcement
        } else {
            UiUtils.getString(R.string.txt_null_announcement)
        }
    }

    /**
     * 房卡数据
     */
    private fun bindRoomCard(context: Context, matchInfo: RoomPkMatchBean) {
        // In circle mode the cover becomes a 69dp circle instead of the default shape.
        val isSquareRoom = LantaRenManager.instance.isCircleMode()
        binding.run {
            if (isSquareRoom) {
                roomCoverIv.layoutParams = roomCoverIv.layoutParams.apply {
                    width = UiUtils.dp2px(69)
                    height = UiUtils.dp2px(69)
                }
                roomCoverIv.setRoundAsCircle(true)
            }
            ImageLoader.getInstance()
                .loadImage(context, roomCoverIv, matchInfo.cover_img, UiUtils.getRoomCoverOptions())
            ImageLoader.getInstance()
                .loadImage(context, roomTypeIv, matchInfo.type, ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            roomNameTv.text = lantaRenName

            // 显示房间ID
            val isGoodId = matchInfo.is_good_id == true
            // A good id is shown as it is; other ids are wrapped in the id_text format. A null
            // room_flag becomes "".
            val roomIdText = matchInfo.room_flag.orEmpty().let { id ->
                if (isGoodId) id else getString(R.string.id_text, id)
            }

            // The second argument is "room_card_id" except in circle mode, where it is empty.
            roomIdTv.applyIdWithFlag(
                roomIdText, if (!isSquareRoom) "room_card_id" else "",
                isGoodId, true
            )
            roomIdTv.setOnClickListener {
                // Copies the raw room_flag, not the formatted label, so the text never carries the
                // id_text wrapping.
                ClipboardUtils.copy(matchInfo.room_flag.orEmpty())
                UiUtils.showToast(this@RoomInfoCardDialog, UiUtils.getString(R.string.copied))
            }


            copyIdView.setOnClickListener {
                // The separate copy icon does the same as tapping the id text.
                ClipboardUtils.copy(matchInfo.room_flag.orEmpty())
                UiUtils.showToast(this@RoomInfoCardDialog, UiUtils.getString(R.string.copied))
            }

            // 房卡信息
            roomDataEnterFl.isVisible = matchInfo.room_data != null
            roomDataEnterView.setOnClickListener {
                RouteScheme.navigate(matchInfo.room_data?.scheme_url, null)
            }
        }
    }

    /**
     * 默认房主和嘉宾数据
     */
    private fun bindDefaultRoomInfo(matchInfo: RoomPkMatchBean) {
        val isSquareRoom = LantaRenManager.instance.isCircleMode()
        val isAllianceMode = matchInfo.alliance_info != null
        // Host and guest are shown only for normal rooms. This method only ever makes the block
        // visible, so when skipped it keeps the layout's visibility.
        if (isSquareRoom || isAllianceMode) {
            return
        }

        binding.run {
            loadAvatar(roomAuthorIv, matchInfo.host_avatar)
            roomAuthorNameTv.text = matchInfo.host_name

            loadAvatar(bigBotherAvatarIv, matchInfo.vip_avatar)

            // A null or blank guest name shows the placeholder text instead of an empty label.
            val vipName = if (matchInfo.vip_name.isNullOrBlank()) {
                UiUtils.getString(R.string.txt_no_have_user)
            } else {
                matchInfo.vip_name
            }

            bigBotherNameTv.text = vipName
            defaultRoomInfoCl.isVisible = true
        }
    }

    /**
     * PK排名数据
     */
    private fun bindPkLevel(context: Context, level: RoomPkMatchLevelBean?) {
        binding.run {
            // Without level data the whole PK group is hidden and no record views are added.
            pkLevelGroup.isVisible = level != null
            if (level != null) {
                ImageLoader.getInstance()
                    .loadImage(context, pkLevelIv, level.icon, ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))

                // 向排行容器中动态添加数字文本
                addStatText(context, R.drawable.room_pk_ic_win, level.win ?: 0)
                addDividerView()
                addStatText(context, R.drawable.room_pk_ic_defeat, level.fail ?: 0)
                addDividerView()
                addStatText(context, R.drawable.room_pk_ic_draw, level.draw ?: 0)

                // Loads with the fragment's context rather than the passed one.
                ImageLoader.getInstance()
                    .loadImage(this@RoomInfoCardDialog.context, pkRecordBgIv, ImageUrls.Images.roomPkRecordBg)
            }
        }
    }

    /**
     * 家族数据，点击按钮进入家族或申请加入
     */
    private fun bindFamilyInfo(matchInfo: RoomPkMatchBean) {
        val familyInfo = matchInfo.family_info
        // With no family the group-chat area is hidden and nothing else here is bound.
        if (familyInfo == null) {
            binding.roomGroupChatCl.isVisible = false
            return
        }
        ImageLoader.getInstance().loadImage(
            context, binding.familyAvatarIv, familyInfo.avatar,
            ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
        )
        binding.run {
            familyNameTv.text = familyInfo.name
            // A null member count is shown as 0.
            familyMemberCountTv.text =
                UiUtils.formatString(R.string.txt_number_people, familyInfo.member_count ?: 0)
            // A new adapter is created on each bind, replacing the previous member list.
            val adapter: BaseQuickAdapter<String, DefaultViewHolder> = FamilyMemberAvatarAdapter()
            familyMemberRv.adapter = adapter
            adapter.setNewData(familyInfo.member_avatars)
            // Only join_status 1 counts as joined, which gives txt_join and navigation. Any other
            // value gives txt_apply and sends a join request for the family id.
            val joined = familyInfo.join_status == 1
            familyJoinTv.text = UiUtils.getString(if (joined) R.string.txt_join else R.string.txt_apply)
            familyJoinTv.setOnClickListener {
                if (joined) {
                    RouteScheme.navigate(familyInfo.scheme_url, null)
                } else {
                    presenter?.requestApplyJoin(familyInfo.id)
                }
            }
            roomGroupChatCl.isVisible = true
        }
    }

    /**
     * 公会数据
     */
    private fun bindAllianceInfo(matchInfo: RoomPkMatchBean) {
        val allianceInfo = matchInfo.alliance_info

        // The normal operator area and the alliance card are exclusive: with no alliance the
        // operator area shows; otherwise only the alliance card shows.
        if (allianceInfo == null) {
            binding.roomOperatorContainer.visibility = View.VISIBLE
            binding.unionRoomInfoCl.visibility = View.GONE
            return
        }

        binding.roomOperatorContainer.visibility = View.GONE
        binding.unionRoomInfoCl.visibility = View.VISIBLE

        binding.apply {
            loadAvatar(unionRoomAuthorIv, allianceInfo.owner?.avatar)
            unionRoomAuthorNameTv.text = allianceInfo.owner?.nick_name
            unionLevelMedalIv.loadMedia(allianceInfo.alliance_level?.medal_img, 0, false, false, null)
            // A null today-point value is shown as "0".
            unionTodayPointTv.text = (allianceInfo.alliance_today_point ?: 0L).toString()
        }
    }

    /**
     * 判断是否是粉丝团团长或已加入粉丝团
     */
    private fun isWelviLioOwner(entryInfo: WelviLioEntryInfo): Boolean {
        // True for the owner or any joined member. openWelviLioDialog checks owner alone, so a
        // joined non-owner sees "my fan group" but gets LantaRenWelviLioDialog.
        return entryInfo.owner == 1 || entryInfo.joinStatus == 1
    }

    /**
     * 获取粉丝团按钮文本
     */
    private fun getWelviLioButtonText(entryInfo: WelviLioEntryInfo): String {
        return if (isWelviLioOwner(entryInfo)) {
            getString(R.string.txt_my_fan_group)
        } else {
            getString(R.string.join_fans_join_bt)
        }
    }

    /**
     * 处理弹框中，头像加载
     */
    private fun loadAvatar(view: RoundedImageView, avatar: String?) {
        // Both drawable arguments are the same empty-avatar image.
        ImageLoader.getInstance().loadImage(
            view.context, view, avatar, ImageEngine.ImageOptions(
                R.drawable.empty_avatar_null_white, R.drawable.empty_avatar_null_white
            )
        )
    }

    /**
     * 打开粉丝团页面
     */
    fun openWelviLioDialog(entryInfo: WelviLioEntryInfo) {
        val clubId = entryInfo.welviLioId
        // Ignores entries without a positive club id, so nothing is dismissed or opened.
        if (clubId <= 0L) {
            return
        }

        // Closes the card first, then shows the fan-group dialog through the same parent fragment
        // manager.
        dismissAllowingStateLoss()
        if (entryInfo.owner == 1) {
            // 粉丝团主页面对话弹框
            OwnerWelviLioHomeDialog.show(
                parentFragmentManager,
                clubId
            )
        } else {
            // Non-owners get the member dialog with "room_window" as its source argument.
            LantaRenWelviLioDialog.show(
                parentFragmentManager,
                clubId,
                "room_window"
            )
        }
    }

    /**
     * 加入PK之前先尝试进房
     */
    private fun showJoinPkDialog(context: Context) {
        // The confirmation's listener holds both this card and the hint dialog, so it can close
        // either one.
        val hintDialog = CommonDialog(context).apply {
            titleStyle.let {
                it.text = UiUtils.getString(R.string.hint)
            }
            messageStyle.let {
                it.text = UiUtils.getString(R.string.text_join_pk_room)
            }
            positiveText = UiUtils.getString(R.string.confirm)
            negativeText = UiUtils.getString(R.string.cancel)

            // Set after the message text, on the same messageStyle object.
            messageStyle.bold = true

            listener = JoinPkConfirmListener(context, this@RoomInfoCardDialog, this)
        }

        hintDialog.show()
    }

    /**
     * 设置操作区距离顶部的 margin
     *
     * @param isLandscape true 横屏，false 竖屏
     */
    private fun setDialogTopMargin(isLandscape: Boolean) {
        // 15dp in landscape and 20dp in portrait, from dimension resources.
        val marginTop = if (isLandscape) {
            resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
        } else {
            resources.getDimensionPixelSize(R.dimen.dimen_20_dp)
        }

        // 设置操作区的 topMargin
        (binding.roomOperatorContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = marginTop
            binding.roomOperatorContainer.layoutParams = this
        }
    }

    /**
     * 加入PK之前先尝试进房
     */
    private class JoinPkConfirmListener(
        private val context: Context,
        private val dialog: RoomInfoCardDialog,
        private val commonDialog: CommonDialog
    ) : CommonDialogListener() {

        /**
         * The analytics click is reported only when the manager is in owner mode and has matching
         * info. The card is then closed and a NewRoom event carrying this card's room id and
         * switch_source is posted to the default EventBus.
         */
        override fun onConfirmClick() {
            if (LantaRenManager.instance.isOwnerMode() && LantaRenManager.instance.hasMatchingInfo()) {
                AnalyticsReporter.reportClickWithId(context, -8206, 25)
            }
            dialog.dismissAllowingStateLoss()
            EventBus.getDefault()
                .post(NewRoom(dialog.lantaRenId, bundleOf("switch_source" to dialog.switchSource)))
        }

        /**
         * Cancel closes only the hint; the info card stays open.
         */
        override fun onCancelClick() {
            commonDialog.dismiss()
        }
    }

    /**
     * 收藏或取消收藏房间
     */
    private fun toggleCollect() {
        // Snapshot of the state before the request. It picks the cancel or add endpoint, and
        // callbacks later read it as the old value.
        val collected = collected
        val params = SignParams.ParamsBuilder().build2(context)
        @Suppress("UNCHECKED_CAST")
        val request = NetworkRequestHelper.requestWithClass(
            String::class.java,
            HttpClient.getInstance(),
            if (collected)
                "api/auth/voice/rooms/user/collection/cancel"
            else
                "api/auth/voice/rooms/user/collection/add",
            JsonParams().apply {
                // The room id goes in the JSON body, while the signed params are passed
                // separately.
                put("voice_room_id", lantaRenId)
            }.json.toString(),
            params
        ) as Observable<String>
        BaseModel.subscribe(this, request, object : NetErrorSubscriber<String>() {
            override fun onNext(result: String?) {
                binding.roomCollectTv.isEnabled = true
                // Flips the field, not the local snapshot, so the button and later toggles see the
                // new state.
                this@RoomInfoCardDialog.collected = !this@RoomInfoCardDialog.collected
                refreshCollectButton()

                // The local `collected` is still the old value, so !collected is the new state:
                // collecting a room that was false logs true.
                Logger2.impl.log(TimedFlag(lantaRenId, !collected))

                val manager = LantaRenManager.instance
                // Analytics are reported only in circle mode, with an event code chosen from the
                // new state.
                if (manager.isCircleMode()) {
                    val json = JsonParams().apply {
                        RoomParamsHelper.addRoomParams(manager, this, "room_id")
                        put("room_type", manager.combineInfo?.voice_room?.voice_room_type)
                        put("game_type", manager.getGameType())
                        put("chat_type", manager.combineInfo?.voice_room?.chatType)
                    }.json.toString()
                    // requireContext throws when the fragment is detached; any exception here is
                    // swallowed so it cannot affect the already updated state.
                    try {
                        AnalyticsReporter.reportClickWithExtra(
                            requireContext(),
                            if (this@RoomInfoCardDialog.collected)
                                -1837 /*房间收藏*/
                            else
                                -1838 /*房间取消收藏*/,
                            25,
                            json
                        )
                    } catch (_: Exception) {
                    }
                }
            }

            // On failure the state and label are unchanged; only the button is re-enabled for
            // another try.
            override fun onError(e: ApiException?) {
                super.onError(e)
                UiUtils.showToast(this@RoomInfoCardDialog, e?.message)
                binding.roomCollectTv.isEnabled = true
            }
        })
    }

    /**
     * 刷新收藏按钮状态
     */
    private fun refreshCollectButton() {
        // Uses the same labels as bindHomeCollect, so a toggle from either source looks the same.
        binding.roomCollectTv.run {
            text = if (collected) {
                UiUtils.getString(R.string.collected)
            } else {
                UiUtils.getString(R.string.txt_collect_hint)
            }
            isSelected = collected
        }
    }

    /**
     * 添加统计文本
     */
    private fun addStatText(
        context: Context, iconRes: Int, count: Int
    ) {
        // Each stat is a new view appended to pkRecordLayout; existing children are not removed.
        // The font is loaded from assets on every call.
        TypeFontTextView(context).apply {
            setTextColor(UiUtils.getColor(R.color.white))
            typeface = Typeface.createFromAsset(
                resources.assets, "fonts/oswald_regular.ttf"
            )
            // Text size is 12 in dp units, independent of the system font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

            compoundDrawablePadding = UiUtils.dp2px(2)
            // Puts a 15dp icon on the left, 2dp away from the count.
            setCompoundDrawables(
                UiUtils.getDrawableWithSize(
                    context, iconRes, UiUtils.dp2px(15), UiUtils.dp2px(15)
                ), null, null, null
            )
            text = count.toString()
            binding.pkRecordLayout.addView(this)
        }
    }

    /**
     * 添加分割线
     */
    private fun addDividerView() {
        // The divider is a 1dp by 10dp block in white_34, added between stats by bindPkLevel.
        View(context).apply {
            setBackgroundColor(UiUtils.getColor(R.color.white_34))
            layoutParams = ViewGroup.LayoutParams(
                UiUtils.dp2px(1), UiUtils.dp2px(10)
            )
            binding.pkRecordLayout.addView(this)
        }
    }

    companion object Launcher {
        /**
         * The bundle keys for id and name are private. "from", "COLLECT" and "switch_source" are
         * literal keys that show and the readers above must spell the same way.
         */
        private const val BUNDLE_VOICE_ROOM_ID = "bundle_voice_room_id"
        private const val BUNDLE_VOICE_ROOM_NAME = "bundle_voice_room_name"
        // 房间来源：房间
        const val FROM_ROOM = "room"
        // 房间来源：首页
        const val FROM_HOME = "home"
        /**
         * bindFromSource has no branch for this value, so with it the collect button stays unbound
         * and the fan-group entry stays hidden.
         */
        const val FROM_HISING = "hising"
        /**
         * A null switchSource is stored as null, and initData turns it into "".
         */
        fun show(
            activity: FragmentActivity,
            lantaRenId: Long,
            lantaRenName: String,
            from: String,
            collect: Boolean = false,
            switchSource: String? = ""
        ) {
            ActivityNavigator.showDialog(
                activity, RoomInfoCardDialog::class.java, bundleOf(
                    BUNDLE_VOICE_ROOM_ID to lantaRenId,
                    BUNDLE_VOICE_ROOM_NAME to lantaRenName,

                    "from" to from,
                    "COLLECT" to collect,
                    "switch_source" to switchSource
                )
            )
        }
    }
}
