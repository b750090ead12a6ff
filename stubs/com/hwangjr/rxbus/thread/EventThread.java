// Stand-in for RxBus's EventThread (com.hwangjr.rxbus, not served by the registry): the thread a
// subscriber is called on.
package com.hwangjr.rxbus.thread;

public enum EventThread {
    MAIN_THREAD, NEW_THREAD, IO, COMPUTATION, TRAMPOLINE, IMMEDIATE, SINGLE, HANDLER
}
