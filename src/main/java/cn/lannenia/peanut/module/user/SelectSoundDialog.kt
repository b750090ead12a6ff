/*
 * Bottom dialog that lists voice sounds for the user's gender and sends the chosen one back to the
 * hosting activity. onViewCreated loads the sound lists from the stored init info and picks the
 * male list when AccountManager.getSex() is 1, otherwise the female list. It marks the sound whose
 * key matches the Sound passed under "args". Taps keep at most one sound flagged and remember it
 * in selectedSound, and confirming posts that sound to the activity's ChangedInfoViewModel.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.bean.init.Sound
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.SelectVoiceSoundDialogBinding

class SelectSoundDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var mBinding: SelectVoiceSoundDialogBinding
    /**
     * The sound chosen most recently, or the preselected one; confirmSelection reads it.
     */
    private var selectedSound: Sound? = null


    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SelectVoiceSoundDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sound = adapter.getItem(position) as? Sound ?: return
        // Tapping the current sound only flips its flag; selectedSound keeps pointing at it.
        if (sound == selectedSound) {
            sound.isSelected = !sound.isSelected
        } else {
            sound.isSelected = true
            // Clearing the previous flag keeps a single sound marked; notifyDataSetChanged then
            // redraws both rows.
            selectedSound?.isSelected = false
            selectedSound = sound
        }
        adapter.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.cancelIcon.setOnClickListener(this::dismissDialog)
        mBinding.cancelIcon.visibility = View.GONE
        mBinding.confirmText.setOnClickListener(this::confirmSelection)
        mBinding.soundList.addItemDecoration(UiUtils.createSpaceItemDecoration(requireContext(), 15))
        val initInfo = InitInfoHolder.loadInitInfo()

        // Without init info or a sound list the dialog shows nothing and no adapter is set.
        val soundRay = initInfo?.user_sound_ray ?: return

        val gender = AccountManager.getSex()

        val original = arguments?.getParcelable<Sound>("args")
        val data = (if (gender == 1) soundRay.male else soundRay.female)?.let {
            it.forEach { sound ->
                sound.isSelected = sound.key == original?.key
                if (sound.isSelected) {
                    selectedSound = sound
                }
            }
            it
        }

        SoundAdapter(data).apply {
            onItemClickListener = this@SelectSoundDialog
            mBinding.soundList.adapter = this
        }
    }

    private fun confirmSelection(view: View) {
        // With nothing chosen, confirm does nothing and the dialog stays open.
        val sound = selectedSound ?: return
        requireActivity().run {
            // Scoped to the activity, so the activity and other fragments in it share this
            // ViewModel instance and receive this ChangedInfo.
            val viewModel = ViewModelProvider(this).get(ChangedInfoViewModel::class.java)
            viewModel.setChangedInfo(ChangedInfo(7, sound))
            dismissAllowingStateLoss()
        }
    }


    fun dismissDialog(view: View?) {
        dismissAllowingStateLoss()
    }
}
