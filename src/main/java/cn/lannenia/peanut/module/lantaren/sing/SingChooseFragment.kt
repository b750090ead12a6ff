/*
 * Lists the songs of one target user, optionally within one form, page by page through
 * SingChoosePresenter, with results arriving in onSingList. Song selection is shared with the
 * parent fragment through SingSelectionViewModel. Toggling a row adds it to or removes it from the
 * parent's selectedAdapter, capped at maxSingSize. When the parent emits a song on selectedSong,
 * onChanged clears that song's flag here. Row buttons also open the naming dialog, the naming
 * confirmation dialog or the naming user's profile.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentSingChooseBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingChooseAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment
import app.player.listener.PlayerListener
import viewmodel.getViewModel
import app.sing.presenter.SingChoosePresenter
import app.route.RouteUtil
import app.util.ClickThrottle
import sing.viewmodel.SingSelectionViewModel

@Keep
class SingChooseFragment : MVPBaseListDialogFragment<SingChoosePresenter, PlayerListener, SingBean, DefaultViewHolder>(),
    PlayerListener, Observer<Any?> {

    private lateinit var mBinding: FragmentSingChooseBinding
    /**
     * Read from arguments in onCreate; null means no form, which the id checks treat as 0.
     */
    private var mSingFormBean: SingFormListBean? = null
    private var mTargetUID: Long = 0
    /**
     * The most songs the parent's selectedAdapter may hold at once.
     */
    private val maxSingSize = 3

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mSingFormBean = it.getParcelable("object")
            mTargetUID = it.getLong("target_uid", 0)
        }
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // Loads only when a target uid is set and the form id is above -1; a missing form counts
        // as 0 and still loads. For example, target_uid 0 shows the empty view and fails the load.
        if (mTargetUID > 0 && (mSingFormBean?.id ?: 0L) > -1) {
            mPresenter.singList(page, mTargetUID, mSingFormBean?.id ?: 0L, 0, isRefresh)
        } else {
            mBinding.emptyView.visibility = View.VISIBLE
            onDataFail()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSingChooseBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parent fragment, nothing is observed and deselection from the parent never
        // reaches this list.
        parentFragment?.run {
            this.getViewModel(SingSelectionViewModel::class.java).selectedSong
                .observe(this@SingChooseFragment, this@SingChooseFragment)
        }
        initView()
        initData()
    }

    private fun initData() {
        startLoadData()
    }

    private fun initView() {
        // Form id 0, or no form, still loads songs but hides the form name.
        if ((mSingFormBean?.id ?: 0L) > 0) {
            mBinding.formNameText.visibility = View.VISIBLE
            mBinding.formNameText.text = mSingFormBean?.name
        } else {
            mBinding.formNameText.visibility = View.GONE
        }
    }

    override fun getViewClass(): Class<PlayerListener> {
        return PlayerListener::class.java
    }

    override fun getPresenterClass(): Class<SingChoosePresenter> {
        return SingChoosePresenter::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<SingBean, DefaultViewHolder> {
        return SingChooseAdapter(mutableListOf())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onSingList(event: Any, isRefresh: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<BasePageBean<SingBean>>
        // On failure the empty view is shown, the load is marked failed and the error is toasted.
        if (result.isFailure) {
            mBinding.emptyView.visibility = View.VISIBLE
            onDataFail()
            UiUtils.showErrorToast(result.exceptionOrNull())
        } else if (result.isSuccess) {
            val response = result.getOrNull() as BasePageBean<SingBean>
            // The total count is only shown from the first page.
            if (response.page_index == 1) {
                mBinding.numText.visibility = View.VISIBLE
                mBinding.numText.text = getString(R.string.sing_num, response.total)
            }
            // has_next decides whether more pages can be loaded, and a null response value counts
            // as no next page.
            onDataSuccess(response.content, isRefresh, result.getOrNull()?.has_next == true)
            // Checked after onDataSuccess, so it reflects the merged list rather than this page
            // alone.
            mBinding.emptyView.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position)
        // 防止重复点击
        if (item == null || ClickThrottle.isRepeatClick()) {
            return
        }
        when (view.id) {
            R.id.namingLl, R.id.namingIv -> {
                // Songs tagged EXCLUSIVE_NAMING ignore naming taps.
                if (item.naming?.tags?.key == "EXCLUSIVE_NAMING") {
                    return
                }
                showSingNamingDialog(item.id, item.title, "naming")
            }
            R.id.robTv -> {
                showSingNamingDialog(item.id, item.title, "rob")
            }
            // A song with no naming opens the profile for uid 0.
            R.id.namingUserAvatarIv -> RouteUtil.openUserProfileById(item.naming?.naming_uid ?: 0L)
            R.id.pick_tv -> {
                // Status 1 blocks picking and only shows a hint.
                if (item.sing_pick_status == 1) {
                    UiUtils.showToastMessage(this, getString(R.string.exclusive_naming_hint))
                    return
                }
                // Here only named songs react, by opening the confirmation, while unnamed songs do
                // nothing.
                if (item.naming != null) {
                    showSingNamingConfirmDialog(item)
                }
            }
            R.id.icon_pick -> {
                if (item.sing_pick_status == 1) {
                    UiUtils.showToastMessage(this, getString(R.string.exclusive_naming_hint))
                    return
                }
                // Named songs go through the naming confirmation instead of the selection toggle.
                if (item.naming != null) {
                    showSingNamingConfirmDialog(item)
                    return
                }
                parentFragment?.run {
                    val viewModel = this.getViewModel(SingSelectionViewModel::class.java)
                    val isSelected = !item.isSelected
                    val selectedAdapter = viewModel.selectedAdapter.value!!
                    // The cap applies only when adding: with 3 songs already selected, a fourth
                    // shows the tip and leaves the row unchanged, while removing is always
                    // allowed.
                    if (isSelected && selectedAdapter.itemCount >= maxSingSize) {
                        UiUtils.showToast(this, R.string.max_sing_tip)
                        return
                    }
                    item.isSelected = isSelected
                    adapter.notifyItemChanged(position)
                    if (!item.isSelected) {
                        // The song is found by equality, and if it is not in the parent's list,
                        // nothing is removed.
                        val index = selectedAdapter.data.indexOf(item)
                        if (index != -1) {
                            selectedAdapter.remove(index)
                        }
                    } else {
                        selectedAdapter.addData(item)
                    }
                    // Every successful toggle sets the parent's selectedTab to 1.
                    viewModel.selectedTab.value = 1
                }

            }
        }

    }

    /**
     * Receives songs the parent removed from its selection. Values that are not a SingBean, and
     * songs not in this list, are ignored.
     */
    override fun onChanged(value: Any?) {
        if (value is SingBean) {
            val index = data.indexOf(value)
            if (index == -1) {
                return
            }
            value.isSelected = false
            notifyItemChanged(index)
        }
    }

    /**
     * SingNamingDialog reads its song id, title and "from" mode, "naming" or "rob", from these
     * keys.
     */
    private fun showSingNamingDialog(singNamingId: Long, nick: String?, from: String?) {
        val dialog = SingNamingDialog()
        val args = Bundle()
        args.putLong("sing_naming_id", singNamingId)
        args.putString("nick", nick)
        args.putString("from", from)
        dialog.arguments = args
        dialog.show(childFragmentManager, SingNamingDialog::class.java.name)
    }

    private fun showSingNamingConfirmDialog(bean: SingBean) {
        parentFragment?.let {
            val selectedAdapter = it.getViewModel(SingSelectionViewModel::class.java).selectedAdapter.value!!
            // Naming confirmation is refused while any song is selected, so the selection has to
            // be emptied first; with no parent fragment, this check is skipped.
            if (selectedAdapter.itemCount > 0) {
                UiUtils.showToast(it, R.string.select_not_naming_sing)
                return
            }
        }
        val dialog = SingNamingConfirmDialog()
        val args = Bundle()
        // The confirmation dialog gets the whole song and the same target uid this list was loaded
        // for.
        args.putParcelable("object", bean)
        args.putLong("target_uid", mTargetUID)
        dialog.arguments = args
        dialog.show(childFragmentManager, SingNamingConfirmDialog::class.java.name)
    }
}
