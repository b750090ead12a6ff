/*
 * Shows the user's pet management screen. On creation it asks the presenter for pet data, and
 * showPetManage then picks one of two modes. If the response has an owned pet, the screen themes
 * itself by pet key, and the user can browse that pet's growth stages with the arrow buttons,
 * rename it, hide or show it, and change it. When the pet is taken back, all of these are blocked
 * except leaving and the guide links. Without an owned pet, the arrows browse a preview list of
 * pets instead, reusing the same index fields. Animated images cycle through the current pet's or
 * stage's image list, and results come back through the overridden PetManageView callbacks.
 */
package cn.lannenia.peanut.module.pet.ui

import analytics2.AnalyticsReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallback
import app.anim.ImageUrls
import app.chat.safe.AccountManager
import app.keys2.RouteArgs
import app.net.ApiUrls
import app.route.RouteUtil
import app.ui.binding.MyPetManageBinding
import app.util.SystemUtils
import app.util.ViewUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.EditPetNameBody
import cn.lannenia.peanut.bean.LevelBean
import cn.lannenia.peanut.bean.LockOrOwnBean
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetHideBody
import cn.lannenia.peanut.bean.StageBean
import cn.lannenia.peanut.module.pet.adapter.MyPetManageLockAdapter
import cn.lannenia.peanut.module.pet.dialog.EditPetNameDialog
import cn.lannenia.peanut.module.pet.dialog.PetChangeDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import media.MediaLoader
import pet.manage.MyPetManagePresenter
import pet.manage2.PetManageView

/**
 * Registered under this route path; the layout comes from a view binding, and all clicks go
 * through the single onClick below.
 */
@Route(path = "/me/MY_PET_MANAGE")
class MyPetManageActivity : MVPBaseActivity<MyPetManagePresenter, PetManageView>(),
    PetManageView, View.OnClickListener {

    /**
     * Set in onCreate before any other method touches a view, so every later access assumes it is
     * initialized.
     */
    private lateinit var mBinding: MyPetManageBinding

    /**
     * Kept only so onDestroy can cancel it; each fade click replaces the reference with a new
     * animator.
     */
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * Holds the most recent arrow scale animation, likewise only for cancelling in onDestroy.
     */
    private var scaleAnimatorSet: AnimatorSet? = null

    /**
     * The owned pet. It stays null in preview mode, and onClick uses that, or an empty stage list,
     * to route the arrows to pet browsing instead of stage browsing.
     */
    private var pet: PetBean? = null
    /** 当前浏览的阶段索引 */
    private var stageIndex = 0
    /** 宠物当前所处阶段的索引 */
    private var savedStageIndex = 0
    /** 主内容区颜色（半透明版本），用于子组件着色 */
    private var themeColor = 0
    /**
     * Preview list of pets used when no pet is owned; stageIndex then indexes into this list
     * rather than into stages.
     */
    private var petList: ArrayList<PetBean>? = null
    /**
     * Highest valid index for the arrows: last stage index in owned mode, last preview pet index
     * otherwise. updateStageArrows compares stageIndex against it.
     */
    private var lastStageIndex = 0

    // ==================== 图片循环播放 ====================

    /** 当前显示的图片索引 */
    private var imageIndex = 0
    /**
     * Image URLs of whatever is shown now; replaced by showPetInfo or showStageLevel, and read by
     * showCurrentImage.
     */
    private var images: ArrayList<String>? = null

    /**
     * Posted only from the load error path, so a failed image is skipped after a pause instead of
     * immediately.
     */
    private val imageCycleRunnable = Runnable {
        showCurrentImage()
    }

    /**
     * Delay in milliseconds before retrying with the next image after a load error.
     */
    private val imageCycleDelay: Long = 500

    /** PAG 播放完成回调：切换到下一张图片 */
    private fun bindAnimationListener(builder: AnimationListenerBuilder) {
        // On completion the index moves on and the next image loads at once; showCurrentImage
        // wraps the index back to 0 when it passes the end.
        builder.onComplete = { ++imageIndex; showCurrentImage() }
    }

    /**
     * Loads images[imageIndex] into the animated view. Completion and error both advance the
     * index, so the list plays in a loop until the images or the index are replaced.
     */
    private fun showCurrentImage() {
        // Nothing to play for a null or empty list, and the old image stays in the view.
        if (images.isNullOrEmpty()) return
        val size = images!!.size
        // Wraps an out-of-range index. With 3 images and index 3, it resets to 0 and calls itself
        // once; since the list is non-empty, that second call takes the else branch.
        if (imageIndex > size - 1) {
            imageIndex = 0
            showCurrentImage()
        } else {
            // 加载并播放当前索引的图片
            val url = if (images == null) "" else (images!![imageIndex] ?: "")
            // Priority and listeners are configured on the loader before loadPagImage starts the
            // request.
            MediaLoader.withView(mBinding.myPetPag).apply {
                setUrl(url)
                priority = 1
                progressListener = object : LoadCallback {
                    // The index is advanced here and the actual reload happens in
                    // imageCycleRunnable, which calls showCurrentImage again after the delay.
                    override fun onError(errMsg: String) {
                        // 加载失败时同样延迟 500ms 后切换下一张
                        imageIndex++
                        mBinding.myPetPag.postDelayed(imageCycleRunnable, imageCycleDelay)
                    }

                    // Nothing to do when the resource is cleared.
                    override fun onLoadCleared() {
                    }

                    // Playback is driven by the animation listener, so readiness needs no
                    // handling.
                    override fun onResourceReady(resource: Any) {
                    }

                }
                // Attaches the completion handler that advances to the next image.
                animationListener {
                    bindAnimationListener(this)
                }
            }.loadPagImage(mBinding.myPetPag)
        }
    }

    /**
     * Name shown for the current pet. It is also the default text in the rename dialog and what
     * onPetSaveFailed writes back into the name view.
     */
    private var petName = ""

    /** 获取方式提示文案 */
    private var howToGetHint = ""
    /** 隐身操作中的目标状态（1=隐身, 0=显示） */
    private var pendingHide = 0
    /**
     * True when the owned pet has take_back == 1; onClick then ignores arrows, rename, hide and
     * change.
     */
    private var takenBack = false

    /**
     * The layout draws under the status bar; setupViews sizes a spacer view to the status bar
     * height instead.
     */
    override fun fitsSystemWindows(): Boolean = false

    override fun statusBarDark(): Boolean = false

    override fun getPresenterClass(): Class<MyPetManagePresenter> {
        return MyPetManagePresenter::class.java
    }

    override fun getViewClass(): Class<PetManageView> {
        return PetManageView::class.java
    }

    /**
     * Inflate and set the binding first, because setupViews and every presenter callback read
     * mBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MyPetManageBinding.inflate(layoutInflater)
        setContentView(mBinding.rootLayout)
        setupViews()
        initData()
    }

    private fun initData() {
        // Starts the only data request; the response arrives in showPetManage. The change dialog's
        // success callback triggers it again to refresh the page.
        mPresenter.getMyPetInfo()
    }

    /**
     * Wires all clickable views to onClick and reports the page start; onPause reports the
     * matching page end.
     */
    private fun setupViews() {
        //拔高状态栏的view
        mBinding.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        mBinding.myPetBackIv.setOnClickListener(this)
        mBinding.myPetSmIv.setOnClickListener(this)
        mBinding.petToggleLeftIv.setOnClickListener(this)
        mBinding.petToggleRightIv.setOnClickListener(this)
        mBinding.petNameTv.setOnClickListener(this)
        mBinding.howGetBtnTv.setOnClickListener(this)
        mBinding.petChangeIv.setOnClickListener(this)
        mBinding.petShowHideIv.setOnClickListener(this)
        mBinding.petChangeIv.setOnClickListener(this)

        AnalyticsReporter.reportViewWithId(this, -5102L, 30)
        AnalyticsReporter.reportPageStart(this, -5101, 30)
    }

    /**
     * The title differs between owned and preview mode, but the avatar loads in both.
     */
    private fun showPetTitle(hasPet: Boolean) {
        if (hasPet) {
            mBinding.userTitleTv.text = getString(R.string.txt_user_pet, AccountManager.getNickName())
        } else {
            mBinding.userTitleTv.text = getString(R.string.txt_no_pet_hint)
        }
        ImageLoader.getInstance().loadBasic(this, mBinding.userAvatarIv, AccountManager.getAvatar())
    }

    /**
     * Writes petName into the view. onConfirm has already set petName to the text the user
     * entered.
     */
    override fun onPetSaveFailed(errMsg: Any?) {
        UiUtils.showToast(getString(R.string.txt_modify_success))
        mBinding.petNameTv.text = petName
    }

    /**
     * Owned-mode setup, called from showPetManage. The theme is applied before showLockList and
     * showOwnedList run, so themeColor is current when their adapters are built.
     */
    fun showPetDetails(pet: PetBean?) {
        applyPetTheme(pet)
        showPetTitle(true)
        mBinding.noPrivilegeOrHowGetTitleTv.text = getString(R.string.txt_no_privilege)
        pet?.let {
            this.pet = it
            showPetName(it, true)
            updateHideState()
            if (!it.stage.isNullOrEmpty()) {
                // Clamps the server stage index to the list. With 3 stages and stage_index 5 it
                // becomes 2, and a null index becomes 0.
                stageIndex = if ((it.stage_index ?: 0) < it.stage.size) {
                    it.stage_index ?: 0
                } else {
                    it.stage.size - 1
                }
                // Remembers the pet's actual stage, so showStageLevel can show the level label
                // only on that stage while the user browses others.
                savedStageIndex = stageIndex
                showStageInfo(it.stage[stageIndex], it.level)
                // Set after the first showStageInfo, and before updateStageArrows, which needs it
                // to decide which arrows show.
                lastStageIndex = it.stage.size - 1
                updateStageArrows()
            }
        }
    }

    override fun onPetRenamed(errMsg: String?) {
        val msg = errMsg ?: getString(R.string.server_error)
        UiUtils.showToast(msg)
    }

    /**
     * Re-enables the hide toggle that onClick disabled before sending the hide request, then shows
     * the message, falling back to a generic server error.
     */
    override fun onPetDeleted(errMsg: String?) {
        mBinding.petShowHideIv.isEnabled = true
        val msg = errMsg ?: getString(R.string.server_error)
        UiUtils.showToast(msg)
    }

    override fun onPetError(errMsg: String?) {
        val msg = errMsg ?: getString(R.string.server_error)
        UiUtils.showToast(msg)
    }


    /**
     * Both the icon and the label follow pet.hide, where 1 means hidden; any other value, or a
     * null pet, shows the visible state.
     */
    fun updateHideState() {
        ImageLoader.getInstance().loadBasic(this, mBinding.petShowHideIv, if (pet?.hide == 1) {
            ImageUrls.Images.petManagerHideBtn
        } else {
            ImageUrls.Images.petManagerShowBtn
        })
        mBinding.petShowHideTv.text = getString(if (pet?.hide == 1) R.string.txt_pet_hide else R.string.txt_pet_show)
        ImageLoader.getInstance().loadBasic(this, mBinding.petChangeIv, ImageUrls.Images.petManagerChangeBtn)
    }

    /**
     * Branches are checked in order, so with a single item (lastStageIndex 0) the first branch
     * wins and both arrows are hidden. With lastStageIndex 2: index 0 shows only right, 2 shows
     * only left, and 1 shows both.
     */
    fun updateStageArrows() {
        when (stageIndex) {
            0 -> {
                mBinding.petToggleLeftIv.visibility = View.GONE
                mBinding.petToggleRightIv.visibility =
                    if (lastStageIndex > 0) View.VISIBLE else View.GONE
            }

            lastStageIndex -> {
                mBinding.petToggleLeftIv.visibility = View.VISIBLE
                mBinding.petToggleRightIv.visibility = View.GONE
            }

            else -> {
                mBinding.petToggleLeftIv.visibility = View.VISIBLE
                mBinding.petToggleRightIv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * petName is updated as soon as the dialog confirms, before the request result is known.
     */
    private fun onConfirmEditPetName() {
        val title = getString(R.string.txt_edit_pet_name_title)
        val hint = getString(R.string.txt_edit_pet_name_hint)
        EditPetNameDialog.show(title, petName, hint, 5, supportFragmentManager,
            object : EditPetNameDialog.OnConfirmListener {
                override fun onConfirm(content: String) {
                    petName = content
                    mPresenter.postEditPetName(EditPetNameBody(content))
                }
            }
        )
    }

    /**
     * Applies the target state recorded in onClick, then re-enables the toggle and redraws it.
     */
    override fun onPetSaved(errMsg: Any?) {
        mBinding.petShowHideIv.isEnabled = true
        pet?.hide = pendingHide
        updateHideState()
        AnalyticsReporter.reportClickWithId(this, -5119L, 30)
    }

    /**
     * isShowChangeIcon controls both the edit icon and whether the name view is clickable; preview
     * mode passes false, so preview names cannot be renamed.
     */
    fun showPetName(pet: PetBean?, isShowChangeIcon: Boolean) {
        pet?.let {
            petName = it.name ?: ""
            mBinding.petNameTv.text = it.name
            mBinding.petNameTv.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                if (isShowChangeIcon) {
                    R.drawable.icon_edit_my_pet_name
                } else {
                    0
                }, 0
            )
            mBinding.petNameTv.isEnabled = isShowChangeIcon
            ImageLoader.getInstance().loadBasic(this, mBinding.petTypeIv, it.tag)
        }
    }

    /**
     * Sets themeColor and the four theme resources per pet key. An unknown or null key changes
     * nothing, so the previous theme and themeColor remain.
     */
    fun applyPetTheme(pet: PetBean?) {
        pet?.key?.let { key ->
            when (key) {
                "dragon" -> {
                    //主内容区域颜色（半透明）
                    themeColor = ContextCompat.getColor(this, R.color.color_32293e_40)
                    applyThemeColors(
                        color = ContextCompat.getColor(this, R.color.color_32293e),
                        bgRes = R.drawable.bg_my_pet_manage_dragon,
                        seatRes = R.drawable.icon_seat_dragon,
                        bottomRes = R.drawable.icon_pet_dragon_bottom
                    )
                }

                "dog" -> {
                    //主内容区域颜色（半透明）
                    themeColor = ContextCompat.getColor(this, R.color.color_1b3228_40)
                    applyThemeColors(
                        color = ContextCompat.getColor(this, R.color.color_1b3228),
                        bgRes = R.drawable.bg_my_pet_manage_dog,
                        seatRes = R.drawable.icon_seat_dog,
                        bottomRes = R.drawable.icon_pet_dog_bottom
                    )
                }

                "fox" -> {
                    //主内容区域颜色（半透明）
                    themeColor = ContextCompat.getColor(this, R.color.color_1f2543_40)
                    // "fox" uses the same colors and images as "kylin".
                    applyThemeColors(
                        color = ContextCompat.getColor(this, R.color.color_1f2543),
                        bgRes = R.drawable.bg_my_pet_manage_qilin,
                        seatRes = R.drawable.icon_seat_qilin,
                        bottomRes = R.drawable.icon_pet_qilin_bottom
                    )
                }

                "deer" -> {
                    //主内容区域颜色（半透明）
                    themeColor = ContextCompat.getColor(this, R.color.color_3b2737_40)
                    applyThemeColors(
                        color = ContextCompat.getColor(this, R.color.color_3b2737),
                        bgRes = R.drawable.bg_my_pet_manage_deer,
                        seatRes = R.drawable.icon_seat_deer,
                        bottomRes = R.drawable.icon_pet_deer_bottom
                    )
                }

                "kylin" -> {
                    //主内容区域颜色（半透明）
                    themeColor = ContextCompat.getColor(this, R.color.color_1f2543_40)
                    applyThemeColors(
                        color = ContextCompat.getColor(this, R.color.color_1f2543),
                        bgRes = R.drawable.bg_my_pet_manage_qilin,
                        seatRes = R.drawable.icon_seat_qilin,
                        bottomRes = R.drawable.icon_pet_qilin_bottom
                    )
                }

                "panda" -> {
                    //主内容区域颜色（半透明）
                    themeColor = ContextCompat.getColor(this, R.color.color_182C28_40)
                    applyThemeColors(
                        color = ContextCompat.getColor(this, R.color.color_182C28),
                        bgRes = R.drawable.bg_my_pet_manage_panda,
                        seatRes = R.drawable.icon_seat_panda,
                        bottomRes = R.drawable.icon_pet_panda_bottom
                    )
                }

                "tiger" -> {
                    //主内容区域颜色（半透明）
                    themeColor = ContextCompat.getColor(this, R.color.color_222e3b_40)
                    applyThemeColors(
                        color = ContextCompat.getColor(this, R.color.color_222e3b),
                        bgRes = R.drawable.bg_my_pet_manage_tiger,
                        seatRes = R.drawable.icon_seat_tiger,
                        bottomRes = R.drawable.icon_pet_tiger_bottom
                    )
                }

            }
        }
    }

    /**
     * 应用主题颜色和图片资源
     * @param color 主题颜色值
     * @param bgRes 背景图资源ID
     * @param seatRes 座位图资源ID
     * @param bottomRes 底部图资源ID
     */
    fun applyThemeColors(color: Int, bgRes: Int, seatRes: Int, bottomRes: Int) {
        mBinding.viewBg.setBackgroundColor(color)
        mBinding.myPetBgIv.setImageResource(bgRes)
        mBinding.petSeatIv.setImageResource(seatRes)
        mBinding.petBottomIv.setImageResource(bottomRes)
    }

    /**
     * Entry point for the fetched data; a null response changes nothing. howToGetHint is stored
     * first because showPetInfo reads it in preview mode.
     */
    override fun showPetManage(myPetManageBean: MyPetManageBean?) {
        myPetManageBean?.let {
            howToGetHint = it.vip_desc_tips ?: ""
            if (it.pet != null) {
                // take_back == 1 swaps the settings panel for the lock panel and sets the flag
                // that blocks actions in onClick.
                if (it.take_back == 1) {
                    mBinding.petLockLl.visibility = View.VISIBLE
                    mBinding.petSetLl.visibility = View.GONE
                    takenBack = true
                } else {
                    mBinding.petLockLl.visibility = View.GONE
                    mBinding.petSetLl.visibility = View.VISIBLE
                    takenBack = false
                }
                showPetDetails(it.pet)
                showLockList(it.lock)
                showOwnedList(it.own)
                AnalyticsReporter.reportViewWithId(this, -5119L, 30)
                AnalyticsReporter.reportViewWithId(this, -5120L, 30)
            } else {
                // Preview mode: pet stays null, so the arrows will page through petList. A missing
                // or empty item list leaves the page without pet content.
                if (it.show != null) {
                    mBinding.petSetLl.visibility = View.GONE
                    if (!it.show.items.isNullOrEmpty()) {
                        petList = it.show.items
                        // Reuses lastStageIndex as the last pet index; stageIndex keeps its
                        // current value, which is 0 on first load.
                        lastStageIndex = it.show.items.size - 1
                        showPetInfo(it.show.items[0])
                    }
                }
            }
        }
    }

    /**
     * Preview display for one pet. The images play through showCurrentImage, level and progress
     * views are hidden, and the how-to-get panel is shown.
     */
    fun showPetInfo(pet: PetBean?) {
        applyPetTheme(pet)
        showPetTitle(false)
        showPetName(pet, false)

        // Any previous image list is replaced, but imageIndex is kept, so callers reset it first
        // when switching pets.
        images = if (pet == null) null else pet.images
        showCurrentImage()

        mBinding.myPetPag.visibility = View.VISIBLE
        mBinding.petLvLayout.visibility = View.GONE
        mBinding.progressLayout.visibility = View.GONE
        mBinding.progressHintTv.visibility = View.GONE

        mBinding.howGetLayoutLl.visibility = View.VISIBLE
        // Uses the server hint when it is non-empty, otherwise the bundled default text.
        mBinding.howGetHintTv.text = howToGetHint.ifEmpty { getString(R.string.txt_how_get_hint) }
        mBinding.noPrivilegeOrHowGetTitleTv.text = getString(R.string.txt_how_get_title)
        // Panel background is a 12-radius rounded rect tinted with the pet's base_rgb.
        ViewUtils.setRoundRectBackground(mBinding.howGetLayoutLl, 12f, CommonUtils2.parseColorOrZero(pet?.base_rgb))

        updateStageArrows()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.my_pet_back_iv -> finish()
            R.id.my_pet_sm_iv, R.id.how_get_btn_tv -> {
                AnalyticsReporter.reportClickWithId(this, -5102L, 30)
                RouteUtil.navigateTo(
                    path = "/web/activity",
                    bundle = RouteArgs.webArgs(ApiUrls.GuildRouteConstants.PET_GUIDE_URL)
                )
            }

            // Every arrow click plays the page fade and the arrow bounce, even when the index is
            // already at the edge and nothing changes.
            R.id.pet_toggle_left_iv -> {
                if (takenBack) return
                startFadeAnimation()
                playScaleAnimation(mBinding.petToggleLeftIv)
                // Chooses stage browsing only when an owned pet with at least one stage exists;
                // otherwise it pages the preview list.
                if (pet == null || pet!!.stage == null || pet!!.stage!!.isEmpty()) {
                    showPrevPet()
                } else {
                    showPrevStage()
                }
            }

            R.id.pet_toggle_right_iv -> {
                if (takenBack) return
                startFadeAnimation()
                playScaleAnimation(mBinding.petToggleRightIv)
                if (pet == null || pet!!.stage == null || pet!!.stage!!.isEmpty()) {
                    showNextPet()
                } else {
                    showNextStage()
                }
            }

            R.id.pet_name_tv -> if (!takenBack) onConfirmEditPetName()

            R.id.pet_show_hide_iv -> {
                if (takenBack) return
                // Disabled until a result callback re-enables it, so repeated taps cannot send
                // overlapping hide requests.
                mBinding.petShowHideIv.isEnabled = false
                // Toggles between 1 (hidden) and 0 (shown). pendingHide keeps the target until
                // onPetSaved applies it to pet.hide.
                val nextHide = if (pet?.hide == 1) 0 else 1
                pendingHide = nextHide
                val body = PetHideBody(nextHide)
                mPresenter.postHidePet(body)
            }

            R.id.pet_change_iv -> {
                if (takenBack) return
                // After a successful change, the whole page is rebuilt from a fresh fetch rather
                // than patched locally.
                PetChangeDialog.show(supportFragmentManager, object : PetChangeDialog.OnPetChangeListener {
                    override fun onChangeSucceeded() {
                        // 更换成功 → 重新请求宠物信息刷新页面
                        mPresenter.getMyPetInfo()
                    }
                })
            }
        }
    }

    /**
     * Reset imageIndex before moving, so the new pet's image cycle starts at its first image.
     */
    fun showPrevPet() {
        if (petList.isNullOrEmpty()) {
            return
        }
        if (stageIndex > 0) {
            imageIndex = 0
            stageIndex--
            showPetInfo(petList?.get(stageIndex))
            updateStageArrows()
        }
    }

    fun showNextPet() {
        if (petList.isNullOrEmpty()) {
            return
        }
        // Upper bound is the preview list size, so with 4 pets the index stops at 3.
        if (stageIndex < (petList?.size ?: 0) - 1) {
            imageIndex = 0
            stageIndex++
            showPetInfo(petList?.get(stageIndex))
            updateStageArrows()
        }
    }


    /**
     * Owned-mode counterpart of showPrevPet; the pet level is passed with the stage because
     * progress is only shown for unlocked stages.
     */
    fun showPrevStage() {
        if (stageIndex > 0) {
            imageIndex = 0
            stageIndex--
            showStageInfo(pet?.stage?.get(stageIndex), pet?.level)
            updateStageArrows()
        }
    }

    fun showNextStage() {
        // A null pet or stage list gives a bound of -1, so the index never moves.
        if (stageIndex < (pet?.stage?.size ?: 0) - 1) {
            imageIndex = 0
            stageIndex++
            showStageInfo(pet?.stage?.get(stageIndex), pet?.level)
            updateStageArrows()
        }
    }

    /**
     * Removes the delayed retry and cancels animators before super, so no callback touches views
     * after the screen is gone.
     */
    override fun onDestroy() {
        mBinding.myPetPag.removeCallbacks(imageCycleRunnable)
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.cancel()
        scaleAnimatorSet?.removeAllListeners()
        scaleAnimatorSet?.cancel()
        super.onDestroy()
    }

    /**
     * A short alpha pulse from 0.9 to 1 on the whole page over 800 ms, used as the transition when
     * the arrows change content.
     */
    fun startFadeAnimation() {
        val objectAnimator = ObjectAnimator.ofFloat(mBinding.rootLayout, View.ALPHA, 0.9f, 1f)
        objectAnimator.duration = 800
        objectAnimator.addListener(ResetAnimatorListener())
        objectAnimator.start()
        fadeAnimator = objectAnimator
    }

    /**
     * Locked stage: shows a static unlock image in place of the animation. The player is paused so
     * the hidden view stops playing, and level and progress are hidden.
     */
    fun showLockedStage(stage: StageBean) {
        ImageLoader.getInstance().loadBasic(this, mBinding.myPetIv, stage.unlock_image)
        mBinding.myPetIv.visibility = View.VISIBLE
        mBinding.myPetPag.visibility = View.GONE
        mBinding.myPetPag.pause()
        mBinding.petLvTv.visibility = View.GONE
        mBinding.progressLayout.visibility = View.GONE
        mBinding.petLvLayout.visibility = View.VISIBLE
    }

    /**
     * Unlocked stage: plays the stage images and fills in the level row and progress bar.
     */
    fun showStageLevel(stage: StageBean, level: LevelBean?) {
        images = stage.images
        showCurrentImage()

        mBinding.myPetIv.visibility = View.GONE
        mBinding.myPetPag.visibility = View.VISIBLE
        val pet_level = level?.level ?: 0
        mBinding.petLvTv.text = getString(R.string.txt_level_display, pet_level)
        mBinding.nowLvTv.text = getString(R.string.txt_level_display, pet_level)
        // 满级时下一级显示"满级"，否则显示下一级等级
        val max_level = (level?.max_level ?: 0).toInt()
        mBinding.nextLvTv.text = if (pet_level == max_level) {
            getString(R.string.txt_max)
        } else {
            getString(R.string.txt_level_display, pet_level + 1)
        }
        // 进度条：满级时填满，未满级时显示当前升级积分
        mBinding.progressbar.max = if (pet_level == max_level) {
            100
        } else {
            // The bar's maximum is the total points needed for this level; a null level gives 0.
            level?.up_point?.toInt() ?: 0
        }
        // 进度值：满级时填满，未满级时为升级积分减去仍需积分
        mBinding.progressbar.progress = if (pet_level == max_level) {
            100
        } else {
            (level?.up_point ?: 0).toInt() - (level?.up_need_point ?: 0).toInt()
        }

        mBinding.petLvLayout.visibility = View.VISIBLE
        mBinding.petLvTv.visibility =
            if (savedStageIndex == stageIndex) View.VISIBLE else View.GONE
        mBinding.progressLayout.visibility = View.VISIBLE
    }

    /**
     * Picks the unlocked or locked layout by status, then sets the stage type name and the
     * progress hint. A null stage leaves every view unchanged.
     */
    fun showStageInfo(stage: StageBean?, level: LevelBean?) {
        stage?.let {
            //  解锁状态：1-已解锁，其他-未解锁
            val progressText = if (it.status == 1) {
                showStageLevel(it, level)
                // 满级时显示总积分，否则显示距下一等级所需积分
                if (level?.level == level?.max_level) {
                    getString(R.string.txt_pet_total_point, level?.total_point)
                } else {
                    val need_point = level?.up_need_point ?: 0L
                    getString(R.string.txt_pet_upgrade_need, need_point)
                }
            } else {
                showLockedStage(it)
                // 未解锁时显示需要达到的最低等级
                val min_level = it.min_level ?: 0
                getString(R.string.txt_pet_need_to_reach, min_level)
            }
            // 根据阶段类型显示对应阶段名称
            val typeText = when (it.stage_type) {
                "CHILD" -> getString(R.string.txt_pet_infancy)
                "GROW" -> getString(R.string.txt_pet_grow_up)
                "MATURE" -> getString(R.string.txt_pet_mature)
                else -> ""
            }
            mBinding.petLvNameTv.text = typeText
            mBinding.progressHintTv.text = progressText
        }
    }

    /**
     * Builds the locked list. The layout manager refuses vertical scrolling, so the list does not
     * scroll on its own.
     */
    fun showLockList(lockList: MutableList<LockOrOwnBean>?) {
        if (lockList.isNullOrEmpty()) {
            mBinding.noPrivilegeLayoutLl.visibility = View.GONE
        } else {
            mBinding.noPrivilegeLayoutLl.visibility = View.VISIBLE
            mBinding.noPrivilegeListRv.visibility = View.VISIBLE
            mBinding.noPrivilegeListRv.layoutManager = object : LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The decoration is added only once, because this runs again on every refresh and
            // extra decorations would stack the spacing.
            if (mBinding.noPrivilegeListRv.itemDecorationCount == 0) {
                mBinding.noPrivilegeListRv.addItemDecoration(
                    UiUtils.createItemDecoration(
                        this,
                        10,
                        dynamicSize = false
                    )
                )
            }
            // The adapter gets themeColor, which is why applyPetTheme must run first; the boolean
            // differs between the locked list (false) and the owned list (true).
            val mLockAdapter = MyPetManageLockAdapter(lockList, themeColor, false)
            mBinding.noPrivilegeListRv.adapter = mLockAdapter
        }
    }

    /**
     * Same construction as showLockList for the owned list, including the one-time decoration.
     */
    fun showOwnedList(ownList: MutableList<LockOrOwnBean>?) {
        if (ownList.isNullOrEmpty()) {
            mBinding.privilegeLayoutLl.visibility = View.GONE
        } else {
            mBinding.privilegeLayoutLl.visibility = View.VISIBLE
            mBinding.privilegeListRv.layoutManager = object : LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            if (mBinding.privilegeListRv.itemDecorationCount == 0) {
                mBinding.privilegeListRv.addItemDecoration(
                    UiUtils.createItemDecoration(
                        this,
                        10,
                        dynamicSize = false
                    )
                )
            }
            val mLockAdapter = MyPetManageLockAdapter(ownList, themeColor, true)
            mBinding.privilegeListRv.adapter = mLockAdapter
        }
    }

    override fun onPause() {
        super.onPause()
        // Page end is reported only when the activity is really finishing, not on every pause.
        if (isFinishing) {
            AnalyticsReporter.reportPageEnd(this, -5101, 30)
        }
    }

    /**
     * Both axes grow from half size to full size together over 500 ms for the tapped arrow.
     */
    fun playScaleAnimation(view: NetImageView) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f)
        scaleXAnimator.duration = 500
        val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f)
        scaleYAnimator.duration = 500
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.start()
        this.scaleAnimatorSet = animatorSet
    }

    /**
     * Drops the listeners once an animation ends, so a finished animator holds no listener
     * references.
     */
    private class ResetAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeAllListeners()
        }
    }
}
