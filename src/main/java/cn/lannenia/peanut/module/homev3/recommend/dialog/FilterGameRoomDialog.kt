/*
 * Bottom-sheet dialog that lists game filter options and lets the user pick one. show() puts the
 * source string into the arguments, and onViewCreated reads it before it fills the list from the
 * shared GameOptionsStore map. The store key depends on that source. A tap moves the select flag
 * from the old item to the new one and writes both the chosen option's key and the whole list back
 * to GameOptionsStore under that key. It then shows a toast, logs a ToggleGameFilterEvent and
 * closes the dialog.
 */
package cn.lannenia.peanut.module.homev3.recommend.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.homev3.recommend.adapter.game.FilterGameAdapter
import cn.lannenia.peanut.module.homev3.recommend.bean.GameOptionsV3Bean
import cn.lannenia.peanut.module.homev3.recommend.event.ToggleGameFilterEvent
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.GameFilterDialogBinding
import app.chat.state.GameOptionsStore
import user.tags.Logger2
import navigator.ActivityNavigator

/**
 * 游戏筛选弹窗
 */
class FilterGameRoomDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and used only through safe calls.
     */
    private var binding: GameFilterDialogBinding? = null
    private var adapter: FilterGameAdapter? = null

    //当前被选择位置
    private var selectedPosition: Int = 0

    //弹窗来源 首页或交友
    private var fromHome: String = ""


    companion object {
        fun show(fa: FragmentActivity, fromHome: String) {
            // The source travels in the arguments under bundle_from_home, which initData reads
            // back.
            ActivityNavigator.showDialog(fa, FilterGameRoomDialog::class.java, bundleOf("bundle_from_home" to fromHome))
        }
    }

    override fun getStyle() = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GameFilterDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Clears the header background image load before super tears the view down, while the
        // binding still points at the view.
        ImageManager.getInstance().clear(context, binding?.gameFilterHeaderBg)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters because initData sets fromHome, which initView uses to choose the
        // store key.
        initData()
        initView()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initData() {
        arguments?.let {
            // A missing argument leaves fromHome empty, which selects the home key.
            fromHome = it.getString("bundle_from_home") ?: ""
        }
    }

    private fun initView() {
        binding?.let {
            // The adapter, click listener and item decoration are created only on the first pass,
            // so later calls just reload the data.
            if (adapter == null) {
                adapter = FilterGameAdapter().apply {
                    setOnItemClickListener { adapter, view, position ->
                        selectedPosition.takeIf { it != -1 && position != it }?.let { pos ->
                            data[selectedPosition].select = 0
                            // This runs only when a previous selection exists and differs from the
                            // tapped item. For example, if item 2 is selected and item 5 is
                            // tapped, item 2 is cleared and redrawn with the partial-update
                            // payload.
                            notifyItemChanged(selectedPosition, "notify_game_filter")
                        }
                        data[position].select = 1
                        notifyItemChanged(position, "notify_game_filter")
                        selectedPosition = position
                        // An empty fromHome maps to key_game_home, and any other value maps to
                        // key_game_friend. The same rule is used again below.
                        val key = if (fromHome.isEmpty()) "key_game_home" else "key_game_friend"
                        data[position]?.let { bean -> GameOptionsStore.extraParams[key] = bean.key ?: "" }
                        // Stores the adapter's own list, now carrying the updated select flags, so
                        // the next opening shows this choice.
                        GameOptionsStore.gameOptions[key] = adapter.data as ArrayList<GameOptionsV3Bean>
                        UiUtils.showToast(this@FilterGameRoomDialog, UiUtils.getString(R.string.toast_game_filter, data[position]?.value ?: ""))
                        Logger2.log(ToggleGameFilterEvent(position, fromHome))
                        // Unlike dismiss(), this does not throw if the host state has already been
                        // saved.
                        dismissAllowingStateLoss()
                    }
                }
                it.gameFilterRv.adapter = adapter
                it.gameFilterRv.addItemDecoration(UiUtils.createSpaceDecoration(it.gameFilterRv.context, 15, false))
            }
            val key = if (fromHome.isEmpty()) "key_game_home" else "key_game_friend"
            adapter?.setNewData(GameOptionsStore.gameOptions[key])
            // indexOfFirst gives -1 when no item reports isSelector(), and the click handler then
            // treats that as no previous selection. A null adapter or null data gives 0.
            selectedPosition = adapter?.data?.indexOfFirst { fs -> fs.isSelector() } ?: 0
        }
    }

    private fun bindListeners() {
        binding?.let {
            it.gameFilterCloseIv.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
