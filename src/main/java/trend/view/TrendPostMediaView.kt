/*
 * Declares the screen contract for composing a media trend post: progress, selected media, the
 * published post, image lists and previews, and a chosen voice. showProgress, showSelectedMedia
 * and dismissLoading must be implemented; the other methods declared here default to no-ops.
 */
package trend.view

import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import com.lannenia.work.bean.MediaItemBean
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import base.BasePresenter
import java.util.ArrayList

interface TrendPostMediaView : BasePresenter<ChatData> {
    fun showProgress(progress: Int)
    fun showSelectedMedia(path: ArrayList<MediaItemBean>?, code: Int)
    override fun showToast(msg: String?) {}
    fun dismissLoading()
    fun showPostPublished(bean: PostTrendModelMVBean?, code: Long, timbreName: String, isAdd: Boolean) {}
    fun showImageList(list: List<TrendPostImageWrapper>?) {}
    fun showPreviewImages(images: List<TrendPostImageWrapper>?) {}
    fun onVoiceSelected(localPath: String?, code: String, duration: Long, timbreName: String) {}

    companion object {
        const val MAX_IMAGE_COUNT = 9
    }
}
