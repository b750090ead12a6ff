/*
 * Creates a voice room or edits an existing one; the "room_info_edit" intent flag picks the mode.
 * On start it reads ids from the intent and fetches the room's base info through LantaRenModel,
 * and fillRoomInfo copies that info into the form and into the theme, serving-mode, seat-type and
 * background lists. Taps on those lists and the image pickers write straight into the shared
 * roomInfo object. The create and update paths check that object and send it to the server.
 * Five-seat and nine-seat background lists are cached apart, so switching seat type swaps which
 * list the background adapter shows.
 */
package cn.lannenia.peanut.module.lantaren.module.creator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import analytics2.AnalyticsReporter
import analytics2.EventReporter
import app.dialog.support.DialogCallback
import app.keys2.RouteArgs
import app.net.ApiUrls
import app.observer.NetErrorSubscriber
import app.route.RouteUtil
import app.ui.binding.LantaRenOpenBinding as ActivityVoiceRoomOpenBinding
import app.util.SpUtils
import app.util.SystemUtils
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.im.bean.keep.LantaRenInfoSetting
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.peanut.bean.room.RoomSeatTypeBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.RoomSeatTypeAdapter
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.LantaRenBgAdapter
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.LantaRenMicAdapter
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.LantaRenThemeAdapter
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.dividerBuilder

import net.gardanex.ApiException
import textwatcher.SimpleTextWatcher
import cn.ralvitor.image.ImageLoader as ImageLoaderFactory

import org.json.JSONObject

@Route(path = "/chat/voice_room_open")
class LantaRenOpenActivity : BaseActivity(), View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    View.OnTouchListener,
    View.OnLayoutChangeListener {

    /**
     * Inflated in onCreate before any other setup, so every view access in the handlers below
     * depends on that order.
     */
    private lateinit var binding: ActivityVoiceRoomOpenBinding
    /**
     * Holds the picker started most recently by pickCoverImage or pickBgImage; onActivityResult
     * forwards picker results to whichever one is stored here.
     */
    private var imagePicker: PhotoPicker? = null
    /**
     * Form model shared by every handler. It is null until fetchRoomDetail succeeds, and while
     * null each roomInfo?. write is silently dropped and both submit paths show errorMessage
     * instead.
     */
    private var roomInfo: VRBaseInfo? = null
    /**
     * Sent with the background-history route and matched again in onActivityResult to tell its
     * result apart from the picker's.
     */
    private val requestCodeRoomBg: Int = 1100 //请求code	房间背景
    /**
     * Message of the last failed detail fetch, shown on submit while roomInfo is still null; an
     * empty toast is shown if no message was kept.
     */
    private var errorMessage: String? = null
    /**
     * Current background URL handed to the background-history page; it is set from the fetched
     * room and replaced by that page's result.
     */
    private var roomBgUrl = ""
    /**
     * Set in initView, which runs before onCreate tests it; it decides the title and button text
     * and blocks theme and seat-type changes.
     */
    private var isEditMode: Boolean = false
    /**
     * Read only in edit mode and sent to updateRoom as liveRecordId.
     */
    private var recordId: Long? = 0L
    /**
     * Sent to fetchRoomDetail; a missing extra reads as 0.
     */
    private var roomId: Long? = 0L
    /**
     * Created lazily on the first loadRoomInfo call and reused by the create and update requests.
     */
    private val roomController by lazy {
        LantaRenModel(this, this)
    }

    /**
     * Raised when room detail arrives so fillRoomInfo seeds the background adapter once, and only
     * while the adapter is still empty; cleared right after seeding.
     */
    private var pendingBgListInit: Boolean = false //预加载背景列表标识


    /**
     * Per-seat-type background caches built by fillBgList: index 0 is the custom or current-image
     * slot and the server URLs follow, so index 1 is the first server background, used as the
     * default pick.
     */
    private var fiveSeatBgList: ArrayList<LantaRenBgBean> = arrayListOf()
    private var nineSeatBgList: ArrayList<LantaRenBgBean> = arrayListOf()

    fun isToolbarVisible(): Boolean = false

    fun getPageTheme(): Int = 19

    override fun getAutoTrackEventParams(): JSONObject {
        return EventReporter.buildContentJson(-30L, 13)
    }

    /**
     * Starts empty; fillRoomTypes fills it with the room's theme list.
     */
    private val themeAdapter: LantaRenThemeAdapter by lazy {
        LantaRenThemeAdapter(arrayListOf())
    }

    /**
     * Filled in fillRoomInfo with the two serving modes, FREEDOM and CONSENT_REQUIRED.
     */
    private val micAdapter: LantaRenMicAdapter by lazy {
        LantaRenMicAdapter(arrayListOf())
    }

    /**
     * Shows one of the two cached background lists at a time.
     */
    private val bgAdapter: LantaRenBgAdapter by lazy {
        LantaRenBgAdapter(arrayListOf())
    }

    /**
     * 房间SeatType
     */
    private val seatTypeList: ArrayList<RoomSeatTypeBean> = arrayListOf<RoomSeatTypeBean>().apply {
        // Nine-seat comes first and is pre-selected, matching selectedSeatIndex 0; FIVE_SEAT sits
        // at index 1, which restoreSeatType relies on.
        add(RoomSeatTypeBean(seatType = "NINE_SEAT", typeName = "9人房", selected = 1))
        add(RoomSeatTypeBean(seatType = "FIVE_SEAT", typeName = "5人房"))
    }
    /**
     * Index of the row whose selected flag is 1; selectSeatType keeps this index and the flags in
     * step.
     */
    private var selectedSeatIndex = 0

    /**
     * The adapter is built on seatTypeList itself, so flag changes through adapter.data change the
     * entries of seatTypeList.
     */
    private val seatTypeAdapter: RoomSeatTypeAdapter by lazy {
        RoomSeatTypeAdapter(seatTypeList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceRoomOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView has to run first because it reads the edit flag tested just below.
        initView()
        bindListeners()
        if (isEditMode) {
            recordId = intent.getLongExtra("voice_room_LIVE_RECORD_ID", 0)
            // A missing record id reads as 0 and the page is closed.
            if (recordId == 0L) {
                finish()
            }
        }
        roomId = intent.getLongExtra("room_id", 0)
        loadRoomInfo()
    }

    /**
     * Drops the room model and detaches the three text watchers added in bindListeners.
     */
    override fun onDestroy() {
        roomInfo = null
        binding.roomNameInput.removeTextChangedListener(roomNameWatcher)
        binding.roomTopicInput.removeTextChangedListener(roomTopicWatcher)
        binding.roomAnnouncementInput.removeTextChangedListener(announcementWatcher)
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        isEditMode = intent.getBooleanExtra("room_info_edit", false)
        val lp = binding.titleBar.statusBarView.layoutParams
        // The status-bar spacer takes the real status bar height; nothing is set when the view has
        // no layout params.
        lp?.let { it.height = (SystemUtils.getStatusBarHeight(this)) }
        binding.titleBar.backButton.setButtonType(3)
        binding.titleBar.titleText.text =
            getString(if (isEditMode) R.string.edit_room else R.string.open_room)
        binding.titleBar.titleText.setTextColor(UiUtils.getColorRes(R.color.white))
        binding.titleBar.backButton.setOnClickListener(this)
        binding.roomPicImage.setOnClickListener(this)

        setupRecyclerViews()
        setupSeatTypeRecycler()
        // Checked means an encrypted room: authority_type becomes ENCRYPTION, while unchecking
        // sets OPEN and wipes the stored password. The password field is emptied on every toggle.
        // spacePasswordView is shown only while the switch is off, and its click handler asks the
        // user to turn the switch on first. Nothing here runs while roomInfo is null.
        binding.switcher.setOnCheckedChangeListener { _, isChecked ->
            // 记录密码开关状态和value
            roomInfo?.apply {
                authority_type = if (!isChecked) "OPEN" else "ENCRYPTION"
                if (!isChecked) {
                    password = ""
                }
                binding.roomPasswordEdt.setText("")
                binding.spacePasswordView.visibility = if (!isChecked) View.VISIBLE else View.GONE
                if (!isChecked) {
                    binding.roomPasswordEdt.clearFocus()
                    KeyboardUtils.hideKeyboard(binding.roomPasswordEdt)
                }
            }
        }
        binding.roomOpenText.text = if (isEditMode) getString(R.string.confirm_edit) else getString(
            R.string.create_room
        )
        binding.roomOpenText.setOnClickListener(this)
    }

    private fun setupSeatTypeRecycler() {
        binding.rvSeatType.adapter = seatTypeAdapter
        binding.rvSeatType.addItemDecoration(UiUtils.createSpaceDecoration(binding.rvSeatType.context, 15))
        // In edit mode the seat type is locked and a toast explains it. Tapping the row already
        // selected does nothing; otherwise the selection moves and the topic field, serving mode
        // and background list switch to the new seat type.
        seatTypeAdapter.setOnItemClickListener { _, _, position ->
            if (isEditMode) {
                UiUtils.showToastRes(this, R.string.edit_room_seat_type)
                return@setOnItemClickListener
            }
            if (selectedSeatIndex == position) return@setOnItemClickListener
            selectSeatType(position)
            showSeatTypeUi(position)
        }
    }

    private fun setupRecyclerViews() {
        // 设置主题样式
        binding.roomTypeRv.adapter = themeAdapter
        // Theme, mic-mode and background lists get 7, 12 and 10 dp of empty spacing between items.
        val themeDecoBuilder = dividerBuilder()
        themeDecoBuilder.asSpace()
        themeDecoBuilder.size(UiUtils.dp(7))
        binding.roomTypeRv.addItemDecoration(themeDecoBuilder.build())
        themeAdapter.onItemClickListener = this

        // 设置 麦位管理
        binding.roomModeRv.adapter = micAdapter
        val micDecoBuilder = dividerBuilder()
        micDecoBuilder.asSpace()
        micDecoBuilder.size(UiUtils.dp(12))
        binding.roomModeRv.addItemDecoration(micDecoBuilder.build())
        micAdapter.onItemClickListener = this

        // 设置背景
        binding.roomBackgroundRv.apply {
            // The background list scrolls horizontally; the theme and mic lists keep whatever
            // layout manager the layout gives them.
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = manager
            adapter = bgAdapter
            val bgDecoBuilder = this@LantaRenOpenActivity.dividerBuilder()
            bgDecoBuilder.asSpace()
            bgDecoBuilder.size(UiUtils.dp(10))
            addItemDecoration(bgDecoBuilder.build())
        }
        bgAdapter.onItemClickListener = this
        // Child clicks on the add icon or change label of a background item start a background
        // upload through onItemChildClick.
        bgAdapter.setOnItemChildClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        // Each watcher refreshes its own length counter as the user types.
        binding.roomNameInput.addTextChangedListener(roomNameWatcher)
        binding.roomTopicInput.addTextChangedListener(roomTopicWatcher)
        binding.roomAnnouncementInput.addTextChangedListener(announcementWatcher)
        // 点击密码开关
        binding.spacePasswordView.setOnClickListener(PasswordSwitchClickListener(binding, this))
        bindTouchListeners()
        // Those three inputs change layout when the keyboard resizes the window, and
        // onLayoutChange then hides or shows the submit button.
        binding.roomNameInput.addOnLayoutChangeListener(this)
        binding.roomTopicInput.addOnLayoutChangeListener(this)
        binding.roomAnnouncementInput.addOnLayoutChangeListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        // 解决 EditText 与 ScrollView 的触摸冲突
        binding.roomTopicInput.setOnTouchListener(this)
        binding.roomAnnouncementInput.setOnTouchListener(this)
    }

    private fun loadRoomInfo() {
        // On success the result becomes roomInfo and fills the form. On failure only the message
        // is kept, so the form stays empty and submit shows that message.
        roomController.fetchRoomDetail(roomId, null, object : NetErrorSubscriber<VRBaseInfo>() {
            override fun onNext(bean: VRBaseInfo?) {
                pendingBgListInit = true // 在加载房间信息后初始化背景列表
                roomInfo = bean
                fillRoomInfo()
            }

            override fun onError(e: ApiException?) {
                errorMessage = e?.message
            }
        })
    }

    private fun fillRoomInfo() {
        roomInfo?.apply {
            binding.roomNameInput.setText(room_name)
            // The room-name counter runs against a limit of 10, the same limit the name watcher
            // uses.
            setLengthHint(binding.roomNameLengthText, binding.roomNameInput.text, 10)
            binding.roomAnnouncementInput.setText(room_announcement)
            if (!TextUtils.isEmpty(cover_img)) {
                ImageLoaderFactory.getInstance().loadRounded(this@LantaRenOpenActivity, binding.roomPicImage, cover_img, UiUtils.dp(10))
            }
            // Themes are filled first, which may also set a default room_type on this object.
            fillRoomTypes(this)
            // Taken from the server's seat_type before selectSeatType and restoreSeatType may
            // write a new value into roomInfo.
            val isFiveSeatType = TextUtils.equals("FIVE_SEAT", seat_type)
            // Selects the row whose seatType equals the server value; if no row matches, the
            // current selection stays.
            seatTypeAdapter.data.forEachIndexed { index, room ->
                if (TextUtils.equals(seat_type, room.seatType)) {
                    selectSeatType(index)
                }
            }
            binding.roomModeText.visibility = View.VISIBLE
            binding.roomModeRv.visibility = View.VISIBLE
            val lantaRenMicList = arrayListOf(
                LantaRenType(
                    getString(R.string.txt_free_mode), "FREEDOM", 0L,
                    1
                ),
                LantaRenType(getString(R.string.txt_wheat_sequence_mode), "CONSENT_REQUIRED", 0L, 0)
            )
            micAdapter.setNewData(lantaRenMicList)
            // Marks the server's serving mode; a null serving_type leaves both modes unmarked, as
            // freshly built.
            selectServingType(serving_type)
            // Keeps a five-seat selection and otherwise falls back to index 0; selectSeatType
            // writes the chosen seat type back into roomInfo only when the index changes.
            restoreSeatType()
            // The topic field is shown only for five-seat rooms. For nine-seat rooms it is hidden
            // and emptied, and that empty text is what a later submit sends as topic.
            if (!isFiveSeatType) {
                binding.roomTopicText.visibility = View.GONE
                binding.roomTopicInput.visibility = View.GONE
                binding.roomTopicLengthText.visibility = View.GONE
                binding.roomTopicInput.text.clear()
            } else {
                binding.roomTopicInput.setText(topic)
                setLengthHint(binding.roomTopicLengthText, binding.roomTopicInput.text, 50)
                binding.roomTopicLengthText.visibility = View.VISIBLE
                binding.roomTopicText.visibility = View.VISIBLE
                binding.roomTopicInput.visibility = View.VISIBLE
            }

            // 处理背景列表逻辑
            roomBgUrl = room_bg_img ?: ""
            // Example: room_bg_img "b" with a five-seat list ["a","b"] builds [empty slot, a, b
            // selected]; with room_bg_img "z" the list becomes [z selected with its md5, a, b].
            fillBgList(this, five_room_bg_img_list, fiveSeatBgList)
            fillBgList(this, nine_room_bg_img_list, nineSeatBgList)

            // 仅在初始化时设置背景列表
            if (pendingBgListInit && bgAdapter.data.isEmpty()) {
                val initialList = if (isFiveSeatType) fiveSeatBgList else nineSeatBgList
                bgAdapter.setNewData(ArrayList(initialList))
                pendingBgListInit = false // 重置初始化标识
            }

            // 设置默认选中背景
            if (room_bg_img.isNullOrEmpty() && bgAdapter.data.size > 1) {
                room_bg_img = bgAdapter.data[1].url
                bgAdapter.data[1].isSelected = true
                bgAdapter.notifyItemChanged(1)
                saveCurrentBgList()
            }

            // The history link is bound here because its listener needs the loaded roomInfo.
            binding.roomBackgroundHistoryText.setOnClickListener(PickBgClickListener(this, this@LantaRenOpenActivity))
            // Turning the switch on fires its listener, which clears the password field, so the
            // stored password is written only after that; the tap-catching overlay is then hidden.
            if (authority_type == "ENCRYPTION") {
                binding.switcher.isChecked = true
                binding.roomPasswordEdt.setText(password)
                binding.spacePasswordView.visibility = View.GONE
            }
        }
    }

    /**
     * 按当前座位类型保存背景列表
     */
    private fun saveCurrentBgList() {
        // The cache is chosen from roomInfo's seat_type; a null roomInfo or any value other than
        // FIVE_SEAT goes to the nine-seat list.
        if (TextUtils.equals(roomInfo?.seat_type, "FIVE_SEAT")) {
            fiveSeatBgList.clear()
            fiveSeatBgList.addAll(bgAdapter.data)
        } else {
            nineSeatBgList.clear()
            nineSeatBgList.addAll(bgAdapter.data)
        }
    }

    /**
     * Opens the background-history page for a result; roomBgUrl is read at click time, so a
     * background picked earlier is what that page receives. A null room id is sent as 0.
     */
    private class PickBgClickListener(
        private val roomInfo: VRBaseInfo,
        private val activity: LantaRenOpenActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val bundle = Bundle().apply {
                putLong("room_id", roomInfo.voice_room_id ?: 0)
                putString("room_bg_img", activity.roomBgUrl)
            }
            RouteUtil.navigateForResult(
                activity,
                "/chat/voice_room_bg",
                bundle,
                activity.requestCodeRoomBg
            )
        }
    }

    private fun fillRoomTypes(info: VRBaseInfo) {
        // For each type in order: an empty room_type takes the first value, a room_type that
        // matches no type is replaced by the current type's value, and the type equal to room_type
        // is marked selected. Example: types [A, B] with room_type "X" become room_type A, and
        // only A is marked. A null room_types leaves the theme views untouched.
        info.room_types?.let { types ->
            types.forEachIndexed { index, type ->
                if (info.room_type.isNullOrEmpty() && index == 0) {
                    info.room_type = type.value
                }
                val roomTypes = info.room_types.filter { it.value == info.room_type }
                if (roomTypes.isEmpty()) {
                    info.room_type = type.value
                }
                if (info.room_type?.equals(type.value) == true) {
                    type.setSelected(true)
                }
            }
            themeAdapter.setNewData(types)
            binding.roomTypeText.visibility = View.VISIBLE
            binding.roomTypeRv.visibility = View.VISIBLE
        }
    }

    private fun selectSeatType(position: Int) {
        // Re-selecting the current row returns early, so roomInfo.seat_type is not rewritten in
        // that case.
        if (selectedSeatIndex == position) return
        seatTypeAdapter.data[position].selected = 1
        // The payload tells the adapter to redraw only the selection state of both rows rather
        // than rebinding them fully.
        seatTypeAdapter.notifyItemChanged(position, "PAYLOAD_REFRESH_ROOM_TYPE")
        if (selectedSeatIndex != position) {
            seatTypeAdapter.data[selectedSeatIndex].selected = 0
            seatTypeAdapter.notifyItemChanged(
                selectedSeatIndex,
                "PAYLOAD_REFRESH_ROOM_TYPE"
            )
        }
        selectedSeatIndex = position
        // The new seat type is copied into the room model; saveCurrentBgList, showSeatTypeUi and
        // createRoom read it from there.
        roomInfo?.seat_type = seatTypeAdapter.data[position].seatType
    }

    /**
     * 除5人房外都回到第一个座位类型
     */
    private fun restoreSeatType() {
        // Index 1 (five-seat) stays; any other index is reset to 0.
        val index = selectedSeatIndex
        selectSeatType(if (index != 1) 0 else index)
    }

    /**
     * 按座位类型切换界面，position 为 -1 时使用房间当前的座位类型
     */
    private fun showSeatTypeUi(position: Int = -1) {
        // With -1 the seat type comes from roomInfo, and a null roomInfo yields "" and thus the
        // nine-seat layout.
        val seatType = if (position == -1) {
            roomInfo?.seat_type ?: ""
        } else {
            seatTypeAdapter.data[position].seatType
        }
        when (seatType) {
            "FIVE_SEAT" -> showFiveIxleLio()
            else -> showNineIxleLio()
        }
    }

    /**
     * Five-seat layout: the topic field and its counter appear, serving mode becomes
     * CONSENT_REQUIRED, and if the room's background is not in the five-seat list, index 1 is
     * marked. roomInfo.room_bg_img is not changed here; createRoom corrects it before sending. The
     * adapter then shows the cached list itself.
     */
    private fun showFiveIxleLio() {
        binding.roomTopicText.visibility = View.VISIBLE
        binding.roomTopicInput.visibility = View.VISIBLE
        binding.roomTopicLengthText.visibility = View.VISIBLE
        setLengthHint(binding.roomTopicLengthText, binding.roomTopicInput.text, 50)
        selectServingType("CONSENT_REQUIRED")
        var found = false
        fiveSeatBgList.forEach {
            if (TextUtils.equals(it.url, roomInfo?.room_bg_img)) {
                found = true
                return@forEach
            }
        }
        if (!found && fiveSeatBgList.size > 1) {
            fiveSeatBgList[1].isSelected = true
        }
        bgAdapter.setNewData(fiveSeatBgList)

    }

    /**
     * Nine-seat layout: the topic field is hidden and emptied and serving mode becomes FREEDOM;
     * the background marking follows the same rule as the five-seat case, using the nine-seat
     * cache.
     */
    private fun showNineIxleLio() {
        binding.roomTopicText.visibility = View.GONE
        binding.roomTopicInput.visibility = View.GONE
        binding.roomTopicLengthText.visibility = View.GONE
        binding.roomTopicInput.text.clear()
        selectServingType("FREEDOM")
        var found = false
        nineSeatBgList.forEach {
            if (TextUtils.equals(it.url, roomInfo?.room_bg_img)) {
                found = true
                return@forEach
            }
        }
        if (!found && nineSeatBgList.size > 1) {
            nineSeatBgList[1].isSelected = true
        }
        bgAdapter.setNewData(nineSeatBgList)
    }

    private fun fillBgList(info: VRBaseInfo, list: List<String>?, bgList: ArrayList<LantaRenBgBean>) {
        // A null server list leaves bgList and the background views untouched. Otherwise slot 0 is
        // added first: an empty custom slot when the room's background is empty or in the list, or
        // the room's own image when it is not. Every server URL is appended after it and marked
        // selected and used when it equals room_bg_img.
        if (list != null) {
            if (list.contains(info.room_bg_img)) {
                bgList.add(LantaRenBgBean(isSelected = false))
            } else if (TextUtils.isEmpty(info.room_bg_img)) {
                //添加自定义item
                bgList.add(LantaRenBgBean(isSelected = false))
            } else if (!TextUtils.isEmpty(info.room_bg_img)) {
                // Inside this branch room_bg_img is non-empty and absent from list, so the leading
                // item added carries room_bg_img and its md5, selected and in use.
                bgList.add(
                    if (!TextUtils.isEmpty(info.room_bg_img) &&
                        !list.contains(info.room_bg_img)
                    )
                        LantaRenBgBean(
                            url = info.room_bg_img,
                            isSelected = true,
                            isUsed = true,
                            md5 = info.room_bg_img_md5
                        )
                    else
                        LantaRenBgBean(
                            url = info.room_bg_img,
                            isSelected = true,
                            isUsed = true
                        )
                )
            }
            list.forEach {
                bgList.add(LantaRenBgBean(url = it, isSelected = it == info.room_bg_img, isUsed = it == info.room_bg_img))
            }
            // The background section becomes visible as soon as either seat type has a server
            // list.
            binding.roomBackgroundLayout.visibility = View.VISIBLE
            binding.roomBackgroundRv.visibility = View.VISIBLE
        }
    }

    private fun selectServingType(type: String?) {
        // A null type is ignored. Any other value is stored in roomInfo even if no mode matches
        // it, in which case every mode is shown unselected.
        if (type != null) {
            micAdapter.data.forEach {
                it.setSelected(it.value == type)
            }
            micAdapter.notifyDataSetChanged()
            roomInfo?.apply {
                serving_type = type
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (adapter) {
            is LantaRenThemeAdapter -> {
                // Themes are locked in edit mode. Otherwise one theme is selected and copied to
                // room_type, and then restoreSeatType and showSeatTypeUi re-apply the current
                // seat-type layout, which also resets serving mode and the background list.
                if (isEditMode) {
                    UiUtils.showToastRes(this, R.string.toast_room_theme_no_edit)
                } else {
                    adapter.data.forEachIndexed { pos, data ->
                        data.setSelected(position == pos)
                        if (position == pos) {
                            roomInfo?.apply {
                                room_type = data.value
                            }
                        }
                    }
                    restoreSeatType()
                    adapter.notifyDataSetChanged()
                    showSeatTypeUi()
                }
            }

            is LantaRenMicAdapter -> {
                // getItem yields null for a position outside the data, and selectServingType then
                // ignores the tap.
                selectServingType(adapter.getItem(position)?.value)
            }
            is LantaRenBgAdapter -> {
                // Single-select over backgrounds; the tapped item's URL and md5 go to roomInfo, so
                // tapping an empty slot 0 sets both to null.
                adapter.data.forEachIndexed { index, bean ->
                    bean.isSelected = index == position
                    if (index == position) {
                        roomInfo?.room_bg_img = bean.url
                        roomInfo?.room_bg_img_md5 = bean.md5
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Both the add icon and the change label start the background upload.
            R.id.iv_background_add_icon, R.id.tv_background_change -> {
                pickBgImage()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.iv_room_pic -> pickCoverImage()
            // The same button creates or updates depending on the edit flag.
            R.id.tvRoomOpenTxt -> if (!isEditMode) {
                onCreateRoomClick()
            } else {
                onUpdateRoomClick()
            }
        }
    }

    private fun onCreateRoomClick() {
        // First-time gate: until the "LIVE_CONDUCT" flag is stored, a dialog asks the user to
        // accept the behaviour terms. Agreeing stores the flag and calls this method again, which
        // then passes the gate; declining only closes the dialog.
        if (!SpUtils.getBoolean("LIVE_CONDUCT", false)) {
            val baseDialog: BaseDialog = CommonDialog(this)
            baseDialog.apply {
                val text = getString(R.string.live_behavior_message)
                val target = getString(R.string.live_behavior)
                val spannableString = SpannableString(text)
                // The link span covers the first occurrence of the linked phrase inside the
                // message.
                val start = text.indexOf(target)
                val end = start + target.length
                spannableString.setSpan(LinkSpan(Color.parseColor("#5477F0")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setTitle(getString(R.string.hint))
                setMessageText(spannableString)
                setCanceledOnTouchOutside2(true)
                setPositiveText(getString(R.string.agree))
                setNegativeText(getString(R.string.not_agree))
                setListener(object : DialogCallback {
                    override fun onConfirmWithData(data: Any?): Boolean {
                        SpUtils.putBoolean("LIVE_CONDUCT", true)
                        onCreateRoomClick()
                        return true
                    }

                    override fun onCancelClick() {
                    }
                })
                show()
                // The message view needs LinkMovementMethod for the LinkSpan to receive taps.
                subtitleView.movementMethod = LinkMovementMethod.getInstance()
            }
            return
        }
        //开播上传埋点
        AnalyticsReporter.reportClick(this, -301, 13)
        // Checks run in order (loaded info, name, cover, theme, then password for encrypted
        // rooms), and the first failure shows a toast and stops.
        if (roomInfo == null) {
            UiUtils.showToast(errorMessage ?: "")
            return
        }
        if (binding.roomNameInput.text.trim().toString().isBlank()) {
            UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_input_room_name))
            return
        }
        roomInfo?.apply {

            if (cover_img.isNullOrBlank()) {
                UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_set_room_cover))
                return
            }
            if (room_type.isNullOrBlank()) {
                UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_choose_room_type))
                return
            }
            if (authority_type.equals("ENCRYPTION")) {
                if (binding.roomPasswordEdt.text.isNullOrBlank()) {
                    UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_input_room_pwd))
                    return
                }
            }

            // The announcement is trimmed here, while topic and password are sent exactly as
            // typed.
            room_announcement = binding.roomAnnouncementInput.text.trim().toString()
            topic = binding.roomTopicInput.text.toString()
            password = binding.roomPasswordEdt.text.toString()
            createRoom(this)
        }
    }

    /**
     * 修改房间信息
     */
    private fun onUpdateRoomClick() {
        // Same checks as the create path, without the terms gate or analytics; here the topic is
        // trimmed too.
        if (roomInfo == null) {
            UiUtils.showToast(errorMessage ?: "")
            return
        }
        if (binding.roomNameInput.text.trim().toString().isBlank()) {
            UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_input_room_name))
            return
        }
        roomInfo?.apply {
            if (cover_img.isNullOrBlank()) {
                UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_set_room_cover))
                return
            }
            if (room_type.isNullOrBlank()) {
                UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_choose_room_type))
                return
            }
            if (authority_type.equals("ENCRYPTION")) {
                if (binding.roomPasswordEdt.text.isNullOrBlank()) {
                    UiUtils.showToast(UiUtils.getStringRes(R.string.toast_please_input_room_pwd))
                    return
                }
            }
            room_announcement = binding.roomAnnouncementInput.text.trim().toString()
            topic = binding.roomTopicInput.text.trim().toString()
            password = binding.roomPasswordEdt.text.toString()
            updateRoom(this)
        }
    }

    private fun updateRoom(info: VRBaseInfo) {
        // The button stays disabled and loading is shown until a result arrives, which blocks a
        // second submit.
        binding.roomOpenText.isEnabled = false
        binding.loadingView.show()
        roomController.updateRoom(
            lantaRenId = info.voice_room_id,
            liveRecordId = recordId,
            roomName = binding.roomNameInput.text.trim().toString(),
            roomDesc = null,
            roomType = info.room_type,
            chatType = null,
            roomAnnouncement = info.room_announcement,
            coverImg = info.cover_img,
            roomBgImg = info.room_bg_img,
            dynamicBgImg = info.dynamic_bg_img,
            roomBgImgMd5 = info.room_bg_img_md5,
            servingType = info.serving_type,
            authorityType = info.authority_type,
            extra11 = info.password,
            seatType = info.seat_type,
            topic = info.topic,
            isGuildRoom = 0,
            stageFlag = 0,
            callback = object : NetErrorSubscriber<VRBaseInfo>() {
                override fun onError(e: ApiException?) {
                    if (e != null) {
                        UiUtils.showToast(e.message ?: getString(R.string.server_error))
                    } else {
                        UiUtils.showToast(getString(R.string.server_error))
                    }
                    binding.loadingView.hide()
                    binding.roomOpenText.isEnabled = true
                }

                // On success the returned settings are pushed to LantaRenManager before the page
                // closes; the button is left disabled because the activity finishes.
                override fun onNext(bean: VRBaseInfo?) {
                    bean?.let {
                        val lantaRenInfoSetting = LantaRenInfoSetting(
                            it.voice_room_id, it.room_name,
                            it.room_announcement, it.welcome_msg,
                            it.room_bg_img, it.dynamic_bg_img, it.serving_type,
                            it.authority_type, it.password,
                            it.topic, it.game_type
                        )
                        LantaRenManager.getInstance().onRoomSettingChanged(lantaRenInfoSetting)
                    }
                    UiUtils.showToast("修改成功")

                    binding.loadingView.hide()
                    finish()
                }
            })
    }

    private fun createRoom(info: VRBaseInfo) {
        // The button and loading state work as in updateRoom.
        binding.roomOpenText.isEnabled = false
        binding.loadingView.show()
        var isBgImgProper = false
        // Checks whether the chosen background is one of the five-seat backgrounds.
        fiveSeatBgList.forEach {
            if (TextUtils.equals(it.url, info.room_bg_img)) {
                isBgImgProper = true
                return@forEach
            }
        }
        // Five-seat room whose background is not in that list: the first server background (index
        // 1) is sent instead. Example: list [slot, a, b] with room_bg_img "z" sends "a".
        if (TextUtils.equals(roomInfo?.seat_type, "FIVE_SEAT")) {
            if (!isBgImgProper && fiveSeatBgList.isNotEmpty() && fiveSeatBgList.size > 1) {
                info.room_bg_img = fiveSeatBgList[1].url
            }
        } else {
            if (isBgImgProper && nineSeatBgList.isNotEmpty() && nineSeatBgList.size > 1) {
                info.room_bg_img = nineSeatBgList[1].url
            }
        }

        roomController.createRoom(
            lantaRenId = info.voice_room_id,
            roomName = binding.roomNameInput.text.trim().toString(),
            roomDesc = "",
            extra = info.room_announcement,
            roomType = info.room_type,
            chatType = null,
            coverImg = info.cover_img,
            roomBgImg = info.room_bg_img,
            dynamicBgImg = info.dynamic_bg_img,
            roomBgImgMd5 = info.room_bg_img_md5,
            servingType = info.serving_type,
            authorityType = info.authority_type,
            extra9 = info.password,
            seatType = info.seat_type,
            topic = info.topic,
            isGuildRoom = 0,
            stageFlag = 0,
            callback = object : NetErrorSubscriber<LantaRenCombineInfo>() {

                override fun onError(e: ApiException?) {
                    // Error code 1010 is handled by entering the room with this voice_room_id, and
                    // the page closes.
                    if (e != null && e.code == 1010) {
                        UiUtils.showToast(e.message ?: getString(R.string.server_error))
                        RouteUtil.openLantaRen(null, info.voice_room_id, null, null)
                        finish()
                    } else if (e != null) {
                        UiUtils.showToast(e.message ?: getString(R.string.server_error))
                        // Failures other than 1010 re-enable the button so the user can retry.
                        binding.roomOpenText.isEnabled = true
                    } else {
                        UiUtils.showToast(getString(R.string.server_error))
                        binding.roomOpenText.isEnabled = true
                    }
                    binding.loadingView.hide()
                }

                override fun onNext(bean: LantaRenCombineInfo?) {
                    // The result is marked as newly created and the room is opened with the id the
                    // server returned before this page closes.
                    bean?.create = true
                    RouteUtil.openLantaRen(bean, bean?.voice_room?.voice_room_id!!, null, null)
                    binding.loadingView.hide()
                    finish()
                }
            }
        )

    }

    private fun pickCoverImage() {
        // Cover upload: a toast shows while uploading, and a non-empty uploaded URL is drawn as a
        // rounded cover and stored as cover_img; an empty URL changes nothing.
        imagePicker = PhotoPicker(this)
        imagePicker?.setListener(object : PhotoPicker.PhotoPickerListener {
            override fun onImageCropped(path: String) {
                UiUtils.showToast(UiUtils.getStringRes(R.string.image_url_post_ing))
            }

            override fun onUploadComplete(url: String, contentMd5: String) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoaderFactory.getInstance().loadRounded(this@LantaRenOpenActivity, binding.roomPicImage, url, UiUtils.dp(10))
                    roomInfo?.cover_img = url
                }
            }

            override fun onImagesSelected(paths: List<String>) {

            }

            override fun onImageCaptured(path: String) {

            }
        })
        imagePicker?.resetPicker()
    }

    private fun pickBgImage() {
        // Background upload: a non-empty URL goes into slot 0, selected but not marked used, with
        // its md5, and every other item is deselected. roomBgUrl is not updated here.
        imagePicker = PhotoPicker(this, 9, 16)
        imagePicker?.setListener(object : PhotoPicker.PhotoPickerListener {
            override fun onImageCropped(path: String) {
                UiUtils.showToast(UiUtils.getStringRes(R.string.image_url_post_ing))
            }

            override fun onUploadComplete(url: String, contentMd5: String) {
                if (!TextUtils.isEmpty(url)) {
                    roomInfo?.room_bg_img = url
                    bgAdapter.data.forEachIndexed { index, lantaRenBgBean ->
                        if (index == 0) {
                            lantaRenBgBean.url = url
                            lantaRenBgBean.isSelected = true
                            lantaRenBgBean.isUsed = false
                            // This is the md5 of the image just uploaded.
                            lantaRenBgBean.md5 = contentMd5
                        } else {
                            lantaRenBgBean.isSelected = false
                        }
                    }
                    bgAdapter.notifyDataSetChanged()
                    UiUtils.showToast(UiUtils.getStringRes(R.string.upload_succeed))
                }

                // The md5 is stored separately, so a non-empty md5 is kept even when the URL came
                // back empty.
                if (!TextUtils.isEmpty(contentMd5)) {
                    roomInfo?.room_bg_img_md5 = contentMd5
                }
            }

            override fun onImagesSelected(paths: List<String>) {
            }

            override fun onImageCaptured(path: String) {
            }
        })
        imagePicker?.configure(true, false)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // While a finger is down on the topic or announcement field, the parent may not intercept,
        // so the field scrolls its own text; interception is allowed again on ACTION_UP. Returning
        // false lets the field handle focus and cursor as usual.
        when (v?.id) {
            R.id.etRoomTopic, R.id.et_room_announcement -> {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                if (event?.action == MotionEvent.ACTION_UP) {
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data are handled. Code 1101 goes to the stored
        // picker, and the background page's result fills slot 0 and selects only that item. The
        // stored md5 is not touched by that result.
        if (resultCode == RESULT_OK) {
            when {
                requestCode == 1101 && data != null -> {
                    imagePicker?.onActivityResult(requestCode, resultCode, data)
                }
                requestCode == requestCodeRoomBg && data != null -> {
                    val path = data.getStringExtra("room_bg_img")
                    roomInfo?.room_bg_img = path
                    roomBgUrl = path ?: ""
                    bgAdapter.data.forEachIndexed { index, lantaRenBgBean ->
                        if (index == 0) {
                            lantaRenBgBean.url = path
                            lantaRenBgBean.isSelected = true
                        } else {
                            lantaRenBgBean.isSelected = false
                        }
                    }
                    bgAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The submit button is hidden while the keyboard is up so it does not sit over the inputs.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // 根据键盘State显示和隐藏发布布局
        binding.roomOpenText.visibility = if (isKeyboardShown(this)) View.GONE else View.VISIBLE
    }

    /**
     * The keyboard counts as shown when the visible frame ends above two thirds of the decor view
     * height. Example: decor 1920 gives 1280; a frame bottom of 1100 counts as shown, 1920 does
     * not. Multiplying before dividing keeps the integer result exact.
     */
    private fun isKeyboardShown(activity: Activity): Boolean {
        val heightDiff = activity.window.decorView.height
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return heightDiff * 2 / 3 > rect.bottom
    }

    /**
     * 设置房间名 字符长度提示的watcher
     */
    private val roomNameWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            setLengthHint(binding.roomNameLengthText, editable, 10)
        }
    }

    /**
     * 设置房间话题 字符长度提示的watcher
     */
    private val roomTopicWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            setLengthHint(binding.roomTopicLengthText, editable, 50)
        }
    }

    /**
     * 设置房间公告 字符长度提示的watcher
     */
    private val announcementWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            setLengthHint(binding.roomAnnouncementLengthText, editable, 300)
        }
    }

    /**
     * 设置EditText已输入字符长度提示
     */
    private fun setLengthHint(hintTxv: TextView, editable: Editable?, max: Int) {
        // Null or empty text counts as 0; the counter shows the typed length against the given
        // maximum, for example 3 of 10.
        val length = if (TextUtils.isEmpty(editable)) 0 else editable?.length ?: 0
        hintTxv.text = getString(R.string.txt_input_progress, length, max)
    }

    /**
     * Tapping the linked phrase opens the web page route with the live protocol URL after the base
     * span handles the click; the underline is off by default.
     */
    private class LinkSpan(color: Int, underLine: Boolean = false) : ColorUnderlineSpan(color, underLine) {

        override fun onClick(widget: View) {
            super.onClick(widget)
            RouteUtil.navigateTo(
                "/web/activity",
                RouteArgs.webArgs(ApiUrls.WebPages.LIVE_PROTOCOL)
            )
        }
    }

    private class PasswordSwitchClickListener(
        private val binding: ActivityVoiceRoomOpenBinding,
        private val activity: LantaRenOpenActivity
    ) : View.OnClickListener {

        /**
         * The overlay over the password row only answers taps with a hint while the switch is off;
         * it does nothing when the switch is on.
         */
        override fun onClick(v: View) {
            if (!binding.switcher.isChecked) {
                UiUtils.showToast(activity.getString(R.string.toast_please_open_room_password_switch))
            }
        }
    }
}
