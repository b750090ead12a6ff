/*
 * Shows a server's identity groups in two lists: fixed default groups, and custom groups that can
 * be deleted, created and reordered by drag. The activity asks its presenter for the data when it
 * is created, and it draws the results in the success callbacks. Each create or delete success
 * changes the identifyItems backing list and then rebuilds the custom list from it. An edit toggle
 * puts items into edit mode and lets drags swap rows; leaving edit mode sends the current role_id
 * order to the presenter. Name changes arrive through a main-thread event subscription that is
 * registered in onCreate and unregistered in onDestroy.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.IdentifyItemBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBody
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBodyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.module.qchat.adapter.StarIdentityGroupsListAdapter
import cn.lannenia.peanut.module.qchat.dialog.QChatEditNameDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity
import app.chat.safe.AccountManager
import eventbus.EventBusHelper
import app.route.RouteUtil as PageTracker
import event.IdentityNameEvent
import cn.lannenia.peanut.util.ToastUtils
import databinding.ActivityQChatStarIdentityGroupsBinding
import app.dialog.support.ScreenUtils
import subscribe.EventSubscribe
import threading.ThreadMode2
import presenter.StarIdentityGroupsPresenter
import view.StarIdentityGroupsView
import androidx.recyclerview.widget.ItemTouchHelper
import app.listdrag.ItemDragCallback
import im.drag.DragListener as ItemMoveListener
import java.util.Collections

@Route(path = "/main/STAR_IDENTITY_GROUPS")
class QChatStarIdentityGroupsActivity :
    MVPBaseActivity<StarIdentityGroupsPresenter, StarIdentityGroupsView>(), StarIdentityGroupsView,
    View.OnClickListener {

    /**
     * Inflated on first access; setContentView in onCreate is that first access, so every later
     * access reuses the same view tree.
     */
    private val binding by lazy { ActivityQChatStarIdentityGroupsBinding.inflate(layoutInflater) }

    private var adapter: StarIdentityGroupsListAdapter? = null
    /**
     * Read from the "star_id" extra, or 0 when the extra is absent, and passed unchanged to every
     * presenter call and navigation bundle.
     */
    private var starId = 0L
    /**
     * True while the toggle shows the complete label; it gates drag swaps and is copied into each
     * item by refreshEditState, which in turn blocks navigation on item click.
     */
    private var isEdit = false
    /**
     * Backing list for the custom groups: replaced by the server list on load, and changed in
     * place by create and delete before the list is rebuilt.
     */
    private var identifyItems: MutableList<IdentifyItemBean> = arrayListOf()
    /**
     * Kept so that a rebuild can detach the previous helper before it attaches a new one.
     */
    private var dragHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0L)

        initTitleBar()
        // The result arrives in onGetIdentityGroupsSuccess or onGetFailed.
        loadIdentityGroups()
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * 修改名称事件
     */
    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onSortChannelEvent(event: IdentityNameEvent?) {
        if (event == null) return

        // Only the custom-list adapter is searched, so default groups are never renamed here.
        adapter?.let {
            var position = -1
            // Every item whose role_id matches is renamed, and position ends up as the index of
            // the last match.
            it.data.forEachIndexed { index, bean ->
                if (event.roleId == bean.role_id) {
                    bean.name = event.name
                    position = index
                }
            }
            // A position of -1 means no item had the role, so nothing is redrawn.
            if (position > -1) {
                it.notifyItemChanged(position)
            }
        }
    }

    /**
     * 加载身份组数据
     */
    private fun loadIdentityGroups(){
        presenter.getIdentityGroups(starId)
    }

    private fun initTitleBar() {
        val layoutParams = binding.titleBar.titleLayout.layoutParams
        // Sets the title layout's height to the status bar height; if layoutParams is null, the
        // height is left unchanged.
        layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleBar.titleTv.text = getString(R.string.text_identity_groups)

        binding.titleBar.tvRightTitle.visibility = View.VISIBLE
        binding.titleBar.tvRightTitle.text = getString(R.string.text_members_management)

        binding.titleBar.btnBack.setOnClickListener(this)
        binding.titleBar.tvRightTitle.setOnClickListener(this)
        binding.editStarIdentityGroupsTv.setOnClickListener(this)
        binding.createIdentityGroupsMoreIv.setOnClickListener(this)
    }

    /**
     * Builds the custom list from scratch on each call, with a new layout manager, adapter and
     * drag helper, so any earlier edit or drag state on the view is dropped.
     */
    private fun setupIdentityGroupsList(rv: RecyclerView, items: MutableList<IdentifyItemBean>) {
        rv.visibility = View.VISIBLE
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Clears the edit flags so a rebuilt list always starts outside edit mode, which matches
        // the isEdit = false that callers set.
        for (item in items) {
            item.isEdit = false
        }
        val adapter = StarIdentityGroupsListAdapter(items).apply {
            this@QChatStarIdentityGroupsActivity.adapter = this
        }
        rv.adapter = adapter

        // A tap opens the permissions page only when the item is not in edit mode.
        adapter.setOnItemClickListener { a, _, position ->
            val item = a.getItem(position)
            if (item is IdentifyItemBean) {
                if (!item.isEdit) {
                    val b = Bundle()
                    b.putLong("star_id", starId)
                    b.putLong("ROLE_ID", item.role_id)
                    b.putString("ROLE_TYPE", item.type)
                    PageTracker.navigate("/main/STAR_PERMISSIONS", b)
                }
            }
        }
        adapter.setOnItemChildClickListener { a, view, position ->
            val item = a.getItem(position)
            if (item is IdentifyItemBean) {
                if (view.id == R.id.delete_iv) {
                    // The click position is passed along so that onDeleteIdentityGroupsSuccess
                    // removes the same index from identifyItems.
                    presenter.deleteIdentityGroups(starId, item.role_id, position)
                }
            }
        }

        // 创建拖拽处理类
        val itemDragCallback = ItemDragCallback(object : ItemMoveListener {
            // Outside edit mode, drag moves are ignored. Inside it, the two entries in adapter
            // data are swapped, so the order that is saved later follows the drag; for example,
            // moving 0 to 1 on [A,B,C] gives [B,A,C].
            override fun move(fromPosition: Int, toPosition: Int) {
                if (isEdit) {
                    Collections.swap(this@QChatStarIdentityGroupsActivity.adapter!!.data, fromPosition, toPosition) // 交换数据
                    this@QChatStarIdentityGroupsActivity.adapter!!.notifyItemMoved(fromPosition, toPosition) // 通知Adapter
                }
            }
        })

        val itemTouchHelper = ItemTouchHelper(itemDragCallback)
        // Detaching the old helper first keeps repeated rebuilds from stacking touch handlers on
        // the same RecyclerView.
        dragHelper?.attachToRecyclerView(null)
        dragHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(binding.starCustomIdentityGroupsRv)
    }

    /**
     * Copies isEdit into every item and redraws all rows; a missing adapter or an empty list does
     * nothing.
     */
    private fun refreshEditState() {
        adapter?.let {
            if (it.data.size > 0) {
                for (item in it.data) {
                    item.isEdit = isEdit
                }
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(view: View?) {
        FTAutoTrack.trackViewOnClick(view)
        when(view?.id){
            R.id.btn_back -> finish()
            R.id.tv_right_title -> {
                val b = Bundle()
                b.putLong("star_id", starId)
                PageTracker.navigate("/main/STAR_USER_LIST", b)
            }
            // Leaving edit mode saves the order, while entering it only changes the label; isEdit
            // flips afterwards, and then the rows refresh.
            R.id.edit_star_identity_groups_tv -> {
                if (isEdit) {
                    binding.editStarIdentityGroupsTv.text = getString(R.string.edit)
                    //保存
                    adapter?.let {
                        // role_ids are sent in adapter order; after a drag from [A,B,C] to
                        // [B,A,C], the body holds B's id, then A's id, then C's id.
                        val roles = arrayListOf<Long>()
                        for (item in it.data) {
                            roles.add(item.role_id)
                        }
                        presenter.putUpdateIdentityGroups(
                            QChatIdentifyBodyBean(
                                roles, starId
                            )
                        )
                    }
                } else {
                    binding.editStarIdentityGroupsTv.text = getString(R.string.txt_complete)
                }
                isEdit = !isEdit
                refreshEditState()
            }
            R.id.create_identity_groups_more_iv -> {
                // Opens the name dialog with empty initial text, and the confirmed name goes to
                // createIdentityGroups.
                QChatEditNameDialog.show(
                    starId,
                    "",
                    "IDENTITY_GROUPS_NAME",
                    supportFragmentManager,
                    object :
                        QChatEditNameDialog.Callback {
                        override fun onUpdate(updateContent: String) {
                            createIdentityGroups(updateContent)
                        }
                    })
            }
        }
    }

    /**
     * 创建身份组
     */
    private fun createIdentityGroups(name: String) {
        // Groups created here always have the type CUSTOM and carry the current server id and the
        // uid.
        val body = QChatIdentifyBody()
        body.name = name
        body.type = "CUSTOM"
        body.server_id = starId
        body.uid = AccountManager.getUid()
        presenter.postCreateIdentityGroups(body)
    }


    /**************************** 网络请求  *************************************************/
    override fun getPresenterClass(): Class<StarIdentityGroupsPresenter> {
        return StarIdentityGroupsPresenter::class.java
    }

    override fun getViewClass(): Class<StarIdentityGroupsView> {
        return StarIdentityGroupsView::class.java
    }


    /**
     * 删除身份组
     */
    override fun onDeleteIdentityGroupsSuccess(data: Any?, position: Int) {
        // On success, the activity leaves edit mode and rebuilds the list without the removed
        // item, using the position captured at click time.
        ToastUtils.show(getString(R.string.text_delete_success))
        binding.editStarIdentityGroupsTv.text = getString(R.string.edit)
        isEdit = false
        // When the list is empty, removal and the rebuild are skipped.
        if (identifyItems.size > 0) {
            identifyItems.removeAt(position)
            setupIdentityGroupsList(binding.starCustomIdentityGroupsRv, identifyItems)
        }
    }

    /**
     * A server error shows the server message, or a generic server error when that message is
     * empty; any other failure shows a network check message.
     */
    override fun onUpdateFailed(errMsg: String?, isServerError: Boolean) {
        if (isServerError) {
            ToastUtils.show(
                if (TextUtils.isEmpty(errMsg)) getString(R.string.server_error)
                else errMsg
            )
        } else {
            ToastUtils.show(getString(R.string.check_net))
        }
    }

    /**
     * A null bean returns silently; otherwise the new group is appended at the end and the list is
     * rebuilt outside edit mode.
     */
    override fun onCreateIdentityGroupsSuccess(bean: QChatIdentifyInfoBean?) {
        val info = bean ?: return
        ToastUtils.show(getString(R.string.txt_create_success))
        val item = IdentifyItemBean(info.name, info.role_id, info.type, false)
        identifyItems.add(item)
        binding.editStarIdentityGroupsTv.text = getString(R.string.edit)
        isEdit = false
        setupIdentityGroupsList(binding.starCustomIdentityGroupsRv, identifyItems)
    }

    /**
     * Handles errors the same way as onUpdateFailed.
     */
    override fun onCreateFailed(errMsg: String?, isServerError: Boolean) {
        if (isServerError) {
            ToastUtils.show(
                if (TextUtils.isEmpty(errMsg)) getString(R.string.server_error)
                else errMsg
            )
        } else {
            ToastUtils.show(getString(R.string.check_net))
        }
    }

    override fun onGetIdentityGroupsSuccess(bean: QChatIdentifyBean?) {
        bean ?: return
        // The default list is shown only when it is non-empty; its adapter gets no child click or
        // drag handling, so default groups cannot be deleted or reordered here.
        if (bean.default_items.isNullOrEmpty()) {
            binding.starDefaultIdentityGroupsRv.visibility = View.GONE
            binding.starDefaultIdentityGroupsTitle.visibility = View.GONE
        } else {
            binding.starDefaultIdentityGroupsTitle.visibility = View.VISIBLE
            binding.starDefaultIdentityGroupsRv.visibility = View.VISIBLE

            binding.starDefaultIdentityGroupsRv.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val defaultAdapter = StarIdentityGroupsListAdapter(bean.default_items ?: arrayListOf())
            binding.starDefaultIdentityGroupsRv.adapter = defaultAdapter
            defaultAdapter.setOnItemClickListener { a, _, position ->
                val item = a.getItem(position)
                if (item is IdentifyItemBean) {
                    if (!item.isEdit) {
                        val b = Bundle()
                        b.putLong("star_id", starId)
                        b.putLong("ROLE_ID", item.role_id)
                        b.putString("ROLE_TYPE", item.type)
                        PageTracker.navigate("/main/STAR_PERMISSIONS", b)
                    }
                }
            }
        }
        // An empty custom list hides only the RecyclerView, and identifyItems keeps its previous
        // contents.
        if (bean.custom_items.isNullOrEmpty()) {
            binding.starCustomIdentityGroupsRv.visibility = View.GONE
        } else {
            // The server list becomes the backing list, so later creates and deletes change it.
            identifyItems = bean.custom_items ?: arrayListOf()
            setupIdentityGroupsList(binding.starCustomIdentityGroupsRv, identifyItems)
        }
    }

    /**
     * Handles errors the same way as onUpdateFailed.
     */
    override fun onGetFailed(errMsg: String?, isServerError: Boolean) {
        if (isServerError) {
            ToastUtils.show(
                if (TextUtils.isEmpty(errMsg)) getString(R.string.server_error)
                else errMsg
            )
        } else {
            ToastUtils.show(getString(R.string.check_net))
        }
    }

    /**
     * Always returns false.
     */
    fun isNeedLogin(): Boolean {
        return false
    }

}
