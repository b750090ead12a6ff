/*
 * Shows a bottom-anchored dialog for a user's pet. The user id comes from the "uid" argument.
 * initView sets up the clicks, plus the progress views when that id matches
 * AccountManager.getUid(), and initData asks PetDataPresenter for the data. The presenter answers
 * through showPetInfo, which fills the background, owner, name and level views, or through
 * onPetInfoError, which shows a toast and closes the dialog. bindLevelInfo stores the pet's image
 * URLs and starts a loop: showCurrentImage plays one animation in myPetPag, then advances
 * pageIndex when it completes, or after a delay when it fails. onDestroyView stops that loop
 * before the binding is dropped.
 */
package cn.lannenia.peanut.module.pet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallback
import animation.pag.AnimationType
import cn.ralvitor.image.ImageLoader
import app.chat.safe.AccountManager
import app.common.util.AnimViewHelper
import app.net.ApiUrls
import app.keys2.RouteArgs
import app.route.RouteUtil
import app.ui.binding.PetShowBinding
import cn.lannenia.common.CommonUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import media.MediaLoader
import pet.manage.PetDataPresenter
import pet.manage2.PetDetailView
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetOwnerBean

class PetShowDialogFragment : MVPBaseDialogFragment<PetDataPresenter, PetDetailView>(), PetDetailView, View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and is
     * skipped while no view exists.
     */
    private var binding: PetShowBinding? = null

    /**
     * Pet owner's id, read from the "uid" argument in onViewCreated and 0 when absent; it decides
     * whether the own-pet views appear and whom the avatar click chats with.
     */
    private var userId = 0L

    /**
     * URLs cycled in myPetPag, taken from PetBean.images by bindLevelInfo.
     */
    private var images: ArrayList<String>? = null
    /**
     * Index of the image loaded next; it wraps to 0 once it runs past the end.
     */
    private var pageIndex = 0
    /**
     * Posted after a failed load so the next image is tried switchInterval milliseconds later;
     * kept as one instance so onDestroyView can remove it.
     */
    private val switchRunnable = Runnable { showCurrentImage() }
    private val switchInterval = 500L

    private fun showCurrentImage() {
        if (images.isNullOrEmpty()) {
            return
        }
        // An index past the end wraps around: with 3 images, pageIndex 3 becomes 0 and index 0
        // loads again.
        if (pageIndex > images?.size?.minus(1)!!) {
            pageIndex = 0
            showCurrentImage()
        } else {
            binding?.myPetPag?.let {
                MediaLoader.withView(it).apply {
                    setUrl(images?.get(pageIndex) ?: "")
                    setPriority(1)
                    setProgressListener(object : LoadCallback {
                        override fun onError(errMsg: String) {
                            // A failed image is skipped, and the next one is tried after the 500
                            // ms delay rather than at once.
                            pageIndex++
                            binding?.myPetPag?.postDelayed(switchRunnable, switchInterval)
                        }

                        override fun onStart() {}

                        override fun onResourceReady(resource: Any) {}
                    })
                    // Each finished animation calls onImageAnimationEnd, which advances the index
                    // and loads the next image, so completion drives the loop.
                    configure { bindAnimationListener(this@PetShowDialogFragment, this) }
                }.loadPagImage(it)
            }
        }
    }

    private fun bindAnimationListener(fragment: PetShowDialogFragment, listener: AnimationListenerBuilder) {
        listener.setOnComplete {
            fragment.onImageAnimationEnd(it)
        }
    }

    private fun onImageAnimationEnd(type: AnimationType) {
        pageIndex++
        showCurrentImage()
    }

    private fun initData() {
        presenter.getPetData(userId)
    }

    private fun initView() {
        // The progress bar, its hint and the manage link become visible only for the viewer's own
        // pet; otherwise they keep the layout's visibility.
        if (userId == AccountManager.getUid()) {
            binding?.progressLayout?.visibility = View.VISIBLE
            binding?.progressHintTv?.visibility = View.VISIBLE
            binding?.toPetManageTv?.visibility = View.VISIBLE
        }
        binding?.rootLayout?.setOnClickListener(this)
        binding?.toPetManageTv?.setOnClickListener(this)
        binding?.petSmIv?.setOnClickListener(this)
        binding?.userAvatarIv?.setOnClickListener(this)

        AnalyticsReporter.reportViewWithId(context, -5014L, 25)
    }

    override fun showPetInfo(bean: PetBean?) {
        // With a null bean nothing is bound and the dialog stays open.
        if (bean == null) {
            return
        }
        bindPetImages(bean)
        bindOwnerInfo(bean.owner)
        bindPetInfo(bean)
        bindLevelInfo(bean)
    }

    private fun bindPetInfo(bean: PetBean?) {
        bean ?: return
        binding?.petNameTv?.text = bean.name
        ImageLoader.getInstance().loadBasic(context, binding?.petTypeIv, bean.tag)
    }

    private fun bindLevelInfo(bean: PetBean?) {
        bean ?: return
        images = bean.images
        showCurrentImage()
        binding?.petLvNameTv?.text = bean.stage_desc
        val nowLv = bean.level?.level ?: 0
        binding?.petLvTv?.text = getString(R.string.txt_level_display, nowLv)
        binding?.nowLvTv?.text = getString(R.string.txt_level_display, nowLv)
        // A level equal to max_level shows the max label, a full 100-of-100 bar and the total
        // points; a missing level object also lands here, because both sides then default to 0.
        binding?.nextLvTv?.text = if (nowLv == (bean.level?.max_level ?: 0)) getString(R.string.txt_max) else getString(R.string.txt_level_display, nowLv + 1)
        binding?.progressbar?.max = if (nowLv == (bean.level?.max_level ?: 0)) 100 else (bean.level?.up_point?.toInt() ?: 0)
        // Otherwise the bar spans up_point and is filled with the points already earned: up_point
        // 300 and up_need_point 120 give 180 of 300.
        binding?.progressbar?.progress = if (nowLv == (bean.level?.max_level ?: 0)) 100 else ((bean.level?.up_point?.toInt()
                        ?: 0) - (bean.level?.up_need_point?.toInt() ?: 0))
        binding?.progressHintTv?.text = if (nowLv == (bean.level?.max_level ?: 0)) {
            getString(R.string.txt_pet_total_point, bean.level?.total_point)
        } else {
            getString(R.string.txt_pet_upgrade_need, bean.level?.up_need_point ?: 0L)
        }
    }

    private fun bindPetImages(bean: PetBean?) {
        bean ?: return
        binding?.petLayoutCl?.setBackgroundColor(CommonUtils.parseColorOrZero(bean.base_rgb))
        ImageLoader.getInstance().loadBasic(context, binding?.petBgIv, bean.bg)
        ImageLoader.getInstance().loadBasic(context, binding?.petSeatIv, bean.seat)
    }

    private fun bindOwnerInfo(bean: PetOwnerBean?) {
        bean ?: return
        binding?.userNameTv?.text = getString(R.string.txt_user_pet, bean.nick_name)
        ImageLoader.getInstance().loadBasic(context, binding?.userAvatarIv, bean.avatar)
    }

    override fun onPetInfoError(s: String?) {
        ToastUtils.showToast(this, s ?: getString(R.string.server_error))
        dismissAllowingStateLoss()
    }

    override fun getLayout(): Int = 0

    override fun getPresenterClass(): Class<PetDataPresenter> {
        return PetDataPresenter::class.java
    }

    override fun getViewClass(): Class<PetDetailView> {
        return PetDetailView::class.java
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The root id is read from the binding, the others from R.id; tapping the backdrop
            // closes the dialog.
            binding?.rootLayout?.id -> dismissAllowingStateLoss()
            R.id.to_pet_manage_tv -> {
                AnalyticsReporter.reportClickWithId(context, -5016L, 25)
                RouteUtil.navigateTo("/me/MY_PET_MANAGE", null)
            }
            R.id.pet_sm_iv -> {
                AnalyticsReporter.reportClickWithId(context, -5015L, 25)
                RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.GuildRouteConstants.PET_HELP_URL))
            }
            R.id.user_avatar_iv -> {
                // Opens a chat with the pet's owner, passing the id as both text and number, then
                // closes the dialog.
                RouteUtil.openSingleChat(null, null, userId.toString(), userId)
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PetShowBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Pending retries are removed first, while binding still holds the view; once binding is
        // nulled, the removal could no longer reach it.
        binding?.myPetPag?.removeCallbacks(switchRunnable)
        super.onDestroyView()
        AnimViewHelper.stop(binding?.myPetPag)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = arguments?.getLong("uid") ?: 0L
        initView()
        initData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Pins the dialog to the bottom edge at full width, with its height set by the content.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
