/*
 * Shows a bottom-anchored dialog that lists the supported locales and switches the app language
 * when a row is tapped. A tap on a new language locks the dialog, shows the loading view, stores
 * the choice in LanguageManager and LocaleManager, clears KeyValueManager and requests init info.
 * Whichever comes first, the init-info callback or a 2000 ms timeout, relaunches MainActivity in a
 * fresh task and dismisses the dialog. Cancel and further taps are ignored while the loading view
 * is visible.
 */
package cn.lannenia.peanut.dialog.language

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.language.adapter.LanguageListAdapter
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.LanguageSettingDialogBinding
import app.locale.LanguageManager
import app.locale.LocaleEntry
import app.locale.LocaleManager
import app.chat.safe.KeyValueManager
import app.util.SystemUtils

class LanguageSettingDialog : BaseDialogFragment() {
    /**
     * Inflated lazily from the fragment's layoutInflater on first access, which happens in
     * onCreateView, and the same binding is then reused everywhere.
     */
    private val binding: LanguageSettingDialogBinding by lazy {
        LanguageSettingDialogBinding.inflate(layoutInflater)
    }
    /**
     * A single shared instance, so the init-info callback can remove exactly this pending post
     * from loadingView before navigating; it only runs when init info takes longer than 2000 ms.
     */
    private val dismissTask = Runnable { dismissAndNavigate() }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    private fun initView() {
        binding.countryList.adapter =
            LanguageListAdapter(LocaleManager.supportedLocales.values.toList()).apply {
                // Taps are ignored while the loading view shows, so a second selection cannot
                // start another switch.
                setOnItemClickListener { _, _, position ->
                    if (binding.loadingView.isVisible) return@setOnItemClickListener

                    val entry = data[position] as? LocaleEntry ?: return@setOnItemClickListener

                    // The current language is the same as the selected language, don't switch
                    if (TextUtils.equals(LocaleManager.supportedLocale?.type, entry.type)) {
                        UiUtils.showToast(this@LanguageSettingDialog, R.string.toast_current_switch_language_same)
                        return@setOnItemClickListener
                    }

                    // From here the dialog can no longer be cancelled by back or an outside touch,
                    // so the user stays in it until MainActivity is relaunched.
                    dialog?.setCancelable(false)
                    dialog?.setCanceledOnTouchOutside(false)
                    binding.loadingView.isVisible = true
                    binding.loadingView.showWithBackground()

                    // The persisted language type and the live locale are both updated before init
                    // info is requested.
                    LanguageManager.instance.localLanguage = entry.type
                    LocaleManager.currentLocale = entry.locale

                    KeyValueManager.clearTorriDex()

                    MainApplication.getAppContext().getInitInfo(activity) { initInfo ->
                        binding.loadingView.removeCallbacks(dismissTask)
                        navigateToMain()
                        dismiss()
                    }
                    // Fall back to restarting if the init info does not arrive in time
                    binding.loadingView.postDelayed(dismissTask, 2000L)
                }
            }
    }

    private fun dismissAndNavigate() {
        navigateToMain()
        dismiss()
    }

    /**
     * Returns silently when the host activity is no longer alive, and any exception from starting
     * the activity is swallowed, so the caller's dismiss() still runs.
     */
    private fun navigateToMain() {
        try {
            val ac = activity
            if (!SystemUtils.isContextAlive(ac)) return
            val intent = Intent(ac, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK discards the current task and starts MainActivity
            // as its only activity, so screens built under the old language are not kept.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun bindListeners() {
        binding.cancelText.setOnClickListener {
            // Cancel does nothing while a switch is in progress.
            if (binding.loadingView.isVisible) return@setOnClickListener
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        fun show(manager: FragmentManager) {
            LanguageSettingDialog().show(manager, "LanguageSettingDialog")
        }
    }
}
