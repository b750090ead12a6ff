/*
 * Shows the horizontal list of model videos used to generate an automatic MV, plus a generate
 * button with a price or free label. Arguments are read in onViewCreated before initData and
 * initView, because both depend on modelInfo and fromSource. The selected video is passed to
 * Logger2.impl.log, and each selection is reported to AnalyticsReporter. The shared
 * TrendPostManager.uploadState drives the button's waiting animation: the generate click sets it
 * to true before the confirmation dialog opens, and the dialog's cancel sets it back to false.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.PagAssets
import app.common.SpareHolder
import app.common.TrendVideoState
import app.common.util.AnimViewHelper
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.trend.MvGenerateEvent
import gf.TrendMusicModelEvent
import app.trend3.TrendPostManager
import app.ui.binding.ModelVideoBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.ModelTabListInfoBean
import cn.lannenia.peanut.bean.trend.VideoInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.trend.adapter.TrendModelVideoAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import media.glide.WeMediaLoader as MediaLoader
import user.tags.Logger2

/**
 * 生成MV左侧列表
 *
 */
class TrendModelAutoMVListFragment : BaseFragment() {
    /**
     * Holds the "from" argument, or empty when it is absent; the value "SONG_AI" switches to the
     * dark colour set and to the music-specific event types.
     */
    @JvmField var fromSource: String = ""
    lateinit var binding: ModelVideoBinding

    /**
     * When the value is true it shows the waiting text, hides the icon, and shows and loads the
     * PAG animation; when false it restores the text and icon, then pauses and hides the
     * animation. It touches binding, so it is only registered against viewLifecycleOwner.
     */
    @JvmField
    val generateStateObserver: Observer<Boolean> = Observer { isProgress ->
        if (isProgress) {
            binding.generateTv.text = getString(R.string.txt_waiting_pay)
            binding.generateIv.visibility = View.INVISIBLE
            binding.generatePag.visibility = View.VISIBLE
            MediaLoader.withView(binding.generatePag)
                .setUrl(PagAssets.PagUrls.generatingPag)
                .loadPagImage(binding.generatePag)
        } else {
            binding.generateTv.text = getString(R.string.txt_generate_auto_mv)
            binding.generateIv.visibility = View.VISIBLE
            AnimViewHelper.pause(binding.generatePag)
            binding.generatePag.visibility = View.GONE
        }
    }

    /**
     * Read from the "object" parcelable argument; when it is null the list stays hidden and the
     * price label gets null text.
     */
    @JvmField
    var modelInfo: ModelTabListInfoBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is only set here, so the observer and onDestroyView depend on
        // onCreateView having run first.
        binding = ModelVideoBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        // The animation is paused before super, while the binding's views are still in place.
        AnimViewHelper.pause(binding.generatePag)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            this.modelInfo = args.getParcelable("object")
            fromSource = args.getString("from") ?: ""
        }
        initData()
        initView()
        // Observing starts after initView, so the first emitted value overrides the default button
        // text set there.
        observeGenerateState()
    }

    private fun observeGenerateState() {
        TrendPostManager.uploadState.observe(viewLifecycleOwner, generateStateObserver)
    }

    private val isSongAi: Boolean
        get() = fromSource == "SONG_AI"

    /**
     * Every bean with select == 1 is passed to selectVideo and tracked, so several preselected
     * beans give several events. When none is selected, only the first is marked and tracked, and
     * selectVideo is not called. For example, selects [0,0] become [1,0] and the first id is
     * reported. A missing id is reported as 0.
     */
    private fun initData() {
        val videoList = modelInfo?.video_list
        if (!videoList.isNullOrEmpty()) {
            var needDefaultSelect = true
            modelInfo?.video_list?.forEach { bean ->
                if (bean.select == 1) {
                    selectVideo(bean)
                    trackVideoMove(bean.video_id ?: 0L)
                    needDefaultSelect = false
                }
            }
            if (needDefaultSelect) {
                // This runs before the adapter is built in initView, so the list opens with the
                // first item highlighted.
                modelInfo?.video_list?.get(0)?.select = 1
                trackVideoMove(modelInfo?.video_list?.get(0)?.video_id ?: 0L)
            }
        }
    }

    private fun initView() {
        binding.modelHintTv.text = getString(R.string.txt_trend_model_auto_mv_hint)
        binding.modelHintTv.setTextColor(ContextCompat.getColor(mContext,if(isSongAi) R.color.white_25 else R.color.color_181818_40))
        binding.modelHintTv.setBackgroundResource(if(isSongAi) R.drawable.shape_211f34_r8 else R.drawable.shape_f6f6f6_r8)
        binding.generateVideoCl.setBackgroundResource(if(isSongAi) R.drawable.shape_white5_r12 else R.drawable.shape_f4f8fb_r12)
        binding.generateTv.text = getString(R.string.txt_generate_auto_mv)
        binding.diamondTv.setBackgroundResource(if(isSongAi) R.drawable.shape_white_5_r25 else R.drawable.shape_181818_5_r25)
        binding.diamondTv.setTextColor(ContextCompat.getColor(mContext,if(isSongAi) R.color.white_70 else R.color.color_181818_75))
        // A free count above 0 shows the free text; otherwise the diamond price is shown, which is
        // null text when modelInfo is null.
        binding.diamondTv.text = if ((modelInfo?.free ?: 0) > 0) {
            getString(R.string.txt_free)
        } else {
            modelInfo?.diamond?.toString()
        }
        binding.run {
            if (modelInfo?.video_list.isNullOrEmpty()) {
                modelListRv.visibility = View.GONE
            } else {
                modelListRv.visibility = View.VISIBLE
                modelListRv.addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 8, false))
                modelListRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,false)
                TrendModelVideoAdapter(modelInfo?.video_list).apply {
                    setOnItemChildClickListener { adapter, view, position ->
                        val data = adapter.getItem(position)
                        if (data is VideoInfoBean) {
                            when (view?.id) {
                                R.id.trendModelAutoIv, R.id.view -> {
                                    //切换视频
                                    adapter.data.forEachIndexed { index, any ->
                                        if (any is VideoInfoBean) {
                                            any.select = if (index == position) 1 else 0
                                        }
                                    }
                                    adapter.notifyDataSetChanged()
                                    selectVideo(data)
                                    trackVideoMove(data.video_id ?: 0L)
                                }
                            }

                        }
                    }
                    modelListRv.setAdapter(this)
                }
            }
            generateVideoCl.setOnClickListener {
                // While the shared config reports "PROGRESS", only a toast is shown and
                // uploadState is left unchanged.
                if (TrendPostManager.config?.generate_status == "PROGRESS") {
                    UiUtils.showToast(this@TrendModelAutoMVListFragment, getString(R.string.txt_generate_hint))
                    return@setOnClickListener
                }
                // Setting this value to true triggers the observer's waiting state before the
                // dialog appears; only cancel resets it, and confirm leaves it true.
                TrendPostManager.uploadState.value = true
                showGenerateDialog()
            }
        }
    }

    fun selectVideo(bean: VideoInfoBean?) {
        // Song-AI mode sends a TrendMusicModelEvent instead of the TrendVideoState used otherwise;
        // both carry the "NORMAL_LEFT" tag.
        if (isSongAi) {
            Logger2.impl.log(
                TrendMusicModelEvent(advanceVideo = bean,
                    modelStyle = "NORMAL_LEFT"))
            return
        }
        Logger2.impl.log(
            TrendVideoState(firstVideo = bean,
                title = "NORMAL_LEFT"))
    }

    fun trackVideoMove(vid: Long) {
        // Builds a JSON object whose only key, "moveid", holds the video id; that object's string
        // form becomes the extra payload of the click report.
        val params = JsonParams().also {
            it.put("moveid", vid)
        }
        AnalyticsReporter.reportClickWithExtra(
            mContext, -171, 20, params.json.toString()
        )
    }

    /**
     * 生成MV弹窗提示
     */
    fun showGenerateDialog() {
        val dialog = CommonDialog(requireContext(), object : ConfirmDialogListener(0) {
            override fun onCancelClick() {
                TrendPostManager.uploadState.value = false//点击取消按钮时
            }

            override fun onConfirmClick() {
                // Confirm sends MvGenerateEvent in song-AI mode and SpareHolder otherwise; neither
                // branch changes uploadState.
                if (isSongAi) {
                    Logger2.impl.log(MvGenerateEvent(0))
                    return
                }
                Logger2.impl.log(SpareHolder(0))
            }
        }, 0)
        dialog.titleStyle.text = getString(R.string.txt_generate_video_mv_title)
        dialog.messageStyle.text = getString(R.string.txt_generate_video_mv_content)
        dialog.positiveText = getString(R.string.txt_confirm_generate)
        dialog.negativeText = getString(R.string.btn_cancel)
        // Cancelable is switched off, so the dialog is closed through its buttons, which keeps the
        // uploadState reset tied to the cancel button.
        dialog.cancelable = false
        dialog.show()
    }
}
