/*
 * Adapts PanelListener to four optional lambdas. Each registration method stores one handler and
 * replaces any earlier one, and each override passes its arguments on unchanged. Events with no
 * handler registered are dropped. The handlers are independent, so they can be registered in any
 * order.
 */
package listeners

import panel.PanelInfo

class PanelListener2 : PanelListener {
    private var onKeyboard: (() -> Unit)? = null
    private var onNone: (() -> Unit)? = null
    private var onPanel: ((info: PanelInfo?) -> Unit)? = null
    /**
     * Receives the panel, the portrait flag, then the old width and height before the new ones.
     */
    private var onPanelSizeChange: ((panelInfo: PanelInfo?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit)? = null

    fun onKeyboard(onKeyboard: () -> Unit) {
        this.onKeyboard = onKeyboard
    }

    fun onNone(onNone: () -> Unit) {
        this.onNone = onNone
    }

    fun onPanel(onPanel: (info: PanelInfo?) -> Unit) {
        this.onPanel = onPanel
    }

    fun onPanelSizeChange(onPanelSizeChange: (panelInfo: PanelInfo?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit) {
        this.onPanelSizeChange = onPanelSizeChange
    }

    override fun onKeyboard() {
        onKeyboard?.invoke()
    }

    override fun onNone() {
        onNone?.invoke()
    }

    override fun onPanel(panelInfo: PanelInfo?) {
        onPanel?.invoke(panelInfo)
    }

    /**
     * Keeps the argument order of the interface method, so the handler gets the old size before
     * the new one.
     */
    override fun onPanelSizeChange(panelInfo: PanelInfo?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {
        onPanelSizeChange?.invoke(panelInfo, portrait, oldWidth, oldHeight, width, height)
    }
}
