/*
 * Shows a bottom-sheet confirmation for a song that carries naming information, read together with
 * a target uid from the fragment arguments in onCreate. Once the view exists, initView fills the
 * namer's avatar, description and tag icon, and initData builds a SingSelectedController around
 * the selection group using the presenter and this dialog as callbacks. After layout, the song is
 * added as selected to the adapter held by SingSelectionViewModel and the selected tab is set to
 * 1. Of the player callbacks only onBufferEnd acts, passing its data to the controller;
 * onDestroyView clears the adapter and releases the controller.
 */
package cn.lannenia.peanut.module.lantaren.sing

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingSelectedAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.player.listener.MiniPlayerCallback
import gift.holder.SingNamingSuccessHelper
import cn.ralvitor.image.ImageLoader
import app.sing.presenter.SingPickPresenter
import app.sing.presenter.UserSingChoosePresenter
import app.route.RouteUtil
import sing.selection.SingSelectedController
import app.ui.binding.SingNamingConfirmBinding
import sing.viewmodel.SingSelectionViewModel

class SingNamingConfirmDialog : MVPBaseDialogFragment<UserSingChoosePresenter, MiniPlayerCallback>(),
    MiniPlayerCallback {
    private lateinit var binding: SingNamingConfirmBinding
    private lateinit var singSelected: SingSelectedController
    private var sing: SingBean? = null
    private var targetUid: Long = 0L
    private var adapter: SingSelectedAdapter? = null

    override fun getViewClass(): Class<MiniPlayerCallback> {
        return MiniPlayerCallback::class.java
    }

    override fun getPresenterClass(): Class<UserSingChoosePresenter> {
        return UserSingChoosePresenter::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, sing stays null and targetUid stays 0; every later read of sing is
        // null-safe, so the dialog still opens with empty fields.
        arguments?.let {
            sing = it.getParcelable("object")
            targetUid = it.getLong("target_uid")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SingNamingConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs during onViewCreated, so the lateinit singSelected is always set before
        // onDestroyView calls release on it.
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the view model's adapter removes the song added in initData.
        adapter?.data?.clear()
        adapter = null
        singSelected.release()
    }

    override fun onBufferStart(data: Any) {

    }

    override fun onPlayPaused(data: Any) {
    }

    override fun onBufferEnd(data: Any) {
        // The buffer-end payload is forwarded as a pick result to the controller.
        @Suppress("UNCHECKED_CAST")
        this.singSelected.onPickResult(data as Result<cn.lannenia.peanut.bean.WalletBean>)
    }

    private fun initData() {
        this.singSelected =
            SingSelectedController(
                requireActivity(),
                binding.selectedGroup,
                presenter as SingPickPresenter,
                this,
                this,
                sing?.naming,
            ).also {
                it.initView()
            }
        // Gift info is applied only when the helper currently holds a song pick gift; otherwise
        // the controller keeps its defaults.
        SingNamingSuccessHelper.songPickGift?.let(singSelected::updateGiftInfo)
        // Preselect the named song in the shared selection list once the view is laid out
        binding.root.post {
            val viewModel = ViewModelProvider(this)[SingSelectionViewModel::class.java]
            viewModel.selectedSingId.value = targetUid
            val selectedAdapter = viewModel.selectedAdapter.value!! as SingSelectedAdapter
            adapter = selectedAdapter
            // The bean is flagged selected before it is added, so the adapter receives it already
            // selected.
            sing?.isSelected = true
            selectedAdapter.setShowDelete(false)
            sing?.let {
                selectedAdapter.addData(it)
            }
            viewModel.selectedTab.value = 1
        }
    }

    private fun initView() {
        ImageEngine.getLoader().loadImage(
            requireContext(),
            binding.namingUserAvatar,
            sing?.naming?.naming_avatar,
            UiUtils.avatarOptions(),
        )
        binding.namingDesc.text =
            if (sing?.naming?.naming_uid == AccountManager.getUid4()) {
                getString(R.string.naming_confirm_desc2)
            } else {
                getString(
                    R.string.naming_confirm_desc,
                    sing?.naming?.naming_user_name,
                    sing?.naming?.tags?.multiple,
                )
            }
        ImageEngine.getLoader().loadImage(
            requireContext(),
            binding.namingIcon,
            sing?.naming?.tags?.icon,
            ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER),
        )
        // Tapping the avatar opens the namer's profile, using uid 0 when the song has no naming
        // data.
        binding.namingUserAvatar.setOnClickListener(this::confirmNaming)
        binding.backButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun confirmNaming(view: View) {
        RouteUtil.openUserProfileById(sing?.naming?.naming_uid ?: 0L)
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.height =
            (requireContext().resources.displayMetrics.heightPixels.toDouble() * 0.68).toInt()
    }
}
