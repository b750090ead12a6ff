package common;

import java.util.ArrayList;
import java.util.List;

/**
 * Id helpers for the chat room's member queries: the SDK looks members up by a list of accounts.
 */
public class FileUtils {

    /**
     * The comma-separated ids as a list, trimmed, empty ones left out: "12, 34," gives [12, 34].
     */
    public static List<String> splitIds(String ids) {
        List<String> list = new ArrayList<>();
        if (ids == null) {
            return list;
        }
        for (String id : ids.split(",")) {
            String trimmed = id.trim();
            if (!trimmed.isEmpty()) {
                list.add(trimmed);
            }
        }
        return list;
    }
}
