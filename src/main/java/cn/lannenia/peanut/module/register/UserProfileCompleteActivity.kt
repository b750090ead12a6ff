/*
 * Drives a profile-completion screen shown after sign-up. It preloads a random avatar, a random
 * nickname and a default birthday, lets the user change them, and submits them to one of two
 * account endpoints. Whether a birthday row and an age confirmation appear depends on whether the
 * launching intent carries "user_register_birth". Both submit paths save the returned account,
 * then post a delayed fallback message 10000 to mainHandler that a home-control callback can
 * replace with an immediate one; the handler then routes to phone binding or to the main screen.
 * Analytics events go out on page start and end, on clicks, and with a fail reason when validation
 * or a request fails.
 */
package cn.lannenia.peanut.module.register

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.ralvitor.image.ImageLoader as ImageManager
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.utils.KeyBoardShowListener
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.InvalidAvatarBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.WXUserInfoBean
import cn.lannenia.peanut.dialog.SelectDateDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.util.NewlineSpaceFilter
import cn.lannenia.peanut.util.UiUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

import analytics2.AnalyticsReporter

import account.network.AccountApi

import app.animation4.AvatarUrlUtils

import app.ui.binding.ActivityUserProfileCompleteBinding
import app.ui.binding.InvalidAvatarDialogBinding

import app.datetime.DateUtils

import event.ClosePageEvent

import net.gardanex.ApiException

import app.homecontrol.HomeControlManager

import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener

import app.ui.LoginPresenter

import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager

import marker.PageMarker

import app.adapter.provider.AccountModel

import app.net.ApiDataException
import app.net.HttpObserver

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util3.RandomUtils

import report.ErrorReporter

import app.route.RouteUtil

import strings.FileNameUtils

import app.observer.NetErrorSubscriber

import toast.ToastUtils

import app.util.DensityUtils
import app.util.JsonParams

import watcher.SimpleTextWatcher

import java.util.Calendar

@PageMarker
@Route(path = "/register/complete")
class UserProfileCompleteActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Delay in milliseconds before the fallback message 10000 is delivered, unless the
         * home-control callback has already replaced it.
         */
        private const val OPEN_LOGIN_PAGE_TIME = 2000
    }

    private lateinit var binding: ActivityUserProfileCompleteBinding

    /**
     * A non-zero uid together with a non-empty accessToken makes submitProfile choose
     * submitCompleteProfile over submitRegister.
     */
    private var uid: Long = 0
    private var accessToken: String? = null

    private var wxUserInfo: WXUserInfoBean? = null
    /**
     * Together with sex 1, loginType 1 is the only case in which submitProfile proceeds without an
     * avatar URL.
     */
    private var loginType: Int = 0
    /**
     * When true, the success handler opens the phone-binding route and returns before the account
     * is saved again or the page finishes.
     */
    private var bindPhone: Boolean = false

    /**
     * Stays -1 until readIntentExtras sets it: 0 when the intent flag user_register_sex is true,
     * otherwise 1. It is sent as the sex field of both requests.
     */
    private var sex = -1
    private var sexSelected = false
    private var avatarUrl: String? = null
    /**
     * Holds the last nickname placed by randomizeNickname. submitCompleteProfile compares the
     * final nickname with it to decide update_default_status.
     */
    private var defaultNickname: String? = null
    /**
     * The initial birthday as yyyyMMdd digits, set by initBirthDefault and compared with the
     * submitted birthday.
     */
    private var defaultBirthDigits: String? = null
    /**
     * Created lazily in submitRegister and disposed in releaseResources.
     */
    private var registerPresenter: AccountApi? = null
    private var imagePicker: PhotoPicker? = null

    /**
     * These lists come from LoginPresenter. readIntentExtras copies one pair into avatars and
     * nicknames, which the randomize methods read.
     */
    private var avatarsPrimary: ArrayList<String>? = null
    private var nicknamesPrimary: ArrayList<String>? = null
    private var avatarsSecondary: ArrayList<String>? = null
    private var nicknamesSecondary: ArrayList<String>? = null

    /**
     * Null only until initBirthDefault runs. After that it holds either the intent value or the
     * parsed 2000.01.01 default, and a valid picker choice replaces it.
     */
    private var birthTime: Long? = null
    /**
     * Uses the yyyy.MM.dd form. getInitialBirthCalendar relies on its 10-character length to seed
     * the picker.
     */
    private var birthdayDisplay: String = ""
    /**
     * Set true only by an accepted picker choice. While it is false in the sex-first flow,
     * confirmNext shows the adult confirmation dialog first.
     */
    private var birthdaySelected = false

    private var avatars: ArrayList<String>? = null
    private var nicknames: ArrayList<String>? = null
    /**
     * -1 means no avatar has been picked yet, so randomizeAvatar starts at a random position;
     * after that it holds the index of the next item to show.
     */
    private var avatarIndex = -1
    /**
     * Holds sex_style in the sex-first flow, otherwise sex_birth_style. It is sent as the page
     * field of click reports.
     */
    private var pageStyle: String = ""

    /**
     * Runs on the main looper, so a success message posted from a network callback can touch
     * views. Message 10000 carries the AccountInfo to act on; other what values are ignored.
     */
    private val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 10000) {
                val accountInfo = msg.obj as AccountInfo
                binding.loadingView.hide()
                if (bindPhone) {
                    RouteUtil.openBindPhone()
                    return
                }
                AnalyticsReporter.reportClick(this@UserProfileCompleteActivity, -1002, 30)
                // In the other case it clears settings state, saves the account with both flags
                // true (the submit paths saved it earlier with the last flag false), opens main
                // and finishes.
                LoginPresenter.clearSettingsState()
                AccountManager.saveAccountInfo(accountInfo, true, true)
                LoginPresenter.goToMain(mActivity, true)
                UiUtils.showToast(this@UserProfileCompleteActivity, R.string.toast_login_success)
                finish()
            }
        }
    }

    /**
     * A JSON string built once in onCreate from the intent's login_type and the flow, then reused
     * for page start and end reports.
     */
    private var pageParams: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Built before readIntentExtras, which works because isSexFirstFlow reads the intent
        // directly rather than any field.
        intent?.extras?.let { bundle ->
            val logType = bundle.getString("login_type")
            val reportTool = ReportParams.createParams("type", "normal")
            if (!TextUtils.isEmpty(logType)) {
                reportTool.put("regist_from", logType)
            }
            reportTool.put("page_flag", if (isSexFirstFlow()) "birth_name" else "name")
            pageParams = reportTool.json.toString()
        }
        // readIntentExtras must run before initViews, because the randomize calls read the lists
        // it selects and initBirthDefault reads birthTime.
        readIntentExtras()
        initViews()
        pageStyle = if (isSexFirstFlow()) "sex_style" else "sex_birth_style"

        // Registering lets a ClosePageEvent, such as the one posted by the adult dialog, finish
        // this page through closePage.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // releaseResources also runs from finish(), so pending handler messages are dropped as
        // soon as the page starts closing.
        releaseResources()
    }

    override fun onPause() {
        super.onPause()
        // Paired with reportPageStartFull in onResume, so each visible span is reported with the
        // same pageParams.
        AnalyticsReporter.reportPageEndFull(this, -4, 30, "", pageParams, 1)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.reportPageStartFull(this, -4, 30, "", pageParams, 1)
    }

    override fun getTitleBar(): View = binding.titleBar.statusBarView

    override fun getKeyboardMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED

    /**
     * Each avatar and nickname click reports its own event with the current pageStyle before
     * acting. Next and skip differ only in the isSkip flag passed down.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.user_profile_complate_avatar_change -> {
                val jsonParams = JsonParams()
                jsonParams.put("page", pageStyle)
                AnalyticsReporter.reportClickWithExtra(this, -401, 30, jsonParams.json.toString())
                openAvatarPicker()
            }
            R.id.ll_user_profile_complete_avatar_random -> {
                val jsonParams = JsonParams()
                jsonParams.put("page", pageStyle)
                AnalyticsReporter.reportClickWithExtra(this, -402, 30, jsonParams.json.toString())
                randomizeAvatar()
            }
            R.id.iv_nickname_random -> {
                val jsonParams = JsonParams()
                jsonParams.put("page", pageStyle)
                AnalyticsReporter.reportClickWithExtra(this, -118, 30, jsonParams.json.toString())
                randomizeNickname()
            }
            R.id.cl_user_profile_complete_birthday -> showBirthdayPicker()
            R.id.tv_user_profile_complete_next -> confirmNext(false)
            R.id.tv_right_title -> confirmNext(true) // Skip
        }
    }

    /**
     * Only the sex-first flow gates submission on the age dialog. The other flow, where the
     * birthday came with the intent, submits directly.
     */
    private fun confirmNext(isSkip: Boolean) {
        if (isSexFirstFlow()) {
            // 未选择生日时先弹出年龄确认框
            if (!birthdaySelected) {
                showAdultConfirmDialog(isSkip)
            } else {
                submitProfile(isSkip)
            }
        } else {
            submitProfile(isSkip)
        }
    }

    /**
     * Agreeing reports no_18 and posts ClosePageEvent, which closePage turns into finish().
     * Disagreeing continues to submitProfile with the same isSkip. Any throwable while creating or
     * showing the dialog is swallowed, leaving the user on the page.
     */
    private fun showAdultConfirmDialog(isSkip: Boolean) {
        try {
            val dialog = AreYou18V2Dialog()
            dialog.selectListener = object : AreYou18V2Dialog.SelectListener {
                override fun onAgreeClick() = reportPageEvent("no_18", isSkip = isSkip).also { EventBus.getDefault().post(ClosePageEvent(0)) }

                override fun onDisagreeClick() = submitProfile(isSkip)
            }
            dialog.show(supportFragmentManager, "AreYou18V2Dialog")
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Wires clicks, styles the title bar and the channel-specific backgrounds, and fills the
     * initial avatar, nickname and birthday. It then computes the next-button state once all three
     * are set.
     */
    private fun initViews() {
        binding.avatarChangeIv.setOnClickListener(this)
        binding.avatarRandomLl.setOnClickListener(this)
        binding.nicknameRandomIv.setOnClickListener(this)
        binding.birthdayLayout.setOnClickListener(this)
        binding.nextTxt.setOnClickListener(this)

        if (UiUtils.isGpChannel(this)) {
            binding.nextTxt.setBackgroundResource(R.drawable.shape_user_register_next_btn)
        } else {
            binding.nextTxt.setBackgroundResource(R.drawable.shape_theme_r30)
        }

        binding.titleBar.backButton.setOnClickListener(this)
        binding.titleBar.rightTitle.setOnClickListener(this)
        binding.titleBar.rightTitle.visibility = View.VISIBLE
        styleSkipButton(binding.titleBar.rightTitle)
        binding.titleBar.rightTitle.text = getString(R.string.skip)

        if (isSexFirstFlow()) {
            binding.subtitleTxt.visibility = View.GONE
            // In the sex-first flow the subtitle is hidden, and the title is constrained to the
            // parent's end if its params are ConstraintLayout ones.
            val lp = binding.titleView.layoutParams as? ConstraintLayout.LayoutParams
            lp?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }

        if (UiUtils.isGpChannel(this)) {
            binding.root.setBackgroundResource(R.drawable.icon_user_register_bg_gp)
        } else {
            binding.root.setBackgroundResource(R.drawable.icon_user_register_bg)
        }

        // The nickname watcher is attached before randomizeNickname, so the setText there already
        // triggers updateNextButton.
        setupNicknameInput()
        randomizeAvatar()
        randomizeNickname()
        initBirthDefault()

        val listener = KeyBoardShowListener()
        // Changes in keyboard visibility shrink or restore the next button's bottom margin and
        // scroll the form down.
        listener.setKeyboardListener({ keyboardShowing -> adjustForKeyboard(binding.profileScroll, keyboardShowing) }, this)

        // Runs after randomizeAvatar, so avatarUrl is already set and the button is enabled when
        // the avatar list was non-empty.
        updateNextButton()
        AnalyticsReporter.reportView(mActivity, -403, 30)
    }

    /**
     * The picker is created once and reused, and resetPicker starts a new pick on every call.
     * Results arrive through the onActivityResult forwarding and the listener below.
     */
    private fun openAvatarPicker() {
        if (null == imagePicker) {
            imagePicker = PhotoPicker(this, 1, 1)
            imagePicker?.setListener(object : PhotoPicker.PhotoPickerListener {
                override fun onImagesSelected(paths: List<String>) {
                }

                override fun onImageCaptured(path: String) {
                }

                // An empty url keeps the previous avatarUrl and shows an upload error. A non-empty
                // url replaces it and shows a 200dp-sized version. In both cases the next-button
                // state is recomputed.
                override fun onUploadComplete(url: String, contentMd5: String) {
                    if (TextUtils.isEmpty(url)) {
                        UiUtils.toast(UiUtils.getString(R.string.toast_upload_error))
                    } else {
                        avatarUrl = url
                        ImageManager.getLoader().loadBasic(
                            this@UserProfileCompleteActivity,
                            binding.avatarView,
                            AvatarUrlUtils.getSizedUrl(url, UiUtils.dp2px(200))
                        )
                    }
                    updateNextButton()
                }

                override fun onImageCropped(path: String) {
                    UiUtils.toast(UiUtils.getString(R.string.image_url_post_ing))
                }
            })
        }
        imagePicker?.resetPicker()
    }

    /**
     * birthTime is set only when the key exists, matching isSexFirstFlow, so a missing key leaves
     * it null for initBirthDefault to fill. The sex flag picks which pair of lists feeds the
     * randomizers and which sex value is submitted: true gives the secondary lists and 0, false
     * gives the primary lists and 1.
     */
    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            uid = bundle.getLong("uid", 0)
            accessToken = bundle.getString("access_token", "")
            wxUserInfo = bundle.getParcelable<WXUserInfoBean>("user_info")
            loginType = bundle.getInt("type")
            bindPhone = bundle.getBoolean("bind_phone", false)
            sexSelected = bundle.getBoolean("user_register_sex", false)
            if (bundle.containsKey("user_register_birth")) {
                birthTime = bundle.getLong("user_register_birth", 0)
            }
        }
        avatarsPrimary = LoginPresenter.randomMaleAvatars
        nicknamesPrimary = LoginPresenter.randomMaleNicks
        avatarsSecondary = LoginPresenter.randomFemaleAvatars
        nicknamesSecondary = LoginPresenter.randomFemaleNicks
        if (sexSelected) {
            avatars = avatarsSecondary
            nicknames = nicknamesSecondary
            sex = 0
        } else {
            avatars = avatarsPrimary
            nicknames = nicknamesPrimary
            sex = 1
        }
    }

    /**
     * The button is enabled when an avatar URL exists and either the typed text (trimmed of chars
     * up to space) or the hint is non-empty; for example, empty text with a hint still counts as a
     * nickname. Disabling only makes it unclickable and dims it to 0.2 alpha, and submitProfile
     * repeats the checks.
     */
    private fun updateNextButton() {
        val hasAvatar = !TextUtils.isEmpty(avatarUrl)
        val nickname = binding.nicknameEdt.text.toString().trim { it <= ' ' }
        val hasNickname = !TextUtils.isEmpty(nickname) || !TextUtils.isEmpty(binding.nicknameEdt.hint)

        val enabled = hasAvatar && hasNickname
        binding.nextTxt.isClickable = enabled
        binding.nextTxt.alpha = if (enabled) 1f else 0.2f
    }

    /**
     * 提交用户注册信息
     */
    private fun submitRegister(isSkip: Boolean) {
        // The visible loading view doubles as the re-entry guard checked at the start of
        // submitProfile.
        binding.loadingView.showWithBackground()

        val nicknameRaw = binding.nicknameEdt.text.toString().trim { it <= ' ' }
        val nickname = CommonUtils2.stripWhitespace(nicknameRaw).toString()
        // If the user cleared the field, the hint text is submitted as the nickname.
        val nicknameFinal = nickname.ifEmpty { binding.nicknameEdt.hint.toString() }
        val extra = JsonParams()
        extra.put("invite_code", binding.inviteCodeEdt.text.toString().trim { it <= ' ' })
        val extraJson = extra.json
        // birthTime is non-null here once initBirthDefault has run; the 0 fallback only satisfies
        // the type.
        val birthday = DateUtils.formatMillis(birthTime ?: 0L, "yyyyMMdd")

        val params = JsonParams()
        params.put("sex", sex)
        params.put("avatar", avatarUrl)
        params.put("birthday", birthday)
        params.put("nick_name", nicknameFinal)
        params.put("extra", extraJson)
        val requestParams = params.json.toString()

        if (registerPresenter == null) {
            registerPresenter = AccountApi()
        }
        // On success the account is saved with the last flag false, and navigation then goes
        // through mainHandler.
        registerPresenter?.updateAccountJson(requestParams, object : HttpObserver<AccountInfo?>(0) {
            override fun onNext(data: HttpResponse<AccountInfo?>) {
                super.onNext(data)
                AccountManager.saveAccountInfo(data.data, true, false)
                var fallbackPosted = false
                // The home-control callback swaps a still-pending fallback message for an
                // immediate one. If the fallback was posted and is no longer queued, the callback
                // does nothing, so navigation is not repeated.
                HomeControlManager.fetchHomeControl(null, this@UserProfileCompleteActivity) { homeControlBean: HomeControlBean? ->
                    if (fallbackPosted && !mainHandler.hasMessages(10000)) return@fetchHomeControl
                    this@UserProfileCompleteActivity.mainHandler.removeMessages(10000)
                    val msg = Message()
                    msg.what = 10000
                    msg.obj = data.data
                    mainHandler.sendMessage(msg)
                }
                val msg = Message()
                msg.what = 10000
                msg.obj = data.data
                // This fallback makes navigation still happen after OPEN_LOGIN_PAGE_TIME even if
                // the home-control callback never arrives.
                mainHandler.sendMessageDelayed(msg, OPEN_LOGIN_PAGE_TIME.toLong())
                fallbackPosted = true
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The error message is reported as the fail reason before the UI is reset.
                reportPageEvent(e.message, isSkip = isSkip)
                binding.loadingView.hide()
                ErrorReporter.report(" msg:" + e.message)
                if (e is ApiDataException) {
                    // Code "501" with an InvalidAvatarBean payload shows a dialog with the
                    // rejected avatar. The dialog cannot be cancelled by an outside touch, and its
                    // only button reopens the avatar picker. No failure toast follows.
                    if (TextUtils.equals(e.code, "501") && e.data is InvalidAvatarBean) {
                        val invalidAvatarBean = e.data as InvalidAvatarBean
                        val dialogBinding = InvalidAvatarDialogBinding.inflate(layoutInflater)
                        ImageManager.getLoader().loadBasic(
                            this@UserProfileCompleteActivity,
                            dialogBinding.ivAvatar,
                            AvatarUrlUtils.getSizedUrl(invalidAvatarBean.url, UiUtils.dp2px(200))
                        )
                        val dialog = CommonDialog(mActivity)
                        dialog.titleStyle.text = invalidAvatarBean.title
                        dialog.titleStyle.color = R.color.color_fd6253
                        dialog.messageStyle.text = invalidAvatarBean.desc
                        dialog.messageStyle.center = true
                        dialog.messageStyle.textSize = 13
                        dialog.messageStyle.color = R.color.color_666666
                        dialog.showNegative = false
                        dialog.positiveText = UiUtils.getString(R.string.txt_go_modify)
                        dialog.canceledOnTouchOutside = false
                        dialog.showBottom = true
                        dialog.topCustomView = dialogBinding.root
                        dialog.listener = object : ConfirmDialogListener(0) {
                            override fun onConfirmClick() {
                                openAvatarPicker()
                            }
                        }
                        dialog.show()
                        return
                    }
                    // Code 96060 only sends a view report with the uid and the noble level, which
                    // is "0" when there is no noble info or its level is empty. Like other
                    // ApiDataException codes besides 501, it shows no toast.
                    if (TextUtils.equals(e.code, "96060")) {
                        val params = JsonParams()
                        val level = if (AccountManager.getNobleInfo() == null) {
                            "0"
                        } else if (AccountManager.getNobleInfo()?.nobleLevel.isNullOrEmpty()) {
                            "0"
                        } else {
                            AccountManager.getNobleInfo()?.nobleLevel
                        }
                        params.put("havenobleCard_type", level)
                        params.put("uid", AccountManager.getUid())
                        AnalyticsReporter.reportViewWithExtra(this@UserProfileCompleteActivity, -6104, 30, params.json.toString())
                    }
                } else {
                    // Errors that are not ApiDataException show the formatted failure text with
                    // the exception message, centered.
                    ToastUtils.showStringToastAt(mActivity, FileNameUtils.format(getString(R.string.txt_login_failure_desc), e.message), Gravity.CENTER, 0, 0)
                }
            }
        })
    }

    /**
     * Sends the same fields as submitRegister plus complete=false, an optional
     * update_default_status flag and ad attribution, using the existing accessToken and uid. The
     * returned UserInfo is wrapped in a new AccountInfo carrying the current token before it is
     * saved.
     */
    private fun submitCompleteProfile(isSkip: Boolean) {
        binding.loadingView.showWithBackground()

        val nicknameRaw = binding.nicknameEdt.text.toString().trim { it <= ' ' }
        val nickname = CommonUtils2.stripWhitespace(nicknameRaw).toString()
        val nicknameFinal = nickname.ifEmpty { binding.nicknameEdt.hint.toString() }
        val extra = JsonParams()
        extra.put("invite_code", binding.inviteCodeEdt.text.toString().trim { it <= ' ' })
        val extraJson = extra.json
        val birthday = DateUtils.formatMillis(birthTime ?: 0L, "yyyyMMdd")

        val params = JsonParams()
        params.put("sex", sex)
        params.put("avatar", avatarUrl)
        params.put("birthday", birthday)
        params.put("nick_name", nicknameFinal)
        params.put("extra", extraJson)
        params.put("complete", false)
        // Flags the request when the user changed the birthday or nickname from their defaults.
        // For example, with the default 20000101 and the random nickname left unchanged, no flag
        // is sent; confirming another birthday makes the digits differ and adds
        // update_default_status=1.
        val birthdayChanged = defaultBirthDigits != birthday
        val nicknameChanged = defaultNickname != nicknameFinal
        if (birthdayChanged || nicknameChanged) {
            params.put("update_default_status", 1)
        }
        // Attribution fields are added only when stored data exists, and null parts are sent as
        // empty strings.
        val adjustAttributionData = KeyValueManager.getAdjustAttributionData()
        if (adjustAttributionData != null) {
            params.put("campaign", adjustAttributionData.campaign ?: "")
            params.put("af_adset", adjustAttributionData.adgroup ?: "")
            params.put("ad_channel", adjustAttributionData.ad_channel ?: "")
        }
        val reqParams = params.json.toString()

        val api = AccountModel(mActivity, 0)
        api.fetchUserInfo(reqParams, accessToken, uid, object : NetErrorSubscriber<UserInfo>(0) {
            override fun onNext(data: UserInfo) {
                val accountInfo = AccountInfo()
                accountInfo.acctk = accessToken
                accountInfo.user_info = data
                AccountManager.saveAccountInfo(accountInfo, true, false)
                var fallbackPosted = false
                HomeControlManager.fetchHomeControl("register", this@UserProfileCompleteActivity) { homeControlBean: HomeControlBean? ->
                    if (fallbackPosted && !mainHandler.hasMessages(10000)) return@fetchHomeControl
                    this@UserProfileCompleteActivity.mainHandler.removeMessages(10000)
                    val msg = Message()
                    msg.what = 10000
                    msg.obj = accountInfo
                    mainHandler.sendMessage(msg)
                }
                val msg = Message()
                msg.what = 10000
                msg.obj = accountInfo
                mainHandler.sendMessageDelayed(msg, OPEN_LOGIN_PAGE_TIME.toLong())
                fallbackPosted = true
            }

            override fun onError(e: ApiException) {
                binding.loadingView.hide()
                reportPageEvent(e.message, isSkip = isSkip)
                e.run {
                    ErrorReporter.report("code:$code msg:$message")
                    // The 501 case shows the same invalid-avatar dialog as submitRegister. Every
                    // other code falls through to the centered failure toast with the error
                    // message.
                    if (code == 501 && data is InvalidAvatarBean) {
                        val invalidAvatarBean = this.data as InvalidAvatarBean
                        val dialogBinding = InvalidAvatarDialogBinding.inflate(layoutInflater)
                        ImageManager.getLoader().loadBasic(
                            this@UserProfileCompleteActivity,
                            dialogBinding.ivAvatar,
                            AvatarUrlUtils.getSizedUrl(invalidAvatarBean.url, UiUtils.dp2px(200))
                        )
                        val dialog = CommonDialog(mActivity)
                        dialog.titleStyle.text = invalidAvatarBean.title
                        dialog.titleStyle.color = R.color.color_fd6253
                        dialog.messageStyle.text = invalidAvatarBean.desc
                        dialog.messageStyle.center = true
                        dialog.messageStyle.textSize = 13
                        dialog.messageStyle.color = R.color.color_666666
                        dialog.showNegative = false
                        dialog.positiveText = UiUtils.getString(R.string.txt_go_modify)
                        dialog.canceledOnTouchOutside = false
                        dialog.showBottom = true
                        dialog.topCustomView = dialogBinding.root
                        dialog.listener = object : ConfirmDialogListener(0) {
                            override fun onConfirmClick() {
                                openAvatarPicker()
                            }
                        }
                        dialog.show()
                        return
                    }
                    ToastUtils.showStringToastAt(mActivity, FileNameUtils.format(getString(R.string.txt_login_failure_desc), message), Gravity.CENTER, 0, 0)
                }
            }

        })
    }

    /**
     * On the first call it picks a random start below the list size; later calls walk the list in
     * order and wrap. For example, with size 3 and a random start of 2, item 2 is shown, then
     * index 3 wraps to 0, then 1 follows. The post-increment leaves avatarIndex at the next item.
     * A null or empty list leaves the avatar unchanged.
     */
    private fun randomizeAvatar() {
        if (avatars == null || avatars?.isEmpty() == true) return
        val avatarsSize = avatars?.size ?: 0
        if (avatarIndex < 0) {
            avatarIndex = RandomUtils.nextIntBelow(avatarsSize)
        } else if (avatarIndex >= avatarsSize) {
            avatarIndex = 0
        }
        avatarUrl = avatars?.get(avatarIndex++)
        // The picked URL is stored as avatarUrl, so a random avatar counts as uploaded for
        // updateNextButton and submitProfile.
        ImageManager.getLoader().loadWithOptions(
            this@UserProfileCompleteActivity,
            binding.avatarView,
            avatarUrl,
            UiUtils.avatarOptions()
        )
    }

    /**
     * Each call picks independently at random, so the same nickname can repeat. The cursor is
     * moved to the end of the new text.
     */
    private fun randomizeNickname() {
        if (nicknames == null || nicknames?.isEmpty() == true) return
        val selected = nicknames?.random()
        with(binding.nicknameEdt) {
            setText(selected)
            setSelection(text.length)
        }
        // Recorded as the default for submitCompleteProfile's change check, so only edits after
        // the latest random pick count as a change.
        defaultNickname = selected
    }

    /**
     * Uses the intent birthday when present, otherwise 2000.01.01, and stores it in birthTime so
     * both requests always send a birthday. The value appears only as the hint until the user
     * confirms a date, and the row is shown only in the sex-first flow.
     */
    private fun initBirthDefault() {
        var display = ""
        val calendar = Calendar.getInstance()
        birthTime?.let {
            defaultBirthDigits = DateUtils.formatMillis(it, "yyyyMMdd")
            display = DateUtils.formatMillis(it, "yyyy.MM.dd")
        } ?: run {
            calendar.timeInMillis = DateUtils.parseMillis("2000.01.01", "yyyy.MM.dd")
            birthTime = calendar.timeInMillis
            defaultBirthDigits = DateUtils.formatMillis(calendar.timeInMillis, "yyyyMMdd")
            display = DateUtils.formatMillis(calendar.timeInMillis, "yyyy.MM.dd")
        }
        birthdayDisplay = display

        binding.birthdayLayout.visibility = if (isSexFirstFlow()) View.VISIBLE else View.GONE
        binding.birthdayTxt.hint = display
    }

    /**
     * The picker offers years from 60 to 13 years before the current year, preset to the current
     * birthday. A chosen date is accepted only if DateUtils judges it older than 18 years.
     * Otherwise a tip is shown, and birthTime and birthdaySelected keep their previous values.
     */
    private fun showBirthdayPicker() {
        val initialCalendar = getInitialBirthCalendar()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val dialog = SelectDateDialog(this)
        dialog.minYear = currentYear - 60
        dialog.maxYear = currentYear - 13

        // Calendar.MONTH counts from 0, so January is passed to the dialog as 1.
        dialog.setSelectedDate(
            initialCalendar.get(Calendar.YEAR),
            initialCalendar.get(Calendar.MONTH) + 1,
            initialCalendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.validateDate = true
        dialog.listener = object : ConfirmDialogListener(0) {
            override fun onConfirmWithData(data: Any?): Boolean {
                if (data is String) {
                    // The picker's string is parsed with the format named by
                    // DateUtils.DATE_FORMAT_RES, then redisplayed as yyyy.MM.dd.
                    val millis = DateUtils.parseMillis(data, getString(DateUtils.DATE_FORMAT_RES))
                    val valid = DateUtils.isOlderThan18Years(millis)
                    if (!valid) {
                        ToastUtils.showTextToast(this@UserProfileCompleteActivity, getString(R.string.txt_user_register_tips))
                    } else {
                        birthdaySelected = true
                        birthTime = millis
                        birthdayDisplay = DateUtils.formatMillis(millis, "yyyy.MM.dd")
                        binding.birthdayTxt.text = birthdayDisplay
                    }
                    // Recomputed after both outcomes, although the birthday does not affect the
                    // button's enabled state.
                    updateNextButton()
                }
                return true
            }
        }
        dialog.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.showAndReturn()
    }

    /**
     * birthdayDisplay is expected in yyyy.MM.dd form, whose length is 10. Any other value falls
     * back to DateUtils.parseToCalendar with fixed strings.
     */
    private fun getInitialBirthCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        if (birthdayDisplay.isNotEmpty() && birthdayDisplay.length == 10) {
            calendar.timeInMillis = DateUtils.parseMillis(birthdayDisplay, "yyyy.MM.dd")
        } else {
            return DateUtils.parseToCalendar("1995.01.01", "1996.01.01", "yyyy.MM.dd")
        }
        return calendar
    }

    /**
     * True when the intent carries no user_register_birth extra. It reads the intent directly, so
     * it works before readIntentExtras.
     */
    private fun isSexFirstFlow(): Boolean {
        return !intent.hasExtra("user_register_birth")
    }

    /**
     * The margin drops from 60dp to 15dp while the keyboard shows. The scroll is posted so it runs
     * after the margin change.
     */
    private fun adjustForKeyboard(scrollView: ScrollView, keyboardShown: Boolean) {
        with(binding.nextTxt.layoutParams as ViewGroup.MarginLayoutParams) {
            bottomMargin = UiUtils.dp2px(if (keyboardShown) 15 else 60)
        }
        scrollView.post { scrollToBottom(scrollView) }
    }

    /**
     * Scrolls down by one full measured height of the scroll view, moving the form toward its
     * bottom.
     */
    private fun scrollToBottom(scrollView: ScrollView) {
        scrollView.smoothScrollBy(0, scrollView.measuredHeight)
    }

    private fun setupNicknameInput() {
        // Limits the nickname to 10 characters and applies NewlineSpaceFilter.
        binding.nicknameEdt.filters = arrayOf(
            InputFilter.LengthFilter(10),
            NewlineSpaceFilter()
        )
        binding.nicknameEdt.clearFocus()
        binding.nicknameEdt.isFocusable = true
        binding.nicknameEdt.isFocusableInTouchMode = true
        // Every text change recomputes the next-button state; the other callbacks are empty.
        binding.nicknameEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
        })
    }

    /**
     * A thin wrapper that reports the given event id. submitProfile calls it and
     * requestUserPrivilege around submitCompleteProfile.
     */
    private fun requestUserStatus(eventId: Long) {
        AnalyticsReporter.reportViewWithId(this, eventId, 30)
    }

    private fun requestUserPrivilege(eventId: Long) {
        AnalyticsReporter.reportClickWithId(this, eventId, 30)
    }

    /**
     * Calls dispose on registerPresenter if one was created, and removes every queued message and
     * callback from mainHandler, so a queued success cannot navigate after the page has closed.
     */
    private fun releaseResources() {
        registerPresenter?.dispose()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Releasing here as well as in onDestroy stops delayed handler messages as soon as the page
     * begins to close, for example from closePage or the success handler.
     */
    override fun finish() {
        super.finish()
        releaseResources()
    }

    /**
     * Reuses the view's MarginLayoutParams when present, otherwise creates new ones. The size is
     * fixed at 44dp by 30dp with a 15dp end margin.
     */
    private fun styleSkipButton(view: TextView) {
        view.setBackgroundResource(R.drawable.shape_d181818_r25)
        val minWidth = DensityUtils.dip2px(this, 44f)
        val height = DensityUtils.dip2px(this, 30f)
        val params = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = minWidth
            this.height = height
        } ?: ViewGroup.MarginLayoutParams(minWidth, height)
        params.marginEnd = DensityUtils.dip2px(this, 15f)
        view.layoutParams = params
        view.setPadding(0, 0, 0, 0)
        view.setTextColor(getColor(R.color.color_181818_90))
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }

    /**
     * A main-thread subscriber for ClosePageEvent; any such event, including the one from the
     * adult dialog, closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePage(event: ClosePageEvent) {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The loading check blocks a second submit while a request runs. An empty avatarUrl is allowed
     * only when loginType is 1 and sex is 1; any other case shows the upload toast and reports
     * no_pic. The nickname check fails only if both the trimmed, whitespace-stripped text and the
     * hint are empty. A passing check is reported without a fail reason. A known uid and token
     * then choose submitCompleteProfile, otherwise submitRegister.
     */
    private fun submitProfile(isSkip: Boolean = false) {
        if (binding.loadingView.visibility == View.VISIBLE) return
        if (TextUtils.isEmpty(avatarUrl)) {
            if (loginType != 1) {
                UiUtils.toast(UiUtils.getString(R.string.toast_please_upload_your_pic))
                reportPageEvent("no_pic", isSkip = isSkip)
                return
            }
            if (sex != 1) {
                UiUtils.toast(UiUtils.getString(R.string.toast_please_upload_your_pic))
                reportPageEvent("no_pic", isSkip = isSkip)
                return
            }
        }
        val nickname = binding.nicknameEdt.text?.toString()?.trim { it <= ' ' }
        if (TextUtils.isEmpty(CommonUtils2.stripWhitespace(nickname).toString()) && (binding.nicknameEdt.hint?.length
                ?: 0) == 0
        ) {
            UiUtils.toast(UiUtils.getString(R.string.toast_please_input_nikename))
            reportPageEvent("no_name", isSkip = isSkip)
            return
        }

        reportPageEvent(isSkip = isSkip)

        if (uid != 0L && !TextUtils.isEmpty(accessToken)) {
            requestUserStatus(-2231L)
            requestUserStatus(-2232L)
            submitCompleteProfile(isSkip)
            requestUserPrivilege(-2231L)
        } else {
            submitRegister(isSkip)
        }
    }

    /**
     * isSkip defaults to true, but every caller passes it. When true, the event id is -116
     * whatever code holds; when false, code (default -403) is used. A non-null failReason is added
     * as fail_reason.
     */
    private fun reportPageEvent(failReason: String? = null, code: Int = -403, extra: Int = 30, isSkip: Boolean = true) {
        val jsonParams = JsonParams()
        jsonParams.put("page", pageStyle)
        failReason?.let { jsonParams.put("fail_reason", it) }
        if (isSkip) {
            AnalyticsReporter.reportClickWithExtra(this, -116, extra, jsonParams.json.toString())
        } else {
            AnalyticsReporter.reportClickWithExtra(this, code, extra, jsonParams.json.toString())
        }
    }
}
