// Part of the stand-in for Tencent's ad conversion SDK (com.qq.gdt.action): the store channel the
// app was installed from.
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
