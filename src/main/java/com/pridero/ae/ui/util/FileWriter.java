/*
 * Makes sure a directory exists, creating it together with any missing parents.
 */
package com.pridero.ae.ui.util;

import java.io.File;

public class FileWriter {

    /**
     * 目录已存在或创建成功时返回 true
     */
    public static boolean createDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }
}
