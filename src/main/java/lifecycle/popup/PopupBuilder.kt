/*
 * Collects a popup's display settings through chained setters, each returning the same builder,
 * then packs them into one PopupInfo and enqueues it with the popup manager when show is called.
 * Values set after show do not reach the entry already enqueued.
 */
package lifecycle.popup

import androidx.lifecycle.LifecycleOwner
import cn.lannenia.peanut.popup.PopupManager

class PopupBuilder(private val popup: LifecyclePopup) {
    var priority: Int = 0
    private var isForced: Boolean = false
    /**
     * Null means no frequency limit is attached; the rule is passed through as is.
     */
    private var frequencyRule: FrequencyRule? = null
    private var condition: (LifecycleOwner) -> Boolean = { alwaysTrue(it) }
    var onDismiss: (() -> Unit)? = null
    var onShow: (() -> Unit)? = null

    fun setPriority(priority: Int): PopupBuilder {
        this.priority = priority
        return this
    }

    /**
     * A forced popup sorts ahead of every unforced one regardless of priority, as
     * PopupInfo.compareTo orders them.
     */
    fun setForced(forced: Boolean = true): PopupBuilder {
        this.isForced = forced
        return this
    }

    fun setRule(rule: FrequencyRule): PopupBuilder {
        this.frequencyRule = rule
        return this
    }

    fun setCondition(condition: (LifecycleOwner) -> Boolean): PopupBuilder {
        this.condition = condition
        return this
    }

    fun setOnShow(onShow: () -> Unit): PopupBuilder {
        this.onShow = onShow
        return this
    }

    fun setOnDismiss(onDismiss: () -> Unit): PopupBuilder {
        this.onDismiss = onDismiss
        return this
    }

    /**
     * Can be called more than once; each call enqueues a new PopupInfo.
     */
    fun show() {
        PopupManager.enqueuePopup(
            PopupInfo(
                popup = popup,
                priority = priority,
                isForced = isForced,
                frequencyRule = frequencyRule,
                condition = condition,
                onShow = onShow,
                onDismiss = onDismiss,
            )
        )
    }

    companion object {
        /** The default condition: the popup may show for any owner. */
        @JvmStatic
        fun alwaysTrue(owner: LifecycleOwner): Boolean = true
    }
}
