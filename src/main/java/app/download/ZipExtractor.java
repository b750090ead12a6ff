/*
 * Extracts a zip archive's entries under a target directory, creating directories as needed. It
 * returns the directory path on success or "-1" on failure. Before anything is written, each
 * entry's canonical path is compared with the canonical target path plus a separator. Entries that
 * resolve outside that path are skipped, and extraction continues with the rest.
 */
package app.download;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzip functionality for downloaded archives.
 */
public class ZipExtractor {

    /**
     * Unzips a file to the specified directory.
     * @param zipFilePath path to the zip file
     * @param targetDirectory target output directory
     * @return the target directory, or "-1" if the zip file does not exist or cannot be extracted
     */
    public static String unzip(String zipFilePath, String targetDirectory) {
        File zipFile = new File(zipFilePath);
        // A missing archive fails before any directory is created.
        if (!zipFile.exists()) return "-1";
        try (
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(fis)
        ) {
            // The directory is created before its canonical path is taken, so the containment
            // checks below compare against resolved paths.
            new File(targetDirectory).mkdirs();
            String targetPath = new File(targetDirectory).getCanonicalPath();
            if (targetDirectory.endsWith(File.separator) && !targetPath.endsWith(File.separator)) {
                targetPath += File.separator;
            }
            String basePath = new File(targetDirectory).getCanonicalPath();
            // The trailing separator stops a sibling such as /data/out2 from passing a startsWith
            // check against /data/out.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    File newFile = new File(targetDirectory, ze.getName());
                    String dirPath = newFile.getCanonicalPath();
                    // skip directory entries whose path leads outside the target directory
                    if (!dirPath.equals(basePath) && !dirPath.startsWith(basePrefix)) {
                        zis.closeEntry();
                        continue;
                    }
                    // An existing directory is accepted. Only a failed mkdirs on a missing one
                    // throws, and the outer catch turns that into "-1".
                    if (!newFile.exists() && !newFile.mkdirs()) {
                        throw new IOException("Could not create directory " + newFile);
                    } else {
                        zis.closeEntry();
                    }
                    if (ze.isDirectory()) continue;
                }
                // File entries resolve relative to the target. An entry named ../x canonicalizes
                // to the target's parent and is skipped below.
                File file = new File(ze.getName());
                File outFile = new File(targetDirectory, file.getPath());
                // skip entries whose path leads outside the target directory
                if (!outFile.getCanonicalPath().startsWith(basePrefix)) {
                    zis.closeEntry();
                    continue;
                }
                File parent = outFile.getParentFile();
                // Parents are created here because an archive may list a file before its directory
                // entry, or without one.
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("Could not create directory " + parent);
                }
                try (
                    FileOutputStream fos = new FileOutputStream(outFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos)
                ) {
                    // Copies the entry in 1 KB chunks until read returns -1. A file already at
                    // outFile is overwritten.
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    while ((read = zis.read(buffer)) != -1) {
                        bos.write(buffer, 0, read);
                    }
                    zis.closeEntry();
                }
            }
        } catch (IOException e) {
            // Any I/O error, including a corrupt archive, yields "-1". Files written before the
            // error stay on disk.
            return "-1";
        }
        return targetDirectory;
    }

}
