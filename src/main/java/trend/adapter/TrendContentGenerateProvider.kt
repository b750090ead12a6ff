/*
 * Renders the content-generation card (view type 12) from data.mv_create: cover, schedule text, an
 * optional hint, and an operate button whose label and loading animation follow generate_status.
 * Taps on the button are registered as child clicks for the owning adapter to handle.
 */
package trend.adapter

import android.view.View
import android.widget.TextView

import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R

import app.anim.PagAssets
import app.common.util.AnimViewHelper
import media.glide.WeMediaLoader

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendContentGenerateProvider : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 12

    override fun layout(): Int = R.layout.item_trend_v2_content_generate

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        // Rows without mv_create return before any view is set.
        val mvCreate = data.mv_create ?: return
        ImageLoader.getInstance().load(
            mContext,
            helper.getView<RoundedImageView>(R.id.generateContentCoverIv),
            mvCreate.cover
        )
        helper.getView<TextView>(R.id.generateScheduleTv).text = mvCreate.generate_schedule
        helper.getView<TextView>(R.id.generateScheduleHintTv).apply {
            text = mvCreate.generate_schedule_hint
            // The hint is set even when it is null or empty, but in that case its view is GONE, so
            // it takes no space.
            visibility = if (mvCreate.generate_schedule_hint.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val operateTv = helper.getView<TextView>(R.id.generateOperateTv)
        val pagView = helper.getView<RendaLorImageView>(R.id.generatePag)

        // Only the exact strings FAIL and SUCCESS stop and hide the animation. Any other status,
        // including null, is treated as still running.
        when (mvCreate.generate_status) {
            "FAIL" -> {
                operateTv.text = mContext.getString(R.string.tautology_text)
                AnimViewHelper.pause(pagView)
                pagView.visibility = View.GONE
            }
            "SUCCESS" -> {
                operateTv.text = mContext.getString(R.string.txt_to_post)
                AnimViewHelper.pause(pagView)
                pagView.visibility = View.GONE
            }
            else -> {
                operateTv.text = mContext.getString(R.string.text_continue)
                pagView.visibility = View.VISIBLE
                // The loading animation is requested again from the fixed aiMediaLoadingUrl each
                // time a running row binds.
                val request = WeMediaLoader.withView(pagView)
                request.setUrl(PagAssets.PagUrls.aiMediaLoadingUrl)
                request.loadPagImage(pagView)
            }
        }

        // The tap reaches the adapter's OnItemChildClickListener and is not handled in this
        // provider.
        helper.addOnClickListener(R.id.generateOperateTv)
    }

}
