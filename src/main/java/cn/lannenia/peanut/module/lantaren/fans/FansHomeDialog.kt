/*
 * Bottom-sheet dialog fragment that asks its presenter for fan-team home data and turns each
 * successful result into header views plus one child tab in the fragment container. Owners and
 * members get the info tab, and users with no level get the join tab. The result is first stored
 * in a FansViewModel scoped to this dialog. The child tabs look up a FansHomeDialog under its
 * class-name tag in the activity's fragment manager and read the home data from there. Setting
 * memberCount to 1 makes the observer copy the team name into the title. Only the first successful
 * result of each instance sends a view analytics event.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.net.ApiUrls
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.fans.FansHome
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.FansHomeDialogBinding
import app.fans2.FansMvpView
import app.fans2.FansPresenter
import app.fans2.FansViewModel
import app.util.JsonParams
import app.route.RouteScheme

/**
 * 粉丝团主页弹窗。
 */
class FansHomeDialog : MVPBaseDialogFragment<FansPresenter, FansMvpView>(), FansMvpView, Observer<Any> {
    private lateinit var binding: FansHomeDialogBinding
    /**
     * Set on the first successful result so later results, such as a refetch, do not report the
     * view again.
     */
    private var statsReported: Boolean = false
    /**
     * Holds "Anchor", "UserNotJoin" or "UserJoined" after a successful result, and the companion
     * click handlers send it with their events. It stays empty if no result has succeeded yet.
     */
    private var source: String = ""

    override fun getPresenterClass(): Class<FansPresenter> = FansPresenter::class.java
    override fun getViewClass(): Class<FansMvpView> = FansMvpView::class.java
    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FansHomeDialogBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is its own observer, so memberCount changes reach onChanged and then
        // updateTitle. Because it is tied to viewLifecycleOwner, the observer is dropped when the
        // view is destroyed.
        ViewModelProvider(this)[FansViewModel::class.java].memberCount.observe(viewLifecycleOwner, this)
        requestFansHome()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The base class fills the other window attributes first, and only the height is
        // overridden here.
        attributes.height = resources.getDimensionPixelSize(R.dimen.fans_dialog_height)
    }

    fun requestFansHome() {
        // A true "object" argument picks the owner's own home request. Missing arguments, a
        // missing key or false all fall through to getFansHome.
        if (arguments?.getBoolean("object") == true) presenter.getMyFansHome()
        else presenter.getFansHome()
    }

    fun updateTitle(memberCount: Int) {
        // A count of 0 leaves the title untouched. Any other count, such as the 1 set in
        // showResult, copies the stored summary name, which is null when fansHome has no value.
        if (memberCount == 0) return
        binding.fansTeamNameText.text = ViewModelProvider(this)[FansViewModel::class.java]
            .fansHome.value?.summary?.name
    }

    override fun showResult(result: Any) {
        // The presenter hands each fetch over as a Result of FansHome.
        @Suppress("UNCHECKED_CAST")
        val obj = result as Result<FansHome>
        // Failed fetches are dropped without feedback, so the views and the tab stay as they were.
        if (obj.isFailure) return
        val result: FansHome = obj.getOrThrow()
        val fansViewModel = ViewModelProvider(this)[FansViewModel::class.java]
        // fansHome is set before memberCount so updateTitle reads the new home. It is also set
        // before a tab is committed so the tab's onViewCreated finds data.
        fansViewModel.fansHome.value = result
        fansViewModel.memberCount.value = 1
        binding.avatarView.setBorder(ContextCompat.getColor(requireContext(), R.color.white), 1f)
        binding.avatarView.setAvatarLayers(result.owner.avatar, result.owner.avatar_dress, R.drawable.shape_circle_fbeea)
        binding.fansMemberText.text = getString(R.string.fans_num_holder, result.summary.member_count_desc)
        binding.fansMemberText.setOnClickListener(DebouncedClickListener { view -> showMemberDialog(this, view) })
        binding.ruleIcon.setOnClickListener(DebouncedClickListener { view -> showRulesDialog(this, view) })
        binding.fansTeamTitleText.text = getString(R.string.join_fans_team_holder, result.owner.name)
        //主播
        if (result.owner.uid == AccountManager.getUid4()) {
            source = "Anchor"
            binding.ownerView.visibility = View.VISIBLE
            binding.fansTeamNameText.text = result.summary.name
            binding.editTeamNameLayout.setOnClickListener(DebouncedClickListener { view -> showEditTeamDialog(result, this, view) })
            showInfoTab()
        } else if (result.level == null) { //未加入粉丝团
            showJoinTab()
            source = "UserNotJoin"
        } else {
            showInfoTab()
            source = "UserJoined"
        }
        // Runs after source is chosen, so the single view event carries the branch taken above.
        if (!statsReported) {
            statsReported = true
            val params = JsonParams()
            params.put("source", source)
            AnalyticsReporter.reportViewWithExtra(activity, -7403, 25, params.json.toString())
        }

    }

    fun showInfoTab() {
        // The replace uses the class name as tag, and commitAllowingStateLoss lets it run even
        // after the host state is saved. Such a transaction may then be lost on restore.
        childFragmentManager.beginTransaction().replace(
            R.id.fans_fragment_container, FansInfoFragment::class.java, null,
            FansInfoFragment::class.java.name
        ).commitAllowingStateLoss()
    }

    fun showJoinTab() {
        childFragmentManager.beginTransaction().replace(
            R.id.fans_fragment_container, FansJoinFragment::class.java, null,
            FansJoinFragment::class.java.name
        ).commitAllowingStateLoss()
    }

    companion object {
        fun showMemberDialog(dialog: FansHomeDialog, v: View) {
            val listDialog = FansMemberDialog()
            //打开粉丝团成员弹窗
            listDialog.show(dialog.requireActivity().supportFragmentManager, FansMemberDialog::class.java.name)
            val params = JsonParams()
            params.put("source", dialog.source)
            params.put("type", "成员")
            AnalyticsReporter.reportClickWithExtra(dialog.activity, -7403, 25, params.json.toString())
        }

        fun showRulesDialog(dialog: FansHomeDialog, v: View) {
            val params = JsonParams()
            params.put("source", dialog.source)
            params.put("type", "规则")
            // The click is reported before navigating to the rules route.
            AnalyticsReporter.reportClickWithExtra(dialog.activity, -7403, 25, params.json.toString())
            RouteScheme.navigate(ApiUrls.GuildRouteConstants.FANS_RULE, null)
        }

        fun showEditTeamDialog(result: FansHome, dialog: FansHomeDialog, v: View) {
            val editDialog = EditFansTeamDialog()
            // The current team name is passed under the "object" key for the editor.
            editDialog.arguments = bundleOf(Pair("object", result.summary.name))
            editDialog.show(dialog.requireActivity().supportFragmentManager, EditFansTeamDialog::class.java.name)
        }
    }

    override fun onChanged(memberCount: Any) {
        // Values are cast to Number, so any non-numeric value posted to memberCount throws
        // ClassCastException.
        updateTitle((memberCount as Number).toInt())
    }
}
