/*
 * Bottom-aligned dialog that runs a Harmony detection, shows a short summary and a sectioned
 * detail text, and keeps both joined for copying. onViewCreated wires the buttons and passes
 * DeviceInfoSource.detect() to showResult. showResult fills the two TextViews and infoText, which
 * the copy button then places on the clipboard. Refresh disables its button, detects again
 * synchronously, and posts the button reset to a later turn of the main queue. The label helpers
 * turn stored codes into Chinese text, and most steps catch and print their own exceptions instead
 * of throwing.
 */
package cn.lannenia.common.env.harmony.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.R
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.env.harmony.model.HarmonyDetectInfo
import cn.lannenia.common.env.harmony.model.HarmonyDetectResult
import app.ui.binding2.HarmonyOsInfoDialogBinding
import app.device.DeviceInfoSource
import toast.ToastUtils
import kotlin.jvm.JvmStatic

/**
 * 鸿蒙检测信息对话框
 */
class HarmonyOsInfoDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "HarmonyOsInfoDialog"

        /** 展示对话框，已存在的同名对话框会先关闭 */
        @JvmStatic
        fun show(fragmentManager: FragmentManager): HarmonyOsInfoDialog? {
            // Any exception from the lookup, dismiss or show is printed, and null is returned
            // instead of a dialog.
            return runCatching {
                val existing = fragmentManager.findFragmentByTag(TAG) as? HarmonyOsInfoDialog
                existing?.dismissAllowingStateLoss()
                HarmonyOsInfoDialog().apply {
                    show(fragmentManager, TAG)
                }
            }.onFailure { e -> e.printStackTrace() }.getOrNull()
        }
    }

    /**
     * Inflated on first access, which is onCreateView, so every click handler and showResult touch
     * those same views.
     */
    private val binding: HarmonyOsInfoDialogBinding by lazy {
        HarmonyOsInfoDialogBinding.inflate(layoutInflater)
    }

    /**
     * Stays empty until showResult succeeds, so copying before then copies an empty string.
     */
    private var infoText: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        runCatching {
            binding.refreshBtn.setOnClickListener { refresh() }
            binding.copyBtn.setOnClickListener { copyToClipboard() }
            binding.closeBtn.setOnClickListener { dismissAllowingStateLoss() }
            // Detection runs synchronously on the main thread while the view is being set up.
            showResult(DeviceInfoSource.detect())
        }.onFailure { e -> e.printStackTrace() }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // 底部对齐，宽度全屏，高度为屏幕的 75%
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is a fraction of the screen, for example 2400 px × 0.75 = 1800 px; the width
        // fills the screen.
        attributes.height = (resources.displayMetrics.heightPixels * 0.75).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    private fun copyToClipboard() {
        runCatching {
            // This return leaves copyToClipboard entirely, so a detached dialog copies nothing and
            // shows no toast.
            val ctx = context ?: return
            val manager = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            manager?.setPrimaryClip(ClipData.newPlainText("HarmonyOsInfo", infoText))
            ToastUtils.showAppResToast(R.string.harmony_os_info_dialog_copy_success)
        }.onFailure { e -> e.printStackTrace() }
    }

    private fun refresh() {
        runCatching {
            // Only an enabled button goes ahead, so taps while a refresh is pending do nothing.
            binding.refreshBtn.takeIf { it.isEnabled }?.let { btn ->
                btn.isEnabled = false
                btn.alpha = 0.5f
                btn.text = getString(R.string.harmony_os_info_dialog_refreshing)
                showResult(DeviceInfoSource.detect())
                // Posting makes the reset run after this click handler returns rather than inline;
                // by then showResult has already replaced the text.
                binding.summaryTxt.post { resetRefreshButton(btn) }
            }
        }.onFailure { e -> e.printStackTrace() }
    }

    private fun resetRefreshButton(btn: TextView) {
        runCatching {
            // Skips the reset once the fragment is detached, because getString needs an attached
            // context.
            if (!isAdded) return@runCatching
            btn.isEnabled = true
            btn.alpha = 1f
            btn.text = getString(R.string.harmony_os_info_dialog_refresh)
            ToastUtils.showAppResToast(R.string.harmony_os_info_dialog_refresh_done)
        }
    }

    /**
     * If any step throws, the later steps are skipped, so the displayed text and infoText can
     * disagree with each other.
     */
    fun showResult(r: HarmonyDetectResult) {
        runCatching {
            binding.summaryTxt.text = buildSummary(r)
            binding.contentTxt.text = buildDetailText(r.info)
            infoText = buildFullText(r)
        }.onFailure { e -> e.printStackTrace() }
    }

    private fun buildSummary(r: HarmonyDetectResult): String {
        val info = r.info
        return buildString {
            appendLine("是否鸿蒙：${yesNo(r.isHarmony)}")
            appendLine("是否纯鸿蒙：${yesNo(r.isPureHarmony)}")
            appendLine("是否兼容层：${yesNo(r.isCompatLayer)}")
            appendLine("系统类型：${systemTypeLabel(info.systemType)}")
            appendLine("兼容层类型：${envTypeLabel(info.envType)}")
            // Uses append rather than appendLine, so the summary ends without a newline. The
            // Build.DISPLAY line gets its own leading line break.
            append("判定来源：${detectSourceLabel(info.detectSource)}")

            // ifEmpty turns an empty value into null, so both a missing key and an empty value
            // omit the line.
            val display = info.systemProps["Build.DISPLAY"]?.ifEmpty { null }
            if (display != null) {
                appendLine()
                append("Build.DISPLAY：$display")
            }
        }
    }

    /**
     * An unrecognised code is shown as it is and an empty one as 未知, so "foo" → "foo" and "" →
     * "未知". The other label helpers follow the same rule.
     */
    private fun systemTypeLabel(value: String): String = when (value) {
        "pure_harmony" -> "纯鸿蒙（NEXT / 兼容层）"
        "non_pure_harmony" -> "非纯鸿蒙（AOSP 底座）"
        "android" -> "普通 Android"
        else -> value.ifEmpty { "未知" }
    }

    private fun runtimeLabel(value: String): String = when (value) {
        "pure" -> "纯鸿蒙"
        "compat_layer" -> "兼容层容器"
        "legacy_aosp" -> "非纯鸿蒙直接运行"
        "none" -> "非鸿蒙"
        else -> value.ifEmpty { "未知" }
    }

    private fun envTypeLabel(value: String): String = when (value) {
        "zhuoyitong" -> "卓易通"
        "easy_abroad" -> "出境易"
        "harmony_container" -> "通用鸿蒙容器（未细分）"
        "none" -> "无"
        else -> value.ifEmpty { "未知" }
    }

    private fun confidenceLabel(value: String): String = when (value) {
        "high" -> "高"
        "medium" -> "中"
        "low" -> "低"
        "none" -> "无"
        else -> value.ifEmpty { "未知" }
    }

    private fun detectSourceLabel(value: String): String = when (value) {
        "container_class" -> "卓易通容器类"
        "build_display" -> "Build.DISPLAY（System 构建号）"
        "system_property" -> "系统属性"
        "incremental" -> "Build.INCREMENTAL"
        "system_file" -> "系统文件"
        "build_ex" -> "BuildEx 反射"
        "cgroup" -> "cgroup 容器特征"
        "package_or_prop" -> "包名或弱属性"
        "none" -> "无"
        else -> value.ifEmpty { "未知" }
    }

    private fun yesNo(value: Boolean): String = if (value) "是" else "否"

    private fun buildDetailText(info: HarmonyDetectInfo): String {
        return buildString {
            appendLine("----- 基础信息 -----")
            // Each label is followed by its raw code in brackets, so codes with no mapping are
            // still visible.
            appendLine("系统类型：${systemTypeLabel(info.systemType)}（${info.systemType}）")
            appendLine("运行形态：${runtimeLabel(info.harmonyRuntime)}（${info.harmonyRuntime}）")
            appendLine("兼容层类型：${envTypeLabel(info.envType)}（${info.envType}）")
            appendLine("判定置信度：${confidenceLabel(info.envConfidence)}（${info.envConfidence}）")
            appendLine("判定来源：${detectSourceLabel(info.detectSource)}（${info.detectSource}）")
            appendLine("系统品牌标识：${info.harmonyOsBrand.ifEmpty { "未知" }}")
            appendLine("厂商：${info.manufacturer.ifEmpty { "未知" }}")
            appendLine("品牌：${info.brand.ifEmpty { "未知" }}")
            appendLine("机型：${info.model.ifEmpty { "未知" }}")
            appendLine("卓易通容器类：${yesNo(info.containerClassFound)}")
            appendLine()

            appendLine("----- 命中特征 -----")
            // An empty list joins to "", which ifEmpty replaces with 无.
            appendLine(info.matchedKeywords.joinToString("\n").ifEmpty { "无" })
            appendLine()

            appendLine("----- 可疑特征 -----")
            appendLine(info.suspectKeywords.joinToString("\n").ifEmpty { "无" })
            appendLine()

            appendLine("----- 鸿蒙系统文件 -----")
            appendLine(info.harmonySystemFiles.joinToString("\n").ifEmpty { "无" })
            appendLine()

            appendLine("----- 系统属性 / Build -----")
            if (info.systemProps.isEmpty()) {
                appendLine("无")
            } else {
                // Entries are printed one key=value per line, in the map's own iteration order.
                info.systemProps.forEach { (k, v) -> appendLine("$k=$v") }
            }

            appendLine()
            appendLine("----- cgroup 预览 -----")
            // The final section uses append, so the detail text also ends without a newline.
            append(info.cgroupPreview.ifEmpty { "无" })
        }
    }

    /**
     * Summary and detail are rebuilt rather than read back from the views. Because the summary has
     * no trailing newline, the two appendLine calls leave exactly one blank line between them.
     */
    private fun buildFullText(r: HarmonyDetectResult): String {
        val summary = buildSummary(r)
        val detail = buildDetailText(r.info)
        return buildString {
            append(summary)
            appendLine()
            appendLine()
            append(detail)
        }
    }
}
