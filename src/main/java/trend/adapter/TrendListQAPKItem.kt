/*
 * Binds a list row that shows a two-option question card with a strip of voter avatars, a
 * participant count and an end text, and sends analytics for it. convert first fills the shared
 * avatarViews cache from the current holder and loads the top icon. It then runs bindPk, which
 * calls bindQuestion, bindAvatars and bindUserCount, and finally reportResult. bindQuestion picks
 * one of two modes: bindVoteOptions when selfSelect is exactly 0, where each option posts a vote
 * through TrendModel, and bindAnswers otherwise, which shows results and sends card taps to
 * item.scheme. Option backgrounds load asynchronously as nine-patch drawables, and view tags
 * discard loads that finish too late.
 */
package trend.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader as ImageEngine
import click.setDebouncedClickListener
import app.animation4.ImageLoader
import app.route.RouteScheme
import app.util.AppContextHolder
import app.util.JsonParams
import app.util.SystemUtils

import cn.lannenia.peanut.bean.trend.PostTrendQABody
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendQAAnswer
import cn.lannenia.peanut.bean.trend.TrendQAInfoBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

import trend.model.TrendModel

import ninepatch.NinePatchHelper

/**
 * viewType returns 32, the row type this provider handles in the multi-type adapter. The same
 * instance binds every row of that type, so avatarViews holds only the views of the holder being
 * bound right now.
 */
class TrendListQAPKItem(val index: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>(){

    //重用
    private val avatarViews = ArrayList<ImageView>()

    override fun layout(): Int = R.layout.item_trend_qa_pk
    override fun viewType(): Int = 32

    /**
     * Shows at most five avatars because the layout has exactly five avatar views. With 7 URLs,
     * the first 5 are shown. With 3 URLs, views 0 to 2 are visible and views 3 and 4 are hidden. A
     * null or empty list hides the whole strip. convert must fill avatarViews before this runs, or
     * the index lookup fails.
     */
    private fun bindAvatars(helper: DefaultViewHolder, item: TrendQAInfoBean) {
        val avatars = item.avatars.let { if (it != null && it.size > 5) it.subList(0, 5) else it }
        val rootLayout = helper.getView<LinearLayout>(R.id.ll_avatar_root)
        if (!avatars.isNullOrEmpty()) {
            rootLayout.visibility = View.VISIBLE
            avatars.forEachIndexed { index, avatar ->
                val avatarView = avatarViews[index]
                avatarView.visibility = View.VISIBLE
                ImageEngine.getInstance().loadImage(AppContextHolder.getContext(), avatarView, avatar)
            }
            // Recycled holders may still show avatars from an earlier row, so every slot past the
            // current count is hidden again.
            for (i in avatars.size until avatarViews.size) {
                avatarViews[i].visibility = View.GONE
            }
        } else {
            rootLayout.visibility = View.GONE
            avatarViews.forEach { avatarView ->
                avatarView.visibility = View.GONE
            }
        }
    }

    private fun bindPk(helper: DefaultViewHolder, item: TrendQAInfoBean, position: Int) {
        bindQuestion(helper, item, position)
        bindAvatars(helper, item)
        bindUserCount(helper, item)
    }

    /**
     * The title is always set. If answerList is null or does not have exactly two entries, the
     * method returns at once, and the option views and click listeners stay as this holder last
     * left them.
     */
    private fun bindQuestion(helper: DefaultViewHolder, item: TrendQAInfoBean, position: Int) {
        val tvTitle = helper.getView<TextView>(cn.dorlalin.rtc.R.id.tv_title)
        tvTitle.text = item.title
        val answerList = item.answerList ?: return
        if (answerList.size != 2) {
            return
        }
        val answer1 = answerList[0]
        val answer2 = answerList[1]

        val selfSelect = item.selfSelect
        // Only selfSelect == 0 counts as "not voted yet". A null value or any other number, for
        // example 1, shows the results view and makes the whole card open item.scheme.
        if (selfSelect == null || selfSelect != 0) {
            bindAnswers(helper, answer1, answer2)
            val parentEl = helper.getView<View>(R.id.parentEl)
            parentEl.setDebouncedClickListener(1000) {
                reportSelfSelected(item)
                RouteScheme.navigate(item.scheme, null)
            }
            return
        }
        bindVoteOptions(helper, item, answer1, answer2, position)
        // In vote mode only the two options react to taps. This also removes a card listener left
        // over from when this holder showed results.
        helper.getView<ConstraintLayout>(R.id.parentEl).setOnClickListener(null)
    }

    /**
     * Results mode: shows each option's content and percentage, hides the plain option labels, and
     * marks the option the user chose. It also loads the backgroundSelected images and applies the
     * selected text colours.
     */
    private fun bindAnswers(
        helper: DefaultViewHolder,
        answer1: TrendQAAnswer,
        answer2: TrendQAAnswer,
    ) {
        val flPk1 = helper.getView<ImageView>(R.id.iv_pk_1)
        val tvPk1 = helper.getView<TextView>(R.id.tv_pk_1)
        var flPk1Votes = helper.getView<TextView>(R.id.tv_pk_1_result)
        var tvPk1Percent = helper.getView<TextView>(R.id.tv_pk_1_result_percent)
        val iv_pk_2 = helper.getView<ImageView>(R.id.iv_pk_2)
        val tv_pk_2 = helper.getView<TextView>(R.id.tv_pk_2)
        var tv_pk_2_result = helper.getView<TextView>(R.id.tv_pk_2_result)
        var tv_pk_2_result_percent = helper.getView<TextView>(R.id.tv_pk_2_result_percent)

        val enableViews = listOf(
            tvPk1Percent,
            flPk1Votes,
            tv_pk_2_result,
            tv_pk_2_result_percent
        )
        enableViews.setVisibilityAll(View.VISIBLE)

        val self_select_pk_1 = helper.getView<ImageView>(R.id.self_select_pk_1)
        val self_select_pk_2 = helper.getView<ImageView>(R.id.self_select_pk_2)
        // The check mark is shown only on an answer whose own selfSelect is 1. Both are hidden
        // when neither answer is 1.
        self_select_pk_1.isVisible = answer1.selfSelect == 1
        self_select_pk_2.isVisible = answer2.selfSelect == 1
        val views = listOf(
            tvPk1,
            tv_pk_2
        )
        views.setVisibilityAll(View.GONE)
        // Removes the vote listeners that bindVoteOptions may have set on this recycled holder, so
        // tapping a result cannot post a second vote.
        flPk1.setOnClickListener(null)
        iv_pk_2.setOnClickListener(null)
        // The tag stores the URL this binding expects. The async callback compares against it
        // before it sets the background.
        flPk1.setTag(R.id.iv_pk_1, answer1.backgroundSelected)
        iv_pk_2.setTag(R.id.iv_pk_2, answer2.backgroundSelected)

        //设置背景图片
        ImageLoader.loadBitmapDefault(
            mContext, answer1.backgroundSelected,
            object : ImageLoader.EmptyImageCallback<Bitmap>() {

                override fun onSuccess(bitmap: Bitmap?, view: View?) {

                    // The load finishes later; skip if the context is no longer alive or the view
                    // was bound to another background by then.
                    if (!SystemUtils.isContextAlive(mContext) || flPk1.getTag(R.id.iv_pk_1) != answer1.backgroundSelected) {
                        return
                    }
                    // A live, non-recycled bitmap has its nine-patch chunk parsed so the image
                    // stretches like a nine-patch. A null or recycled bitmap falls back to
                    // funny_item_bg_normal.
                    val nineBitmap: Drawable?
                    if (bitmap != null && !bitmap.isRecycled) {

                        val ninePatchHelper = NinePatchHelper.from(bitmap)
                        val chunk = ninePatchHelper.parseChunk(bitmap)
                        val res = mContext.resources
                        val bitmapData = ninePatchHelper.createBitmap(res, bitmap, chunk)
                        nineBitmap = NinePatchDrawable(
                            mContext.resources,
                            bitmapData,
                            chunk.toByteArray(),
                            chunk.padding,
                            ""
                        )

                    } else {
                        nineBitmap = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.funny_item_bg_normal
                        )
                    }
                    flPk1.setBackground(nineBitmap)


                }
            })

        //设置背景图片
        ImageLoader.loadBitmapDefault(
            mContext, answer2.backgroundSelected,
            object : ImageLoader.EmptyImageCallback<Bitmap>() {

                override fun onSuccess(bitmap: Bitmap?, view: View?) {

                    // Same staleness check as for the first option, but against the tag on
                    // iv_pk_2.
                    if (!SystemUtils.isContextAlive(mContext) || iv_pk_2.getTag(R.id.iv_pk_2) != answer2.backgroundSelected) {
                        return
                    }
                    val nineBitmap: Drawable?
                    if (bitmap != null && !bitmap.isRecycled) {

                        val ninePatchHelper = NinePatchHelper.from(bitmap)
                        val chunk = ninePatchHelper.parseChunk(bitmap)
                        val res = mContext.resources
                        val bitmapData = ninePatchHelper.createBitmap(res, bitmap, chunk)
                        nineBitmap = NinePatchDrawable(
                            mContext.resources,
                            bitmapData,
                            chunk.toByteArray(),
                            chunk.padding,
                            ""
                        )

                    } else {
                        nineBitmap = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.funny_item_bg_normal
                        )
                    }
                    iv_pk_2.setBackground(nineBitmap)

                }
            })
        // Colours that are null or cannot be parsed leave the text colour from the previous
        // binding unchanged.
        setTextColorSafely(flPk1Votes, answer1.textColorSelected)
        setTextColorSafely(tvPk1Percent, answer1.textColorSelected)
        setTextColorSafely(tv_pk_2_result, answer2.textColorSelected)
        setTextColorSafely(tv_pk_2_result_percent, answer2.textColorSelected)

        flPk1Votes.text = answer1.content
        tv_pk_2_result.text = answer2.content

        // The percentage is shown as given with "%" added, for example 42 becomes "42%". Nothing
        // here computes or normalises it.
        tvPk1Percent.text = "${answer1.percent}%"
        tv_pk_2_result_percent.text = "${answer2.percent}%"

    }

    /**
     * Vote mode, the reverse of bindAnswers: hides the result and percentage views and the check
     * marks, shows the plain labels, and loads the unselected background images. Each option gets
     * a tap that posts a vote.
     */
    private fun bindVoteOptions(
        helper: DefaultViewHolder,
        item: TrendQAInfoBean,
        answer1: TrendQAAnswer,
        answer2: TrendQAAnswer,
        position: Int
    ) {
        val flPk1 = helper.getView<ImageView>(R.id.iv_pk_1)
        val tvPk1 = helper.getView<TextView>(R.id.tv_pk_1)
        val flPk1Votes = helper.getView<TextView>(R.id.tv_pk_1_result)
        val tvPk1Percent = helper.getView<TextView>(R.id.tv_pk_1_result_percent)
        val iv_pk_2 = helper.getView<ImageView>(R.id.iv_pk_2)
        val tv_pk_2 = helper.getView<TextView>(R.id.tv_pk_2)
        val tv_pk_2_result = helper.getView<TextView>(R.id.tv_pk_2_result)
        val tv_pk_2_result_percent = helper.getView<TextView>(R.id.tv_pk_2_result_percent)

        val enableViews = listOf(
            tvPk1Percent,
            flPk1Votes,
            tv_pk_2_result,
            tv_pk_2_result_percent
        )
        enableViews.setVisibilityAll(View.GONE)
        val views = listOf(
            tvPk1,
            tv_pk_2
        )
        views.setVisibilityAll(View.VISIBLE)
        helper.getView<ImageView>(R.id.self_select_pk_1).isVisible = false
        helper.getView<ImageView>(R.id.self_select_pk_2).isVisible = false
        // Tags use the unselected background URL, because that is the image this mode's callbacks
        // draw.
        flPk1.setTag(R.id.iv_pk_1, answer1.background)
        iv_pk_2.setTag(R.id.iv_pk_2, answer2.background)

        // Requests the selected-state images too. The no-op callbacks discard the bitmaps, so
        // these calls never change a view.
        ImageLoader.loadBitmapDefault(mContext, answer1.backgroundSelected, NoopBitmapCallbackA())
        ImageLoader.loadBitmapDefault(mContext, answer2.backgroundSelected, NoopBitmapCallbackB())
        //设置背景图片
        ImageLoader.loadBitmapDefault(
            mContext, answer1.background,
            object : ImageLoader.EmptyImageCallback<Bitmap>() {

                override fun onSuccess(bitmap: Bitmap?, view: View?) {

                    // Drops the result if the context has died or the view has since been tagged
                    // with another URL, for example after being rebound in results mode.
                    if(!SystemUtils.isContextAlive(mContext) || flPk1.getTag(R.id.iv_pk_1) != answer1.background){
                        return
                    }
                    val nineBitmap: Drawable?
                    if (bitmap != null && !bitmap.isRecycled) {

                        val ninePatchHelper = NinePatchHelper.from(bitmap)
                        val chunk = ninePatchHelper.parseChunk(bitmap)
                        val res = mContext.resources
                        val bitmapData = ninePatchHelper.createBitmap(res, bitmap, chunk)
                        nineBitmap = NinePatchDrawable(
                            mContext.resources,
                            bitmapData,
                            chunk.toByteArray(),
                            chunk.padding,
                            ""
                        )

                    } else {
                        nineBitmap = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.funny_item_bg_normal
                        )
                    }
                    flPk1.setBackground(nineBitmap)

                }
            })
        //设置背景图片
        ImageLoader.loadBitmapDefault(
            mContext, answer2.background,
            object : ImageLoader.EmptyImageCallback<Bitmap>() {

                override fun onSuccess(bitmap: Bitmap?, view: View?) {

                    if(!SystemUtils.isContextAlive(mContext) || iv_pk_2.getTag(R.id.iv_pk_2) != answer2.background){
                        return
                    }
                    val nineBitmap: Drawable?
                    if (bitmap != null && !bitmap.isRecycled) {

                        val ninePatchHelper = NinePatchHelper.from(bitmap)
                        val chunk = ninePatchHelper.parseChunk(bitmap)
                        val res = mContext.resources
                        val bitmapData = ninePatchHelper.createBitmap(res, bitmap, chunk)
                        nineBitmap = NinePatchDrawable(
                            mContext.resources,
                            bitmapData,
                            chunk.toByteArray(),
                            chunk.padding,
                            ""
                        )

                    } else {
                        nineBitmap = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.funny_item_bg_normal
                        )
                    }
                    iv_pk_2.setBackground(nineBitmap)

                }
            })

        // Vote mode shows the answer text on the tv_pk labels instead of on the result fields.
        tvPk1.text = answer1.content
        tv_pk_2.text = answer2.content

        setTextColorSafely(tvPk1, answer1.textColor)
        setTextColorSafely(tv_pk_2, answer2.textColor)
        // A tap logs the click with option index 0, then posts this answer's id with the platform
        // string "ANDROID". The callback receives this provider and the row position so it can
        // update mData[position] when the reply arrives.
        flPk1.setDebouncedClickListener(1000) {
            reportAnswerClick(item, 0)
            val body = PostTrendQABody(item.id, answer1.id, "ANDROID")
            TrendModel().postTrendQuestion(body, OptionOneVoteCallback(item, this, position))
        }
        // Same flow for the second option, using index 1 and answer2.id. OptionTwoVoteCallback
        // also opens item.scheme after a non-null reply.
        iv_pk_2.setDebouncedClickListener(1000) {
            reportAnswerClick(item, 1)
            val body = PostTrendQABody(item.id, answer2.id, "ANDROID")
            TrendModel().postTrendQuestion(body, OptionTwoVoteCallback(item, this, position))
        }
    }

    /**
     * Puts the user count, as a string, into the txt_trend_qa_use_count format string, and shows
     * endText below it.
     */
    private fun bindUserCount(helper: DefaultViewHolder, item: TrendQAInfoBean) {
        val tvUserCount = helper.getView<TextView>(R.id.tv_user_count)
        val format =
            AppContextHolder.getContext().getString(R.string.txt_trend_qa_use_count)
        tvUserCount.text = java.lang.String.format(
            format,
            item.userCount.toString()
        )
        val tvEndDesc = helper.getView<TextView>(R.id.tv_end_desc)
        tvEndDesc.text = item.endText
    }

    /**
     * avatarViews is cleared and refilled from this holder on every bind. Without this,
     * bindAvatars would change the avatar views of whichever row was bound before. If question or
     * pkInfo is null, the row is left unbound and no view event is reported.
     */
    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        avatarViews.clear()
        avatarViews.add(helper.getView(R.id.avatar_1))
        avatarViews.add(helper.getView(R.id.avatar_2))
        avatarViews.add(helper.getView(R.id.avatar_3))
        avatarViews.add(helper.getView(R.id.avatar_4))
        avatarViews.add(helper.getView(R.id.avatar_5))
        data.question?.pkInfo?.let { pk ->
            val iconView = helper.getView<ImageView>(R.id.iv_top_icon)
            ImageEngine.getInstance().loadImage(AppContextHolder.getContext(), iconView, pk.icon)
            bindPk(helper, pk, position)
            // Runs on every bind, so one view event is reported each time the row is bound again,
            // for example after scrolling back to it.
            reportResult(pk)
        }
    }

    private fun List<View>.setVisibilityAll(visibility: Int) {
        forEach { it.visibility = visibility }
    }

    /**
     * Null skips the call. A string that Color.parseColor rejects, such as "#12", throws, and the
     * catch swallows it, so the colour stays as it was.
     */
    private fun setTextColorSafely(textView: TextView, colorString: String?) {
        try {
            colorString?.let {
                textView.setTextColor(Color.parseColor(it))
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Builds JSON with title and question_id, plus vote_id only if the item has selfSelect == 1
     * and an answer with selfSelect == 1 has a non-empty id. If several answers match, the last
     * one in the list wins. The click is reported with the values -197 and 20, and any exception
     * is swallowed.
     */
    private fun reportSelfSelected(item: TrendQAInfoBean){
        try{
            val title = item.title
            val questionId = item.id
            var voteId: String? = ""
            if(item.selfSelect == 1){
                item.answerList?.forEach {
                    if(it.selfSelect == 1){
                        voteId = it.id
                        if(voteId == null){
                            voteId = ""
                        }
                    }
                }
            }
            val paramMap = JsonParams()
            paramMap.put("title", title)
            paramMap.put("question_id", questionId)
            if(!voteId.isNullOrEmpty()){
                paramMap.put("vote_id", voteId)
            }
            val parameters = paramMap.json.toString()
            AnalyticsReporter.reportClickWithExtra(
                AppContextHolder.getContext(),
                -197,
                20,
                parameters
            )
        }catch (e: Exception){

        }

    }

    /**
     * index is the tapped option, 0 or 1. bindQuestion has already checked for exactly two
     * answers, and the catch absorbs any out-of-range lookup. vote_id is left out when that
     * answer's id is null or empty.
     */
    private fun reportAnswerClick(item: TrendQAInfoBean, index: Int){
        try{
            val title = item.title
            val questionId = item.id
            var voteId: String? = null
            if(item.answerList != null && item.answerList!![index] != null){
                voteId = item.answerList!![index].id
            }

            val paramMap = JsonParams()
            paramMap.put("title", title)
            paramMap.put("question_id", questionId)
            if(!voteId.isNullOrEmpty()){
                paramMap.put("vote_id", voteId)
            }
            val parameters = paramMap.json.toString()
            AnalyticsReporter.reportClickWithExtra(
                AppContextHolder.getContext(),
                -196,
                20,
                parameters
            )
        }catch (e: Exception){

        }
    }

    /**
     * Builds the same parameters as reportSelfSelected but sends a view event with -196 and 20.
     * There is no try/catch, so an exception here reaches convert.
     */
    private fun reportResult(item: TrendQAInfoBean){
        val title = item.title
        val questionId = item.id
        var voteId: String? = ""
        if(item.selfSelect == 1){
            item.answerList?.forEach {
                if(it.selfSelect == 1){
                    voteId = it.id
                    if(voteId == null){
                        voteId = ""
                    }
                }
            }
        }
        val paramMap = JsonParams()
        paramMap.put("title", title)
        paramMap.put("question_id", questionId)
        if(!voteId.isNullOrEmpty()){
            paramMap.put("vote_id", voteId)
        }
        val parameters = paramMap.json.toString()
        AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(), -196, 20, parameters)
    }
}
