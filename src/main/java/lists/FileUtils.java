package lists;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers for the chat's local queries: the SDK looks messages up by a list of uuids.
 */
public class FileUtils {

    /**
     * The one uuid as a list; none for an empty one.
     */
    public static List<String> toUuidList(String uuid) {
        List<String> uuids = new ArrayList<>();
        if (uuid != null && !uuid.isEmpty()) {
            uuids.add(uuid);
        }
        return uuids;
    }
}
