/*
 * Shows a bottom-anchored, undimmed dialog that lists users passed in through its arguments and
 * lets a tap pick one. onViewCreated builds the RecyclerView, overlap layout manager, touch
 * listener and animation controller together. Taps go through getUserAt, which asks the adapter to
 * select the user and stops the animation. notifyUserSelected then logs the click and hands the
 * user to the listener or, if none is set, to the host activity's helper. The controller is
 * released on dismiss and on view destruction, and onDestroyView also drops the binding, adapter
 * and touch listener.
 */
package cn.lannenia.peanut.module.lantaren.guide.audition.ui.dialog

import adapter2.AuditionGuideUserAdapter
import analytics2.AnalyticsReporter
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import audition.AuditionGuideAnimationController
import app.ui.binding.AuditionGuideDialogUserBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideUser
import cn.lannenia.peanut.module.lantaren.guide.audition.ui.layoutmanager.AuditionGuideOverlapLayoutManager
import app.util.ParamMap
import audition.guide.touch.AuditionGuideTouchListener

class LantaRenAuditionGuideDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every user of it returns early or does
     * nothing when it is null.
     */
    private var binding: AuditionGuideDialogUserBinding? = null
    private var adapter: AuditionGuideUserAdapter? = null
    private var scrollController: AuditionGuideAnimationController? = null
    private var touchListener: AuditionGuideTouchListener? = null
    /**
     * Survives view recreation and is cleared only in onDestroy; when null, selection falls back
     * to the activity helper's sendInvite.
     */
    var userSelectedListener: ((AuditionGuideUser) -> Unit)? = null

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        attributes.dimAmount = 0f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AuditionGuideDialogUserBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val users = getUsersFromArguments()
        // With no users nothing is set up or reported, so the controller and adapter stay null and
        // later callbacks skip their work.
        if (users.isEmpty()) {
            dismissGuide(animatedDismiss = false)
            return
        }
        setupRecyclerView(binding, users)
        bindClickListeners()
        reportGuideShown()
    }

    override fun onStart() {
        super.onStart()
        val currentBinding = binding ?: return
        // Registered on every onStart, so each restart clears the controller's selection once,
        // just before the next draw.
        OneShotPreDrawListener.add(currentBinding.root) {
            // Skip if the view was recreated before the first draw.
            if (binding === currentBinding) {
                scrollController?.clearSelection()
            }
        }
    }

    private fun setupRecyclerView(
        binding: AuditionGuideDialogUserBinding,
        users: List<AuditionGuideUser>
    ) {
        val adapter = AuditionGuideUserAdapter(users)
        val layoutManager = AuditionGuideOverlapLayoutManager(binding.root.context)
        this.adapter = adapter

        // Item and action taps are routed back into this dialog through method references, and the
        // listener is kept so onDestroyView can detach it.
        touchListener = AuditionGuideTouchListener(
            binding.auditionGuideUserListRv,
            ::handleItemClick,
            ::handleActionClick
        ).also {
            binding.auditionGuideUserListRv.apply {
                this.layoutManager = layoutManager
                itemAnimator = null
                setHasFixedSize(true)
                this.adapter = adapter
                addOnItemTouchListener(it)
            }
        }
        // Built after the RecyclerView is wired, and shares the same layout manager and adapter
        // instances with it.
        scrollController = AuditionGuideAnimationController(
            binding.auditionGuideUserListRv,
            layoutManager,
            adapter
        )
    }

    private fun bindClickListeners() {
        binding?.apply {
            auditionGuideCloseBtn.setOnClickListener { dismissGuide(animatedDismiss = false) }
            auditionGuideBgIv.setOnClickListener { dismissGuide(animatedDismiss = false) }
        }
    }

    private fun handleItemClick(position: Int) {
        getUserAt(position)?.let(::notifyUserSelected)
    }

    private fun handleActionClick(position: Int) {
        val user = getUserAt(position) ?: return
        notifyUserSelected(user)
    }

    /**
     * Returns null when there is no adapter or selectUser yields nothing; only a real selection
     * stops the animation.
     */
    private fun getUserAt(position: Int): AuditionGuideUser? {
        val user = adapter?.selectUser(position) ?: return null
        scrollController?.stopAnimation(true)
        return user
    }

    private fun notifyUserSelected(user: AuditionGuideUser) {
        reportUserClick(user)
        // Any exception from the listener or sendInvite is swallowed. A set listener's invoke
        // returns Unit, which is non-null, so the activity fallback runs only when the listener
        // itself is null.
        runCatching {
            userSelectedListener?.invoke(user)
                ?: (activity as? LantaRenActivity)?.getAuditionGuideHelper()?.sendInvite(user)
        }
    }

    fun setOnUserSelectedListener(listener: ((AuditionGuideUser) -> Unit)?) {
        userSelectedListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also called from onDestroyView; whichever runs second finds the controller already null
        // and does nothing.
        releaseScrollController()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        releaseScrollController()
        // The touch listener is detached while the binding still exists, because the binding is
        // nulled just below.
        touchListener?.let { listener ->
            binding?.auditionGuideUserListRv?.removeOnItemTouchListener(listener)
        }
        touchListener = null
        binding?.auditionGuideUserListRv?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        userSelectedListener = null
        super.onDestroy()
    }

    override fun getStyle(): Int = R.style.tranDialog

    private fun releaseScrollController() {
        scrollController?.reset()
        scrollController = null
    }

    /**
     * Every call here passes false. The isAdded check skips the dismiss when the fragment is not
     * attached, and state loss is allowed so a dismiss after onSaveInstanceState does not throw.
     */
    private fun dismissGuide(animatedDismiss: Boolean) {
        scrollController?.stopAnimation(animatedDismiss)
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun getUsersFromArguments(): List<AuditionGuideUser> {
        // A missing arguments bundle or key gives an empty list, which leads to an immediate
        // dismiss.
        return arguments?.getParcelableArrayList<AuditionGuideUser>(ARG_USERS).orEmpty()
    }

    private fun reportGuideShown() {
        val params = ParamMap()
        params.put("room_id", LantaRenManager.getInstance().getLantaRenId())
        AnalyticsReporter.reportViewWithExtra(
            context,
            -50009,
            25,
            params.data.toString()
        )
    }

    private fun reportUserClick(user: AuditionGuideUser) {
        // A null or blank uid skips only the analytics event. The selection is still passed on,
        // because notifyUserSelected continues after this returns.
        val targetUid = user.uid?.takeUnless { it.isBlank() } ?: return
        runCatching {
            val params = ParamMap().apply {
                put("room_id", LantaRenManager.getInstance().getLantaRenId())
                put("to_uid", targetUid)
            }
            AnalyticsReporter.reportClickWithExtra(
                context,
                -50009,
                25,
                params.data.toString()
            )
        }
    }

    companion object {
        fun newInstance(users: List<AuditionGuideUser>): LantaRenAuditionGuideDialog {
            return LantaRenAuditionGuideDialog().apply {
                // The users are copied into an ArrayList so they can be stored under ARG_USERS and
                // read back by getUsersFromArguments.
                arguments = bundleOf(
                    ARG_USERS to ArrayList(users)
                )
            }
        }

        private const val ARG_USERS = "audition_guide_users"
    }
}
