/*
 * A plain themed dialog with a settable reference to its content view.
 */
package com.ss.android.dypay.views

import android.app.Dialog
import android.content.Context
import android.view.View

/** 收银台加载中的对话框；loadingView 为其内容视图。 */
class LoadingBaseDialog(context: Context, theme: Int) : Dialog(context, theme) {
    var loadingView: View? = null
}
