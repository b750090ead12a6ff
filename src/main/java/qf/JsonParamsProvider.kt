package qf

import org.json.JSONObject

/**
 * A page that names itself to the page stats: its page id and the params reported with it.
 */
interface JsonParamsProvider {

    fun getPageParams(): JSONObject?

    fun getPageId(): Int
}
