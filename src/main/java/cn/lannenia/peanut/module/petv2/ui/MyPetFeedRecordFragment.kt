/*
 * Pages through one pet's feed records of a single feed type with a signed GET request.
 * onActivityCreated creates the BaseModel, reads the feed type from the arguments and starts
 * loading. The base list calls loadData, which calls loadRecords. A page result goes to
 * onDataSuccess with its has_next flag; an error or a null body goes to onDataFail.
 */
package cn.lannenia.peanut.module.petv2.ui

import android.os.Bundle
import android.util.Log

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PetFeedRecordBean
import cn.lannenia.peanut.module.pet.adapter.PetFeedRecordAdapter
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel

import app.net.SignParams
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

class MyPetFeedRecordFragment : BaseListFragment<PetFeedRecordBean, DefaultViewHolder>() {

    private var presenter: BaseModel? = null
    /**
     * Defaults to "WATER" if no argument is given.
     */
    private var feedType = "WATER"

    companion object {
        /**
         * The argument key that holds the feed type.
         */
        const val ARG_FEED_TYPE = "PARAM_FEED_TYPE"
    }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<PetFeedRecordBean, DefaultViewHolder> {
        return PetFeedRecordAdapter(requireContext())
    }

    override fun loadData(isRefresh: Boolean, page: Int, isUseCache: Boolean) {
        loadRecords(page, isRefresh)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be created before startLoadData, because loadRecords calls presenter?.subscribe and
        // would send nothing while it is null.
        presenter = BaseModel(context, this)
        arguments?.let {
            // A bundle without the key also falls back to "WATER".
            feedType = it.getString(ARG_FEED_TYPE, "WATER")
        } ?: Log.e(TAG, "arguments is null")
        // Hides the empty view before the first page arrives.
        hideEmpty()
        startLoadData()
    }

    override fun getEmptyView(): EmptyViewFactory {
        return getString(R.string.txt_no_pet_feed_record).let { tips ->
            EmptyViewFactory.create(requireContext(), tips).apply {
                setImageRes(R.drawable.default_img_no_people_dark)
            }
        }
    }

    private fun loadRecords(page: Int, isRefresh: Boolean) {
        val params = SignParams.ParamsBuilder().apply {
            paramMap.put("page", page)
            paramMap.put("feedType", feedType)
        }.build(requireContext())

        presenter?.subscribe(
            HttpClient.getInstance().get(
                "api/auth/pet/feed/records", params,
                GenericType(BasePageBean::class.java, PetFeedRecordBean::class.java)
            ), object : NetErrorSubscriber<BasePageBean<PetFeedRecordBean>>() {
                override fun onError(e: ApiException?) {
                    Log.e(TAG, "getRecordList onError: " + e?.message)
                    onDataFail()
                }

                override fun onNext(resultBean: BasePageBean<PetFeedRecordBean>?) {
                    // A null body counts as a failure, not as an empty page.
                    if (resultBean != null) {
                        onDataSuccess(resultBean.content, isRefresh, resultBean.has_next)
                    } else {
                        onDataFail()
                    }
                }
            })
    }


}
