/*
 * Lets a view start or clear a scoped animation by finding a host among its Context and that
 * Context's ContextWrapper bases, and supplies view-tag helpers for per-request bookkeeping. Three
 * tags on the view hold state: the current request token, a pending delayed completion, and a
 * cancellation callback. createScopedRequestToken clears the previous request, running its
 * cancellation, before storing a new token, so isScopedRequest lets late callbacks detect that
 * they were superseded. When no host is found, clearAllScopedAnimations instead clears those tags
 * on the view and every descendant.
 */
package app.animation4

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import app.image2.ImageLoader
import cn.lannenia.common.R
import java.util.Locale

interface ScopedAnimationHost {

    fun playScopedAnimation(
        view: View,
        name: String?,
        options: ImageLoader.ImageOptions?,
        requestId: Int,
        completion: Runnable?,
        fileFormat: String?
    ): Boolean

    fun clearScopedAnimation(view: View)

    companion object Api {

        @JvmStatic
        @JvmOverloads
        fun startScopedAnimation(
            view: View,
            name: String?,
            options: ImageLoader.ImageOptions? = null,
            requestId: Int = 0,
            completion: Runnable? = null
        ): Boolean {
            val ctx: Context = view.context
            val host = findScopedAnimationHost(ctx)
            // When no host is found this returns false without error; otherwise it returns the
            // host's result, passing no file format.
            return host != null && host.playScopedAnimation(view, name, options, requestId, completion, null)
        }

        /** Passes the format on only when it is one of the accepted values, otherwise null (so a null format too). */
        @JvmStatic
        fun startScopedAnimationFormatted(
            view: View,
            name: String?,
            fileFormat: String?,
            requestId: Int,
            completion: Runnable?
        ): Boolean {
            val format = fileFormat?.lowercase(Locale.ROOT)
                .takeIf { it in setOf("", "", "", "", "") }
            val ctx: Context = view.context
            val host = findScopedAnimationHost(ctx)
            // Unlike startScopedAnimation, this path always passes null options to the host.
            return host != null && host.playScopedAnimation(view, name, null, requestId, completion, format)
        }

        @JvmStatic
        fun createScopedRequestToken(view: View): Any {
            clearScopedRequest(view)
            // A fresh Any is compared by identity in isScopedRequest, so each call yields a token
            // equal to no earlier one.
            val token = Any()
            view.setTag(R.id.scopedAnimationRequest, token)
            return token
        }

        @JvmStatic
        fun isScopedRequest(view: View, token: Any): Boolean =
            view.getTag(R.id.scopedAnimationRequest) === token

        private fun completeScopedAnimation(view: View, completion: Runnable) {
            // The tag is cleared before the completion runs, so a completion that posts a new one
            // through postScopedAnimation does not have it wiped afterwards.
            view.setTag(R.id.scopedAnimationCompletion, null)
            completion.run()
        }

        /** Replaces any pending completion of this view with a new delayed one. */
        @JvmStatic
        fun postScopedAnimation(view: View, completion: Runnable, delayMillis: Long) {
            // Removing the previous runnable from the view's message queue keeps two completions
            // from firing for the same view.
            clearScopedCompletion(view)
            val completionAction = Runnable { completeScopedAnimation(view, completion) }
            view.setTag(R.id.scopedAnimationCompletion, completionAction)
            view.postDelayed(completionAction, delayMillis)
        }

        @JvmStatic
        fun clearScopedCompletion(view: View) {
            val pending = view.getTag(R.id.scopedAnimationCompletion) as? Runnable
            if (pending != null) view.removeCallbacks(pending)
            view.setTag(R.id.scopedAnimationCompletion, null)
        }

        @JvmStatic
        fun setScopedCancellation(view: View, cancellation: Runnable) {
            view.setTag(R.id.scopedAnimationCancellation, cancellation)
        }

        /** Drops the request token and runs the registered cancellation, if any. */
        @JvmStatic
        fun clearScopedRequest(view: View) {
            view.setTag(R.id.scopedAnimationRequest, null)
            val pending = view.getTag(R.id.scopedAnimationCancellation) as? Runnable
            // The tag is cleared before the cancellation runs, so a cancellation that re-enters
            // clearScopedRequest does not run itself a second time.
            view.setTag(R.id.scopedAnimationCancellation, null)
            pending?.run()
        }

        @JvmStatic
        fun clearAllScopedAnimations(view: View) {
            val ctx: Context = view.context
            val host = findScopedAnimationHost(ctx)
            if (host != null) {
                // A found host handles the clearing entirely; the recursive tag clearing below
                // runs only when no host exists.
                host.clearScopedAnimation(view)
                return
            }
            clearScopedAnimationsRecursively(view)
        }

        private fun clearScopedAnimationsRecursively(view: View) {
            clearScopedCompletion(view)
            clearScopedRequest(view)
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (index in 0 until childCount) {
                    clearScopedAnimationsRecursively(view.getChildAt(index))
                }
            }
        }

        /** Walks the ContextWrapper chain to find a Context that implements the host. */
        private fun findScopedAnimationHost(context: Context): ScopedAnimationHost? {
            var ctx: Context? = context
            while (ctx != null) {
                if (ctx is ScopedAnimationHost) return ctx
                val wrapper = ctx as? ContextWrapper
                val next = wrapper?.baseContext
                // Stops if a wrapper reports itself as its own base, which would otherwise loop
                // forever; a Context that is not a ContextWrapper gives null and ends the loop.
                if (next === ctx) break
                ctx = next
            }
            return null
        }
    }
}
