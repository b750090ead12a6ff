/*
 * Resizes the package screen's tail-light view once the size of its network image is known; the
 * complete and result events do nothing.
 */
package cn.lannenia.peanut.module.user

import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.utils.ActivityUtils
import app.ui.binding.ActivityMyPackageBinding

class NetImageListener(
    private val binding: ActivityMyPackageBinding,
    private val imageTag: String,
    private val activity: MyPackageActivity
) : CommonNetImageView.LoadListener {
    override fun onComplete() {
    }

    override fun onResult(success: Boolean) {
    }

    override fun onSizeKnown(width: Int, height: Int) {
        // Ignores the size when the view's tag no longer equals imageTag or when the activity is
        // no longer alive.
        if (binding.ivTaillight.tag == imageTag && ActivityUtils.isActivityAlive(activity)) {
            activity.resizeTaillight(width, height)
        }
    }
}
