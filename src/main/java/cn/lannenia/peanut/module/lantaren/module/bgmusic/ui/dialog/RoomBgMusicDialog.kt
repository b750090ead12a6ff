/*
 * Shows a bottom dialog 5/6 of the screen tall with a ViewPager of two tabs: the room playlist
 * (BgMusicPlayListFragment) and the music stock (MusicStackFragment). Each tab gets a room_id
 * taken from LantaRenManager's current room and a user_type role code. The indicator is set up
 * first, and then its title margins are adjusted, because fixIndicatorMargins reads the views that
 * initIndicator builds. An upload button, shown only to white-list users, opens a popup whose
 * local and web choices each post StopPlayerEvent and then open an upload dialog on the activity's
 * fragment manager.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog

import app.chat.safe.AccountManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import eventbus.EventBusHelper
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.peanut.R
import app.ui.binding.RoomBgMusicDialogBinding
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.BgMusicPlayListFragment
import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.MusicStackFragment
import cn.lannenia.peanut.util.dpToPx
import event.StopPlayerEvent
import app.music.upload.MusicUploadPopup
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class RoomBgMusicDialog : BaseDialogFragment() {
    /**
     * The binding is built from layoutInflater by the given lambda, and onCreateView returns its
     * root, so getLayout returning 0 is not used for inflation here.
     */
    private val mBinding: RoomBgMusicDialogBinding by autoClearFrom {
        RoomBgMusicDialogBinding.inflate(layoutInflater)
    }
    /**
     * Created on the first upload click with the button's context, then reused; the listeners are
     * set again before each show.
     */
    private val uploadPopup by lazy { MusicUploadPopup(mBinding.bgMusicUpload.context) }

    override fun getLayout(): Int {
        return 0
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindUploadButton()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val dm = resources.displayMetrics
        // The multiply comes before the divide in integer math, so a 2400 px tall screen gives
        // 2400*5/6 = 2000 px.
        attributes.height = dm.heightPixels * 5 / 6 //高度占显示屏的5/6
    }

    private fun initView() {
        setupViewPager()
    }

    private fun bindUploadButton() {
        // Non-white-list users get GONE, so the button takes no space and cannot be clicked.
        mBinding.bgMusicUpload.visibility = if (AccountManager.isWhiteUser()) View.VISIBLE else View.GONE
        mBinding.bgMusicUpload.setOnClickListener { v ->
            val popup = uploadPopup
            popup.setOnLocalUploadMusicListener(localUploadListener)
            popup.setOnWebUploadMusicListener(webUploadListener)
            popup.showAtAnchor(v)
        }
    }

    private fun setupViewPager() {
        val tabList = arrayListOf(
            getString(R.string.txt_bgmusic_play_list),//房间歌单
            getString(R.string.txt_bgmusic_mine_song)//我的音乐
        )
        val tabBuilder = FragmentTabBuilder.Builder(activity).apply {
            for (index in tabList.indices) {
                add(
                    TabInfo(
                        tabList[index],
                        1.0f,
                        when (index) {
                            0 -> BgMusicPlayListFragment::class.java.name
                            1 -> MusicStackFragment::class.java.name
                            else -> BgMusicPlayListFragment::class.java.name
                        },
                        Bundle().apply {
                            // room_id is added only when the current room info has a voice_room;
                            // otherwise the tab reads its own default.
                            LantaRenManager.getInstance().combineInfo?.voice_room?.let {
                                putLong("room_id", it.voice_room_id)
                            }
                            // The role code is 2 for an anchor room, 1 for a room manager and 0
                            // otherwise; the anchor check comes first, so an anchor who is also a
                            // manager gets 2.
                            putInt(
                                "user_type", if (LantaRenManager.getInstance()
                                    .isAnchorRoom()
                            ) 2 else if (LantaRenManager.getInstance()
                                    .isRoomManager()
                            ) 1 else 0
                            )
                        }
                    )
                )
            }
        }

        TabIndicatorUtils.initIndicator(
            mBinding.bgMusicIndicator.context,
            mBinding.bgMusicIndicator,
            mBinding.bgMusicViewPager,
            tabList,
            false,
            R.color.color_D3D3D3,
            R.color.white_30,
            R.color.color_D3D3D3,
            0,
            Typeface.DEFAULT_BOLD,
            R.dimen.dimen_7_5_dp,
            false,
        )
        // Must run after initIndicator, because it reads the title container that the indicator
        // has just built.
        fixIndicatorMargins()
        // childFragmentManager keeps the tab fragments nested in this dialog, so they go away when
        // the dialog goes away.
        mBinding.bgMusicViewPager.adapter = TabPagerAdapter(childFragmentManager, tabBuilder.tabs)
        mBinding.bgMusicViewPager.setCurrentItem(0, false)
    }

    /**
     * 用代码动态添加指示器与子视图的距离
     */
    fun fixIndicatorMargins() {
        // Each title view inside the indicator's title_container gets new wrap-content params with
        // a 12 dp right margin, and each child is cast to CommonIndicatorTitleView.
        val commonLayoutView =
            mBinding.bgMusicIndicator.getChildAt(0).findViewById<LinearLayout>(R.id.title_container)
        var i = 0
        do {
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, 0, dpToPx(12), 0)//设置边距
            (commonLayoutView.getChildAt(i) as CommonIndicatorTitleView).layoutParams = lp//设置父布局
            i++
        } while (i < commonLayoutView.childCount)
    }

    /**
     * 本地上传
     */
    private val localUploadListener = object : MusicUploadPopup.LocalUploadListener {
        override fun onSelected() {
            // Stops any preview, such as the one in MusicStackFragment, before the upload dialog
            // appears.
            EventBusHelper.post(StopPlayerEvent())
            // Shown on the activity's fragment manager, not this dialog's, so the upload dialog is
            // not nested in this one.
            UploadMusicDialog().show(
                activity?.supportFragmentManager!!,
                UploadMusicDialog::class.java.name
            )
        }
    }

    /**
     * 网络上传
     */
    private val webUploadListener = object : MusicUploadPopup.WebUploadListener {
        override fun onSelected() {
            EventBusHelper.post(StopPlayerEvent())
            // The web upload dialog is skipped when the fragment has no activity.
            activity?.supportFragmentManager?.let { manager ->
                WebUploadMusicDialog().show(manager, WebUploadMusicDialog::class.java.name)
            }
        }
    }
}
