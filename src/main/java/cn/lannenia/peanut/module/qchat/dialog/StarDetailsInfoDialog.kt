/*
 * Shows a star's details in a dialog fragment, laid out for either its owner or a member according
 * to the is_owner argument, and hands the user's actions to a presenter. On view creation the
 * views are bound and the presenter is asked for the details. Its result callbacks feed
 * setStarDetailInfo, which renders the bean and keeps the name and introduction for later edits.
 * Owner edits pass through StarEditDialog or StarIconEditDialog into submitStarUpdate, whose type
 * string comes back with the presenter's result. Leaving or dissolving goes through a confirm
 * dialog, and on success an ExitStarEvent is posted on the event bus before the dialog closes.
 */
package cn.lannenia.peanut.module.qchat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.UserTabItem
import cn.lannenia.peanut.bean.qchat.LeaveQChatStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.my.adapter.MoreFuncAdapter
import cn.lannenia.utils.ClipboardUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import ge.ExitStarEvent
import ge.StarIconUpdateEvent
import ge.StarInfoUpdateEvent
import g20.createSpaceItemDecoration
import g20.dp2px
import g20.getResString
import g20.showToast
import jd.DialogStarDetailsBinding
import k20.StarIconEditDialog
import ld.ConfirmCallback
import tm.StarDetailsPresenter
import wm.StarDetailsView
import app.chat.safe.AccountManager
import ad.StarCacheHelper
import ah0.EventBusHelper
import b20.TrackHelper
import app.route.RouteUtil as PageTracker
import cn.lannenia.peanut.R
import l8.ViewUtils
import v7.PhotoCallback

class StarDetailsInfoDialog : MVPBaseDialogFragment<StarDetailsPresenter, StarDetailsView>, StarDetailsView, View.OnClickListener {

    /**
     * Read from the fragment arguments on every access, so the value survives the fragment being
     * recreated; without arguments it falls back to 0L.
     */
    val starId: Long
        get() = arguments?.getLong("star_id") ?: 0L
    /**
     * Falls back to an empty string when arguments are missing.
     */
    val shareUrl: String
        get() = arguments?.getString("share_url") ?: ""
    /**
     * Chooses the owner or member layout, the dissolve or exit wording, and whether confirming
     * deletes or leaves the star; it is false when arguments are missing.
     */
    val isOwner: Boolean
        get() = arguments?.getBoolean("is_owner") ?: false
    /**
     * Held only in the instance, not in the arguments, so it is null whenever the fragment is
     * built through the no-argument constructor.
     */
    val listener: Listener?
    private var starName = ""
    /**
     * Last rendered introduction, passed as the old text when the description editor opens.
     */
    private var starIntroduction = ""
    private var starIcon = ""
    private var ownerNickName = ""

    companion object {
        fun show(starId: Long, shareUrl: String, isOwner: Boolean,
                 mFragmentManager: FragmentManager, listener: Listener?) {
            // Any dialog already shown under this class-name tag is dismissed first, so only one
            // details dialog stays on screen.
            val fragment: Fragment? = mFragmentManager.findFragmentByTag(StarDetailsInfoDialog::class.java.getName())
            if (fragment is StarDetailsInfoDialog) {
                fragment.dismissAllowingStateLoss()
            }

            val dialog = StarDetailsInfoDialog(starId, shareUrl, isOwner, listener)
            // Any exception thrown by show is printed and swallowed, and in that case no dialog
            // appears.
            try {
                dialog.show(mFragmentManager, StarDetailsInfoDialog::class.java.getName())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Used when Android recreates the fragment itself: the saved arguments come back, but the
     * listener does not.
     */
    constructor() {
        this.listener = null
    }

    /**
     * Packs the three values into arguments, from which the starId, shareUrl and isOwner getters
     * read.
     */
    constructor(starId: Long, shareUrl: String, isOwner: Boolean, listener: Listener?) {
        val args = Bundle()
        args.putLong("star_id", starId)
        args.putString("share_url", shareUrl)
        args.putBoolean("is_owner", isOwner)
        arguments = args
        this.listener = listener
    }

    /**
     * Inflated on first use, which comes from getView, and reused for every later view access.
     */
    private val binding: DialogStarDetailsBinding by lazy {
        DialogStarDetailsBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<StarDetailsPresenter> {

        return StarDetailsPresenter::class.java
    }

    override fun getViewClass(): Class<StarDetailsView> {

        return StarDetailsView::class.java
    }

    /**
     * The content view is the binding root, so the layout id below is not used to build it.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    /**
     * Views are bound before the load request, so role-based visibility and click handlers are
     * already in place when the details arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        bindViews()
        loadStarDetails()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Set after super, so it replaces whatever window animation the base class assigned.
        params.windowAnimations = R.style.windowNoAnimationStyle
    }

    private fun loadStarDetails() {
        presenter.getQChatStarDetails(starId)
    }

    private fun bindViews() {
        // Both layouts exist in the binding, and only visibility picks the owner or member
        // variant.
        if (isOwner) {
            binding.ownerLayout.ownerInfoCl.visibility = View.VISIBLE
            binding.memberLayout.memberInfoCl.visibility = View.GONE
            binding.bottomLayout.starDissolveTv.text = getString(R.string.txt_dissolve_star)
        } else {
            binding.ownerLayout.ownerInfoCl.visibility = View.GONE
            binding.memberLayout.memberInfoCl.visibility = View.VISIBLE
            binding.bottomLayout.starDissolveTv.text = getString(R.string.txt_exit_star)
        }
        binding.outsideView.setOnClickListener {
            dismiss()
        }
        // Every view below sends its click to onClick, which tells them apart by view id.
        binding.dismissViewCl.setOnClickListener(this)
        binding.ownerLayout.starAvatarTv.setOnClickListener(this)
        binding.ownerLayout.starAvatarIv.setOnClickListener(this)
        binding.ownerLayout.starAvatarMoreIv.setOnClickListener(this)
        binding.ownerLayout.starNameHintTv.setOnClickListener(this)
        binding.ownerLayout.starNameTv.setOnClickListener(this)
        binding.ownerLayout.starNameMoreIv.setOnClickListener(this)
        binding.ownerLayout.starDescHintTv.setOnClickListener(this)
        binding.ownerLayout.starDescTv.setOnClickListener(this)
        binding.ownerLayout.starDescMoreIv.setOnClickListener(this)
        binding.ownerLayout.editStarCoverIv.setOnClickListener(this)
        binding.bottomLayout.starDissolveTv.setOnClickListener(this)
        binding.bottomLayout.starMemberCl.setOnClickListener(this)
        binding.bottomLayout.starNoticeCl.setOnClickListener(this)
        binding.bottomLayout.starInvitationCl.setOnClickListener(this)
    }

    private fun showConfirmDialog(text: String) {
        val dialog = CommonDialog(requireContext())
        dialog.setContentText(text).setContentTextSize(16)
            .setOutsideCancel(true)
            .setBackCancel(true)
            .setCancelText(getString(R.string.cancel))
            .setConfirmText(getString(R.string.txt_confirm))
            .setCallback(object : ConfirmCallback {
            override fun onCancel() {

                dialog.dismiss()
            }

            // Owners delete the star; members send a leave body with this star's id and the
            // current account's uid. The result arrives in onDissolveSuccess or onExitStarSuccess,
            // or in a failure callback.
            override fun onConfirm() {
                if (isOwner) {
                    presenter.deleteQChatStar(starId)
                } else {
                    val body = LeaveQChatStarBody()
                    body.server_id = starId
                    body.uid = AccountManager.getUid()
                    presenter.postLeaveQChatStar(body)
                }
            }

        }).showDialog()
    }

    /**
     * Runs for the first load and again after each successful update, so every step here must be
     * safe to repeat.
     */
    private fun setStarDetailInfo(bean: QChatStarInfoBean) {
        starName = bean.name
        starIntroduction = bean.introduction
        starIcon = bean.icon
        ownerNickName = bean.owner?.nick_name ?: ""
        //更新背景图片
        ImageLoader.getInstance().loadImage(context, binding.ownerLayout.starHeadCl, bean.cover)
        if (isOwner) {
            // An empty icon falls back to the cover image for the avatar.
            ImageLoader.getInstance().loadImage(context, binding.ownerLayout.starAvatarIv, if (TextUtils.isEmpty(bean.icon)) bean.cover else bean.icon)
            binding.ownerLayout.starId.text = bean.server_id.toString()
            binding.ownerLayout.starNameTv.text = bean.name
            binding.ownerLayout.starDescTv.text = bean.introduction
            // Owners see the dissolve button only when the star's type is "OPEN"; otherwise it is
            // hidden.
            binding.bottomLayout.starDissolveTv.visibility = if ("OPEN" == bean.type) View.VISIBLE else View.GONE
        } else {
            ImageLoader.getInstance().loadImage(context, binding.memberLayout.starAvatarBeforeIv, if (TextUtils.isEmpty(bean.icon)) bean.cover else bean.icon)
            binding.memberLayout.starIdBeforeTv.text = getString(R.string.txt_planet_id_desc, bean.server_id.toString())
            binding.memberLayout.starNameBeforeTv.text = bean.name
            binding.memberLayout.starDescBeforeTv.text = bean.introduction
        }
        //星球号，点击复制
        binding.ownerLayout.starId.setOnClickListener {
            ClipboardUtils.copy(bean.server_id.toString())
            showToast(this, getResString(R.string.toast_copy_success))
        }

        binding.bottomLayout.starMemberCount.text = getString(R.string.text_star_member, bean.member_number)

        if (!bean.function_items.isNullOrEmpty()) {
            binding.bottomLayout.clJournalEntry.visibility = View.VISIBLE
            // The layout manager and spacing decoration are added only once, because adding the
            // decoration again on each re-render would stack the spacing. The adapter, by
            // contrast, is replaced every time.
            if (binding.bottomLayout.journalEntryRv.layoutManager == null) {
                binding.bottomLayout.journalEntryRv.layoutManager = object : GridLayoutManager(context, 4) {}
                binding.bottomLayout.journalEntryRv.addItemDecoration(createSpaceItemDecoration(requireContext(), 15, true))
            }
            val adapter = MoreFuncAdapter(R.layout.layout_qchat_more_func, bean.function_items)
            binding.bottomLayout.journalEntryRv.adapter = adapter
            // Only items that are UserTabItem open their url; any other item is ignored.
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                quickAdapter?.let {
                    val data = it.getItem(position)
                    if (data is UserTabItem) {
                        TrackHelper.handleUrl(data.url, null)
                    }
                }
            }
        } else {
            binding.bottomLayout.clJournalEntry.visibility = View.GONE
        }

        //成员
        if (bean.member_avatars != null) {
            // Old avatars are cleared first so that a re-render does not append duplicates.
            binding.bottomLayout.memberAvatars.removeAllViews()
            var i = 0
            bean.member_avatars.forEach { icon ->
                val imageView = RoundedImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setRadius(ViewUtils.dip2px(context, 10f))
                imageView.setBorderWidth(dp2px(1))
                imageView.setBorderColor(ContextCompat.getColor(requireContext(), R.color.white))
                val params = LinearLayoutCompat.LayoutParams(ViewUtils.dip2px(context, 20f), ViewUtils.dip2px(context, 20f))
                // Each 20dp avatar gets a -5dp right margin so it overlaps the next one; the last
                // gets +5dp instead. For example, three avatars take 15 + 15 + 25 = 55dp.
                if (i == bean.member_avatars.size - 1) {
                    params.setMargins(0, 0, ViewUtils.dip2px(context, 5f), 0)
                } else {
                    params.setMargins(0, 0, ViewUtils.dip2px(context, -5f), 0)

                }
                binding.bottomLayout.memberAvatars.addView(imageView, params)
                ImageLoader.getInstance().loadImage(context, imageView, icon)
                i++
            }
        }

        //同步滚动顶部
        binding.scrollViewContent.post {
            binding.scrollViewContent.fullScroll(View.FOCUS_UP)
        }
    }

    /**
     * Only the field named by type is filled; any other type sends a body with just server_id. The
     * type is passed through to the presenter and comes back in onUpdateSuccess or onUpdateFailed.
     */
    private fun submitStarUpdate(type: String, content: String) {
        val body = QChatStarUpdateBody()
        when (type) {
            "DESC" -> {
                body.introduction = content
            }
            "ICON" -> {
                body.icon = content
            }
            "NAME" -> {
                body.name = content
            }
            "COVER" -> {
                body.cover = content
            }
        }
        body.server_id = starId
        presenter.putUpdateStar(body, type)
    }

    private fun showEditDialog(oldText: String, type: String) {
        // Shown on the child fragment manager so the editor is nested under this dialog; the
        // submitted text goes straight to submitStarUpdate.
        StarEditDialog.show(starId, oldText, type, childFragmentManager, object : StarEditDialog.Listener {
            override fun onUpdate(updateContent: String) {
                submitStarUpdate(type, updateContent)
            }
        })
    }

    private fun showIconEditDialog(type: String) {
        val dialog = StarIconEditDialog()
        dialog.setPhotoCallback(object : PhotoCallback() {
            override fun onResult(fileUrl: String?) {
                super.onResult(fileUrl)
                // A null result means no file came back, so nothing is submitted.
                if (fileUrl == null) return
                submitStarUpdate(type, fileUrl)
            }
        })
        // The same picker is used for "ICON" and "COVER"; the type captured here decides which
        // field the uploaded url fills.
        dialog.show(childFragmentManager, StarIconEditDialog::class.java.name)
    }

    override fun onClick(v: View?) {
        // Several views share one branch, so the avatar, name and description rows each respond to
        // their text, image and arrow alike. A null view matches no branch.
        when (v?.id) {
            R.id.dismiss_view_cl -> {
                dismiss()
            }
            R.id.star_avatar_iv, R.id.star_avatar_tv, R.id.star_avatar_more_iv -> {
                showIconEditDialog("ICON")
            }
            R.id.star_name_hint_tv, R.id.star_name_tv, R.id.star_name_more_iv -> {
                showEditDialog(starName, "NAME")
            }
            R.id.star_desc_hint_tv, R.id.star_desc_tv, R.id.star_desc_more_iv -> {
                showEditDialog(starIntroduction, "DESC")
            }
            R.id.star_notice_cl -> {
                val bundle = Bundle()
                bundle.putLong("star_id", starId)
                PageTracker.navigate("/main/Q_CHAT_STAR_CHANNEL_NOTICE", bundle)
            }
            R.id.star_invitation_cl -> {
                PageTracker.navigate("/main/SHARE_USER_LIST", null)
            }
            R.id.star_member_cl -> {
                val bundle = Bundle()
                bundle.putLong("star_id", starId)
                PageTracker.navigate("/main/STAR_USER_LIST", bundle)
            }
            R.id.edit_star_cover_iv -> {
                showIconEditDialog("COVER")
            }
            R.id.star_dissolve_tv -> {
                // The confirm text follows the role, and so does the action that showConfirmDialog
                // dispatches on confirm.
                if (isOwner) {
                    showConfirmDialog(getString(R.string.txt_confirm_dissolve_star))
                } else {
                    showConfirmDialog(getString(R.string.txt_confirm_exit_star))
                }
            }
        }
    }

    // MARK: - StarDetailsView

    override fun onExitStarSuccess(data: Any?) {
        // Listeners of ExitStarEvent learn that this star is gone for the current user; the same
        // event is posted after a dissolve.
        showToast(this, getString(R.string.txt_exit_success))
        EventBusHelper.post(ExitStarEvent(starId))
        dismiss()
    }

    override fun onDissolveSuccess(data: Any?) {
        showToast(this, getString(R.string.txt_dissolve_success))
        EventBusHelper.post(ExitStarEvent(starId))
        dismiss()
    }

    /**
     * A null result shows nothing and posts nothing. Otherwise the dialog re-renders, and
     * StarIconUpdateEvent is posted only for "ICON" updates, while StarInfoUpdateEvent is posted
     * for every type.
     */
    override fun onUpdateSuccess(data: QChatStarInfoBean?, type: String) {
        if (data == null) return
        showToast(this, getString(R.string.txt_update_success))
        setStarDetailInfo(data)

        if ("ICON" == type) {
            EventBusHelper.post(StarIconUpdateEvent(data.server_id, data.icon))
        }
        EventBusHelper.post(StarInfoUpdateEvent(data))
    }

    /**
     * The view is rendered before the bean is cached, and a null result does neither.
     */
    override fun onStarInfoLoaded(data: QChatStarInfoBean?) {
        if (data == null) return
        setStarDetailInfo(data)
        StarCacheHelper.saveStarInfo(data)
    }

    /**
     * Server errors show the server's message, or a generic server error when that message is null
     * or empty; non-server failures ask the user to check the network. The three failure handlers
     * below follow the same rule.
     */
    override fun onDeleteFailed(errorMsg: String?, isServer: Boolean) {
        if (isServer) {
            showToast(this, if (errorMsg.isNullOrEmpty()) getString(R.string.server_error) else errorMsg)
        } else {
            showToast(this, getString(R.string.check_net))
        }
    }

    override fun onLoadFailed(errorMsg: String?, isServer: Boolean) {
        if (isServer) {
            showToast(this, if (errorMsg.isNullOrEmpty()) getString(R.string.server_error) else errorMsg)
        } else {
            showToast(this, getString(R.string.check_net))
        }
    }

    override fun onUpdateFailed(errorMsg: String?, isServer: Boolean) {
        if (isServer) {
            showToast(this, if (errorMsg.isNullOrEmpty()) getString(R.string.server_error) else errorMsg)
        } else {
            showToast(this, getString(R.string.check_net))
        }
    }

    override fun onLeaveFailed(errorMsg: String?, isServer: Boolean) {
        if (isServer) {
            showToast(this, if (errorMsg.isNullOrEmpty()) getString(R.string.server_error) else errorMsg)
        } else {
            showToast(this, getString(R.string.check_net))
        }
    }

    interface Listener {
        fun onEvent()
    }

}
