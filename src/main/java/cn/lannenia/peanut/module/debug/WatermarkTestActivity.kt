/*
 * Shows a debug screen that lays a faint watermark drawable over the whole content area and lets
 * the user reveal it. onCreate installs the overlay before binding the controls, and the seek
 * bar's listener writes alpha into the shared watermarkDrawable and overlayView. Revealing draws
 * the content to a bitmap on the main thread, stretches its gray levels on a background
 * dispatcher, then shows the result back on the main thread.
 */
package cn.lannenia.peanut.module.debug

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.lannenia.peanut.R
import com.lannenia.base.activity.BaseActivity
import app.diagnostics.DiagnosticInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.ToastUtils
import app.watermark.BlindWatermarkDrawable

class WatermarkTestActivity : BaseActivity() {

    companion object {
        /**
         * Alpha 3 out of 255, about 1% opacity, keeps the watermark practically invisible until
         * revealed.
         */
        private const val DEFAULT_WATER_ALPHA = 0x03
    }

    internal var watermarkDrawable: BlindWatermarkDrawable? = null

    var resultView: ImageView? = null

    var overlayView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watermark_test)
        // setupOverlay must run first, because bindControls sets alpha on watermarkDrawable, which
        // is still null before it.
        setupOverlay()
        bindControls()
    }

    private fun bindControls(){
        val tvAlpha = findViewById<TextView>(R.id.tv_alpha)
        val seekBarAlpha = findViewById<SeekBar>(R.id.seekbar_alpha)
        val btnReveal = findViewById<Button>(R.id.btn_reveal)
        resultView = findViewById(R.id.iv_result)

        // 初始化设置
        seekBarAlpha.progress = DEFAULT_WATER_ALPHA
        tvAlpha.text = "当前透明度: $DEFAULT_WATER_ALPHA (0-255)"

        watermarkDrawable?.setAlpha(DEFAULT_WATER_ALPHA)

        seekBarAlpha.setOnSeekBarChangeListener(
            AlphaSeekBarListener(tvAlpha, this)
        )

        btnReveal.setOnClickListener {
            revealWatermark()
        }
    }

    fun captureView(view: View): Bitmap? {
        // A view that has not been laid out has zero size and createBitmap would throw, so null
        // tells the caller the capture failed.
        if (view.width <= 0 || view.height <= 0) return null
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        view.draw(canvas)
        return bmp
    }

    fun stretchGrayscale(original: Bitmap): Bitmap {
        val w = original.width
        val h = original.height
        val pixels = IntArray(w * h)
        original.getPixels(pixels, 0, w, 0, 0, w, h)

        // Sample every 4th pixel to find the gray range
        var minVal = 255
        var maxVal = 0
        for (i in pixels.indices step 4) {
            val p = pixels[i]
            val gray = (Color.red(p) * 0.299 + Color.green(p) * 0.587 + Color.blue(p) * 0.114).toInt()
            if (gray < minVal) minVal = gray
            if (gray > maxVal) maxVal = gray
        }

        // A uniform image would make the scale divide by zero, so it comes back as an unchanged
        // copy.
        if (maxVal == minVal) return original.copy(Bitmap.Config.ARGB_8888, false)

        // Stretch the gray range to 0-255 so faint watermarks become visible
        val scale = 255f / (maxVal - minVal)
        for (i in pixels.indices) {
            val p = pixels[i]
            val a = Color.alpha(p)
            val origGray = (Color.red(p) * 0.299 + Color.green(p) * 0.587 + Color.blue(p) * 0.114).toInt()

            // Unsampled pixels may lie outside minVal..maxVal, hence the clamp; e.g. min 100 and
            // max 110 give scale 25.5, so gray 105 maps to 127 and gray 112 to 306, clamped to
            // 255.
            val newGray = ((origGray - minVal) * scale).toInt().coerceIn(0, 255)
            pixels[i] = Color.argb(a, newGray, newGray, newGray)

        }

        val resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        resultBitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return resultBitmap
    }

    fun setupOverlay() {
        val decorView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val watermarkText = DiagnosticInfo.DEFAULT.buildDiagnosticInfo()
        watermarkDrawable = BlindWatermarkDrawable(this, watermarkText).apply {
            setAlpha(DEFAULT_WATER_ALPHA)
        }

        overlayView = View(this)
        overlayView?.background = watermarkDrawable
        // -1 is MATCH_PARENT; added after setContentView, the overlay is the last child of the
        // content frame and draws over the layout.
        decorView.addView(overlayView, ViewGroup.LayoutParams(-1, -1))
        overlayView?.isClickable = false
        overlayView?.isFocusable = false
    }

    fun revealWatermark() {
        ToastUtils.showText(this, "正在处理，请稍候...")
        val rootView = window.decorView.findViewById<View>(android.R.id.content)

        // Hiding the previous result first keeps it out of the new capture, since a GONE view is
        // not drawn.
        resultView?.setImageBitmap(null)
        resultView?.visibility = View.GONE

        val capturedBitmap = captureView(rootView)
        if (capturedBitmap == null) {
            ToastUtils.showText(this, "截图失败")
            return
        }

        // Capture ran on the main thread because View.draw must; only the pixel loop moves to
        // Default, and lifecycleScope cancels the job when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            val resultBitmap = stretchGrayscale(capturedBitmap)
            withContext(Dispatchers.Main) {
                resultView?.visibility = View.VISIBLE
                resultView?.setImageBitmap(resultBitmap)
                ToastUtils.showText(this@WatermarkTestActivity, "显影完成！")
            }
        }
    }

    override fun onDestroy() {
        (overlayView?.parent as? ViewGroup)?.removeView(overlayView)
        resultView?.setImageBitmap(null)
        watermarkDrawable = null
        overlayView = null
        resultView = null
        super.onDestroy()
    }
}
