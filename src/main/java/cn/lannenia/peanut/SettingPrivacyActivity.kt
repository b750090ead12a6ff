/*
 * Privacy settings screen that shows, for phone state, storage, audio and camera, whether each
 * permission is granted, and sends the user to the system settings page when a row is clicked.
 * Rows are kept in itemViews keyed by permission name. refreshHints reads permission state in
 * onCreate, and after a row click sets needsRefresh it reads it again on the next onResume. A
 * policy link opens a web route.
 */
package cn.lannenia.peanut

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.net.ApiUrls
import app.keys2.RouteArgs
import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.view.CommonItemView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.PrivacySettingBinding
import app.util.PermissionUtils
import app.route.RouteUtil

/**
 * Setting privacy
 */
@Route(path = "/setting/privacy")
class SettingPrivacyActivity : BaseActivity() {

    private lateinit var binding: PrivacySettingBinding
    /**
     * LinkedHashMap keeps the rows in the order they were registered, so hints are refreshed in
     * that order.
     */
    private val itemViews: MutableMap<String, CommonItemView> = LinkedHashMap()

    private var needsRefresh = false

    private fun refreshHints() {
        itemViews.keys.forEach { permission ->
            val hasPermission = PermissionUtils.hasPermission(MainApplication.getAppContext(), permission)
            // A granted permission shows the opened text, and any other state shows to_setting.
            itemViews[permission]?.setHint(getString(if (hasPermission) R.string.opened else R.string.to_setting))
        }
    }

    private val clickListener: View.OnClickListener = View.OnClickListener {
        // Set before leaving, so onResume re-reads permission state when the user comes back from
        // system settings.
        needsRefresh = true
        PermissionUtils.openAppSettings(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.titleText.setText(R.string.setting_privacy)
        binding.topBar.backButton.setOnClickListener(::finishActivity)
        binding.layoutPrivacyPhone.run {
            setOnClickListener(clickListener)
            itemViews["android.permission.READ_PHONE_STATE"] = this

        }
        binding.layoutPrivacyStorage.run {
            setOnClickListener(clickListener)
            itemViews["android.permission.READ_EXTERNAL_STORAGE"] = this

        }
        binding.layoutPrivacyAudio.run {
            setOnClickListener(clickListener)
            itemViews["android.permission.RECORD_AUDIO"] = this

        }
        binding.layoutPrivacyCamera.run {
            setOnClickListener(clickListener)
            itemViews["android.permission.CAMERA"] = this

        }

        //隐私协议
        // commitSpan() turns the pending text segment into a span before it is replaced or read
        val spanBuilder = SpannableStringUtils.Builder()
        val hintText = getString(R.string.setting_hint_policy)
        spanBuilder.commitSpan()
        spanBuilder.text = hintText
        val policyText = getString(R.string.personal_information_policy)
        spanBuilder.commitSpan()
        spanBuilder.text = policyText
        // clickSpan is set after the policy text and before the final commit, so only the policy
        // segment becomes clickable.
        spanBuilder.clickSpan = WebLinkSpan(ContextCompat.getColor(this, R.color.color_472bff))
        spanBuilder.commitSpan()
        binding.tvPrivacyAgreement.text = spanBuilder.spannable
        // Without LinkMovementMethod, the TextView would not pass taps on to WebLinkSpan.
        binding.tvPrivacyAgreement.movementMethod = LinkMovementMethod.getInstance()

        refreshHints()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so later resumes that do not follow a row click skip the
        // refresh.
        if (needsRefresh) {
            needsRefresh = false
            refreshHints()
        }
    }

    /**
     * Ignores the tapped view and always routes to the web activity with the personal information
     * policy URL.
     */
    internal class WebLinkSpan(color: Int) : ColorUnderlineSpan(color, false) {
        override fun onClick(widget: View) {
            RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.personalInfoPolicyUrl()))
        }
    }

    private fun finishActivity(view: View) {
        finish()
    }

}
