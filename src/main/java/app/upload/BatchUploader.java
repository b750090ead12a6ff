/*
 * Uploads a batch of local files by path and collects the returned URLs in a caller-controlled
 * order. uploadList registers each path in urlMap with an empty URL and in keyOrder, then
 * startUpload launches one upload per path. Each success fills in its URL, and once no registered
 * path is left with an empty URL the listener's onAllUploaded receives the URLs in keyOrder order.
 * Failed paths collect in pendingKeys, which retryFailed resubmits and which checkCompletion
 * triggers when the batch is not yet complete. Callbacks can arrive in any order.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader;
import cn.lannenia.peanut.net.upload.ucloud.UploadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BatchUploader {
    public Context context;
    /**
     * Paths whose last upload attempt failed; created on first failure and emptied entry by entry
     * as retries succeed.
     */
    public HashSet<String> pendingKeys;
    public BatchUploadListener listener;
    public boolean uploading = false;
    public boolean failed = false;
    /**
     * Path to uploaded URL; an empty string marks a registered path still waiting.
     */
    public Map<String, String> urlMap = new HashMap<>();
    /**
     * Order of paths for collectUrls; a path appears twice if it was added twice.
     */
    public List<String> keyOrder = new ArrayList<>();

    public BatchUploader(Context context, BatchUploadListener batchUploadListener) {
        this.context = context;
        this.listener = batchUploadListener;
    }

    public final void startUpload(String[] strArr) {
        setUploading(true);
        for (final String str : strArr) {
            HuaweiCloudUploader.uploadByPath(this.context, str, new UploadListener() {
                @Override
                public void onError(Exception exc) {
                    if (BatchUploader.this.pendingKeys == null) {
                        BatchUploader.this.pendingKeys = new HashSet<>();
                    }
                    BatchUploader.this.pendingKeys.add(str);
                    // Failures are only remembered for a later retry; the listener is not notified.
                    if (BatchUploader.this.isFailed()) {
                        BatchUploadListener batchUploadListener = BatchUploader.this.listener;
                    }
                }

                @Override
                public void onSuccess(UploadResult uploadResult) {
                    if (BatchUploader.this.pendingKeys != null) {
                        BatchUploader.this.pendingKeys.remove(str);
                    }
                    // A URL is kept only for paths still registered, so a path dropped by
                    // removeKey, or never added, leaves no result.
                    if (BatchUploader.this.urlMap.containsKey(str)) {
                        BatchUploader.this.urlMap.put(str, uploadResult.clientUrl);
                    }
                    boolean zAllUploaded = BatchUploader.this.allUploaded();
                    if (zAllUploaded) {
                        BatchUploader.this.setUploading(false);
                    }
                    if (zAllUploaded && BatchUploader.this.listener != null) {
                        BatchUploader.this.listener.onAllUploaded(BatchUploader.this.collectUrls());
                    }
                }
            });
        }
    }

    /**
     * Returns true when every URL in urlMap is non-empty, stopping at the first empty one; an
     * empty map also counts as complete.
     */
    public boolean allUploaded() {
        Iterator<String> it = this.urlMap.values().iterator();
        while (true) {
            boolean isEmpty = true;
            if (!it.hasNext()) {
                return true;
            }
            if (!TextUtils.isEmpty(it.next())) {
                isEmpty = false;
            }
            if (isEmpty) {
                return false;
            }
        }
    }

    public void clearKeys() {
        this.keyOrder.clear();
    }

    public List<String> collectUrls() {
        ArrayList<String> arrayList = new ArrayList<>();
        // Results follow keyOrder, skipping paths with no URL yet or no map entry; a path added
        // twice yields its URL twice.
        for (String str : this.keyOrder) {
            String str2 = this.urlMap.get(str);
            if (!TextUtils.isEmpty(str2)) {
                arrayList.add(str2);
            }
        }
        return arrayList;
    }

    public boolean isUploading() {
        return this.uploading;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public void removeKey(String str) {
        this.urlMap.remove(str);
        this.keyOrder.remove(str);
    }

    public final void retryFailed() {
        HashSet<String> hashSet = this.pendingKeys;
        if (hashSet == null || hashSet.size() == 0) {
            return;
        }
        // Resubmitting keeps the failed paths in pendingKeys until their own onSuccess removes
        // them.
        startUpload(this.pendingKeys.toArray(new String[0]));
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void swapKeys(int i, int i2) {
        Collections.swap(this.keyOrder, i, i2);
    }

    public void uploadList(List<String> list) {
        // Nothing starts for a null or empty list, so the uploading flag stays unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            // Registering with an empty URL first is what lets onSuccess store the result and
            // keeps allUploaded false until every path reports back.
            addKey(it.next(), "");
        }
        startUpload(list.toArray(new String[0]));
    }

    public void addKey(String str, String str2) {
        this.keyOrder.add(str);
        this.urlMap.put(str, str2);
    }

    public void checkCompletion() {
        boolean zAllUploaded = allUploaded();
        if (zAllUploaded) {
            BatchUploadListener batchUploadListener = this.listener;
            if (batchUploadListener != null) {
                batchUploadListener.onAllUploaded(collectUrls());
                return;
            }
            return;
        }
        // With at least one empty URL left the batch is marked failed and the pending paths are
        // resent; nothing is resent if none had failed.
        setFailed(true);
        retryFailed();
    }
}
