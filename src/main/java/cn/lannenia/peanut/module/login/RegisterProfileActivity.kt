/*
 * Collects the profile a new account needs (avatar, sex, nickname, birthday and an optional invite
 * code) and sends it to the server, either completing a registration with a token passed in the
 * intent or updating the account through AccountApi. onCreate reads the intent extras before
 * building the views, because the views read the uid and the WeChat profile. Sex choices swap the
 * pools of random avatars and nicknames, and flags stop generated values from replacing anything
 * the user uploaded or typed. After a successful request, both paths post the same message to a
 * main-thread handler, either when home control answers or after a 2-second fallback, and that
 * handler moves on to phone binding or the main screen.
 */
package cn.lannenia.peanut.module.login

import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import analytics2.AnalyticsReporter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.LoginPresenter
import app.clear.autoClearFrom
import app.dialog.support.ConfirmDialogCallback
import app.dialog.support.DefaultConfirmDialogCallback
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.StringUtil
import cn.lannenia.common.utils.KeyBoardShowListener
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.InvalidAvatarBean
import cn.lannenia.peanut.bean.RegisterAgeConfig
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.WXUserInfoBean
import app.ui.binding.RegistGreyBinding as ActivityRegistGreyBinding
import app.ui.binding.InvalidAvatarDialogBinding
import cn.lannenia.peanut.dialog.SelectDateDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.register.AreYou18V2Dialog
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.util.NewlineSpaceFilter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.BaseActivity
import app.datetime.DateUtils
import strings.FileNameUtils
import app.homecontrol.HomeControlManager
import app.animation4.AvatarUrlUtils
import marker.PageMarker
import app.adapter.provider.AccountModel
import app.net.ApiDataException
import app.net.HttpObserver
import net.gardanex.ApiException
import account.network.AccountApi
import app.main.ui.PopupState
import app.util3.RandomUtils
import report.ErrorReporter
import app.route.RouteUtil
import app.observer.NetErrorSubscriber
import textwatcher.SimpleTextWatcher
import toast.ToastUtils
import app.util.ParamMap
import app.util.SystemUtils
import java.util.Calendar

/**
 * Screen for the profile step; the field sex uses -1 for not chosen, 0 for girl and 1 for boy
 * throughout.
 */
@PageMarker
class RegisterProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on the first login-path submit and then reused; disposed in releasePresenter.
     */
    private var presenter: AccountApi? = null
    private var binding: ActivityRegistGreyBinding by autoClearFrom { ActivityRegistGreyBinding.inflate(layoutInflater) }

    /**
     * Runs from both finish and onDestroy, so it must tolerate a second call. Removing the
     * handler's messages stops a pending 2-second fallback from opening the main screen after this
     * page has closed.
     */
    private fun releasePresenter() {
        presenter?.dispose()
        loginHandler.removeCallbacksAndMessages(null)
    }

    private fun setClickListeners() {
        val b = binding
        b.titleBar.backButton.setOnClickListener(this)
        b.avatarImage.setOnClickListener(this)
        b.nextTxt.setOnClickListener(this)
        b.birthdayTxt.setOnClickListener(this)
        b.boySexLayout.setOnClickListener(this)
        b.girlSexLayout.setOnClickListener(this)
        b.randomAvatarTxt.setOnClickListener(this)
        b.loadingView.setOnClickListener(this)
        b.nickRandomIv.setOnClickListener(this)
    }

    override fun finish() {
        super.finish()
        releasePresenter()
    }

    /**
     * Only dims the next button (alpha 1.0 or 0.2); it never blocks a tap. checkInputAndSubmit
     * does the real checks, and its rules differ: a type 1 boy may submit without an avatar even
     * though the button stays dimmed. A nickname hint counts as a valid name in both places.
     */
    private fun refreshNextButtonAlpha() {
        val nextValid = !TextUtils.isEmpty(avatarUrl)
                && (!TextUtils.isEmpty(binding.nickEdit.text.toString().trim { it <= ' ' })
                || !TextUtils.isEmpty(binding.nickEdit.hint))
                && sex != -1
                && !TextUtils.isEmpty(birthday)
        binding.nextTxt.alpha = if (nextValid) 1.0f else 0.2f
    }

    /**
     * Expects readIntentExtras to have run, since uid and wxUserInfo decide the back button, sex
     * and nickname.
     */
    private fun initViews() {
        // The back button is only shown when no uid came in the intent.
        binding.titleBar.backButton.visibility = if (uid == 0L) View.VISIBLE else View.INVISIBLE
        binding.titleBar.titleText.text = UiUtils.getString(R.string.txt_complete_material)
        // Starts from the fixed birthday 2000.01.01, so birthday begins as "20000101".
        // initialBirthday keeps that value, so submitRegister can tell whether the user picked a
        // different date.
        birthdayCalendar = Calendar.getInstance()
        birthdayCalendar?.timeInMillis = DateUtils.parseMillis("2000.01.01", "yyyy.MM.dd")
        birthday = DateUtils.formatMillis(birthdayCalendar?.timeInMillis ?: 0, "yyyyMMdd")
        initialBirthday = birthday
        binding.birthdayTxt.text = DateUtils.formatMillis(birthdayCalendar?.timeInMillis ?: 0, "yyyy.MM.dd")

        // A WeChat profile presets the sex ("2" becomes girl 0, anything else becomes boy 1), the
        // nickname and, when present, the avatar. nicknameList stays null on this path, so the
        // applyRandomNickname call below leaves the WeChat nickname in place.
        if (null != wxUserInfo) {
            val isBoy = if (TextUtils.equals(wxUserInfo?.sex, "2")) {
                sex = 0
                false
            } else {
                sex = 1
                true
            }
            setSexSelected(isBoy)
            binding.nickEdit.setText(wxUserInfo?.nickname)
            if (!TextUtils.isEmpty(wxUserInfo?.headimgurl)) {
                avatarUrl = wxUserInfo?.headimgurl
                refreshAvatarVisibility()
                ImageLoader.instance().loadBasic(binding.avatarImage.context, binding.avatarImage, wxUserInfo?.headimgurl)
            }
        }

        // With no WeChat profile no sex is selected, but the male pools are loaded anyway, so a
        // random avatar and nickname are shown from the start.
        if (sex == -1) {
            avatarList = maleAvatars
            nicknameList = maleNicknames
            showRandomAvatar()
        }
        // Limits the nickname to 10 characters and adds the NewlineSpaceFilter.
        binding.nickEdit.filters = arrayOf(
            InputFilter.LengthFilter(10), NewlineSpaceFilter()
        )
        binding.nickEdit.clearFocus()
        binding.nickEdit.isFocusable = true
        binding.nickEdit.isFocusableInTouchMode = true
        // The watcher is attached only after the WeChat nickname is set, so that programmatic text
        // does not count as a user edit.
        binding.nickEdit.addTextChangedListener(nicknameWatcher)

        applyRandomNickname()
        refreshNextButtonAlpha()

        // The callback scrolls the scroll view down by its own measured height, after layout, so
        // the lower fields stay visible above the keyboard.
        KeyBoardShowListener().setKeyboardListener({
            binding.scrollView.post { binding.scrollView.smoothScrollBy(0, binding.scrollView.measuredHeight) }
        }, this)
        AnalyticsReporter.reportView(mActivity, -403, 30)
    }

    /**
     * true selects the boy layout and false selects the girl layout; the sex field itself is set
     * by the caller.
     */
    fun setSexSelected(sex: Boolean) {
        binding.boySexLayout.isSelected = sex
        binding.girlSexLayout.isSelected = !sex
        refreshNextButtonAlpha()
    }

    fun showRegisterPage(id: Long) {
        AnalyticsReporter.reportViewWithId(this, id, 30)
    }

    /**
     * Called with no reason when a submit actually starts, so the same event also records the
     * start of each attempt.
     */
    fun trackRegisterFailure(reason: String? = null, id: Int = -403, module: Int = 30) {
        val params = ReportParams.createParams("page", "old")
        if (reason != null) {
            params.put("fail_reason", reason)
        }
        AnalyticsReporter.reportClickWithExtra(this, id, module, params.json.toString())
    }

    fun trackLoginStart(id: Long) {
        AnalyticsReporter.reportClickWithId(this, id, 30)
    }

    /**
     * Checks run in a fixed order: avatar, sex, nickname, birthday. The first missing item shows a
     * toast, is reported with its reason and stops the submit. The avatar is optional only when
     * type is 1 and the boy is selected.
     */
    fun checkInputAndSubmit() {
        if (TextUtils.isEmpty(avatarUrl)) {
            if (this@RegisterProfileActivity.type == 1) {
                if (sex != 1) {
                    UiUtils.showToast(UiUtils.getString(R.string.toast_please_upload_your_pic))
                    trackRegisterFailure("no_pic")
                    return
                }
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.toast_please_upload_your_pic))
                trackRegisterFailure("no_pic")
                return
            }
        }
        if (sex == -1) {
            UiUtils.showToast(UiUtils.getString(R.string.toast_please_choose_sex))
            trackRegisterFailure("no_sex")
            return
        }
        // A blank nickname passes when the field has a hint, because the submit methods send the
        // hint in its place.
        if (TextUtils.isEmpty(StringUtil.filterBlank(binding.nickEdit.text.toString().trim { it <= ' ' }).toString())) {
            val hint = binding.nickEdit.hint
            if ((hint?.length ?: 0) == 0) {
                UiUtils.showToast(UiUtils.getString(R.string.toast_please_input_nikename))
                trackRegisterFailure("no_name")
                return
            }
        }
        if (TextUtils.isEmpty(birthday)) {
            UiUtils.showToast(UiUtils.getString(R.string.toast_please_choose_bir))
            trackRegisterFailure("no_birth")
            return
        }
        // The submit is wrapped so that it can run at once or later from the age dialog's
        // callback.
        val submitTask = Runnable {
            // Ignore taps while a request is still running
            if (binding.loadingView.isVisible) return@Runnable
            trackRegisterFailure()
            // The register path needs both a non-zero uid and a non-empty token from the intent;
            // otherwise the account is updated through the login path.
            if (uid != 0L && !TextUtils.isEmpty(accessToken)) {
                submitRegister()
            } else {
                submitLogin()
            }
        }
        // ageConfirmed is set only when a date is confirmed in the birthday dialog. Keeping the
        // default birthday therefore always brings up the age dialog first.
        if (!ageConfirmed) {
            val are18Dialog = AreYou18V2Dialog.newInstance(ageConfig)
            are18Dialog.selectListener = object : AreYou18V2Dialog.SelectListener {
                // This choice reports "no_18" and closes the screen without submitting.
                override fun onAgreeClick() {
                    trackRegisterFailure("no_18")
                    this@RegisterProfileActivity.finish()
                }

                // This choice continues with the submit.
                override fun onDisagreeClick() {
                    submitTask.run()
                }
            }
            are18Dialog.show(supportFragmentManager, "AreYou18V2Dialog")
        } else {
            submitTask.run()
        }
    }

    /**
     * Comes from the intent; a non-zero value together with accessToken selects submitRegister.
     */
    private var uid: Long = 0
    private var accessToken: String? = null
    private var wxUserInfo: WXUserInfoBean? = null
    private var avatarUrl: String? = null
    private var sex = -1
    private var birthday: String? = null
    /**
     * Read from the intent; a value of 1 lets a boy submit without an avatar.
     */
    private var type = 0
    /**
     * When true, a successful submit opens phone binding instead of the main screen.
     */
    private var bindPhone = false
    /**
     * JSON extra sent with the page start and end events in onResume and onPause.
     */
    private var statsParams = ""
    private var maleAvatars: ArrayList<String>? = null
    private var femaleAvatars: ArrayList<String>? = null
    private var maleNicknames: ArrayList<String>? = null
    private var femaleNicknames: ArrayList<String>? = null
    /**
     * The pool currently in use, pointing at either the male or the female list.
     */
    private var avatarList: ArrayList<String>? = null
    /**
     * Next position in avatarList; -1 means a random start still has to be chosen.
     */
    private var avatarIndex = -1
    private var nicknameList: ArrayList<String>? = null
    private var ageConfig: RegisterAgeConfig? = null
    /**
     * Set once an upload succeeds, so that sex switches keep the uploaded photo. Cleared when the
     * user explicitly asks for a random avatar.
     */
    private var avatarUploaded = false
    /**
     * The last generated nickname; if the submitted name differs from it, submitRegister marks the
     * defaults as changed.
     */
    private var lastNickname: String? = null
    private var initialBirthday: String? = null
    private var ageConfirmed = false
    /**
     * Set by typing or by the dice button; while it is set, sex switches no longer replace the
     * nickname.
     */
    private var nicknameEdited = false

    /**
     * With no extras, every field keeps its default, so the screen takes the login path with no
     * WeChat data. The random pools are copied from LoginPresenter either way.
     */
    private fun readIntentExtras(extra: Bundle?) {
        if (null != extra) {
            uid = extra.getLong("uid", 0L)
            AccountManager.getUid()
            accessToken = extra.getString("access_token", "")
            wxUserInfo = extra.getParcelable("user_info")
            type = extra.getInt("type")
            bindPhone = extra.getBoolean("bind_phone", false)
            ageConfig = extra.getParcelable("user_register_age_config")
            val loginType = extra.getString("login_type")
            // The login type goes into the stats only when it is non-empty; page_flag is always
            // "old".
            val statsMap = ReportParams.createParams("type", "normal")
            if (!TextUtils.isEmpty(loginType)) {
                statsMap.put("regist_from", loginType)
            }
            statsMap.put("page_flag", "old")
            statsParams = statsMap.json.toString()
        }
        maleAvatars = LoginPresenter.randomMaleAvatars
        femaleAvatars = LoginPresenter.randomFemaleAvatars
        maleNicknames = LoginPresenter.randomMaleNicks
        femaleNicknames = LoginPresenter.randomFemaleNicks
    }

    private var birthdayCalendar: Calendar? = null

    /**
     * Analytics are reported before each action, so the random-avatar event is logged even when a
     * missing sex blocks the action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            // Choosing girl always swaps both pools and tries to refresh the avatar and nickname;
            // the upload and edit flags can still keep the current values.
            R.id.girlSexLl -> {
                if (sex != 0) {
                    avatarList = femaleAvatars
                    nicknameList = femaleNicknames
                    sex = 0
                    setSexSelected(false)
                    showRandomAvatar()
                    applyRandomNickname()
                    val statsMap = ParamMap().apply { put("page", "old") }
                    AnalyticsReporter.reportClickWithExtra(this, -118, 30, statsMap.json.toString())
                }
            }
            // Choosing boy from the unselected state only marks the layout, because the male
            // avatar and nickname are already showing from initViews.
            R.id.boySexLl -> {
                if (sex != 1) {
                    val hadSexSelection = sex != -1
                    avatarList = maleAvatars
                    nicknameList = maleNicknames
                    sex = 1
                    setSexSelected(true)
                    if (hadSexSelection) {
                        showRandomAvatar()
                        applyRandomNickname()
                        val statsMap = ParamMap().apply { put("page", "old") }
                        AnalyticsReporter.reportClickWithExtra(this, -118, 30, statsMap.json.toString())
                    }
                }
            }
            R.id.iv_avatar -> {
                val statsMap = ReportParams.createParams("page", "old")
                AnalyticsReporter.reportClickWithExtra(this, -401, 30, statsMap.json.toString())
                openAvatarPickerInternal()
            }
            R.id.nickRandomIv -> {
                val statsMap = ReportParams.createParams("page", "old")
                AnalyticsReporter.reportClickWithExtra(this, -118, 30, statsMap.json.toString())
                // Forces a new name, then sets the edit flag so that later sex switches keep this
                // choice.
                applyRandomNickname(true)
                nicknameEdited = true
            }
            R.id.random_avatar_tv -> {
                val statsMap = ReportParams.createParams("page", "old")
                AnalyticsReporter.reportClickWithExtra(this, -402, 30, statsMap.json.toString())
                // A random avatar needs a sex, because avatarList stays null until a pool has been
                // chosen.
                if (sex == -1) {
                    UiUtils.showToastRes(this, R.string.select_sex_tip_login)
                    return
                }
                // Clearing the upload flag lets later sex switches replace this avatar again.
                showRandomAvatar(true)
                avatarUploaded = false
            }
            R.id.tv_birthday -> {
                showBirthdayDialog()
            }
            R.id.tv_next -> checkInputAndSubmit()
        }
    }

    /**
     * The top padding equals the status bar height, which goes with fitsSystemWindows returning
     * false below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.setPadding(0, SystemUtils.getStatusBarHeight(this@RegisterProfileActivity), 0, 0)
        setClickListeners()
        readIntentExtras(intent.extras)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePresenter()
    }

    /**
     * Together with onResume, this brackets the visible time of the page with the same stats JSON.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsReporter.reportPageEndFull(this, -4, 30, "", statsParams, 1)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.reportPageStartFull(this, -4, 30, "", statsParams, 1)
    }

    /**
     * Every user change rechecks the button and marks the nickname as edited. Programmatic changes
     * avoid this because applyRandomNickname detaches the watcher first.
     */
    private val nicknameWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            refreshNextButtonAlpha()
            nicknameEdited = true
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Does nothing when the user has edited the name (unless force is set), when no pool is set,
     * or when the pool is empty.
     */
    fun applyRandomNickname(force: Boolean = false) {
        if (!force && nicknameEdited) return
        nicknameList?.let { list ->
            if (list.isEmpty()) return
            val nick = list.random()
            // The watcher is detached around setText so that a generated name does not set
            // nicknameEdited.
            binding.nickEdit.removeTextChangedListener(nicknameWatcher)
            binding.nickEdit.setText(nick)
            binding.nickEdit.setSelection(binding.nickEdit.text.length)
            lastNickname = nick
            binding.nickEdit.addTextChangedListener(nicknameWatcher)
            refreshNextButtonAlpha()
        }
    }

    /**
     * The dialog is built once and reused, but its range, selection and listener are set again on
     * every open, so it always starts from the current birthdayCalendar.
     */
    fun showBirthdayDialog() {
        val mActivity = mActivity
        if (birthdayDialog == null) {
            birthdayDialog = SelectDateDialog(mActivity)
            birthdayDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            birthdayDialog?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Only years from 60 up to 13 before the current year can be chosen; for a current year N,
        // that is N-60 through N-13.
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        birthdayDialog?.setWidthRatio(0.8F)
            ?.setBottomMargin(28)
            ?.setYearRange(curYear - 60, curYear - 13)
            ?.setSelectedDate(
                birthdayCalendar?.get(Calendar.YEAR) ?: 0,
                birthdayCalendar?.get(Calendar.MONTH) ?: 1,
                birthdayCalendar?.get(Calendar.DAY_OF_MONTH) ?: 0
            )
            ?.setValidateDate(true)
            ?.setListener(object : ConfirmDialogCallback(0) {
                override fun onConfirmClick() {}

                override fun onConfirmWithData(data: Any?): Boolean {
                    if (data is String) {
                        // Confirming a date counts as the age confirmation, so checkInputAndSubmit
                        // skips the age dialog. birthdayCalendar is not updated, so the dialog
                        // reopens on its earlier selection.
                        ageConfirmed = true
                        // The dialog returns the date as text in the DateUtils.DATE_FORMAT_RES
                        // format; it is stored both for display and as yyyyMMdd for the request.
                        val time = DateUtils.parseMillis(data, getString(DateUtils.DATE_FORMAT_RES))
                        binding.birthdayTxt.text = DateUtils.formatMillis(time, "yyyy.MM.dd")
                        birthday = DateUtils.formatMillis(time, "yyyyMMdd")
                        refreshNextButtonAlpha()
                    }
                    return true
                }
            })
            ?.showAndReturn()
    }

    var birthdayDialog: SelectDateDialog? = null

    /**
     * Register path: the server request carries the intent's token and uid, and the result becomes
     * a new AccountInfo that holds that token.
     */
    fun submitRegister() {
        binding.loadingView.show()
        // Blank characters are trimmed and filtered; if nothing is left, the hint is sent as the
        // name.
        val name = StringUtil.filterBlank(binding.nickEdit.text.toString().trim {
            it <= ' '
        }).toString().ifEmpty { binding.nickEdit.hint.toString() }
        val extra = ParamMap().apply {
            put("invite_code", binding.inviteCodeEdit.text.toString().trim {
                it <= ' '
            })
        }.json
        val params = ParamMap().apply {
            put("sex", sex)
            put("avatar", avatarUrl)
            put("birthday", birthday)
            put("nick_name", name)
            put("extra", extra)
            put("complete", false)
            // The flag is sent when the birthday or the name differs from the generated defaults.
            // For example, keeping "20000101" and the last random nickname omits it.
            if (initialBirthday != birthday || lastNickname != name) {
                put("update_default_status", 1)
            }
            // Attribution fields are added only when attribution data exists; a missing part is
            // sent as an empty string.
            KeyValueManager.getAdjustAttributionData()?.let {
                put("campaign", it.campaign ?: "")
                put("af_adset", it.adgroup ?: "")
                put("ad_channel", it.ad_channel ?: "")
            }
        }.json.toString()
        val registerFrom = "register"
        AccountModel(mActivity, 0).fetchUserInfo(params, accessToken, uid, object : NetErrorSubscriber<UserInfo>(0) {
            override fun onNext(info: UserInfo) {
                val token = AccountInfo()
                token.acctk = accessToken
                token.user_info = info
                AccountManager.saveAccountInfo(token, true, false)
                // The home control callback and the delayed fallback both post message 10000
                // carrying the same token, and this flag lets the callback tell which one came
                // first.
                var fallbackPosted = false
                HomeControlManager.fetchHomeControl(registerFrom, this@RegisterProfileActivity, Observer {
                    // After the fallback has been posted, a callback whose fallback has already
                    // been handled does nothing. If the fallback is still pending, the callback
                    // removes it and sends the message at once.
                    if (fallbackPosted && !loginHandler.hasMessages(10000)) return@Observer
                    loginHandler.removeMessages(10000)
                    val msg = Message()
                    msg.what = 10000
                    msg.obj = token
                    loginHandler.sendMessage(msg)
                })
                // Proceed anyway if home control has not answered within 2 seconds
                val msg = Message()
                msg.what = 10000
                msg.obj = token
                loginHandler.sendMessageDelayed(msg, 2 * 1000L)
                fallbackPosted = true
            }

            // The loading view is hidden first, so the next-button guard in submitTask accepts
            // taps again.
            override fun onError(e: ApiException) {
                binding.loadingView.hide()
                ErrorReporter.log("code:${e.code} msg:${e.message}")
                trackRegisterFailure(e.message)
                // Code 501 with avatar details shows the rejected photo in a dialog whose only
                // button reopens the picker. The return skips the generic failure toast.
                if (e.code == 501 && e.data is InvalidAvatarBean) {
                    val data = e.data as InvalidAvatarBean
                    val bindingView = InvalidAvatarDialogBinding.inflate(layoutInflater)
                    ImageLoader.instance().loadBasic(this@RegisterProfileActivity, bindingView.ivAvatar, AvatarUrlUtils.resize(data.url, UiUtils.dpToPx(200)))
                    val dialog = CommonDialog(mActivity)
                    val titleStyle = dialog.titleStyle
                    titleStyle.text = data.title
                    titleStyle.color = R.color.color_fd6253
                    val messageStyle = dialog.messageStyle
                    messageStyle.text = data.desc
                    messageStyle.center = true
                    messageStyle.textSize = 13
                    messageStyle.color = R.color.color_666666
                    dialog.showNegative = false
                    dialog.positiveText = UiUtils.getString(R.string.txt_go_modify)
                    dialog.canceledOnTouchOutside = false
                    dialog.showBottom = true
                    dialog.customView = bindingView.root
                    dialog.listener = object : DefaultConfirmDialogCallback(0) {
                        override fun onConfirmClick() {
                            openAvatarPickerInternal()
                        }
                    }
                    dialog.show()
                    return
                }
                ToastUtils.showStringToastAt(mActivity, FileNameUtils.format(getString(R.string.txt_login_failure_desc), e.message), Gravity.CENTER, 0, 0)
            }
        })
    }

    /**
     * Login path: the same profile fields, without the register-only flags, are sent through the
     * reused AccountApi. The server's AccountInfo is saved and then handed to the handler.
     */
    fun submitLogin() {
        binding.loadingView.show()
        val name = StringUtil.filterBlank(binding.nickEdit.text.toString().trim {
            it <= ' '
        }).toString().ifEmpty { binding.nickEdit.hint.toString() }
        val extra = ParamMap().apply {
            put("invite_code", binding.inviteCodeEdit.text.toString().trim {
                it <= ' '
            })
        }.json
        val params = ParamMap().apply {
            put("sex", sex)
            put("avatar", avatarUrl)
            put("birthday", birthday)
            put("nick_name", name)
            put("extra", extra)
        }.json.toString()
        if (presenter == null) {
            presenter = AccountApi()
        }
        presenter?.updateAccountJson(params, object : HttpObserver<AccountInfo>(0) {
            override fun onNext(info: HttpResponse<AccountInfo>) {
                super.onNext(info)
                AccountManager.saveAccountInfo(info.getData(), true, false)
                var fallbackPosted = false
                // Same race between the callback and the 2-second fallback as in submitRegister,
                // but without a source tag.
                HomeControlManager.fetchHomeControl(null, this@RegisterProfileActivity, Observer {
                    if (fallbackPosted && !loginHandler.hasMessages(10000)) return@Observer
                    loginHandler.removeMessages(10000)
                    val msg = Message()
                    msg.what = 10000
                    msg.obj = info.getData()
                    loginHandler.sendMessage(msg)
                })
                // Proceed anyway if home control has not answered within 2 seconds
                val msg = Message()
                msg.what = 10000
                msg.obj = info.getData()
                loginHandler.sendMessageDelayed(msg, 2 * 1000L)
                fallbackPosted = true
            }

            // Unlike submitRegister, this shows the failure toast at the end in every case,
            // including after the avatar dialog, and it does not report a failure reason.
            override fun onError(e: Throwable) {
                super.onError(e)
                binding.loadingView.hide()
                ErrorReporter.log(" msg:${e.message}")
                if (e is ApiDataException && TextUtils.equals(e.code, "501") && e.data is InvalidAvatarBean) {
                    val data = e.data as InvalidAvatarBean
                    val bindingView = InvalidAvatarDialogBinding.inflate(layoutInflater)
                    ImageLoader.instance().loadBasic(this@RegisterProfileActivity, bindingView.ivAvatar, AvatarUrlUtils.resize(data.url, UiUtils.dpToPx(200)))
                    val dialog = CommonDialog(mActivity)
                    val titleStyle = dialog.titleStyle
                    titleStyle.text = data.title
                    titleStyle.color = R.color.color_fd6253
                    val messageStyle = dialog.messageStyle
                    messageStyle.text = data.desc
                    messageStyle.center = true
                    messageStyle.textSize = 13
                    messageStyle.color = R.color.color_666666
                    dialog.showNegative = false
                    dialog.positiveText = UiUtils.getString(R.string.txt_go_modify)
                    dialog.canceledOnTouchOutside = false
                    dialog.showBottom = true
                    dialog.customView = bindingView.root
                    dialog.listener = object : DefaultConfirmDialogCallback(0) {
                        override fun onConfirmClick() {
                            openAvatarPickerInternal()
                        }
                    }
                    dialog.show()
                } else if (e is ApiDataException && TextUtils.equals(e.code, "96060")) {
                    val statuSid = if (AccountManager.getNobleInfo() != null && !AccountManager.getNobleInfo()?.nobleLevel.isNullOrEmpty()) {
                        AccountManager.getNobleInfo()?.nobleLevel
                    } else {
                        "0"
                    }
                    val nobleMap = ParamMap().apply {
                        put("havenobleCard_type", statuSid)
                        put("uid", AccountManager.getUid())
                    }
                    AnalyticsReporter.reportViewWithExtra(this@RegisterProfileActivity, -6104, 30, nobleMap.json.toString())
                }
                ToastUtils.showStringToastAt(mActivity, FileNameUtils.format(getString(R.string.txt_login_failure_desc), e.message), Gravity.CENTER, 0, 0)
            }
        })
    }

    /**
     * Bound to the main looper, so the result is handled on the UI thread, where views can be
     * touched.
     */
    private val loginHandler: LoginResultHandler = LoginResultHandler(Looper.getMainLooper())

    inner class LoginResultHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 10000 is the only one handled; it carries the AccountInfo to continue with.
            if (msg.what == 10000) {
                PopupState.INSTANCE.reset()
                val accountInfo = msg.obj as AccountInfo
                binding.loadingView.hide()
                // Phone binding is opened without finishing this screen or saving the account
                // again.
                if (bindPhone) {
                    RouteUtil.openBindPhone()
                } else {
                    AnalyticsReporter.reportClick(this@RegisterProfileActivity, -1002, 30)
                    LoginPresenter.clearSettingsState()
                    // The account is saved a second time here, this time with the last flag set to
                    // true, before the main screen opens.
                    AccountManager.saveAccountInfo(accountInfo, true, true)
                    LoginPresenter.goToMain(mActivity, true)
                    UiUtils.showToastRes(this@RegisterProfileActivity, R.string.toast_login_success)
                    finish()
                }
            }
        }
    }

    private var avatarPicker: PhotoPicker? = null

    /**
     * The index moves forward after each use and wraps, so repeated taps cycle through the pool.
     * With 3 avatars and a random start of 1, taps show 1, 2, then 0. The index is kept across sex
     * switches, and the wrap check also covers a shorter new pool.
     */
    private fun showRandomAvatar(force: Boolean = false) {
        // An uploaded photo is kept unless force is set.
        if (!force && avatarUploaded) return
        val list = avatarList
        if (!list.isNullOrEmpty()) {
            val total = list.size
            when {
                avatarIndex < 0 -> avatarIndex = RandomUtils.nextIntBelow(total)
                avatarIndex >= total -> avatarIndex = 0
            }
            avatarUrl = list[avatarIndex]
            ImageLoader.instance().loadInto(this@RegisterProfileActivity, binding.avatarImage, avatarUrl, UiUtils.avatarOptions())
            avatarIndex++
            binding.addIconIv.setImageResource(R.drawable.login_icon_add_white)
            refreshNextButtonAlpha()
        }
        // Runs even when the pool is empty, so the icons always match avatarUrl.
        refreshAvatarVisibility()
    }

    /**
     * The picker and its listener are created once; later calls only reset it before use.
     */
    private fun openAvatarPickerInternal() {
        if (avatarPicker == null) {
            avatarPicker = PhotoPicker(this@RegisterProfileActivity, 1, 1)
            avatarPicker?.setListener(object : PhotoPicker.PhotoPickerListener {
                override fun onImagesSelected(paths: List<String>) {}

                override fun onImageCaptured(path: String) {}

                // A cropped image starts an upload, so only a progress toast is shown here.
                override fun onImageCropped(path: String) {
                    UiUtils.showToast(UiUtils.getString(R.string.image_url_post_ing))
                }

                // An empty URL leaves the previous avatar and the upload flag unchanged.
                override fun onUploadComplete(url: String, contentMd5: String) {
                    if (TextUtils.isEmpty(url)) {
                        UiUtils.showToast(UiUtils.getString(R.string.toast_upload_error))
                    } else {
                        avatarUploaded = true
                        avatarUrl = url
                        ImageLoader.instance().loadBasic(
                            this@RegisterProfileActivity,
                            binding.avatarImage, AvatarUrlUtils.resize(url, UiUtils.dpToPx(200))
                        )
                    }
                    refreshAvatarVisibility()
                    refreshNextButtonAlpha()
                }
            })
        }
        avatarPicker?.resetPicker()
    }

    /**
     * Shows the add icon while there is no avatar and the change icon once there is one.
     */
    private fun refreshAvatarVisibility() {
        if (TextUtils.isEmpty(avatarUrl)) {
            binding.addIconIv.visibility = View.VISIBLE
            binding.changeIv.visibility = View.GONE
        } else {
            binding.addIconIv.visibility = View.GONE
            binding.changeIv.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards every result to the picker, which needs it to receive camera, gallery and crop
     * results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        avatarPicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns false because onCreate pads the root view itself.
     */
    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getKeyboardMode(): Int {
        return 0
    }
}
