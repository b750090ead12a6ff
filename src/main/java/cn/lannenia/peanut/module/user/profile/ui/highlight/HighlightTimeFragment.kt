/*
 * Shows a user's highlight-time records as a day-grouped list, under a header that reports view
 * and praise counts, and lets the visitor send a praise. onViewCreated reads the target uid, sets
 * up the views, wires the clicks, then loads the records. The load result both fills the header
 * text and replaces the adapter data. A praise request returns the same bean type, so its result
 * goes through the same header update to refresh the counts. The lazy binding and adapter are
 * shared by every step.
 */
package cn.lannenia.peanut.module.user.profile.ui.highlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsReporter
import app.anim.ImageUrls
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.profile.requestHighlightTime
import app.social.HttpRequest
import app.ui.binding.HighlightTimeBinding
import app.util.SystemUtils
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean
import cn.lannenia.peanut.module.user.profile.adapter.highlight.HighlightTimeAdapter
import cn.lannenia.peanut.module.user.profile.bean.HighlightTimeBean
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException
import network.api.HttpClient

class HighlightTimeFragment constructor() : BaseFragment() {
    /**
     * Set from the "target_uid" argument in onViewCreated. It becomes null when the fragment has
     * no arguments, and Bundle.getLong gives 0 when the key is absent.
     */
    private var targetUid: Long? = 0
    /**
     * Inflated on first access, which happens in onCreateView, so every later use refers to the
     * same view tree that was returned as the root.
     */
    private val binding: HighlightTimeBinding by lazy {
        HighlightTimeBinding.inflate(layoutInflater)
    }
    /**
     * Starts empty; loadRecords replaces its whole list through setNewData.
     */
    private val adapter: HighlightTimeAdapter by lazy {
        HighlightTimeAdapter(arrayListOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        targetUid = arguments?.getLong("target_uid")
        initView()
        bindClickListeners()
        // Runs last so the adapter is already attached to the RecyclerView before any data
        // arrives.
        loadRecords()
    }

    private fun bindClickListeners() {
        binding.apply {
            goBackIv.setOnClickListener { onBackClick(it) }
            clickLikeIv.setOnClickListener { onPraiseClick(it) }
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onPraiseClick(view: View) {
        // The click is reported before the request is sent, so it is counted whether or not the
        // praise succeeds.
        AnalyticsReporter.reportClickWithId(mContext, -2054, 24)
        requestPraise()
    }

    private fun initView() {
        //设置状态栏高度
        binding.stateBarView.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)
        //加载背景图
        ImageLoader.getInstance()
            .loadBasic(mContext, binding.highlightTimeBgIv, ImageUrls.Images.ggskNewImg)

        //初始化RecycleView
        binding.highlightTimeRv.also {
            it.addItemDecoration(
                UiUtils.createItemDecoration(
                    it.context,
                    12
                )
            )
            it.adapter = adapter
        }
    }

    private fun loadRecords() {

        // target_uid is the only parameter sent, and it may be null or 0 as noted on the field.
        val param = SignParams.ParamsBuilder().apply {
            params["target_uid"] = targetUid
        }.build(mContext)

        val requestModel = BaseModel(mContext, this@HighlightTimeFragment)
        requestModel.subscribe(
            HttpRequest.createRequest(
                HighlightTimeBean::class.java,
                HttpClient.getInstance(),
                "api/auth/highlight/time",
                param
            ),
            object : NetErrorSubscriber<HighlightTimeBean?>() {
                override fun onError(apiException: ApiException?) {
                    super.onError(apiException)
                    // A failed load shows the error message as a toast and leaves the list
                    // unchanged.
                    UiUtils.showToastTo(this@HighlightTimeFragment, apiException?.message)
                }

                override fun onNext(result: HighlightTimeBean?) {
                    // The header is updated even when result is null; in that case the view and
                    // praise counts are passed to the format string as null.
                    updateHintText(result)
                    val records = arrayListOf<HighlightTimeRecordsBean>()
                    val requestRecords = result?.records
                    // A missing result or an empty record list gives a single placeholder row with
                    // itemType -1 instead of an empty list.
                    if (result == null || requestRecords.isNullOrEmpty()) {
                        records.add(HighlightTimeRecordsBean(itemType = -1))
                    } else {
                        requestRecords.forEach {
                            // Each record gets a day label. It is the txt_today string when
                            // DateUtils.isSameDay is true for its time, and a month-day string
                            // otherwise. A null time is treated as 0.
                            it.itemTitleStr =
                                if (DateUtils.isSameDay(it.time ?: 0)) UiUtils.getStringRes(R.string.txt_today)
                                else DateUtils.formatMillis(it.time ?: 0, "MM月dd日")
                        }
                        // groupBy keeps the order in which each label first appears, so the
                        // incoming record order decides the section order. For example, records
                        // labelled A, A, B become header A, two rows, header B, one row.
                        val recordsMap = requestRecords
                            .groupBy { it.itemTitleStr }
                        recordsMap.forEach { (title, sameDayRecords) ->
                            val titleRecord = HighlightTimeRecordsBean(itemType = 0, itemTitleStr = title)
                            records.add(titleRecord)
                            sameDayRecords.forEach {
                                // Headers are built with itemType 0 and real records are set to 1,
                                // so the list holds three row kinds: -1 placeholder, 0 header and
                                // 1 record.
                                it.itemType = 1
                                records.add(it)
                            }
                        }
                    }
                    adapter.setNewData(records)
                }
            }
        )
    }

    /**
     * Formats hint_highlight_time with the "nick" argument and the result's view and praise
     * counts. Both the initial load and the praise reply call it, so both refresh the same header
     * text.
     */
    private fun updateHintText(result: HighlightTimeBean?) {
        val hintText = getString(
            R.string.hint_highlight_time,
            arguments?.getString("nick"),
            result?.view,
            result?.praise
        )
        binding.highlightTimeTitleTxt.text = hintText
    }

    private fun requestPraise() {
        requestHighlightTime(
            this@HighlightTimeFragment, mContext, targetUid,
            object : NetErrorSubscriber<HighlightTimeBean?>() {
                override fun onError(apiException: ApiException?) {
                    super.onError(apiException)
                    UiUtils.showToastTo(this@HighlightTimeFragment, apiException?.message)
                }

                // A successful praise shows a toast and refreshes only the header counts; the
                // record list is not reloaded.
                override fun onNext(result: HighlightTimeBean?) {
                    UiUtils.showToastTo(
                        this@HighlightTimeFragment,
                        UiUtils.getStringRes(R.string.praise_success_hint)
                    )
                    updateHintText(result)
                }
            }
        )
    }

}
