/*
 * Shows a fixed list of log strings in a RecyclerView, using one plain TextView per row that is
 * built in code.
 */
package app.log

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LogListAdapter(private val logs: List<String>) : RecyclerView.Adapter<LogListAdapter.LogViewHolder>() {

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        // 设置日志内容
        val logText = logs[position]
        holder.textView.text = logText
    }

    override fun getItemCount(): Int {
        return logs.size // 返回日志条目的总数
    }

    // 创建 ViewHolder（实例化 itemView）
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val textView = TextView(parent.context)
        // setPadding takes raw pixels, not dp, so the padding is 8 pixels on each side.
        textView.setPadding(8, 8, 8, 8)
        // The textSize property is set in scaled pixels.
        textView.textSize = 14f

        return LogViewHolder(textView)
    }

    // ViewHolder 类，用于缓存每个日志条目的视图
    class LogViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
