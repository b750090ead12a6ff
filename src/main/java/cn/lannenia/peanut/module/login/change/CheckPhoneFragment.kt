/*
 * Collects the phone number and area code for the change flow, checks them through the presenter,
 * and decides the next step. The area code starts from the device locale and is updated by
 * CountryInfoHolder events that come back from the country picker. A successful check stores the
 * ReplacePhoneBean in the activity-scoped PhoneChangeViewModel. Users whose real_auth is not 1
 * must first accept ReadProtocolDialog, whose result arrives through protocolRead and runs the
 * deferred navigation, while other users navigate at once. Navigation only sets targetFragment and
 * leaves the fragment swap to ChangePhoneActivity.
 */
package cn.lannenia.peanut.module.login.change

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import click.setDebouncedClickListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import app.user.CountryInfoManager
import country.info.CountryInfoHolder
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.PhoneChangeViewModel
import app.route.RouteUtil
import app.ui.binding.FragmentCheckPhoneBinding
import watcher.SimpleTextWatcher

open class CheckPhoneFragment : PhoneFragment() {

    companion object {
        const val TAG = "CheckPhoneFragment"
    }

    private lateinit var mBinding: FragmentCheckPhoneBinding
    private var selectedCountry: CountryInfoBean? = null
    /**
     * Set only when the protocol dialog is shown; the protocolRead observer runs it after the read
     * is reported.
     */
    private var pendingAction: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentCheckPhoneBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives the country picked on the choose_country route on the main thread and refreshes the
     * shown code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountryInfoHolder) {
        this.selectedCountry = event.countryInfo
        updateAreaCodeText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than earlier so that mBinding exists before onEvent can update
        // the area code text.
        EventBus.getDefault().register(this)
        mBinding.modifyTxt.setOnClickListener { v ->
            submitPhone(v)
        }
        mBinding.phoneTv.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This only dims the button; it stays clickable, and submitPhone rejects empty
                // input with a toast.
                mBinding.modifyTxt.alpha = if (s.isNullOrEmpty()) 0.2f else 1f
            }
        })
        initAreaCode()

        requireActivity().let {
            val viewModel = ViewModelProvider(it).get(PhoneChangeViewModel::class.java)
            viewModel.apply {
                this.protocolRead.observe(viewLifecycleOwner, { read ->
                    if (read == true) {
                        // Requires a stored ReplacePhoneBean; without one, neither the report nor
                        // the pending navigation happens.
                        this.replacePhone.value?.let {
                            val reciept = it.receipt
                            presenter.readProtocolReport(isOffline(), reciept)
                            if (pendingAction != null) {
                                pendingAction?.run()
                            }
                        }
                    }
                })
            }
        }
    }

    private fun initAreaCode() {
        val local = CountryInfoManager.findCountry(
            "", Locale.getDefault().country
        )
        // If the locale country is not found, the current selection (initially null) is kept and
        // the text falls back to the default code.
        local?.let {
            this.selectedCountry = it
            updateAreaCodeText()
        } ?: updateAreaCodeText()
        mBinding.areaCodeTv.setDebouncedClickListener(1000L) {
            RouteUtil.navigateTo("/me/bind/choose_country")
        }
    }

    override fun onCheckPhoneResult(result: Result<ReplacePhoneBean>) {
        // Re-enables the button that submitPhone disabled, on both success and failure.
        mBinding.modifyTxt.isEnabled = true
        if (result.isFailure) {
            val msg = result.exceptionOrNull()?.message
                ?: getString(R.string.net_gardanex)
            CommonDialog(requireActivity()).apply {
                titleStyle.text = UiUtils.getString(R.string.hint)
                messageStyle.text = msg
                showBottom = true
                showPositive = false
                showNegative = false
                show()
            }
        } else {
            result.onSuccess { bean ->
                requireActivity().let {
                    // Stored before navigating so navigateNext and the verify steps can read
                    // real_auth, receipt and uid.
                    ViewModelProvider(it).get(PhoneChangeViewModel::class.java).replacePhone.value =
                        bean
                }
                //未实名
                if (bean.real_auth != 1) {
                    // Wrapping navigateNext defers it until the protocolRead observer sees the
                    // dialog accepted.
                    val toTargetFragment = Runnable { navigateNext() }
                    pendingAction = toTargetFragment
                    ReadProtocolDialog().show(
                        requireActivity().supportFragmentManager,
                        ReadProtocolDialog::class.java.name
                    )
                    return
                }
                //已实名
                navigateNext()
            }
        }
    }

    private fun navigateNext() {
        // Example: offline with real_auth 1 gives ChangePhoneVerifyOfflineFragment.TAG, and online
        // with real_auth 0 gives NewPhoneFragment; a missing bean counts as real_auth not 1.
        val nextTarget: String =
            if (isOffline()) if (requireActivity().let {
                    ViewModelProvider(it).get(PhoneChangeViewModel::class.java).replacePhone.value
                }?.real_auth == 1) ChangePhoneVerifyOfflineFragment.TAG else "NewPhoneOfflineFragment" else if (requireActivity().let {
                    ViewModelProvider(it).get(PhoneChangeViewModel::class.java).replacePhone.value
                }?.real_auth == 1) ChangePhoneVerifyFragment.TAG else "NewPhoneFragment"
        requireActivity().let {
            ViewModelProvider(it).get(PhoneChangeViewModel::class.java).apply {
                this.targetFragment.value = nextTarget
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAreaCodeText() {
        mBinding.areaCodeTv.text = "+${getCountryCode()}"
    }

    private fun submitPhone(v: View) {
        val pattern: CharSequence = mBinding.phoneTv.text.trim()
        if (pattern.isEmpty()) {
            UiUtils.showToast(this, R.string.input_phone_number)
            return
        }
        // Stays disabled until onCheckPhoneResult, so a check cannot be resubmitted while one is
        // pending.
        mBinding.modifyTxt.isEnabled = false
        presenter.checkPhone(isOffline(), pattern.toString(), getCountryCode().toString())
    }

    /**
     * The offline subclass adds no behavior of its own; this type check is what switches presenter
     * calls and next-step names.
     */
    open fun isOffline() = this is CheckPhoneOfflineFragment

    // 所选国家在绑定手机号的国家列表中时用其区号，否则用默认区号
    private fun getCountryCode(): Long {
        // A null selection never matches, because list codes are checked for non-null first; a
        // null list also returns the default, which is 65 when UiUtils.isOverseas is true and 86
        // otherwise.
        val countryCode = if (UiUtils.isOverseas(requireContext())) {
            65L
        } else {
            86L
        }
        CountryInfoManager.getCountryInfos("bind_phone")?.let {
            for (countryInfoBean in it) {
                val code = countryInfoBean?.code
                if (code != null && code == selectedCountry?.code) {
                    return code
                }
            }
        }
        return countryCode
    }

}
