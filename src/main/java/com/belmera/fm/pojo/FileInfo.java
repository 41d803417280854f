/*
 * Holds a file's name, absolute path and directory flag, read once in the constructor, so later
 * changes on disk are not reflected.
 */
package com.belmera.fm.pojo;

import java.io.File;

public class FileInfo {
    private final String fileName;
    private final String filePath;
    private final boolean isDir;

    public FileInfo(File file) {
        fileName = file.getName();
        filePath = file.getAbsolutePath();
        isDir = file.isDirectory();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDir() {
        return isDir;
    }
}
