/*
 * Removes a network image view from layout when its load reports failure. onLoadFailed is not part
 * of LoadListener, so it runs only when called directly, and it honours keepVisible.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.view.View
import cn.lannenia.peanut.view.CommonNetImageView

class ImageLoadListener(
    private val view: CommonNetImageView,
    private val keepVisible: Boolean
) : CommonNetImageView.LoadListener {

    /**
     * keepVisible only affects this path; an unsuccessful onResult always hides the view.
     */
    fun onLoadFailed() {
        if (!keepVisible) {
            view.visibility = View.GONE
        }
    }

    override fun onResult(success: Boolean) {
        if (!success) {
            view.visibility = View.GONE
        }
    }

    override fun onSizeKnown(width: Int, height: Int) {}
}
