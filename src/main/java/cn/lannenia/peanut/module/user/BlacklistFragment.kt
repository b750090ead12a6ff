/*
 * Lists the current user's blocked accounts and lets each one be unblocked from its row. Loading
 * GETs the whole list from "api/auth/user/block", hands the ids to the adapter, and also pushes
 * them into ContactHelper. The dataObserver, registered with ContactHelper for the fragment's
 * lifetime, redraws the list when the block list changes. A row's button POSTs the target uid to
 * the same endpoint and reloads the list when the result reports success.
 */
package cn.lannenia.peanut.module.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserBlockList
import cn.lannenia.peanut.bean.UserBlockOpResult
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import app.user2.EmptyView2 as EmptyView
import contact.ContactHelper
import app.util.JsonParams
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import app.social.HttpRequest
import app.net.SignParams
import app.observer.NetErrorSubscriber
import java.util.Observer

class BlacklistFragment : BaseListFragment<String, DefaultViewHolder>() {

    //数据变化观察者
    @SuppressLint("NotifyDataSetChanged")
    val dataObserver = Observer { _, _ ->
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Pull-to-refresh is off; loads happen at creation and after each successful removal.
     */
    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<String, DefaultViewHolder> {
        return BlacklistAdapter()
    }

    /**
     * Shown when the list is empty.
     */
    override fun getEmptyView(): EmptyView {
        return EmptyViewFactory(
            requireContext(),
            getString(R.string.txt_black_sheet_null),
            R.drawable.default_img_no_message
        )
    }

    /**
     * Offset and isLoadMore are ignored, so every load fetches and replaces the whole block list.
     */
    override fun loadData(isRefresh: Boolean, offset: Int, isLoadMore: Boolean) {
        val params = SignParams.ParamsBuilder().build2(mContext)
        val httpRequest =
            HttpRequest.get(UserBlockList::class.java, HttpClient.getInstance(), "api/auth/user/block", params)
        BaseModel.subscribe(this, httpRequest, object : NetErrorSubscriber<UserBlockList>() {
            override fun onError(t: ApiException?) {
                onDataFail()
            }

            /**
             * 请求成功
             */
            override fun onNext(data: UserBlockList?) {
                // Numeric uids become strings, because the adapter and ContactHelper both use
                // string ids.
                val blockUserList = data?.blockedUidList?.map { it.toString() }
                if (!blockUserList.isNullOrEmpty()) {
                    onDataSuccess(blockUserList, isRefresh, false)
                    ContactHelper.updateBlockList(blockUserList)
                } else {
                    // A null or empty list clears the adapter and takes the failure path, so the
                    // empty view can appear.
                    mAdapter.setNewData(null)
                    onDataFail()
                }
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is registered before the first load, so ContactHelper updates from that
        // load already reach this adapter.
        ContactHelper.addBlockObserver(dataObserver)
        startLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onActivityCreated.
        ContactHelper.removeBlockObserver(dataObserver)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View, position: Int) {
        super.onItemChildClick(adapter, v, position)
        // Nothing happens when the fragment has no data list.
        val id = data?.get(position) ?: return
        if (v.id == R.id.view_follow_button) {
            val params = SignParams.ParamsBuilder().build2(context)
            val body = JsonParams()
            // The row's id string is sent as target_uid.
            body.put("target_uid", id)
            val request = body.toJsonString()
            BaseModel.subscribe(
                this,
                HttpClient.getInstance()
                    .post("api/auth/user/block", request, params, GenericType<UserBlockOpResult?>(
                        UserBlockOpResult::class.java
                    )),
                object : NetErrorSubscriber<UserBlockOpResult?>() {
                    override fun onError(t: ApiException?) {

                    }

                    /**
                     * 请求成功
                     */
                    override fun onNext(data: UserBlockOpResult?) {
                        // Only a result with success true shows the toast and reloads; any other
                        // result leaves the list unchanged.
                        if (data?.success == true) {
                            UiUtils.showToastText(this@BlacklistFragment, getString(R.string.txt_remove_success))
                            startLoadData() //刷新操作
                        }
                    }

                })
        }
    }
}
