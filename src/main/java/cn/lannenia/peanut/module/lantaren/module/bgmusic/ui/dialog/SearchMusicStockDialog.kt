/*
 * A bottom dialog that searches a room's music stock by keyword, pages the results into a list,
 * and lets the user preview a song or add it to the room's play list. Typing or the search key
 * goes through searchKeyword and requestMusicList to the presenter, which answers through the view
 * callbacks addMusicList, showSearchResult, clearList and setSelected. The fields mKeyword,
 * mPageIndex and mSelectedPos carry the state between a request and its answer. Nothing is
 * requested or added unless the arguments bundle exists, since mRoomId stays null without it.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.clear.autoClearFrom
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.peanut.bean.RoomMusicListBean
import app.ui.binding.DialogLayoutSearchMusicStockBinding
import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.MusicStackListAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseDialogFragment
import event.a_steamer_musiclibrarychooseconfirm
import user.tags.Logger2
import app.lantaren.bgmusic.MineSongListPresenter
import room.music.RoomMusicEditView
import gv0.AnalyticsTracker
import gv0.AudioCallback

class SearchMusicStockDialog :
    MVPBaseDialogFragment<MineSongListPresenter, RoomMusicEditView>(), RoomMusicEditView {

    /**
     * Read from the "room_id" argument; Bundle.getLong gives 0 when the key is absent, so only a
     * missing bundle leaves this null.
     */
    private var mRoomId: Long? = null

    /**
     * The last searched keyword, reused by load-more so later pages belong to the same search.
     */
    private var mKeyword: String = ""

    /**
     * One-based page number of the next or last request; a new search resets it to 1 and load-more
     * raises it.
     */
    private var mPageIndex: Int = 1

    /**
     * Row of the last child click, used by setSelected to mark that row as added once the
     * presenter confirms.
     */
    private var mSelectedPos: Int = 0

    private val mBinding by autoClearFrom { DialogLayoutSearchMusicStockBinding.inflate(layoutInflater) }

    private val musicAdapter by lazy {
        MusicStackListAdapter(ArrayList())
    }

    /**
     * The view comes from the binding returned by onCreateView, not from a layout resource id.
     */
    override fun getLayout() = 0

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The Editable is compared to a String, so every text change starts again from page 1
            if (!mBinding.searchEdt.text.equals(s.toString())) {
                mPageIndex = 1
            }
            // Each edit searches immediately, so typing "ab" sends one request for "a" and one for
            // "ab".
            searchKeyword(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            mRoomId = bundle.getLong("room_id")
        }
        initView()
        initListeners()
    }

    private fun initView() {
        mBinding.pullRefresh.setPullRefreshEnable(false)
        mBinding.listRv.adapter = musicAdapter
        musicAdapter.setOnLoadMoreListener({
            // The page is advanced before the request and is rolled back in showSearchResult if it fails.
            mPageIndex++
            requestMusicList(mKeyword)
        }, mBinding.listRv)
        // mSelectedPos is set after the click is handled, so it always names the row of the most
        // recent child click.
        musicAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleItemChildClick(view, position, adapter as BaseQuickAdapter<Any, BaseViewHolder>)
            mSelectedPos = position
        }
    }

    private fun handleItemChildClick(
        view: View, position: Int, adapter: BaseQuickAdapter<Any, BaseViewHolder>
    ) {
        when (view.id) {
            R.id.mine_song_add_txt -> {
                addSongToPlayList(position, adapter)
            }

            R.id.mine_song_audition_txt -> {
                UiUtils.showToast(this, getString(R.string.toast_hint_sudition))
                playAudition(adapter, position)
            }

            R.id.mine_song_report_txt -> {
                UiUtils.showToast(this, getString(R.string.toast_report_success))
            }

            R.id.mine_song_parent_cl -> {
                UiUtils.showToast(this, getString(R.string.toast_hint_please_add_plsy_list))
            }
        }
    }

    /**
     * A second tap on the playing row stops the preview; any other row starts playing its url,
     * with callbacks that keep the row's play icon in step with the player.
     */
    private fun playAudition(adapter: BaseQuickAdapter<*, *>, position: Int) {
        if (position < adapter.data.size) {
            val audioUrl = (adapter.data[position] as RoomMusic).url
            // Tapping the song that is already playing stops the preview
            if (TextUtils.equals(audioUrl, AnalyticsTracker.currentUrl)) {
                AnalyticsTracker.stop()
                return
            }
        }
        // The bounds check is repeated because the stop branch above is only reached when the
        // position is in range.
        if (position < adapter.data.size) {
            val music = adapter.data[position] as RoomMusic
            music.url?.let {
                AnalyticsTracker.play(music.url, object : AudioCallback() {
                    override fun onPrepared() {
                        super.onPrepared()
                        updatePlayState(music, false, position)
                    }

                    override fun onStart() {
                        super.onStart()
                        updatePlayState(music, true, position)
                    }

                    override fun onStop() {
                        updatePlayState(music, false, position)
                    }

                    override fun onPlaying() {
                        updatePlayState(music, true, position)
                    }

                    override fun onError() {
                        super.onError()
                        updatePlayState(music, false, position)
                        UiUtils.showToast(this@SearchMusicStockDialog, getString(R.string.toast_play_music_error))
                    }
                })
            }
        }
    }

    /**
     * The payload lets the adapter redraw just the play state of that row instead of rebinding it
     * fully.
     */
    private fun updatePlayState(music: RoomMusic, isPlaying: Boolean, index: Int) {
        music.playState = isPlaying
        musicAdapter.notifyItemChanged(index, "BGMUSIC_MINE_PLAYER_STATE")
    }

    /**
     * Only songs with status 0 are sent; setSelected turns a confirmed song to status 1, so
     * tapping it again sends no second request.
     */
    private fun addSongToPlayList(index: Int, adapter: BaseQuickAdapter<*, *>) {
        if (mRoomId == null) return
        if (index < adapter.data.size) {
            val music = adapter.data[index] as RoomMusic
            if (music.status == 0) {
                presenter.addMusicToPlayListById(music.id, mRoomId!!)
            }
        }
    }

    private fun initListeners() {
        mBinding.searchEdt.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // The search key restarts at page 1 and returns true to consume the action; any other
            // action is left to the default handling.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (v == null) return false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageIndex = 1
                    searchKeyword(v.text.toString())
                    return true
                }
                return false
            }
        })
        mBinding.searchEdt.addTextChangedListener(textWatcher)
        mBinding.cancelTxt.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The running preview is stopped before the list is replaced.
     */
    private fun searchKeyword(keyword: String) {
        AnalyticsTracker.stop()
        mKeyword = keyword
        requestMusicList(keyword)
    }

    /**
     * Sends the current mPageIndex, so callers must set the page before calling.
     */
    private fun requestMusicList(keyWord: String) {
        if (mRoomId != null) {
            presenter.getBgMusicStockList(mRoomId!!, mPageIndex, keyWord)
        }
    }

    /**
     * Only a network hint is shown; the listed songs stay as they were.
     */
    override fun clearList() {
        UiUtils.showToast(this, getString(R.string.check_net))
    }

    override fun showSearchResult(msg: String?) {
        // A failed load-more puts the page counter back to the last loaded page and keeps the
        // listed results; a failed first page shows the empty view.
        musicAdapter.loadMoreFail()
        if (mPageIndex > 1) {
            mPageIndex--
        } else {
            mBinding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Page 1 replaces the list and any other page is appended; a null bean appends nothing and
     * ends load-more. For example, page 3 with has_next false adds its items and closes paging,
     * the true argument hiding the end footer.
     */
    override fun addMusicList(bean: RoomMusicListBean?) {
        if (bean != null && bean.page_index == 1) {
            musicAdapter.setNewData(bean.content)
        } else {
            bean?.content?.let {
                musicAdapter.addData(it)
            }
        }
        if (bean?.has_next == true) {
            musicAdapter.loadMoreComplete()
        } else {
            musicAdapter.loadMoreEnd(true)
        }
        // The empty view follows the list contents after every answer, so a first page with no
        // songs shows it and a later empty page keeps it hidden.
        mBinding.emptyView.visibility =
            if (musicAdapter.data == null || musicAdapter.data.isEmpty() || musicAdapter.data.size == 0) {
                View.VISIBLE
            } else View.GONE
    }

    override fun setSelected(isSelected: Boolean?) {
        // A null or false result, or a position outside the current list, leaves the rows
        // unchanged.
        if (isSelected != null && isSelected && mSelectedPos < musicAdapter.data.size) {
            UiUtils.showToast(this, getString(R.string.toast_aready_add_play_list))
            (musicAdapter.data[mSelectedPos] as RoomMusic).status = 1
            musicAdapter.notifyItemChanged(mSelectedPos, "BGMUSIC_MINE_SONG_ADD_STATE")
            Logger2.log(a_steamer_musiclibrarychooseconfirm())
        }
    }

    override fun getPresenterClass(): Class<MineSongListPresenter> =
        MineSongListPresenter::class.java

    override fun getViewClass(): Class<RoomMusicEditView> = RoomMusicEditView::class.java

    override fun onPause() {
        super.onPause()
        // The keyword and mPageIndex are kept, so a load-more after resuming continues the same
        // search.
        AnalyticsTracker.stop()
    }

    /**
     * Playback is stopped and both search listeners are detached before the base class tears down
     * the view.
     */
    override fun onDestroyView() {
        AnalyticsTracker.stop()
        mBinding.searchEdt.setOnEditorActionListener(null)
        mBinding.searchEdt.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        // The window takes five sixths of the screen height, e.g. 2000 pixels on a 2400-pixel
        // display.
        layoutParams.height = resources.displayMetrics.heightPixels * 5 / 6
        layoutParams.windowAnimations = R.style.windowNoAnimationStyle
    }
}
