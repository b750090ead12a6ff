package listener;

import java.io.File;

/**
 * Told when a file operation starts, and when it ends with the file or an error.
 */
public interface FileListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable t);
}
