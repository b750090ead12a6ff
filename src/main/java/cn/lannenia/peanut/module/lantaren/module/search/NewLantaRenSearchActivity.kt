/*
 * Search screen with two containers: a recommendation fragment and a result fragment, where only
 * one container is visible at a time. Typing only toggles the clear button. The search button, the
 * IME search action or Enter runs performSearch, which trims and validates the text and then calls
 * submitSearch. submitSearch writes the keyword back into the field, has the recommend fragment
 * save it, switches to the result container, asks the result fragment to search, hides the
 * keyboard and reports the search. Clearing the field returns to the default container and resets
 * the result views.
 */
package cn.lannenia.peanut.module.lantaren.module.search

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import analytics2.AnalyticsReporter
import androidx.core.content.ContextCompat
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.search.fragment.NewLantaRenSearchRecommendFragment
import cn.lannenia.peanut.module.lantaren.module.search.fragment.NewLantaRenSearchResultFragment
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivityNewLantaRenSearchBinding

class NewLantaRenSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityNewLantaRenSearchBinding
    /**
     * Null until initFragments runs, and all uses go through safe calls, so a search or clear
     * before then skips the fragment calls.
     */
    private var recommendFragment: NewLantaRenSearchRecommendFragment? = null
    private var resultFragment: NewLantaRenSearchResultFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewLantaRenSearchBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        initSearchHint()
        bindListeners()
        initFragments(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        showKeyboardDelayed()
    }

    private fun initSearchHint() {
        val searchHint = intent.getStringExtra("search_hint")
        val colorMain = UiUtils.getColor(R.color.color_17d2de)
        binding.searchEdt.hint = searchHint
        binding.searchTxt.setTextColor(colorMain)
        // Matches the clear button to the text the field holds now. Later edits are tracked by the
        // watcher added in bindListeners.
        setClearButtonVisible(binding.searchEdt.text?.isNotEmpty() == true)
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        // After recreation the FragmentManager may already hold these fragments under their tags.
        // Reusing them avoids stacking a second instance in the same container.
        val localRecommend = supportFragmentManager.findFragmentByTag(KEY_RECOMMEND_FRAGMENT)
            as? NewLantaRenSearchRecommendFragment
        val resolvedRecommend = localRecommend ?: NewLantaRenSearchRecommendFragment()
        val localResult = supportFragmentManager.findFragmentByTag(KEY_RESULT_FRAGMENT)
            as? NewLantaRenSearchResultFragment
        val resolvedResult = localResult ?: NewLantaRenSearchResultFragment()
        recommendFragment = resolvedRecommend
        resultFragment = resolvedResult
        // The transaction runs on first creation, or when either fragment is not attached, for
        // example a fresh instance made because its tag was not found. commitNow attaches both
        // synchronously, so they exist before the container switch below and before any search.
        if (savedInstanceState == null ||
            !resolvedRecommend.isAdded ||
            !resolvedResult.isAdded
        ) {
            supportFragmentManager.beginTransaction()
                .replace(binding.defaultContainer.id, resolvedRecommend, KEY_RECOMMEND_FRAGMENT)
                .replace(binding.resultContainer.id, resolvedResult, KEY_RESULT_FRAGMENT)
                .commitNow()
        }
        // Every start, including recreation, opens on the recommendation container with the
        // results hidden.
        showDefaultContainer()
    }

    private fun bindListeners() {
        binding.searchBackIv.setOnClickListener {
            CommonUtils2.hideSoftInput(binding.searchEdt)
            finish()
        }
        binding.searchClearIv.setOnClickListener {
            binding.searchEdt.text?.clear()
            showDefaultContainer()
            resultFragment?.resetViews()
        }
        binding.searchEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                setClearButtonVisible(s?.isNotEmpty() == true)
            }
        })
        binding.searchTxt.setOnClickListener {
            performSearch()
        }
        // Returning true consumes the action, and false lets other keys through. Enter counts only
        // on ACTION_DOWN, so a hardware key press does not search again on key up.
        binding.searchEdt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                performSearch()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun performSearch() {
        // Text that is only spaces, such as "   ", trims to "" and shows the prompt toast instead
        // of searching.
        val inputText = binding.searchEdt.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(inputText)) {
            UiUtils.showToast(this, R.string.input_search)
            return
        }
        submitSearch(inputText)
    }

    /**
     * Not private, and it skips the empty-text check that performSearch does, so callers must pass
     * a usable keyword.
     */
    fun submitSearch(keyword: String) {
        setKeyword(keyword)
        recommendFragment?.saveSearchKeyword(keyword)
        showResultContainer()
        resultFragment?.searchKeyword(keyword)
        CommonUtils2.hideSoftInput(binding.searchEdt)
        AnalyticsReporter.reportSearch(applicationContext, keyword)
    }

    private fun setKeyword(keyword: String) {
        // setText also fires the watcher's afterTextChanged. The cursor is then placed at the end,
        // so for "abc" the selection is 3, just after the last character.
        binding.searchEdt.setText(keyword)
        val position = keyword.length
        binding.searchEdt.setSelection(position)
        setClearButtonVisible(position > 0)
    }

    private fun setClearButtonVisible(visible: Boolean) {
        binding.searchClearIv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * On Android Q and later this uses the public cursor drawable API. Below that it uses
     * reflection on TextView's editor object: first it sets mCursorDrawable to a two-slot array
     * holding the same drawable, then falls back to mCursorDrawableRes on the editor, and finally
     * to mCursorDrawableRes on the TextView. Every failure is swallowed, so the cursor keeps its
     * default look.
     */
    private fun setCursorDrawable(editText: EditText, drawableRes: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(drawableRes)
            return
        }
        try {
            val field = TextView::class.java.getDeclaredField("mEditor")
            field.isAccessible = true
            val editor = field.get(editText) ?: return
            val drawables = arrayOfNulls<Drawable>(2)
            drawables[0] = ContextCompat.getDrawable(this, drawableRes)
            drawables[1] = drawables[0]
            try {
                val cursorDrawableField = editor.javaClass.getDeclaredField("mCursorDrawable")
                cursorDrawableField.isAccessible = true
                cursorDrawableField.set(editor, drawables)
            } catch (exception: NoSuchFieldException) {
                try {
                    val drawableResField = editor.javaClass.getDeclaredField("mCursorDrawableRes")
                    drawableResField.isAccessible = true
                    drawableResField.set(editor, drawableRes)
                } catch (ignored: Exception) {
                }
            }
        } catch (exception: Exception) {
            try {
                val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                field.isAccessible = true
                field.set(editText, drawableRes)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * 延迟唤起键盘
     */
    private fun showKeyboardDelayed() {
        val searchEdt = binding.searchEdt
        // Runs 200 ms after each resume. The finishing and destroyed check stops the keyboard from
        // opening for an activity that is closing.
        searchEdt.postDelayed({
            if (!isFinishing && !isDestroyed) {
                KeyboardUtils.showKeyboard(searchEdt)
            }
        }, 200)
    }

    private fun showDefaultContainer() {
        binding.defaultContainer.visibility = View.VISIBLE
        binding.resultContainer.visibility = View.GONE
    }

    private fun showResultContainer() {
        binding.defaultContainer.visibility = View.GONE
        binding.resultContainer.visibility = View.VISIBLE
    }

    /**
     * On each ACTION_DOWN, takeIf yields null when the touch falls outside the field's visible
     * on-screen rectangle, and run then hides the keyboard and drops focus. The event is always
     * passed on to the normal dispatch afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            binding.searchEdt.takeIf {
                val rect = Rect()
                it.getGlobalVisibleRect(rect)
                rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
            } ?: run {
                CommonUtils2.hideSoftInput(binding.searchEdt)
                binding.searchEdt.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * These tags link initFragments to the instances the FragmentManager restores.
         */
        const val KEY_RECOMMEND_FRAGMENT = "tag_search_recommend_fragment"
        const val KEY_RESULT_FRAGMENT = "tag_search_result_fragment"
    }
}
