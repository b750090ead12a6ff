package effect.model

import app.dialog.support.ApiServiceFactory
import app.net.SignParams
import app.util.Logger2
import cn.EffectApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.effect.bean.EffectCoverBean
import cn.lannenia.peanut.module.effect.bean.EffectTabBean
import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import cn.lannenia.peanut.module.effect.bean.EffectTemplateListBean
import random.Random2
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber
import rxtransform.ResponseFunction
import app.rx.RxSchedulers

/**
 * 特效模板数据层。
 */
class EffectModel {

    private val disposables = CompositeDisposable()
    private val api: EffectApi = ApiServiceFactory.create(EffectApi::class.java)

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20

        fun randomInt(source: Random2.Source): Int {
            return Random2.random.nextInt(300, 801)
        }
    }

    fun dispose() {
        disposables.clear()
    }

    private val coverUrl = "https://images.example/img/20260311/9e3ec5aa8aacfe141828f521411e8494.webp"

    // 构造占位模板数据，type 为空时附带分类标签
    fun buildTemplateList(type: Int?): EffectTemplateListBean {
        // Each of the six covers is 400 wide, and each gets its own height from a separate
        // randomInt call.
        val templates = listOf(
            EffectTemplateItem(
                id = 1001L,
                title = "赛博朋克风格",
                cover = EffectCoverBean(url = coverUrl, width = 400, height = randomInt(Random2.defaultSource)),
                type = "1"
            ),
            EffectTemplateItem(
                id = 1002L,
                title = "复古胶片风格",
                cover = EffectCoverBean(url = coverUrl, width = 400, height = randomInt(Random2.defaultSource)),
                type = "1"
            ),
            EffectTemplateItem(
                id = 1003L,
                title = "清新日系风格",
                cover = EffectCoverBean(url = coverUrl, width = 400, height = randomInt(Random2.defaultSource)),
                type = "1"
            ),
            EffectTemplateItem(
                id = 1004L,
                title = "电影质感风格",
                cover = EffectCoverBean(url = coverUrl, width = 400, height = randomInt(Random2.defaultSource)),
                type = "1"
            ),
            EffectTemplateItem(
                id = 1005L,
                title = "梦幻柔光风格",
                cover = EffectCoverBean(url = coverUrl, width = 400, height = randomInt(Random2.defaultSource)),
                type = "1"
            ),
            EffectTemplateItem(
                id = 1006L,
                title = "黑白高级感",
                cover = EffectCoverBean(url = coverUrl, width = 400, height = randomInt(Random2.defaultSource)),
                type = "1"
            )
        )
        // Tabs come only when type is null. The result is always a single page: total is 6 and
        // hasMore is false, while pageSize still reports 20.
        return EffectTemplateListBean(
            tabs = if (type == null) listOf(
                EffectTabBean(name = "一键成片", type = 1),
                EffectTabBean(name = "美化修图", type = 2)) else null,
            content = templates,
            page = 1,
            pageSize = DEFAULT_PAGE_SIZE,
            total = templates.size,
            hasMore = false
        )
    }

    /**
     * 获取特效模板列表（请求参数：type、page、page_size）。
     */
    fun getTemplateList(type: Int?, page: Int?, subscriber: ApiSubscriber<EffectTemplateListBean>) {
        try {
            val builder = SignParams.ParamsBuilder()
            // page_size is always sent, fixed at 20, while type and page are added only when
            // non-null. For example, type = 2 and page = null sends type = 2 and page_size = 20.
            builder.paramMap.put("page_size", DEFAULT_PAGE_SIZE)
            type?.let { builder.put("type", it) }
            page?.let { builder.put("page", it) }
            val params = builder.build2(MainApplication.getAppContext())
            // Requests are held in disposables so that dispose() can clear any still pending.
            disposables.add(
                api.getTemplates(params!!)
                    .flatMap(ResponseFunction<EffectTemplateListBean>())
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(subscriber)
            )
        } catch (e: Exception) {
            Logger2.logVerbose("EffectModel", "getTemplateList error: ${e.message}")
            subscriber.onError(e)
        }
    }

    /**
     * 获取特效模板列表（过滤版本）。
     * 支持按 type 过滤，包含 page 和 pageSize 参数。
     * 仅当 page 不为空时传递 page，pageSize 也只在 page 不为空时传递。
     */
    fun getTemplateListFiltered(type: Int?, page: Int?, pageSize: Int?, subscriber: ApiSubscriber<EffectTemplateListBean>) {
        try {
            val builder = SignParams.ParamsBuilder()
            type?.let { builder.put("type", it) }
            // A pageSize given without a page is dropped. For example, page = null with pageSize =
            // 10 sends no paging fields.
            if (page != null) {
                builder.put("page", page)
                pageSize?.let { builder.put("page_size", it) }
            }
            val params = builder.build2(MainApplication.getAppContext())
            disposables.add(
                api.getTemplatesFiltered(params!!)
                    .flatMap(ResponseFunction<EffectTemplateListBean>())
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(subscriber)
            )
        } catch (e: Exception) {
            Logger2.logVerbose("EffectModel", "getTemplateList error: ${e.message}")
            subscriber.onError(e)
        }
    }
}
