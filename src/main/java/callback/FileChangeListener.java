package callback;

/**
 * Hears that a file the user picked has been uploaded: gets the uploaded file's URL.
 */
public interface FileChangeListener {
    void onChanged(String url);
}
