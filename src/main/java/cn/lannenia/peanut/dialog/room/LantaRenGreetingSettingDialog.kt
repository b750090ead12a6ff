/*
 * A bottom-sheet dialog that shows the viewer's role in the room, a switch for the common greeting
 * and a list of preset greetings loaded from the repository. onViewCreated first shows the role,
 * then wires the switch, then builds the list, then starts the load; the load's response sets both
 * the switch and the list. Picking a preset or flipping the switch updates the UI at once and
 * sends a request, and reverts the UI if the request fails. Two flags are shared across these
 * paths: suppressSwitchCallback silences the switch listener, and requestPending blocks a second
 * preset save while one is running.
 */
package cn.lannenia.peanut.dialog.room

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.LantaRenWelcomeBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel as LantaRenRepository
import cn.lannenia.peanut.util.UiUtils

import app.ui.binding.DialogLantaRenGreetingSettingBinding
import app.util.SystemUtils
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenGreetingSettingDialog : BaseDialogFragment() {
    private var binding: DialogLantaRenGreetingSettingBinding? = null
    private var repository: LantaRenRepository? = null
    private var presetAdapter: GreetingPresetAdapter? = null
    /**
     * True only while setSwitchState assigns isChecked, so the listener ignores changes the code
     * makes itself and sends nothing to the server.
     */
    private var suppressSwitchCallback = false
    /**
     * Set when a saveWelcome request starts and cleared by its onNext or onError; while it is
     * true, selectPreset returns early, so only one save runs at a time.
     */
    private var requestPending = false

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLantaRenGreetingSettingBinding.inflate(inflater, container, false)
        // A new repository is made for each view; onDestroyView clears it and drops it.
        repository = LantaRenRepository(requireContext())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        repository?.clear()
        repository = null
        presetAdapter = null
        // Flags go back to their start values so a re-created view has the listener live and no
        // save blocked.
        suppressSwitchCallback = false
        requestPending = false
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCurrentIdentity()
        bindSwitch()
        // Assigns presetAdapter, which the load's response fills; a null adapter would make
        // replaceAll drop the list silently.
        setupRecyclerView()
        loadGreetingList()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun showCurrentIdentity() {
        val manager = LantaRenManager.getInstance()
        // The owner check comes first, so a user for whom both checks pass is shown as owner;
        // anyone matching neither is shown as audience.
        val identityText = when {
            manager.isAnchorRoom() -> UiUtils.getString(R.string.txt_voice_room_identity_owner)
            manager.isRoomManager() -> UiUtils.getString(R.string.txt_voice_room_identity_manager)
            else -> UiUtils.getString(R.string.txt_voice_room_identity_audience)
        }
        binding?.currentIdentity?.text = getString(R.string.txt_voice_room_current_identity, identityText)
    }

    private fun bindSwitch() {
        val switchView = binding?.commonGreetingSwitch ?: return
        // The switch starts checked without sending a request; the server's switch_status from
        // loadGreetingList later replaces it.
        setSwitchState(true)
        switchView.setOnCheckedChangeListener { _, isChecked ->
            if (suppressSwitchCallback) return@setOnCheckedChangeListener
            sendSwitchState(isChecked)
        }
    }

    private fun setupRecyclerView() {
        val adapter = GreetingPresetAdapter(mutableListOf())
        presetAdapter = adapter
        binding?.presetGreetingList?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            selectPreset(position)
        }
    }

    private fun loadGreetingList() {
        val repo = repository ?: return
        repo.fetchWelcomeList(
            LantaRenManager.getInstance().lantaRenId,
            object : NetErrorSubscriber<BasePageBean<LantaRenWelcomeBean>>() {
                override fun onNext(response: BasePageBean<LantaRenWelcomeBean>?) {
                    if (!isViewAttached()) return
                    // Only switch_status == 1 checks the switch; a null response or any other
                    // value unchecks it, and setSwitchState keeps this from being sent back.
                    setSwitchState(response?.switch_status == 1)
                    val list = response
                        ?.content
                        ?.filterNot {
                            it.content.isNullOrBlank()
                        }
                        ?: emptyList()
                    presetAdapter?.replaceAll(list)
                    updateEmptyView(list.isEmpty())
                }

                // On failure the list stays as it was and the switch keeps the checked state set
                // in bindSwitch.
                override fun onError(throwable: ApiException?) {
                    if (!isViewAttached()) return
                    UiUtils.showToast(this@LantaRenGreetingSettingDialog, throwable?.message)
                }
            }
        )
    }

    private fun selectPreset(position: Int) {
        if (requestPending) return
        val repo = repository ?: return
        val adapter = presetAdapter ?: return
        // A position outside the data returns quietly, and tapping the preset that is already
        // selected sends nothing.
        val preset = adapter.data.getOrNull(position) ?: return
        if (preset.selected) return
        // Kept so onError can restore it; it is -1 when nothing is selected, and
        // updateSelection(-1) then clears every item.
        val previousSelectedPosition = adapter.getSelectedPosition()
        requestPending = true
        // The new choice is shown before the server answers.
        adapter.updateSelection(position)
        repo.saveWelcome(
            LantaRenManager.getInstance().lantaRenId,
            preset.id,
            object : NetErrorSubscriber<Any>() {
                override fun onNext(response: Any?) {
                    if (!isViewAttached()) return
                    requestPending = false
                }

                override fun onError(throwable: ApiException?) {
                    if (!isViewAttached()) return
                    requestPending = false
                    // Uses the adapter captured above, so the rollback reaches the same list the
                    // click changed.
                    adapter.updateSelection(previousSelectedPosition)
                    UiUtils.showToast(this@LantaRenGreetingSettingDialog, throwable?.message)
                }
            }
        )
    }

    private fun setSwitchState(isChecked: Boolean) {
        val switchView = binding?.commonGreetingSwitch ?: return
        // Suppress the change listener so programmatic updates are not sent to the server
        suppressSwitchCallback = true
        switchView.isChecked = isChecked
        suppressSwitchCallback = false
    }

    private fun sendSwitchState(isChecked: Boolean) {
        val repo = repository ?: return
        // The switch is disabled until a response arrives, so the user cannot start a second
        // toggle request meanwhile.
        binding?.commonGreetingSwitch?.isEnabled = false
        repo.switchWelcome(
            LantaRenManager.getInstance().lantaRenId,
            if (isChecked) 1 else 0,
            object : NetErrorSubscriber<Any>() {
                override fun onNext(response: Any?) {
                    if (!isViewAttached()) return
                    binding?.commonGreetingSwitch?.isEnabled = true
                }

                override fun onError(throwable: ApiException?) {
                    if (!isViewAttached()) return
                    binding?.commonGreetingSwitch?.isEnabled = true
                    // Puts the switch back to its value before the tap; setSwitchState keeps this
                    // reset from sending another request.
                    setSwitchState(!isChecked)
                    UiUtils.showToast(this@LantaRenGreetingSettingDialog, throwable?.message)
                }
            }
        )
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        binding?.presetGreetingEmpty?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * binding is null after onDestroyView, so callbacks that arrive after the view is gone return
     * without touching it.
     */
    private fun isViewAttached(): Boolean = binding != null && SystemUtils.isContextAlive(context)

    /**
     * The selection lives in each bean's selected field and is changed in place, so the beans
     * themselves hold which preset is chosen.
     */
    class GreetingPresetAdapter(data: MutableList<LantaRenWelcomeBean>) :
        BaseQuickAdapter<LantaRenWelcomeBean, DefaultViewHolder>(
            R.layout.item_voice_room_greeting_preset,
            data
        ) {
        override fun convert(helper: DefaultViewHolder, item: LantaRenWelcomeBean?) {
            val bean = item ?: return
            val isSelected = bean.selected
            helper.getView<View>(R.id.presetGreetingItemCl).isSelected = isSelected
            helper.getView<ImageView>(R.id.checkIv).isSelected = isSelected
            helper.getView<TextView>(R.id.contentTv).text = buildContentText(bean)
        }

        private fun buildContentText(bean: LantaRenWelcomeBean): CharSequence {
            val content = bean.content.orEmpty()
            // Builds the row text with highlight spans over the phrases in hlTexts, using the
            // color_ffd19c color.
            return CommonUtils2.applyHighlightSpans(
                mContext,
                content,
                bean.hlTexts,
                R.color.color_ffd19c,
                null
            )
        }

        fun replaceAll(contents: List<LantaRenWelcomeBean>) {
            data.clear()
            data.addAll(contents)
            notifyDataSetChanged()
        }

        // Only items whose state changes are redrawn: moving the selection from 2 to 5 notifies
        // exactly 2 and 5; a target of -1 deselects all.
        fun updateSelection(targetPosition: Int) {
            data.forEachIndexed { index, item ->
                val shouldSelect = index == targetPosition
                if (item.selected != shouldSelect) {
                    item.selected = shouldSelect
                    notifyItemChanged(index)
                }
            }
        }

        // Returns the index of the first selected item, or -1 if none is selected.
        fun getSelectedPosition(): Int {
            data.forEachIndexed { index, item ->
                if (item.selected) return index
            }
            return -1
        }
    }

    companion object {
        const val TAG = "LantaRenGreetingSettingDialog"

        fun show(fragmentManager: FragmentManager) {
            // A dialog already shown under TAG is dismissed first, so a repeat call replaces the
            // old instance.
            val oldDialog = fragmentManager.findFragmentByTag(TAG)
            if (oldDialog is LantaRenGreetingSettingDialog) {
                oldDialog.dismissAllowingStateLoss()
            }
            LantaRenGreetingSettingDialog()
                .show(fragmentManager, TAG)
        }
    }
}
