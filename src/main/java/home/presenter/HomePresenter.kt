/*
 * Loads home banners and feed pages through HomeModel and passes them to HomeFeedView. Banner
 * failures go to onLoadError with -1 as the code. Feed failures go to getHomeUserFeedsFail. The
 * first hot-feed call reports only failures, while the V2 call also delivers results to
 * showTabFeed. clear() passes through to the presenter's own HomeModel.
 */
package home.presenter

import cn.dorlalin.rtc.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBeanV2
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.util.UiUtils
import home.HomeFeedView
import app.home.model.HomeModel
import mvp.BasePresenter
import app.net.HttpObserver

/**
 * Hands model results to the view; error and network-error callbacks show the generic net_gardanex
 * text.
 */
class HomePresenter(private val mView: HomeFeedView) : BasePresenter {

    /**
     * One model per presenter, released by clear().
     */
    private val mHomeModel = HomeModel()

    override fun clear() {
        mHomeModel.clear()
    }

    fun getHomeBannerArrays() {
        mHomeModel.loadBanners(object : HttpObserver<HomeBannerBean>() {
            override fun onSuccess(homeBannerBean: HomeBannerBean?) {
                // A null banner result is dropped, leaving the view as it was.
                if (homeBannerBean != null) {
                    mView.showHomeBanner(homeBannerBean)
                }
            }

            /**
             * 请求失败方法回调，业务自处理
             *
             * @param errorMsg  错误描述
             * @param errorCode 错误码
             */
            override fun onFail(errorMsg: String?, errorCode: String?) {
                // The string error code is not forwarded, and -1 is used in its place.
                mView.onLoadError(
                    -1,
                    if (errorMsg.isNullOrEmpty()) {
                        // A null or empty message is replaced, so "" becomes the generic
                        // net_gardanex text.
                        UiUtils.getString(R.string.net_gardanex)
                    } else {
                        errorMsg
                    }
                )
            }

            /**
             * 请求错误回调方法，业务自处理
             */
            override fun onError() {
                mView.onLoadError(-1, UiUtils.getString(R.string.net_gardanex))
            }

            override fun onNetError() {
                mView.onLoadError(-1, UiUtils.getString(R.string.net_gardanex))
            }
        })
    }

    /**
     * 热门版本
     */
    fun getHomeHotFeeds(page: Int, pageSize: Int) {
        // The observer's type is nullable, and success delivers nothing to the view.
        mHomeModel.loadCards(page, pageSize, object : HttpObserver<BasePageBean<CardBean>?>() {
            override fun onSuccess(response: BasePageBean<CardBean>?) {
                // 成功结果不在此处理
            }

            override fun onFail(errStr: String?, errCode: String?) {
                // Code and message are passed in that order, the reverse of this callback's
                // parameters.
                mView.getHomeUserFeedsFail(errCode, errStr)
            }

            override fun onError() {
                // Only errStr is named, so no error code reaches the view.
                mView.getHomeUserFeedsFail(errStr = UiUtils.getString(R.string.net_gardanex))
            }

            override fun onNetError() {
                mView.getHomeUserFeedsFail(errStr = UiUtils.getString(R.string.net_gardanex))
            }
        })
    }

    fun getHomeHotFeedsV2(
        page: Int,
        tabType: String,
        pageSize: Int
    ) {
        // The model takes tabType first, unlike this method's parameter order.
        mHomeModel.loadFeeds(
            tabType, page, pageSize,
            object : HttpObserver<FeedsBeanV2>() {
                override fun onError() {
                    mView.getHomeUserFeedsFail(errStr = UiUtils.getString(R.string.net_gardanex))
                }

                override fun onNetError() {
                    mView.getHomeUserFeedsFail(errStr = UiUtils.getString(R.string.net_gardanex))
                }

                override fun onFail(errStr: String?, errCode: String?) {
                    mView.getHomeUserFeedsFail(errCode, errStr)
                }

                override fun onSuccess(response: FeedsBeanV2?) {
                    // page and tabType are echoed back so the view can place the result. The
                    // response may be null.
                    mView.showTabFeed(page, tabType, response)
                }
            })
    }
}
