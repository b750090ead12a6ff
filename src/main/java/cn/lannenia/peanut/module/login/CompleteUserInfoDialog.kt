/*
 * Lets the user edit their nickname, avatar and birthday, then submits only the fields that differ
 * from the stored account. `originalInfo` is seeded from `AccountManager` and then overwritten by
 * every edit, so it holds the working values. After each edit, `updateSaveState` compares those
 * values with the account and rebuilds `updateInfo` as the request payload. Avatar changes go
 * through a lazily built `PhotoPicker`, which gets its activity results forwarded from this
 * fragment. On a successful save the fragment updates `AccountManager`, posts a `UserInfoEvent`
 * and dismisses itself.
 */
package cn.lannenia.peanut.module.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UpdateUserInfo
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.dialog.SelectDateDialog
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.adapter.provider.AccountModel
import app.chat.safe.AccountManager
import app.json.JsonUtils
import app.datetime.DateUtils
import app.ui.binding.DialogCompleteUserInfoBinding
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import app.models.UserInfoEvent
import bus.EventDispatcher
import watcher.SimpleTextWatcher
import toast.ToastUtils

class CompleteUserInfoDialog : BaseDialogFragment() {
    private lateinit var binding: DialogCompleteUserInfoBinding
    /**
     * Created on the first avatar tap and reused after that; it stays null until then, so
     * forwarding activity results does nothing before the first tap.
     */
    private var avatarUploader: PhotoPicker? = null
    /**
     * Holds the edited values, not the stored ones; its birthday is kept as yyyyMMdd, while the
     * account stores yyyy.MM.dd.
     */
    private val originalInfo = UpdateUserInfo()
    /**
     * Request body serialized by `saveUserInfo`; `updateSaveState` rewrites its fields on every
     * edit.
     */
    private val updateInfo = UpdateUserInfo()

    // Shows the save button only when the edited values differ from the stored profile
    private fun updateSaveState() {
        // Both sides are parsed to millis, so the two formats still compare equal, e.g. stored
        // "1990.05.20" and edited "19900520" give the same instant.
        val isBirthdaySame = DateUtils.parseMillis(AccountManager.getOrCreateUserInfo().birthday,
            "yyyy.MM.dd") == DateUtils.parseMillis(originalInfo.birthday, "yyyyMMdd")
        val isAvatarSame = originalInfo.avatar == AccountManager.getAvatar()
        // Reads the EditText directly rather than `originalInfo.nick_name`; the text watcher keeps
        // the two equal.
        val isNickNameSame = AccountManager.getNickName() == binding.nickNameEdit.text.toString()
        binding.saveButton.visibility = if (isAvatarSame && isNickNameSame && isBirthdaySame) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // An avatar change alone leaves this at 0; it becomes 1 only when the nickname or birthday
        // changed.
        updateInfo.update_default_status = if (isNickNameSame && isBirthdaySame) 0 else 1
        // Changed fields are copied and unchanged ones are blanked to "", so the payload carries
        // only differences as of the latest edit.
        if (!isBirthdaySame) {
            updateInfo.birthday = originalInfo.birthday
        } else {
            updateInfo.birthday = ""
        }
        if (!isAvatarSame) {
            updateInfo.avatar = originalInfo.avatar
        } else {
            updateInfo.avatar = ""
        }
        if (!isNickNameSame) {
            updateInfo.nick_name = originalInfo.nick_name
        } else {
            updateInfo.nick_name = ""
        }
    }

    private fun showAvatarPicker() {
        if (avatarUploader == null) {
            avatarUploader = PhotoPicker(requireActivity(), 1, 1).also { uploader ->
                uploader.setListener(object : PhotoPicker.PhotoPickerListener {
                    override fun onUploadComplete(url: String, contentMd5: String) {
                        // An empty URL counts as a failed upload, and the previous avatar stays in
                        // place.
                        if (TextUtils.isEmpty(url)) {
                            UiUtils.showToast(this@CompleteUserInfoDialog, UiUtils.getStringRes(R.string.toast_upload_error))
                        } else {
                            originalInfo.avatar = url
                            ImageLoader.getInstance().loadBasic(requireActivity(), binding.avatarImage, url)
                            updateSaveState()
                        }
                    }

                    override fun onImageCaptured(imagePath: String) {}

                    override fun onImagesSelected(paths: MutableList<String>) {}

                    override fun onImageCropped(path: String) {
                        UiUtils.showToast(this@CompleteUserInfoDialog, UiUtils.getStringRes(R.string.image_url_post_ing))
                    }
                })
            }
        }
        // Runs on every tap, including the first one, right after the picker is built.
        avatarUploader?.resetPicker()
    }

    private fun showBirthdayPicker() {
        val userInfo = AccountManager.getOrCreateUserInfo()
        // Only a 10-character value, the length of yyyy.MM.dd, is parsed; anything else falls back
        // to a calendar built from fixed default dates.
        val calendar = if (userInfo.birthday.isNullOrEmpty() || userInfo.birthday?.length != 10) {
            DateUtils.parseToCalendar("1995.01.01", "1996.01.01", "yyyy.MM.dd")
        } else {
            java.util.Calendar.getInstance().also { cal ->
                cal.timeInMillis = DateUtils.parseMillis(userInfo.birthday, "yyyy.MM.dd")
            }
        }
        SelectDateDialog(requireActivity()).apply {
            minYear = 1940
            // If the current year is Y, the latest selectable year is Y - 16.
            maxYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 16
            setSelectedDate(
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH) + 1,
                calendar.get(java.util.Calendar.DAY_OF_MONTH)
            )
            listener = object : ConfirmDialogListener() {
                override fun onConfirmWithData(data: Any?): Boolean {
                    if (data is String) {
                        // The picker returns its date in the format given by `DATE_FORMAT_RES_ID`,
                        // not yyyy.MM.dd.
                        val longData = DateUtils.parseMillis(data, getString(DateUtils.DATE_FORMAT_RES_ID))
                        // The picker allows years down to 16 years ago, but a date is kept only
                        // when `isOlderThan18Years` passes; otherwise a hint toast is shown and
                        // nothing changes.
                        if (DateUtils.isOlderThan18Years(longData)) {
                            this@CompleteUserInfoDialog.binding.birthdayText.text = DateUtils.formatMillis(longData, "yyyy.MM.dd")
                            originalInfo.birthday = DateUtils.formatMillis(longData, "yyyyMMdd")
                            updateSaveState()
                        } else {
                            ToastUtils.showTextToast(requireActivity(), getString(R.string.txt_underage_hint))
                        }
                    }
                    return true
                }
            }
        }.apply {
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values.
            width = -1
            height = -2
            show()
        }
    }

    private fun saveUserInfo() {
        // Checks the edited nickname, so clearing the field blocks saving.
        if (originalInfo.nick_name.isNullOrEmpty()) {
            UiUtils.showToast(this, getString(R.string.txt_name_null_hint))
            return
        }
        // Disabling the button blocks repeat submissions while the request is pending; both
        // callbacks enable it again.
        binding.saveButton.isEnabled = false
        updateInfo.complete = true
        AccountModel(requireActivity(), this)
            .fetchUserInfoSimple(JsonUtils.toJson(updateInfo), object : NetErrorSubscriber<UserInfo>() {
                override fun onError(e: ApiException?) {
                    binding.saveButton.isEnabled = true
                    ToastUtils.showTextToast(requireActivity(), getString(R.string.save_to_photo_fail) + e?.message)
                }

                override fun onNext(info: UserInfo?) {
                    binding.saveButton.isEnabled = true
                    EventDispatcher.getDefault().post(UserInfoEvent(0))
                    AccountManager.updateUserInfo(info)
                    // This form of dismiss does not fail if the host has already saved its state.
                    dismissAllowingStateLoss()
                }
            })
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes camera and gallery results on to the picker.
        avatarUploader?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCompleteUserInfoBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the working values from the stored account; the birthday is converted to yyyyMMdd
        // to match what the picker writes.
        with(AccountManager.getOrCreateUserInfo()) {
            originalInfo.nick_name = nick_name
            originalInfo.avatar = avatar
            originalInfo.birthday =
                DateUtils.formatMillis(DateUtils.parseMillis(birthday, "yyyy.MM.dd"), "yyyyMMdd")
        }
        with(binding.nickNameEdit) {
            // Limits nicknames to 10 characters.
            filters = (arrayOf(InputFilter.LengthFilter(10)))
            // The watcher is added after this call, so filling in the initial text does not run
            // `updateSaveState`; the save button keeps its layout visibility until the first edit.
            setText(AccountManager.getNickName())
            isFocusable = true
            isFocusableInTouchMode = true
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        originalInfo.nick_name = it.toString()
                        updateSaveState()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        ImageLoader.getInstance().loadBasic(requireContext(), binding.avatarImage, AccountManager.getAvatar())
        // Shows the stored birthday string as it is, without reformatting.
        binding.birthdayText.text = AccountManager.getOrCreateUserInfo().birthday
        // Birthday and avatar taps are debounced; the save button relies on being disabled
        // instead.
        binding.birthdayLayout.setOnClickListener(DebouncedClickListener {
            showBirthdayPicker()
        })
        binding.changeIv.setOnClickListener(DebouncedClickListener {
            showAvatarPicker()
        })
        // Unlike the other two, this listener is not debounced.
        binding.saveButton.setOnClickListener { saveUserInfo() }
    }
}
