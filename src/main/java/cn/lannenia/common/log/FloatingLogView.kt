/*
 * A draggable overlay window with a floating button that opens and closes a log panel. Lines
 * passed to addLog go into logLines and show in a RecyclerView, which can be filtered by keyword
 * (ignoring case), cleared, or saved to a timestamped text file. show2 adds the view to
 * WindowManager and hide removes it. One shared LayoutParams is changed both by dragging and by
 * focus switching, and each change is pushed with updateViewLayout. Touches on the button are read
 * as a drag or a tap using a 5-pixel threshold.
 */
package cn.lannenia.common.log

import app.log.LogListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.R
import java.io.File
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class FloatingLogView(context: Context) : FrameLayout(context), View.OnTouchListener {

    private val windowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Reused for addView and every updateViewLayout, so changes to position and flags persist.
     */
    private val layoutParams = WindowManager.LayoutParams()

    private val floatingButton: Button
    private val logPanel: View
    private val recyclerView: RecyclerView
    private val searchInput: EditText
    private val clearButton: Button
    private val saveButton: Button

    private var dragged = false
    private var logPanelVisible = false

    /**
     * Full, unfiltered log; filtered views are built from it as new lists.
     */
    private val logLines = mutableListOf<String>()
    /**
     * Shares logLines, so notifyItemInserted is enough after a plain append.
     */
    private val logAdapter = LogListAdapter(logLines)
    private var lastRawX = 0f
    private var lastRawY = 0f

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_floating_log, this, true)

        // Each lookup uses !!, so construction fails if the layout lacks any of these ids.
        floatingButton = root.findViewById<Button>(R.id.btn_floating)!!
        logPanel = root.findViewById<View>(R.id.log_panel)!!
        recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)!!
        searchInput = root.findViewById<EditText>(R.id.et_search)!!
        clearButton = root.findViewById<Button>(R.id.btn_clear)!!
        saveButton = root.findViewById<Button>(R.id.btn_save)!!

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = logAdapter

        floatingButton.setOnClickListener { togglePanel() }
        // onTouch consumes down, move and up, so a click reaches togglePanel only through
        // performClick there.
        floatingButton.setOnTouchListener(this)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                filterLogs(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        clearButton.setOnClickListener { clearLogs() }

        saveButton.setOnClickListener { saveLogs() }
        // The overlay only takes focus while the search box is being edited
        searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setWindowFocusable(true)
                showKeyboard(searchInput)
            } else {
                hideKeyboard(searchInput)
                setWindowFocusable(false)
            }
        }

        // 设置 WindowManager 参数
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.TRANSLUCENT
        // Starts non-focusable so key input goes to whatever is underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.x = 0
        // Window starts at the top-left corner, 100 px down.
        layoutParams.y = 100
    }

    fun show2() {
        // Guards against adding the same view twice, which WindowManager rejects.
        if (parent == null) {
            windowManager.addView(this, layoutParams)
        }
    }

    fun addLog(log: String) {
        logLines.add(log)
        val keyword = searchInput.text.toString()
        // With a keyword, the filtered list is rebuilt and shows the new line only if it matches.
        // Without one, a plain insert is enough if logAdapter is shown; otherwise logAdapter is
        // reattached to show the full list.
        if (keyword.isNotEmpty()) {
            filterLogs(keyword)
        } else if (recyclerView.adapter === logAdapter) {
            logAdapter.notifyItemInserted(logLines.size - 1)
        } else {
            recyclerView.adapter = logAdapter
        }
        recyclerView.scrollToPosition(logLines.size - 1)
    }

    fun hide() {
        if (parent != null) windowManager.removeView(this)
    }

    fun togglePanel() {
        logPanelVisible = !logPanelVisible
        logPanel.visibility = if (logPanelVisible) View.VISIBLE else View.GONE
    }

    fun clearLogs() {
        logLines.clear()
        // A fresh adapter over the now-empty shared list replaces whatever filtered adapter was
        // showing.
        recyclerView.adapter = LogListAdapter(logLines)
    }

    fun saveLogs() {
        val file = File(
            context.getExternalFilesDir(null),
            "logs_${System.currentTimeMillis()}.txt"
        )
        // Writes every stored line whatever the active filter, joined by newlines with none at the
        // end.
        file.writeText(logLines.joinToString("\n"))
        Toast.makeText(context, "日志已保存：${file.absolutePath}", Toast.LENGTH_SHORT).show()

    }

    fun filterLogs(keyword: String) {
        // Matching ignores case, so "err" keeps "ERROR: x". Filtering copies the lines, so later
        // additions appear only when addLog filters again.
        val filtered = if (keyword.isEmpty()) logLines else logLines.filter { it.contains(keyword, true) }
        recyclerView.adapter = LogListAdapter(filtered)
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                dragged = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the last applied position, so small moves add up. Moves
                // of 3 px then 3 px give dx = 6, which passes the threshold and shifts the window
                // 6 px.
                val dx = event.rawX - lastRawX
                val dy = event.rawY - lastRawY
                if (abs(dx) > 5 || abs(dy) > 5) {
                    dragged = true
                    layoutParams.x += dx.toInt()
                    layoutParams.y += dy.toInt()
                    windowManager.updateViewLayout(this, layoutParams)
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A press that never moved more than 5 px counts as a tap.
                if (!dragged) floatingButton.performClick()
                return true
            }
        }
        // Other actions, such as cancel, are left unconsumed.
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (parent != null) windowManager.removeView(this)
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(view: View) {
        val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(view: View) {
        val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun setWindowFocusable(focusable: Boolean) {
        if (focusable) {
            // Clears only the non-focusable bit and leaves any other flags as they are.
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
        } else {
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        windowManager.updateViewLayout(this, layoutParams)
    }
}
