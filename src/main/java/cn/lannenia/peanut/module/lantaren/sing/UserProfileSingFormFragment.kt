/*
 * Shows a user's song forms in a list, with the songs of the selected form in a child fragment
 * below it. The presenter's getSingForm reply arrives in onExtChanged. That method passes the list
 * to showSingForms, or passes a one-item placeholder when the reply failed or was empty.
 * showSingForms restores the selected form, and showSingList hands that form to
 * UserProfileSingListFragment through its arguments. onPageVisible drives loading: it skips the
 * request while data is held, unless a SingSortChangedEvent set pendingRefresh while the page was
 * hidden.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.player.listener.PlayerCallbackExt
import app.sing.presenter.SingFormPresenter2
import app.ui.binding.UserProfileSingFormBinding
import app.util.ClickThrottle as ClickUtils
import app.util.Logger3
import threading.ThreadMode2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingFormListAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import event.SingSortChangedEvent
import rxbus.RxProducer
import user.tags.Logger2
import kotlin.math.max
import kotlin.math.min

/**
 * @Description 用户详情歌单列表
 */
class UserProfileSingFormFragment : MVPBaseFragment<SingFormPresenter2, PlayerCallbackExt>(),
  PlayerCallbackExt, View.OnClickListener {
  /**
   * Assigned in onCreateView, so it may only be used after that.
   */
  lateinit var mBinding: UserProfileSingFormBinding
  /**
   * 当前用户id
   */
  private var targetUid: Long = 0L
  /**
   * Read from the arguments in onCreate. When true, initView shows the own-list title and the edit
   * entry instead of the enter-room icon.
   */
  private var isMyself: Boolean = false
  /**
   * The room entered from the icon; a value of 0 or less shows a hint toast instead.
   */
  private var roomId: Long = 0L
  private var childFragment: Fragment? = null
  /**
   * Built on the first non-empty showSingForms and reused after that. It is nulled in
   * onDestroyView so the next view builds a new one.
   */
  private var adapter: SingFormListAdapter? = null
  /**
   * Taken from the flagged item of each list shown. When no item is flagged, the earlier value is
   * kept.
   */
  private var selectedForm: SingFormListBean? = null
  /**
   * Set when a sort-change event arrives while the page is hidden. onPageVisible then reloads once
   * and clears it.
   */
  private var pendingRefresh: Boolean = false
  /**
   * True once showSingForms has shown any list, the placeholder included.
   */
  private var hasData: Boolean = false
  private var switchSource: String? = ""

  override fun getPresenterClass(): Class<SingFormPresenter2> = SingFormPresenter2::class.java

  override fun getViewClass(): Class<PlayerCallbackExt> = PlayerCallbackExt::class.java

  private fun initData() {
    // The reply comes back in onExtChanged.
    presenter.getSingForm(targetUid)
  }

  private fun initView() {
    adjustTopMargin()
    if (isMyself) {
      mBinding.singTitleText.text = getString(R.string.txt_mine_sing_list)
      mBinding.singEditText.visibility = View.VISIBLE
      mBinding.clickSingIcon.visibility = View.GONE
    } else {
      mBinding.singTitleText.text = getString(R.string.txt_his_sing_list)
      mBinding.singEditText.visibility = View.GONE
      mBinding.clickSingIcon.visibility = View.VISIBLE
    }
    AnalyticsReporter.reportViewWithId(context, -2001L, 24)
  }

  private fun showSingList(bean: SingFormListBean) {
    // A new child is built on each call, carrying the form and uid under the keys its onCreate
    // reads.
    val childFragment = UserProfileSingListFragment().apply {
      arguments = Bundle().apply {
        putParcelable("object", bean)
        putLong("target_uid", targetUid)
      }
    }
    childFragmentManager.beginTransaction().let {
      it.replace(
        R.id.singListFl,
        childFragment, UserProfileSingListFragment::class.java.name
      )
      // Committing after state is saved does not throw, but the replacement may be lost.
      it.commitAllowingStateLoss()
    }
    this.childFragment = childFragment
  }

  private fun showEmptyList() {
    // If this item ends up shown in the child, its id of -1 fails the child's loadData check and
    // the empty view appears.
    val emptyList = mutableListOf<SingFormListBean>()
    emptyList.add(
      SingFormListBean(
        -1L, getString(R.string.sing_form_not),
        "", -1, false, true
      )
    )
    showSingForms(emptyList)
  }

  private fun restoreSelection(result: List<SingFormListBean>?) {
    // When several items are flagged, the last one wins.
    result?.forEach {
      if (it?.select == true) {
        selectedForm = it
      }
    }
    selectedForm?.let {
      showSingList(it)
    }
  }

  private fun bindClickListeners() {
    mBinding.singEditText.setOnClickListener(this)
    mBinding.clickSingIcon.setOnClickListener(this)
  }

  private fun showSingForms(result: List<SingFormListBean>?) {
    // Null or empty input changes nothing, so hasData is left as it was.
    if (result.isNullOrEmpty()) return
    mBinding.singFormList.apply {
      visibility = View.VISIBLE
      // Runs before the adapter exists, so the child list appears on the first load too.
      restoreSelection(result)
      if (this@UserProfileSingFormFragment.adapter == null) {
        this@UserProfileSingFormFragment.adapter = SingFormListAdapter(result.toMutableList(), true)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = this@UserProfileSingFormFragment.adapter
        this@UserProfileSingFormFragment.adapter?.setOnItemClickListener { adapter, _, position ->
          val quickAdapter = adapter as? SingFormListAdapter ?: return@setOnItemClickListener
          if (ClickUtils.isRepeatClick()) {
            return@setOnItemClickListener
          }

          val dataList = quickAdapter.data
          val oldCheckedIndex = dataList.indexOfFirst { it.select }
          // Tapping the row that is already selected does nothing, so the child is not rebuilt.
          if (oldCheckedIndex == position) {
            return@setOnItemClickListener
          }
          // Flags are written into the adapter's own data, so only the tapped row stays selected.
          dataList.forEachIndexed { index, d -> d.select = index == position }
          // Only refresh the rows around the old and new selection
          var changedStartIndex = if (oldCheckedIndex != -1) {
            // For example, old 3 and new 5 give start max(0, min(2, 4)) = 2.
            max(0, min(oldCheckedIndex - 1, position - 1))
          } else {
            // With no old selection and new 0, start is max(0, -1) = 0.
            max(0, position - 1)
          }
          // In the same example with 10 rows, end is min(9, max(4, 6)) = 6, so rows 2 to 6 are
          // redrawn. The clamps keep the range inside the list.
          val changedEndIndex = min(quickAdapter.data.size - 1, max(oldCheckedIndex + 1, position + 1))
          while (changedStartIndex <= changedEndIndex) {
            quickAdapter.notifyItemChanged(changedStartIndex)
            changedStartIndex++
          }
          quickAdapter.getItem(position)?.let { showSingList(it) }
        }
      } else {
        // A reused adapter only swaps in the new list; the click listener set above stays in
        // place.
        this@UserProfileSingFormFragment.adapter?.setNewData(result)
      }
    }
    hasData = true
  }

  fun hasSingData(): Boolean {
    // Either condition counts, so onPageVisible treats a placeholder or a filled adapter as
    // already loaded.
    return hasData || !adapter?.data.isNullOrEmpty()
  }

  fun adjustTopMargin() {
    val params = mBinding.singFormContent.layoutParams
    if (params !is ViewGroup.MarginLayoutParams) {
      return
    }
    val startMargin = UiUtils.dp2px(1)
    // Returning when the margin already matches avoids a layout pass. Assigning layoutParams back
    // is what applies the change.
    if (params.topMargin == startMargin) {
      return
    }
    params.topMargin = startMargin
    mBinding.singFormContent.layoutParams = params
  }

  override fun onExtChanged(request: Any) {
    // The presenter delivers a Kotlin Result. Failure and an empty list both end in the
    // placeholder row.
    @Suppress("UNCHECKED_CAST") val result = request as Result<SingFormBaseListBean>
    if (result.isFailure) {
      showEmptyList()
    } else {
      val bean = result.getOrNull()
      if (bean?.datas.isNullOrEmpty()) {
        showEmptyList()
      } else {
        showSingForms(bean?.datas)
      }
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.sing_edit_tv -> {
        // Opens the edit dialog in this fragment's child manager, flagged as coming from the user
        // profile.
        EditSingFormListDialog().apply {
          arguments = Bundle().apply {
            putBoolean("IS_USER_PROFILE_SING", true)
          }
        }.show(childFragmentManager, EditSingFormListDialog::class.java.name)
      }
      R.id.click_sing_iv -> {
        if (roomId > 0) {
          JumpLantaRen.forwardConfirmEnter(
            activity,
            roomId,
            JumpLantaRen.buildBundle(
              "profile",
              switchSource = switchSource
            )
          )
        } else {
          UiUtils.showToast(this, getString(R.string.txt_click_sing_hint))
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing arguments fall back to false, 0 and null.
    isMyself = arguments?.getBoolean("is_myself", false) ?: false
    targetUid = arguments?.getLong("uid", 0L) ?: 0L
    roomId = arguments?.getLong("room_id", 0L) ?: 0L
    switchSource = arguments?.getString("switch_source")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = UserProfileSingFormBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    bindClickListeners()
    // Registers for bus events such as the sort change. This is undone in onDestroyView.
    Logger2.impl.register(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    Logger2.impl.unregister(this)
    // Cleared with the view, so the next onViewCreated builds an adapter for the new RecyclerView
    // and onPageVisible reloads.
    adapter = null
    hasData = false
  }

  override fun onPageVisible() {
    super.onPageVisible()
    Logger3.debug("TAG", "---------UserProfileSingFormFragment--------onPageVisible-----------------------")
    if (hasSingData() && !pendingRefresh) {
      return
    }
    initData()
    // Cleared after the request starts, so one deferred event causes one reload.
    pendingRefresh = false
  }

  @RxProducer(thread = ThreadMode2.MAIN_THREAD)
  fun onUpdateUserProfileSingEvent(event: SingSortChangedEvent?) {
    // Reloads now when visible; otherwise the reload waits for the next onPageVisible.
    if (isPageVisible()) {
      initData()
    } else {
      pendingRefresh = true
    }
  }

}
