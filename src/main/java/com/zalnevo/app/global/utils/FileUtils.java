/*
 * Path lookup and file creation: getFileByPath and toFile return only files that exist, and
 * prepareFile creates missing parent folders and then the file, reporting any failure as
 * IOException.
 */
package com.zalnevo.app.global.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * The file at path, or null when the path is empty or nothing is there.
     */
    public static File getFileByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    public static File toFile(String path) {
        return getFileByPath(path);
    }

    /**
     * Makes sure the file and its folders exist.
     */
    public static void prepareFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // An existing file is left as it is, not emptied.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
    }
}
