package cn.lannenia.peanut.module.user.profile.ui

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.c_2
import animation.listener.LoadCallback
import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SaveTagResult
import cn.lannenia.peanut.bean.medal.MedalWallBean
import cn.lannenia.peanut.module.user.profile.adapter.UserTagAdapter
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lannenia.base.fragment.BaseFragment
import app.util.relativeLeft
import app.util.relativeTop
import app.util.rightEdge
import media.glide.WeMediaLoader
import app.net.HttpObserver
import app.anim.PagAssets
import app.chat.safe.KeyValueManager
import app.models.RefreshEvent
import usertag.UserTagBean

open class UserProfileFragment : BaseFragment() {
    /**
     * Shows a medal image and lets the fragment size the view from the bean's width and height.
     * Missing sizes are filled in from the loaded drawable first.
     */
    class MedalImageTarget(
        private val bean: MedalWallBean,
        private val view: ImageView,
        private val fragment: UserProfileFragment,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // If either dimension is empty, both are replaced from the drawable so they stay a
            // matched pair. Sizes already set by the bean are kept.
            if (TextUtils.isEmpty(bean.width) || TextUtils.isEmpty(bean.height)) {
                bean.width = resource.intrinsicWidth.toString()
                bean.height = resource.intrinsicHeight.toString()
            }
            view.setImageDrawable(resource)
            // Runs after the bean has sizes, so applyMedalSize never sees an empty width or height
            // from this path.
            fragment.applyMedalSize(view, bean)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * After layout, points the guide finger at the first visible tag of type 1 and starts the
     * guide animation.
     */
    class TagGuideLayoutListener(
        private val view: RendaLorImageView,
        private val fragment: UserProfileFragment,
        private val recyclerView: RecyclerView,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        class TagGuideImageListener(
            private val fragment: UserProfileFragment,
            private val view: RendaLorImageView,
        ) : LoadCallback {
            override fun onLoadFailed(errMsg: String) {
                Log.e(fragment.TAG, "WeMediaLoader custom tag guide load fail errMsg: $errMsg")
                fragment.binding?.customTagGuideGroup?.visibility = View.GONE
            }

            override fun onLoadSuccess(resource: Any) {
                // The guide time is stored only on success, so a failed load does not count as
                // shown.
                KeyValueManager.setUserCustomTagGuideTime(System.currentTimeMillis())
                // When the page is hidden, pendingAnim defers the hide until later instead of
                // running it unseen.
                if (fragment.isPageVisible()) fragment.hideAction.let {
                    view.postDelayed({ it() }, fragment.accompanyDelay)
                } else fragment.pendingAnim = true
            }

            override fun onLoadStarted() {}
        }

        override fun onGlobalLayout() {
            // Removed first so the guide is placed and loaded once per registration, not on every
            // later layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val accompany = fragment.profileBean?.accompany
            // The guide is only shown when there are no accompany tags but extension tags exist
            if (!accompany?.tags.isNullOrEmpty() || fragment.profileBean?.extensionTags.isNullOrEmpty()) return
            // Only children currently laid out are checked, and the loop stops at the first type 1
            // tag.
            for (index in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(index)
                val childHolder = recyclerView.getChildViewHolder(child)
                val tag = (recyclerView.adapter as? UserTagAdapter)?.data?.get(childHolder.bindingAdapterPosition)
                if (tag is UserTagBean && tag.type == 1) {
                    val top = relativeTop(fragment.binding?.contentLayout, child)
                    val end = relativeLeft(fragment.binding?.contentLayout, child)
                    fragment.binding?.let { activityBinding ->
                        activityBinding.customTagGuideFinger?.let { finger ->
                            if (finger.layoutParams !is ViewGroup.MarginLayoutParams) return@let
                            val params = finger.layoutParams as ViewGroup.MarginLayoutParams
                            val offset = UiUtils.dimenPx(R.dimen.dimen_6_dp)
                            // The old start margin is kept so the finger's shift can be added to
                            // the text overflow below.
                            val oldMarginStart = params.marginStart
                            params.marginStart = c_2.a(child, 2, end) - UiUtils.dimenPx(R.dimen.dimen_18_dp) - offset
                            // Puts the finger 28dp above the child's vertical middle, e.g. top 400
                            // and height 60 give 430 minus 28dp.
                            params.topMargin =
                                top + child.height / 2 - UiUtils.dimenPx(R.dimen.dimen_28_dp)
                            finger.layoutParams = params
                            fragment.binding?.let {
                                val extraWidth =
                                    rightEdge(it.contentLayout) - it.contentLayout.paddingEnd
                                val guideTextRight =
                                    rightEdge(it.customTagGuideText)
                                // The guide text shrinks by the finger's shift plus its overrun
                                // past the content's inner right edge. For example, a 40px shift
                                // and text ending at 1000 against a 980 limit shrink it by 60.
                                val extraMarginStart =
                                    params.marginStart - oldMarginStart + (guideTextRight - extraWidth)
                                // Zero edges mean the views are not measured yet, so nothing is
                                // resized.
                                if (extraWidth > 0 && guideTextRight > 0 && extraMarginStart > 0) {
                                    val textParams = it.customTagGuideText.layoutParams
                                    textParams.width =
                                        it.customTagGuideText.width - extraMarginStart
                                    it.customTagGuideText.layoutParams = textParams
                                }
                            }
                            // The group is made visible before the load starts, and a failed load
                            // hides it again.
                            fragment.binding?.customTagGuideGroup?.visibility = View.VISIBLE
                            fragment.binding?.customTagGuideFinger?.let {
                                val request = WeMediaLoader.withView(it)
                                request.setUrl(PagAssets.TAG_GUIDE_PAG)
                                request.priority = -1
                                request.progressListener = TagGuideImageListener(fragment, finger)
                                request.loadPagImage(it)
                            }
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * tagIds is cleared on both success and error, so the next save starts from an empty
     * selection.
     */
    class SaveTagObserver(private val fragment: UserProfileFragment) : HttpObserver<SaveTagResult>(0) {

        override fun onNext(data: HttpResponse<SaveTagResult>) {
            super.onNext(data)
            fragment.tagIds.clear()
            UiUtils.showToast(
                    fragment,
                    fragment.getString(R.string.toast_operator_success)
            )
            // A RefreshEvent(0) is posted only after a successful save.
            p31.c_2.f().q(RefreshEvent(0))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            UiUtils.showToast(
                    fragment,
                    e.message ?: fragment.getString(R.string.server_error)
            )
            fragment.tagIds.clear()
        }
    }
}
