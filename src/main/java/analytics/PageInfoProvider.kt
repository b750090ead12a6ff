package analytics

import org.json.JSONObject

/**
 * The page info a page hands to the page stats: its page id and the page type.
 */
object PageInfoProvider {

    @JvmStatic
    fun getPageInfo(pageId: Long, pageType: Int): JSONObject =
        JSONObject().put("page_id", pageId).put("page_type", pageType)

    @JvmStatic
    fun buildPageInfo(pageId: Long, pageType: Int): JSONObject = getPageInfo(pageId, pageType)

    @JvmStatic
    fun buildJson(pageId: Long, pageType: Int): JSONObject = getPageInfo(pageId, pageType)
}
