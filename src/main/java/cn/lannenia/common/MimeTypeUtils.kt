package cn.lannenia.common

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.util.ResultCallback
import java.io.File
import java.util.Locale

/**
 * 文件的 MIME 类型，以及把选中的本地文件交给调用方
 */
object MimeTypeUtils {

    /**
     * A content uri's type comes from its provider; any other uri's from its file extension. Null
     * when neither tells.
     */
    @JvmStatic
    fun getMimeType(context: Context?, uri: Uri?): String? {
        uri ?: return null
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            return context?.contentResolver?.getType(uri)
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        if (extension.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
    }

    /**
     * Hands each selected path that names an existing file to [callback], in order; a missing
     * file is reported as a failure. A null or empty selection reports nothing.
     */
    @JvmStatic
    fun handleSelection(activity: Activity?, paths: List<String>?, callback: ResultCallback<File>) {
        paths?.forEach { path ->
            val file = File(path)
            if (file.isFile) callback.onSuccess(file) else callback.onFail()
        }
    }
}
