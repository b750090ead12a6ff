/*
 * Supplies media3 with a DefaultHttpDataSource factory set up with the given user agent and
 * transfer listener.
 */
package media

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener

/**
 * HTTP 数据源工厂：使用 DefaultHttpDataSource 实现网络请求
 */
@OptIn(UnstableApi::class)
class HttpDataSourceFactoryProvider : DataSourceFactoryProvider {
    override fun createFactory(
        userAgent: String,
        transferListener: TransferListener?
    ): DataSource.Factory {
        val factory = DefaultHttpDataSource.Factory()
        factory.setUserAgent(userAgent)
        // A null listener is passed on as it is; the factory then has no listener.
        factory.setTransferListener(transferListener)
        return factory
    }
}
