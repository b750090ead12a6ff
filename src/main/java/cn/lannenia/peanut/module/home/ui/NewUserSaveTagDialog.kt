/*
 * Shows the analysis a new user gets after saving tags. newInstance closes any copy already
 * attached under TAG, stores the SaveTagPostInfo as the serialized argument object and shows the
 * new dialog. getView builds the title, body and OK button in code from that argument, and
 * onDestroy reports the close to dismissListener.
 */
package cn.lannenia.peanut.module.home.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog.support.DialogCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SaveTagPostInfo

/**
 * 新用户保存交友标签后的标签分析弹框：标题、分析正文和确定按钮，关闭时通知 dismissListener
 */
class NewUserSaveTagDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "NewUserSaveTagDialog"

        /**
         * 创建并显示弹框
         * @param fragmentManager   FragmentManager
         * @param info              标签分析
         * @param dismissListener   监听弹框dismiss事件
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            info: SaveTagPostInfo,
            dismissListener: DialogCallback? = null
        ): NewUserSaveTagDialog? {
            // Any exception while dismissing or showing is written to the log, and null is
            // returned instead of the dialog.
            try {
                (fragmentManager.findFragmentByTag(TAG) as? NewUserSaveTagDialog)?.dismissAllowingStateLoss()
                val dialog = NewUserSaveTagDialog()
                // The listener lives only in this field, not in the arguments, so a dialog the
                // fragment manager recreates has none.
                dialog.dismissListener = dismissListener
                dialog.arguments = Bundle().apply { putSerializable("object", info) }
                dialog.show(fragmentManager, TAG)
                return dialog
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
            return null
        }
    }

    private var dismissListener: DialogCallback? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        // A missing or wrongly typed argument gives null, which hides the title and leaves the
        // body empty.
        val info = arguments?.getSerializable("object") as? SaveTagPostInfo
        // This is 20 dp in pixels; at density 3 it is 60, and the body below uses half of it above
        // and all of it below.
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(TextView(context).apply {
                text = info?.title.orEmpty()
                textSize = 17f
                setTextColor(0xFF181818.toInt())
                visibility = if (info?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            })
            addView(TextView(context).apply {
                text = info?.content.orEmpty()
                textSize = 14f
                setTextColor(0xFF666666.toInt())
                setPadding(0, padding / 2, 0, padding)
            })
            addView(Button(context).apply {
                setText(R.string.btn_ok)
                setOnClickListener { dismissAllowingStateLoss() }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is called on destroy and then cleared, so it fires at most once per dialog.
        dismissListener?.onDismiss()
        dismissListener = null
    }
}
