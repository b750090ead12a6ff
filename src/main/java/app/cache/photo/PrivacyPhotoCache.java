/*
 * Keeps a list of photo names in memory and mirrors it to a Java-serialized file in the app cache
 * directory, one file per key named FILE_PREFIX plus the key. saveNames appends a name and
 * rewrites the file, and loadNames only reads a file back, so a caller must pass its result to
 * setPhotoNames before containsName sees it.
 */
package app.cache.photo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrivacyPhotoCache {

    public static final PrivacyPhotoCache INSTANCE = new PrivacyPhotoCache();
    public static String FILE_PREFIX = "Cache_Privacy_Photos_";
    public final List<String> pendingNames = new ArrayList<>();
    public List<String> photoNames;

    public static PrivacyPhotoCache getInstance() {
        return INSTANCE;
    }

    public void clear(final Context context, String key) {
        final File valCache = new File(context.getCacheDir(), FILE_PREFIX + key);
        if (valCache.exists()) valCache.delete();
        if (pendingNames != null && pendingNames.size() > 0) pendingNames.clear();
        if (photoNames != null && photoNames.size() > 0) {
            photoNames.clear();
            photoNames = null;
        }
    }

    public List<String> loadNames(final Context context, String key) throws IOException {
        File valCache = new File(context.getCacheDir(), FILE_PREFIX + key);
        // Returns null both when no file exists for the key and, below, when deserializing fails.
        if (!valCache.exists()) return null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(valCache));
            return (List<String>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) in.close();
        }
        return null;
    }

    public boolean containsName(String name) {
        return photoNames != null
                && photoNames.size() > 0
                && photoNames.contains(name);
    }

    public void saveNames(final Context context, String name, String key) throws IOException {
        File valCache = new File(context.getCacheDir(), FILE_PREFIX + key);
        if (valCache.exists()) valCache.delete();
        // The copy is taken before pendingNames is cleared because after an earlier save
        // photoNames is the same object as pendingNames: [a, b] is copied, cleared, restored, then
        // c is added to give [a, b, c]. A name already present is appended again.
        List<String> copyNames = photoNames == null ? null : new ArrayList<>(photoNames);
        pendingNames.clear();
        if (copyNames != null && copyNames.size() > 0) {
            pendingNames.addAll(copyNames);
        }
        pendingNames.add(name);
        // From here photoNames aliases pendingNames, so clear emptying pendingNames also empties
        // photoNames.
        photoNames = pendingNames;
        try (FileOutputStream fos = new FileOutputStream(valCache);
             ObjectOutputStream out = new ObjectOutputStream(fos)) {
            out.writeObject(pendingNames);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void setPhotoNames(List<String> names) {
        this.photoNames = names;
    }
}
