/*
 * Drives a text-to-image screen: it checks text against a template, requests generated images, and
 * tells the view about the result only after every distinct image URL has been preloaded into
 * Glide's cache. Each generation bumps a request counter. Each preload target remembers the
 * counter value it started under, and callbacks from an older value, or after clear, are dropped.
 * Started targets stay in a shared set until finishPreload removes them. A later generateTextImage
 * turns dispatch back on after clear.
 */
package beautify.photo

import android.graphics.drawable.Drawable
import presenter.BasePresenter
import app.net.HttpObserver
import app.trend.api.TordeVelRepository
import app.tordevel.TextImageView
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.tordevel.bean.GeneratedImageBean
import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean
import cn.lannenia.peanut.module.tordevel.bean.TextTemplateCheckBean
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class WriteTextPresenter(val mView: TextImageView) : BasePresenter {

    private val mModel = TordeVelRepository()
    /**
     * Set by clear and reset by generateTextImage; while true, no preload result reaches the view.
     */
    private var isCleared = false
    /**
     * Bumped at the start of each generation and again when its response arrives; only the value
     * captured on success may report.
     */
    private var mCurrentPreloadRequestId = 0L
    /**
     * Holds targets that have started but not yet finished; a target's membership decides whether
     * finishPreload still acts on it.
     */
    private val mPreloadTargets = linkedSetOf<PreloadTarget>()

    override fun clear() {
        isCleared = true
        // isCleared is already true here, so targets whose clearing calls back into finishPreload
        // do not notify the view.
        clearRunningPreloads()
        mModel.cancelAll()
    }

    fun textTemplateCheck(content: String?, id: Long) {
        mModel.checkTextTemplate(content,
            id,
            object : HttpObserver<TextTemplateCheckBean>() {

                override fun onSuccess(templateBean: TextTemplateCheckBean) {
                    mView.onTemplateChecked(templateBean)
                }

                override fun onFail(errorCode: String?, msg: String?) {
                    mView.onPromptChanged(errorCode)
                }

                override fun onNetworkError() {
                    mView.onPromptChanged(null)
                }

                override fun onEmptyResult() {
                    mView.onPromptChanged(null)
                }
            })
    }

    fun generateTextImage(content: String, templateIdList: List<Long>?= null) {
        isCleared = false
        // Bumping first makes every target from an earlier generation stale before it is cleared.
        mCurrentPreloadRequestId += 1L
        clearRunningPreloads()
        mModel.requestTextImageGeneration(content,templateIdList,object : HttpObserver<TextImageGenerateBean>() {
            override fun onSuccess(resultBean: TextImageGenerateBean) {
                // Bumped again so this response's preloads outrank any started before it; e.g. the
                // counter goes from 3 to 4 at request and to 5 here.
                mCurrentPreloadRequestId += 1L
                val requestId = mCurrentPreloadRequestId
                preloadAllGeneratedImages(resultBean, requestId) {
                    if (canDispatchPreloadResult(requestId)) {
                        mView.onGenerateResult(resultBean)
                    }
                }
            }

            override fun onFail(errorCode: String?, msg: String?) {
                mView.onTemplateId(errorCode)
            }

            override fun onNetworkError() {
                mView.onTemplateId(null)
            }

            override fun onEmptyResult() {
                mView.onTemplateId(null)
            }
        })
    }

    private fun preloadAllGeneratedImages(
        resultBean: TextImageGenerateBean?,
        requestId: Long,
        onFinished: () -> Unit
    ) {
        if (MainApplication.getAppContext() == null) {
            onFinished()
            return
        }

        // Duplicate URLs are dropped before empty ones, so three beans sharing one URL count as a
        // single preload.
        val list = resultBean?.generatedList
            ?.distinctBy { it.imageUrl }
            ?.filter { !it.imageUrl.isNullOrEmpty() }
            .orEmpty()
        if (list.isEmpty()) {
            onFinished()
            return
        }
        var preloadedCount = 0
        list.forEach { generateBean ->
            preloadSingleGeneratedImage(generateBean, requestId) {
                if (!canDispatchPreloadResult(requestId)) {
                    return@preloadSingleGeneratedImage
                }
                // Counts only callbacks of the current request; with 3 URLs, onFinished runs on
                // the third.
                preloadedCount += 1
                if (preloadedCount >= list.size) {
                    onFinished()
                }
            }
        }
    }

    private fun preloadSingleGeneratedImage(
        generateBean: GeneratedImageBean,
        requestId: Long,
        onFinished: () -> Unit
    ) {
        val imageUrl = generateBean.imageUrl ?: run {
            onFinished()
            return
        }
        // Registered before the request is built so that finishPreload, which ignores targets not
        // in the set, can complete it on every failure path.
        val target = PreloadTarget(requestId, onFinished)
        mPreloadTargets += target
        val requestBuilder = buildImageRequest(
            imageUrl,
            generateBean.width,
            generateBean.height
        ) ?: run {
            finishPreload(target)
            return
        }
        runCatching {
            requestBuilder.into(target)
        }.onFailure {
            finishPreload(target)
        }
    }

    private fun buildImageRequest(
        imageUrl: String,
        width: Int,
        height: Int
    ): RequestBuilder<Drawable>? {
        val appContext = MainApplication.getAppContext() ?: return null
        val requestBuilder = Glide.with(appContext)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // Non-positive sizes skip override, which leaves the load size to the target.
        if (width <= 0 || height <= 0) {
            return requestBuilder
        }
        return requestBuilder.override(width, height)
    }

    // Only the latest request, while the presenter is not cleared, may report results.
    private fun canDispatchPreloadResult(requestId: Long): Boolean {
        return !isCleared && requestId == mCurrentPreloadRequestId
    }

    private fun clearRunningPreloads() {
        val appContext = MainApplication.getAppContext()
        if (appContext == null) {
            mPreloadTargets.clear()
            return
        }
        // Iterates a copy because clearing a target can call back into finishPreload, which
        // removes it from the set.
        mPreloadTargets.toList().forEach { target ->
            Glide.with(appContext).clear(target)
        }
        mPreloadTargets.clear()
    }

    private fun finishPreload(target: PreloadTarget) {
        // Removal succeeds only once per target, so repeated Glide callbacks dispatch at most
        // once.
        if (!mPreloadTargets.remove(target)) {
            return
        }
        target.dispatch()
    }

    /**
     * Inner so its callbacks can reach the presenter's set and counter; each terminal callback
     * funnels into finishPreload.
     */
    inner class PreloadTarget(
        private val requestId: Long,
        private val onFinished: () -> Unit
    ) : CustomTarget<Drawable>() {
        private var dispatched = false

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            finishPreload(this)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            finishPreload(this)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            finishPreload(this)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            // A load that starts after its generation became stale is finished at once, which
            // removes it from the set.
            if (!canDispatchPreloadResult(requestId)) {
                finishPreload(this)
            }
        }

        fun dispatch() {
            if (dispatched) {
                return
            }
            // Marked before the staleness check, so a target dropped as stale never fires later.
            dispatched = true
            if (!canDispatchPreloadResult(requestId)) {
                return
            }
            onFinished()
        }
    }
}
