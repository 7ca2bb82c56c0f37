/*
 * Builds the path of the "zy" folder under external storage, or of a named subfolder inside it.
 */
package com.pridero.ae.ui.util;

import android.os.Environment;
import android.support.annotation.Nullable;

import java.io.File;

public class FileConstant {
    private final FileConstant self = this;


    public static File getCacheDir() {
        return getCacheDir(null);
    }

    @Nullable
    public static File getCacheDir(String cacheName) {
        File cachePath = new File(Environment.getExternalStorageDirectory(), "/zy");
        // Only a named subfolder is created through FileWriter. The result is null if creation
        // fails. With no name, the base path is returned without being created or checked.
        if (null != cacheName) {
            cachePath = new File(cachePath.getAbsolutePath() + "/" + cacheName);
            if (!FileWriter.createDir(cachePath))
                cachePath = null;
        }
        return cachePath;
    }
}
