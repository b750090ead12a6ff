/*
 * Shows a user's medal wall. onViewCreated reads the target uid from the arguments and compares it
 * with the logged-in uid. It then sets up the header and list and asks the presenter for the wall.
 * The presenter's result arrives in onMedalWallLoaded, which fills the avatar, nickname, medal
 * count and list. While the view exists the fragment is registered with the event helper, so a
 * MedalStatusEvent reloads the wall. Taps on medals act only on the user's own profile.
 */
package cn.lannenia.peanut.module.user.medal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.safe.AccountManager
import app.clear.autoClearFrom
import app.ui.binding.MedalWallBinding2
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.medal.MedalWallBean
import cn.lannenia.peanut.bean.medal.MedalWallResponse
import cn.lannenia.peanut.module.user.medal.adapter.MedalAdapter
import cn.lannenia.peanut.module.user.medal.dialog.MedalHintDialog
import cn.lannenia.peanut.module.user.medal.dialog.MedalWearDialog
import cn.lannenia.peanut.util.UiUtils
import threading.ThreadMode2
import com.lannenia.base.fragment.MVPBaseFragment
import medaldiff.MedalDiffWrapper
import medalpresenter.MedalWallPresenter
import rxbus.RxProducer
import medalview.MedalWallView
import eventbus.EventBusHelper as Logger
import event.MedalStatusEvent

class MedalWallFragment : MVPBaseFragment<MedalWallPresenter, MedalWallView>(), MedalWallView {
    /**
     * Both binding and adapter are created lazily through autoClearFrom. The binding is inflated
     * from the fragment's own layoutInflater, so onCreateView ignores its inflater argument.
     */
    private val binding by autoClearFrom { MedalWallBinding2.inflate(layoutInflater) }
    private val adapter by autoClearFrom { MedalAdapter() }
    /**
     * onViewCreated overwrites this before the first load, so -1 is never sent.
     */
    private var targetUid: Long = -1
    private var isSelfProfile: Boolean = false

    override fun getPresenterClass(): Class<MedalWallPresenter> {
        return MedalWallPresenter::class.java
    }

    override fun getViewClass(): Class<MedalWallView> {
        return MedalWallView::class.java
    }

    override fun layoutId(): Int {
        // The content view comes from the binding in onCreateView, not from a layout id.
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so status events are received only while
        // a view exists.
        Logger.unregister(this)
        super.onDestroyView()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshMedalStatusEvent(event: MedalStatusEvent?) {
        loadMedalWall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.register(this)

        // A missing arguments bundle gives 0L, as does an absent key, because Bundle.getLong
        // defaults to 0.
        targetUid = arguments?.getLong("targetUid") ?: 0L
        isSelfProfile = targetUid == AccountManager.getUid()
        initView()
        loadMedalWall()
    }

    private fun initView() {
        setupHeader()
        setupRecyclerView()
    }

    private fun setupHeader() {
        binding.medalTitleBar.apply {
            // Sizes the placeholder to the system status bar so the title row sits below it.
            statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(requireContext())
            titleText.text = UiUtils.getResString(R.string.title_medal_wall)
            moreButton.setButtonType(8)
            moreButton.setOnClickListener {
                MedalHintDialog.show(requireActivity().supportFragmentManager)
            }
            moreButton.visibility = View.VISIBLE
            backButton.setOnClickListener { requireActivity().finish() }
        }
    }

    private fun setupRecyclerView() {
        binding.medalInfoRv.apply {
            addItemDecoration(UiUtils.createItemDecoration(requireContext(), 9))
            adapter = this@MedalWallFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (!isSelfProfile) return@setOnItemClickListener
            val item = adapter.data[position]
            // Any data item that is not a MedalWallBean makes this cast throw.
            val medal = item as MedalWallBean
            // The status is matched by its string form. USING and NOT_USE open the wear dialog
            // with the tapped position, EXPIRE shows a toast, and any other status is ignored.
            when (medal.data_status.toString()) {
                "USING", "NOT_USE" -> {
                    MedalWearDialog.show(
                        requireActivity().supportFragmentManager,
                        position,
                        medal
                    )
                }

                "EXPIRE" -> {
                    //已过期
                    UiUtils.showFragmentToast(this, UiUtils.getResString(R.string.toast_medal_expire))
                }

                else -> Unit
            }
        }
    }

    override fun onMedalWallLoaded(response: MedalWallResponse?) {
        with(binding) {
            response?.user_info?.let { userInfo ->
                ImageLoader.getInstance()
                    .displayImage(requireContext(), userAvatarIv, userInfo.avatar)
                userNikeTxt.text = userInfo.nick_name
            }
            haveMedalNumTxt.text = response?.receive_count.toString()
            // This replaces the adapter's data, which the click listener later indexes by
            // position.
            adapter.setNewDiffData(MedalDiffWrapper(response?.medals, 0))
        }
    }

    fun loadMedalWall() {
        // Reads the current targetUid, so this must not run before onViewCreated has set it.
        presenter.getMedalWall(targetUid)
    }
}
