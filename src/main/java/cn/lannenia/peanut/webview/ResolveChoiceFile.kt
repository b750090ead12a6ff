package cn.lannenia.peanut.webview

import android.net.Uri
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Stores the local file for [uri] in [result]: the path itself for file URIs,
 * otherwise a copy of the content.
 */
internal suspend fun WebViewDelegate.resolveChoiceFile(result: Ref.ObjectRef<File?>, uri: Uri) {
    // File URIs are used in place without copying, and a null path gives null.
    result.element = if (uri.scheme == "file") {
        uri.path?.let { File(it) }
    } else {
        copyUriToTempFile(context, uri)
    }
}
