/*
 * Shows a fixed-width, centered dialog when the union pet feed limit is reached, with a checkbox
 * that suppresses the dialog for the rest of the current day. The suppression is a date string
 * kept through SpUtils: saveNoRemindDate writes today's date, and showDialog checks
 * isNoRemindExpired before building anything. The date is saved only when confirm is pressed with
 * the box checked; cancelling leaves the stored value as it was.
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
import app.view.click.setClickListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.UnionPetFeedLimitDialogBinding
import app.util.SpUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dialog shown when the union pet feed limit is reached.
 * Has content text, an optional "don't remind today" check box, and two action buttons.
 */
class UnionPetFeedLimitDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "UnionPetFeedLimitDialog"
        const val KEY_SHOW_TODAY_TIP = "key_show_today_tip"
        const val NO_REMIND_DATE_KEY = "union_pet_feed_limit_no_remind_date"

        /**
         * Show dialog only if noRemindDate is not today.
         * Returns null when not shown or on failure.
         */
        fun showDialog(
            fm: FragmentManager,
            showTodayTip: Boolean = true,
            onConfirm: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): UnionPetFeedLimitDialog? {
            if (!isNoRemindExpired()) return null
            return try {
                (fm.findFragmentByTag(TAG) as? UnionPetFeedLimitDialog)?.dismissAllowingStateLoss()
                UnionPetFeedLimitDialog().also {
                    it.arguments = bundleOf(KEY_SHOW_TODAY_TIP to showTodayTip)
                    it.onConfirm = onConfirm
                    it.onCancel = onCancel
                    it.show(fm, TAG)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun saveNoRemindDate() {
            // The date is formatted as yyyy-MM-dd in the device's default time zone, so the
            // suppression ends when the local calendar day changes.
            val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            SpUtils.putString(NO_REMIND_DATE_KEY, todayDate)
        }

        fun isNoRemindExpired(): Boolean {
            // A missing value falls back to an empty string, which cannot match a formatted date,
            // so the result is true when nothing was saved.
            val saved = SpUtils.getString(NO_REMIND_DATE_KEY) ?: ""
            val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // Exact string comparison: any stored date other than today's counts as expired.
            return !saved.equals(todayDate)
        }
    }

    private var showTodayTip: Boolean = true
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private val binding: UnionPetFeedLimitDialogBinding by lazy {
        UnionPetFeedLimitDialogBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        setupClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = UiUtils.dpToPx(265)
        attributes.gravity = Gravity.CENTER
    }

    private fun readArguments() {
        // Shows the checkbox by default when the argument is missing.
        showTodayTip = arguments?.getBoolean(KEY_SHOW_TODAY_TIP, true) ?: true
    }

    private fun initView() {
        binding.apply {
            contentTv.text = getString(R.string.txt_union_pet_feed_limit_content)
            todayTipCb.visibility = if (showTodayTip) View.VISIBLE else View.GONE
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            // Cancel dismisses first, then calls onCancel, and never writes the no-remind date.
            cancelTv.setClickListener {
                dismissAllowingStateLoss()
                onCancel?.invoke()
            }
            confirmTv.setClickListener {
                // Confirm saves the date only if the box is checked, dismisses, and only then
                // calls onConfirm.
                saveNoRemindAndDismiss()
                onConfirm?.invoke()
            }
        }
    }

    /**
     * Reads the checkbox directly; because binding is lazy, a call made before onCreateView
     * inflates the layout.
     */
    fun isCheckboxChecked(): Boolean = binding.todayTipCb.isChecked

    private fun saveNoRemindAndDismiss() {
        if (binding.todayTipCb.isChecked) {
            saveNoRemindDate()
        }
        dismissAllowingStateLoss()
    }
}
