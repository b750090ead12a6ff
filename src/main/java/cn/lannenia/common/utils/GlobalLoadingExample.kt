/*
 * Example Activity and Fragment extension functions that show the global loading indicator, run a
 * suspend helper on Dispatchers.IO, then switch to Dispatchers.Main to hide the indicator and pass
 * on the result or the exception message. Each launching example keeps the same order: show first,
 * then hide on both the success and the failure branch, so the indicator is dismissed whichever
 * way the work ends. The private suspend helpers only wait a fixed number of milliseconds and
 * return constant values, and the private handlers have empty bodies.
 */
package cn.lannenia.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 全局Loading使用示例
 */

// 示例1：基本使用 - 阻塞加载
fun Activity.loadDataWithBlockingLoading() {
    // 显示阻塞式加载
    showGlobalLoading("正在加载数据...", true)
    
    // The helper suspends on an IO thread, so this function returns right after showing the
    // indicator, before any result arrives.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // 模拟网络请求
            val result = performNetworkRequest()
            
            // Hiding and handling both run on the main thread, as Android view work requires;
            // hiding comes first so the indicator is gone before the result is handled.
            withContext(Dispatchers.Main) {
                this@loadDataWithBlockingLoading.hideGlobalLoading()
                handleResult(result)
            }
        } catch (e: Exception) {
            // Any Exception from the helper lands here; without this hide the indicator would stay
            // shown after a failure. e.message may be null, which the String? parameter accepts.
            withContext(Dispatchers.Main) {
                this@loadDataWithBlockingLoading.hideGlobalLoading()
                showError(e.message)
            }
        }
    }
}

// 示例2：透传式加载 - 不阻塞用户交互
fun Activity.loadDataWithTransparentLoading() {
    // 显示透传式加载
    showGlobalLoading("正在加载数据...", false)
    
    // Same flow as the blocking example; only the second showGlobalLoading argument differs, false
    // instead of true.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val result = performNetworkRequest()
            
            withContext(Dispatchers.Main) {
                this@loadDataWithTransparentLoading.hideGlobalLoading()
                handleResult(result)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                this@loadDataWithTransparentLoading.hideGlobalLoading()
                showError(e.message)
            }
        }
    }
}

// 示例3：在Fragment中使用
fun Fragment.loadDataInFragment() {
    // Called on the Fragment receiver, so the qualified this@loadDataInFragment below refers to
    // the same Fragment that showed the indicator.
    showGlobalLoading("加载中...", true)
    
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val data = loadDataFromDatabase()
            
            withContext(Dispatchers.Main) {
                this@loadDataInFragment.hideGlobalLoading()
                updateUI(data)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                this@loadDataInFragment.hideGlobalLoading()
                showErrorMessage(e.message)
            }
        }
    }
}

// 示例4：初始化时显示加载
fun Activity.manageLoadingInLifecycle() {
    // 显示加载
    showGlobalLoading("初始化中...", true)
}

// 示例5：批量操作
fun Activity.performBatchOperation() {
    showGlobalLoading("正在处理...", true)
    
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // 执行批量操作（用包名限定，调用挂起的辅助函数而不是本扩展函数）
            val results = cn.lannenia.common.utils.performBatchOperation()
            
            withContext(Dispatchers.Main) {
                this@performBatchOperation.hideGlobalLoading()
                handleBatchResults(results)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                this@performBatchOperation.hideGlobalLoading()
                showBatchError(e.message)
            }
        }
    }
}

// 示例6：上传文件
fun Activity.uploadFileWithProgress() {
    showGlobalLoading("正在上传文件...", true)
    
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // 模拟文件上传
            val uploadResult = uploadFile()
            
            withContext(Dispatchers.Main) {
                this@uploadFileWithProgress.hideGlobalLoading()
                handleUploadResult(uploadResult)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                this@uploadFileWithProgress.hideGlobalLoading()
                showUploadError(e.message)
            }
        }
    }
}

// 示例7：直接使用GlobalLoadingUtils
fun Activity.useOriginalUtils() {
    // 使用原有的GlobalLoadingUtils
    GlobalLoadingUtils.showLoading(this, "加载中...", true)
    
    // 隐藏加载
    GlobalLoadingUtils.hideLoading(this)
}

// 辅助函数（示例用）
private suspend fun performNetworkRequest(): String {
    // Each helper waits a fixed time, here 2000 ms, then returns a constant, so in these examples
    // the indicator stays up for about that long.
    delay(2000) // 模拟网络延迟
    return "网络请求结果"
}

private suspend fun loadDataFromDatabase(): String {
    delay(1500) // 模拟数据库查询
    return "数据库数据"
}

private suspend fun performBatchOperation(): List<String> {
    // Returns three items, so handleBatchResults receives a list of size 3.
    delay(2500)
    return listOf("操作1", "操作2", "操作3")
}

private suspend fun uploadFile(): String {
    delay(3000)
    return "上传成功"
}

/**
 * The handlers are empty and only mark where results and errors are passed after the indicator is
 * hidden.
 */
private fun handleResult(result: String) {
    // 处理结果
}

private fun showError(message: String?) {
    // 显示错误
}

private fun updateUI(data: String) {
    // 更新UI
}

private fun showErrorMessage(message: String?) {
    // 显示错误信息
}

private fun handleBatchResults(results: List<String>) {
    // 处理批量操作结果
}

private fun showBatchError(message: String?) {
    // 显示批量操作错误
}

private fun handleUploadResult(result: String) {
    // 处理上传结果
}

private fun showUploadError(message: String?) {
    // 显示上传错误
}
