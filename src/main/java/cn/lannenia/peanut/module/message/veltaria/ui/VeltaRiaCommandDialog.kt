/*
 * Shows a bottom-anchored dialog that lists commands in a RecyclerView through CommandAdapter and
 * passes selectedKey to it. Picking an item dismisses the dialog and then calls onSelected. The
 * cancel text and a touch outside go through cancel(), which also calls onCancelled, so a pick
 * never triggers the cancel callback.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import app.message.queue.CommandAdapter
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.common.dialog.WeakDialog
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaCommandBean
import app.ui.binding.VeltaRiaCommandBinding

/** 从底部弹出的命令选择弹窗 */
class VeltaRiaCommandDialog(
    context: Context,
    commands: List<VeltaRiaCommandBean>,
    selectedKey: String?,
    onSelected: (VeltaRiaCommandBean) -> Unit,
    private val onCancelled: () -> Unit
) : WeakDialog(context, R.style.dialog_bottom_anim, 0) {

    init {
        val binding = VeltaRiaCommandBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // 点击遮罩区域可取消
        setCanceledOnTouchOutside(true)
        binding.cancelTxt.setOnClickListener { cancel() }
        binding.listRv.layoutManager = LinearLayoutManager(context)
        binding.listRv.adapter = CommandAdapter(commands, selectedKey) { bean ->
            dismiss()
            // Runs after dismiss, so the controller sees the dialog already closed.
            onSelected(bean)
        }
    }

    override fun cancel() {
        super.cancel()
        onCancelled()  // 通知控制器清理弹窗并恢复焦点
    }

    override fun show() {
        super.show()
        // Set after super.show: full width, wrapped height, pinned to the bottom, with the soft
        // keyboard kept hidden.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
}
