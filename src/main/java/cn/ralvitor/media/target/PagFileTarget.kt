package cn.ralvitor.media.target

import org.libpag.PAGFile
import pag.target.ResourceTarget

/**
 * 接收解码后的 PAGFile 的加载目标
 */
fun interface PagFileTarget : ResourceTarget<PAGFile>
