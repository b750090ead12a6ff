/*
 * Shows a list of NotificationItem rows in a RecyclerView, each with marquee text, an optional
 * icon and, in expandable lists, an expand button. setItems replaces the whole list and the
 * expanded flag together and rebinds every row. onBindViewHolder passes the adapter's current
 * flags and callbacks into the holder's bind, so each row captures them at bind time. A callback
 * assigned to expandAction or onItemClick reaches only rows bound after the assignment.
 */
package notification

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.R
import cn.lannenia.common.view.marquee.SystemMarqueeTextView

/**
 * Fixed at construction; when false no row ever shows the expand button, whatever expanded is.
 */
class NotificationAdapter(
    private val expandable: Boolean
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    private var expanded: Boolean = false

    private var items: List<NotificationItem> = emptyList()

    var expandAction: (() -> Unit)? = null

    var onItemClick: ((NotificationItem) -> Unit)? = null




    /**
     * A full refresh is needed because expanded decides which row shows the button, not only the
     * item data.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<NotificationItem>, expanded: Boolean = false) {
        items = newItems
        this.expanded = expanded
        notifyDataSetChanged()

    }
    class NotificationViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {


        fun bind(
            item: NotificationItem,
            position: Int,
            expanded: Boolean,
            expandable: Boolean,
            expandAction: (() -> Unit)?,
            onItemClick: ((NotificationItem) -> Unit)?
        ) {
            val expandButton = itemView.findViewById<View>(R.id.btn_expand)

            if (expandable) {
                // The button appears only at position 1 when the list is both expandable and
                // expanded; with three items, row 1 shows it and rows 0 and 2 hide it.
                if (expanded && position == 1) {
                    expandButton.visibility = View.VISIBLE
                    expandButton.setOnClickListener { expandAction?.invoke() }
                } else {
                    expandButton.visibility = View.GONE
                    // Clearing the listener matters because holders are recycled; a row that once
                    // showed the button would otherwise keep calling expandAction.
                    expandButton.setOnClickListener(null)
                }
            } else {

                expandButton.visibility = View.GONE
                expandButton.setOnClickListener(null)
            }


            // The whole row gets a listener even when onItemClick is null, in which case a click
            // does nothing.
            itemView.setOnClickListener { onItemClick?.invoke(item) }


            itemView.findViewById<SystemMarqueeTextView>(R.id.tv_notification).text = item.text

            val iconView = itemView.findViewById<View>(R.id.iv_icon)
            // The icon is set only if the iv_icon view is an ImageView; otherwise it is left
            // untouched.
            if (iconView is ImageView) {
                when {
                    // A resource id takes precedence over a URL; with neither, the image is
                    // cleared so a recycled row does not keep an old icon.
                    item.iconResId != null -> {

                        iconView.setImageResource(item.iconResId)
                    }
                    !item.iconUrl.isNullOrEmpty() -> {

                        ImageLoader.getInstance().loadBasic(iconView.context, iconView, item.iconUrl)
                    }
                    else -> {

                        iconView.setImageDrawable(null)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(
            items[position],
            position,
            expanded,
            expandable,
            expandAction,
            onItemClick
        )
    }

    override fun getItemCount(): Int = items.size
}
