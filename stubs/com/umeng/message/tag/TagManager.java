// Stand-in for Umeng push's device tags (com.umeng.message.tag): the tags are kept in memory, as the
// push server is not reached; each change answers at once with its result.
package com.umeng.message.tag;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager implements ITagManager {

    /** Umeng keeps at most this many tags on a device. */
    private static final int MAX_TAGS = 1024;

    private final Set<String> tags = new LinkedHashSet<>();

    public synchronized void addTags(UPushTagCallback<Result> callback, String... added) {
        tags.addAll(Arrays.asList(added));
        boolean ok = tags.size() <= MAX_TAGS;
        callback.onMessage(ok, new Result(ok ? "ok" : "fail", Math.max(0, MAX_TAGS - tags.size())));
    }

    public synchronized void deleteTags(UPushTagCallback<Result> callback, String... deleted) {
        tags.removeAll(Arrays.asList(deleted));
        callback.onMessage(true, new Result("ok", MAX_TAGS - tags.size()));
    }

    public synchronized void getTags(UPushTagCallback<List<String>> callback) {
        callback.onMessage(true, new ArrayList<>(tags));
    }
}
