/*
 * Collects gender and birth date as a registration step, then routes to the completion page. Taps
 * on the two gender frames call selectGender. The birthday row opens a date picker, and its
 * confirm stores the date only when the user is over 18. Both paths call updateNextButton to dim
 * or light the next button. submit checks gender, date and age again in that order, reports
 * success or a fail reason, and passes the choice to RouteArgs.registerInfoArgs together with the
 * incoming arguments.
 */
package cn.lannenia.peanut.module.register

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsReporter
import app.datetime.DateUtils
import app.dialog.support.DefaultConfirmDialogCallback
import app.keys2.RouteArgs
import app.route.RouteUtil
import app.ui.binding.UserRegisterSexBirthBinding
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.SelectDateDialog
import com.lannenia.base.fragment.BaseFragment
import toast.ToastUtils
import java.util.Calendar

class UserRegisterSexBirthFragment : BaseFragment(), View.OnClickListener {

    /**
     * -1 means not chosen; selectGender stores 1 for male and 0 for female.
     */
    private var gender: Int = -1
    /**
     * -1 means no accepted date yet; the value is only set from a picked date that passes the
     * 18-year check.
     */
    private var birthTimestamp: Long = -1
    /**
     * Display text in yyyy.MM.dd, kept alongside birthTimestamp so a reopened picker starts at the
     * last accepted date.
     */
    private var birthDateText: String = ""
    private lateinit var mViewBinding: UserRegisterSexBirthBinding
    /**
     * Stays empty when the fragment has no arguments, and is then sent empty with the page
     * reports.
     */
    private var trackParams: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = UserRegisterSexBirthBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            val loginType = getString("login_type")
            val params = ReportParams.createParams("type", "normal")
            // regist_from is only added for a non-empty login_type.
            if (!TextUtils.isEmpty(loginType)) {
                params.put("regist_from", loginType)
            }
            params.put("page_flag", "sex_birth")
            trackParams = params.params.toString()
        }

        bindClicks()
    }

    private fun bindClicks() {
        mViewBinding.maleFl.setOnClickListener(this)
        mViewBinding.femaleFl.setOnClickListener(this)
        mViewBinding.clUserRegisterBirthday.setOnClickListener(this)
        mViewBinding.tvUserRegisterNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.maleFl -> {
                selectGender(1)
            }
            R.id.femaleFl -> {
                selectGender(0)
            }
            R.id.cl_user_register_birthday -> {
                showDatePicker()
            }
            R.id.tv_user_register_next -> {
                submit()
            }
        }
    }

    fun selectGender(genderValue: Int) {
        // Any value of zero or below selects female and anything above selects male; the colors
        // only change while attached to an activity, but gender is stored either way.
        if (genderValue <= 0) {
            mViewBinding.maleFl.isSelected = false
            mViewBinding.femaleFl.isSelected = true
            activity?.apply {
                mViewBinding.userRegisterFemaleTxtView.setTextColor(ContextCompat.getColor(this, R.color.color_FF4EA1))
                mViewBinding.userRegisterMaleTxtView.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            }
        } else {
            mViewBinding.maleFl.isSelected = true
            mViewBinding.femaleFl.isSelected = false
            activity?.apply {
                mViewBinding.userRegisterFemaleTxtView.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                mViewBinding.userRegisterMaleTxtView.setTextColor(ContextCompat.getColor(this, R.color.color_2C8FFF))
            }
        }
        gender = genderValue
        updateNextButton()
    }

    private fun showDatePicker() {
        val act: FragmentActivity = activity ?: return

        val calendar = getBirthCalendar()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        val selectDateDialog = SelectDateDialog(act)
        // The picker allows years from 60 down to 13 years before the current year, so dates under
        // 18 years old can still be picked and are rejected in the confirm callback below.
        selectDateDialog.minYear = currentYear - 60
        selectDateDialog.maxYear = currentYear - 13
        // Adding 1 turns the zero-based Calendar.MONTH into 1 to 12, for example January 0 becomes
        // 1.
        selectDateDialog.setSelectedDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        selectDateDialog.validateDate = true
        selectDateDialog.listener = object : DefaultConfirmDialogCallback(0) {
            override fun onConfirmWithData(data: Any?): Boolean {
                // Non-String data is ignored; a rejected date only shows a toast and keeps the
                // earlier birthTimestamp and text.
                if (data is String) {
                    val mills = DateUtils.parseMillis(data, getString(DateUtils.DATE_FORMAT_RES))
                    if (DateUtils.isOlderThan18Years(mills)) {
                        this@UserRegisterSexBirthFragment.birthTimestamp = mills
                        val formatBirth: String = DateUtils.formatMillis(mills, "yyyy.MM.dd")
                        this@UserRegisterSexBirthFragment.birthDateText = formatBirth
                        mViewBinding.tvUserRegisterBirthday.text = formatBirth
                    } else {
                        ToastUtils.showTextToast(act, getString(R.string.txt_user_register_tips))
                    }
                    // Runs whether or not the date was accepted, so the button always matches the
                    // stored state.
                    updateNextButton()
                }
                return true
            }
        }
        selectDateDialog.width = ViewGroup.LayoutParams.MATCH_PARENT
        selectDateDialog.height = ViewGroup.LayoutParams.WRAP_CONTENT
        selectDateDialog.show()
    }

    private fun getBirthCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // Only text of exactly ten characters, such as 1999.05.20, is parsed; otherwise the picker
        // opens at the fixed default date.
        if (birthDateText.isNotEmpty() && birthDateText.length == "2000.01.01".length) {
            calendar.timeInMillis = DateUtils.parseMillis(birthDateText, "yyyy.MM.dd")
        } else {
            calendar.timeInMillis =
                DateUtils.parseMillis("2000.01.01", "yyyy.MM.dd")
        }
        return calendar
    }

    private fun updateNextButton() {
        // 更新“下一步”按钮的可见状态
        mViewBinding.tvUserRegisterNext.alpha = if (gender < 0 || birthTimestamp == -1L) 0.2f else 1f
    }

    fun submit() {
        val act: FragmentActivity = activity ?: return
        if (gender < 0) {
            ToastUtils.showTextToast(act, getString(R.string.txt_user_register_next_hint_sex))
            trackResult(false, "no_sex")
            return
        }
        if (birthTimestamp == -1L) {
            ToastUtils.showTextToast(act, getString(R.string.txt_user_register_next_hint_birth))
            trackResult(false, "no_birth")
            return
        }
        // Checked again because the 18-year test is measured against the current time, not only at
        // pick time.
        if (!DateUtils.isOlderThan18Years(birthTimestamp)) {
            ToastUtils.showTextToast(act, getString(R.string.txt_user_register_tips))
            trackResult(false, "no_18")
            return
        }
        // A gender of 0 maps to female and 1 maps to male.
        val isFemale = gender < 1
        RouteUtil.navigateTo(
            "/register/complete",
            RouteArgs.registerInfoArgs(arguments, isFemale, birthTimestamp, null)
        )
        trackResult(true)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Paired with reportPageEndFull in onPause, which uses the same ids and trackParams.
            AnalyticsReporter.reportPageStartFull(
                it,
                -4,
                30,
                "",
                trackParams,
                1
            )
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            AnalyticsReporter.reportPageEndFull(
                it,
                -4,
                30,
                "",
                trackParams,
                1
            )
        }
    }

    /**
     * Reports the submit result as status suc or fail, adding fail_reason only when a reason is
     * given, for example no_birth.
     */
    fun trackResult(isSuss: Boolean, reason: String? = null) {
        val result = if (isSuss) "suc" else "fail" //suc成功 fail失败
        val params = ReportParams.createParams("page", "sex_birth_style")
        params.put("status", result)
        reason?.apply {
            params.put("fail_reason", this)
        }
        val extra = params.params.toString()
        activity?.let {
            AnalyticsReporter.reportClickWithExtra(
                it,
                -41,
                30,
                extra
            )
        }
    }
}
