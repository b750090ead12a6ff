/*
 * Handles the sex-choice step of registration. Tapping the male or female option records the
 * choice in selectedSex, toggles the two options' selected state, plays that option's PAG
 * animation and rewinds the other. The next button shows a hint toast when nothing is chosen.
 * Otherwise it routes to the completion screen with the incoming arguments plus the choice, and
 * each outcome is reported through AnalyticsReporter. Tracking parameters are built once in
 * onViewCreated and reused for the page start and end reports in onResume and onPause.
 */
package cn.lannenia.peanut.module.register

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import analytics2.AnalyticsReporter

import app.keys2.RouteArgs

import app.route.RouteUtil

import app.ui.binding.UserRegisterSexBinding

import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener

import com.lannenia.base.fragment.BaseFragment

import media.glide.WeMediaLoader

import toast.ToastUtils

class UserRegisterSexFragment : BaseFragment() {
    private lateinit var mViewBinding: UserRegisterSexBinding

    /**
     * -1 means no choice yet; onBoyClick stores 1 and onGirlClick stores 0.
     */
    private var selectedSex = -1
    /**
     * Stays empty when the fragment has no arguments, and the page start and end reports then send
     * an empty string.
     */
    private var trackParams = ""

    /**
     * Sends one report per next-button press, with a reason only on failure, e.g. "no_sex" when
     * nothing was picked; nothing is sent while the fragment has no activity.
     */
    private fun trackSexResult(status: Boolean, reason: String? = null) {
        val params = ReportParams.createParams("page", "sex_style")
        params.put("status", if (status) "suc" else "fail")
        if (reason != null) {
            params.put("fail_reason", reason)
        }
        val payload = params.json.toString()
        activity?.let {
            AnalyticsReporter.reportClickWithExtra(it, -41, 30, payload)
        }
    }

    private fun selectSex(sex: Int) {
        when {
            sex > 0 -> {
                mViewBinding.userRegisterSexMale.isSelected = true
                mViewBinding.userRegisterSexFemale.isSelected = false
            }

            else -> {
                mViewBinding.userRegisterSexMale.isSelected = false
                mViewBinding.userRegisterSexFemale.isSelected = true
            }
        }
        selectedSex = sex
        // Dims the next button to 0.2 only while no choice exists; after a pick of 0 or 1 it is
        // fully opaque.
        mViewBinding.userRegisterSexNextTxv.alpha = if (sex < 0) 0.2f else 1f
    }

    fun onGirlClick(view: View) {
        selectSex(0)
        // Rewinding the other animation to frame 0 makes it start from the beginning if the user
        // switches back.
        mViewBinding.femalePagView.play()
        mViewBinding.malePagView.apply {
            setCurrentFrame(0)
            pause()
        }
    }

    fun onBoyClick(view: View) {
        selectSex(1)
        mViewBinding.malePagView.play()
        mViewBinding.femalePagView.apply {
            setCurrentFrame(0)
            pause()
        }
    }

    private fun onNextClick() {
        // Without an activity there is no context for the toast, so the click is ignored.
        val activity = activity ?: return
        when {
            selectedSex < 0 -> {
                ToastUtils.showTextToast(
                    activity,
                    getString(R.string.txt_user_register_next_hint_sex)
                )
                trackSexResult(false, "no_sex")
            }

            else -> {
                // selectedSex < 1 is true exactly when female (0) was chosen, and the received
                // arguments bundle is handed to RouteArgs.registerInfoArgs together with that
                // flag.
                RouteUtil.navigateTo(
                    "/register/complete",
                    RouteArgs.registerInfoArgs(arguments, selectedSex < 1, null, null)
                )
                trackSexResult(true)
            }
        }
    }

    /**
     * Reads mViewBinding, so it must run after onCreateView; onViewCreated guarantees that order,
     * and calling it earlier would fail on the uninitialized lateinit property.
     */
    private fun initViews() {
        WeMediaLoader.withView(mViewBinding.malePagView).apply {
            setUrl("file:///android_asset/boy.pag")
            setPriority(1)
            setSkipDiskCache()
            loadPagImage(mViewBinding.malePagView)
        }
        WeMediaLoader.withView(mViewBinding.femalePagView).apply {
            setUrl("file:///android_asset/girl.pag")
            setPriority(1)
            setSkipDiskCache()
            loadPagImage(mViewBinding.femalePagView)
        }

        mViewBinding.userRegisterSexMale.setOnClickListener(this::onBoyClick)
        mViewBinding.userRegisterSexFemale.setOnClickListener(this::onGirlClick)
        mViewBinding.userRegisterSexNextTxv.setOnClickListener(DebouncedClickListener {
            onNextClick()
        })

        when {
            // With a null activity the check yields false and the themed background is used.
            activity?.let { UiUtils.isGpChannel(it) } == true -> {
                mViewBinding.userRegisterSexNextTxv.setBackgroundResource(R.drawable.shape_user_register_next_btn)
            }

            else -> {
                mViewBinding.userRegisterSexNextTxv.setBackgroundResource(R.drawable.shape_theme_r30)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = UserRegisterSexBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, login_type "x" gives type=normal, regist_from=x and page_flag=sex; an empty
        // or missing login_type leaves regist_from out.
        arguments?.let { bundle ->
            val loginType = bundle.getString("login_type")
            val params = ReportParams.createParams("type", "normal")
            if (!TextUtils.isEmpty(loginType)) {
                params.put("regist_from", loginType)
            }
            params.put("page_flag", "sex")
            trackParams = params.json.toString()
        }
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end report in onPause using the same trackParams, so each visible period
        // is reported as one start and one end.
        AnalyticsReporter.reportPageStartFull(requireActivity(), -4, 30, "", trackParams, 1)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsReporter.reportPageEndFull(requireActivity(), -4, 30, "", trackParams, 1)
    }
}
