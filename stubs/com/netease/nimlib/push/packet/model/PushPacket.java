// Stand-in for the NIM chat SDK's sync packet (com.netease.nimlib.push.packet.model): numbered
// fields with their values.
package com.netease.nimlib.push.packet.model;

import java.util.HashMap;
import java.util.Map;

public class PushPacket {

    private final Map<Integer, String> fields = new HashMap<>();

    public void put(int tag, String value) {
        fields.put(tag, value);
    }

    public int getInteger(int tag) {
        String value = fields.get(tag);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public long getLong(int tag) {
        String value = fields.get(tag);
        return value == null ? 0L : Long.parseLong(value);
    }
}
