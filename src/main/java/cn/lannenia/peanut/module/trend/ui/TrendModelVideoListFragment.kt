/*
 * Shows a model tab's videos as a horizontal, single-select row above a generate-video button,
 * using dark resources and a different analytics event when the "from" argument is "SONG_AI".
 * onViewCreated reads the arguments, then initData makes sure one video is selected and reports
 * it, then initView styles the views and wires the adapter and clicks, then the fragment starts
 * observing TrendPostManager.draftLoading. The generate button sets draftLoading to true before
 * showing a confirmation dialog, cancelling sets it back to false, and generatingObserver switches
 * the button between a loading animation and its normal label. Selection lives in each
 * VideoInfoBean's select field, and the adapter is given that same list.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import user.tags.Logger2 as AppLogger
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.ModelTabListInfoBean
import cn.lannenia.peanut.bean.trend.VideoInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.trend.adapter.TrendModelVideoAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.util.JsonParams
import media.MediaLoader
import app.anim.PagAssets
import app.trend.MvGenerateEvent
import gf.TrendMusicModelEvent
import app.common.SpareHolder
import app.common.TrendVideoState
import app.trend3.TrendPostManager
import app.ui.binding.ModelVideoBinding

class TrendModelVideoListFragment : BaseFragment() {
    /**
     * Set in onCreateView, and onDestroyView reads it, so both depend on the view having been
     * created.
     */
    private lateinit var mBinding: ModelVideoBinding
    private var modelTabInfo: ModelTabListInfoBean? = null

    /** 页面来源, e.g. "SONG_AI" */
    private var fromPage: String = ""

    /**
     * Selects the color and drawable resources in initView and the event type in trackVideoClick
     * and in the dialog's confirm callback.
     */
    private val isSongAi: Boolean
        get() = fromPage == "SONG_AI"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModelVideoBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * The loading animation is paused here while mBinding still refers to the live view.
     */
    override fun onDestroyView() {
        AnimViewHelper.pause(mBinding.generatePag)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initData and initView, which both read modelTabInfo and fromPage.
        // With no arguments the list stays null, the row is hidden and the default theme is used.
        arguments?.let {
            modelTabInfo = it.getParcelable("object")
            fromPage = it.getString("from") ?: ""
        }
        initData()
        initView()
        observeGenerateStatus()
    }

    /**
     * Every item already marked select == 1 is tracked and has its id reported; if no item is
     * marked, the first one is marked and reported but not tracked. Example: selects [0,1,0]
     * reports the second item, while [0,0,0] sets the first to 1. A null video_id is reported as
     * 0.
     */
    private fun initData() {
        modelTabInfo?.video_list?.let {
            if (it.isNotEmpty()) {
                var needSetDefault = true
                modelTabInfo?.video_list?.forEach { item ->
                    if (item.select == 1) {
                        trackVideoClick(item)
                        sendMoveId(item.video_id ?: 0L)
                        needSetDefault = false
                    }
                }
                if (needSetDefault) {
                    // Because the adapter is later built on this same list, the first item shows
                    // as selected.
                    modelTabInfo?.video_list?.get(0)?.select = 1
                    sendMoveId(modelTabInfo?.video_list?.get(0)?.video_id ?: 0L)
                }
            }
        }
    }

    private fun initView() {
        mBinding.modelHintTv.text = getString(R.string.txt_trend_model_video_hint)
        mBinding.modelHintTv.setTextColor(
            ContextCompat.getColor(mContext, if (isSongAi) R.color.white_25 else R.color.color_181818_40)
        )
        mBinding.modelHintTv.setBackgroundResource(
            if (isSongAi) R.drawable.shape_211f34_r8 else R.drawable.shape_f6f6f6_r8
        )
        mBinding.generateVideoCl.setBackgroundResource(
            if (isSongAi) R.drawable.shape_white5_r12 else R.drawable.shape_f4f8fb_r12
        )
        mBinding.generateTv.text = getString(R.string.txt_generate_video)
        mBinding.diamondTv.setBackgroundResource(
            if (isSongAi) R.drawable.shape_white_5_r25 else R.drawable.shape_181818_5_r25
        )
        mBinding.diamondTv.setTextColor(
            ContextCompat.getColor(mContext, if (isSongAi) R.color.white_70 else R.color.color_181818_75)
        )
        // A positive free value shows the free label; otherwise the diamond count is shown, or
        // null text if diamond is absent.
        val isFree = modelTabInfo?.free ?: 0
        mBinding.diamondTv.text = if (isFree > 0)
            getString(R.string.txt_free)
        else
            modelTabInfo?.diamond?.toString()
        mBinding.modelListRv.apply {
            // The decoration, layout manager and adapter are only attached when there are videos;
            // otherwise the RecyclerView is gone.
            if (!modelTabInfo?.video_list.isNullOrEmpty()) {
                this.visibility = View.VISIBLE
                addItemDecoration(UiUtils.createItemDecoration(requireContext(), 8, false))
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = TrendModelVideoAdapter(modelTabInfo?.video_list).apply {
                    // Only taps on the trendModelAutoIv or view children change the selection. The
                    // tapped position gets 1 and all others get 0, then the whole list is rebound.
                    // Example: a tap at position 2 of 4 leaves selects [0,0,1,0], and that item is
                    // then tracked and its id reported.
                    setOnItemChildClickListener { adapter, view, position ->
                        val videoInfo = adapter?.getItem(position)
                        if (videoInfo is VideoInfoBean && (view?.id == R.id.trendModelAutoIv || view?.id == R.id.view)) {
                            adapter.data.forEachIndexed { index, any ->
                                if (any is VideoInfoBean) {
                                    any.select = if (index == position) 1 else 0
                                }
                            }
                            adapter.notifyDataSetChanged()
                            trackVideoClick(videoInfo)
                            sendMoveId(videoInfo.video_id ?: 0L)
                        }
                    }
                }
            } else {
                this.visibility = View.GONE
            }
        }
        mBinding.generateVideoCl.setOnClickListener {
            // A null config or any status other than "PROGRESS" counts as not generating, so the
            // dialog opens.
            val generating = TrendPostManager.config?.generate_status == "PROGRESS"
            if (generating) {
                UiUtils.showToast(this@TrendModelVideoListFragment, getString(R.string.txt_generate_hint))
            } else {
                // Set before the dialog appears, so the observer puts the button into its loading
                // state while the dialog is open. Only cancel clears it again.
                TrendPostManager.draftLoading.value = true
                showGenerateDialog()
            }
        }
    }

    /**
     * In SONG_AI mode a TrendMusicModelEvent is logged; otherwise a TrendVideoState is logged.
     * Both carry the "NORMAL_BOTTOM" label.
     */
    private fun trackVideoClick(videoInfo: VideoInfoBean) {
        if (isSongAi) {
            AppLogger.log(TrendMusicModelEvent(commonVideo = videoInfo, modelStyle = "NORMAL_BOTTOM"))
        } else {
            AppLogger.log(TrendVideoState(firstVideo = videoInfo, title = "NORMAL_BOTTOM"))
        }
    }

    private fun showGenerateDialog() {
        CommonDialog(
            requireContext(),
            object : DefaultConfirmDialogCallback() {
                // Confirming only logs an event and leaves draftLoading true, so the button stays
                // in its waiting state.
                override fun onConfirmClick() {
                    if (isSongAi) {
                        AppLogger.log(MvGenerateEvent())
                    } else {
                        AppLogger.log(SpareHolder())
                    }
                }

                override fun onCancelClick() {
                    TrendPostManager.draftLoading.value = false
                }
            },
            0
        ).apply {
            titleStyle.text = getString(R.string.txt_generate_video_title)
            messageStyle.text = getString(R.string.txt_generate_video_content)
            positiveText = getString(R.string.txt_confirm_generate)
            negativeText = getString(R.string.btn_cancel)
            // The dialog cannot be dismissed from outside its buttons, so onCancelClick is the
            // path that resets draftLoading.
            cancelable = false
        }.show()
    }

    /**
     * When true, the label shows the waiting text, the icon becomes INVISIBLE (it still keeps its
     * space) and the loading PAG is loaded into generatePag. When false, this is undone and the
     * animation is paused before it is hidden.
     */
    private val generatingObserver = Observer<Boolean> {
        if (it) {
            mBinding.generateTv.text = getString(R.string.txt_waiting_pay)
            mBinding.generateIv.visibility = View.INVISIBLE
            mBinding.generatePag.isVisible = true
            val loader = MediaLoader.withView(mBinding.generatePag)
            loader.setUrl(PagAssets.loadingPag)
            loader.loadPagImage(mBinding.generatePag)
        } else {
            mBinding.generateTv.text = getString(R.string.txt_generate_video)
            mBinding.generateIv.visibility = View.VISIBLE
            AnimViewHelper.pause(mBinding.generatePag)
            mBinding.generatePag.isVisible = false
        }
    }

    private fun observeGenerateStatus() {
        // Bound to viewLifecycleOwner, so updates stop reaching mBinding once the view is
        // destroyed.
        TrendPostManager.draftLoading.observe(viewLifecycleOwner, generatingObserver)
    }

    /**
     * The video id is wrapped as JSON under the key "moveid" and sent with fixed event numbers
     * together with the context.
     */
    private fun sendMoveId(videoId: Long) {
        val params = JsonParams()
        params.add("moveid", videoId)
        AnalyticsReporter.reportClickWithExtra(mContext, -174, 20, params.json.toString())
    }
}
