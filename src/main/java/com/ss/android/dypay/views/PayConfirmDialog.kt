/*
 * Shows a confirmation dialog with a title and two buttons, builds its views in onCreate, and
 * hides every part the caller gave no text for. The title, cancel and confirm views each appear
 * only with non-empty text, and the dividers follow the buttons. Either button dismisses the
 * dialog and then reports the choice to the listener. Touches outside the dialog do not close it.
 */
package com.ss.android.dypay.views

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ss.android.dypay.R

class PayConfirmDialog(
    context: Context,
    private val listener: DialogListener,
    private val title: String?,
    private val cancelText: String?,
    private val confirmText: String?
) : Dialog(context) {

    private var titleView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var topDivider: View? = null
    private var middleDivider: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dypay_dialog_layout)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Wrap content in both directions sizes the window to the layout, which sits on a
        // transparent background.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        titleView = findViewById(R.id.dy_pay_dialog_title)
        cancelView = findViewById(R.id.dy_pay_op_cancel)
        confirmView = findViewById(R.id.dy_pay_op_confirm)
        topDivider = findViewById(R.id.dy_pay_op_top_divider)
        middleDivider = findViewById(R.id.dy_pay_op_middle_divider)



        if (title.isNullOrEmpty()) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.text = title
            // Filling and stroking the glyphs with a 1 px stroke makes the text look heavier
            // without a bold font.
            titleView?.paint?.apply {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = 1f
            }
        }



        if (cancelText.isNullOrEmpty()) {
            cancelView?.visibility = View.GONE
        } else {
            cancelView?.text = cancelText
        }



        if (confirmText.isNullOrEmpty()) {
            confirmView?.visibility = View.GONE
        } else {
            confirmView?.text = confirmText
            confirmView?.paint?.apply {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = 1f
            }
        }


        // The middle divider hides when either button is missing; the top divider hides only when
        // both are missing. Example: with only confirm text, the top line stays and the middle
        // line is removed.
        if (cancelText.isNullOrEmpty() || confirmText.isNullOrEmpty()) {
            middleDivider?.visibility = View.GONE
        }

        if (cancelText.isNullOrEmpty() && confirmText.isNullOrEmpty()) {
            topDivider?.visibility = View.GONE
        }

        cancelView?.setOnClickListener {
            // The dialog is dismissed before the listener is called, so the listener runs with the
            // dialog already closing.
            this@PayConfirmDialog.dismiss()
            listener.onCancel()
        }

        confirmView?.setOnClickListener {
            this@PayConfirmDialog.dismiss()
            listener.onConfirm()
        }



    }

    /**
     * Receives the user's choice. Neither method is called when the dialog closes any other way,
     * such as the back key.
     */
    interface DialogListener {
        fun onCancel()
        fun onConfirm()
    }

}
