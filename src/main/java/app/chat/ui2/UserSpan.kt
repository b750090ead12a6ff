/*
 * A clickable text span keyed by a user id: spans with the same uid are equal and hash alike,
 * whatever their userName.
 */
package app.chat.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.lannenia.common.CommonUtils2

class UserSpan(
    val uid: String,
    val userName: String
) : ClickableSpan() {

    /**
     * With no super call, ClickableSpan's default link styling such as the underline is not
     * applied, so only the color is set.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = CommonUtils2.parseColorOrZero("#377AFF")
    }

    override fun equals(other: Any?): Boolean {
        if (other is UserSpan) {
            return other.uid == uid
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun onClick(v: View) {

    }

}
