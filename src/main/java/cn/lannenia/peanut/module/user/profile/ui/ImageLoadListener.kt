package cn.lannenia.peanut.module.user.profile.ui

import android.view.View
import cn.lannenia.peanut.view.CommonNetImageView

class ImageLoadListener(
    private val view: CommonNetImageView,
    private val keepVisible: Boolean
) : CommonNetImageView.LoadListener {

    /**
     * keepVisible only affects this path; an unsuccessful onLoadFinished always hides the view.
     */
    override fun onLoadFailed() {
        if (!keepVisible) {
            view.visibility = View.GONE
        }
    }

    override fun onLoadFinished(success: Boolean) {
        if (!success) {
            view.visibility = View.GONE
        }
    }

    override fun onSizeKnown(width: Int, height: Int) {}
}
