// Part of the stand-in for the RAFT standard interfaces (com.tencent.raft.standard), which the config SDK (com.tencent.rdelivery) is handed: a key-value store.
package com.tencent.raft.standard.storage;

public interface IRStorage {

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    void remove(String key);

    String[] allKeys();

    interface IRStorageFactory {
        IRStorage createIRStorage(String storageId);
    }
}
