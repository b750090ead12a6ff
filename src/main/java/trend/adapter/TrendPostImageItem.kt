/*
 * Binds one media item of a post, either an image or a video thumbnail, into a list cell.
 * layoutType 1 or 2 selects the custom layout, and any other value selects the standard one. Video
 * items show a play icon and duration and pause and hide the analysis animations. Image items show
 * two PAG loading animations, a text and an overlay only while isAnalyze is true. Taps on the
 * image, delete and play views go to the adapter's child click listener.
 */
package trend.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.anim.PagAssets
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.dorlalin.rtc.R as RtcR
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.module.ai.ui.write.view.AITextView
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import media.glide.WeMediaLoader

class TrendPostImageItem(val layoutType: Int) : BaseItemProvider<TrendPostImageWrapper, DefaultViewHolder>() {

    override fun layout(): Int {
        // For example, layoutType 2 uses the custom layout, while 0 or 3 uses the standard post
        // layout.
        return if (layoutType == 1 || layoutType == 2) {
            R.layout.item_trend_model_custom_image
        } else {
            R.layout.item_trend_post_image
        }
    }

    override fun viewType(): Int {
        // Returns 0 for every layoutType.
        return 0
    }

    override fun convert(helper: DefaultViewHolder, item: TrendPostImageWrapper, position: Int) {
        val iv_image = helper.getView<NetImageView>(RtcR.id.iv_image)
        // The url is loaded for videos too, so it serves as the preview image.
        ImageLoader.getInstance().loadImage(mContext, iv_image, item.url)

        val videoPlayIv = helper.getView<ImageView>(R.id.videoPlayIv)
        val videoTimeTv = helper.getView<TextView>(R.id.videoTimeTv)

        if (item.is_video) {
            videoPlayIv?.setImageResource(R.drawable.icon_video_play)
            videoPlayIv?.visibility = View.VISIBLE
            videoTimeTv?.visibility = View.VISIBLE
            videoTimeTv.text = DateUtils.formatDuration(item.video_duration)
            // Animations left running by a recycled image cell are paused and hidden here.
            helper.getView<RendaLorImageView>(R.id.sweepLightPag)?.apply { pause(); visibility = View.GONE }
            helper.getView<RendaLorImageView>(R.id.generatePag)?.apply { pause(); visibility = View.GONE }
            helper.getView<AITextView>(R.id.generateTv)?.visibility = View.GONE
            helper.getView<View>(R.id.view)?.visibility = View.GONE
        } else {
            videoPlayIv?.visibility = View.GONE
            videoTimeTv?.visibility = View.GONE

            val sweepLightPag = helper.getView<RendaLorImageView>(R.id.sweepLightPag)
            sweepLightPag?.apply {
                visibility = if (item.isAnalyze) {
                    // Loads the post loading animation from its PAG url into this view before
                    // showing it.
                    WeMediaLoader.withView(this).apply { setUrl(PagAssets.PagUrls.postMediaLoadingUrl) }.loadPagImage(this)
                    View.VISIBLE
                } else {
                    // Pausing before hiding stops an animation left over from a recycled cell.
                    pause()
                    View.GONE
                }

                // generatePag is bound inside sweepLightPag's apply block, so it is only updated
                // when sweepLightPag is non-null.
                val generatePag = helper.getView<RendaLorImageView>(R.id.generatePag)
                generatePag?.apply {
                    visibility = if (item.isAnalyze) {
                        WeMediaLoader.withView(this).apply { setUrl(PagAssets.PagUrls.aiMediaLoadingUrl) }.loadPagImage(this)
                        View.VISIBLE
                    } else {
                        pause()
                        View.GONE
                    }
                }
            }

            // The text and overlay follow the same isAnalyze flag as both animations.
            helper.getView<AITextView>(R.id.generateTv)?.visibility = if (item.isAnalyze) {
                View.VISIBLE
            } else {
                View.GONE
            }
            helper.getView<View>(R.id.view)?.visibility = if (item.isAnalyze) View.VISIBLE else View.GONE
        }

        // The delete view is registered for clicks even though this method does not bind it.
        helper.addOnClickListener(RtcR.id.iv_image, R.id.iv_delete, R.id.videoPlayIv)
    }
}
