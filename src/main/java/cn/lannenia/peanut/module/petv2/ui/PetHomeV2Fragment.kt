package cn.lannenia.peanut.module.petv2.ui

import android.view.View
import app.ui.binding.PetViewOperatorLeftBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.module.petv2.dialog.PetV2GuideDialog
import cn.lannenia.peanut.view.CommonPetView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.jvm.internal.Ref

class PetHomeV2Fragment : BaseFragment<PetV2HomeVM>(), View.OnClickListener {
    private val binding by lazy {
        AppFragmentPetHomeBinding.inflate(layoutInflater)
    }

    private val guideHelper by lazy {
        GuideHelper()
    }

    /**
     * Computed once when the fragment is constructed, from the uid at that moment. A later uid
     * change does not update it.
     */
    private val specified = PetV2Constants.TEST_USER_LIST.contains(BaseSystem.getUid())

    private var petHomeBean: PetV2HomeBean? = null
    private var isPetReady: Boolean = false
    // 宠物是否离线
    private var isPetOffline = false
    /**
     * Cleared by the KEY_FEED_RECEIVED event, by a PET_NORMAL action error, and by touch or hunger
     * actions. PetStateListener sets it to the loop flag on start.
     */
    private var feedPending: Boolean = false
    private var isFirstPet = false
    private var defaultAutoEating = true
    private var snapshot: PetStateSnapshot = PetStateSnapshot()

    override fun getViewBinding(): View = binding.root

    override fun initData() {
        val params = JsonParams()
        AnalyticsReporter.reportPageView(getHostContext(), PageID.MP_HOME, params.json.toString())

        EventCenter.subscribe(PetV2EventKey.KEY_FEED_RECEIVED, this) {
            feedPending = false
        }

        binding.dressUpBtn.setOnClickListener(this)
        binding.carryingBtn.setOnClickListener(this)
        binding.waterBtn.setOnClickListener(this)
        binding.petSetBtn.setOnClickListener(this)

        binding.tvPetList.setOnClickListener(this)
        binding.carryingPet.setClippedVisibility(View.GONE)
        binding.carryingPet.setDebouncedClickListener(this)
        binding.carryingPet.setActionListener(object : CommonPetView.PetCallback {
            override fun onStart(isLoop: Boolean) = Unit
            override fun onError() = Unit
            override fun onSuccess() = Unit
            override fun onError(action: String) {
                if ("PET_NORMAL" == action) {
                    feedPending = false
                }
            }

            override fun onAction(action: String) {
                // A touch or hunger action ends any pending feed, so the flag is dropped instead
                // of waiting for a feed result.
                val isFeedIgnore = "PET_TOUCH" == action ||
                        isPetHungryAction(action)

                if (isFeedIgnore) {
                    feedPending = false
                }
            }
        })

        val currentUid = BaseSystem.getUid()
        showLoading()
        commonViewModel.getRoomRank(currentUid, LoadingHelper.KEY_ROOM_RANK)
        initObservers()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dress_up_btn -> {
                StorePageSkipHelper.skipClothesTabPage(getContext())
            }

            R.id.carrying_btn -> {
                EventCenter.notify(PetV2EventKey.KEY_LEFT_CLICK_MAX, true)
            }

            R.id.water_btn -> {
                doWaterInteraction()
            }

            R.id.pet_set_btn,
            R.id.carrying_pet,
            -> {
                val params = JsonParams()
                // Reports "hide" when the tap came from the carrying pet itself, and "show" when
                // it came from the settings button.
                params.put("type", if (v.id == R.id.carrying_pet) "hide" else "show")
                AnalyticsReporter.reportClickWithExtra(
                    getHostContext(),
                    ActionID.OPEN_HOME,
                    PageID.MP_MANAGER,
                    params.json.toString()
                )
                // The dialog receives the opposite of the carrying pet's current visibility.
                ARouter.getInstance().build(ARouterPaths.PET_HIDE_MANAGE_DIALOG)
                    .withString(IntentKey.KEY_VALUE, PageID.MP_HOME)
                    .withBoolean(IntentKey.KEY_IS_CARRYING_SHOW, !binding.carryingPet.isVisible)
                    .navigation()
            }

            R.id.tv_pet_list -> {
                AnalyticsReporter.reportClick(getFinalContext(), ActionID.PET_HOME, PageID.MP_HOME)
                app.route.RouteScheme.navigate(AppUrl.toWebAppUrl(AppUrl.PET_LIST), getFinalContext())
            }
        }
    }

    private val viewModel: PetV2HomeVM by viewModels()

    private fun initObservers() {
        optionEvery {
            when (viewModel.state.status) {
                UiStatus.Error -> {
                    isPetOffline = true
                    showEmpty(DEFAULT_ERROR_STR, viewModel.state.throwable)
                    setGroupVisible(false)
                    exitRoom()
                }

                UiStatus.Loading -> showLoading()
                UiStatus.Empty -> showEmpty(DEFAULT_NO_DATA)
                UiStatus.Success -> {
                    // Read with singleReceive set to true. When a status refresh is present, this
                    // branch handles it before the full content setup.
                    val newStatus: PetV2OrderStartedEvent? = viewModel.getValue(PetV2EventKey.KEY_PET_STATUS_REFRESHED, /*singleReceive*/ true)
                    // A status refresh clears the offline flag, may switch rooms and reloads pet
                    // info, then leaves. The content setup below waits for a later Success.
                    if (newStatus != null) {
                        /* 覆写离线状态 */
                        isPetOffline = false
                        // liveRoom is reset first and set back to true only when the room has not
                        // changed. Both results of the room switch are ignored.
                        this@PetHomeV2Fragment.petHomeBean?.room?.let { room ->
                            liveRoom = false
                            if (!room.roomChanged) {
                                liveRoom = true
                                TiwkLiveApi.getInstance().changePetLiveRoom(
                                    curRoomId,
                                    room.roomId,
                                    object : ApiInternalCallback<Boolean>(getFinalContext(), false) {
                                        override fun onSuccess(success: Boolean) {
                                        }

                                        override fun onError(errorCode: String?) {
                                        }
                                    })
                            }
                        }
                        getPetInfo(false)
                        return
                    }
                    // liveRoom is reset before showPetGuide runs, because showPetGuide reads it.
                    // Keep this order.
                    toggleRoomRank()
                    liveRoom = false
                    currentPet()
                    showContent()
                    setGroupVisible(true)
                    updatePetNameButton()
                    setEnterAnimator()
                    showPetGuide()
                    CommonPetDialogManager.instance.notifyLogin(getFinalContext(), 500)
                    // Only users in the test list who have no ccid are sent live automatically.
                    if (specified && !hasCcid) {
                        gotoLive()
                    }
                    syncConfig()
                }

                UiStatus.Idle -> Unit
            }
        }
        viewModel.carryingPetPhase.observe(this) {
            updateCarryingPet()
        }
    }

    /**
     * In a live room, a first pet either shows the guide dialog (showGuide == 1) or goes straight
     * to the water reward. Outside a live room, only the water reward path runs. isFirstPet is
     * cleared before either path.
     */
    private fun showPetGuide() {
        if (liveRoom && isFirstPet) {
            isFirstPet = false
            petHomeBean?.pet?.let {
                if (it.showGuide == 1) {
                    PetV2GuideDialog.show(childFragmentManager, PetV2Constants.GUIDE_DEFAULT, guideDismissListener)
                } else {
                    applyFirstWaterRewards()
                }
            }
            return
        }
        applyFirstWaterRewards()
    }

    /**
     * Guarded by isFirstPet and cleared before the interaction, so doWaterInteraction runs at most
     * once per first pet, even if this is reached again.
     */
    private fun applyFirstWaterRewards() {
        if (!isFirstPet) return
        isFirstPet = false
        doWaterInteraction()
    }

    /**
     * 在线房间
     */
    private var liveRoom: Boolean
        get() = viewModel.get<Boolean>(PetV2HomeVM.KEY_GO_LIVE)
        set(goLive) {
            // Stored in the view model under KEY_GO_LIVE rather than in a field. Every read and
            // write goes through viewModel.
            viewModel.put(PetV2HomeVM.KEY_GO_LIVE, goLive)
        }

    // 宠物是否在线中
    private val isPetOnline get() = liveRoom && !isPetOffline

    /**
     * Leaves the live room only when it was opened with source "PET". Rooms opened elsewhere stay
     * untouched.
     */
    private fun exitRoom() {
        if ("PET" == AppLiveRoomManager.getInstance().currentLiveRoomSource) {
            AppLiveRoomManager.getInstance().exit()
        }
    }

    /**
     * Hidden: stop the pet view and leave the room. Shown again: restart the view, reload pet info
     * from cache, recheck the offline error and notify listeners.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.carryingPet.onDestroyView()
            exitRoom()
        } else {
            binding.carryingPet.onStartView()
            setGroupVisible(true)
            updatePetNameButton()
            getPetInfo(initData = false, isCache = true)
            checkOfflinePetError(isPetOffline)
            EventCenter.notify(PetV2EventKey.KEY_SCROLL_STATE_CHANGED, true)
            EventCenter.notify(PetV2EventKey.KEY_PET_REFRESH, Unit)
            (activity as? PetListActivity)?.onJumpPet(PetListActivity.INDEX_PET_HOME)
        }
    }

    override fun onVisible() {
        super.onVisible()
        EventCenter.notify(PetV2EventKey.KEY_REFRESH_NEW_CAR_MINE_BADGE, Unit)
        EventCenter.notify(PetV2EventKey.KEY_UPDATE_CAR_GARAGE_BADGE, Unit)
    }

    override fun onInVisible() {
        super.onInVisible()
        binding.carryingPet.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.carryingPet.onStartView()
        updatePetNameButton()
        // Test-list users skip the enter animation on resume. The Success path still runs it for
        // everyone.
        if (!specified) {
            setEnterAnimator()
        }
        // The refresh is sent only once a room id is known.
        if (curRoomId > 0) {
            EventCenter.notify(PetV2EventKey.KEY_PET_REFRESH, Unit)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.carryingPet.onStartView()
        if (!specified) {
            // The flag is set only around setOperator, so this call runs with skipOperationToast
            // true and the flag is back to false afterwards.
            skipOperationToast = true
            setOperator()
            skipOperationToast = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.carryingPet.onDestroyView()
        binding.operatorLeft.heartSvga.s(true)
        EventCenter.removeObserver(this)
    }

    override fun setActivityTitleVisible(): Boolean = false

    private val guideDismissListener = GuideDialogListener(this)

    private class PetStateListener(
        private val isHomePage: Boolean?,
        private val fragment: PetHomeV2Fragment
    ) : CommonPetView.PetCallback {
        override fun onStart(isLoop: Boolean) {
            // isHomePage is nullable. Only an explicit true updates feedPending.
            if (isHomePage == true) {
                fragment.feedPending = isLoop
            }
        }

        override fun onError() = Unit

        override fun onSuccess() {
            if (isHomePage == true) {
                fragment.feedPending = false
            }
        }
    }

    private class PetActionListener(
        private val prevActionId: String?,
        private val fragment: PetHomeV2Fragment
    ) : CommonPetView.PetCallback {
        override fun onStart(isLoop: Boolean) = Unit
        override fun onError() = Unit
        override fun onSuccess() = Unit
        override fun onError(action: String) {
            fragment.feedPending = false
        }

        override fun onAction(action: String) {
            // Touch and hunger actions, and getting down from sleep or hunger, are not feed
            // results. They end the pending feed.
            val isFeedIgnore = action == "PET_GET_DOWN" && prevActionId == "PET_SLEEP" ||
                    "PET_TOUCH" == action ||
                    action == "PET_GET_DOWN" && prevActionId == "PET_HUNGER" ||
                    "PET_HUNGER" == action ||
                    action == "PET_GET_DOWN" && prevActionId == "PET_VERY_HUNGER" ||
                    "PET_VERY_HUNGER" == action

            if (isFeedIgnore) {
                fragment.feedPending = false
            }
        }
    }

    private class GuideDialogListener(private val fragment: PetHomeV2Fragment) : PetV2GuideDialog.DismissListener {
        override fun onDismissed() {
            fragment.applyFirstWaterRewards()
        }
    }

    private class SwitchTypeListener(private val fragment: PetHomeV2Fragment) : (Int?) -> Unit {
        override fun invoke(switchType: Int?) {
            val bean = fragment.petHomeBean ?: return
            // A null switchType is passed to setHide as 1. Carrying is on only for 0. In the
            // report, only 1 counts as "hide", so 0 and null are both reported as "carry".
            bean.pet?.setHide(switchType ?: 1)
            fragment.setCarrying(switchType == 0)
            val param = JsonParams()
            param.put("switch_type", if (switchType == 1) "hide" else "carry")
            AnalyticsReporter.reportClickWithExtra(fragment.getHostContext(), -103, 36, param.json.toString())
        }
    }

    private class VideoLoadListener(
        private val binding: PetViewOperatorLeftBinding,
        private val eatSvgaPath: Ref.ObjectRef<String>
    ) : SVGAParser.ParseCompletion {
        private fun setVideoAndPlay(binding: PetViewOperatorLeftBinding, videoItem: SVGAVideoEntity, eatSvgaPath: Ref.ObjectRef<String>) {
            binding.heartSvga.setVideoItem(videoItem)
            binding.heartSvga.y(eatSvgaPath.element, false)
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.heartSvga.A(true)
            binding.heartSvga.f()
            // Posted to the view's queue, so the video item is set after the two calls above.
            binding.heartSvga.post {
                setVideoAndPlay(binding, videoItem, eatSvgaPath)
            }
        }

        override fun onError() = Unit
    }
}
