/*
 * Requests two paged hidden-gift lists through HttpClient and reports them to GalleryView. Both
 * share pageParams, which puts type and page into one map, and both subscribe against the view's
 * lifecycle provider. Either failure goes to the same onLoadError with the message and the code as
 * a string, so that call alone doesn't tell the view which list failed.
 */
package presenter

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.bean.HiddenGalleryBaseListBean
import com.lannenia.base.mvp.model.BaseModel
import contract.GalleryView
import mvp.BasePresenter
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

/**
 * Loads the hidden gift album's pages: the history of hidden senders of one type, and the gifts
 * that can be hidden.
 */
class GalleryPresenter(private val view: GalleryView) : BasePresenter {

    fun getGalleryHiddenHistory(type: String, page: Int) {
        // GenericType gets the outer BasePageBean class and the item class, so the page decodes
        // with GalleryHiddenHistoryBean entries.
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().request(
                "api/auth/gallery/hidden/history",
                pageParams(type, page),
                GenericType<BasePageBean<GalleryHiddenHistoryBean>>(
                    BasePageBean::class.java, GalleryHiddenHistoryBean::class.java
                )
            ),
            object : NetErrorSubscriber<BasePageBean<GalleryHiddenHistoryBean>?>() {
                override fun onNext(t: BasePageBean<GalleryHiddenHistoryBean>?) {
                    // A null body is passed to the view unchanged.
                    view.onPageLoaded(t)
                }

                override fun onError(e: ApiException?) {
                    // The parent's handling runs first. A null exception gives a null message and
                    // a null code.
                    super.onError(e)
                    view.onLoadError(e?.message, e?.code?.toString())
                }
            }
        )
    }

    /**
     * This takes the same type and page params as the history request, but decodes them as a
     * single HiddenGalleryBaseListBean.
     */
    fun getGalleryHideList(type: String, page: Int) {
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().request(
                "api/auth/gallery/hidden/list",
                pageParams(type, page),
                GenericType(HiddenGalleryBaseListBean::class.java)
            ),
            object : NetErrorSubscriber<HiddenGalleryBaseListBean?>() {
                override fun onNext(t: HiddenGalleryBaseListBean?) {
                    view.onHideListLoaded(t)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    view.onLoadError(e?.message, e?.code?.toString())
                }
            }
        )
    }

    /**
     * For example, type "gift" and page 2 put {type=gift, page=2} into the builder before build
     * turns them into the request map using the app context.
     */
    private fun pageParams(type: String, page: Int): Map<String, Any?> =
        SignParams.ParamsBuilder().apply {
            params.put("type", type)
            params.put("page", page)
        }.build(AppContextHolder.getContext())
}
