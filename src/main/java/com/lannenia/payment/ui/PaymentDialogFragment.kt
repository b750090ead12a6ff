/*
 * Shows a payment page in a WebView inside a sized, optionally cancelable dialog, and reports
 * outcomes to a listener as PaymentResult values. newInstance puts the URL and PaymentConfig into
 * the arguments and stores custom JS interfaces in WebViewConfigHolder under an id; onCreate reads
 * them back and reattaches the interfaces. onCreateDialog and setupDialog shape the window.
 * onViewCreated then binds the views, wires two inner listener classes into PaymentWebView and
 * loads the URL. Bridge and WebView callbacks, and a user cancel, each become a PaymentResult,
 * most of them followed by a dismiss; onDestroy releases the WebView.
 */
package com.lannenia.payment.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lannenia.payment.R
import com.lannenia.payment.bridge.PaymentJsBridge
import com.lannenia.payment.model.PaymentConfig
import com.lannenia.payment.model.PaymentResult
import com.lannenia.payment.model.WebViewConfig
import com.lannenia.payment.utils.LogUtils
import com.lannenia.payment.utils.WebViewConfigHolder

class PaymentDialogFragment : DialogFragment() {
    
    // UI组件
    private lateinit var paymentWebView: PaymentWebView
    private lateinit var progressBar: ProgressBar
    
    // 配置和回调
    private var paymentUrl: String = ""
    /**
     * Assigned in onCreate, before onCreateDialog and setupDialog read it; onCreate may replace it
     * with a copy that carries a new WebViewConfig.
     */
    private lateinit var paymentConfig: PaymentConfig
    /**
     * Held only in this field and not in the arguments. Every result path uses a safe call, so a
     * result is silently dropped while this is null.
     */
    private var paymentResultListener: PaymentResultListener? = null
    
    /**
     * Of these two methods, the code here only ever calls onPaymentResult, with statuses such as
     * FAIL or CANCELED.
     */
    interface PaymentResultListener {
        fun onPaymentResult(result: PaymentResult)
        fun onPaymentError(error: Throwable)
    }
    
    companion object {
        private const val TAG = "PaymentDialogFragment"
        /**
         * The custom-interfaces key is present only when WebViewConfigHolder handed back an id.
         */
        private const val ARG_PAYMENT_URL = "payment_url"
        private const val ARG_PAYMENT_CONFIG = "payment_config"
        private const val ARG_CUSTOM_INTERFACES_ID = "custom_interfaces_id"
        
        /**
         * 创建支付弹窗Fragment实例
         */
        fun newInstance(
            paymentUrl: String,
            paymentConfig: PaymentConfig
        ): PaymentDialogFragment {
            val fragment = PaymentDialogFragment()
            val args = bundleOf(
                ARG_PAYMENT_URL to paymentUrl
            ).apply {
                // 使用WebViewConfigHolder存储自定义JS桥接接口
                val customInterfacesId = WebViewConfigHolder.storeCustomInterfaces(
                    paymentConfig.webViewConfig?.customJavascriptInterfaces
                )
                // The custom JS interfaces stay in WebViewConfigHolder and only their id travels
                // in the bundle; a null id means nothing was stored, so the key is left out.
                if (customInterfacesId != null) {
                    putString(ARG_CUSTOM_INTERFACES_ID, customInterfacesId)
                }
                
                // 直接存储PaymentConfig对象
                putParcelable(ARG_PAYMENT_CONFIG, paymentConfig)
            }
            fragment.arguments = args
            return fragment
        }
        
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 获取传递的参数
        paymentUrl = arguments?.getString(ARG_PAYMENT_URL) ?: ""
        
        // 直接获取PaymentConfig对象
        paymentConfig = arguments?.getParcelable<PaymentConfig>(ARG_PAYMENT_CONFIG)
            ?: PaymentConfig.createDefault()
        
        // 获取WebViewConfig中的自定义JS桥接接口
        val customInterfacesId = arguments?.getString(ARG_CUSTOM_INTERFACES_ID)
        // Looks up the interfaces stored by newInstance; with no id or no match, the config from
        // the arguments is used as it came.
        val customInterfaces = WebViewConfigHolder.retrieveCustomInterfaces(
            customInterfacesId
        )
        if (customInterfaces != null) {
            // An existing WebViewConfig is updated in place. Otherwise a default one receives the
            // interfaces, and a copy of PaymentConfig holding it replaces the field.
            paymentConfig.webViewConfig?.let { webViewConfig ->
                webViewConfig.customJavascriptInterfaces = customInterfaces
            } ?: run {
                // 如果webViewConfig为null，创建新的配置
                val newWebViewConfig = WebViewConfig.createDefault().apply {
                    this.customJavascriptInterfaces = customInterfaces
                }
                paymentConfig = paymentConfig.copy(webViewConfig = newWebViewConfig)
            }
            LogUtils.d(TAG, "已恢复自定义JS桥接接口，数量: ${customInterfaces.size}")
        }
        
        // 验证必要参数
        if (paymentUrl.isEmpty()) {
            // An empty URL is reported as FAIL with INVALID_URL and the fragment dismisses itself;
            // the early return also skips setStyle.
            paymentResultListener?.onPaymentResult(
                PaymentResult(
                    status = "FAIL",
                    message = "支付URL不能为空",
                    errorCode = "INVALID_URL"
                )
            )
            dismiss()
            return
        }
        
        // 设置无标题弹窗样式
        setStyle(STYLE_NO_TITLE, R.style.PaymentDialogStyle)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // These settings apply only when the dialog has a window, and the cancel flags sit inside
        // that block too. requestFeature must run before content is set on the window.
        dialog.window?.apply {
            // 去除标题栏
            requestFeature(Window.FEATURE_NO_TITLE)
            // 设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置是否可取消
            dialog.setCancelable(paymentConfig.cancelable)
            dialog.setCanceledOnTouchOutside(paymentConfig.cancelableOnTouchOutside)
        }
        return dialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_payment_webview, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Order matters: initViews fills the lateinit view fields the later steps read, and
        // setupWebView attaches listeners and bridges before loadPaymentPage starts the first
        // load.
        initViews(view)
        setupDialog()
        setupWebView()
        loadPaymentPage()
    }
    
    private fun initViews(view: View) {
        paymentWebView = view.findViewById(R.id.webView)
        progressBar = view.findViewById(R.id.progressBar)
    }
    
    private fun setupDialog() {
        // Does nothing when the dialog has no window.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            val displayMetrics = DisplayMetrics()
            
            // 获取屏幕尺寸
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            
            // 根据配置计算弹窗尺寸
            val dialogWidth = (screenWidth * paymentConfig.widthRatio).toInt()
            // Sizes are screen fractions truncated to whole pixels: on a 1080x2400 screen with
            // widthRatio 0.9 and heightRatio 0.7, the dialog is 972 by 1680 px.
            layoutParams.width = dialogWidth
            val dialogHeight = (screenHeight * paymentConfig.heightRatio).toInt()
            layoutParams.height = dialogHeight
            
            // 设置位置
            layoutParams.gravity = paymentConfig.gravity
            
            // Writing the attributes back is what applies the width, height and gravity to the
            // window.
            window.attributes = layoutParams
            
            // 设置软键盘模式
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            
            // 有圆角时设置透明背景
            if (paymentConfig.cornerRadius > 0f) {
                // Only a positive cornerRadius reaches this; with 0 the background set in
                // onCreateDialog is left as it is.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
    
    private fun setupWebView() {
        // Inner-class listeners, so their callbacks can reach this fragment's progress bar, result
        // listener and dismiss.
        val webViewListener = PaymentWebViewListenerImpl()
        val jsBridgeListener = PaymentJsBridgeListenerImpl()
        
        paymentWebView.setupWebView(
            paymentConfig.webViewConfig,
            webViewListener,
            jsBridgeListener
        )
    }
    
    private fun loadPaymentPage() {
        // The URL is used exactly as passed; an empty one was already reported and dismissed in
        // onCreate.
        paymentWebView.loadPaymentUrl(paymentUrl)
    }
    /**
     * PaymentJsBridge回调处理
     */
    inner class PaymentJsBridgeListenerImpl : PaymentJsBridge.PaymentJsBridgeListener {
        
        /**
         * Terminal callbacks here move to the UI thread before notifying the host and dismissing;
         * the host hears the result before dismiss is issued.
         */
        override fun onPaymentResult(result: PaymentResult) {
            LogUtils.d(TAG, "JavaScript回调触发，支付结果: ${result.status}")
            
            // 在主线程中处理支付结果
            requireActivity().runOnUiThread {
                paymentResultListener?.onPaymentResult(result)
                dismiss()
            }
        }
        
        override fun onCloseWebView() {
            LogUtils.d(TAG, "请求关闭WebView")
            requireActivity().runOnUiThread {
                val result = PaymentResult(
                    status = "CANCELED",
                    message = "用户手动关闭支付页面",
                    errorCode = "USER_CLOSED"
                )
                paymentResultListener?.onPaymentResult(result)
                dismiss()
            }
        }
        
        override fun onAuthTokenRequested(currentUrl: String): Boolean {
            LogUtils.d(TAG, "H5页面请求AuthToken注入")
            // The return value depends on the calling thread. On the main thread it is the
            // injection's own outcome; elsewhere the work is posted and true only means it was
            // queued. An exception while posting, such as requireActivity on a detached fragment,
            // gives false.
            return try {
                // 在主线程中执行JavaScript注入
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    executeAuthTokenInjection(currentUrl)
                } else {
                    requireActivity().runOnUiThread {
                        executeAuthTokenInjection(currentUrl)
                    }
                    LogUtils.d(TAG, "AuthToken注入请求已发起")
                    true
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "发起AuthToken注入失败", e)
                false
            }
        }
        
        private fun executeAuthTokenInjection(currentUrl: String): Boolean {
            return try {
                // Prefers the URL the WebView currently shows and falls back to the one the page
                // reported; if that is empty too, it logs and returns false without injecting.
                val targetUrl = paymentWebView.url ?: currentUrl
                
                if (targetUrl.isNotEmpty()) {
                    // 使用PaymentWebView的injectAuthToken方法注入AuthToken
                    paymentWebView.injectAuthToken(targetUrl)
                    LogUtils.d(TAG, "AuthToken注入请求已处理")
                    true
                } else {
                    LogUtils.w(TAG, "无法获取当前页面URL")
                    false
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "AuthToken注入失败", e)
                false
            }
        }
        
        /**
         * Only logged; the progress bar is driven by the WebView listener instead.
         */
        override fun onPageLoaded() {
            LogUtils.d(TAG, "页面加载完成回调")
        }
        
        override fun onPageError(error: String) {
            LogUtils.e(TAG, "页面错误回调: $error")
            requireActivity().runOnUiThread {
                // Errors raised by the page are reported as PAGE_ERROR, apart from LOAD_ERROR for
                // load failures reported by the WebView.
                val result = PaymentResult(
                    status = "FAIL",
                    message = "页面错误: $error",
                    errorCode = "PAGE_ERROR"
                )
                paymentResultListener?.onPaymentResult(result)
                dismiss()
            }
        }
    }
    
    /**
     * WebView回调处理
     */
    inner class PaymentWebViewListenerImpl : PaymentWebView.PaymentWebViewListener {
        
        override fun onPageStarted(url: String?) {
            // Shown at each page start and hidden at each finish.
            progressBar.visibility = View.VISIBLE
        }
        
        override fun onPageFinished(url: String?) {
            progressBar.visibility = View.GONE
        }
        
        /**
         * Progress values are ignored, so the bar is only ever visible or gone.
         */
        override fun onProgressChanged(progress: Int) {
            // 可以在这里更新进度条
        }
        
        override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
            requireActivity().runOnUiThread {
                // A null description appears as the text null in the message through string
                // templating.
                val result = PaymentResult(
                    status = "FAIL",
                    message = "页面加载失败: $description",
                    errorCode = "LOAD_ERROR"
                )
                paymentResultListener?.onPaymentResult(result)
                dismiss()
            }
        }
        
        override fun onExternalScheme(url: String): Boolean {
            try {
                // Hands the URL to another app through an ACTION_VIEW intent, with NEW_TASK added
                // for the launch. Returns true only when startActivity succeeds; any exception,
                // for example when no app handles the scheme, yields false.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                requireContext().startActivity(intent)
                return true
            } catch (e: Exception) {
                LogUtils.e(TAG, "跳转外部应用失败", e)
                return false
            }
        }
        
        override fun onCloseWebView() {
            requireActivity().runOnUiThread {
                // Same CANCELED result as the bridge's onCloseWebView, so a close from either side
                // looks identical to the host.
                val result = PaymentResult(
                    status = "CANCELED",
                    message = "用户手动关闭支付页面",
                    errorCode = "USER_CLOSED"
                )
                paymentResultListener?.onPaymentResult(result)
                dismiss()
            }
        }
        
        override fun onPaymentResult(result: PaymentResult) {
            requireActivity().runOnUiThread {
                paymentResultListener?.onPaymentResult(result)
                dismiss()
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // 清理WebView资源
        try {
            // Wrapped in try because paymentWebView is lateinit; if the view was never created,
            // reading it throws UninitializedPropertyAccessException, which is logged here
            // instead.
            paymentWebView.cleanup()
        } catch (e: Exception) {
            LogUtils.e(TAG, "清理PaymentWebView时发生异常", e)
        }
    }
    
    
    override fun onCancel(dialog: DialogInterface) {
        // Runs only when the dialog is canceled, such as by back press or an outside touch when
        // those are enabled. dismiss() does not cancel, so the dismissing paths above add no
        // second result here.
        super.onCancel(dialog)
        // 用户取消时返回结果
        val result = PaymentResult(
            status = "CANCELED",
            message = "用户手动关闭支付页面",
            errorCode = "USER_CLOSED"
        )
        paymentResultListener?.onPaymentResult(result)
    }
    
    /**
     * 设置支付结果监听器
     */
    fun setPaymentResultListener(listener: PaymentResultListener) {
        // Must be set before show for the empty-URL result from onCreate to be delivered.
        this.paymentResultListener = listener
    }
    
    
    
    fun show(fragmentManager: FragmentManager) {
        fragmentManager.let { 
            // Adds the dialog with TAG as its fragment tag.
            super.show(it, TAG)
        }
    }
}
