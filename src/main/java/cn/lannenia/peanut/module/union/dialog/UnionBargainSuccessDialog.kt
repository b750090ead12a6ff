/*
 * Shows a full-screen dialog for a bargain result. It reads an AllianceBargainResultBean from the
 * "object" argument, plays a background PAG animation and renders the content with highlight
 * spans. The button label becomes action_title when that text is non-blank, and the same check
 * decides whether a tap submits through GuardianAllianceApi or only dismisses. The API object is
 * created in onViewCreated and disposed in onDestroyView, so requests follow the view's lifetime.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.anim.PagAssets
import app.common.util.AnimViewHelper
import app.net.HttpObserver
import app.ui.binding.UnionBargainSuccessBinding
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceBargainResultBean
import cn.lannenia.peanut.util.UiUtils
import media.MediaLoader
import unnamed.FragmentFinder
import lantaren.guardian.api.GuardianAllianceApi

/**
 * 议价成功弹窗
 */
class UnionBargainSuccessDialog : BaseDialogFragment() {
    /**
     * Inflated lazily on first access, which onCreateView triggers; later accesses on this
     * instance return the same binding.
     */
    private val binding by lazy { UnionBargainSuccessBinding.inflate(layoutInflater) }

    /**
     * API object used by submitAndDismiss. It is created only when null and is disposed and
     * cleared in onDestroyView.
     */
    private var disposable: GuardianAllianceApi? = null
    /**
     * Stays null when there are no arguments; every read uses safe calls, so null content and
     * highlights go to applyHighlightSpans.
     */
    private var bargainResult: AllianceBargainResultBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onDestroyView() {
        // Disposed before super so no response arrives for a torn-down view.
        disposable?.dispose()
        disposable = null
        AnimViewHelper.stop(binding.bargainBgPag)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (disposable == null) {
            disposable = GuardianAllianceApi()
        }

        // The key must match the one used in show().
        bargainResult = arguments?.getParcelable("object")

        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        val pagView = binding.bargainBgPag
        MediaLoader.withView(pagView).apply {
            setUrl(PagAssets.PagUrls.BARGAIN_SUCCESS_BG)
            priority = -1
            loadPagImage(pagView)
        }

        binding.bargainSuccessTv.text = CommonUtils2.applyHighlightSpans(
            requireContext(),
            bargainResult?.content, bargainResult?.hl_texts,
            R.color.white_90,
            null
        )

        val actionTitle = bargainResult?.action_title
        // Keeps the layout's default label for a null, empty or blank title.
        if (actionTitle.isNullOrBlank().not()) {
            binding.confirmTv.text = bargainResult?.action_title
        }

        binding.confirmTv.setOnClickListener { onPrimaryClick() }
    }

    fun onPrimaryClick() {
        // Example: action_title "" only dismisses, while "Go" submits and then dismisses.
        if (bargainResult?.action_title.isNullOrBlank().not()) {
            submitAndDismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }

    fun submitAndDismiss() {
        // When the API object has been cleared, the safe call sends nothing and the dialog stays
        // open.
        disposable?.submitGuardianAction(object : HttpObserver<Any>() {
            override fun onNext(data: HttpResponse<Any>) {
                super.onNext(data)
                dismissAllowingStateLoss()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // The dialog closes on failure as well as on success; the user sees the error text
                // as a toast.
                UiUtils.showToast(this@UnionBargainSuccessDialog, throwable.message)
                dismissAllowingStateLoss()
            }
        })
    }

    companion object {
        fun show(fm: FragmentManager, data: AllianceBargainResultBean?) {
            // Looks up any existing instance through FragmentFinder so that two copies are never
            // stacked.
            val oldFragment =
                FragmentFinder.findFragment(fm, "mFragmentManager", UnionBargainSuccessDialog::class.java)
            if (oldFragment is UnionBargainSuccessDialog) {
                oldFragment.dismissAllowingStateLoss()
            }
            val dialog = UnionBargainSuccessDialog().apply {
                this.arguments = bundleOf("object" to data)
            }
            // Any exception from show() is printed and not thrown, so callers get no failure
            // signal.
            try {
                dialog.show(fm, UnionBargainSuccessDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
