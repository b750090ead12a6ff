/*
 * Fragment that shows a horizontal list of templates from the ModelTabListInfoBean argument and
 * tracks the chosen one through each item's select field: 0 for unselected, 1 for selected and 2
 * while generating. The from argument (SONG_AI, NORMAL or MUSIC) decides the colours, the logged
 * events and the analytics reports. Tapping a template reselects it. Tapping the generate button
 * sets TrendPostManager.postingState to true, and the observer then marks the remembered row.
 */
package cn.lannenia.peanut.module.trend.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.ModelListInfoBean
import cn.lannenia.peanut.bean.trend.ModelTabListInfoBean
import cn.lannenia.peanut.module.trend.adapter.TrendModelAutoAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.BaseFragment
import app.common.SpareHolder
import app.common.TrendTagFilter
import app.common.TrendVideoState
import app.ui.binding.FragmentModelBinding
import user.tags.Logger2
import app.trend3.TrendPostManager
import app.trend.MvGenerateEvent
import gf.TrendMusicModelEvent

class TrendModelAutoListFragment : BaseFragment() {
    lateinit var mBinding: FragmentModelBinding
    var modelTabInfo: ModelTabListInfoBean? = null
    var modelAdapter: TrendModelAutoAdapter? = null
    /**
     * Row of the last generate tap. It stays -1 until then, and the observer reads it whenever
     * postingState changes.
     */
    var selectedIndex = -1
    var from = ""
    var createType = ""

    val selectObserver = Observer<Boolean> { isPosting ->
        if (!isHidden) {
            modelAdapter?.apply {
                getItem(selectedIndex)?.select = if (isPosting) 2 else 1
                notifyItemChanged(selectedIndex)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentModelBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.also {
            modelTabInfo = it.getParcelable("object")
            from = it.getString("from").orEmpty()
            createType = it.getString("CREATE_TYPE").orEmpty()
        }
        // The order matters. initData sets the default selection before the adapter is built. The
        // observer is attached last because LiveData may deliver its current value at once, and
        // the observer needs modelAdapter.
        initData()
        initView()
        observeGenerating()
    }

    private fun initData() {
        if (modelTabInfo?.model_list.isNullOrEmpty()) return
        var isUpdated = true
        // Each bean already marked 1 is dispatched and reported. If none is marked, the first bean
        // becomes selected, for example [0,0,0] becomes [1,0,0], and only its tip is reported,
        // with no dispatch.
        modelTabInfo?.model_list?.forEach { modelBean ->
            if (modelBean.select == 1) {
                dispatchGenerate(modelBean)
                updateTemplateTip(modelBean.style.orEmpty())
                isUpdated = false
            }
        }
        // nothing preselected: select the first template
        if (isUpdated) {
            modelTabInfo?.model_list?.get(0)?.select = 1
            updateTemplateTip(modelTabInfo?.model_list?.get(0)?.style.orEmpty())
        }
    }

    private fun initView() {
        // createType PICTURE picks the second hint; any other value, including an empty one, picks
        // the first.
        mBinding.hintText.text = getString(if (createType == "PICTURE") R.string.txt_trend_model_auto_hint2 else R.string.txt_trend_model_auto_hint)
        mBinding.hintText.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (isSongAiMode()) R.color.white_25 else R.color.color_181818_40
            )
        )
        mBinding.hintText.setBackgroundResource(
            if (isSongAiMode()) R.drawable.shape_211f34_r8 else R.drawable.shape_f6f6f6_r8
        )

        mBinding.modelList.apply {
            addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 8))
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The adapter gets the same list objects that initData edited, so their select values
            // show up directly.
            adapter = TrendModelAutoAdapter(modelTabInfo?.model_list, from).also {
                modelAdapter = it
            }
            modelAdapter?.setOnItemChildClickListener { quickAdapter, view, position ->
                onItemChildClick(quickAdapter, view, position)
            }
        }
    }

    private fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (quickAdapter == null) return
        // Once a draft is saved, taps only show a hint toast and change nothing.
        if (!TrendPostManager.draftSaved) {
            val modelBean = quickAdapter.getItem(position) as? ModelListInfoBean ?: return
            if (view?.id == R.id.trendModelAutoIv) {
                // Selection is exclusive: tapping row 2 of four gives select values 0,0,1,0.
                quickAdapter.data.forEachIndexed { index, item ->
                    (item as? ModelListInfoBean)?.select = if (index == position) 1 else 0
                }
                quickAdapter.notifyDataSetChanged()
                dispatchGenerate(modelBean, true)
                updateTemplateTip(modelBean.style.orEmpty())
            } else if (view?.id == R.id.trendVerifyGenerateTv) {
                //生成视频
                selectedIndex = position
                // Setting this to true triggers selectObserver, which sets the row at
                // selectedIndex to 2.
                TrendPostManager.postingState.value = true
                if (isSongAiMode()) {
                    Logger2.log(MvGenerateEvent())
                } else {
                    Logger2.log(SpareHolder())
                }
            }
        } else {
            UiUtils.showToast(this, getString(R.string.txt_generate_hint))
        }
    }

    private fun observeGenerating() {
        TrendPostManager.postingState.observe(viewLifecycleOwner, selectObserver)
    }

    fun dispatchGenerate(bean: ModelListInfoBean, isClick: Boolean = false) {
        // At most one branch logs. NORMAL logs only on a tap, so the initial dispatch from
        // initData logs nothing in that mode, and any other from value logs nothing at all.
        when {
            isSongAiMode() -> Logger2.log(
                TrendMusicModelEvent(
                    imageVideo = bean.video,
                    modelStyle = bean.style
                )
            )

            isNormalMode() && isClick -> Logger2.log(TrendTagFilter(keyword = bean.style))
            isMusicMode() -> Logger2.log(TrendVideoState(cover = bean.style, hidden = true))
        }
    }

    fun updateTemplateTip(title: String) {
        if (isSongAiMode()) return
        // The style title is wrapped as a template parameter and sent as a JSON string.
        val params = ReportParams.createParams("template", title).json.toString()
        // analytics position id: normal video creation or picture creation
        val mode = if (isNormalMode()) -159 else -172
        AnalyticsReporter.reportClickWithExtra(mContext, mode, 20, params)
    }

    /**
     * These are exact comparisons. A missing from argument leaves an empty string, so all three
     * return false.
     */
    fun isMusicMode() = from == "MUSIC"
    fun isNormalMode() = from == "NORMAL"
    fun isSongAiMode() = from == "SONG_AI"
}
