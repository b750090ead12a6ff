/*
 * Moves a page's localStorage between a WebView and one SharedPreferences entry named by name.
 * save runs a script that turns localStorage into JSON. handleData filters that JSON by keys and
 * stores it. restore turns the stored object back into setItem calls. attach restores and detach
 * saves.
 */
package briratro

import android.content.Context
import android.webkit.WebView
import app.util.AppContextHolder
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 保存 H5 页面的 LocalStorage：页面暂停或解绑时从 WebView 读出（或由页面经 JS 桥发来）存到本地，
 * 页面恢复或绑定时写回 WebView。onlyKeys 为 true 时只保存 keys 中的项。
 */
class GameLocalStorage(
    private val name: String,
    private val onlyKeys: Boolean = false,
    private val keys: Set<String> = emptySet(),
) {

    /**
     * The preferences are read again on each use, so every instance shares the PREFS_NAME file and
     * instances differ only by their entry name.
     */
    private val preferences
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun init(webView: WebView) {
        webView.settings.domStorageEnabled = true
    }

    fun attach(webView: WebView) {
        restore(webView)
    }

    fun detach(webView: WebView) {
        save(webView)
    }

    /**
     * 从 WebView 读出 LocalStorage 并保存。
     */
    fun save(webView: WebView) {
        webView.evaluateJavascript(READ_SCRIPT) { value ->
            // evaluateJavascript 把字符串结果再编码一次 JSON
            val json = runCatching { JSONTokener(value).nextValue() as? String }.getOrNull()
            // If the result is not a string, for example when the script fails, the stored data is
            // left as it was.
            if (json != null) handleData(json)
        }
    }

    /**
     * 保存页面发来的 LocalStorage（JSON 对象）；格式不对时保留原有数据。
     */
    fun handleData(dataJson: String) {
        val data = runCatching { JSONObject(dataJson) }.getOrNull() ?: return
        val saved = JSONObject()
        // With onlyKeys false, every key is kept. With keys {a} and data {a:1,b:2}, only a is
        // saved, as the string "1".
        data.keys().forEach { key ->
            if (!onlyKeys || key in keys) saved.put(key, data.opt(key)?.toString())
        }
        // The whole entry is replaced, so a key missing from this data is dropped from what is
        // stored.
        preferences.edit().putString(name, saved.toString()).apply()
    }

    /**
     * 把保存的数据写回 WebView 的 LocalStorage。
     */
    fun restore(webView: WebView) {
        val saved = preferences.getString(name, null)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return
        val script = StringBuilder()
        saved.keys().forEach { key ->
            script.append("localStorage.setItem(").append(JSONObject.quote(key)).append(",")
                .append(JSONObject.quote(saved.optString(key))).append(");")
        }
        if (script.isNotEmpty()) webView.evaluateJavascript(script.toString(), null)
    }

    /**
     * 清空 WebView 的 LocalStorage，保存的数据不变。
     */
    fun reset(webView: WebView) {
        webView.evaluateJavascript("localStorage.clear();", null)
    }

    companion object {
        private const val PREFS_NAME = "h5_local_storage"
        private const val READ_SCRIPT = "(function(){var o={};for(var i=0;i<localStorage.length;i++)" +
                "{var k=localStorage.key(i);o[k]=localStorage.getItem(k);}return JSON.stringify(o);})()"
    }
}
