/*
 * Builds a non-cancelable loading dialog from one of two layouts, chosen by the style type, and
 * holds the context only weakly. Only the non-standard layout's views are kept. So
 * updateLayoutSize and the logo updates from the bitmap and drawable loaders affect only that
 * layout; with the standard style they do nothing. If the context is already gone at construction,
 * no dialog is created and later calls do nothing.
 */
package com.ss.android.dypay.views

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.dypay.R
import java.lang.ref.WeakReference

class LoadingDialog(context: Context?, private val styleType: String?) {

    /**
     * This is weak so that a dialog kept longer than its activity does not keep the context alive.
     * Each method checks it again before using it.
     */
    private val contextRef = WeakReference(context)
    
    var container: LinearLayout? = null
    var messageView: TextView? = null
    var subMessageView: TextView? = null
    var logoView: ImageView? = null
    var dialog: LoadingBaseDialog? = null

    init {
        contextRef.get()?.let { ctx ->
            val layoutRes = if (isStandardStyle()) R.layout.dypay_loading_view_std_layout else R.layout.dypay_loading_view_layout
            
            val loadingView = LayoutInflater.from(ctx).inflate(layoutRes, null)
            if (!isStandardStyle()) {
                container = loadingView.findViewById(R.id.ll_dy_brand_loading)
                messageView = loadingView.findViewById(R.id.dy_brand_loading_message)
                subMessageView = loadingView.findViewById(R.id.dy_brand_loading_sub_message)
                logoView = loadingView.findViewById(R.id.dy_brand_loading_iv_logo)
            }

            val dialogStyle = R.style.Dy_Pay_Dialog_Without_Layer
            dialog = LoadingBaseDialog(ctx, dialogStyle).apply {
                this.loadingView = loadingView
                setContentView(loadingView)
                setOnKeyListener(BackKeyListener(this))
                setCancelable(false)
            }
        }
    }

    fun updateLayoutSize(isHalfScreen: Boolean) {
        contextRef.get()?.let { context ->
            val logoSize = if (isHalfScreen) 32f else 52f
            val loadingMarginTop = if (isHalfScreen) 24f else 20f
            
            logoView?.let {
                it.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 
                    logoSize,
                    context.resources.displayMetrics
                ).toInt()
                
                it.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 
                    logoSize,
                    context.resources.displayMetrics
                ).toInt()
            }
            
            container?.setPadding(
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    loadingMarginTop,
                    context.resources.displayMetrics
                ).toInt(),
                0,
                0
            )
            
            messageView?.setTextSize(if (isHalfScreen) 13f else 14f)
        }
    }

    fun dismiss() {
        contextRef.get().let {
            // Dismissal is skipped when the context is gone, is not an activity, or is finishing.
            // Any exception thrown by dismiss is printed, not rethrown.
            if (it is android.app.Activity && !it.isFinishing) {
                try {
                    dialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun isStandardStyle(): Boolean {
        // Only the exact string "1" selects the standard style; null or any other value picks the
        // other layout.
        return styleType == "1"
    }
}
