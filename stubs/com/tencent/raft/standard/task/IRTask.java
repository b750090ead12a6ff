// Part of the stand-in for the RAFT standard interfaces (com.tencent.raft.standard), which the config SDK (com.tencent.rdelivery) is handed: where background work is run.
package com.tencent.raft.standard.task;

public interface IRTask {

    void startTask(TaskType type, Task task);

    enum TaskType {
        NETWORK_TASK
    }

    enum Priority {
        NORMAL_PRIORITY
    }

    abstract class Task implements Runnable {

        private final String name;
        private final Priority priority;

        public Task(String name, Priority priority) {
            this.name = name;
            this.priority = priority;
        }

        public String getName() {
            return name;
        }

        public Priority getPriority() {
            return priority;
        }
    }
}
