/*
 * Lets a user set up a new voice room, or edit an existing one, and submits the form to the
 * server. onCreate reads the intent, wires the views in initViews, then has the presenter load a
 * VRBaseInfo; bindRoomInfo fills the form from it and only then stores it in roomInfo. The list
 * taps, the switch, the radio group and the image pickers write the user's choices straight into
 * that shared roomInfo. The submit button checks the form, copies the text fields into roomInfo,
 * and sends it through createRoom or updateRoom depending on editMode. A one-time consent dialog,
 * remembered in SpPreferences, must be accepted before any create request goes out.
 */
package cn.lannenia.peanut.message.lantaren

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.base.activity.BaseActivity
import cn.lannenia.im.bean.keep.LantaRenInfoSetting
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.message.lantaren.adapter.LantaRenBgAdapter
import cn.lannenia.peanut.message.lantaren.adapter.LantaRenTypeAdapter
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import f.h.a.f
import f.r.a.c.a
import lib.core.app.api.ApiUrls
import lib.core.app.databinding.ActivityVoiceRoomOpenBinding
import lib.core.app.dialog.ConfirmDialog
import lib.core.app.dialog.PackageActionListener
import lib.core.app.picker.ActivityResultHandler
import lib.core.app.room.voice.MusicPlayerView
import lib.core.app.room.voice.RoomJoiner
import lib.core.app.room.voice.RoomSettingStore
import lib.core.app.router.LinkOpener
import cn.lannenia.peanut.util.ToastUtils
import app.dialog.support.ScreenUtils
import lib.core.base.SpPreferences
import lib.core.base.net.callback.ApiCallback
import lib.core.base.net.error.ApiError
import lib.core.base.span.LinkSpan
import lib.core.base.stats.StatisticsHelper
import lib.core.base.stats.StatisticsUtils
import cn.ralvitor.image.ImageLoader
import org.json.JSONObject

@Route(path = "/chat/voice_room_open")
class LantaRenOpenActivity : BaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Performs the three network calls of this screen: loadRoom in onCreate, createRoom for a new
     * room and updateRoom in edit mode; each result comes back through an ApiCallback.
     */
    private val presenter: MusicPlayerView by lazy { MusicPlayerView(this) }
    private lateinit var mBinding: ActivityVoiceRoomOpenBinding
    /**
     * Holds whichever picker was started last, so onActivityResult can forward request code 1101
     * to it; each pick replaces the previous handler.
     */
    private var imageHelper: ActivityResultHandler? = null

    /**
     * Background URL as loaded in bindRoomInfo, handed to the background page by
     * RoomBgClickListener; later picks on this screen do not update it.
     */
    private var roomBgImg: String = ""

    /**
     * Null until bindRoomInfo finishes and again after onDestroy; every listener reaches it with
     * ?. so taps made before loading or after destroy change nothing.
     */
    private var roomInfo: VRBaseInfo? = null

    /**
     * Read only in edit mode and sent with updateRoom; 0 there means no record id was passed.
     */
    private var liveRecordId: Long? = 0L

    private var roomId: Long? = 0L
    /**
     * Request code for the background page opened by RoomBgClickListener; onActivityResult matches
     * its result by this value.
     */
    private val requestCode = 1100

    /**
     * Read from the intent at the start of initViews, before anything that depends on it: the
     * title, the button text, and the touch blocker on the seat-type radios.
     */
    private var editMode = false


    /**
     * Message from a failed loadRoom, shown when the user submits while roomInfo is still null.
     */
    private var errorMessage: String? = null

    /**
     * Built with type "type" and shown in rvRoomType; onItemClick uses that type string to treat
     * its taps as room_type choices.
     */
    private val modeAdapter by lazy {
        LantaRenTypeAdapter("type", ArrayList())
    }

    /**
     * Built with type "mode" and shown in rvRoomMode; its taps choose serving_type through
     * selectServingType.
     */
    private val typeAdapter by lazy {
        LantaRenTypeAdapter("mode", ArrayList())
    }

    /**
     * Slot 0 is kept for a custom or uploaded background, and the preset backgrounds follow from
     * index 1; see bindRoomInfo.
     */
    private val bgAdapter by lazy {
        LantaRenBgAdapter(ArrayList())
    }

    override fun fitsSystemWindows(): Boolean = false

    /**
     * 选择玩法类型
     */
    private fun selectServingType(value: String?) {
        // A null value changes nothing, so the list keeps its current selection; otherwise exactly
        // the items whose value equals the argument end up selected.
        if (value != null) {
            typeAdapter.data.map {
                it.selected = it.value == value
            }
            typeAdapter.notifyDataSetChanged()
            // During bindRoomInfo roomInfo is still null, so this write is skipped there and only
            // the list highlight changes.
            roomInfo?.serving_type = value
        }
    }

    /**
     * 开播按钮点击事件
     */
    private fun onCreateRoomClick() {
        // The confirm dialog's onConfirm stores true under this key and calls this method again,
        // so the second pass skips the dialog and goes on to validation.
        var isConduct = SpPreferences.getBoolean("LIVE_CONDUCT", false)
        if (!isConduct) {
            val dialog: BaseDialog = ConfirmDialog(this)
            val messageContent =
                getString(R.string.live_behavior_message)
            val specialStr = getString(R.string.live_behavior)
            val builder = SpannableString(messageContent)
            // Assumes the live_behavior text appears inside live_behavior_message; only that part
            // of the message gets the blue WebLinkSpan.
            val start = messageContent.indexOf(specialStr)
            val end = start + specialStr.length
            val mUrlSpan = WebLinkSpan(Color.parseColor("#5477F0"), false)
            builder.setSpan(mUrlSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            dialog.title = getString(R.string.hint)
            dialog.setMessage(builder)
            dialog.setCancelable(false)
            dialog.positiveText = getString(R.string.agree)
            dialog.negativeText = getString(R.string.not_agree)
            dialog.actionListener = object : PackageActionListener {
                override fun onConfirm() {
                    SpPreferences.putBoolean("LIVE_CONDUCT", true)
                    onCreateRoomClick()
                }

                override fun onCancel() {
                }
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            // Assigns LinkMovementMethod to the message view so that taps on the link span in the
            // message are passed to it.
            dialog.messageView.movementMethod =
                LinkMovementMethod.getInstance()
            return
        }

        StatisticsHelper.report(this, -301, 13)
        // Checks run in a fixed order and stop at the first failure: loaded info, room name,
        // cover, room type, then a password only when authority_type is ENCRYPTION.
        if (roomInfo == null) {
            // 基础信息获取失败
            ToastUtils.show(errorMessage ?: "")
            return
        }

        if (mBinding.etRoomName.text.trim().isBlank()) {
            ToastUtils.show("请输入房间名称")
            return
        }
        roomInfo?.let {
            if (it.cover_img.isNullOrBlank()) {
                ToastUtils.show("请设置房间封面")
                return
            }
            if (it.room_type.isNullOrBlank()) {
                ToastUtils.show("请选择房间类型")
                return
            }
            if (it.authority_type.equals("ENCRYPTION") && mBinding.etRoomPassword.editContent.isNullOrBlank()) {
                ToastUtils.show("请输入房间密码")
                return
            }
            // The announcement is trimmed, but the topic is stored exactly as typed;
            // onEditRoomClick trims both.
            it.room_announcement = mBinding.etRoomAnnouncement.text.trim().toString()
            it.topic = mBinding.etRoomTopic.text.toString()
            it.password = mBinding.etRoomPassword.editContent
            createRoom(it)
        }
    }

    /**
     * Opens the background page with the room id and the loaded background; the chosen path comes
     * back in onActivityResult under requestCode.
     */
    private class RoomBgClickListener(
        private val info: VRBaseInfo,
        private val activity: LantaRenOpenActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val bundle = Bundle()
            // Requires voice_room_id to be non-null; !! throws on a room without an id.
            bundle.putLong("room_id", info.voice_room_id!!)
            bundle.putString("room_bg_img", activity.roomBgImg)
            LinkOpener.openWithResult(
                activity, "/chat/voice_room_bg", bundle, activity.requestCode
            )
        }
    }

    private fun initViews() {
        editMode = intent.getBooleanExtra("room_info_edit", false)
        mBinding.includeTitleBar.viewStatusBar.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        mBinding.includeTitleBar.btnBack.setButtonType(3)
        mBinding.includeTitleBar.tvTitle.setText(if (!editMode) R.string.open_room else R.string.edit_room)
        mBinding.includeTitleBar.tvTitle.setTextColor(ToastUtils.color(R.color.white))
        mBinding.includeTitleBar.btnBack.setOnClickListener(this)
        mBinding.ivRoomPic.setOnClickListener(this)
        mBinding.vRoomPic.setOnClickListener(this)

        // rvRoomType shows modeAdapter and rvRoomMode shows typeAdapter; onItemClick tells them
        // apart by their type string, not by the field names.
        mBinding.rvRoomType.run {
            adapter = modeAdapter
            val divider = f.a(this@LantaRenOpenActivity)
            divider.a()
            divider.a(ToastUtils.dp(10))
            addItemDecoration(divider.b())
            modeAdapter.onItemClickListener = this@LantaRenOpenActivity
        }
        mBinding.rvRoomMode.run {
            adapter = typeAdapter
            val divider = f.a(this@LantaRenOpenActivity)
            divider.a()
            divider.a(ToastUtils.dp(10))
            addItemDecoration(divider.b())
            typeAdapter.onItemClickListener = this@LantaRenOpenActivity
        }
        mBinding.rvRoomBg.run {
            // Only the background list is given a horizontal LinearLayoutManager in code.
            layoutManager = LinearLayoutManager(this@LantaRenOpenActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = bgAdapter
            val divider = f.a(this@LantaRenOpenActivity)
            divider.a()
            divider.a(ToastUtils.dp(10))
            addItemDecoration(divider.b())
            bgAdapter.onItemClickListener = this@LantaRenOpenActivity
            bgAdapter.onItemChildClickListener = this@LantaRenOpenActivity
        }
        // Turning the switch on sets ENCRYPTION and shows the password field. Turning it off sets
        // OPEN, empties the password and hides the field. Both directions clear the field's code.
        // The whole body sits inside roomInfo?.let, so before loading the switch changes nothing.
        val checkListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            roomInfo?.let {
                it.authority_type = if (isChecked) "ENCRYPTION" else "OPEN"
                if (!isChecked) it.password = ""
                mBinding.etRoomPassword.visibility = if (isChecked) View.VISIBLE else View.GONE
                mBinding.etRoomPassword.clearCode()
            }
        }
        mBinding.switcher.setOnCheckedChangeListener(checkListener)
        mBinding.tvRoomOpen.setText(if (!editMode) R.string.create_room else R.string.confirm_edit)
        mBinding.tvRoomOpen.setOnClickListener(this@LantaRenOpenActivity)
        // Any radio other than five_type_rb means NINE_SEAT with FREEDOM and no topic;
        // five_type_rb means FIVE_SEAT with CONSENT_REQUIRED and shows the topic input.
        mBinding.roomTypeRg.setOnCheckedChangeListener { _: RadioGroup?, checkId: Int ->
            if (checkId != R.id.five_type_rb) {
                mBinding.roomTopicTv.visibility = View.GONE
                mBinding.etRoomTopic.visibility = View.GONE
                mBinding.etRoomTopic.text.clear()
                selectServingType("FREEDOM")
                roomInfo?.seat_type = "NINE_SEAT"
            } else {
                /// 五人麦位选中时，显示对应主题label 和 主题输入框
                mBinding.roomTopicTv.visibility = View.VISIBLE
                mBinding.etRoomTopic.visibility = View.VISIBLE
                selectServingType("CONSENT_REQUIRED")
                roomInfo?.seat_type = "FIVE_SEAT"
            }
        }
        // 编辑模式下拦截麦位类型的切换
        ToastUtils.forEachChild(mBinding.roomTypeRg) { _, child ->
            child.setOnTouchListener { v, event ->
                if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && editMode) {
                    // Returning editMode consumes every touch in edit mode, so the seat type
                    // cannot be changed there. On ACTION_UP or ACTION_CANCEL the radio is also
                    // disabled and a toast explains why. Outside edit mode this returns false and
                    // the radio handles the touch as usual.
                    v.isEnabled = !editMode
                    ToastUtils.show(this@LantaRenOpenActivity, R.string.edit_room_seat_type)
                }
                editMode
            }
        }
    }

    /**
     * 处理编辑房间信息点击事件
     */
    private fun onEditRoomClick() {
        // Runs the same checks in the same order as the create path, then sends the data through
        // updateRoom instead.
        if (roomInfo == null) {
            // 基础信息获取失败
            ToastUtils.show(errorMessage ?: "")
            return
        }

        if (mBinding.etRoomName.text.trim().isBlank()) {
            ToastUtils.show("请输入房间名称")
            return
        }
        roomInfo?.let {
            if (it.cover_img.isNullOrBlank()) {
                ToastUtils.show("请设置房间封面")
                return
            }
            if (it.room_type.isNullOrBlank()) {
                ToastUtils.show("请选择房间类型")
                return
            }
            if (it.authority_type.equals("ENCRYPTION") && mBinding.etRoomPassword.editContent.isNullOrBlank()) {
                ToastUtils.show("请输入房间密码")
                return
            }
            it.room_announcement = mBinding.etRoomAnnouncement.text.trim().toString()
            it.topic = mBinding.etRoomTopic.text.trim().toString()
            it.password = mBinding.etRoomPassword.editContent
            updateRoom(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Results from request 1101 go to the current imageHelper. A result from the
            // background page writes its path into roomInfo and into slot 0, and makes slot 0 the
            // only selected entry. For example, with slots [empty, A, B] and path P, the list
            // becomes [P selected, A, B].
            if (requestCode == 1101 && data != null) {
                imageHelper?.handleResult(requestCode, resultCode, data)
            } else if ((requestCode == this.requestCode && data != null)) {
                val path = data.getStringExtra("room_bg_img")
                roomInfo?.run { room_bg_img = path }
                bgAdapter.data.forEachIndexed { index, bean ->
                    if (index == 0) {
                        bean.url = path
                        bean.selected = true
                    } else {
                        bean.selected = false
                    }
                }
                bgAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.iv_room_pic, R.id.v_room_pic -> {
                pickCoverImage()
            }
            R.id.tv_room_open -> {
                // 检查基础配置是否获取成功 ,然后在提交数据给服务器
                if (!editMode) {
                    onCreateRoomClick()
                } else {
                    onEditRoomClick()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityVoiceRoomOpenBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
        // In edit mode a missing voice_room_LIVE_RECORD_ID falls back to the default 0, and the
        // screen is closed.
        if (editMode) {
            liveRecordId = intent.getLongExtra("voice_room_LIVE_RECORD_ID", 0)
            if (liveRecordId == 0L) {
                finish()
            }
        }
        roomId = intent.getLongExtra("room_id", 0)
        // Nothing is shown for a load error here. The message is kept, and roomInfo stays null, so
        // every later submit stops at the first check and shows that message.
        presenter.loadRoom(roomId, object : ApiCallback<VRBaseInfo>() {
            override fun onSuccess(bean: VRBaseInfo?) {
                bindRoomInfo(bean)
            }

            override fun onError(error: ApiError?) {
                errorMessage = error?.message
            }
        })
    }

    override fun onDestroy() {
        // After destroy, the picker and list callbacks find roomInfo null and skip their writes.
        roomInfo = null
        super.onDestroy()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: Any? = adapter.data[position]
        when (view.id) {
            // Both the add icon and the change label open the background picker whatever the row.
            R.id.iv_background_add_icon, R.id.tv_background_change -> pickRoomBgImage()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (adapter is LantaRenTypeAdapter) {
            // Exactly the tapped row becomes selected, and its value becomes room_type; for
            // example, tapping row 2 of [a, b, c] selects only c and sets room_type to c's value.
            if (adapter.type == "type") {
                adapter.data.forEachIndexed { index, bean ->
                    bean.selected = (position == index)
                    if (position == index) {
                        roomInfo?.room_type = bean.value
                    }
                }
                adapter.notifyDataSetChanged()
            } else if (adapter.type == "mode") {
                // getItem must return an item for the tapped position; !! throws otherwise.
                selectServingType(adapter.getItem(position)!!.value)
            }
        } else if (adapter is LantaRenBgAdapter) {
            // Selects only the tapped background and copies its url and md5 into roomInfo; a tap
            // on the empty slot 0 copies its empty values.
            adapter.data.forEachIndexed { index, bean ->
                bean.selected = (position == index)
                if (position == index) {
                    roomInfo?.run { room_bg_img = bean.url }
                    roomInfo?.run { room_bg_img_md5 = bean.md5 }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 选择房间背景图片
     */
    private fun pickRoomBgImage() {
        // Replaces any earlier picker, so a later 1101 result reaches this one. The arguments 9
        // and 16 are passed to the handler unchanged. The picker is opened with showPicker(true),
        // unlike the cover picker, which uses pickImage().
        imageHelper = ActivityResultHandler(this, 9, 16).apply {
            setListener(object : ActivityResultHandler.ImagePickerListener {
                override fun onImageSelected(path: String) {
                }

                override fun onUploadStart(path: String) {
                    ToastUtils.show("照片上传中...")
                }

                override fun onUploadSuccess(url: String, md5: String) {
                    // An empty URL is ignored. Otherwise the upload fills slot 0 with the URL and
                    // md5, marks it as not used, selects it and clears every other row.
                    if (!TextUtils.isEmpty(url)) {
                        roomInfo?.run { room_bg_img = url }
                        roomInfo?.run { room_bg_img_md5 = md5 }
                        bgAdapter.data.forEachIndexed { index, bean ->
                            if (index == 0) {
                                bean.url = url
                                bean.selected = true
                                bean.used = false
                                bean.md5 = md5
                            } else {
                                bean.selected = false
                            }
                        }
                        bgAdapter.notifyDataSetChanged()
                        ToastUtils.show("上传成功")
                    }
                }

                override fun onMultiSelected(paths: List<String>) {
                }
            })
        }
        imageHelper?.showPicker(true)
    }

    /**
     * 选择封面图片
     */
    private fun pickCoverImage() {
        // The cover picker is built with the default constructor and does not touch the background
        // list.
        imageHelper = ActivityResultHandler(this).apply {
            setListener(object : ActivityResultHandler.ImagePickerListener {
                override fun onImageSelected(path: String) {
                }

                override fun onUploadStart(path: String) {
                    ToastUtils.show("照片上传中...")
                }

                // Shows the uploaded cover with the same 10dp-rounded load that bindRoomInfo uses,
                // and sets cover_img, which the cover check on submit reads.
                override fun onUploadSuccess(url: String, md5: String) {
                    if (!TextUtils.isEmpty(url)) {
                        mBinding.vRoomPic.visibility = View.VISIBLE
                        ImageLoader.instance()
                            .load(this@LantaRenOpenActivity, mBinding.ivRoomPic, url, ToastUtils.dp(10))
                        roomInfo?.run { cover_img = url }
                    }
                }

                override fun onMultiSelected(paths: List<String>) {
                }
            })
        }
        imageHelper?.pickImage()
    }

    override fun pageType(): Int {
        return 19
    }

    override fun statisticsArgs(): JSONObject {
        return StatisticsUtils.build(-30, 13)
    }

    /**
     * 编辑房间信息
     */
    private fun updateRoom(info: VRBaseInfo) {
        // The button is disabled for the whole request and turned back on only on error; success
        // closes the screen.
        mBinding.tvRoomOpen.isEnabled = false
        mBinding.loadingView.show()
        presenter.updateRoom(
            roomId = info.voice_room_id,
            liveRecordId = liveRecordId,
            name = mBinding.etRoomName.text.trim().toString(),
            type = info.room_type,
            announcement = info.room_announcement,
            coverImg = info.cover_img,
            bgImg = info.room_bg_img,
            bgImgMd5 = info.room_bg_img_md5,
            servingType = info.serving_type,
            authority = info.authority_type,
            password = info.password,
            seatType = info.seat_type,
            topic = info.topic,
            callback = object : ApiCallback<VRBaseInfo>() {
                override fun onSuccess(bean: VRBaseInfo?) {
                    // The saved settings come from the server's reply, not from the form; a null
                    // reply skips the save but still shows the toast and finishes.
                    bean?.let {
                        RoomSettingStore.instance().save(
                            LantaRenInfoSetting(
                                roomId = it.voice_room_id,
                                roomName = it.room_name,
                                roomBulletin = it.room_announcement,
                                welcomeMsg = it.welcome_msg,
                                roomBgImg = it.room_bg_img,
                                serviceType = it.serving_type,
                                authType = it.authority_type,
                                roomCode = it.password,
                                roomTopic = it.topic
                            )
                        )
                    }
                    ToastUtils.show("修改成功")
                    mBinding.loadingView.dismiss()
                    finish()
                }

                override fun onError(error: ApiError?) {
                    // Uses the server's message when there is one, otherwise the generic
                    // server_error string.
                    val msg = error?.message ?: getString(R.string.server_error)
                    ToastUtils.show(msg)
                    mBinding.loadingView.dismiss()
                    mBinding.tvRoomOpen.isEnabled = true
                }
            })
    }

    /**
     * 绑定房间信息到UI
     */
    private fun bindRoomInfo(info: VRBaseInfo?) {
        // roomInfo is set only on the last line, after all the calls below. So the listeners fired
        // by roomTypeRg.check and switcher.isChecked still see null and leave the loaded
        // seat_type, serving_type and password alone. This is also why the topic and password
        // fields are shown here directly.
        info?.let {
            mBinding.etRoomName.setText(it.room_name)
            mBinding.etRoomAnnouncement.setText(it.room_announcement)
            if (!TextUtils.isEmpty(it.cover_img)) {
                mBinding.vRoomPic.visibility = View.VISIBLE
                ImageLoader.instance()
                    .load(this@LantaRenOpenActivity, mBinding.ivRoomPic, it.cover_img, ToastUtils.dp(10))
            }
            // In this branch the add icon is hidden and the tip text becomes "更换封面", even when
            // cover_img is empty.
            mBinding.iconAddIv.visibility = View.INVISIBLE
            mBinding.tvRoomTips.text = "更换封面"
            val roomTypes = it.room_types
            if (roomTypes != null) {
                // An empty room_type falls back to the first entry's value. Every entry equal to
                // room_type is marked selected. For example, with types [X, Y] and room_type null,
                // room_type becomes X and X is selected.
                roomTypes.forEachIndexed { index, bean ->
                    if (it.room_type.isNullOrEmpty() && index == 0) {
                        it.room_type = bean.value
                    }
                    if ((it.room_type != null) && (it.room_type == bean.value)) {
                        bean.selected = true
                    }
                }
                modeAdapter.setNewData(roomTypes)
                mBinding.tvRoomType.visibility = View.VISIBLE
                mBinding.rvRoomType.visibility = View.VISIBLE
            }
            // 选择初始化麦位类型
            val selectedFive = TextUtils.equals("FIVE_SEAT", it.seat_type)
            // Any seat_type other than FIVE_SEAT, including null, checks the nine-seat radio.
            mBinding.roomTypeRg.check(
                if (selectedFive) {
                    R.id.five_type_rb
                } else {
                    R.id.nine_type_rb
                }
            )


            mBinding.tvRoomMode.visibility = View.VISIBLE
            mBinding.rvRoomMode.visibility = View.VISIBLE
            // FREEDOM starts selected. The selectServingType call below moves the selection to the
            // loaded serving_type, and a null value keeps FREEDOM.
            val servingList = arrayListOf<LantaRenType>().apply {
                add(LantaRenType("自由模式", "FREEDOM", 0L, true))
                add(LantaRenType("麦序模式", "CONSENT_REQUIRED", 0L, false))
            }
            typeAdapter.setNewData(servingList)

            selectServingType(it.serving_type)

            if (selectedFive) {
                /// 五人麦位选中时，显示对应主题label 和 主题输入框
                mBinding.roomTopicTv.visibility = View.VISIBLE
                mBinding.etRoomTopic.visibility = View.VISIBLE
                mBinding.etRoomTopic.setText(it.topic)
            } else {
                mBinding.roomTopicTv.visibility = View.GONE
                mBinding.etRoomTopic.visibility = View.GONE
                mBinding.etRoomTopic.text.clear()
            }

            roomBgImg = it.room_bg_img ?: ""
            val bgImgList = it.room_bg_img_list
            // addData appends, so this expects an empty bgAdapter; bindRoomInfo is called once,
            // from onCreate. Slot 0 is an empty placeholder when the current background is one of
            // the presets or is blank. Otherwise it holds that custom background, selected and
            // used. Examples with presets [A, B]: a current B gives [empty, A, B selected], and a
            // current C gives [C selected, A, B].
            if (bgImgList != null) {
                if (bgImgList.contains(it.room_bg_img)) {
                    bgAdapter.addData(LantaRenBgBean(selected = false))
                } else {
                    if (it.room_bg_img.isNullOrBlank()) {
                        bgAdapter.addData(LantaRenBgBean(selected = false))
                    } else {
                        bgAdapter.addData(
                            LantaRenBgBean(
                                url = it.room_bg_img ?: "",
                                selected = true,
                                used = true
                            )
                        )
                    }
                }
                // Each preset equal to the current background is marked both selected and used.
                bgAdapter.addData(ArrayList<LantaRenBgBean>().apply {
                    bgImgList.forEachIndexed { _, s ->
                        add(
                            LantaRenBgBean(
                                url = s,
                                selected = s == it.room_bg_img,
                                used = s == it.room_bg_img
                            )
                        )
                    }
                })
                mBinding.tvRoomBg.visibility = View.VISIBLE
                mBinding.rvRoomBg.visibility = View.VISIBLE
            }
            // With no background set, the first preset (index 1) becomes the default. For example,
            // [empty, A, B] selects A and sets room_bg_img to A's URL, leaving room_bg_img_md5
            // unchanged.
            if ((it.room_bg_img.isNullOrEmpty()) && (bgAdapter.data.size > 1)) {
                it.room_bg_img = bgAdapter.data[1].url
                bgAdapter.data[1].selected = true
                bgAdapter.notifyItemChanged(1)
            }
            // The listener keeps this VRBaseInfo, the same object that becomes roomInfo below.
            mBinding.roomBgClickView.setOnClickListener(RoomBgClickListener(it, this))
            // Only ENCRYPTION is handled here; any other value leaves the switch off and the field
            // hidden, as set in initViews.
            if (it.authority_type == "ENCRYPTION") {
                mBinding.etRoomPassword.visibility = View.VISIBLE
                mBinding.etRoomPassword.setEditContent(it.password)
                mBinding.switcher.isChecked = true
            }
        }
        roomInfo = info
    }

    /**
     * 请求创建房间
     */
    private fun createRoom(info: VRBaseInfo) {
        // The button stays disabled after success because the screen closes. It is re-enabled on a
        // generic error, or when closing the room fails after error 1010.
        mBinding.tvRoomOpen.isEnabled = false
        mBinding.loadingView.show()
        presenter.createRoom(
            roomId = info.voice_room_id,
            name = mBinding.etRoomName.text.trim().toString(),
            announcement = info.room_announcement,
            type = info.room_type,
            coverImg = info.cover_img,
            bgImg = info.room_bg_img,
            bgImgMd5 = info.room_bg_img_md5,
            servingType = info.serving_type,
            authority = info.authority_type,
            password = info.password,
            seatType = info.seat_type,
            topic = info.topic,
            callback = object : ApiCallback<LantaRenCombineInfo>() {
                override fun onSuccess(bean: LantaRenCombineInfo?) {
                    bean?.create = true
                    // The reply must contain voice_room.voice_room_id; a null bean or id throws
                    // here.
                    val lantaRenId = bean?.voice_room?.voice_room_id!!
                    LinkOpener.openLantaRen(bean, lantaRenId, null, null)
                    mBinding.loadingView.dismiss()
                    finish()
                }

                override fun onError(error: ApiError?) {
                    // For code 1010 the message is shown and RoomJoiner.closeRoom is called for
                    // this room id. The screen closes only if that call reports success; otherwise
                    // the button is turned back on.
                    if (error != null && error.code == 1010) {
                        val msg = error.message ?: getString(R.string.server_error)
                        ToastUtils.show(msg)
                        RoomJoiner.closeRoom(this@LantaRenOpenActivity, info.voice_room_id, null) { success: Boolean ->
                            if (success) {
                                finish()
                            } else {
                                mBinding.tvRoomOpen.isEnabled = true
                            }
                        }
                    } else {
                        val msg = error?.message ?: getString(R.string.server_error)
                        ToastUtils.show(msg)
                        mBinding.tvRoomOpen.isEnabled = true
                    }
                    // Runs right after closeRoom is started, so the loading view is dismissed
                    // before that call reports back.
                    mBinding.loadingView.dismiss()
                }
            })
    }

    /**
     * 挂载富文本跳转链接
     */
    private class WebLinkSpan(color: Int, underLine: Boolean) : LinkSpan(color, underLine) {
        /**
         * Lets the base span handle the tap first, then opens the web route with
         * ApiUrls.Web.LiveScales passed through a.b.
         */
        override fun onClick(widget: View) {
            super.onClick(widget)
            LinkOpener.navigate("/web/activity", a.b(ApiUrls.Web.LiveScales))
        }
    }
}
