/*
 * Lists the songs of one form for a user, inside the form fragment's container. onCreate reads the
 * form and uid from the arguments written by showSingList. onViewCreated then shows the form name
 * and starts loading through the base class's paging, which calls loadData. The presenter's reply
 * to loadData arrives in onSingList, which shows the song count from the first page and sets the
 * empty view after each page is merged.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.player.listener.PlayerListener
import app.player.listener.PlaylistSingListener
import app.sing.presenter.SingChoosePresenter2
import app.ui.binding.UserProfileSingListBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingChooseAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment

/**
 * @Description 用户详情歌单列表
 */
class UserProfileSingListFragment :
  MVPBaseListDialogFragment<SingChoosePresenter2, PlaylistSingListener, SingBean, DefaultViewHolder>(),
  PlaylistSingListener, PlayerListener {

  /**
   * Assigned in onCreateView, before initView and loadData use it.
   */
  lateinit var mBinding: UserProfileSingListBinding

  /**
   * 当前用户id
   */
  private var targetUid: Long = 0L
  /**
   * Null when the arguments hold no form. A null form counts as id 0 in loadData.
   */
  private var selectedForm: SingFormListBean? = null

  override fun getPresenterClass() = SingChoosePresenter2::class.java

  override fun getViewClass() = PlaylistSingListener::class.java

  override fun getAdapter(): BaseQuickAdapter<SingBean, DefaultViewHolder> {
    // Starts empty; rows come from the loaded pages.
    return SingChooseAdapter(ArrayList(), true)
  }

  override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

  private fun initData() {
    startLoadData()
  }

  private fun initView() {
    // The form name is shown only for a positive id.
    if ((selectedForm?.id ?: 0L) > 0) {
      mBinding.singFormNameTv.visibility = View.VISIBLE
      mBinding.singFormNameTv.text = selectedForm?.name
    } else {
      mBinding.singFormNameTv.visibility = View.GONE
    }
  }

  override fun canPullRefresh() = false

  override fun loadData(isPullRefresh: Boolean, page: Int, showBar: Boolean) {
    // Needs a positive uid and a form id of 0 or more. The -1 placeholder from the form fragment
    // fails this check and shows the empty view, while a null form loads with id 0.
    if (targetUid > 0 && (selectedForm?.id ?: 0L) > -1) {
      mPresenter.singList(page, targetUid, selectedForm?.id ?: 0L, 0, isPullRefresh)
    } else {
      mBinding.emptyView.visibility = View.VISIBLE
      onDataFail()
    }
  }

  override fun onSingList(event: Any, isRefresh: Boolean) {
    @Suppress("UNCHECKED_CAST")
    val result = event as Result<BasePageBean<SingBean>>
    if (result.isFailure) {
      mBinding.emptyView.visibility = View.VISIBLE
      onDataFail()
      UiUtils.showError(result.exceptionOrNull())
    } else {
      result.onSuccess { bean ->
        if (bean.page_index == 1) {
          mBinding.singNumTv.visibility = View.VISIBLE
          mBinding.singNumTv.text = getString(R.string.sing_num, bean.total)
        }
        val list = bean.content
        // has_next falls back to false when the reply has no body.
        onDataSuccess(list, isRefresh, result.getOrNull()?.has_next ?: false)
        // Checked against the list's data after onDataSuccess, not against this page alone.
        mBinding.emptyView.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.run {
      // Reads the keys written by showSingList in the form fragment.
      selectedForm = getParcelable("object") as SingFormListBean?
      targetUid = getLong("target_uid", 0L)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = UserProfileSingListBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    initData()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
