/*
 * Shows a non-cancelable update prompt filled in from an AppUpdateBean, which has to be supplied
 * through newInstance or setUpdateInfo before the view is created. The onCreateView method binds
 * the text and the header image, wires the two buttons and reports a view event. The agree path
 * opens the app market, downloads an .apk link, or opens the link, in that order of preference. A
 * forced update keeps the dialog open, while every other outcome dismisses it. An install listener
 * is stored in a static field of DownloadMarketService from onViewCreated until onDestroyView.
 */
package cn.lannenia.peanut.module.update.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader as ImageLoaderFactory
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.update.bean.AppUpdateBean
import cn.lannenia.peanut.module.update.util.download.DownloadMarketService
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.DialogUpdateTipsV2Binding
import app.util.JsonParams
import app.util.PermissionUtils
import cn.ralvitor.image.ImageLoader
import app.statusbar.ExternalLinkHelper

class AppUpdateV2Dialog : DialogFragment() {

    private lateinit var mBinding: DialogUpdateTipsV2Binding
    private var updateBean: AppUpdateBean? = null
    /**
     * Guards agreeUpdate against double taps, and both onResume and the install-permission branch
     * of startDownload set it back to false.
     */
    private var actionInProgress = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turns off both outside-touch and back-key dismissal on the underlying Dialog once it
        // exists.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the one passed in, and the
        // binding must exist before the bind calls that follow it.
        mBinding = DialogUpdateTipsV2Binding.inflate(layoutInflater)
        bindUpdateInfo()
        bindClickListeners()
        // The type and version come from updateBean, so they are null in the report if no bean was
        // set before this point.
        val json = JsonParams().apply {
            put("type", updateBean?.upgrade_type)
            put("version", updateBean?.version)
        }.jsonObject.toString()
        AnalyticsReporter.reportViewWithExtra(context, -710, 30, json)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared static listener so that DownloadMarketService keeps no reference to
        // this fragment once its view is gone.
        DownloadMarketService.installListener = null
    }

    override fun onResume() {
        super.onResume()
        actionInProgress = false
        dialog!!.window?.apply {
            val params = attributes
            // The value -1 is MATCH_PARENT and -2 is WRAP_CONTENT, which makes the window full
            // width and only as tall as its content.
            params.width = -1
            params.height = -2
            params.dimAmount = 0.4f
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The service holds a single listener, so whichever dialog registers last replaces any
        // earlier one.
        DownloadMarketService.installListener = downloadListener
    }

    private val downloadListener = object : DownloadMarketService.InstallListener {
        override fun onPrepare(text: String?) {
        }

        override fun onInstallSuccess(text: String?, extra: String?, detail: String?) {
        }

        override fun onInstallFailed(text: String?, extra: String?, detail: String?) {
        }
    }

    fun bindUpdateInfo() {
        // With no bean set, every view keeps the defaults from its layout.
        updateBean?.also { bean ->
            if (UiUtils.isNotEmpty(bean.bg_image)) {
                ImageLoaderFactory.getLoader().loadInto(
                    mBinding.appUpdateHeaderIv.context,
                    mBinding.appUpdateHeaderIv,
                    bean.bg_image,
                    ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
            mBinding.appUpdateTitleTxt.text = bean.title
            mBinding.appUpdateSecondTitleTxt.text = bean.sub_title
            mBinding.appUpdateContentTxt.text = bean.content
            mBinding.appUpdateDownTxt.text = bean.jump_btn_text
            mBinding.appUpdateNoDownTxt.text = bean.close_btn_text
            // Hides the close button when its text is blank, leaving agree as the only action.
            mBinding.appUpdateNoDownTxt.visibility =
                if (bean.close_btn_text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception thrown while showing the dialog is printed and swallowed, so the prompt
        // simply doesn't appear.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindClickListeners() {
        mBinding.appUpdateDownTxt.setOnClickListener { agreeUpdate() }
        mBinding.appUpdateNoDownTxt.setOnClickListener { closeUpdate() }
    }

    private fun agreeUpdate() {
        // Blocks repeated taps from starting the action twice. The flag is reset when the
        // install-permission page is opened and whenever the dialog resumes, so on a forced update
        // the user can tap again after returning.
        if (actionInProgress) {
            return
        }
        actionInProgress = true
        trackAction(true)
        // The checks run in a fixed order: market first, then a link ending in ".apk", then any
        // other link. The suffix check is case-sensitive, so a link ending in ".APK" is opened as
        // a plain link instead of being downloaded.
        if (UiUtils.shouldOpenAppMarket(requireContext())) {
            ExternalLinkHelper.openAppMarket(context)
        } else if (updateBean?.link?.endsWith(".apk") == true) {
            startDownload()
        } else {
            ExternalLinkHelper.openLink(context, updateBean?.link)
        }
        // A forced update keeps the dialog on screen
        if (updateBean?.isForceUpdate() == true) {
            return
        }
        // This runs even after startDownload has only opened the permission page, so a non-forced
        // dialog is gone when the user comes back.
        dismissAllowingStateLoss()
    }

    private fun closeUpdate() {
        trackAction(false)
        dismissAllowingStateLoss()
    }

    fun trackAction(isAgree: Boolean) {
        val json = JsonParams().apply {
            put("type", updateBean?.upgrade_type)
            put("version", updateBean?.version)
            put("action", if (isAgree) "agree" else "close")
        }.jsonObject.toString()
        AnalyticsReporter.reportClickWithExtra(context, -711, 30, json)
    }

    fun startDownload() {
        val activity = activity
        if (activity == null) {
            // Without an attached activity no download can start, so the dialog just closes.
            dismissAllowingStateLoss()
            return
        }
        if (!PermissionUtils.canInstallPackages(requireContext())) {
            // Send the user to Android's unknown-source setup page first.
            try {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    data = Uri.parse("package:${requireContext().packageName}")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Resets the flag here because no download started, which lets the user tap again
            // after granting the permission.
            actionInProgress = false
            return
        }

        // Passes the bean's link, which may be null. The remaining positional arguments are fixed
        // for this call.
        DownloadMarketService.startDownload(
            activity,
            getString(R.string.txt_download_app),
            updateBean?.link,
            false,
            "",
            false,
            true,
            0,
            "",
            -1
        )
    }

    /**
     * Has an effect only if called before onCreateView, because that is where the bean is read
     * into the views.
     */
    fun setUpdateInfo(updateBean: AppUpdateBean) {
        this.updateBean = updateBean
    }

    companion object {
        /**
         * Returns null for a null bean, so callers need a null check before calling show.
         */
        fun newInstance(updateBean: AppUpdateBean?): AppUpdateV2Dialog? {
            updateBean ?: return null
            return AppUpdateV2Dialog().apply { this.updateBean = updateBean }
        }
    }
}
