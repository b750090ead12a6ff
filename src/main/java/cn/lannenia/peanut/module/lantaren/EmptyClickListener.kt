/*
 * Click listener that does nothing when a view is clicked.
 */
package cn.lannenia.peanut.module.lantaren

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
