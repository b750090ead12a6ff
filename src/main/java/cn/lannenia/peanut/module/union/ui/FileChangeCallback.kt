/*
 * Forwards file-change notifications to a WebView page. The result string is parsed into a list,
 * turned back into JSON and passed to the page's fileChange function. Per-file results are not
 * forwarded.
 */
package cn.lannenia.peanut.module.union.ui

import android.webkit.WebView
import b2.FileUtils
import app.pet2.PetValueCallback
import ga.FileChangeListener
import app.json.JsonUtils

class FileChangeCallback(private val webView: WebView) : FileChangeListener {
    override fun onFilesChanged(result: String) {
        val fileList = FileUtils.parseList(result)
        webView.evaluateJavascript(
            "javascript:fileChange(${JsonUtils.toJson(fileList)})",
            PetValueCallback(0)
        )
    }

    override fun onFileResult(resId: String, msg: String) {
    }
}
