package cn.lannenia.peanut.message.lantaren

import android.view.View

/**
 * Does nothing on click; one shared instance can serve every view.
 */
object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
