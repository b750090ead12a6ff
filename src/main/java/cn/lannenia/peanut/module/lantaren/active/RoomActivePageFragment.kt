/*
 * Shows a single web page inside a fragment whose URL comes from the arguments set by newInstance.
 * A WebViewDelegate is built in onViewCreated and then follows the fragment lifecycle: it is
 * paused and resumed with the fragment, and it is destroyed along with the binding in
 * onDestroyView. Links the page tries to open are sent to in-app routing, and the parent dialog is
 * closed when there is one.
 */
package cn.lannenia.peanut.module.lantaren.active

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.lannenia.peanut.bean.LotterySendGiftBean
import cn.lannenia.peanut.webview.WebViewDelegate
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.RoomActivePageBinding
import app.route.RouteScheme

class RoomActivePageFragment : BaseFragment() {
	private var binding: RoomActivePageBinding? = null
	private var webView: WebViewDelegate? = null

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only successful results are passed on, so the web page never sees cancelled or failed
		// results.
		if (resultCode == Activity.RESULT_OK) {
			webView?.handleActivityResult(requestCode, resultCode, data, null)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = RoomActivePageBinding.inflate(inflater)
		return binding?.rootLayout
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The delegate is destroyed and both references are cleared here, so pause, resume and
		// activity results after this point do nothing.
		webView?.destroy()
		webView = null
		binding = null
	}

	override fun onPause() {
		super.onPause()
		webView?.pauseWebView()
	}

	override fun onResume() {
		super.onResume()
		webView?.resumeWebView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val url = arguments?.getString(WEB_URL)
		binding?.run {
			// With no URL, no delegate is created, and every later webView call becomes a no-op;
			// return@run leaves only this block.
			if (url.isNullOrEmpty()) return@run
			webView = WebViewDelegate(
				requireActivity(),
				this@RoomActivePageFragment,
				wb,
				object : WebViewDelegate.DefaultCallback() {
					override fun onCloseRequested() { }

					override fun shouldOverrideUrl(url: String?): Boolean {
						// Any non-empty URL is handled by app routing rather than by the web view,
						// and returning true tells the delegate that the URL is consumed. A null
						// or empty URL is left to the web view.
						return if (!url.isNullOrEmpty()) {
							RouteScheme.navigate(url, null)
							(parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
							true
						} else {
							false
						}
					}

					override fun onLoadFailed() {
					}

					override fun onGiftSent(lotterySendGiftBean: LotterySendGiftBean, retryCount: Long) {
					}

					override fun onTitleReceived(title: String?) {
					}
				},
				url,
				).apply {
				// Loading and event registration run right after construction, while the view and
				// binding exist.
				loadPageUrl(url, false)
				loadUrl(url)
				registerEvents()
			}
		}
	}

	companion object {
		private const val WEB_URL = "WEB_URL"

		/**
		 * The URL is stored under WEB_URL, which onViewCreated reads back.
		 */
		fun newInstance(webUrl: String): RoomActivePageFragment {
			return RoomActivePageFragment().apply {
				arguments = Bundle().also {
					it.putString(WEB_URL, webUrl)
				}
			}
		}
	}
}
