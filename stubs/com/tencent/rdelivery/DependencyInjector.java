// Part of the stand-in for the RDelivery config SDK (com.tencent.rdelivery), whose own files in the app read it: the storage, network and task runner that the host hands the SDK.
package com.tencent.rdelivery;

import com.tencent.raft.standard.net.IRNetwork;
import com.tencent.raft.standard.storage.IRStorage;
import com.tencent.raft.standard.task.IRTask;

public class DependencyInjector {

    private final IRStorage.IRStorageFactory storageFactory;
    private final IRNetwork netInterface;
    private final IRTask taskInterface;

    public DependencyInjector(IRStorage.IRStorageFactory storageFactory, IRNetwork netInterface, IRTask taskInterface) {
        this.storageFactory = storageFactory;
        this.netInterface = netInterface;
        this.taskInterface = taskInterface;
    }

    public IRStorage.IRStorageFactory getStorageFactory() {
        return storageFactory;
    }

    public IRNetwork getNetInterface() {
        return netInterface;
    }

    public IRTask getTaskInterface() {
        return taskInterface;
    }
}
