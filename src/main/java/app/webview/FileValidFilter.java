/*
 * File filter that accepts only the files WebFileChooser.isCaptureFile approves.
 */
package app.webview;

public final class FileValidFilter implements java.io.FileFilter {
    @Override
    public final boolean accept(java.io.File file) {
        return WebFileChooser.isCaptureFile(file);
    }
}
