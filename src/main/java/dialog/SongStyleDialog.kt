/*
 * A bottom-aligned dialog for picking one song style. show stores the initial style id in the
 * arguments and keeps the listener in a field. onViewCreated wires the clicks and asks the
 * presenter for the style list. When the list arrives, the initial style is marked and an adapter
 * is installed, and item taps move the single selection. Confirm reports the first selected
 * style's id and closes.
 */
package dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.SwitchSongTypeDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.lantaren.rob.adapter.SongStyleListAdapter
import cn.lannenia.peanut.module.lantaren.rob.bean.SongStyleBean
import cn.lannenia.peanut.util.ToastUtils

import com.lannenia.base.activity.BaseActivity

import contract.SongStyleView

import presenter.SongStylePresenter

/**
 * Picks a song style from the styles the song style page lists: a tap marks one, confirm hands its
 * id to [OnStyleIdListener] and closes; a tap outside the list closes.
 */
class SongStyleDialog : BaseDialogFragment() {

    interface OnStyleIdListener {
        fun onSongStyleSelected(id: Long)
    }

    private lateinit var binding: SwitchSongTypeDialogBinding
    /**
     * Set only by show; with none set, confirm just closes.
     */
    private var listener: OnStyleIdListener? = null
    /**
     * Stays null until the styles arrive, so confirm does nothing before then.
     */
    private var adapter: SongStyleListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwitchSongTypeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyView.setOnClickListener { dismiss() }
        binding.typesRv.layoutManager = LinearLayoutManager(context)
        binding.switchConfirmTv.setOnClickListener {
            // With no adapter yet or nothing selected, the dialog stays open.
            val selected = adapter?.data?.firstOrNull { it.isSelect } ?: return@setOnClickListener
            // A style with a null id is reported as 0.
            listener?.onSongStyleSelected(selected.id ?: 0L)
            dismiss()
        }
        // The presenter needs the host's lifecycle provider; under any other activity, no styles
        // are requested and the list stays empty.
        val host = activity as? BaseActivity ?: return
        SongStylePresenter(object : SongStyleView {
            override fun getLifecycleProvider() = host.lifecycleProvider

            override fun showSongStyle(songStyleBean: SongStyleBean?) {
                // The reply can come after the dialog has closed; this stops it from touching the
                // arguments or binding of a detached fragment.
                if (!isAdded) return
                // With no stored id, -1 is used, which marks nothing unless some style has id -1.
                val styleId = arguments?.getLong(KEY_STYLE_ID, -1L) ?: -1L
                val playLists = songStyleBean?.play_lists ?: return
                playLists.forEach { it.isSelect = it.id == styleId }
                adapter = SongStyleListAdapter(playLists, true, styleId).apply {
                    setOnItemClickListener { _, _, position ->
                        data.forEachIndexed { index, bean -> bean.isSelect = index == position }
                        notifyDataSetChanged()
                    }
                }
                binding.typesRv.adapter = adapter
            }

            override fun showError(error: String?) {
                // Falls back to the generic server error text when the presenter gives no message.
                ToastUtils.showToast(error ?: getString(cn.lannenia.peanut.R.string.server_error))
            }
        }).getRobSongStyle()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after the base attributes, so the dialog sits at the bottom of the window.
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_STYLE_ID = "style_id"

        /** [type] is the caller's kind of pick, [styleId] the style marked at first (-1: none). */
        @JvmStatic
        fun show(type: Int, styleId: Long, fragmentManager: FragmentManager, listener: OnStyleIdListener) {
            val dialog = SongStyleDialog()
            dialog.arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
                putLong(KEY_STYLE_ID, styleId)
            }
            dialog.listener = listener
            dialog.show(fragmentManager, SongStyleDialog::class.java.name)
        }
    }
}
