/*
 * Reads configuration items that were saved as JSON strings, one per key, in a storage opened once
 * at construction under the setting's data storage id. A lookup parses the stored JSON into
 * RDeliveryData through RequestManager.parseData and returns the caller's default when the key is
 * missing or parsing throws.
 */
package com.tencent.rdelivery

import android.text.TextUtils
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.net.RequestManager
import com.tencent.rdelivery.util.tag
import org.json.JSONObject

class RDStorageDataReader(
    val setting: RDeliverySetting,
    storageFactory: IRStorage.IRStorageFactory
) {
    companion object {
        const val TAG = "RDelivery_RDStorageDataReader"
    }

    private val storage: IRStorage

    init {
        val storageId = setting.generateDataStorageId()
        storage = storageFactory.createIRStorage(storageId)
        setting.logger?.i(TAG, "init storageId = $storageId", setting.enableDetailLog)
    }

    @JvmOverloads
    fun getRDeliveryDataByKey(key: String, default: RDeliveryData? = null): RDeliveryData? {
        val jsonData = storage.getString(key, null)
        if (jsonData != null) {
            try {
                // Any exception from JSON construction or parsing is logged and not rethrown, so
                // corrupt entries fall through to the default below.
                return RequestManager.parseData(JSONObject(jsonData), setting.extraTagStr, setting.logger, setting.enableDetailLog)
            } catch (e: Exception) {
                setting.logger?.e(tag(TAG, setting.extraTagStr), "getRDeliveryDataByKey Exception", e)
            }
        }
        return default
    }

    fun containsKey(key: String): Boolean {
        // A key stored with an empty string counts as absent here, although getRDeliveryDataByKey
        // would still try to parse it.
        return TextUtils.isEmpty(storage.getString(key, null)).not()
    }
}
