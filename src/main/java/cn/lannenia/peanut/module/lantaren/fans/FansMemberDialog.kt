/*
 * Bottom dialog that pages through the members of the owner's fans group. It builds on
 * BaseListDialogFragment, which takes the list, adapter, empty view and spacing hooks and calls
 * loadData for each page. The owner comes from the FansViewModel of the open FansHomeDialog, and
 * loading starts only after that owner is read. Each page response both feeds the list and updates
 * the member total. The repository is cleared when the view is destroyed.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.fans2.FansModel
import app.fans2.FansViewModel
import app.net.HttpObserver
import viewmodel.getViewModel
import app.ui.binding.FansMemberDialogBinding
import app.user2.EmptyView2
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.fans.FansMember
import cn.lannenia.peanut.util.createSpaceDecoration
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment

class FansMemberDialog :
    BaseListDialogFragment<FansMember, BaseViewHolder>() {

    private lateinit var binding: FansMemberDialogBinding
    private val repository = FansModel()
    private var ownerUid: Long = 0L

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Height is overridden after the base attributes are set, which fixes the dialog at the
        // fans_dialog_height dimension.
        attributes.height =
            resources.getDimensionPixelSize(R.dimen.fans_dialog_height)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FansMemberDialogBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { dismissAllowingStateLoss() }
        val dialog = requireActivity().supportFragmentManager
            .findFragmentByTag(FansHomeDialog::class.java.name) as? FansHomeDialog ?: return
        val fansViewModel = dialog.getViewModel(FansViewModel::class.java)
        val fansHome = fansViewModel.fansHome.value ?: return
        ownerUid = fansHome.owner.uid
        binding.titleTv.text = getString(R.string.join_fans_team_holder, fansHome.owner.name)
        // Started only after ownerUid is set, since every page request is keyed by it.
        startLoadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        repository.clear()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getAdapter(): BaseQuickAdapter<FansMember, BaseViewHolder> {
        return FansMemberAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(
            context, getString(R.string.no_message), R.drawable.default_img_no_people
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createSpaceDecoration(requireContext(), 10, true)
    }

    /**
     * Called with the page to fetch; members are always requested for ownerUid.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        repository.fetchFansMembers(
            ownerUid,
            page,
            object : HttpObserver<BasePageBean<FansMember>>() {
                override fun onNext(t: HttpResponse<BasePageBean<FansMember>>) {
                    super.onNext(t)
                    // The page content goes to the base list with the refresh flag and has_next,
                    // and the count label is rewritten from each page's total.
                    onDataSuccess(t.data.content, isRefresh, t.data.has_next)
                    binding.fansMemberCountTv.text =
                        getString(R.string.fans_member_count_holder, t.data.total)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The failure is passed to the base list after the observer's own error
                    // handling.
                    onDataFail()
                }
            }
        )
    }
}
