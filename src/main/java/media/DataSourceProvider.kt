package media

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener

/**
 * Hands the player the factory of the data sources it reads media through, for the given user
 * agent and transfer listener.
 */
interface DataSourceProvider {
    fun createDataSourceFactory(userAgent: String, transferListener: TransferListener?): DataSource.Factory
}
