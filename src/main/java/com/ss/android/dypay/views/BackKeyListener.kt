/*
 * Consumes back-key events in a dialog and lets every other key through.
 */
package com.ss.android.dypay.views

import android.content.DialogInterface
import android.view.KeyEvent

/** 加载中屏蔽返回键：返回键由对话框吞掉，既不关闭加载，也不交给页面。 */
class BackKeyListener(private val dialog: LoadingBaseDialog) : DialogInterface.OnKeyListener {
    /**
     * True for the back key on both key down and key up; false passes any other key on.
     */
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
