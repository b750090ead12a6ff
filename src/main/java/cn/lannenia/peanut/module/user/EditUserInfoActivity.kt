/*
 * Edits the signed-in account's profile: nickname, sex, birthday, signature, avatar, a grid of
 * photos, a voice type and a video card with its text. Edits stay in local fields and raise
 * hasChanges or hasEdits, which decide whether the save button shows and whether leaving asks for
 * confirmation. Dialogs send their results back through ChangedInfoViewModel, which
 * ChangedInfoObserver reads. Saving first uploads every media item that is not yet an http URL,
 * one at a time, through uploadNextMedia and CustomUploadListener. It then submits an
 * UpdateUserInfo, uploads any picked video card video and cover, saves the card text, and
 * finishes. Limits from loadEditLimits gate the nickname, avatar, photo and sex actions.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.keys2.RouteArgs
import gv0.AudioCallback
import audio.AudioPlayer
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.CommonUtils
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccompanyBean
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.bean.InvalidAvatarBean
import cn.lannenia.peanut.bean.MediaBean
import cn.lannenia.peanut.bean.UpdateUserInfo
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserInfoEditLimitBean
import cn.lannenia.peanut.bean.init.Sound
import cn.lannenia.peanut.bean.my.VideoCardBean
import cn.lannenia.peanut.dialog.EditNoteDialog
import cn.lannenia.peanut.dialog.SelectDateDialog
import cn.lannenia.peanut.dialog.comm.CommEditDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsTagsAdapter
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity
import cn.lannenia.peanut.module.user.avatar.EditAvatarMenuDialog
import cn.lannenia.peanut.module.user.avatar.RecommendAvatarDialog
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import app.upload.UploadListener
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxItemDecoration
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.work.bean.MediaItemBean
import com.ypx.imagepicker.bean.ImageItem
import network.api.HttpClient
import app.ui.binding.EditInfoTagsBinding
import app.ui.binding.EditUserInfoBinding
import app.ui.binding.InvalidAvatarDialogBinding
import app.ui.binding.VoiceTagsBinding
import app.datetime.DateUtils
import app.util.JsonParams
import app.util.PermissionUtils
import decoration.ItemDecorations
import org.greenrobot.eventbus.EventBus as EventCenter
import net.gardanex.ApiException
import app.dialog.support.DefaultConfirmDialogCallback as DialogCallbackDefault
import app.dialog.support.DialogLauncher
import submit.requestWithClass
import cn.ralvitor.image.ImageLoader
import app.animation4.AvatarUrlUtils
import java.util.Calendar
import app.json.JsonUtils
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adapter.provider.AccountModel
import eventbus.EventBusHelper as PageTracker
import app.callback.PermissionCallback
import app.route.RouteUtil
import app.net.SignParams
import app.observer.NetErrorSubscriber
import toast.ToastUtils
import app.models.SexChangedEvent
import app.models.UserInfoEditedEvent
import app.ui.ImagePickerHelper

/**
 * 编辑个人资料页
 */
@Route(path = "/me/info/edit")
class EditUserInfoActivity : BaseActivity() {
    companion object {
        /**
         * Size of the photo grid. refreshMediaAdapter appends the empty "add" placeholder only
         * while fewer media than this are held, and onMediaDeleteClick uses it to restore the
         * placeholder.
         */
        const val MAX_MEDIA_COUNT = 6
    }

    override fun getStatusBarColor(): Int = R.color.color_f4f8fb

    lateinit var binding: EditUserInfoBinding
    /**
     * Lazy, so the PhotoPicker is built on the first getLoadingDialog call and reused afterwards,
     * both to pick avatars and to receive forwarded activity results.
     */
    private val loadingDialog: Lazy<PhotoPicker> = lazy { createLoadingDialog() }

    //选择的生日 格式 yyyyMMdd
    private var selectBirth: String by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Only a real change of value counts as an edit, so setting the same yyyyMMdd string
            // again leaves hasEdits and the save button unchanged. selectBirth starts as "", so
            // confirmExit sends an empty birthday unless one was picked on this screen.
            hasEdits = true
            updateSaveButton()
        }
    }
    /**
     * Dotted form "yyyy.MM.dd", used for display and by getBirthdayCalendar to preset the picker.
     */
    private var mBirthday: String = ""
    /**
     * nickName, signature and avatarUrl are working copies. confirmExit and saveUserInfo read
     * these rather than the stored account.
     */
    private var nickName: String? = ""
    private var signature: String? = ""
    private var avatarUrl: String? = ""

    //更新的多媒体列表
    private var medias: MutableList<MediaBean> = mutableListOf()
    /**
     * Holds medias in the same order, plus at most one empty MediaBean at the end as the "add"
     * cell, so a real item's adapter position equals its index in medias.
     */
    private var mediaAdapter = UserProfileMediaAdapter(mutableListOf())
    /**
     * Local path of a video picked on this screen. previewVideo prefers it over the stored card
     * URL.
     */
    private var videoUrl: String = ""
    /**
     * Null means no voice type. confirmExit then sends an empty sound_ray key.
     */
    private var sound: Sound? = null
    /**
     * Read from the launching intent. Both init and loadEditLimits may open the sex editor when it
     * is true.
     */
    private var showEditSexDialog = false
    /**
     * Stays null until loadEditLimits answers. The limit checks block an action only on a non-null
     * zero count, so a null count never blocks. onSexClick needs this to be non-null.
     */
    private var limitInfo: UserInfoEditLimitBean? = null
    /**
     * Chosen sex. It starts from AccountManager and is sent by submitUserInfo only when it differs
     * from the stored value.
     */
    var sex = 0
    /**
     * Result intent of the video picker. It is kept until the profile save succeeds, and then
     * afterSave uploads the video.
     */
    private var pendingIntent: Intent? = null
    /**
     * hasChanges is raised by most edits and hasEdits only by the birthday. Either one shows the
     * save button and makes confirmExit save or ask first.
     */
    var hasChanges: Boolean = false
    var hasEdits: Boolean = false
    /**
     * Stops a second save from starting while uploads run. It is cleared when the submit succeeds
     * or fails, and when a non-avatar upload fails.
     */
    private var saving: Boolean = false
    /**
     * Set once the server's aiAgentTip toast has been shown, so finishSave skips its own toast.
     */
    private var aiTipShown: Boolean = false
    /**
     * Server media-check message, or the sex-change hint. When present, finishSave shows it
     * instead of the generic success text.
     */
    private var mediaCheckToast: String? = null

    /**
     * One instance is reused. When init runs again after loadUserInfo, LiveData sees the same
     * observer with the same owner and does not add a second subscription.
     */
    private val changedInfoObserver = ChangedInfoObserver()

    /**
     * Registered with AccountManager in onCreate and removed in onDestroy. Each notification
     * redraws the accompany section from the stored user info.
     */
    private val accompanyObserver = java.util.Observer { _, _ -> bindAccompanyView(getUserInfo().accompany) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditUserInfoBinding.inflate(layoutInflater)
        // Paired with unregister in onDestroy.
        PageTracker.register(this)
        showEditSexDialog = intent.getBooleanExtra("show_edit_sex_dialog", false)

        setContentView(binding.root)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle?.apply {
            text = getString(R.string.txt_user_info_edit)
            setTextColor(UiUtils.getColor(mActivity, R.color.color_181818))
        }

        val activityBack = findViewById<View>(R.id.btn_back)
        activityBack?.setOnClickListener {
            // Back arrow: confirmExit(true) exits directly when nothing changed and otherwise asks
            // whether to save.
            confirmExit(true)
        }

        val tvWarp = findViewById<TextView>(R.id.tv_right_title)
        // The right-hand title acts as the save button: confirmExit(false) saves at once if
        // anything changed and otherwise just finishes.
        tvWarp?.setOnClickListener { confirmExit(false) }

        // The limits request is sent before init so that its answer can arrive early. init fills
        // the screen from the cached profile, and loadUserInfo later runs init again with server
        // data.
        loadEditLimits()
        init()
        binding.bindClickListeners()
        AccountManager.addObserver(accompanyObserver)
        loadUserInfo()
    }

    override fun onDestroy() {
        PageTracker.unregister(this)
        AccountManager.deleteObserver(accompanyObserver)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops any voice sample that is playing when the page leaves the foreground.
        AudioPlayer.stop()
    }

    /**
     * Runs twice: once from the cached profile and again after loadUserInfo. Each run resets sex,
     * medias, the birthday and the working nickname, avatar and signature from the stored profile,
     * and rebuilds the grid.
     */
    private fun init() {
        sex = AccountManager.getSex()
        ViewModelProvider(this)[ChangedInfoViewModel::class.java].changedInfo.observe(this, changedInfoObserver)
        val userInfo = getUserInfo()
        // medias is replaced only when the profile has a list. A null list leaves the current
        // entries. Null elements are dropped.
        userInfo.medias?.let {
            medias.clear()
            medias.addAll(it.filterNotNull())
        }
        mBirthday = userInfo.birthday ?: ""
        nickName = userInfo.nick_name
        avatarUrl = userInfo.avatar
        signature = userInfo.signature

        // The constellation is appended after a space only when it is non-blank.
        val constellation = userInfo.constellation
        binding.userBirthdayItem.setHint(userInfo.birthday +
            if (constellation != null && !constellation.isBlank()) " " + userInfo.constellation else "")
        // A sex value of 1 shows male, and any other value shows female.
        binding.userSexItem.setHint(
            if (userInfo.sex == 1) getString(R.string.male) else getString(R.string.female))
        binding.nickNameTv.text = userInfo.nick_name

        updateSignatureView(userInfo.signature)
        //加载头像
        ImageManager.get().displayImage(
            this,
            binding.avatarIv,
            userInfo.avatar,
            UiUtils.getAvatarOptions()
        )

        //音频
        sound = userInfo.sound_ray

        //视频卡片
        if (AccountManager.getVideoCardSwitch() == 1) {
            // The video card block is shown and filled only when the card switch is 1.
            binding.swipeCardView.visibility = View.VISIBLE
            bindVideoCard(userInfo.video_card)
            updateVideoCardText(userInfo.video_card?.text)
        }

        binding.userNameItem.setOnClickListener { onNickClick() }
        binding.userSexItem.setOnClickListener { onSexClick() }
        binding.userSignLl.setOnClickListener { onSignatureClick() }
        binding.userBirthdayItem.setOnClickListener { showBirthdayPicker() }
        binding.avatarIv.setOnClickListener { onAvatarClick() }

        // Three photo columns.
        val manager = GridLayoutManager(this.mActivity, 3)
        // The spacing decoration is attached only when none exists, because init can run more than
        // once and would otherwise stack offsets.
        if (binding.recyclerview.itemDecorationCount == 0) ItemDecorations.create(this.mActivity).apply {
            isRealHeight = true
            horizontalOffset(UiUtils.dp2px(7))
        }.build().attachTo(binding.recyclerview)
        binding.recyclerview.layoutManager = manager
        binding.recyclerview.adapter = mediaAdapter
        // Deferred with post, so the grid is filled after the RecyclerView has been laid out.
        binding.recyclerview.post {
            refreshMediaAdapter()
        }
        // Child clicks reach onMediaDeleteClick, which acts only on the delete icon.
        mediaAdapter.setOnItemChildClickListener { adapter, view, position ->
            onMediaDeleteClick(adapter, view, position)
        }
        mediaAdapter.setOnItemClickListener { adapter, view, position ->
            onMediaItemClick(adapter, view, position)
        }

        updateSoundView()
        binding.itemVoiceType.setOnClickListener { onSoundClick() }

        // First draw of the accompany section. Later redraws come from accompanyObserver.
        getUserInfo().accompany.also {
            bindAccompanyView(it)
        }

        binding.llCardMakeFriend.setOnClickListener { onPreviewClick() }
        //直接打开修改性别的弹窗
        if (showEditSexDialog) {
            // This goes through onSexClick, which does nothing until limitInfo has arrived. If the
            // limits are not loaded yet, loadEditLimits opens the dialog itself when they come.
            binding.userSexItem.performClick()
            return
        }
    }

    /**
     * Wires the video card and note controls. It is called only once from onCreate, unlike the
     * listeners set in init.
     */
    private fun EditUserInfoBinding.bindClickListeners() {
        replaceVideoIv.setOnClickListener { showVideoVerifyDialog() }
        slideCardVideo.setOnClickListener { onVideoViewClick(it) }
        goEditTv.setOnClickListener { editNote() }
    }

    /**
     * Always reads the last profile stored in AccountManager, so every "did it change" test here
     * compares against the saved state.
     */
    private fun getUserInfo(): UserInfo = AccountManager.getUserInfo()

    /**
     * Second step of changing sex. Only the confirm button applies selectedSex, raises hasChanges
     * and updates the label.
     */
    fun showSexConfirmDialog(selectedSex: Int) {
        val dialog = mActivity.let { CommonDialog(it) }
        dialog.titleStyle.apply {
            text = getString(R.string.hint)
            color = R.color.color_181818
            bold = true
        }
        // The warning text includes sexLimitTimes, or 0 when the limits are unknown.
        val tips = getString(R.string.txt_edit_sex_tips, limitInfo?.sexLimitTimes ?: 0)
        dialog.messageStyle.apply {
            text = tips
            center = false
            textSize = 14
            color = R.color.color_444444
        }
        dialog.positiveText = UiUtils.getString(R.string.alter)
        dialog.negativeText = UiUtils.getString(R.string.btn_cancel)
        dialog.dismissOnClick = true
        dialog.listener = object : DialogCallbackDefault() {
            override fun onConfirmClick() {
                sex = selectedSex
                hasChanges = true
                binding.userSexItem.setHint(
                    if (selectedSex == 1) getString(R.string.male) else getString(R.string.female))
                updateSaveButton()
            }
        }
        dialog.show()
    }

    /**
     * Date picker for the birthday. Years run from 1940 to the current year minus 16, and the
     * picker opens on the saved birthday or on the default from getBirthdayCalendar.
     */
    private fun showBirthdayPicker() {
        val curCalendar = getBirthdayCalendar()

        val dialog = SelectDateDialog(mActivity)
        val maxYear = Calendar.getInstance()[Calendar.YEAR] - 16
        dialog.minYear = 1940
        dialog.maxYear = maxYear
        dialog.setWidthRatio(0.8f)
        dialog.itemTextSize = 28
        // Calendar months are zero-based, so the month is shifted by one for the dialog.
        dialog.setSelectedDate(
            curCalendar[Calendar.YEAR],
            curCalendar[Calendar.MONTH] + 1,
            curCalendar[Calendar.DAY_OF_MONTH]
        )
        dialog.listener = object : DialogCallbackDefault() {
            override fun onConfirmWithData(data: Any?): Boolean {
                if (data is String) {
                    // The dialog returns its date as a string in the DATE_FORMAT_RES format, which
                    // is parsed into epoch milliseconds.
                    val time = DateUtils.parseTime(
                        data,
                        getString(
                            DateUtils.DATE_FORMAT_RES
                        )
                    )
                    // A date that fails DateUtils.isAdult only shows the underage toast and
                    // changes nothing.
                    if (DateUtils.isAdult(time)) {
                        // The dotted form feeds mBirthday and the label, so reopening the picker
                        // presets this date.
                        val birthday = DateUtils.formatTime(time, "yyyy.MM.dd")
                        mBirthday = birthday
                        binding.userBirthdayItem.setHint(
                            birthday + " " + DateUtils.getConstellation(
                                this@EditUserInfoActivity,
                                time
                            ))
                        // Assigned last. The observable delegate on selectBirth then raises
                        // hasEdits and shows the save button.
                        selectBirth = DateUtils.formatTime(time, "yyyyMMdd")
                    } else {
                        ToastUtils.showTextToast(mActivity, getString(R.string.txt_underage_hint))
                    }
                }
                return true
            }
        }
        dialog.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.show()
    }

    private fun getBirthdayCalendar(): Calendar {
        // Only a 10-character value such as "1995.06.15" is parsed as "yyyy.MM.dd". An empty or
        // other-length value falls back to the calendar DateUtils builds from the fixed 1995.01.01
        // to 1996.01.01 bounds.
        return if (mBirthday.isNotEmpty() && mBirthday.length == 10) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateUtils.parseTime(mBirthday, "yyyy.MM.dd")
            calendar
        } else {
            DateUtils.getCalendarBetween("1995.01.01", "1996.01.01", "yyyy.MM.dd")
        }
    }

    /**
     * Fetches the server profile, stores it, and runs init again so that the screen shows it. A
     * null reply is ignored.
     */
    private fun loadUserInfo() {
        AccountModel(this, this).getUserInfo(object : NetErrorSubscriber<UserInfo>() {
            override fun onNext(data: UserInfo?) {
                if (data == null) return
                AccountManager.saveUserInfo(data)
                init()
            }
        })
    }

    //加载编辑信息限制数据
    private fun loadEditLimits() {
        // Loads how many edits of each kind remain. Each hint text is replaced only when its count
        // is present, and the nickname hint is made visible only in that case.
        AccountModel(mActivity, this).getUserInfoEditLimit(object : NetErrorSubscriber<UserInfoEditLimitBean>() {
            override fun onNext(data: UserInfoEditLimitBean?) {
                limitInfo = data
                //头像
                data?.avatarSumLimitTimes?.let {
                    binding.hint1Tv.text =
                        getString(R.string.upload_avatar_limit_tip, it.toInt())
                }
                //照片
                data?.mediasSumLimitTimes?.let {
                    binding.hintPhotoTv.text =
                        getString(R.string.txt_image_photograph_edit_hint, it.toInt())
                }
                //昵称
                data?.nickSumLimitTimes?.let {
                    binding.nameLimitTv.text =
                        getString(R.string.txt_edit_nick_name_limit_hint, it.toInt())
                    binding.nameLimitTv.visibility = View.VISIBLE
                }
                //性别
                binding.userSexItem.setNextVisible(data?.canEditSex() == true)
                // Second way into the sex editor, for when the intent asked for it but init ran
                // before the limits arrived.
                if (showEditSexDialog && data != null && data.canEditSex()) binding.userSexItem.performClick()
            }

            // Errors are ignored. limitInfo stays null, so the sex editor cannot open, while
            // nickname, avatar and photo edits are not blocked.
            override fun onError(e: ApiException?) {}
        })
    }

    fun getLoadingDialog() = loadingDialog.value

    private fun createLoadingDialog() =
        PhotoPicker(
            this, 1, 1
        ).apply {
            // The page uploads the avatar itself in updateAvatar.
            setUploadEnabled(false)
            // Both a crop and a plain selection hand the local path to updateAvatar, and only the
            // first selected path is used. The capture and upload callbacks are empty.
            setListener(object : PhotoPicker.PhotoPickerListener {
                override fun onImageCropped(path: String) {
                    updateAvatar(path)
                }

                override fun onImagesSelected(paths: List<String>) {
                    paths.firstOrNull()?.let { updateAvatar(it) }
                }

                override fun onImageCaptured(path: String) {}

                override fun onUploadComplete(url: String, md5: String) {}
            })
        }

    private fun onNickClick() {
        // Only a known count of zero blocks. Otherwise CommEditDialog opens on the stored nickname
        // with type 0, the code ChangedInfoObserver treats as a nickname.
        if (limitInfo?.nickLimitTimes != null && (limitInfo?.nickLimitTimes ?: 0) == 0) {
            UiUtils.showToast(getString(R.string.txt_edit_nick_name_limit_hint1))
        } else {
            CommEditDialog.showDialog(
                this.supportFragmentManager,
                0,
                getUserInfo().nick_name
            )
        }
    }

    private fun onSexClick() {
        // Does nothing until the limits have loaded and canEditSex is true. EditSexDialog starts
        // on the current sex, its choice is cast to Int and goes to the confirmation dialog, and
        // the callback returns true.
        limitInfo?.let {
            if (it.canEditSex()) {
                EditSexDialog.show(this.supportFragmentManager, sex) { selectedSex ->
                    showSexConfirmDialog(selectedSex as Int)
                    true
                }
            }
        }
    }

    private fun onSignatureClick() {
        // Type 3 is the code ChangedInfoObserver handles as the signature. The dialog starts from
        // the working signature.
        DialogLauncher.showDialog(
            this,
            this.supportFragmentManager,
            EditNoteDialog::class.java.name,
            DialogLauncher.createBundleWithOptions(3, signature, 100, null, null)
        )
    }

    private fun onAvatarClick() {
        // Same rule as the nickname: only a known avatarLimitTimes of zero blocks opening the
        // avatar menu.
        if (limitInfo?.avatarLimitTimes != null && (limitInfo?.avatarLimitTimes ?: 0) == 0) {
            UiUtils.showToastRes(this, R.string.txt_edit_avatar_limit_hint)
            return
        }
        showAvatarMenu()
    }

    /**
     * Single exit and save path. interceptExit is true for back and false for the save button.
     */
    private fun confirmExit(interceptExit: Boolean) {
        // Ignored while the loading view shows, so no exit or second save starts during a save.
        if (binding.loadingView.visibility == View.VISIBLE) {
            return
        }

        getUserInfo()
        val newUserInfo = UpdateUserInfo()
        // Builds the request from the working fields. complete is always true, and birthday is ""
        // unless one was picked on this screen.
        newUserInfo.complete = true
        newUserInfo.birthday = selectBirth
        // An empty nickname stops both saving and leaving with a toast, including on back.
        if (nickName.isNullOrEmpty()) {
            UiUtils.showToast(getString(R.string.txt_name_null_hint))
            return
        }
        // The selected sound's key, or "" when no voice type is set.
        newUserInfo.sound_ray = sound.let { if (it == null) "" else it.key }
        newUserInfo.nick_name = nickName
        newUserInfo.signature = if (!signature.isNullOrEmpty()) signature else ""
        if (interceptExit) {
            // With unsaved work, a dialog offers save, which runs saveUserInfo, or cancel, which
            // finishes without saving.
            if (hasEdits || hasChanges) {
                val dialog = mActivity.let { CommonDialog(it) }
                dialog.apply {
                    titleStyle.apply {
                        text = getString(R.string.txt_user_info_unsaved_hint)
                        textSize = 16
                        color = R.color.color_333333
                        bold = true
                    }
                    canceledOnTouchOutside = true
                    negativeText = UiUtils.getString(R.string.cancel)
                    positiveText = UiUtils.getString(R.string.txt_save)
                    listener = object : DialogCallbackDefault() {
                        override fun onConfirmClick() {
                            saveUserInfo(newUserInfo)
                        }

                        override fun onCancelClick() {
                            finish()
                        }
                    }
                }
                dialog.showDialog()
            } else {
                // Calls the superclass directly, because this class's own onBackPressed would come
                // back into confirmExit.
                super.onBackPressed()
            }
        } else {
            if (hasEdits || hasChanges) {
                saveUserInfo(newUserInfo)
            } else {
                finish()
            }
        }
    }

    private fun bindAccompanyView(data: AccompanyBean?) {
        // The container is cleared first, so each call draws a fresh tag block.
        binding.flVoiceTag.removeAllViews()

        // The verification status picks the hint text and colour. Null or unknown statuses use the
        // record prompt.
        val (descRes, descColorRes) = when (data?.status) {
            "TO_VERIFYED" -> Pair(R.string.txt_to_verifyed, R.color.color_ff9e6e)
            "NOVERIFYED" -> Pair(R.string.txt_noverifyed, R.color.color_ff716e)
            "VERIFYED" -> Pair(R.string.txt_verifyed, R.color.color_999999)
            else -> Pair(R.string.voice_record_tip, R.color.color_333333)
        }
        binding.itemCardMakeFriend.apply {
            // Verified shows no hint, so its text and colour from above go unused.
            if (data?.status == "VERIFYED") {
                setHint("")
            } else {
                setHint(getString(descRes))
                setHintColor(descColorRes)
            }
        }

        // The tag block is hidden when there are no tags or no data at all, and no voice button is
        // drawn in that case.
        if (data?.tags.isNullOrEmpty()) {
            binding.flVoiceTag.visibility = View.GONE
            return
        }

        binding.flVoiceTag.visibility = View.VISIBLE
        val tagsBinding = EditInfoTagsBinding.inflate(layoutInflater)
        // The same inflated root is bound a second time to reach the tag list and the voice views.
        val voiceTagsBinding = VoiceTagsBinding.bind(tagsBinding.root)
        // Tags wrap in a flex layout limited to three lines.
        voiceTagsBinding.tagsList.layoutManager =
            FixMaxLineFlexBoxLayoutManager(this).apply { maxLine = 3 }
        voiceTagsBinding.tagsList.adapter = MakeFriendsTagsAdapter(
            R.layout.layout_make_friends_tags_item_edit_info,
            data!!.tags!!
        )
        voiceTagsBinding.tagsList.addItemDecoration(
            FlexboxItemDecoration(this).apply {
                setDrawable(
                    ContextCompat.getDrawable(
                        this@EditUserInfoActivity,
                        R.drawable.divider_w_10_h_10
                    )
                )
            })

        val voiceUrl = data.voice_url
        val voiceTime = data.voice_duration
        // The duration is a string, and "0" counts as having no voice sample.
        if (voiceUrl.isNullOrEmpty() || voiceTime.isNullOrEmpty() || data.voice_duration == "0")
            voiceTagsBinding.voiceLayout.visibility = View.GONE
        else {
            voiceTagsBinding.voiceLayout.visibility = View.VISIBLE
            voiceTagsBinding.voiceTimeText.text = data.voice_duration + getString(R.string.symbol_text)
            voiceTagsBinding.voiceLayout.layoutParams.height = UiUtils.dp2px(38)
            voiceTagsBinding.voiceLayout.setBackgroundResource(R.drawable.shape_feb5ea_fc92da_r20)
            voiceTagsBinding.voiceLayout.setPadding(UiUtils.dp2px(8), 0, UiUtils.dp2px(8), 0)
            // The click captures this freshly inflated binding, so playback callbacks update the
            // views on screen.
            voiceTagsBinding.voiceLayout.setOnClickListener { onVoicePlayClick(data, voiceTagsBinding) }
        }

        binding.flVoiceTag.addView(tagsBinding.root)
    }

    /**
     * Same guards as the voice button. Tapping the sample that is playing, matched on URL with
     * AudioPlayer.currentUrl, stops it. Any other tap starts it with a callback tied to these
     * views.
     */
    private fun onVoicePlayClick(data: AccompanyBean, voiceTagsBinding: VoiceTagsBinding) {
        if (data.voice_url.isNullOrEmpty()) return
        if (data.voice_duration.isNullOrEmpty()) return
        if (data.voice_duration == "0") return
        //正在播放同一条语音时停止播放
        if (TextUtils.equals(data.voice_url, AudioPlayer.currentUrl)) {
            AudioPlayer.stop()
            return
        }
        AudioPlayer.play(data.voice_url, AudioPlayCallback(voiceTagsBinding, data))
    }

    private fun bindAccompanyItem(tagsBinding: VoiceTagsBinding, data: AccompanyBean, playing: Boolean) {
        // When playing, the icon is selected and the animation runs. When stopped, the duration
        // text is reset with a trailing quote and the animation is parked at half progress.
        tagsBinding.cardPlayImage.isSelected = playing
        if (!playing) {
            tagsBinding.voiceTimeText.text = data.voice_duration + "\""
        }
        if (playing) {
            tagsBinding.playProgressAnimation.playAnimation()
            return
        }
        tagsBinding.playProgressAnimation.cancelAnimation()
        tagsBinding.playProgressAnimation.progress = 0.5f
    }

    /**
     * The form the standalone AudioPlayCallback calls: [stopped] is true once playback ends.
     */
    fun updateAccompanyItem(tagsBinding: VoiceTagsBinding, data: AccompanyBean, stopped: Boolean) {
        // Inverts stopped, so bindAccompanyItem receives the playing state.
        bindAccompanyItem(tagsBinding, data, !stopped)
    }

    private fun bindVideoCard(videoCard: VideoCardBean?) {
        // Without a video URL nothing is bound, the cover stays unselected, and onVideoViewClick
        // opens the picker instead of a preview.
        if (TextUtils.isEmpty(videoCard?.url)) {
            return
        }
        // Selected marks a card that has a video. onVideoViewClick reads this to choose preview
        // over pick.
        binding.slideCardVideo.isSelected = true
        binding.videoOperatorIv.isSelected = true
        ImageManager.get().displayImage(
            this,
            binding.slideCardVideo,
            videoCard?.cover,
            ImageLoader.Options(0, 0, ImageView.ScaleType.CENTER_CROP)
        )
        // Verified gets a green label and the replace button, rejected gets the replace button
        // only, and pending shows the in-review hint. Any other status gives an empty label.
        val verifyLabel = when (videoCard?.verify_status ?: "") {
            "VERIFYED" -> {
                binding.videoVerifyStateTxt.setTextColor(UiUtils.getColor(R.color.color_5cc86f))
                binding.replaceVideoIv.visibility = View.VISIBLE
                UiUtils.getString(R.string.txt_to_verifyed_success)
            }
            "NOVERIFYED" -> {
                binding.replaceVideoIv.visibility = View.VISIBLE
                UiUtils.getString(R.string.txt_to_verifyed_fail)
            }
            "TO_VERIFYED" -> {
                binding.videoVerifyIngHintTxt.visibility = View.VISIBLE
                UiUtils.getString(R.string.txt_to_verifyed)
            }
            else -> ""
        }
        binding.videoVerifyStateTxt.text = verifyLabel
    }

    private fun updateVideoCardText(text: String?) {
        binding.chatHiTv.setText(text)
    }

    private fun updateSoundView() {
        // No sound shows the "not set" text in the darker colour. A set sound shows its value in
        // grey.
        val (soundText, soundColor) = when (sound) {
            null -> UiUtils.getString(R.string.txt_no_set) to R.color.color_333333
            else -> sound?.value to R.color.color_999999
        }
        binding.itemVoiceType.apply {
            setHint(soundText)
            setHintColor(soundColor)
        }
    }

    private fun saveVideoCardText(text: String) {
        // Only the card text is sent, signed with SignParams, to api/auth/video/card/text.
        val body = ReportParams.createParams("text", text).json.toString()
        val params = SignParams.Builder().build(this)
        BaseModel.subscribe(this,
            requestWithClass(
                VideoCardBean::class.java,
                HttpClient.getInstance(),
                "api/auth/video/card/text",
                body,
                params
            ), object : NetErrorSubscriber<VideoCardBean>() {
                // The cached card text is updated before finishSave closes the page.
                override fun onNext(videoCard: VideoCardBean?) {
                    AccountManager.updateVideoCardText(videoCard?.text)
                    finishSave()
                }

                // On failure the loader is hidden and the page stays open. The profile itself was
                // already saved by submitUserInfo.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showToast(e?.message)
                    binding.loadingView.hide()
                }
            })
    }

    /**
     * Registers an uploaded video as the card: the upload URL and MD5, the cover URL ("" when no
     * cover was uploaded) and the picked item's duration, size and dimensions.
     */
    fun saveVideoCardUrl(
        result: UploadResult,
        previewImg: String?,
        imageItem: ImageItem
    ) {
        val params = JsonParams()
        params.put("url", result.clientUrl)
        params.put("md5", result.contentMd5)
        params.put("cover", previewImg)
        params.put("duration", imageItem.duration)
        params.put("width", imageItem.width)
        params.put("height", imageItem.height)
        params.put("size", imageItem.size)
        val body = params.json.toString()
        val signParams = SignParams.Builder().build(this)
        BaseModel.subscribe(this,
            requestWithClass(
                VideoCardBean::class.java,
                HttpClient.getInstance(),
                "api/auth/video/card/video",
                body,
                signParams
            ), object : NetErrorSubscriber<VideoCardBean>() {
                // The stored card is replaced, and checkVideoCardText may still save the text
                // before finishing.
                override fun onNext(videoCard: VideoCardBean?) {
                    AccountManager.updateVideoCard(videoCard)
                    checkVideoCardText()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showToast(e?.message)
                    binding.loadingView.hide()
                }
            })
    }

    private fun onVideoViewClick(v: View) {
        // Selected is set by bindVideoCard when the card already has a URL.
        if (v.isSelected) {
            previewVideo()
        } else {
            showVideoVerifyDialog()
        }
    }

    private fun updateSignatureView(signature: String?) {
        binding.signTv.text = signature
        binding.signTv.visibility = if (signature.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun updateAvatar(url: String) {
        // The same value is ignored. Otherwise the local path or remote URL becomes the avatar,
        // and it is uploaded during save only if it does not start with "http".
        if (url == this.avatarUrl) return
        hasChanges = true
        this.avatarUrl = url
        ImageManager.get().displayImage(
            this, binding.avatarIv, url, UiUtils.getAvatarOptions()
        )
        updateSaveButton()
    }

    private fun previewVideo() {
        // Opens only when the stored card has a URL. A video picked on this screen is previewed in
        // its place.
        val userInfo = getUserInfo()
        userInfo.video_card
            ?.url?.also {
                startActivity(Intent(
                    this,
                    PreviewVideoActivity::class.java).apply {
                    putExtra("video_url",
                        if (videoUrl.isNotBlank()) videoUrl else it)
                })
            }
    }

    private fun selectMedia() {
        val maxCount = 6
        // Free slots in the grid. For example, with 4 photos held at most 2 more can be picked.
        val selectCount = maxCount - medias.size
        if (selectCount <= 0) {
            return
        }
        PermissionUtils.requestPermissions(
            this@EditUserInfoActivity,
            null,
            object : PermissionCallback() {
                override fun onResult(granted: Boolean) {
                    if (granted) {
                        // Request code 100 is handled in onActivityResult, which appends the
                        // returned paths as pictures.
                        startActivityForResult(
                            Intent(
                                this@EditUserInfoActivity,
                                SelectVideoAndPhotoActivity::class.java
                            ).apply {
                                putExtra("select_num", selectCount)
                                putExtra("show_camera", false)
                                putExtra("show_type", "PHOTO")
                                putExtra("from", "USERINFO")
                            },
                            100
                        )
                    } else {
                        // When storage permission is refused, a dialog offers to open this app's
                        // system settings page.
                        val dialog = mActivity.let { CommonDialog(it) }
                        dialog.titleStyle.text = mActivity.getString(R.string.txt_storage_permission_no_open)
                        dialog.positiveText = mActivity.getString(R.string.to_setting)
                        dialog.listener = object : DialogCallbackDefault() {
                            override fun onConfirmClick() {
                                //跳转到应用设置页开启权限
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    )
                                )
                            }
                        }
                        dialog.show()
                    }
                }
            },
            *PermissionUtils.getStoragePermissions()
        )
    }

    private fun showAvatarMenu() {
        // The menu offers the album, through the PhotoPicker, or recommended avatars. Both end in
        // updateAvatar.
        EditAvatarMenuDialog.show(
            this.supportFragmentManager,
            { selectAvatarFromAlbum() },
            { showRecommendAvatar() }
        )
    }

    fun selectAvatarFromAlbum() {
        // Passes whether GIF avatars are switched on (gif_avatar_switch == 1). The result comes
        // back through the listener in createLoadingDialog.
        getLoadingDialog().configure(true, AccountManager.getUserInfo().gif_avatar_switch == 1)
    }

    fun saveUserInfo(userInfo: UpdateUserInfo) {
        // An avatar is required before anything is uploaded. This check runs even before the
        // saving guard.
        if (avatarUrl.isNullOrEmpty()) {
            UiUtils.showToast(getString(R.string.txt_please_upload_avatar))
            return
        }
        //多媒体列表
        val mediaList = medias.filter { it.resource_type.isNullOrBlank().not() }
        if (saving) {
            return
        }
        saving = true
        binding.loadingView.show()

        //变更头像
        val allList = mutableListOf<MediaBean>()
        // The avatar is wrapped as a MediaBean at index 0 so that it passes through the same
        // upload loop as the photos.
        val avatar = MediaBean()
        avatar.resource_type = MediaBean.RESOURCE_TYPE_AVATAR
        avatar.frame_url = avatarUrl
        allList.add(avatar)

        allList.addAll(mediaList)
        // Starts the chain at the current uploadIndex. submitUserInfo and a failed upload set it
        // back to 0.
        uploadNextMedia(userInfo, allList)
    }

    /**
     * Besides the reset in submitUserInfo, CustomUploadListener.onError also sets it to 0 when a
     * photo or video fails, so a retry starts from the first item.
     */
    var uploadIndex = 0
    /**
     * Uploads run one at a time: each call handles allPic[uploadIndex] and the upload callbacks
     * call back in here after advancing the index. Once the index passes the last item, the list
     * is submitted. Items whose frame_url already starts with "http" are skipped without
     * uploading. A failed avatar or cover upload advances the index, while a failed photo or video
     * upload ends the save.
     * uploadIndex is shared state, and submitUserInfo resets it to 0.
     */
    fun uploadNextMedia(userInfo: UpdateUserInfo, allPic: List<MediaBean>) {
        // Trace: for [avatar with an http URL, photo with a local path], index 0 is skipped to 1,
        // the photo uploads, its success moves to 2, and 2 < 3 sends the list to submitUserInfo.
        if (allPic.size < uploadIndex + 1) {
            submitUserInfo(userInfo, allPic)
        } else {
            val uploadItem = allPic[uploadIndex]
            val frameUrl = uploadItem.frame_url
            if (frameUrl.startsWith("http")) {
                uploadIndex++
                uploadNextMedia(userInfo, allPic)
            } else {
                // For a video the file itself (url) is uploaded first. CustomUploadListener then
                // uploads its cover from frame_url through uploadMediaItem.
                val realUrl = if (uploadItem.isVideo) {
                    uploadItem.url
                } else {
                    uploadItem.frame_url
                }
                HuaweiCloudUploader.uploadByPath(
                    mActivity, realUrl,
                    CustomUploadListener(allPic, uploadItem, userInfo)
                )
            }

        }
    }

    /**
     * 上传媒体项目
     * @param item 多媒体项目
     * @param info 更新用户信息结构
     * @param allPic 待更新多媒体列表
     */
    fun uploadMediaItem(item: MediaBean, info: UpdateUserInfo, allPic: List<MediaBean>) {
        // Cover upload for a video. Success and failure both advance, so a failed cover keeps its
        // local frame_url and the chain goes on.
        HuaweiCloudUploader.uploadByPath(mActivity, item.frame_url, object : UploadListener {
            override fun onError(e: Exception) {
                uploadIndex++
                uploadNextMedia(info, allPic)
            }

            override fun onSuccess(result: UploadResult?) {
                // Only a non-empty returned URL replaces the local path.
                if (result != null && !TextUtils.isEmpty(result.clientUrl)) {
                    item.frame_url = result.clientUrl
                }
                uploadIndex++
                uploadNextMedia(info, allPic)
            }
        })
    }

    /**
     * 更新用户信息
     */
    private fun submitUserInfo(info: UpdateUserInfo, list: List<MediaBean>) {
        // info.avatar is set only if the avatar's frame_url is now an http URL. If its upload
        // failed, the request carries no avatar.
        list.find {
            it.resource_type == MediaBean.RESOURCE_TYPE_AVATAR && it.frame_url?.startsWith("http") == true
        }?.let { info.avatar = it.frame_url }
        // Everything except the avatar entry is sent as medias.
        info.medias = list.filterTo(ArrayList()) { it.resource_type != MediaBean.RESOURCE_TYPE_AVATAR }
        // Reset here, so the next save starts from the first item.
        uploadIndex = 0

        //生日或昵称修改过时更新默认状态
        val birthdayDiff = !info.birthday.isNullOrEmpty() && DateUtils.parseTime(AccountManager.getUserInfo().birthday, "yyyy.MM.dd") !=
            DateUtils.parseTime(info.birthday, "yyyyMMdd")
        // update_default_status is set to 1 when the picked birthday differs from the stored one
        // (dotted and compact forms are parsed before comparing) or when the nickname changed.
        val sameName = AccountManager.getNickName() == info.nick_name
        if (birthdayDiff || !sameName) {
            info.update_default_status = 1
        }
        // sex is sent only when it changed. The non-null sex later selects the sex-change toast.
        if (sex != AccountManager.getSex()) {
            info.sex = sex
        }
        // The whole UpdateUserInfo is serialised with Gson as the request body.
        AccountModel(mActivity, this).fetchUserInfoSimple(
            JsonUtils.getGson().toJson(info, UpdateUserInfo::class.java),
            object : NetErrorSubscriber<UserInfo>() {
                override fun onNext(t: UserInfo?) {
                    saving = false
                    if (t != null) {
                        // The event is posted only when the profile goes from incomplete to
                        // complete with this save.
                        if (!AccountManager.isInfoComplete() && t.complete) {
                            EventCenter.getDefault().post(UserInfoEditedEvent())
                        }
                        t.user_info_check?.media_check_toast?.let {
                            mediaCheckToast = it
                        }
                        // The check block is read for its toast and then cleared, so the cached
                        // profile does not keep it.
                        t.user_info_check = null
                        AccountManager.saveUserInfo(t)
                        // The sex-change hint is used only when the server sent no media-check
                        // message.
                        if (info.sex != null && TextUtils.isEmpty(mediaCheckToast)) {
                            mediaCheckToast = getString(R.string.toast_edit_sex)
                        }
                    }
                    // A non-empty AI tip is shown here and suppresses finishSave's toast.
                    if (!t?.aiAgentTip.isNullOrEmpty()) {
                        ToastUtils.showAppTextToast(t?.aiAgentTip)
                        aiTipShown = true
                    }
                    // Runs even when the reply is null, so the video and text steps still follow.
                    afterSave()
                }

                override fun onError(e: ApiException?) {
                    saving = false
                    binding.loadingView.hide()
                    // Every failure shows the save-failed text followed by the server message.
                    ToastUtils.showTextToast(mActivity, getString(R.string.save_to_photo_fail) + e?.message)
                    //头像审核不通过时弹窗提示
                    if (e == null || e.code != 501 || e.data !is InvalidAvatarBean) {
                        return
                    }
                    // Code 501 with InvalidAvatarBean data means the avatar was rejected. The
                    // dialog shows the image resized to 200dp with the server's title and
                    // description.
                    val bean = e.data as InvalidAvatarBean
                    val dialogBinding = InvalidAvatarDialogBinding.inflate(layoutInflater)
                    ImageManager.get().loadImage(
                        this@EditUserInfoActivity,
                        dialogBinding.ivAvatar,
                        AvatarUrlUtils.resize(bean.url, UiUtils.dp2px(200)))
                    val dialog = mActivity.let { CommonDialog(it) }
                    dialog.apply {
                        titleStyle.apply {
                            text = bean.title
                            color = R.color.color_fd6253
                        }
                        messageStyle.apply {
                            text = bean.desc
                            center = true
                            textSize = 13
                            color = R.color.color_666666
                        }
                        // The dialog cannot be cancelled, so the user
                        // has to act on the rejected avatar through the confirm button.
                        cancelable = false
                        positiveText = getString(R.string.txt_go_modify)
                        dismissOnClick = true
                        listener = object : DialogCallbackDefault() {
                            override fun onConfirmClick() {
                                onAvatarClick()
                            }
                        }
                        customView = dialogBinding.root
                    }
                    dialog.show()
                }
            })
    }

    /**
     * 保存后续业务处理
     */
    private fun afterSave() {
        // If a video was picked, it is uploaded first through handleVideoResult, and that chain
        // ends in checkVideoCardText. Otherwise the text check runs straight away. Both paths end
        // in finishSave unless a step fails.
        val intent = pendingIntent
        if (intent != null) {
            handleVideoResult(intent)
        } else {
            checkVideoCardText()
        }
    }

    private fun onMediaItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // An item with an empty resource_type is the "add" cell. It opens the picker unless a
        // known photo limit of zero blocks it.
        if (item is MediaBean) {
            //添加项
            if (item.resource_type.isNullOrEmpty()) {
                if (limitInfo?.mediasLimitTimes != null && (limitInfo?.mediasLimitTimes ?: 0) == 0) {
                    UiUtils.showToastRes(this, R.string.txt_edit_photo_limit_hint)
                } else {
                    selectMedia()
                }
            } else {
                // Only photos go to the viewer. The start index is the number of photos before the
                // tapped position: with three photos and a tap on position 2, take(2) holds two
                // photos, so the viewer opens at index 2.
                val images = medias.filter { it.isPhoto }.mapTo(ArrayList()) {
                    MediaItemBean(
                        it.getPhotoUrl(),
                        if (it.isVideo) it.getVideoUrl() else "",
                        it.resource_type
                    )
                }
                RouteUtil.navigate(
                    "/setting/media_viewer",
                    RouteArgs.mediaListArgsWithDown(images, medias.take(position).count { it.isPhoto }, false)
                )
            }
        }

    }

    private fun onMediaDeleteClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the delete icon acts. The same position is removed from both adapter and medias,
        // which line up because the placeholder is always last.
        if (view.id == R.id.ivDelete) {
            hasChanges = true
            mediaAdapter.remove(position)
            medias.removeAt(position)
            // Restores the placeholder only when the grid was full. Deleting from 6 leaves 5 media
            // and 5 cells, so one is added. Deleting from 5 plus the placeholder leaves 4 media
            // and 5 cells, so nothing is added.
            if (medias.size == (MAX_MEDIA_COUNT - 1) && mediaAdapter.itemCount == (MAX_MEDIA_COUNT - 1)) {
                mediaAdapter.addData(MediaBean())
            }
            updateSaveButton()
        }
    }

    override fun onBackPressed() {
        // The system back goes through the same unsaved-changes check as the back arrow.
        confirmExit(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        if (requestCode == 100) {
            val imageList = data.getStringArrayListExtra("image_list")
            // Photos are appended only when fewer than 6 were held before. Each new path is marked
            // as a changed picture and uploaded during save.
            if (!imageList.isNullOrEmpty() && medias.size < 6) {
                hasChanges = true
                for (path in imageList) {
                    val bean = MediaBean()
                    bean.resource_type = MediaBean.RESOURCE_TYPE_PICTURE
                    bean.frame_url = path
                    bean.changed = true
                    medias.add(bean)
                }
                refreshMediaAdapter()
                updateSaveButton()
            }
            return
        }
        // Every code other than 100 and 1104 goes to the PhotoPicker, which turns it into a
        // cropped or selected avatar path.
        if (requestCode != 1104) {
            if (requestCode == 1101) {
                // For 1101 with a non-empty first image, the result is forwarded from a coroutine
                // switched to the main thread. Otherwise it is forwarded directly below.
                val firstImage = data.getStringArrayListExtra("image_list")?.firstOrNull()
                if (!firstImage.isNullOrEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            getLoadingDialog().onActivityResult(requestCode, resultCode, data)
                        }
                    }
                    return
                }
            }
            getLoadingDialog().onActivityResult(requestCode, resultCode, data)
            return
        }
        // From Android 13 the typed getParcelableExtra overload is used, and before that the older
        // one.
        val imageItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("image_item", ImageItem::class.java)
        } else data.getParcelableExtra<ImageItem>("image_item")
        if (imageItem != null) {
            //横屏视频不允许上传
            if (imageItem.path.endsWith(".mp4")) {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(imageItem.path)
                    // Any .mp4 whose first frame is at least as wide as it is tall is rejected
                    // with a toast. A missing frame counts as 0 by 0 and is rejected too.
                    val frameAtTime = retriever.getFrameAtTime(0L)
                    if ((frameAtTime?.width ?: 0) >= (frameAtTime?.height ?: 0)) {
                        UiUtils.showToast(getString(R.string.txt_uploader_video_hint))
                        return
                    }
                } finally {
                    // The retriever is released on every path, including the early return.
                    retriever.release()
                }
            }
            // The video is not uploaded yet. The path, the cover preview and the intent are kept,
            // and afterSave uploads them once the profile is saved.
            videoUrl = imageItem.path
            binding.slideCardVideo.setImageURI(Uri.parse(data.getStringExtra("video_cover") ?: ""))
            pendingIntent = data
            hasChanges = true
            updateSaveButton()
        }
    }

    private fun onPreviewClick() {
        RouteUtil.openMakeFriends(this)
    }

    private fun onSoundClick() {
        // The current sound is passed as "args" when one is set. The choice comes back as
        // ChangedInfo type 7.
        SelectSoundDialog().apply {
            sound?.also {
                arguments = bundleOf("args" to it)
            }
        }.show(supportFragmentManager, SelectSoundDialog::class.java.name)
    }

    private fun editNote() {
        val desc = binding.chatHiTv.text.toString()
        // Type 11 is the code ChangedInfoObserver handles as the video card text. The dialog
        // starts from the text on screen.
        DialogLauncher.showDialog(this, supportFragmentManager,
            EditNoteDialog::class.java.name,
            DialogLauncher.createBundleWithOptions(11, desc, 50, null, null))
    }

    fun showRecommendAvatar() {
        // A null choice is ignored. Otherwise it goes through updateAvatar like an album pick.
        RecommendAvatarDialog.show(supportFragmentManager
        ) { avatarUrl ->
            avatarUrl?.let { updateAvatar(it) }
        }
    }

    private fun checkVideoCardText() {
        val desc = binding.chatHiTv.text.toString()
        // The text on screen is compared with the stored card text. If it differs, it is saved
        // before finishing. If it matches, the page finishes directly.
        if (!TextUtils.equals(desc,
                getUserInfo().video_card?.text)
        ) {
            saveVideoCardText(desc)
        } else {
            finishSave()
        }
    }

    private fun finishSave() {
        binding.loadingView.hide()
        // Posted after every successful save, whether or not sex changed.
        EventCenter.getDefault().post(SexChangedEvent())
        // Toast precedence: an AI tip shown earlier suppresses this one. Otherwise the media-check
        // or sex message wins over the generic success text.
        if (!aiTipShown) {
            UiUtils.showToast(
                if (!mediaCheckToast.isNullOrEmpty()) mediaCheckToast else UiUtils.getString(R.string.save_succeed))
        }
        finish()
    }

    private fun handleVideoResult(data: Intent) {
        val imageItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("image_item", ImageItem::class.java)
        } else data.getParcelableExtra<ImageItem>("image_item")
        // Reads the same extras onActivityResult checked for request 1104. The cover path may be
        // null.
        val previewImg = data.getStringExtra("video_cover")
        if (imageItem != null) {
            binding.loadingView.show()
            uploadVideo(imageItem, previewImg)
        } else {
            ToastUtils.showTextToast(mActivity, mActivity.getString(R.string.toast_upload_error))
        }
    }

    private fun uploadVideo(imageItem: ImageItem, previewImg: String?) {
        // Uploads the video first, then the cover when a non-blank cover path exists, and then
        // registers both with saveVideoCardUrl. Without a cover, the card is registered with an
        // empty cover.
        HuaweiCloudUploader.uploadByPath(mActivity, imageItem.path, object : UploadListener {
            override fun onSuccess(result: UploadResult) {
                if (previewImg != null && !previewImg.isBlank()) {
                    //视频上传完成后上传封面
                    HuaweiCloudUploader.uploadByPath(mActivity, previewImg, object : UploadListener {
                        override fun onSuccess(coverResult: UploadResult) {
                            saveVideoCardUrl(result, coverResult.clientUrl, imageItem)
                        }

                        // A failed cover or video upload only hides the loader with a toast. The
                        // profile save has already gone through.
                        override fun onError(e: Exception) {
                            UiUtils.showToastRes(this@EditUserInfoActivity, R.string.toast_upload_error)
                            binding.loadingView.hide()
                        }
                    })
                    return
                }
                saveVideoCardUrl(result, "", imageItem)
            }

            override fun onError(e: Exception) {
                UiUtils.showToastRes(this@EditUserInfoActivity, R.string.toast_upload_error)
                binding.loadingView.hide()
            }
        })
    }

    private fun showVideoVerifyDialog() {
        val videoCard = AccountManager.getUserInfo().video_card
        // No new video can be picked while the current card is pending review.
        if (TextUtils.equals("TO_VERIFYED", videoCard?.verify_status)) {
            UiUtils.showToastRes(this@EditUserInfoActivity, R.string.toast_video_verify_ing)
            return
        }

        ImagePickerHelper(this).openVideoPicker()
    }

    fun updateSaveButton() {
        // Every call restyles the right-hand title as the save button. It is visible when either
        // change flag is set.
        findViewById<TextView>(R.id.tv_right_title)?.let { tvRightTitle ->
            tvRightTitle.text = getString(R.string.txt_save)
            tvRightTitle.typeface = Typeface.DEFAULT_BOLD
            tvRightTitle.setTextColor(ContextCompat.getColor(this, CommonUtils.getAttrResId(this, R.attr.common_txt_color)))
            tvRightTitle.visibility = if (hasChanges or hasEdits) View.VISIBLE else View.GONE }
    }

    private fun refreshMediaAdapter() {
        // Clears and repopulates the adapter from medias, adding the placeholder only below
        // MAX_MEDIA_COUNT. With 6 media, no "add" cell appears.
        medias.let { data ->
            mediaAdapter.data.clear()
            mediaAdapter.notifyDataSetChanged()
            mediaAdapter.addData(data)
            if (data.size < MAX_MEDIA_COUNT) {
                mediaAdapter.addData(MediaBean())
            }
        }
    }

    /**
     * Listener for the first upload of each item in the chain. It carries the list, the item and
     * the request so that it can continue or end the save.
     */
    inner class CustomUploadListener(
        private val allPic: List<MediaBean>,
        private val item: MediaBean,
        private val info: UpdateUserInfo
    ) : UploadListener {

        override fun onError(e: Exception) {
            // A failed avatar is left out by submitUserInfo, so the save goes on without it.
            if (item.resource_type == MediaBean.RESOURCE_TYPE_AVATAR) {
                uploadIndex++
                uploadNextMedia(info, allPic)
                return
            }
            // Any other failure ends the whole save: the index and saving flag are reset and the
            // loader hidden, so the user can press save again.
            uploadIndex = 0
            saving = false
            binding.loadingView.hide()
            UiUtils.showToastRes(this@EditUserInfoActivity, R.string.toast_upload_error)
        }

        override fun onSuccess(result: UploadResult?) {
            // For a video, the remote URL replaces item.url, and uploadMediaItem then uploads its
            // cover and advances the index.
            if (item.isVideo) {
                //视频上传完成后继续上传封面图
                if (result != null && !TextUtils.isEmpty(result.clientUrl)) {
                    item.url = result.clientUrl
                }
                uploadMediaItem(item, info, allPic)
            } else {
                // An empty result leaves the local path in place. For the avatar this means
                // submitUserInfo sends no avatar.
                if (result != null && !TextUtils.isEmpty(result.clientUrl)) {
                    item.frame_url = result.clientUrl
                }
                uploadIndex++
                uploadNextMedia(info, allPic)
            }
        }
    }

    /**
     * Ties playback events to one inflated voice block: start shows the playing state, and
     * complete or error restores the idle state with the duration.
     */
    inner class AudioPlayCallback(
        private val tagsBinding: VoiceTagsBinding,
        private val data: AccompanyBean
    ) : AudioCallback() {

        override fun onStart() {
            bindAccompanyItem(tagsBinding, data, true)
        }

        override fun onComplete() {
            bindAccompanyItem(tagsBinding, data, false)
        }

        override fun onError() {
            bindAccompanyItem(tagsBinding, data, false)
        }
    }

    /**
     * Receives dialog results through ChangedInfoViewModel. Types 0, 3, 7 and 11 match the codes
     * passed when the nickname, signature, sound and card-text dialogs open.
     */
    inner class ChangedInfoObserver : Observer<ChangedInfo?> {

        override fun onChanged(value: ChangedInfo?) {
            if (value == null) return
            // Each branch compares with the stored profile. Going back to the saved value changes
            // nothing, but it never clears a hasChanges flag already set.
            when (value.type) {
                //昵称
                0 -> {
                    // Content may be any type, so it is turned into text with toString, and null
                    // becomes "".
                    val text = (value.content ?: "").toString()
                    if (!TextUtils.equals(getUserInfo().nick_name, text)) {
                        nickName = text
                        binding.nickNameTv.text = text
                        hasChanges = true
                        updateSaveButton()
                    }
                }
                //签名
                3 -> {
                    val text = (value.content ?: "").toString()
                    if (!TextUtils.equals(getUserInfo().signature, text)) {
                        signature = text
                        updateSignatureView(text)
                        hasChanges = true
                        updateSaveButton()
                    }
                }
                //声线
                7 -> {
                    val content = value.content as? Sound
                    // A Sound that is not selected clears the voice type.
                    sound = if (content != null && content.isSelected) content else null
                    // The save button is refreshed even when the chosen sound equals the stored
                    // one.
                    if (sound != getUserInfo().sound_ray) {
                        hasChanges = true
                    }
                    updateSoundView()
                    updateSaveButton()
                }
                //视频卡片文字
                11 -> {
                    val text = (value.content ?: "").toString()
                    // The text is always shown, even when it matches the stored card text.
                    if (text != getUserInfo().video_card?.text) hasChanges = true
                    updateVideoCardText(text)
                    updateSaveButton()
                }
            }
        }
    }

}
