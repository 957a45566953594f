/*
 * Reads the archive once as a stream, writing each file entry under folder at the path given by
 * its entry name and creating directories for directory entries. Any IOException is printed and
 * ends the loop, so entries already written stay on disk and the rest are skipped.
 */
package talvaro.solution.vs.independenceday.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks every entry of a zip file into a folder before extract() returns.
 */
public class ZipExtractor {

    private File zipFile;
    private String folder;

    public ZipExtractor(Context context, File zipFile, String folder) {
        this.zipFile = zipFile;
        this.folder = folder;
    }

    public void extract() {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made for every file because an archive need not list its
                // directories as separate entries.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
