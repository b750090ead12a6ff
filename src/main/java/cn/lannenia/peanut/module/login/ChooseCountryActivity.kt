/*
 * Shows a searchable, sectioned country list with an alphabetical index bar, and hands the picked
 * country back to the caller. onCreate sets up both adapters, asks the presenter for the list,
 * then attaches the listeners. The presenter answers through showCountryList, which keeps the full
 * list and its sections. Each later redraw, whether from typing, Enter or a new list, ends in
 * updateCountryList. It rebuilds the flat row list and the letter-to-row map that index taps
 * scroll with.
 */
package cn.lannenia.peanut.module.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.bean.CountrySection
import cn.lannenia.peanut.module.login.adapter.CountryIndexBarAdapter
import cn.lannenia.peanut.module.login.adapter.CountryListAdapter
import cn.lannenia.peanut.util.TextHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.MVPBaseActivity
import app.ui.CountryListPresenter
import app.ui.CountryListView
import app.ui.binding.ActivityChooseCountryBinding
import app.util.SystemUtils
import app.locale.LocaleManager
import countryitem.CountryRowItem
import country.info.CountryInfoHolder
import bus.EventDispatcher
import textwatcher.SimpleTextWatcher

@Route(path = "/me/bind/choose_country")
class ChooseCountryActivity : MVPBaseActivity<CountryListPresenter, CountryListView>(), CountryListView {

    private lateinit var mBinding: ActivityChooseCountryBinding
    private var countryAdapter: CountryListAdapter? = null
    private var indexBarAdapter: CountryIndexBarAdapter? = null
    /**
     * Index letter to row position in the flattened list last given to the adapter. It is rebuilt
     * on every non-empty redraw.
     */
    private var positionMap: Map<String, Int> = mapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityChooseCountryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // initViews must run before initData: if the presenter answers at once, updateCountryList
        // needs countryAdapter to exist, or its null-safe calls would drop the list silently.
        initViews()
        initData()
        bindListeners()
    }

    private fun bindListeners() {
        mBinding.btnBack.setOnClickListener(::onBackButtonClick)
        mBinding.searchEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            // Every keystroke filters the whole stored list again. The clear button shows only
            // while there is text.
            override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                filterCountries(sequence)
                mBinding.clearIV.visibility = if (!sequence.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // Only the key-down of Enter is consumed. The key-up and all other keys pass through to
        // the field.
        mBinding.searchEdt.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(mBinding.searchEdt)
                filterCountries(mBinding.searchEdt.text)
                true
            } else {
                false
            }
        }
        mBinding.clearIV.setOnClickListener(::clearSearchText)
    }

    private fun clearSearchText(view: View) {
        // Clearing fires onTextChanged with empty text, which brings back the full sectioned list
        // and the index bar.
        mBinding.searchEdt.text.clear()
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    private fun initViews() {
        // The placeholder view is given the status bar's height so the content starts below it.
        findViewById<View>(R.id.view_status_bar).layoutParams.height =
            SystemUtils.getStatusBarHeight(this)
        countryAdapter = CountryListAdapter(mutableListOf())
        mBinding.countryRv.apply {
            countryAdapter?.let { adapter ->
                adapter.language = LocaleManager.apiLanguageCode
                adapter.updateTime = intent.getLongExtra("BUNDLE_COUNTRY_CODE", 0)
                // The == true turns the nullable result into a plain Boolean, so a missing extra
                // or intent yields true, and the codes are shown.
                adapter.showCountryCode = intent?.getBooleanExtra(
                    "BUNDLE_SHOW_COUNTRY_CODE", true
                ) == true
                adapter.setOnItemClickListener(::onCountryClick)
                this.adapter = adapter
            }
        }

        indexBarAdapter = CountryIndexBarAdapter().apply {
            setOnItemClickListener(::onIndexClick)
        }
        mBinding.countryIndexBar.adapter = indexBarAdapter
    }

    /**
     * Only CountryRowItem rows act; any other item type is ignored. The choice leaves two ways: an
     * "object" extra in the activity result, and a CountryInfoHolder event on the dispatcher.
     */
    private fun onCountryClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position)
        if (item is CountryRowItem) {
            val data = Intent().apply {
                putExtra("object", item.country)
            }
            setResult(RESULT_OK, data)
            EventDispatcher.getDefault().post(CountryInfoHolder(item.country))
            finish()
        }
    }

    private fun initData() {
        // The extra is passed on unchanged and is null when absent.
        val from = intent.getStringExtra("from")
        mPresenter?.loadCountryList(from)
    }

    /**
     * The unfiltered list from the presenter. Its sections are built once so that clearing a
     * search need not regroup it.
     */
    private var countries: List<CountryInfoBean> = mutableListOf()
    private var sections = emptyList<CountrySection>()

    private fun onIndexClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // A tap on anything that is not a String does nothing.
        val letter = adapter.getItem(position) as? String ?: return
        scrollToLetter(letter)
    }

    private fun scrollToLetter(letter: String) {
        val position = positionMap[letter] ?: return
        // Guards against a stale map entry. For example, a position of 40 when the adapter holds
        // 12 rows is ignored rather than scrolled to.
        if (position < 0 || position >= (countryAdapter?.itemCount ?: 0)) return
        mBinding.countryRv.layoutManager?.let { lm ->
            (lm as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun filterCountries(query: CharSequence?) {
        // A query of only spaces counts as no search. Other queries are not trimmed, so " us"
        // matches differently from "us".
        if (!query.isNullOrBlank()) {
            val normalizedQuery = query.toString()
            // Matches name, dialing code or ISO code, ignoring case
            val filtered = countries.filter { item ->
                item?.name?.contains(normalizedQuery, ignoreCase = true) == true ||
                        item?.code?.toString()?.contains(normalizedQuery, ignoreCase = true) == true ||
                        item?.iso_code?.contains(normalizedQuery, ignoreCase = true) == true
            }
            // Matching rows are regrouped into sections, so results keep their headings order.
            val filteredSections = TextHelper.buildSections(filtered)
            // Search results hide the index bar and show the empty page when nothing matches.
            updateCountryList(filteredSections, showIndexBar = false, showEmptyPageWhenSectionsEmpty = true)
        } else {
            // The second argument is showIndexBar.
            updateCountryList(sections, true, showEmptyPageWhenSectionsEmpty = false)
        }
    }

    private fun updateIndexBar(letters: List<String>) {
        mBinding.countryIndexBar.visibility = if (letters.isNotEmpty()) View.VISIBLE else View.GONE
        indexBarAdapter?.setNewData(letters)
    }

    private fun updateCountryList(
        sections: List<CountrySection>,
        showIndexBar: Boolean = true,
        showEmptyPageWhenSectionsEmpty: Boolean = false
    ) {
        // Sections that exist but hold no countries still count as empty.
        val hasCountries = sections.any { it.countries.isNotEmpty() }
        // The empty page shows only when the caller asks for it. An empty initial list leaves a
        // blank list view instead.
        val showEmpty = showEmptyPageWhenSectionsEmpty && !hasCountries
        mBinding.emptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
        mBinding.countryRv.visibility = if (showEmpty) View.GONE else View.VISIBLE

        // Both adapters are cleared, so no old rows or letters stay visible behind the empty page.
        if (showEmpty) {
            mBinding.countryIndexBar.visibility = View.GONE
            indexBarAdapter?.setNewData(emptyList())
            countryAdapter?.setNewData(emptyList())
            return
        }

        val countryList = TextHelper.flattenSections(sections)
        // The map is built from the same list the adapter receives, so its positions match the
        // rows on screen.
        positionMap = TextHelper.buildPositionMap(countryList)
        if (showIndexBar) {
            updateIndexBar(TextHelper.getIndexLetters(sections))
        } else {
            mBinding.countryIndexBar.visibility = View.GONE
            indexBarAdapter?.setNewData(emptyList())
        }
        countryAdapter?.setNewData(countryList)
    }

    /**
     * Text may already be typed when the list arrives, because the listeners are attached before
     * the presenter answers. The current query is then applied again so the list matches the
     * search field.
     */
    override fun showCountryList(list: List<CountryInfoBean>) {
        this.countries = list
        this.sections = TextHelper.buildSections(list)
        if (!mBinding.searchEdt.text.isNullOrBlank()) {
            filterCountries(mBinding.searchEdt.text)
        } else {
            updateCountryList(sections, showIndexBar = true, showEmptyPageWhenSectionsEmpty = false)
        }
    }

    override fun getViewClass(): Class<CountryListView> {
        return CountryListView::class.java
    }

    override fun getPresenterClass(): Class<CountryListPresenter> {
        return CountryListPresenter::class.java
    }

    override fun statusBarDark(): Boolean {
        return true
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    companion object {
        const val SOURCE_LOGIN = "login"
        const val SOURCE_BIND_PHONE = "bind_phone"
        const val SOURCE_PERFECT_INFO = "perfect_info"
        const val SOURCE_EDIT = "edit"
    }
}
