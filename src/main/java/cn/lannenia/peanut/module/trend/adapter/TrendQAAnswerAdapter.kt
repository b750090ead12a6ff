/*
 * Renders each answer of a question poll in one of two modes chosen by showResult. Before voting,
 * the row shows a plain option label over the normal background. After voting, it shows the option
 * text, its percentage, a mark on the user's own choice and the selected background. Backgrounds
 * are fetched as bitmaps, turned into nine-patch drawables and applied in callbacks. The
 * ImageView's tag ties each callback to the URL it was requested for.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendQAAnswer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.animation4.ImageLoader as BitmapLoader
import app.util.SystemUtils

import ninepatch.NinePatchChunk
import ninepatch.NinePatchHelper

class TrendQAAnswerAdapter : BaseQuickAdapter<TrendQAAnswer, DefaultViewHolder>(R.layout.item_pk_lis_item) {
    /**
     * Applies to every row at once, and rows already on screen only switch mode when they are
     * bound again.
     */
    var showResult: Boolean = false
    override fun convert(helper: DefaultViewHolder, answer: TrendQAAnswer?) {
        val tvPk = helper.getView<TextView>(R.id.tv_pk_1)
        val bgIv = helper.getView<ImageView>(R.id.iv_bg)
        val tvPkResult = helper.getView<TextView>(R.id.tv_pk_1_result)
        val tvPkResultPercent = helper.getView<TextView>(R.id.tv_pk_1_result_percent)
        val ivPkWin = helper.getView<ImageView>(R.id.self_select_pk)
        if (showResult) {
            tvPk.visibility = View.GONE
            tvPkResult.visibility = View.VISIBLE
            tvPkResultPercent.visibility = View.VISIBLE
            if (answer?.selfSelect == 1) {
                ivPkWin.visibility = View.VISIBLE
            } else {
                ivPkWin.visibility = View.GONE
            }
            tvPkResult.text = answer?.content
            // For a percent of 42 the label reads "42%"; the value is printed as-is, with no
            // rounding.
            tvPkResultPercent.text = "${answer?.percent}%"
            // Color.parseColor throws for a null or malformed string; the catch then leaves the
            // text color the row already had.
            try {
                tvPkResult.setTextColor(Color.parseColor(answer?.textColorSelected))
                tvPkResultPercent.setTextColor(Color.parseColor(answer?.textColorSelected))
            } catch (e: Exception) {

            }
            // The tag is set before the load starts so the callback can tell whether this view was
            // rebound to another answer in the meantime.
            bgIv.tag = answer?.backgroundSelected
            BitmapLoader.loadBitmapDefault(mContext, answer?.backgroundSelected, object : BitmapLoader.EmptyImageCallback<Bitmap?>() {
                override fun onSuccess(s: Bitmap?, imageView: View?) {
                    // The callback can arrive after the hosting context has gone, so it does
                    // nothing in that case.
                    if (!SystemUtils.isContextAlive(mContext)) return
                    // If the tag differs, a recycled view now shows a different answer, and
                    // applying this bitmap would give it the wrong background.
                    if (bgIv.tag != answer?.backgroundSelected) return
                    var drawable: Drawable?
                    drawable = if (s == null || s.isRecycled) {
                        ContextCompat.getDrawable(mContext, R.drawable.funny_item_bg_normal)
                    } else {
                        // Builds a nine-patch chunk from the bitmap, prepares the bitmap for that
                        // chunk, and wraps both with the chunk's padding in a NinePatchDrawable,
                        // so the background stretches to the row size.
                        val helper: NinePatchHelper = NinePatchHelper.of(s)
                        val chunk: NinePatchChunk = helper.createChunk(s)
                        NinePatchDrawable(mContext.resources, helper.prepareBitmap(mContext.resources, s, chunk), chunk.toBytes(), chunk.padding, "")
                    }
                    bgIv.background = drawable
                }
            })
        } else {
            // Every result view is hidden so that a recycled row that last showed results now
            // shows only the option label.
            ivPkWin.visibility = View.GONE
            tvPk.visibility = View.VISIBLE
            tvPkResult.visibility = View.GONE
            tvPkResultPercent.visibility = View.GONE
            tvPk.text = answer?.content
            try {
                tvPk.setTextColor(Color.parseColor(answer?.textColor))
            } catch (e: Exception) {

            }
            // Loads the selected background without applying it
            BitmapLoader.loadBitmapDefault(mContext, answer?.backgroundSelected, BitmapLoadCallback())
            // The tag now names the unselected background, so a pending load of any other URL for
            // this view is ignored when it arrives.
            bgIv.tag = answer?.background
            BitmapLoader.loadBitmapDefault(mContext, answer?.background, object : BitmapLoader.EmptyImageCallback<Bitmap?>() {
                override fun onSuccess(s: Bitmap?, imageView: View?) {
                    if (!SystemUtils.isContextAlive(mContext)) return
                    if (bgIv.tag != answer?.background) return
                    var drawable: Drawable?
                    drawable = if (s == null || s.isRecycled) {
                        ContextCompat.getDrawable(mContext, R.drawable.funny_item_bg_normal)
                    } else {
                        val helper: NinePatchHelper = NinePatchHelper.of(s)
                        val chunk: NinePatchChunk = helper.createChunk(s)
                        NinePatchDrawable(mContext.resources, helper.prepareBitmap(mContext.resources, s, chunk), chunk.toBytes(), chunk.padding, "")
                    }
                    bgIv.background = drawable
                }

            })
        }

    }

}
