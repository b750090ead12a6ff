/*
 * Binds each sea turtle entry to a list row: a background image, title, score with rating bar,
 * label chips, puzzle text, the first player's avatar and name, and a status line with a looping
 * animation. convert stores the row's view holder in the holder field, and every bind helper reads
 * that field instead of taking a parameter. So convert must assign it before any bind call, and
 * the helpers act only on the row bound most recently. Labels go to a nested
 * SeaTurtleListTypesAdapter built on each bind, and taps on the row view are registered with the
 * base adapter's child click listener.
 */
package cn.lannenia.peanut.module.home.playground.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.playground.TurtleBean
import cn.lannenia.peanut.view.RatingBar
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader.ImageOptions
import cn.lannenia.peanut.util.ToastUtils

/**
 * 海龟汤列表Adapter
 */
class SeaTurtleListAdapter(
    turtleList: MutableList<TurtleBean>
) : BaseQuickAdapter<TurtleBean, DefaultViewHolder>(R.layout.item_sea_turtle_list, turtleList) {

    /**
     * Holder of the row currently being bound. While it is null, every bind helper does nothing.
     */
    var holder: DefaultViewHolder? = null

    public override fun convert(helper: DefaultViewHolder, t: TurtleBean?) {
        this.holder = helper
        // A null item still updates holder, but the row's views keep whatever an earlier bind left
        // in them.
        t ?: return
        bindItem(t)
        addClickListener()
    }

    fun bindItem(t: TurtleBean) {
        holder?.let {
            bindBackground(t)
            // A null or empty name uses the default title string. Otherwise the name is formatted
            // into the title template.
            val turtleName = if (t.name.isNullOrEmpty()) {
                mContext.getString(R.string.sea_turtle_name_def_txt)
            } else {
                mContext.getString(R.string.sea_turtle_name_txt, t.name)
            }
            it.setText(R.id.item_sea_turtle_title_txt, turtleName)
            bindScore(t.score)
            val tagRv: RecyclerView = it.getView(R.id.item_sea_turtle_tags_rv)
            // A new label adapter is attached on each bind, so it replaces the previous row's
            // labels. With no labels, the list is set to GONE and its old adapter is left
            // attached.
            tagRv.visibility = if (t.labels.isNullOrEmpty()) {
                View.GONE
            } else {
                tagRv.adapter = SeaTurtleListTypesAdapter(t.labels?.toMutableList())
                View.VISIBLE
            }
            bindQuestion(t)
            // Only the first player is shown. If players is null or empty, userInfo is null, so
            // the avatar goes INVISIBLE (it keeps its space) and the nickname is blanked.
            val userInfo = t.players?.getOrNull(0)
            val avatarIv: RoundedImageView = it.getView(R.id.item_sea_turtle_avatar_image)
            avatarIv.visibility = if (userInfo?.avatar.isNullOrEmpty()) {
                it.setText(R.id.item_sea_turtle_nike_name_txt, "")
                View.INVISIBLE
            } else {
                ImageLoader.getInstance().loadImage(
                    mContext, avatarIv, userInfo?.avatar, ToastUtils.getAvatarOptions()
                )
                it.setText(R.id.item_sea_turtle_nike_name_txt, userInfo?.name)
                View.VISIBLE
            }
            bindState(t)
        }
    }

    fun bindBackground(t: TurtleBean) {
        holder?.let {
            val bgIv: RoundedImageView? = it.getView(R.id.item_sea_turtle_background_img)
            bgIv?.run {
                // Without bg_img the default drawable is used, and a recycled row's image or its
                // pending load is cleared first. When an image is loaded, the same drawable serves
                // as both placeholder and error image.
                if (t.bg_img.isNullOrEmpty()) {
                    ImageLoader.getInstance().clear(mContext, this)
                    this.setImageDrawable(null)
                    this.setBackgroundResource(R.drawable.bg_sea_turtle_item_list)
                } else {
                    ImageLoader.getInstance().loadImage(
                        mContext, this, t.bg_img,
                        ImageOptions.Placeholder(R.drawable.bg_sea_turtle_item_list, R.drawable.bg_sea_turtle_item_list)
                    )
                }
            }
        }
    }

    /**
     * Any score whose integer part is 0 (for example 0.0 or 0.7) shows the no-score string in
     * white_70 at 11dp. A score such as 3.5 shows "3.5" in color_ed9142 at 16dp. The rating bar is
     * hidden only for exactly 0.0. Otherwise it selects the truncated value (3.9 selects 3) and is
     * made read-only.
     */
    fun bindScore(score: Double) {
        val scoreTxt = if (score == 0.0 || score.toInt() == 0) {
            mContext.resources.getString(R.string.sea_turtle_no_score_txt)
        } else {
            score.toString()
        }
        holder?.setText(R.id.item_sea_turtle_score_txt, scoreTxt)
        val scoreColorId = if (score == 0.0 || score.toInt() == 0) {
            R.color.white_70
        } else {
            R.color.color_ed9142
        }
        holder?.setTextColor(R.id.item_sea_turtle_score_txt, ToastUtils.getColor(scoreColorId))

        val scoreTxtSize = if (score == 0.0 || score.toInt() == 0) {
            11f
        } else {
            16f
        }
        holder?.let {
            val scoreTxt: TextView? = it.getView(R.id.item_sea_turtle_score_txt)
            scoreTxt?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scoreTxtSize)
        }

        holder?.let {
            val racingBar: RatingBar? = it.getView(R.id.item_sea_turtle_rating_bar)
            racingBar?.run {
                this.visibility = if (score == 0.0) {
                    View.GONE
                } else {
                    this.setSelectedNumber(score.toInt())
                    this.setIsIndicator(true)
                    View.VISIBLE
                }
            }
        }
    }

    fun bindQuestion(t: TurtleBean) {
        val conundrum = if (t.conundrum.isNullOrEmpty()) {
            mContext.resources.getString(R.string.hgt_introduce)
        } else {
            t.conundrum
        }
        holder?.setText(R.id.item_sea_turtle_question_txt, conundrum)
    }

    /**
     * Status 1 and 2 start the wave_sound animation and use white text. Every other value,
     * including 0, takes the ready branch with color_66cb20 text and the wave_sound_66cb20
     * animation.
     */
    fun bindState(t: TurtleBean) {
        // 1游戏中
        // 0.准备中
        // 2.等待中
        holder?.let {
            val stateTxt: TextView? = it.getView(R.id.item_sea_turtle_state_txt)
            stateTxt?.run {
                val stateSource = when (t.status) {
                    1 -> {
                        // 游戏中
                        bindStateAnimation(true)
                        this.setTextColor(ToastUtils.getColor(R.color.white))
                        // start_time is parsed as epoch milliseconds and compared with the current
                        // time, then truncated to whole minutes. For example, a start 150000 ms
                        // ago shows 2, and an empty start time shows 0.
                        val time = if (t.start_time.isNullOrEmpty()) {
                            "0"
                        } else {
                            val currentTime = System.currentTimeMillis()
                            val startTime = t.start_time!!.toLong()
                            val time = (currentTime - startTime) / 1000 / 60
                            time.toString()
                        }
                        mContext.resources.getString(
                            R.string.sea_turtle_state_start, time
                        )
                    }
                    2 -> {
                        // 等待中
                        bindStateAnimation(true)
                        this.setTextColor(ToastUtils.getColor(R.color.white))
                        mContext.resources.getString(R.string.sea_turtle_state_wait)
                    }
                    else -> {
                        // 准备中
                        bindStateAnimation(false)
                        this.setTextColor(ToastUtils.getColor(R.color.color_66cb20))
                        mContext.resources.getString(R.string.sea_turtle_state_ready)
                    }
                }
                this.text = stateSource
            }
        }
    }

    /**
     * The view is looked up before posting, so the queued setup targets this row's view even if
     * holder changes by the time it runs. Both animations loop indefinitely, restarting from the
     * beginning.
     */
    fun bindStateAnimation(isStart: Boolean) {
        holder?.let {
            val lottieAnimationView: LottieAnimationView? = it.getView(R.id.sea_turtle_state_lottie_view)
            lottieAnimationView?.apply {
                post {
                    val resId = if (isStart) {
                        R.raw.wave_sound
                    } else {
                        R.raw.wave_sound_66cb20
                    }
                    setAnimation(resId)
                    setRepeatCount(LottieDrawable.INFINITE)
                    setRepeatMode(LottieDrawable.RESTART)
                    playAnimation()
                }
            }
        }
    }


    /**
     * Taps on item_sea_turtle_view are reported through the base adapter's child click callback.
     */
    fun addClickListener() {
        holder?.run {
            this.addOnClickListener(R.id.item_sea_turtle_view)
        }
    }
}
