/*
 * Supplies the DataSource.Factory a player reads media through, for a given user agent and an
 * optional transfer listener.
 */
package media

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener

/**
 * 数据源工厂提供者：按 userAgent 创建播放器读取媒体所用的 DataSource.Factory
 */
@OptIn(UnstableApi::class)
interface DataSourceFactoryProvider {
    fun createFactory(userAgent: String, transferListener: TransferListener?): DataSource.Factory
}
