/*
 * Lists commands in a RecyclerView and marks the one whose command string equals selectedCommand.
 * The list and the selection are fixed when the adapter is built. A tap only passes the item to
 * onSelected, and the adapter never changes its own highlight.
 */
package app.message.queue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VeltaRiaCommandItemBinding
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaCommandBean

internal class CommandAdapter(
    private val commands: List<VeltaRiaCommandBean>,
    private val selectedCommand: String?,
    private val onSelected: (VeltaRiaCommandBean) -> Unit,
) : RecyclerView.Adapter<CommandAdapter.CommandViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CommandViewHolder =
        CommandViewHolder(
            VeltaRiaCommandItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun getItemCount(): Int = commands.size

    override fun onBindViewHolder(
        holder: CommandViewHolder,
        position: Int,
    ) {
        val item = commands[position]
        holder.binding.apply {
            nameText.text = item.command
            descText.text = item.desc
            // Matching is by command string, so items that share a command string are all marked.
            selectedRadio.isChecked = item.command == selectedCommand
            root.isSelected = item.command == selectedCommand
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now.
            root.setOnClickListener { onSelected(item) }
        }
    }

    class CommandViewHolder(
        val binding: VeltaRiaCommandItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
