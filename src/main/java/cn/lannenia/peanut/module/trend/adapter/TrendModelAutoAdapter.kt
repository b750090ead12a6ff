/*
 * Shows a row of model icons in which each bean's select value picks one of three states. A value
 * of 1 is selected, showing the check icon and maybe the verify button. A value of 2 is
 * generating, running a loading PAG with its text and overlay. Any other value is idle, with
 * everything extra hidden. mFrom combines with the bean's style to decide whether the verify
 * button appears. Clicks on the icon and on the verify text are forwarded through the adapter's
 * child-click mechanism. onViewRecycled stops the loading animation so it does not run in a reused
 * row.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.anim.PagAssets
import app.common.util.AnimViewHelper
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.ModelListInfoBean
import cn.lannenia.peanut.module.ai.ui.write.view.AITextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import media.glide.WeMediaLoader

/**
 * Items may be null. mFrom is read only when deciding visibility of the verify button in the
 * selected state.
 */
class TrendModelAutoAdapter(list: List<ModelListInfoBean?>?, val mFrom: String) :
    BaseQuickAdapter<ModelListInfoBean?, DefaultViewHolder>(R.layout.item_trend_model_auto, list) {

    override fun convert(helper: DefaultViewHolder, bean: ModelListInfoBean?) {
        // A null item returns before any view is touched, so the row keeps whatever state it was
        // last bound with.
        bean ?: return
        helper.getView<RoundedImageView>(R.id.trendModelAutoIv).let {
            ImageLoader.getInstance().loadBasic(it.context, it, bean.icon)
        }
        val baseView = helper.getView<View>(R.id.view)
        val selectIv = helper.getView<RoundedImageView>(R.id.selectIv)
        val trendVerifyGenerateTv = helper.getView<TextView>(R.id.trendVerifyGenerateTv)
        val selectView = helper.getView<View>(R.id.selectView)
        val generatePag = helper.getView<RendaLorImageView>(R.id.generatePag)
        val generateTv = helper.getView<AITextView>(R.id.generateTv)
        // Every branch sets all six overlay views explicitly, so a recycled row never keeps
        // visibility from another state.
        when (bean.select) {
            1 -> {
                // 默认样式不显示去校验
                trendVerifyGenerateTv.isVisible = bean.style != "DEFAULT" && mFrom != "NORMAL"
                AnimViewHelper.pause(generatePag)
                generatePag.isVisible = false
                generateTv.isVisible = false
                baseView.isVisible = false
                selectView.isVisible = true
                selectIv.isVisible = true
            }
            2 -> {
                trendVerifyGenerateTv.isVisible = false
                generatePag.isVisible = true
                // The loading PAG is reloaded on every bind in state 2. In the other states, and
                // on recycle, it is paused and hidden.
                WeMediaLoader.withView(generatePag)
                    .setUrl(PagAssets.PagUrls.aiMediaLoadingUrl)
                    .loadPagImage(generatePag)
                generateTv.isVisible = true
                baseView.isVisible = true
                selectView.isVisible = true
                selectIv.isVisible = false
            }
            else -> {
                trendVerifyGenerateTv.isVisible = false
                AnimViewHelper.pause(generatePag)
                generatePag.isVisible = false
                generateTv.isVisible = false
                baseView.isVisible = false
                selectView.isVisible = false
                selectIv.isVisible = false

            }
        }

        // Both ids are registered on every bind, whatever the state, so the host receives clicks
        // even when the verify text is hidden.
        helper.addOnClickListener(R.id.trendModelAutoIv, R.id.trendVerifyGenerateTv)
    }

    /**
     * There is no null check here because every row inflates the same layout, so generatePag is
     * always present.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        val generatePag = holder.getView<RendaLorImageView>(R.id.generatePag)
        AnimViewHelper.pause(generatePag)
        generatePag.isVisible = false
    }
}
