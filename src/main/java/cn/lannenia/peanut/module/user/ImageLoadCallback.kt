/*
 * Applies a loaded image to the package screen's room-entry view and resizes that entry to the
 * image's own size.
 */
package cn.lannenia.peanut.module.user

import android.graphics.drawable.Drawable
import cn.lannenia.utils.ActivityUtils
import app.ui.binding.ActivityMyPackageBinding
import callback.ImageLoadCallback as ImageLoadAdapter

class ImageLoadCallback(
    private val binding: ActivityMyPackageBinding,
    private val imageTag: String,
    private val activity: MyPackageActivity
) :
    ImageLoadAdapter() {
    /**
     * Drops the result when ivEnter's tag no longer equals imageTag, when the activity is gone, or
     * when the drawable is null or lacks a positive size.
     */
    override fun onLoadReady(drawable: Drawable?) {
        if (binding.ivEnter.tag == imageTag &&
            ActivityUtils.isActivityAlive(activity) &&
            drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0
        ) {
            binding.ivEnter.setImageDrawable(drawable)
            activity.resizeRoomEntry(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        }
    }
}
