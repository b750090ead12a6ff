/*
 * Shows the end-of-song result page: a five-second countdown line, three achievement counts, the
 * together and own score totals, a breakdown of the user's own score and a list of member avatars.
 * On construction it starts the countdown on a main-looper handler and fires one result request.
 * The response fills each section, while an error clears the owner flag and shows the error
 * message. For the chorus owner, a second post six seconds in either opens the song list or starts
 * the next song. If the countdown runs out while the next action is "close_room", the room is
 * exited instead, and detaching cancels the request and all posted work.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusAchievementBean
import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusResultBean
import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusScoreBean
import cn.lannenia.peanut.module.lantaren.chorus.ui.adapter.ChorusResultMemberAvatarAdapter
import g20.createItemDecoration
import g20.showToastMessage
import g20.uString
import jd.ChorusAchievementItemBinding
import jd.ChorusResultViewBinding
import jd.ChorusScoreItemBinding
import rs.ChorusSessionState
import ts.ChorusResultLoader
import chorus.ChorusPageView
import x10.HttpResponseObserver

class ChorusResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView {
    private val binding = ChorusResultViewBinding
        .inflate(LayoutInflater.from(context), this, true)
    private val loader = ChorusResultLoader()

    /**
     * Images are matched by index to the combo, great and good counts in showAchievements, so
     * their order must stay in step with that when branch.
     */
    private val resultImages = arrayOf(
        R.drawable.chorus_result_img_combo,
        R.drawable.chorus_result_img_great,
        R.drawable.chorus_result_img_good
    )
    private val resultLabels: Array<String> = arrayOf(
        R.string.txt_combo_count.uString(),
        R.string.txt_score_gift.uString(),
        R.string.txt_score_call.uString(),
        R.string.txt_score_mike.uString()
    )

    private var handler: Handler? = null
    private var memberAdapter: ChorusResultMemberAvatarAdapter? = null
    /**
     * Starts at 5 and drops once a second; the text shows 5 down to 0, and the tick that reaches
     * -1 ends the countdown.
     */
    private var countdownSeconds = 5

    init {
        handler = Handler(Looper.getMainLooper())
        showEndText(countdownSeconds)
        startCountdown()
        // The achievement and score rows are appended rather than replaced, so these fill-ins
        // expect a single response per view.
        loader.load(object : HttpResponseObserver<ChorusResultBean>() {
            override fun onNext(response: HttpResponse<ChorusResultBean>) {
                super.onNext(response)
                showAchievements(response.data?.achievement)
                // The together total reads the top entry's sing_total, while the sum score below
                // reads the user's own entry; each shows the zero text when its entry is missing.
                showTogetherTotal(response.data?.top, binding.chorusTogetherScoreTxt)
                showSumScore(response.data?.self, binding.chorusSumScoreTxt)
                showMineScore(response.data?.self, binding.chorusMineSumScoreTxt, binding.chorusMineSumScoreLl)
                showMembers(response.data?.members)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                if (ChorusSessionState.isChorusOwner()) {
                    ChorusSessionState.setChorusOwner(false)
                }
                showToastMessage(throwable.message)
            }
        })
        // The owner flag is read here and again when the posted action runs, so it is skipped if
        // onError clears the flag later.
        if (ChorusSessionState.isChorusOwner()) {
            handler?.postDelayed({
                if (ChorusSessionState.isChorusOwner()) {
                    handleResultAction()
                }
            }, 6000)
        }
    }

    /**
     * 结果展示完成后的操作
     */
    private fun handleResultAction() {
        // Any next action other than "click_song_list", including none, starts the next song.
        if (ChorusSessionState.getNextAction() == "click_song_list") {
            ChorusSessionState.openSongList()
        } else {
            ChorusSessionState.startNextSong()
        }
    }

    private fun showTogetherTotal(bean: ChorusScoreBean?, tv: TypeFontTextView) {
        if (bean == null) {
            tv.text = R.string.txt_zero.uString()
        } else {
            tv.text = bean.sing_total
        }
    }

    private fun showEndText(second: Int) {
        // Negative seconds drop the count suffix, but within this view the method is only called
        // with values from 5 down to 0.
        binding.chorusEndTxt.text = if (second >= 0) {
            R.string.txt_sing_end.uString() +
                    context.getString(R.string.txt_seconds, second)
        } else {
            R.string.txt_sing_end.uString()
        }
    }

    private fun showMineScore(
        data: ChorusScoreBean?,
        scoreTv: TextView,
        scoreLl: LinearLayout,
    ) {
        if (data == null) {
            scoreTv.text = R.string.txt_zero.uString()
            // A missing own score shows a zero total together with the not-in notice.
            binding.chorusNoInTxt.isVisible = true
        } else {
            scoreTv.text = data.total
            // One row per score item is added after whatever scoreLl already holds, and each score
            // is formatted through txt_num_plus.
            data.scores?.forEach {
                val itemBinding = ChorusScoreItemBinding
                    .inflate(LayoutInflater.from(context), scoreLl, false)
                itemBinding.scoreDescTxt.text = it.desc
                itemBinding.scoreNumTxt.text = context.getString(R.string.txt_num_plus, it.score)
                scoreLl.addView(itemBinding.root)
            }
        }
    }

    private fun showSumScore(bean: ChorusScoreBean?, view: TypeFontTextView) {
        if (bean == null) {
            view.text = R.string.txt_zero.uString()
        } else {
            view.text = bean.sing_total
        }
    }

    private fun showAchievements(achievement: ChorusAchievementBean?) {
        resultImages.forEachIndexed { index: Int, image: Int ->
            val itemBinding = ChorusAchievementItemBinding
                .inflate(LayoutInflater.from(context), binding.chorusAchievementLl, false)
            itemBinding.achievementImg.setImageResource(image)
            // With a null achievement bean, each count passed to the format below is null.
            val resultNum = when (index) {
                0 -> achievement?.combo
                1 -> achievement?.great
                2 -> achievement?.good
                else -> 0
            }
            itemBinding.achievementNumTxt.text = context.getString(R.string.txt_num_mult, resultNum)
            binding.chorusAchievementLl.addView(itemBinding.root)
        }
    }

    private fun startCountdown() {
        handler?.postDelayed(object : Runnable {
            override fun run() {
                // Timeline: the first tick runs at about 1 s, and ticks lower the count through
                // 4..0, reposting each time. The sixth tick, near 6 s, takes it to -1 and stops
                // reposting.
                countdownSeconds--
                if (countdownSeconds >= 0) {
                    showEndText(countdownSeconds)
                    handler?.postDelayed(this, 1000)
                } else if ("close_room" == ChorusSessionState.getNextAction()) {
                    // Removing every callback here also drops the owner's six-second action, if it
                    // has not run yet, before the room is exited.
                    handler?.removeCallbacksAndMessages(null)
                    LantaRenManager.getInstance().exitRoom(
                        isKtv = true,
                        isClose = true
                    )
                }
            }

        }, 1000)
    }

    private fun showMembers(members: ArrayList<String>?) {
        val rv = binding.chorusMemberRv
        // The decoration and adapter are set up only on the first call; later calls only swap the
        // member list.
        if (memberAdapter == null) {
            rv.addItemDecoration(rv.context.createItemDecoration(2, isVertical = true))
            memberAdapter = ChorusResultMemberAvatarAdapter().also {
                rv.adapter = it
            }
        }
        memberAdapter?.setNewData(members)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loader.cancel()
        handler?.removeCallbacksAndMessages(null)
        // Nulling the handler turns later handler?. calls, such as a countdown repost, into
        // no-ops.
        handler = null
        memberAdapter = null
    }

}
