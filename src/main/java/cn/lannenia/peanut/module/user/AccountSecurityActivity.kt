/*
 * Shows the account security screen, with rows for phone binding, login password and property
 * protection, and keeps each row's hint text and color in step with AccountManager. The phone hint
 * is filled in onCreate and again whenever the account observer fires. The password and protection
 * rows are refreshed in every onResume. Tapping the password or protection row first goes through
 * checkPhoneBound, which starts a bind flow when no phone is bound. Replacing a phone runs a
 * confirm dialog, then a server check, then either opens ChangePhoneActivity or shows a
 * server-supplied DialogTip whose buttons are routed by TipButtonClickListener.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.ui.BindPhoneLauncher
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.login.change.ChangePhoneActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonItemView
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.work.bean.DialogTip
import com.lannenia.work.bean.DialogTipButton
import app.ui.binding.LayoutAccountSecurityBinding
import app.models.SexChangedEvent
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import app.route.RouteUtil
import app.net.SignParams
import app.observer.NetErrorSubscriber
import java.util.Observer

class AccountSecurityActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so every
     * later binding use gets the same inflated views.
     */
    val binding by lazy { LayoutAccountSecurityBinding.inflate(layoutInflater) }
    //账号数据变化观察者
    private val accountObserver = Observer { _, _ -> refreshPhoneStatus() }

    /**
     * The content view must be set before initViews and initClickListeners, because both write to
     * binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        initViews()
        initClickListeners()
        
        // 注册用户信息变化观察者
        AccountManager.addObserver(accountObserver)
    }

    override fun onDestroy() {
        // Unregisters the observer added in onCreate; its lambda calls refreshPhoneStatus on this
        // activity, so leaving it registered would keep updating a destroyed screen's views.
        super.onDestroy()
        // 移除用户信息变化观察者
        AccountManager.removeObserver(accountObserver)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 设置标题栏
        binding.titleBar.titleText.text = getString(R.string.text_account_security)
        // The back button only finishes this activity.
        binding.titleBar.backButton.setOnClickListener { finish() }

        // Fills the phone hint once at start; later changes arrive through accountObserver.
        refreshPhoneStatus()
    }

    /**
     * 初始化点击事件监听器
     */
    private fun initClickListeners() {
        // All three rows share this activity's onClick, which tells them apart by view id.
        binding.userPhoneItem.setOnClickListener(this)
        binding.loginPasswordItem.setOnClickListener(this)
        // Sets the password row's visibility here, and again on every onResume through
        // refreshLoginPasswordStatus.
        updatePasswordVisibility()
        binding.moneyProtectiveItem.setOnClickListener(this)
    }

    /**
     * 根据账号信息更新登录密码item显示/隐藏
     */
    fun updatePasswordVisibility() {
        // 1. 非海外版
        if (!UiUtils.isOversea(this)) {
            //1.1 账号类型为1
            if (AccountManager.getOrCreateUserInfo().account_type == 1) {
                // On the domestic path only account_type 1 can show the row, and even then
                // supportPwdLogin must equal 1; the VISIBLE set just below is overridden by that
                // check.
                binding.loginPasswordItem.setOnClickListener(this) //登录密码
                binding.loginPasswordItem.visibility = View.VISIBLE
                val userInfo = AccountManager.getOrCreateUserInfo()
                if (userInfo != null) {
                    val supportPwdLogin = userInfo.supportPwdLogin //1:支持
                    binding.loginPasswordItem.visibility =
                        if (supportPwdLogin == 1) View.VISIBLE else View.GONE
                }
                // Returns early so the overseas title logic below never runs for domestic builds.
                return
            }
            //1.2 其他情况隐藏
            binding.loginPasswordItem.visibility = View.GONE
            return
        }
        // 2. 海外版
        when {
            // 2.1 不存在手机号 && 不存在邮箱
            AccountManager.getPhone().isNullOrEmpty() && AccountManager.getOrCreateUserInfo().email.isNullOrEmpty() -> {
                // Overseas accounts with neither a phone nor an email never show the password row.
                binding.loginPasswordItem.visibility = View.GONE
                return
            }
            // 2.2 存在手机号 || 存在邮箱
            isSafePasswordSet() -> binding.loginPasswordItem.setTitle(getString(R.string.oversea_modify_password_title))
            else -> binding.loginPasswordItem.setTitle(getString(R.string.teenager_setting_password))
        }
        // With a phone or email present, the title reflects whether a safe password exists, but
        // supportPwdLogin still decides the final visibility, as on the domestic path.
        binding.loginPasswordItem.visibility = View.VISIBLE
        val userInfo = AccountManager.getOrCreateUserInfo()
        if (userInfo != null) {
            val supportPwdLogin = userInfo.supportPwdLogin //1:支持
            binding.loginPasswordItem.visibility =
                if (supportPwdLogin == 1) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 手机号绑定
            R.id.user_phone_cv -> {
                // In pure mode, any phone change is blocked with a toast before the binding check
                // runs.
                if (AccountManager.isSuperPure()) {
                    UiUtils.showToast(this, R.string.pure_mode_tip)
                    return
                }
                // When no phone is bound, checkPhoneBound starts the bind flow and returns false,
                // so the replace dialog only appears for an already bound phone.
                if (checkPhoneBound()) {
                    showReplacePhoneDialog()
                }
            }

            // 登录密码
            R.id.login_password_cv -> {
                // The overseas build opens password modification without a phone check; the
                // domestic build requires a bound phone first.
                if (UiUtils.isOversea(this)) {
                    openModifyPassword()
                } else if (checkPhoneBound("security_login_password_update")) {
                    RouteUtil.navigateTo("/me/login_password", null)
                }

            }

            // 财产保护
            R.id.money_protective_cv -> {
                // Property protection settings also need a bound phone, with its own tracking
                // label.
                if (checkPhoneBound("security_property_protection")) {
                    RouteUtil.navigateTo("/me/protection_settings", null)
                }
            }
        }
    }

    fun refreshPhoneStatus() {
        // Builds the hint from the masked phone, for example area code "86" and phone
        // "13812345678" give "+86 " followed by formatPhone("1381***5678", "86"). Without an area
        // code the hint is just "1381***5678", and with no phone it reads as unbound.
        val phone = AccountManager.getPhone()
        binding.userPhoneItem.setHint(if (phone.isNullOrEmpty()) {
            getString(R.string.txt_no_bind)
        } else {
            val areaCode = AccountManager.getAreaCode()
            if (!TextUtils.isEmpty(areaCode)) {
                val maskPhone = maskPhone(phone)
                "+$areaCode ${UiUtils.formatPhone(maskPhone, areaCode)}"
            } else {
                maskPhone(phone)
            }
        })
        // A bound phone gets the darker hint color, an unbound one the lighter color.
        val isBindPhone = !TextUtils.isEmpty(AccountManager.getPhone())
        binding.userPhoneItem.updateItemHintColor(isBindPhone)
    }

    //修改登录密码
    fun openModifyPassword() {
        // Overseas-only route, reached from the password row's click.
        RouteUtil.navigateTo("/login/login/password/oversea/modify", null)
    }

    //是否设置过登陆密码
    fun isSafePasswordSet(): Boolean {
        // False when there is no user info or it reports no safe password; this only picks the
        // overseas row title.
        val userInfo = AccountManager.getOrCreateUserInfo()
        return userInfo != null && userInfo.hasSafePassword()
    }

    //该手机号是否绑定
    fun checkPhoneBound(trackLabel: String = "auth_third_party_bind_phone"): Boolean {
        // Returns true when a phone is bound. Otherwise it starts the one-key bind flow tagged
        // with trackLabel, whose callback refreshes the phone hint, and returns false so the
        // caller stops there.
        val isBindPhone = !TextUtils.isEmpty(AccountManager.getPhone())
        if (!isBindPhone) {
            BindPhoneLauncher.startOneKeyBind(this, "phone", { _ ->
                // 手机号绑定成功/验证后，刷新手机号展示
                refreshPhoneStatus()
            }, null, trackLabel)
        }
        return isBindPhone
    }

    //显示更换手机号确认弹窗
    fun showReplacePhoneDialog() {
        val userInfo = AccountManager.getOrCreateUserInfo()
        // Only account_type 1 may replace its phone; other accounts get a toast and no dialog.
        if (userInfo.account_type != 1) {
            UiUtils.showToast(this, R.string.replace_phone_sub_account)
            return
        }
        //获取当前的手机号
        val areaCode = AccountManager.getAreaCode()
        val phone = AccountManager.getPhone()
        // Masks the current phone for the dialog message, and any exception leaves it empty.
        // Without an area code the raw phone goes through maskPhone. With one, the string "86
        // 13812345678" (area code, two spaces, number) is masked after the area code to "86
        // 1381***5678" and then prefixed with "+".
        val maskedPhone = try {
            when {
                areaCode.isNullOrEmpty() -> maskPhone(AccountManager.getPhone())
                phone.isNullOrEmpty() -> ""
                else -> "+${
                    maskPhoneAt(
                        "$areaCode  ${UiUtils.formatPhone(phone, areaCode)}",
                        areaCode.length
                    )
                }"
            }
        } catch (e: Exception) {
            ""
        }

        // Confirming only starts the server check; the phone is not changed here.
        val dialog = CommonDialog(this).apply {
            titleStyle.text = getString(R.string.replace_phone_tip)
            messageStyle.text = getString(R.string.replace_phone_content, maskedPhone)
            positiveText = getString(R.string.replace_confirm)
            negativeText = getString(R.string.cancel)
            listener = object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {
                    checkReplacePhone()
                }
            }
        }
        dialog.show()
    }

    /***检查是否可以换绑手机号***/
    fun checkReplacePhone() {
        // Builds the signed request. parameterType is set to DialogTip, the same type onError
        // later checks the error data against.
        val params = SignParams.ParamsBuilder().build2(this)
        val type = GenericType<Any>(Any::class.java)
        type.parameterType = DialogTip::class.java
        BaseModel.subscribe<Any>(
            this,
            HttpClient.getInstance().get("api/auth/replace/phone/check", params, type),
            object : NetErrorSubscriber<Any>() {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // Error code 9505 with DialogTip data shows the server's own dialog; any other
                    // error is shown through the generic API error display, after super.onError
                    // has run.
                    if (e?.code == 9505 && e.data is DialogTip) {
                        val data = (e.data as DialogTip)
                        showDialogTip(data)
                    } else {
                        UiUtils.showApiError(e)
                    }
                }
                // Any successful response, whatever its body, opens the change-phone screen.
                override fun onNext(data: Any?) {
                    //跳转界面到换绑手机
                    startActivity(Intent(this@AccountSecurityActivity, ChangePhoneActivity::class.java))
                }
            })
    }

    fun showDialogTip(tipData: DialogTip?) {
        // These holders are passed into TipButtonClickListener, so the buttons chosen here are the
        // ones its clicks route to.
        val positiveListData = Ref.ObjectRef<DialogTipButton>()
        val negativeListData = Ref.ObjectRef<DialogTipButton>()
        val buttons = tipData?.buttons
        // A single button becomes the confirm button. With two or more, the first is cancel and
        // the second is confirm, and any further buttons are ignored. A null or empty list fills
        // neither holder, so clicks on either button do nothing.
        if (buttons?.isNotEmpty() == true) {
            //单个按钮展示确认
            if (buttons.size == 1) {
                positiveListData.element = buttons[0]
            }
            //两个按钮时, 第一个按钮为取消，第二个按钮为确认
            else if (buttons.size >= 2) {
                negativeListData.element = buttons[0]
                positiveListData.element = buttons[1]
            }
        }
        val dialog = CommonDialog(this).apply {
            titleStyle.text = tipData?.title
            messageStyle.text = tipData?.content
            // The cancel button is shown only when the server sent at least two buttons.
            showNegative = negativeListData.element != null
            negativeText = negativeListData.element?.content
            positiveText = positiveListData.element?.content
            listener = TipButtonClickListener(positiveListData, negativeListData)
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so returning from the password or protection pages shows
        // their current state.
        refreshLoginPasswordStatus()
        refreshMoneyProtectionStatus()
        // Posts a new SexChangedEvent on every resume.
        EventBus.getDefault().post(SexChangedEvent())
    }

    fun refreshLoginPasswordStatus() {
        // Visibility is recomputed first, then the hint shows "set" only when getSafePassword()
        // returns 1.
        updatePasswordVisibility()
        binding.loginPasswordItem.setHint(if (AccountManager.getSafePassword() == 1) {
            getString(R.string.txt_aready_set)
        } else {
            getString(R.string.txt_no_set)
        })
        binding.loginPasswordItem.updateItemHintColor(AccountManager.getSafePassword() == 1)
    }

    private fun maskPhone(phone: String): String {
        // Strings of three or fewer characters, including the empty string, come back unmasked.
        if (phone.isEmpty()) return phone

        val length = phone.length
        if (length <= 3) return phone
        return try {
            when {
                // 11 or more characters mask indices 4 to 6, so "13812345678" becomes
                // "1381***5678".
                length >= 11 -> {
                    if (7 <= length) phone.replaceRange(4, 7, "***") else phone
                }

                // 7 to 10 characters mask indices 3 to 5, so "12345678" becomes "123***78".
                length >= 7 -> {
                    if (6 <= length) phone.replaceRange(3, 6, "***") else phone
                }

                else -> {
                    // 4 to 6 characters keep only the first and last, so "12345" becomes "1***5"
                    // and "1234" becomes "1***4".
                    val end = length - 1
                    if (1 < end && end <= length) phone.replaceRange(1, end, "***") else phone
                }
            }
        } catch (e: Exception) {
            // Any exception from replaceRange falls back to the unmasked input.
            phone
        }
    }

    // index 为区号长度，区号后跟两个字符的分隔
    private fun maskPhoneAt(phone: String, index: Int): String {
        if (phone.isEmpty()) return phone

        val length = phone.length
        // Leaves the string unmasked when three or fewer characters follow the area code and
        // separator, the same as maskPhone's short-input rule.
        if (length <= index + 5) return phone
        // Counts every character after the two-character separator, including any the phone
        // formatter inserts.
        val numberLength = length - (index + 2)
        return try {
            when {
                numberLength >= 11 -> {
                    // Uses the same offsets as maskPhone, shifted by index + 2. For "86
                    // 13812345678" (index 2, numberLength 11), indices 8 to 10 are masked, giving
                    // "86  1381***5678".
                    if (index + 9 <= length) phone.replaceRange(index + 6, index + 9, "***") else phone
                }

                numberLength >= 7 -> {
                    if (index + 8 <= length) phone.replaceRange(index + 5, index + 8, "***") else phone
                }

                else -> {
                    val end = length - 1
                    // Keeps the first and last number characters, so "86  12345" (index 2,
                    // numberLength 5) becomes "86  1***5".
                    if (index + 3 < end && end <= length) phone.replaceRange(index + 3, end, "***") else phone
                }
            }
        } catch (e: Exception) {
            phone
        }
    }

    /***设置item的hint颜色***/
    fun CommonItemView.updateItemHintColor(isActive: Boolean) {
        // Active items use the darker hint color and inactive ones the lighter one, shared by all
        // three rows.
        val colorResId = if (isActive) R.color.color_333333 else R.color.color_999999
        setHintColor(colorResId)
    }

    /***刷新财产保护状态***/
    fun refreshMoneyProtectionStatus() {
        // The row reads as opened, in the darker color, only when getSafe() returns 1.
        binding.moneyProtectiveItem.setHint(
            if (AccountManager.getSafe() == 1) getString(R.string.opened) else getString(R.string.not_opened))
        binding.moneyProtectiveItem.updateItemHintColor(AccountManager.getSafe() == 1)
    }


}
