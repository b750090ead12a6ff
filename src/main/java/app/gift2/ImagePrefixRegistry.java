/*
 * Maps image URL prefixes to short placeholders and back, using a list read from the
 * image_prefix.json asset when the shared instance is first built. One method swaps the first
 * matching prefix for its placeholder and the other restores it. setPrefixes can later replace the
 * list's contents. If the asset fails to load, the list stays null and both conversions return
 * their input unchanged.
 */
package app.gift2;

import com.lannenia.work.bean.Prefix;

import app.util.AppContextHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;

public class ImagePrefixRegistry {
    public static ImagePrefixRegistry INSTANCE;

    public List<Prefix> prefixes;

    public ImagePrefixRegistry() {
        try {
            InputStream stream = AppContextHolder.getContext().getAssets().open("image_prefix.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // Bytes are decoded with the platform default charset.
            String json = new String(buffer);
            // Parses a JSON array into a List of Prefix; on any exception the stack trace is
            // printed and prefixes stays null.
            prefixes = JsonUtils.fromJsonParameterized(json, List.class, Prefix.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static ImagePrefixRegistry getInstance() {
        // Built on first call, which is when the asset read happens.
        if (INSTANCE == null) {
            INSTANCE = new ImagePrefixRegistry();
        }
        return INSTANCE;
    }


    public String replacePrefixWithPlaceholder(String url) {
        if (url == null || url.isEmpty() || prefixes == null) {
            return url;
        }
        // Only the first prefix found anywhere in the url is used, and every occurrence of it is
        // replaced; with prefix P and placeholder H, the url P/a.png becomes H/a.png.
        for (Prefix prefix : prefixes) {
            if (url.contains(prefix.prefix)) {
                return url.replace(prefix.prefix, prefix.placeholder);
            }
        }
        return url;
    }


    public String replacePlaceholderWithPrefix(String urlWithPlaceholder) {
        if (urlWithPlaceholder == null || urlWithPlaceholder.isEmpty()) {
            return urlWithPlaceholder;
        }
        if (prefixes != null && !prefixes.isEmpty()) {
            for (Prefix prefix : prefixes) {
                if (urlWithPlaceholder.contains(prefix.placeholder)) {
                    return urlWithPlaceholder.replace(prefix.placeholder, prefix.prefix);
                }
            }
            // With a non-empty list but no placeholder match, a value not starting with "http"
            // becomes the empty string; a null or empty list skips this check and returns the
            // input.
            if (!urlWithPlaceholder.startsWith("http")) {
                return "";
            }
            return urlWithPlaceholder;
        }
        return urlWithPlaceholder;

    }

    public void setPrefixes(List<Prefix> prefixes) {
        // A null or empty list is ignored, so the existing prefixes are kept rather than cleared.
        if (prefixes == null || prefixes.isEmpty()) {
            return;
        }
        if (this.prefixes == null) {
            this.prefixes = new ArrayList<>();
        }
        // Copies the entries into this registry's own list instead of keeping the caller's list.
        this.prefixes.clear();
        this.prefixes.addAll(prefixes);
    }
}
