/*
 * Lets the user edit their nickname, signature, birthday, avatar and up to six profile photos, and
 * keeps every edit local until it is saved. Starting values come from UserInfoManager. Edits
 * arrive through ChangedInfoObserver, the date picker, the image picker and the media selector
 * result, and each one sets hasUnsavedChanges and calls updateSaveButton. Saving runs
 * saveUserInfo, then uploadNextMedia, which uploads local files one at a time using avatarIndex as
 * a cursor, then submitUserInfo, which sends the profile. isSaving blocks a second save until the
 * request answers.
 */
package cn.lannenia.peanut.my

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannenia.base.activity.BaseActivity
import com.lannenia.work.bean.MediaItemBean
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.bean.InvalidAvatarBean
import cn.lannenia.peanut.bean.MediaBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.dialog.SelectDateDialog
import cn.lannenia.peanut.trend.SelectVideoAndPhotoActivity
import cn.lannenia.peanut.view.CommonItemView
import com.alibaba.android.arouter.facade.annotation.Route
import lib.app.client.account.UserInfoManager
import lib.app.client.databinding.IncludeInvalidAvatarDialogBinding
import lib.app.client.dialog.ConfirmDialog
import lib.app.client.dialog.EditNicknameDialog
import cn.lannenia.peanut.dialog.EditNoteDialog
import lib.app.client.dialog.PackageActionListener
import lib.app.client.dialog.TextEditDialog
import lib.app.client.event.InfoCompleteEvent
import lib.app.client.event.PackageChangedEvent
import lib.app.client.profile.ActivityResultHandler
import cn.lannenia.peanut.module.user.ChangedInfoViewModel
import lib.app.client.profile.ConstellationUtils
import lib.app.client.profile.request.CancelAccountRequest
import lib.app.client.router.LinkOpener
import lib.app.client.upload.VoiceFileUploader
import lib.app.client.upload.VoiceUploadCallback
import lib.app.client.upload.VoiceUploadResult
import lib.app.client.util.DisplayUtils
import app.json.JsonUtils
import app.observer.ApiCallback
import lib.app.common.net.exception.ApiError
import lib.app.common.statistics.StatisticsHelper
import lib.app.common.statistics.StatisticsUtils
import timeformat.TimeFormatter
import cn.lannenia.peanut.util.ToastUtils
import cn.ralvitor.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import kotlin.properties.Delegates
import org.json.JSONObject

/**
 * Edit state lives in plain fields, so a recreated activity runs initUserInfoView again and
 * reloads everything from UserInfoManager.
 */
@Route(path = "/me/info/edit")
class EditUserInfoActivity : BaseActivity() {
    /**
     * Set by saveUserInfo and cleared in both submitUserInfo callbacks, so repeated taps during an
     * upload start only one save.
     */
    private var isSaving = false
    /**
     * Cursor into the submit list during uploads, covering every item and not only the avatar;
     * submitUserInfo resets it to 0 so the next save starts from the first item.
     */
    private var avatarIndex: Int = 0
    /**
     * Only ever set to true here; the sole way back to a clean state is a successful save, which
     * finishes the activity.
     */
    private var hasUnsavedChanges = false
    /**
     * Snapshot of the stored profile; the nickname and note observers compare against it, and
     * handleExit does nothing while it is null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Compact yyyyMMdd form sent as the birthday; it stays empty unless a date is picked, and only
     * a non-blank assignment marks the form dirty.
     */
    private var selectBirth: String by Delegates.observable("") { _, _, newValue ->
        if (newValue.isNotBlank()) {
            hasUnsavedChanges = true
            // 有变化时设置标题可点击状态
            updateSaveButton()
        }
    }
    /**
     * Dotted yyyy.MM.dd form shown to the user and read back by getBirthdayCalendar to preset the
     * picker.
     */
    private var birthday: String = ""
    private var nickName: String? = ""
    private var signature: String? = ""
    private var avatarUrl: String? = ""
    /**
     * Real media items only; the adapter shows these plus an optional trailing placeholder, so
     * adapter positions match list positions for every real item.
     */
    private val mediaList: MutableList<MediaBean> = mutableListOf()
    private val mediaAdapter: UserProfileMediaAdapter = UserProfileMediaAdapter(ArrayList())
    /**
     * Built on first use, either from showAvatarChooser or when onActivityResult forwards a result
     * to it; only onUploaded does anything.
     */
    private val imagePicker: ActivityResultHandler by lazy {
        ActivityResultHandler(this, 1, 1).also { picker ->
            picker.setShowCamera(false)
            picker.setListener(object : ActivityResultHandler.ImagePickerListener {
                override fun onUploaded(url: String, contentMd5: String) {
                    onAvatarUrlChanged(url)
                }

                override fun onSelected(path: String) {
                }

                override fun onSelectedList(path: MutableList<String>?) {
                }

                override fun onError(info: String?) {
                }

            })

        }
    }

    override fun getStatisticsJson(): JSONObject {
        return StatisticsUtils.buildJsonObject(-17, 6)
    }

    override fun getStatusColor(): Int {
        return cn.lannenia.sweet.R.color.color_f4f8fb
    }

    /**
     * Both the back button and onBackPressed reach handleExit(true), while the right title, which
     * becomes the save button, reaches handleExit(false).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.lannenia.sweet.R.layout.activity_edit_user_info)

        /* title */
        findViewById<TextView>(cn.lannenia.sweet.R.id.tv_title)?.text = "资料编辑"
        findViewById<View>(cn.lannenia.sweet.R.id.btn_back)?.setOnClickListener { handleExit(true) }
        findViewById<TextView>(cn.lannenia.sweet.R.id.tv_right_title)?.setOnClickListener {
            StatisticsHelper.trackClick(
                this,
                -171,
                6
            )
            handleExit(false)
        }
        initUserInfoView()

    }

    /**
     * A stored birthday of exactly 10 characters, such as 1990.05.20, is parsed in the dotted
     * format. Any other value, including an empty one, falls back to
     * TimeFormatter.getRandomCalendar bounded by the two dates shown.
     */
    fun getBirthdayCalendar(): Calendar {
        var result = Calendar.getInstance()
        if (birthday.isNotEmpty() && birthday.length == 10) {
            result.timeInMillis = TimeFormatter.string2Millis(birthday, "yyyy.MM.dd")
        } else {
            result = TimeFormatter.getRandomCalendar("1995.01.01", "1996.01.01", "yyyy.MM.dd")
        }
        return result
    }

    override fun onBackPressed() {
        handleExit(true)
    }


    /**
     * Compares each edit with the original userInfo value rather than with the last edit. Typing
     * the original nickname back therefore changes nothing here, but it does not clear a flag that
     * an earlier edit already set.
     */
    private inner class ChangedInfoObserver : Observer<ChangedInfo> {
        override fun onChanged(changedInfo: ChangedInfo) {
            // Only the nickname and note types are handled; these are the two types passed to the
            // edit dialogs opened in initUserInfoView.
            when (changedInfo.type) {
                ChangedInfo.TYPE_NICK -> {
                    if (!TextUtils.equals(userInfo?.nick_name, changedInfo.content)) {
                        nickName = changedInfo.content;
                        findViewById<CommonItemView>(R.id.user_name_item).apply {
                            setHint(nickName)
                        }
                        hasUnsavedChanges = true
                        updateSaveButton()
                    }
                }
                ChangedInfo.TYPE_NOTE -> {
                    if (!TextUtils.equals(userInfo?.signature, changedInfo.content)) {
                        signature = changedInfo.content
                        showSignature(signature)
                        hasUnsavedChanges = true
                        updateSaveButton()
                    }
                }
            }

        }
    }


    /**
     * Registers the observer with this activity as the lifecycle owner, fills the fields and views
     * from the stored profile, wires every click handler and sets up the three-column media grid.
     */
    fun initUserInfoView() {
        ViewModelProvider(this).get(ChangedInfoViewModel::class.java).changedInfoLiveData()
            .observe(this, ChangedInfoObserver())
        userInfo = UserInfoManager.getUserInfo()
        // Inside this apply the UserInfo members hide the activity fields of the same name. The
        // explicit this@EditUserInfoActivity on birthday and signature is what makes those
        // assignments reach the activity, while an unqualified birthday reads the profile's value.
        userInfo?.apply {
            medias.let { mediaList.addAll(it ?: arrayListOf()) }
            // A null or blank stored birthday becomes an empty string, which later sends
            // getBirthdayCalendar to its fallback.
            this@EditUserInfoActivity.birthday = if (birthday.isNullOrBlank()) "" else birthday.orEmpty()
            nickName = this.nick_name
            avatarUrl = this.avatar
            this@EditUserInfoActivity.signature = this.signature
            // The hint is the birthday followed by a space and the constellation, and the
            // constellation part is left out when it is blank.
            val msg = StringBuilder()
            msg.append(birthday)
                .append(if (constellation.isNullOrBlank()) "" else " $constellation")
            findViewById<CommonItemView>(R.id.user_birthday_item).setHint(msg.toString())
            findViewById<CommonItemView>(R.id.user_sex_item).apply {
                // A sex value of 1 shows 男; any other value, including one that was never set,
                // shows 女.
                setHint(if (sex == 1) "男" else "女")
            }
            findViewById<CommonItemView>(R.id.user_name_item).apply {
                setHint(nick_name)
            }
            showSignature(signature)
            // 头像
            ImageLoader.getInstance().loadImage(
                this@EditUserInfoActivity,
                findViewById<RoundedImageView>(R.id.avatar_iv),
                this.avatar
            )

        }
        findViewById<CommonItemView>(R.id.user_name_item).setOnClickListener {
            EditNicknameDialog.show(
                supportFragmentManager,
                ChangedInfo.TYPE_NICK,
                userInfo?.nick_name ?: ""
            )
        }
        findViewById<CommonItemView>(R.id.user_sex_item).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.user_sign_ll).setOnClickListener {
            TextEditDialog.show(
                this,
                supportFragmentManager,
                EditNoteDialog::class.java.name,
                TextEditDialog.buildArguments(ChangedInfo.TYPE_NOTE, signature, 100)
            )
        }
        findViewById<CommonItemView>(R.id.user_birthday_item).setOnClickListener {
            showBirthdayPicker()
        }
        findViewById<RoundedImageView>(R.id.avatar_iv).setOnClickListener {
            showAvatarChooser()
        }
        val gridLayoutManager = GridLayoutManager(mActivity, 3)
        f.h.a.f_2.a(mActivity).apply {
            a()
            a(DisplayUtils.dp2px(1 + 6))
        }.b().apply {
            a(findViewById<RecyclerView>(R.id.recyclerview))
        }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mediaAdapter
        // Rebuilding after posting defers filling the adapter until the RecyclerView has been laid
        // out with its grid manager.
        findViewById<RecyclerView>(R.id.recyclerview).post {
            rebuildMediaAdapter()
        }
        // Only the delete icon acts. The same position is removed from both the adapter and
        // mediaList, which stays valid because the placeholder is always last.
        mediaAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id != cn.lannenia.sweet.R.id.ivDelete) return@setOnItemChildClickListener
            hasUnsavedChanges = true
            mediaAdapter.remove(position)
            mediaList.removeAt(position)
            // A full grid of 6 has no placeholder, so deleting one leaves 5 real items and 5 rows,
            // and an empty placeholder is appended. When a placeholder was already there the
            // adapter count is 6 and nothing is added.
            if (mediaList.size == 5 && mediaAdapter.itemCount == 5) {
                mediaAdapter.addData(MediaBean())
            }
            // 有变化时设置标题可点击状态
            updateSaveButton()
        }
        // An empty resource_type marks the placeholder cell, which opens the selector; any real
        // cell opens the viewer.
        mediaAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is MediaBean) {
                if (item.resource_type.isNullOrEmpty()) {
                    openMediaSelector()
                } else {
                    // The viewer receives only photos, so the start index counts photos before the
                    // tapped cell. For example, with [photo, video, photo], tapping cell 2 gives
                    // index 1.
                    val mediaListPair: ArrayList<MediaItemBean> = mediaList.filter {
                        it.isPhoto()
                    }.mapTo(ArrayList()) {
                        MediaItemBean(it.getPhotoUrl(), if (it.isVideo()) it.getVideoUrl() else "", it.resource_type)

                    }
                    // 跳转大图查看
                    LinkOpener.navigate(
                        "/setting/media_viewer",
                        f.r.a.c.a.a(
                            mediaListPair,
                            mediaList.take(position).count { it.isPhoto() }
                        )
                    )
                }
            }
        }
    }

    /**
     * Only switches the title into its highlighted save state and makes it visible; nothing here
     * turns it back.
     */
    private fun updateSaveButton() {
        if (hasUnsavedChanges) {
            val tvRightTitle = findViewById<TextView>(cn.lannenia.sweet.R.id.tv_right_title)
            tvRightTitle?.apply {
                text = "保存"
                typeface = Typeface.DEFAULT_BOLD
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(this@EditUserInfoActivity, cn.lannenia.sweet.R.color.color_fd437a))
            }
        }
    }

    private fun showAvatarChooser() {
        imagePicker.showSelector()

    }

    /**
     * Results count only when they are RESULT_OK and carry data. Request code 100 comes from
     * openMediaSelector, and every other code goes to the image picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        data?.let {
            if (requestCode == 100) {
                //选择照片 视频
                val imageList = it.getStringArrayListExtra("image_list")
                imageList?.apply {
                    if (isNotEmpty()) {// 更新adapter
                        // The selector was limited to 6 minus the current size, but this check
                        // runs only before adding, so the total stays at 6 or fewer only if the
                        // selector honours select_num.
                        if (mediaList.size < 6) {
                            hasUnsavedChanges = true
                            for (value in this) {
                                // New photos keep their local path in frame_url. Because that path
                                // does not start with http, uploadNextMedia uploads them at save
                                // time.
                                val mediaBean = MediaBean().apply {
                                    resource_type = MediaBean.RESOURCE_TYPE_PICTURE
                                    frame_url = value
                                    changed = true
                                }
                                mediaList.add(mediaBean)
                            }
                            rebuildMediaAdapter()
                            updateSaveButton()
                        }
                    }
                }


            } else {
                imagePicker.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * A URL equal to the current avatar is ignored and does not mark the form dirty. Otherwise the
     * new URL replaces avatarUrl, and saveUserInfo later puts it first in the submit list.
     */
    fun onAvatarUrlChanged(avatar: String) {
        if (avatar != avatarUrl) {
            hasUnsavedChanges = true
            avatarUrl = avatar
            // 更新头像
            ImageLoader.getInstance().loadImage(this, findViewById<RoundedImageView>(R.id.avatar_iv), avatarUrl)
            // 有变化时设置标题可点击状态
            updateSaveButton()
        }
    }

    /**
     * An empty or null signature hides the text view completely instead of showing a blank line.
     */
    private fun showSignature(s: String?) {
        findViewById<TextView>(R.id.sign_tv).apply { text = s }
        findViewById<TextView>(R.id.sign_tv).visibility =
            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Requests only the remaining free slots. For example, with 4 items select_num is 2, and with
     * 6 items nothing opens.
     */
    private fun openMediaSelector() {
        val currentSelectCount = 6 - mediaList.size
        if (currentSelectCount > 0) {
            val intent = Intent(mActivity, SelectVideoAndPhotoActivity::class.java).apply {
                putExtra("select_num", currentSelectCount)
                putExtra("show_camera", false)
                putExtra("show_type", "PHOTO")
                putExtra("from", "USERINFO")
            }
            startActivityForResult(intent, 100)
        }
    }

    /**
     * The year range ends 16 years before the current year. One is added to the month because
     * Calendar months are zero-based.
     */
    private fun showBirthdayPicker() {
        val selectBirthday = getBirthdayCalendar()
        val toYear = Calendar.getInstance().get(Calendar.YEAR) - 16
        val dialog = SelectDateDialog(mActivity)
        dialog.setYearRange(1940, toYear)
        dialog.setSelectedDate(
            selectBirthday.get(Calendar.YEAR),
            selectBirthday.get(Calendar.MONTH) + 1,
            selectBirthday.get(Calendar.DATE)
        )
        dialog.setListener(object : PackageActionListener() {
            // The picked date arrives as text in the yyyy年MM月dd日 format. When isAdult rejects it,
            // the field and selectBirth stay unchanged and only a toast is shown.
            override fun onSelect(select: Any?): Boolean {
                if (select is String) {
                    val ms = TimeFormatter.string2Millis(select, "yyyy年MM月dd日")
                    if (TimeFormatter.isAdult(ms)) {
                        val showDate = TimeFormatter.millis2String(ms, "yyyy.MM.dd")
                        this@EditUserInfoActivity.birthday = showDate
                        findViewById<CommonItemView>(R.id.user_birthday_item).setHint(
                            "$showDate ${
                                ConstellationUtils.getConstellation(
                                    ms
                                )
                            }"
                        )
                        // Assigning selectBirth last triggers its observer, which marks the form
                        // dirty and enables the save button.
                        selectBirth = TimeFormatter.millis2String(ms, "yyyyMMdd")
                    } else {
                        ToastUtils.showToast(mActivity, "不能小于18岁")
                    }
                }
                return true
            }

        })
        dialog.setWindowSize(-1, -2)
        dialog.showDialog()


    }


    /**
     * Placeholder cells with a blank resource_type are filtered out. The submit list always starts
     * with an avatar entry built from avatarUrl and is followed by the real media in grid order.
     */
    fun saveUserInfo(info: UserInfo) {
        var mediaList = this.mediaList.filter { !it.resource_type.isNullOrBlank() }
        //在此上传媒体文件
        if (isSaving) return
        isSaving = true
        findViewById<LoadingView>(R.id.loadingView).startLoading()
        val submitList = ArrayList<MediaBean>()
        submitList.add(MediaBean().apply {
            this.resource_type = MediaBean.RESOURCE_TYPE_AVATAR
            this.frame_url = avatarUrl
        })
        submitList.addAll(mediaList)
        uploadNextMedia(info, submitList)

    }

    /**
     * Builds a fresh UserInfo that holds only the edited fields, with complete forced to true. An
     * empty nickname stops both the back and the save paths with a toast, so the screen cannot be
     * left through handleExit until a nickname exists.
     */
    private fun handleExit(shouldSaveOnBack: Boolean) {
        userInfo?.let {
            val info = UserInfo()
            info.complete = true
            info.birthday = selectBirth
            if (nickName.isNullOrEmpty()) {
                ToastUtils.showToast(mActivity, "昵称不能为空")
                return
            }
            info.nick_name = nickName
            info.signature = if (signature.isNullOrEmpty()) "" else signature
            // On the back path with unsaved changes, the user is asked to choose: cancelling
            // finishes without saving and confirming saves. With no changes, the default back
            // handling runs.
            if (shouldSaveOnBack) {
                // back 提示保存
                if (hasUnsavedChanges) {
                    ConfirmDialog(mActivity).apply {
                        setMessage("当前修改资料尚未保存\n是否保存资料？")
                        setMessageTextSize(16)
                        setMessageColor(cn.lannenia.sweet.R.color.color_333333)
                        setBackCancelable(true)
                        setOutsideCancelable(true)
                        setNegativeText("取消")
                        setPositiveText("保存")
                        setListener(object : PackageActionListener() {
                            override fun onCancel() {
                                StatisticsHelper.trackClick(
                                    this@EditUserInfoActivity,
                                    -175,
                                    6
                                )
                                this@EditUserInfoActivity.finish()
                            }

                            override fun onConfirm() {
                                super.onConfirm()
                                StatisticsHelper.trackClick(
                                    this@EditUserInfoActivity,
                                    -174,
                                    6
                                )
                                saveUserInfo(info)
                            }

                        })
                    }.showDialog()
                } else {
                    super.onBackPressed()
                }
            } else {
                // On the save-button path without changes, the activity simply finishes.
                if (hasUnsavedChanges) {
                    saveUserInfo(info)
                } else {
                    finish()
                }

            }

        }
    }

    /**
     * Processes submitList[avatarIndex] and then calls itself until the cursor passes the end. For
     * example, with [local avatar, http photo, local photo], it uploads index 0, skips index 1,
     * uploads index 2, and submits once the cursor reaches 3. Items whose frame_url already starts
     * with http are treated as uploaded.
     */
    fun uploadNextMedia(info: UserInfo, submitList: MutableList<MediaBean>) {
        if (submitList.size >= avatarIndex + 1) {
            val mediaBean = submitList[avatarIndex]
            val frameUrl = mediaBean.frame_url
            if (frameUrl.startsWith("http")) {
                //http
                avatarIndex++
                uploadNextMedia(info, submitList)

            } else {
                // Videos upload their video url first and then their cover from frame_url, while
                // pictures upload frame_url only.
                VoiceFileUploader.upload(
                    mActivity,
                    if (mediaBean.isVideo()) mediaBean.url else mediaBean.frame_url,
                    object : VoiceUploadCallback {
                        override fun onFailure(e: Exception) {
                            // the next item moves into the removed item's place
                            submitList.remove(mediaBean)
                            uploadNextMedia(info, submitList)

                        }

                        override fun onSuccess(result: VoiceUploadResult?) {
                            if (!TextUtils.isEmpty(result?.url)) {
                                if (mediaBean.isVideo()) {
                                    // 视频 上传封面
                                    mediaBean.url = result?.url
                                    VoiceFileUploader.upload(
                                        mActivity,
                                        mediaBean.frame_url,
                                        object : VoiceUploadCallback {
                                            // If the cover upload fails, the item is kept with its
                                            // new video url and its local cover path.
                                            override fun onFailure(e: Exception) {
                                                avatarIndex++
                                                uploadNextMedia(info, submitList)
                                            }

                                            override fun onSuccess(result: VoiceUploadResult?) {
                                                if (!TextUtils.isEmpty(result?.url)) {
                                                    mediaBean.frame_url = result?.url
                                                }
                                                avatarIndex++
                                                uploadNextMedia(info, submitList)
                                            }

                                        }
                                    )
                                } else {
                                    // For a picture, the single uploaded URL becomes both
                                    // frame_url and url.
                                    avatarIndex++
                                    mediaBean.frame_url = result?.url
                                    mediaBean.url = result?.url
                                    uploadNextMedia(info, submitList)
                                }
                            } else {
                                // 上传失败
                                submitList.remove(mediaBean)
                                uploadNextMedia(info, submitList)
                            }
                        }

                    })
            }
        } else {
            // reach end
            submitUserInfo(info, submitList)
        }
    }

    /**
     * Takes the avatar only from an avatar-typed entry whose frame_url starts with http. Every
     * other entry becomes info.medias, in the order the uploads left them.
     */
    fun submitUserInfo(info: UserInfo, submitList: List<MediaBean>) {
        val avatarMedia = submitList.firstOrNull {
            it.resource_type?.equals(MediaBean.RESOURCE_TYPE_AVATAR) == true
                    && it.frame_url?.startsWith("http") == true
        }
        avatarMedia?.let { info.avatar = it.frame_url }
        val collection = ArrayList<MediaBean>()
        for (mediaItem in submitList) {
            if (mediaItem.resource_type != MediaBean.RESOURCE_TYPE_AVATAR) collection.add(mediaItem)
        }
        info.medias = collection
        avatarIndex = 0
        CancelAccountRequest(mActivity, this).request(
            JsonUtils.getInstance().toJson(info, UserInfo::class.java),
            object : ApiCallback<UserInfo> {
                override fun onSuccess(data: UserInfo?) {
                    isSaving = false
                    findViewById<LoadingView>(R.id.loadingView).stopLoading()
                    data?.let {
                        // Read before updateUserInfo so the old completion state is compared.
                        // InfoCompleteEvent is posted only on the change from incomplete to
                        // complete.
                        if (!UserInfoManager.isInfoComplete() && it.complete) {
                            EventBus.getDefault().post(InfoCompleteEvent())
                        }
                        UserInfoManager.updateUserInfo(data)
                    }
                    EventBus.getDefault().post(PackageChangedEvent())
                    ToastUtils.showToast(mActivity, "保存成功")
                    finish()

                }

                // The activity stays open after a failure so the user can retry, and isSaving has
                // already been cleared so a new save is allowed.
                override fun onFailure(error: ApiError?) {
                    isSaving = false
                    findViewById<LoadingView>(R.id.loadingView).stopLoading()
                    ToastUtils.showToast(mActivity, "保存失败 ${error?.message}")
                    // Only error code 501 whose data is an InvalidAvatarBean shows the dialog with
                    // the image and the explanation; any other failure shows only the toast.
                    if ((error?.code ?: 0) == 501) {
                        val warn = error?.data
                        if (warn is InvalidAvatarBean) {
                            val warningDialogView = IncludeInvalidAvatarDialogBinding.inflate(layoutInflater)
                            ImageLoader.getInstance().loadImage(
                                this@EditUserInfoActivity,
                                warningDialogView.ivAvatar,
                                DisplayUtils.getResizedUrl(warn.url, DisplayUtils.dp2px(200))
                            )
                            ConfirmDialog(mActivity).apply {
                                setMessage(warn.title)
                                setMessageColor(cn.lannenia.sweet.R.color.color_fd6253)
                                setContentText(warn.desc)
                                setMessageBold(true)
                                setContentTextSize(13)
                                setContentTextColor(cn.lannenia.sweet.R.color.color_666666)
                                setShowNegative(false)
                                setPositiveText("前往修改")
                                setAutoDismiss(false)
                                setShowCustomView(true)
                                setCustomView(warningDialogView.root)
                            }.showDialog()
                        }
                    }
                }

            })

    }


    /**
     * The list is copied before the adapter is cleared. A placeholder is appended while there are
     * fewer than 6 items, so 6 items show no add cell and 3 items show 4 cells.
     */
    private fun rebuildMediaAdapter() {
        val rebuildList = ArrayList<MediaBean>()
        rebuildList.addAll(mediaList)
        val rebuildMaxSize = 6
        mediaAdapter.data.clear()
        mediaAdapter.notifyDataSetChanged()
        mediaAdapter.addData(rebuildList)
        if (rebuildList.size < rebuildMaxSize) {
            mediaAdapter.addData(MediaBean())
        }
    }


}
