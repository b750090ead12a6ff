/*
 * Shows a BuyValviTraDialog with the given bundle as its arguments, tagged by the dialog's class
 * name.
 */
package app.valvitra

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import cn.lannenia.peanut.module.pretty.dialog.BuyValviTraDialog

object ValviTraHelper {
    @JvmStatic
    fun showBuyDialog(fragmentManager: FragmentManager, bundlePair: Bundle) {
        BuyValviTraDialog().apply {
            arguments = bundlePair
        }.show(fragmentManager, BuyValviTraDialog::class.java.name)
    }
}
