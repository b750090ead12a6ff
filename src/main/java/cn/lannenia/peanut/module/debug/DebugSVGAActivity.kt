/*
 * Debug screen that parses a bundled SVGA asset, plays it in a looping image view and applies view
 * transform effects. onCreate inflates the layout, registers playback callbacks in initViews and
 * then calls loadSvga. The parse result arrives asynchronously, sets videoItem and loaded, and
 * hands off to showVideo on the UI thread. The play, pause and stop handlers refuse to act until
 * loaded is true, and reload clears that flag before parsing again. The effect buttons share one
 * animator slot, which cancelAnimator empties before each new effect is stored.
 */
package cn.lannenia.peanut.module.debug

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.media.view.SimpleAnimationCallback
import app.ui.binding.DebugSvgaBinding
import cn.lannenia.im.utils.pulseAlpha
import cn.lannenia.im.utils.pulseScale
import cn.lannenia.im.utils.resetViewTransform
import cn.lannenia.im.utils.shakeHorizontally
import cn.lannenia.im.utils.shakeVertically
import cn.lannenia.im.utils.spin
import com.opensource.svgaplayer.c_2
import com.opensource.svgaplayer.e_2
import com.lannenia.base.activity.BaseActivity
import java.io.IOException

class DebugSVGAActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later handler
     * reuses the same binding.
     */
    private val binding: DebugSvgaBinding by lazy {
        DebugSvgaBinding.inflate(layoutInflater)
    }
    /**
     * Set together with loaded in the parse callback, and cleared together with it on reload and
     * destroy.
     */
    private var videoItem: e_2? = null
    /**
     * The flag every playback button checks first; it stays false after a failed parse.
     */
    private var loaded = false
    /**
     * Holds the most recent effect animator so the next effect or the stop-effects button can
     * cancel it.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Passed unchanged to every effect helper, so each effect gets 1500.
     */
    private val duration = 1500L

    companion object {
        const val SVGA_FILE_NAME = "switch_guide.svga"
    }

    fun onPlayClick(view: View) {
        try {
            if (!loaded) {
                Toast.makeText(this, "动画尚未加载完成", Toast.LENGTH_SHORT).show()
                return
            }
            // Checking isAnimating keeps a second tap from restarting playback that is already
            // running.
            if (binding.svgaImageView.isAnimating) {
                Toast.makeText(this, "动画正在播放中", Toast.LENGTH_SHORT).show()
                return
            }
            binding.svgaImageView.startAnimation()
            updateStatus("状态: 播放中")
            Toast.makeText(this, "开始播放动画", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e(TAG, "播放动画失败", e)
            updateStatus("状态: 播放失败")
            Toast.makeText(this, "播放失败: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun onPauseClick(view: View) {
        try {
            if (!loaded) {
                Toast.makeText(this, "动画尚未加载完成", Toast.LENGTH_SHORT).show()
                return
            }
            // Only a running animation is paused; otherwise a toast is shown and the status label
            // keeps its current text.
            if (binding.svgaImageView.isAnimating) {
                binding.svgaImageView.pauseAnimation()
                updateStatus("状态: 已暂停")
                Toast.makeText(this, "动画已暂停", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "动画未在播放", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e(TAG, "暂停动画失败", e)
            Toast.makeText(this, "暂停失败: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }


    fun onStopClick(view: View) {
        try {
            if (!loaded) {
                Toast.makeText(this, "动画尚未加载完成", Toast.LENGTH_SHORT).show()
                return
            }
            // Called without an isAnimating check, so stopping an idle view still sets the stopped
            // status.
            binding.svgaImageView.stopAnimation()
            updateStatus("状态: 已停止")
            Toast.makeText(this, "动画已停止", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e(TAG, "停止动画失败", e)
            Toast.makeText(this, "停止失败: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun onRotateClick(view: View) {
        // Every effect handler cancels the previous animator first, so at most one is tracked at a
        // time; the helper's return value then replaces it.
        cancelAnimator()
        animator = spin(duration)
    }

    fun onFadeClick(view: View) {
        cancelAnimator()
        animator = pulseAlpha(duration)
    }

    fun onShakeClick(view: View) {
        cancelAnimator()
        animator = shakeHorizontally(duration)
    }

    fun onBounceClick(view: View) {
        cancelAnimator()
        animator = shakeVertically(duration)
    }

    fun onPulseClick(view: View) {
        cancelAnimator()
        animator = pulseScale(duration)
    }

    fun onStopEffectsClick(view: View) {
        cancelAnimator()
        // Runs after cancelAnimator, so no tracked animator is left running while the transform is
        // reset.
        resetViewTransform()
    }

    fun onReloadClick(view: View) {
        try {
            if (binding.svgaImageView.isAnimating) {
                binding.svgaImageView.stopAnimation()
            }
            // Clearing loaded before loadSvga makes play, pause and stop refuse until the new
            // parse's onComplete sets it again.
            loaded = false
            videoItem = null
            updateStatus("状态: 重新加载中...")
            setInfoText("动画信息: 正在重新加载...")
            loadSvga()
            Toast.makeText(this, "重新加载动画", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e(TAG, "重新加载动画失败", e)
            updateStatus("状态: 重新加载失败")
            setInfoText("错误: " + e.message)
            Toast.makeText(this, "重新加载失败: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initViews() {
        binding.svgaImageView.setCallback(object : SimpleAnimationCallback() {
            override fun onFinished() {
                updateStatus("状态: 播放完成")
                Toast.makeText(this@DebugSVGAActivity, "动画播放完成", Toast.LENGTH_SHORT).show()
            }

            override fun onFrameProgress(frame: Int, percentage: Double) {
                // Throttles the info label to frames 0, 30, 60 and so on; a percentage of 45.67 is
                // shown as 45.7.
                if (frame % 30 == 0) {
                    setInfoText("当前帧: ${frame}, 进度: ${String.format("%.1f", percentage)}%")
                }
            }

            override fun onResume() {
                updateStatus("状态: 重复播放中")
            }

            override fun onPause() {
                updateStatus("状态: 已暂停")
                Toast.makeText(this@DebugSVGAActivity, "动画暂停", Toast.LENGTH_SHORT).show()
            }

            override fun onStart() {
                updateStatus("状态: 播放中")
                Toast.makeText(this@DebugSVGAActivity, "动画开始播放", Toast.LENGTH_SHORT).show()
            }
        })
        binding.svgaImageView.loops = -1 // 设置无限循环
        binding.svgaImageView.clearsAfterStop = false
        binding.svgaImageView.clearsAfterDetached = false
        updateStatus("状态: 初始化中...")
        setFileText("文件: $SVGA_FILE_NAME")
        setInfoText("动画信息: 等待加载...")
    }

    override fun onDestroy() {
        // super.onDestroy runs before the cleanup, and any failure during cleanup is only logged.
        super.onDestroy()
        try {
            if (binding.svgaImageView.isAnimating) {
                binding.svgaImageView.stopAnimation()
            }
            binding.svgaImageView.clear()
            videoItem = null
            loaded = false
        } catch (e: Exception) {
            Log.e(TAG, "清理SVGA资源失败", e)
        }
    }

    private fun showLoadError() {
        updateStatus("状态: 解析失败")
        setInfoText("错误: 文件解析失败")
        Toast.makeText(this, "SVGA文件解析失败", Toast.LENGTH_SHORT).show()
    }

    private fun showVideo(videoItem: e_2) {
        try {
            binding.svgaImageView.setVideoItem(videoItem)
            // Both operands become Double, so f = 60 and e = 30 give 2.0, shown as 2.00; e = 0
            // yields Infinity or NaN rather than an exception.
            val seconds = videoItem.f.toDouble() / videoItem.e.toDouble()
            setInfoText("尺寸: ${videoItem.d.c}x${videoItem.d.d}, 帧数: ${videoItem.f}, 时长: ${String.format("%.2f", seconds)}秒")
            // Playback starts as soon as the item is set, and with loops set to -1 in initViews it
            // repeats until stopped.
            binding.svgaImageView.startAnimation()
            updateStatus("状态: 播放中")
            Toast.makeText(this, "SVGA加载成功，开始播放", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e(TAG, "设置SVGA视频实体失败", e)
            updateStatus("状态: 播放失败")
            setInfoText("错误: ${e.message}")
            Toast.makeText(this, "播放动画失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateStatus(status: String) {
        binding.tvStatus.text = status
    }

    private fun setInfoText(info: String) {
        binding.tvAnimationInfo.text = info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initViews must run before loadSvga so the callback and loop settings are in place before
        // showVideo can start playback.
        initViews()
        loadSvga()
    }

    private fun setFileText(file: String) {
        binding.tvFileInfo.text = file
    }

    private fun loadSvga() {
        try {
            updateStatus("状态: 加载中...")
            setInfoText("动画信息: 正在解析SVGA文件...")

            // A new parser is created on every load, including each reload.
            val parser = c_2(this)

            // Results arrive only through the callback; the catch blocks below see only exceptions
            // thrown while starting the parse.
            parser.L(
                SVGA_FILE_NAME,
                object : c_2.c_3 {
                    override fun onError() {
                        Log.e(TAG, "SVGA文件解析失败")
                        // runOnUiThread runs the block at once when already on the UI thread and
                        // posts it there otherwise, because the thread that calls back is not
                        // fixed here.
                        runOnUiThread { showLoadError() }
                    }

                    override fun onComplete(videoItem: e_2) {
                        // The fields are set before showVideo is posted, so the buttons work as
                        // soon as this runs, even if the posted block has not run yet.
                        this@DebugSVGAActivity.videoItem = videoItem
                        loaded = true
                        runOnUiThread { showVideo(videoItem) }
                    }
                })
        } catch (e: IOException) {
            Log.e(TAG, "读取assets文件失败: $SVGA_FILE_NAME", e)
            updateStatus("状态: 文件读取失败")
            setInfoText("错误: 无法读取文件 - ${e.message}")
            Toast.makeText(this, "读取SVGA文件失败: ${e.message}", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e(TAG, "加载SVGA文件时发生未知错误", e)
            updateStatus("状态: 未知错误")
            setInfoText("错误: ${e.message}")
            Toast.makeText(this, "加载SVGA文件失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun cancelAnimator() {
        try {
            // Exceptions from cancel are swallowed so that animator is always reset to null.
            animator?.cancel()
        } catch (ignored: Exception) {
        }
        animator = null
    }
}
