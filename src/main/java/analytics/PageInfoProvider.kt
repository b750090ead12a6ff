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

    /** The page info with the page's args (a JSON string) under "args"; null args leave it out. */
    @JvmStatic
    fun getPageInfo(pageId: Long, pageType: Int, args: String?): JSONObject =
        getPageInfo(pageId, pageType).apply { if (args != null) put("args", args) }

    @JvmStatic
    fun pageInfo(pageId: Long, pageType: Int): JSONObject = getPageInfo(pageId, pageType)

    @JvmStatic
    fun pageInfoWithArgs(pageId: Long, pageType: Int, args: String?): JSONObject = getPageInfo(pageId, pageType, args)

    @JvmStatic
    fun buildPageArgs(pageId: Long, pageType: Int, args: String?): JSONObject = getPageInfo(pageId, pageType, args)

    @JvmStatic
    fun buildPageJson(pageId: Long, pageType: Int, args: String?): JSONObject = getPageInfo(pageId, pageType, args)
}
